/*
 * Packet 0x1E (30) has the same layout as packet 0x1D: one big-endian int entity id, for a length
 * of 4 bytes.
 */
package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet30Entity extends Packet {
    public int eid;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        eid = stream.readInt();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(eid);
    }

    @Override
    public int length() {
        return 4;
    }
    
    @Override
    public byte getId() {
        return 0x1E;
    }
}
