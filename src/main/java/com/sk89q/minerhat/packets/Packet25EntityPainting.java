/*
 * Packet 0x19 (25): an int entity id, a title string handled by the Packet base helpers, then int
 * x, y and z and an int direction.
 */
package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet25EntityPainting extends Packet {
    public int eid;
    public int x;
    public int y;
    public int z;
    public int direction;
    public String title;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        eid = stream.readInt();
        // 13, the length of the string SkullAndRoses, is passed as the limit to the base helper.
        title = read(stream, "SkullAndRoses".length());
        x = stream.readInt();
        y = stream.readInt();
        z = stream.readInt();
        direction = stream.readInt();
    }

    @Override    
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(eid);
        write(title, stream);
        stream.writeInt(x);
        stream.writeInt(y);
        stream.writeInt(z);
        stream.writeInt(direction);
    }

    @Override
    public int length() {
        return 24;
    }
    
    @Override
    public byte getId() {
        return 0x19;
    }
}
