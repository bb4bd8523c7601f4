/*
 * Reads and writes packet 0x10 (16), whose only field is a slot number sent as a 2-byte short.
 */
package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet16BlockItemSwitch extends Packet {
    public int slot;
    
    @Override
    public void read(DataInputStream stream) throws IOException {
        // The short is sign-extended into the int; writeShort sends back only the low 16 bits.
        slot = stream.readShort();
    }

    @Override    
    public void write(DataOutputStream stream) throws IOException {
        stream.writeShort(slot);
    }

    @Override
    public int length() {
        return 2;
    }
    
    @Override
    public byte getId() {
        return 0x10;
    }
}
