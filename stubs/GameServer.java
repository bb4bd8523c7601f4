/*
 * Stand-in for the game server; not the game server. It listens on the port
 * given on its command line, prints every packet that arrives, and answers
 * each chat with the same chat back and a statistic counting that chat.
 * Run: java -cp target/classes stubs/GameServer.java PORT
 */
import com.sk89q.minerhat.packets.Packet;
import com.sk89q.minerhat.packets.Packet200Statistic;
import com.sk89q.minerhat.packets.Packet3Chat;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class GameServer {
    /** The statistic id that this stand-in counts chats under. */
    private static final int CHAT_STATISTIC = 1;

    public static void main(String[] args) throws IOException {
        ServerSocket listener = new ServerSocket(Integer.parseInt(args[0]));
        System.out.println("Stand-in game server on port " + listener.getLocalPort());
        while (true) {
            final Socket socket = listener.accept();
            new Thread() {
                @Override
                public void run() {
                    serve(socket);
                }
            }.start();
        }
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            int id;
            while ((id = in.read()) != -1) {
                Packet packet = Packet.create(id);
                if (packet == null) {
                    System.out.println("Unknown packet id " + id + "; closing");
                    return;
                }
                packet.read(in);
                System.out.println(s.getRemoteSocketAddress() + ": " + packet);
                if (packet instanceof Packet3Chat) {
                    Packet3Chat chat = new Packet3Chat();
                    chat.message = ((Packet3Chat) packet).message;
                    Packet200Statistic stat = new Packet200Statistic();
                    stat.id = CHAT_STATISTIC;
                    stat.amount = 1;
                    for (Packet reply : new Packet[] { chat, stat }) {
                        out.writeByte(reply.getId());
                        reply.write(out);
                    }
                    out.flush();
                }
            }
            System.out.println(s.getRemoteSocketAddress() + " closed");
        } catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }
}
