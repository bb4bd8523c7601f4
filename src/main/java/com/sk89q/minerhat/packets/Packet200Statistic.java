/*
 * Packet 200 holds an int id and a byte amount, read and written in that order.
 */
package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet200Statistic extends Packet {
    public int id;
    public byte amount;
    
    @Override
    public byte getId() {
        // The cast is needed because 200 exceeds the signed byte range; the resulting byte value
        // is -56.
        return (byte)200;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        id = stream.readInt();
        amount = stream.readByte();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(id);
        stream.writeByte(amount);
    }

    @Override
    public int length() {
        return 6;
    }
    
}
