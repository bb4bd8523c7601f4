package com.sk89q.minerhat.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * A packet of the protocol. The id byte that starts a packet on the wire
 * is not part of read() and write(): it is written and read by whoever
 * sends or receives the packet.
 */
public abstract class Packet {
    private static final Map<Integer, Supplier<Packet>> types =
            new HashMap<Integer, Supplier<Packet>>();

    static {
        register(Packet3Chat::new);
        register(Packet4UpdateTime::new);
        register(Packet16BlockItemSwitch::new);
        register(Packet17UseBed::new);
        register(Packet18ArmAnimation::new);
        register(Packet19EntityAction::new);
        register(Packet21PickupSpawn::new);
        register(Packet22Collect::new);
        register(Packet23VehicleSpawn::new);
        register(Packet25EntityPainting::new);
        register(Packet27::new);
        register(Packet28EntityVelocity::new);
        register(Packet29DestroyEntity::new);
        register(Packet30Entity::new);
        register(Packet38EntityStatus::new);
        register(Packet39AttachEntity::new);
        register(Packet100OpenWindow::new);
        register(Packet105CraftProgressBar::new);
        register(Packet131MapData::new);
        register(Packet200Statistic::new);
    }

    private static void register(Supplier<Packet> type) {
        types.put(type.get().getId() & 0xFF, type);
    }

    /**
     * Make a new packet of the type that an id byte starts.
     * 
     * @param id the id byte, read as unsigned
     * @return the packet, or null if no packet type has that id
     */
    public static Packet create(int id) {
        Supplier<Packet> type = types.get(id & 0xFF);
        return type == null ? null : type.get();
    }

    public abstract byte getId();

    public abstract void read(DataInputStream stream) throws IOException;

    public abstract void write(DataOutputStream stream) throws IOException;

    public abstract int length();

    /**
     * Read a string: a short count of characters, then the characters.
     * 
     * @param stream
     * @param maxLength the most characters that the field may hold
     * @return the string
     * @throws IOException on a count above maxLength or below 0
     */
    protected String read(DataInputStream stream, int maxLength)
            throws IOException {
        int length = stream.readShort();
        if (length > maxLength || length < 0) {
            throw new IOException("String length " + length
                    + " is not within 0 to " + maxLength);
        }
        StringBuilder str = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            str.append(stream.readChar());
        }
        return str.toString();
    }

    /**
     * Write a string: a short count of characters, then the characters.
     * 
     * @param str
     * @param stream
     * @throws IOException
     */
    protected void write(String str, DataOutputStream stream)
            throws IOException {
        stream.writeShort(str.length());
        stream.writeChars(str);
    }
}
