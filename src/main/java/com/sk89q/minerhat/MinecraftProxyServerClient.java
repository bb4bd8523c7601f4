package com.sk89q.minerhat;

import com.sk89q.minerhat.packets.Packet;
import com.sk89q.minerhat.packets.Packet200Statistic;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;

import javax.swing.SwingUtilities;

/**
 * One player's connection through the proxy: relays every packet between
 * the player and the server, and shows them in its own window.
 */
public class MinecraftProxyServerClient {
    private final Socket clientSocket;
    private final String serverHost;
    private final int serverPort;
    private Socket serverSocket;
    private DataOutputStream toClient;
    private DataOutputStream toServer;
    private MinecraftProxyFrame frame;
    private boolean ended;

    public MinecraftProxyServerClient(Socket clientSocket,
            String serverHost, int serverPort) {
        this.clientSocket = clientSocket;
        this.serverHost = serverHost;
        this.serverPort = serverPort;
    }

    /**
     * Connect to the server, open the window and start relaying.
     * 
     * @throws IOException if the server cannot be reached
     */
    public void start() throws IOException {
        serverSocket = new Socket(serverHost, serverPort);
        toClient = new DataOutputStream(new BufferedOutputStream(
                clientSocket.getOutputStream()));
        toServer = new DataOutputStream(new BufferedOutputStream(
                serverSocket.getOutputStream()));

        // The window is made and shown on the event thread, since its
        // console starts printing as soon as it is made
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    frame = new MinecraftProxyFrame(
                            MinecraftProxyServerClient.this);
                    frame.setTitle("Connection " + getLoggerId());
                    frame.setVisible(true);
                }
            });
        } catch (InterruptedException | InvocationTargetException e) {
            throw new IOException(e);
        }

        relay("Client", clientSocket, toServer);
        relay("Server", serverSocket, toClient);
    }

    /**
     * Start a thread that relays the packets from one side to the other.
     * 
     * @param name the side the packets come from
     * @param from
     * @param to
     * @throws IOException
     */
    private void relay(final String name, Socket from,
            final DataOutputStream to) throws IOException {
        final DataInputStream in = new DataInputStream(
                new BufferedInputStream(from.getInputStream()));

        new Thread(name + " " + getLoggerId()) {
            @Override
            public void run() {
                try {
                    int id;
                    while ((id = in.read()) != -1) {
                        Packet packet = Packet.create(id);
                        if (packet == null) {
                            frame.log(name + ": unknown packet id " + id);
                            break;
                        }
                        packet.read(in);
                        frame.log(name + ": " + packet);
                        if (packet instanceof Packet200Statistic) {
                            final Packet200Statistic stat = (Packet200Statistic) packet;
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    frame.addStatistic("Statistic " + stat.id,
                                            Integer.toString(stat.amount));
                                }
                            });
                        }
                        write(to, packet);
                    }
                } catch (IOException e) {
                    synchronized (MinecraftProxyServerClient.this) {
                        if (!ended) {
                            frame.log(name + ": " + e.getMessage());
                        }
                    }
                }
                MinecraftProxyServerClient.this.stop();
            }
        }.start();
    }

    private void write(DataOutputStream stream, Packet packet)
            throws IOException {
        synchronized (stream) {
            stream.writeByte(packet.getId());
            packet.write(stream);
            stream.flush();
        }
    }

    /**
     * Send a packet to the server as if the player had sent it.
     * 
     * @param packet
     * @throws IOException
     */
    public void send(Packet packet) throws IOException {
        write(toServer, packet);
    }

    /**
     * Send a packet to the player as if the server had sent it.
     * 
     * @param packet
     * @throws IOException
     */
    public void receive(Packet packet) throws IOException {
        write(toClient, packet);
    }

    /**
     * Close both sides of the connection.
     */
    public synchronized void stop() {
        if (ended) {
            return;
        }
        ended = true;
        frame.log("Connection ended.");
        frame.handleEndedConnection();
        try {
            clientSocket.close();
        } catch (IOException e) {
        }
        try {
            serverSocket.close();
        } catch (IOException e) {
        }
    }

    /**
     * Get the player's address, to tell this connection apart.
     * 
     * @return the address
     */
    public String getLoggerId() {
        return clientSocket.getRemoteSocketAddress().toString();
    }
}
