/*
 * Tests HoTTSerialPort against a TransmitterStandIn, whose fields set the product code, versions,
 * memory bytes and servo positions behind the port that connect() returns. The tests cover reading
 * info and the id, memory reads over a long range, the text of command results, and failures on a
 * silent stream or a device path that fails to open. Expected text is built with %n, so line ends
 * follow the platform.
 */
package de.fenviza.hott;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.fenviza.hott.decoder.QueryServoPositionsCommand;
import de.fenviza.hott.decoder.QueryTxInfoCommand;
import de.fenviza.hott.decoder.ReadMemoryCommand;

import gde.model.enums.TransmitterType;
import gde.model.serial.TxInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class HoTTSerialPortTest {
	@Test
	public void readsTransmitterInfoAndId() throws IOException {
		final TransmitterStandIn transmitter = new TransmitterStandIn();
		transmitter.productCode = TransmitterType.mx16.getProductCode();
		transmitter.appVersion = 515;
		transmitter.memoryVersion = 1001;
		transmitter.year = 2013;
		// Places the id in the first five memory bytes, least significant first, and the getRfId
		// check expects them back as 0x0102030405.
		System.arraycopy(new byte[] { 0x05, 0x04, 0x03, 0x02, 0x01 }, 0, transmitter.memory, 0, 5);
		final HoTTSerialPort port = transmitter.connect();

		final TxInfo info = port.getTxInfo();
		assertEquals(TransmitterType.mx16, info.getTransmitterType());
		assertEquals(515, info.getAppVersion());
		assertEquals(1001, info.getMemoryVersion());
		assertEquals(0x01_0203_0405L, info.getRfId());
		assertEquals(TransmitterType.mx16, port.getTransmitterType());
		assertEquals(String.format("Transmitter type: mx16%nApp version: 515%nMemory version: 1001%nYear: 2013%nName: stand-in%nVendor: stand-in%n"),
				port.sendCommand(new QueryTxInfoCommand()).toString());
	}

	@Test
	public void readsMemoryAcrossBlocks() throws IOException {
		final TransmitterStandIn transmitter = new TransmitterStandIn();
		for (int i = 0; i < transmitter.memory.length; i++)
			transmitter.memory[i] = (byte) (i * 7 + (i >> 8));
		final HoTTSerialPort port = transmitter.connect();

		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads 0x1900 (6400) bytes starting at 0x1234 and compares every one with the same slice
		// of memory.
		port.readMemory(0x1234, 0x1900, out);
		assertArrayEquals(Arrays.copyOfRange(transmitter.memory, 0x1234, 0x1234 + 0x1900), out.toByteArray());
		assertArrayEquals(Arrays.copyOfRange(transmitter.memory, 0x4000, 0x4800), port.readModelData(0x4000));
		// Seventeen bytes from 0x20: 32*7 = 224 gives e0, and the seventeenth byte, 48*7 = 336,
		// wraps to 0x50 on a second line headed 00000030.
		assertEquals(String.format("00000020: e0 e7 ee f5 fc 03 0a 11 18 1f 26 2d 34 3b 42 49%n00000030: 50"),
				port.sendCommand(new ReadMemoryCommand(0x20, 17)).toString());
	}

	@Test
	public void describesServoPositions() throws IOException {
		final TransmitterStandIn transmitter = new TransmitterStandIn();
		transmitter.servoPositions[0] = 800;
		transmitter.servoPositions[31] = 4;
		final String text = transmitter.connect().sendCommand(new QueryServoPositionsCommand()).toString();
		// The text implies 8 raw units per percent: 800 gives 100.0, 4 gives 0.5, and unset
		// positions give 0.0.
		assertTrue(text, text.startsWith(String.format("Servo 1: 100.0%nServo 2: 0.0%n")));
		assertTrue(text, text.endsWith(String.format("Servo 32: 0.5%n")));
	}

	@Test(expected = IOException.class)
	public void failsWhenTheTransmitterDoesNotAnswer() throws IOException {
		new HoTTSerialPort(new ByteArrayInputStream(new byte[0]), new ByteArrayOutputStream()).getTxInfo();
	}

	@Test
	public void reportsADeviceThatDoesNotExist() {
		try {
			new HoTTSerialPort("/dev/ttyNOPE");
		} catch (IOException e) {
			assertEquals("Cannot open serial port /dev/ttyNOPE", e.getMessage());
			return;
		}
		throw new AssertionError("no IOException");
	}
}
