/*
 * Tests MinecraftProxyServerClient end to end over loopback sockets. Before each test a real
 * client joins a player socket to a server socket; the test writes packets at one end, reads them
 * at the other, and inspects the Swing window the client opens. The shared fields must be set up
 * by connect() before each test and closed by close() after it.
 */
package com.sk89q.minerhat;

import static org.junit.jupiter.api.Assertions.*;

import com.sk89q.minerhat.packets.Packet;
import com.sk89q.minerhat.packets.Packet200Statistic;
import com.sk89q.minerhat.packets.Packet3Chat;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class MinecraftProxyServerClientTest {
    private MinecraftProxyServerClient client;
    private Socket player;
    private Socket server;

    /** Join a player and a server through the proxy as the program does. */
    @BeforeEach
    public void connect() throws IOException {
        // Both listeners bind port 0, so the system picks free ports. The player connects, and
        // start() connects to the server, before the matching accept() runs; each connection waits
        // in its listener's backlog, so one thread can do this.
        try (ServerSocket serverListener = new ServerSocket(0);
                ServerSocket proxyListener = new ServerSocket(0)) {
            player = new Socket("127.0.0.1", proxyListener.getLocalPort());
            client = new MinecraftProxyServerClient(proxyListener.accept(),
                    "127.0.0.1", serverListener.getLocalPort());
            client.start();
            server = serverListener.accept();
        }
        // A five-second read timeout makes a packet that never arrives fail the test with an
        // exception instead of hanging it.
        player.setSoTimeout(5000);
        server.setSoTimeout(5000);
    }

    @AfterEach
    public void close() throws IOException {
        client.stop();
        player.close();
        server.close();
    }

    private static void write(Socket socket, Packet packet) throws IOException {
        // The DataOutputStream wraps the socket stream with no buffer in between, so no flush is
        // needed.
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        out.writeByte(packet.getId());
        packet.write(out);
    }

    private static Packet read(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        // At end of stream, read() gives -1, which masks to 255, an id with no type. Then
        // packet.read throws a NullPointerException and the test fails.
        Packet packet = Packet.create(in.read());
        packet.read(in);
        return packet;
    }

    private static Packet3Chat chat(String message) {
        Packet3Chat chat = new Packet3Chat();
        chat.message = message;
        return chat;
    }

    /** Find this connection's window among the program's frames. */
    private JFrame frame() {
        for (Frame frame : Frame.getFrames()) {
            JTree tree = find(frame, JTree.class);
            // A window is matched by its tree's first row reading "Address: " plus this client's
            // logger id. This tells it apart from any other connection's window.
            if (tree != null && tree.getModel().getChild(tree.getModel().getRoot(), 0)
                    .toString().equals("Address: " + client.getLoggerId())) {
                return (JFrame) frame;
            }
        }
        throw new AssertionError("no window for " + client.getLoggerId());
    }

    /**
     * Depth-first search that returns the first component of the given type, or null if none is
     * found.
     */
    private static <T> T find(Container container, Class<T> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void assertEnded() throws IOException {
        // Reading -1 on both test sockets shows that the proxy closed both of its sockets.
        assertEquals(-1, player.getInputStream().read());
        assertEquals(-1, server.getInputStream().read());
        // The first item of the first menu is expected to be disabled once the connection has
        // ended.
        assertFalse(frame().getJMenuBar().getMenu(0).getItem(0).isEnabled());
    }

    @Test
    public void relaysBothWaysAndShowsStatistics() throws Exception {
        write(player, chat("from the player"));
        assertEquals("from the player", ((Packet3Chat) read(server)).message);

        write(server, chat("from the server"));
        Packet200Statistic stat = new Packet200Statistic();
        stat.id = 42;
        stat.amount = 3;
        write(server, stat);
        assertEquals("from the server", ((Packet3Chat) read(player)).message);
        assertEquals(42, ((Packet200Statistic) read(player)).id);

        // The relay thread queues the statistic with invokeLater before it forwards the packet
        // read above. An empty invokeAndWait queued afterwards returns only once that update has
        // run.
        SwingUtilities.invokeAndWait(() -> { }); // the statistic is added there
        JTree tree = find(frame(), JTree.class);
        // addStatistic("Statistic 42", "3") is expected to show as the root's second child, after
        // the address row.
        assertEquals("Statistic 42: 3",
                tree.getModel().getChild(tree.getModel().getRoot(), 1).toString());
        assertTrue(find(frame(), JTextArea.class).getText().contains("from the player"));
    }

    @Test
    public void sendGoesToTheServerAndReceiveToThePlayer() throws IOException {
        client.send(chat("sent"));
        client.receive(chat("received"));
        assertEquals("sent", ((Packet3Chat) read(server)).message);
        assertEquals("received", ((Packet3Chat) read(player)).message);
    }

    @Test
    public void stopClosesBothSides() throws IOException {
        // close() calls stop() again after this test; the ended flag makes that second call return
        // at once.
        client.stop();
        assertEnded();
    }

    @Test
    public void unknownIdEndsTheConnection() throws IOException {
        // 0xFF has no packet type. The relay thread logs the unknown id, leaves its loop and calls
        // stop(), closing both sides.
        player.getOutputStream().write(0xFF);
        assertEnded();
    }
}
