/*
 * Packet 0x1C (28): an int entity id and three velocity components, each sent as a 2-byte short.
 */
package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet28EntityVelocity extends Packet {
    public int  eid;
    public int  velocityX;
    public int  velocityY;
    public int  velocityZ;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        eid = stream.readInt();
        // The shorts are sign-extended into the int fields; writeShort sends back only the low 16
        // bits.
        velocityX = stream.readShort();
        velocityY = stream.readShort();
        velocityZ = stream.readShort();
    }

    @Override    
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(eid);
        stream.writeShort(velocityX);
        stream.writeShort(velocityY);
        stream.writeShort(velocityZ);
    }

    @Override
    public int length() {
        // 4 plus three 2-byte shorts gives 10.
        return 10;
    }
    
    @Override
    public byte getId() {
        return 0x1C;
    }
}
