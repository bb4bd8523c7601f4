/*
 * Packet 3 holds one chat message, read through the base class helper with 119 passed as the limit
 * and written through the matching write helper.
 */
package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet3Chat extends Packet {
    public String message;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        message = read(stream, 119);
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        write(message, stream);
    }

    @Override
    public int length() {
        return message.length();
    }
    
    @Override
    public byte getId() {
        return 3;
    }
    
    @Override
    public String toString() {
        // For a message hi this gives com.sk89q.minerhat.packets.Packet3Chat -> hi.
        return getClass().getName() + " -> " + message;
    }
}
