/*
 * Carries packet 0x69 (105) as a byte id followed by two big-endian shorts, progress and then
 * value, read and written in that order.
 */
package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet105CraftProgressBar extends Packet {
    public byte id;
    public short progress;
    public short value;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        id = stream.readByte();
        progress = stream.readShort();
        value = stream.readShort();
    }

    @Override    
    public void write(DataOutputStream stream) throws IOException {
        stream.writeByte(id);
        stream.writeShort(progress);
        stream.writeShort(value);
    }

    @Override
    public int length() {
        // One byte plus two 2-byte shorts gives 5.
        return 5;
    }
    
    @Override
    public byte getId() {
        return 0x69;
    }
}
