package de.fenviza.hott.decoder;

import de.fenviza.hott.HoTTSerialPort;

import gde.model.HoTTException;
import gde.model.enums.ModelType;
import gde.model.enums.SwitchAssignment;
import gde.model.enums.TransmitterType;
import gde.model.serial.ModelInfo;
import gde.model.serial.TxInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/** Decoder for the mz-24 transmitter */
class MZ24Decoder extends BaseDecoder {
	@Override
	protected void decodeBody() throws HoTTException {
		throw new HoTTException("NotYetImplemented", "MZ-24 Decoder");
	}

	@Override
	public final ModelInfo[] getModelInfos(HoTTSerialPort port) throws IOException {
		// Slots are numbered 0 to 29; the name table holds exactly 30 fixed-width entries.
		ModelInfo[] modelInfos = new ModelInfo[30];

		// Get all model names at once into one big buffer (30 names of 15 bytes each)
		ByteArrayOutputStream baos = new ByteArrayOutputStream(450);
		port.readMemory(0x4020, 450, baos);
		byte[] buf = baos.toByteArray();

		for (int i = 0; i < 30; i++) {
			// Each name occupies 15 bytes, so slot 2 starts at offset 30 in the buffer.
			final int off = 15 * i;
			int l = 0;
			// A name ends at its first zero byte, or after 15 bytes where it fills its entry.
			while (l < 15 && buf[off + l] != 0)
				l++;
			final String name = new String(buf, off, l, BaseDecoder.charset).trim();

			// Only the slot number and name are known from this table; model type stays Unknown.
			modelInfos[i] = new ModelInfo(i, name, null, ModelType.Unknown, getTransmitterType(), null, 0, 0);
		}

		return modelInfos;
	}

	@Override
	public final String[] getModelNames(HoTTSerialPort port) {
		return new String[0];
	}

	@Override
	protected final int getDataSize() {
		return 0x3000; // 12K
	}

	@Override
	public final byte[] readModelData(HoTTSerialPort port, int slot) throws IOException {
		// Fetch model infos
		ModelInfo[] modelInfos = getModelInfos(port);
		// The header comes from the start of memory, the rest from the model's own 8K block.
		ModelInfo modelInfo = modelInfos[slot];

		final byte[] buffer = new byte[0x3000];

		// Read 12K of data in blocks of 2K
		for (int i = 0; i < 6; i++) {
			// Block i starts at i * 2K, so block 5 starts at 0x2800 and ends exactly at 12K.
			final int address = i * 0x800;
			final byte[] result = port.readModelData(i < 2 ? address : 0x4000 + 0x2000 * modelInfo.getModelNumber() + address);
			// Each block is copied at its own address, so a short reply leaves the rest of that
			// block zero.
			System.arraycopy(result, 0, buffer, address, result.length);
		}

		return buffer;
	}

	/**
	 * Build the 12K data of a model. The buffer is filled with 0xff except for some
	 * header data of the transmitter and the model's memory block read from the
	 * transmitter.
	 * 
	 * @param port The serial port to read from
	 * @param modelInfo the model to build the data for
	 * @return the model data
	 * @throws IOException
	 */
	@Override
	public final byte[] buildModelData(HoTTSerialPort port, ModelInfo modelInfo) throws IOException {
		// Empty model data is all "1" except some interesting data at the beginning.
		final byte[] result = new byte[0x3000]; // 12K
		Arrays.fill(result, (byte) 0xff);

		// Static model data block 1.
		final TxInfo txInfo = port.getTxInfo();
		// The header ints are little-endian, matching how the transmitter stores them.
		final ByteBuffer bb = ByteBuffer.wrap(result);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.putInt(txInfo.getTransmitterType().getProductCode());
		bb.putInt(txInfo.getAppVersion());
		bb.putInt(txInfo.getMemoryVersion());

		// Static model data block 2
		bb.position(0x100);
		// The RF id sits at offset 0x100, after the gap left as 0xff.
		bb.putLong(txInfo.getRfId());

		// Copy the 8K memory block of the model from the transmitter
		final ByteArrayOutputStream baos = new ByteArrayOutputStream(0x2000);
		// Each model owns an 8K block starting at 0x5000; model 1 starts at 0x7000.
		final int offset = 0x5000 + 0x2000 * modelInfo.getModelNumber();
		port.readMemory(offset, 0x2000, baos);
		final byte[] modelBlock = baos.toByteArray();
		// The 8K block lands at offset 0x1000, filling up to 0x3000, the end of the 12K buffer.
		System.arraycopy(modelBlock, 0, result, 0x1000, 0x2000);

		return result;
	}

	@Override
	public final String getDisplayName(HoTTSerialPort port) {
		return "";
	}

	public TransmitterType getTransmitterType() {
		return TransmitterType.mz24;
	}

	@Override
	protected final SwitchAssignment getSwitchAssignment(int number) {
		return null;
	}
}
