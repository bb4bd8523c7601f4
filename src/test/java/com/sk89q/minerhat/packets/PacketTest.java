/*
 * Checks packet encoding by writing each packet with its id byte into a byte array and reading it
 * back through Packet.create, the framing the proxy uses. A round trip must give the same class
 * and identical bytes, with nothing left over.
 */
package com.sk89q.minerhat.packets;

import static org.junit.jupiter.api.Assertions.*;

import com.sk89q.minerhat.util.ItemStack;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

public class PacketTest {
    /** Write a packet as the proxy does: its id byte, then the packet. */
    private static byte[] bytes(Packet packet) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream stream = new DataOutputStream(out);
        stream.writeByte(packet.getId());
        packet.write(stream);
        return out.toByteArray();
    }

    /** Read a packet as the proxy does, through the id lookup. */
    private static Packet readBack(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        Packet packet = Packet.create(in.read());
        packet.read(in);
        // Bytes left over here show that a packet's read() consumed less than its write()
        // produced.
        assertEquals(-1, in.read(), "bytes left over");
        return packet;
    }

    @Test
    public void packetsComeBackEqualThroughTheIdLookup() throws IOException {
        Packet3Chat chat = new Packet3Chat();
        chat.message = "Hello, world";
        Packet25EntityPainting painting = new Packet25EntityPainting();
        painting.title = "Kebab";
        painting.x = -5;
        Packet131MapData map = new Packet131MapData();
        // 200 does not fit a signed byte, so the array holds a negative value.
        map.data = new byte[] { 1, (byte) 200, 3 };
        Packet200Statistic stat = new Packet200Statistic();
        stat.id = 1001;
        stat.amount = 7;
        Packet4UpdateTime time = new Packet4UpdateTime();
        time.time = 24000L;

        for (Packet packet : new Packet[] { chat, painting, map, stat, time }) {
            byte[] data = bytes(packet);
            Packet back = readBack(data);
            assertSame(packet.getClass(), back.getClass());
            // Comparing the re-encoded bytes checks every field without needing equals() on each
            // packet class.
            assertArrayEquals(data, bytes(back));
        }
        assertEquals("Hello, world", ((Packet3Chat) readBack(bytes(chat))).message);
    }

    @Test
    public void chatLongerThanItsCapIsRefused() throws IOException {
        Packet3Chat chat = new Packet3Chat();
        // 119 characters read back and 120 are refused by the length check in Packet.read, which
        // pins the chat cap at 119.
        char[] text = new char[119];
        Arrays.fill(text, 'a');
        chat.message = new String(text);
        readBack(bytes(chat));
        chat.message += "a";
        assertThrows(IOException.class, () -> readBack(bytes(chat)));
    }

    @Test
    public void vehicleSpawnCarriesSpeedsOnlyWithData() throws IOException {
        Packet23VehicleSpawn vehicle = new Packet23VehicleSpawn();
        vehicle.speedX = 9;
        // With data left at 0, the packet is the id byte plus 21 bytes and carries no speeds, so a
        // speedX of 9 comes back as 0.
        assertEquals(1 + 21, bytes(vehicle).length);
        assertEquals(0, ((Packet23VehicleSpawn) readBack(bytes(vehicle))).speedX);

        vehicle.data = 1;
        vehicle.speedZ = -3;
        // A nonzero data field adds six bytes, and the speeds then come back.
        assertEquals(1 + 27, bytes(vehicle).length);
        Packet23VehicleSpawn back = (Packet23VehicleSpawn) readBack(bytes(vehicle));
        assertEquals(9, back.speedX);
        assertEquals(-3, back.speedZ);
    }

    @Test
    public void pickupSpawnCarriesItsItemStack() throws IOException {
        Packet21PickupSpawn pickup = new Packet21PickupSpawn();
        pickup.item = new ItemStack(276, 3, 12);
        ItemStack item = ((Packet21PickupSpawn) readBack(bytes(pickup))).item;
        assertEquals(276, item.getId());
        assertEquals(3, item.getCount());
        assertEquals(12, item.getDamage());
    }

    @Test
    public void idsResolveAsUnsignedBytes() {
        // 0x83 is 131. (byte) 200 is -56 as an int, which create masks back to 200. 255 has no
        // registered type.
        assertTrue(Packet.create(0x83) instanceof Packet131MapData);
        assertTrue(Packet.create((byte) 200) instanceof Packet200Statistic);
        assertNull(Packet.create(0xFF));
    }
}
