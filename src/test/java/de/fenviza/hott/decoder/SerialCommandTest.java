package de.fenviza.hott.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import de.fenviza.hott.HoTTSerialPort;

import gde.model.serial.FileMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class SerialCommandTest {
	/** @return the bytes the port sends for the command */
	private static byte[] sent(SerialCommand command) throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		new HoTTSerialPort(new ByteArrayInputStream(new byte[2]), out).sendCommand(command);
		return out.toByteArray();
	}

	private static byte[] bytes(String text) {
		return text.getBytes(StandardCharsets.ISO_8859_1);
	}

	@Test
	public void sendsThePayloadEachCommandBuilds() throws IOException {
		assertArrayEquals(new byte[] { 5, 0x33, 8, 0, 0, 8, 0, 0, 0x34, 0x12, 0, 0 }, sent(new ReadMemoryCommand(0x1234, 0x800)));
		assertArrayEquals(new byte[] { 4, 0x46, 4, 0, 7, 0, 0, 0 }, sent(new SelectModelCommand(7)));
		assertArrayEquals(new byte[] { 0, 0x22, 0, 0 }, sent(new GetSettingsCommand()));

		final byte[] name = sent(new SetModelNameCommand(3, "Glider"));
		assertEquals(4 + 42, name.length);
		assertEquals(3, name[4]);
		assertEquals(String.format("%-40s", "Glider"), new String(name, 5, 40, StandardCharsets.ISO_8859_1));
		assertEquals(0, name[45]);
		final byte[] longName = sent(new SetModelNameCommand(0, "x".repeat(50)));
		assertEquals('x', longName[44]);
		assertEquals(0, longName[45]);

		assertArrayEquals(bytes("\u0006\u0038\u0007\u00000x12ab\0"), sent(new SetAddressCommand(0x12ab)));
		assertArrayEquals(bytes("\u0006\u0035\u000c\u00000x02 Glider\0"), sent(new SetFileModeCommand("Glider", new FileMode(2))));
		assertArrayEquals(bytes("\u0006\u003a\u000b\u00000x0003 \0\u0001\u0002\u0003"), sent(new RawDataCommand(new byte[] { 1, 2, 3 })));
		final byte[] raw = sent(new RawDataCommand(new byte[0x8000]));
		assertEquals(4 + 0x8008, raw.length);
		assertArrayEquals(bytes("\u0006\u003a\u0008\u00800x8000 \0"), Arrays.copyOf(raw, 12));
	}
}
