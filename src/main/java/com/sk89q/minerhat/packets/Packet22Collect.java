/*
 * Packet 0x16 (22): two int entity ids, the collected entity first and the collector second.
 */
package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet22Collect extends Packet {
    /**
     * Gets the EID of the collected item.
     */
    public int collectedEID;
    /**
     * Gets the EID of the collector.
     */
    public int collectorEID;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        // Swapping these two reads would exchange the two roles.
        collectedEID = stream.readInt();
        collectorEID = stream.readInt();
    }

    @Override    
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(collectedEID);
        stream.writeInt(collectorEID);
    }

    @Override
    public int length() {
        // Two 4-byte ints give 8.
        return 8;
    }
    
    @Override
    public byte getId() {
        return 0x16;
    }
}
