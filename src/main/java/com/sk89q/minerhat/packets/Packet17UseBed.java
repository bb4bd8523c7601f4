/*
 * Serializes packet 0x11 (17) as an int id, a byte in-bed flag, then the x, y and z coordinates,
 * with y as a single byte.
 */
package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Use bed.
 */
public class Packet17UseBed extends Packet {
    public int id;
    public byte inBed;
    public int x;
    public byte y;
    public int z;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        id = stream.readInt();
        inBed = stream.readByte();
        x = stream.readInt();
        y = stream.readByte();
        z = stream.readInt();
    }

    @Override    
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(id);
        stream.writeByte(inBed);
        stream.writeInt(x);
        stream.writeByte(y);
        stream.writeInt(z);
    }

    @Override
    public int length() {
        // 4 + 1 + 4 + 1 + 4 bytes gives 14.
        return 14;
    }
    
    @Override
    public byte getId() {
        return 0x11;
    }
}
