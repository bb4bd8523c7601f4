/*
 * Packet 0x1B (27) carries four floats and two booleans; the fields are private and have no
 * accessors here, so only read sets them.
 */
package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet27 extends Packet {
    private float x;
    private float stance;
    private boolean onGround;
    private boolean flying;
    private float y;
    private float z;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        x = stream.readFloat();
        // The wire order is x, stance, y, z, then onGround and flying, which differs from the
        // field declarations; read and write must both keep this order.
        stance = stream.readFloat();
        y = stream.readFloat();
        z = stream.readFloat();
        onGround = stream.readBoolean();
        flying = stream.readBoolean();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeFloat(x);
        stream.writeFloat(stance);
        stream.writeFloat(y);
        stream.writeFloat(z);
        stream.writeBoolean(onGround);
        stream.writeBoolean(flying);
    }

    @Override
    public int length() {
        // Four 4-byte floats plus two 1-byte booleans give 18.
        return 18;
    }
    
    @Override
    public byte getId() {
        return 0x1B;
    }
}
