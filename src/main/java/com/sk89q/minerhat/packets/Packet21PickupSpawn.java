/*
 * Packet 0x15 (21): an int entity id, an item stack, int x, y and z coordinates, then three
 * single-byte angles.
 */
package com.sk89q.minerhat.packets;

import com.sk89q.minerhat.util.ItemStack;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet21PickupSpawn extends Packet {
    public int eid;
    public int x;
    public int y;
    public int z;
    public byte rotation;
    public byte pitch;
    public byte roll;
    public ItemStack item;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        eid = stream.readInt();
        // On the wire the item comes before the coordinates: a short id, a byte count and a short
        // damage, passed to ItemStack in that order; write emits getId, getCount and getDamage in
        // the same order, so the two must stay aligned.
        item = new ItemStack(stream.readShort(), stream.readByte(), stream.readShort());
        x = stream.readInt();
        y = stream.readInt();
        z = stream.readInt();
        rotation = stream.readByte();
        pitch = stream.readByte();
        roll = stream.readByte();
    }

    @Override    
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(eid);
        stream.writeShort(item.getId());
        stream.writeByte(item.getCount());
        stream.writeShort(item.getDamage());
        stream.writeInt(x);
        stream.writeInt(y);
        stream.writeInt(z);
        stream.writeByte(rotation);
        stream.writeByte(pitch);
        stream.writeByte(roll);
    }

    @Override
    public int length() {
        // 4 + 2 + 1 + 2 + 12 + 3 bytes gives 24.
        return 24;
    }
    
    @Override
    public byte getId() {
        return 0x15;
    }
}
