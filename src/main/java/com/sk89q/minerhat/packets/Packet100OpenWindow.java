/*
 * Serializes packet 0x64 (100) as a byte id, a byte type, a title written with
 * DataOutputStream.writeUTF, and a byte slot count, and reads them back in the same order.
 */
package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class Packet100OpenWindow extends Packet {
    public byte id;
    public byte type;
    public String title;
    public byte slotCount;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        id = stream.readByte();
        type = stream.readByte();
        title = stream.readUTF();
        slotCount = stream.readByte();
    }

    @Override    
    public void write(DataOutputStream stream) throws IOException {
        stream.writeByte(id);
        stream.writeByte(type);
        stream.writeUTF(title);
        stream.writeByte(slotCount);
    }

    @Override
    public int length() {
        // The 5 fixed bytes are the id and type bytes, the 2-byte length prefix that writeUTF
        // adds, and the slot count byte; a title Chest gives 5 + 5 = 10.
        return 5 + title.getBytes(StandardCharsets.UTF_8).length;
    }
    
    @Override
    public byte getId() {
        return 0x64;
    }
}
