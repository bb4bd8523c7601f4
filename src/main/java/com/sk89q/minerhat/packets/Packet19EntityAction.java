/*
 * Packet 0x13 (19): an int entity id and a one-byte action, read and written in that order.
 */
package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet19EntityAction extends Packet {
    public int eid;
    public byte action;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        eid = stream.readInt();
        action = stream.readByte();
    }

    @Override    
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(eid);
        stream.writeByte(action);
    }

    @Override
    public int length() {
        // A 4-byte int plus one byte gives 5.
        return 5;
    }
    
    @Override
    public byte getId() {
        return 0x13;
    }
}
