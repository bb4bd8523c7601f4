/*
 * Stand-in for the player's game; not the game. It connects to the host and
 * port given on its command line, sends each line typed on its standard input
 * as a chat, and prints every packet it receives.
 * Run: java -cp target/classes stubs/GameClient.java HOST PORT
 */
import com.sk89q.minerhat.packets.Packet;
import com.sk89q.minerhat.packets.Packet3Chat;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

public class GameClient {
    public static void main(String[] args) throws IOException {
        final Socket socket = new Socket(args[0], Integer.parseInt(args[1]));
        final DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        System.out.println("Connected to " + socket.getRemoteSocketAddress());

        Thread reader = new Thread() {
            @Override
            public void run() {
                try {
                    int id;
                    while ((id = in.read()) != -1) {
                        Packet packet = Packet.create(id);
                        if (packet == null) {
                            System.out.println("Unknown packet id " + id);
                            break;
                        }
                        packet.read(in);
                        System.out.println("Received: " + packet);
                    }
                } catch (IOException e) {
                    System.out.println(e.getMessage());
                }
                System.out.println("Disconnected");
                System.exit(0);
            }
        };
        reader.start();

        BufferedReader lines = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = lines.readLine()) != null) {
            Packet3Chat chat = new Packet3Chat();
            chat.message = line;
            out.writeByte(chat.getId());
            chat.write(out);
            out.flush();
        }
        socket.close();
    }
}
