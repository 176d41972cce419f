package de.fenviza.hott.decoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Writes little-endian values, the mirror image of {@link ByteReader}, and keeps the checksum of
 * the current section.
 */
class ByteWriter {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private int checksum;

	public void writeUnsigned(int value) {
		// ByteArrayOutputStream keeps only the low 8 bits, and the checksum adds that same byte,
		// so -1 writes and sums 0xff.
		out.write(value);
		checksum = (checksum + (value & 0xff)) & 0xffff;
	}

	public void write(boolean value) {
		writeUnsigned(value ? 1 : 0);
	}

	public void write(byte value) {
		writeUnsigned(value);
	}

	public void write(short value) {
		writeWord(value);
	}

	/** Write count filler bytes of 0xff, where the reader skips them. */
	public void write(int count) {
		// This overload takes a count, not a value: a plain int argument lands here. To write a
		// value, cast it to byte or short, or use writeWord.
		for (int i = 0; i < count; i++)
			writeUnsigned(0xff);
	}

	public void writeWord(int value) {
		writeUnsigned(value);
		writeUnsigned(value >> 8);
	}

	public void writeInt(int value) throws IOException {
		writeWord(value);
		writeWord(value >> 16);
	}

	public int getChecksum() {
		return checksum;
	}

	/** Start the checksum of a new section. */
	public void reset() {
		// Only the checksum restarts; bytes already written stay in the output.
		checksum = 0;
	}

	public byte[] toByteArray() {
		return out.toByteArray();
	}
}
