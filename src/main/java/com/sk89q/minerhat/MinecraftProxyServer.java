/*
 * Accepts players on the listen port and hands each socket to a MinecraftProxyServerClient. That
 * client connects to the given server host and port and relays packets on threads of its own. The
 * accept loop never ends.
 */
package com.sk89q.minerhat;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Starts the proxy: listens for players and opens a connection to the
 * server, with its own window, for each one.
 */
public class MinecraftProxyServer {
    public static void main(String[] args) throws IOException {
        if (args.length != 3) {
            System.err.println("Usage: <listen port> <server host> <server port>");
            System.exit(1);
        }
        String serverHost = args[1];
        int serverPort = Integer.parseInt(args[2]);

        ServerSocket listener = new ServerSocket(Integer.parseInt(args[0]));
        System.out.println("Listening on port " + listener.getLocalPort());
        while (true) {
            Socket socket = listener.accept();
            try {
                new MinecraftProxyServerClient(socket, serverHost, serverPort)
                        .start();
            } catch (IOException e) {
                System.err.println("Could not connect to the server: "
                        + e.getMessage());
                // start() threw, so no relay thread exists to end this player; closing the socket
                // here lets the player see the connection end before the loop accepts the next
                // one.
                socket.close();
            }
        }
    }
}
