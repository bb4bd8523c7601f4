/*
 * Packet 0x17 (23) describes a spawned vehicle: an int entity id, a type byte, int x, y and z, an
 * int data value, and three short speeds that are present only when data is positive.
 */
package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet23VehicleSpawn extends Packet {
    public int eid;
    public int x;
    public int y;
    public int z;
    public int type;
    public int data;
    public short speedX;
    public short speedY;
    public short speedZ;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        eid = stream.readInt();
        type = stream.readByte();
        x = stream.readInt();
        y = stream.readInt();
        z = stream.readInt();
        data = stream.readInt();
        // When data is 0 or negative, the speeds are not read and keep their earlier values, which
        // are 0 on a new object.
        if (data > 0) {
            speedX = stream.readShort();
            speedY = stream.readShort();
            speedZ = stream.readShort();
        }
    }

    @Override    
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(eid);
        stream.writeByte(type);
        stream.writeInt(x);
        stream.writeInt(y);
        stream.writeInt(z);
        stream.writeInt(data);
        // Uses the same data > 0 test as read, so the written bytes match what read expects.
        if (data > 0) {
            stream.writeShort(speedX);
            stream.writeShort(speedY);
            stream.writeShort(speedZ);
        }
    }

    @Override
    public int length() {
        // 21 fixed bytes (4 + 1 + 12 + 4) plus 6 for the speeds: data 0 gives 21, data 3 gives 27.
        return 21 + (data > 0 ? 6 : 0);
    }
    
    @Override
    public byte getId() {
        return 0x17;
    }
}
