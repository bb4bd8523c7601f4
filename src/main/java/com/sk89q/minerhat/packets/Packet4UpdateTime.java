/*
 * Packet 4 carries a single 8-byte big-endian long time value, read and written directly.
 */
package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet4UpdateTime extends Packet {
    public long time;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        time = stream.readLong();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeLong(time);
    }

    @Override
    public int length() {
        return 8;
    }
    
    @Override
    public byte getId() {
        return 4;
    }
    
    @Override
    public String toString() {
        // For a time of 6000 this gives com.sk89q.minerhat.packets.Packet4UpdateTime -> 6000.
        return getClass().getName() + " -> " + Long.toString(time);
    }
}
