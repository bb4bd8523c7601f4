/*
 * Packet 0x12 (18): an int entity id followed by a one-byte animation value.
 */
package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet18ArmAnimation extends Packet {
    public int eid;
    public int animation;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        eid = stream.readInt();
        // The byte is sign-extended into the int field; writeByte sends back only its low 8 bits.
        animation = stream.readByte();
    }

    @Override    
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(eid);
        stream.writeByte(animation);
    }

    @Override
    public int length() {
        return 5;
    }
    
    @Override
    public byte getId() {
        return 0x12;
    }
}
