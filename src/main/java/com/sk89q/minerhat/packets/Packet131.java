package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet131 extends Packet {
    public short itemType;
    public short itemId;
    public byte[] data;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        itemType = stream.readShort();
        itemId = stream.readShort();
        data = new byte[stream.readByte() & 0xFF];
        stream.readFully(data);
    }

    @Override    
    public void write(DataOutputStream stream) throws IOException {
        stream.writeShort(itemType);
        stream.writeShort(itemId);
        stream.writeByte(data.length);
        stream.write(data);
    }

    @Override
    public int length() {
        return 5 + data.length;
    }
    
    @Override
    public byte getId() {
        return (byte)0x83;
    }
}
