/*
 * Packet 0x27 (39): two ints, the entity id and then the vehicle id, read and written in that
 * order.
 */
package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet39AttachEntity extends Packet {
    public int eid;
    public int vehicleId;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        eid = stream.readInt();
        vehicleId = stream.readInt();
    }

    @Override    
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(eid);
        stream.writeInt(vehicleId);
    }

    @Override
    public int length() {
        // Two 4-byte ints give 8.
        return 8;
    }
    
    @Override
    public byte getId() {
        return 0x27;
    }
}
