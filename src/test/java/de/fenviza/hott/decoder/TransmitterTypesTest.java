/*
 * Covers the decoders of transmitter types other than the mx-16 at the level of headers, decoder
 * choice and switch tables. A helper builds a 0xff-filled image holding a product code, versions
 * and a transmitter id, and decode feeds it to BaseDecoder.decodeModel as a winged model named
 * "Plain". MZ models are served by a TransmitterStandIn whose memory each test fills directly, to
 * check listing and raw reads while decoding is still refused.
 */
package de.fenviza.hott.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import de.fenviza.hott.HoTTSerialPort;
import de.fenviza.hott.TransmitterStandIn;

import gde.model.BaseModel;
import gde.model.HoTTException;
import gde.model.enums.ModelType;
import gde.model.enums.ReceiverType;
import gde.model.enums.SwitchAssignment;
import gde.model.enums.TransmitterType;
import gde.model.enums.Vendor;
import gde.model.serial.ModelInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.Test;

public class TransmitterTypesTest {
	/** @return size bytes of 0xff that start with the product code and hold a bound header */
	private static byte[] data(TransmitterType type, int size) {
		final byte[] data = new byte[size];
		Arrays.fill(data, (byte) 0xff);
		// Writes a little-endian header: the product code at 0, app version 7 at 4 and memory
		// version 8 at 8. The absolute putInt at 0x100 writes the low four bytes of the
		// transmitter id without moving the position.
		ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).putInt(type.getProductCode()).putInt(7).putInt(8).putInt(0x100, 0x01020304);
		// Byte 0x104 is the fifth and highest byte of the id, so the mx-20 test expects
		// 0x05_0102_0304.
		data[0x104] = 5;
		// Byte 352 is set so that the mx-20 decode yields receiver type GR24.
		data[352] = 0x03;
		return data;
	}

	private static BaseModel decode(byte[] data) throws IOException {
		// Decodes from a stream, with the model type and name given by the caller instead of taken
		// from a file name.
		return BaseDecoder.decodeModel(ModelType.Winged, "Plain", new ByteArrayInputStream(data));
	}

	@Test
	public void createsTheDecoderOfEachType() throws HoTTException {
		final TransmitterType[] types = { TransmitterType.mx12, TransmitterType.mx16, TransmitterType.mx20, TransmitterType.mz12,
				TransmitterType.mz18, TransmitterType.mz24, TransmitterType.mc16, TransmitterType.mc20, TransmitterType.mc32 };
		// The two arrays pair up by index, so a new type needs its class at the same position.
		final Class<?>[] classes = { GenericDecoder.class, Mx16ModelReader.class, Mx20Transmitter.class, Mz12Decoder.class, Mz18Decoder.class,
				MZ24Decoder.class, PlainTransmitterOne.class, PlainTransmitterTwo.class, DefaultTransmitter.class };
		for (int i = 0; i < types.length; i++)
			assertEquals(classes[i], BaseDecoder.createDecoder(types[i]).getClass());
	}

	@Test
	public void decodesTheMx20Header() throws IOException {
		// An mx-20 image is 8352 bytes, and the same header in 8192 bytes is rejected with a size
		// message.
		final BaseModel model = decode(data(TransmitterType.mx20, 8352));
		assertEquals(TransmitterType.mx20, model.getTransmitterType());
		assertEquals(7, model.getAppVersion());
		assertEquals(8, model.getMemoryVersion());
		assertEquals(0x05_0102_0304L, model.getTransmitterId());
		assertEquals(ReceiverType.GR24, model.getReceiverType());
		try {
			decode(data(TransmitterType.mx20, 8192));
			fail();
		} catch (HoTTException e) {
			assertEquals("Invalid data size: 8352 bytes expected, 8192 found", e.getMessage());
		}
	}

	@Test
	public void decodesOnlyNameAndVendorOfPlainTransmitters() throws IOException {
		// mx12 and mc32 decode only the name passed in and the vendor. App version stays 0 and
		// transmitter type stays null although the data holds a product code and version 7.
		for (final TransmitterType type : new TransmitterType[] { TransmitterType.mx12, TransmitterType.mc32 }) {
			final BaseModel model = decode(data(type, 8192));
			assertEquals("Plain", model.getModelName());
			assertEquals(Vendor.Graupner, model.getVendor());
			assertEquals(0, model.getAppVersion());
			assertNull(model.getTransmitterType());
		}
	}

	@Test
	public void mapsSwitchNumbersThroughTheMx20Table() throws HoTTException {
		// The mc32 decoder uses the mx-20 switch table, which covers numbers 0 to 27. Number 28
		// lies past its end and gives null.
		final BaseDecoder decoder = BaseDecoder.createDecoder(TransmitterType.mc32);
		assertEquals(SwitchAssignment.SW1, decoder.getSwitchAssignment(0));
		assertEquals(SwitchAssignment.GB6, decoder.getSwitchAssignment(13));
		assertEquals(SwitchAssignment.FXi, decoder.getSwitchAssignment(27));
		assertNull(decoder.getSwitchAssignment(28));
		// The mc20 decoder has no switch table, so even number 0 gives null.
		assertNull(BaseDecoder.createDecoder(TransmitterType.mc20).getSwitchAssignment(0));
	}

	@Test
	public void listsAndReadsMzModelsButDoesNotDecodeThem() throws IOException {
		final String[] names = { "MZ-12", "MZ-18", "MZ-24" };
		final TransmitterType[] types = { TransmitterType.mz12, TransmitterType.mz18, TransmitterType.mz24 };
		for (int i = 0; i < types.length; i++) {
			final TransmitterStandIn transmitter = new TransmitterStandIn();
			transmitter.productCode = types[i].getProductCode();
			// Model names sit in 15-byte fields starting at 0x4020. "Second" ends with a NUL
			// inside the field of slot 1.
			System.arraycopy("Second\0".getBytes(BaseDecoder.charset), 0, transmitter.memory, 0x4020 + 15, 7);
			// Thirty letters fill the fields of slots 28 and 29 with no terminator, so each name
			// has to stop at the end of its 15-byte field.
			System.arraycopy("Fifteen letters".repeat(2).getBytes(BaseDecoder.charset), 0, transmitter.memory, 0x4020 + 15 * 28, 30);
			// Marks the memory block that buildModelData is expected to copy for slot 1.
			Arrays.fill(transmitter.memory, 0x7000, 0x9000, (byte) 0x42);
			final HoTTSerialPort port = transmitter.connect();

			final BaseDecoder decoder = BaseDecoder.getDecoder(port);
			final ModelInfo[] infos = decoder.getModelInfos(port);
			assertEquals(30, infos.length);
			assertEquals("Second", infos[1].getModelName());
			assertEquals(types[i], infos[1].getTransmitterType());
			assertEquals("Fifteen letters", infos[28].getModelName());
			assertEquals("Fifteen letters", infos[29].getModelName());
			final byte[] data = decoder.buildModelData(port, infos[1]);
			assertEquals(types[i], TransmitterType.forProductCode(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt()));
			// Bytes 0x7000 to 0x9000 of transmitter memory land at 0x1000 to 0x3000 of the built
			// data.
			assertArrayEquals(Arrays.copyOfRange(transmitter.memory, 0x7000, 0x9000), Arrays.copyOfRange(data, 0x1000, 0x3000));
			final byte[] raw = decoder.readModelData(port, 1);
			// The raw read starts with the first 0x1000 bytes of transmitter memory, and its model
			// block matches the built data.
			assertArrayEquals(Arrays.copyOf(transmitter.memory, 0x1000), Arrays.copyOf(raw, 0x1000));
			assertArrayEquals(Arrays.copyOfRange(data, 0x1000, 0x3000), Arrays.copyOfRange(raw, 0x1000, 0x3000));
			try {
				decode(data);
				fail();
			} catch (HoTTException e) {
				// Decoding MZ data is refused with a message that names the decoder.
				assertEquals("Not yet implemented: " + names[i] + " Decoder", e.getMessage());
			}
		}
	}
}
