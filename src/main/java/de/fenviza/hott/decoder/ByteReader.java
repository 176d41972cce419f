package de.fenviza.hott.decoder;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads little-endian values from a stream, one byte at a time, so it never reads ahead of what
 * it is asked for. Keeps the checksum of the current section: the sum of all its bytes, read or
 * skipped, modulo 0x10000.
 */
class ByteReader {
	private final InputStream in;
	private int position;
	private int checksum;

	public ByteReader(InputStream in) {
		this.in = in;
	}

	public ByteReader(byte[] data) {
		this(new ByteArrayInputStream(data));
	}

	/** @return the next byte, unsigned, without adding it to the checksum */
	private int next() throws IOException {
		final int b = in.read();
		if (b < 0)
			throw new EOFException();
		// Counts every consumed byte, the checksum bytes included.
		position++;
		return b;
	}

	public int readUnsignedByte() throws IOException {
		final int b = next();
		// Kept to 16 bits: 0xfff0 plus 0x20 gives 0x0010.
		checksum = (checksum + b) & 0xffff;
		return b;
	}

	public byte readByte() throws IOException {
		return (byte) readUnsignedByte();
	}

	public boolean readBoolean() throws IOException {
		return readUnsignedByte() != 0;
	}

	public int readUnsignedShort() throws IOException {
		// Left-to-right evaluation makes the first byte the low one: bytes 34 12 give 0x1234.
		return readUnsignedByte() | readUnsignedByte() << 8;
	}

	public short readShort() throws IOException {
		return (short) readUnsignedShort();
	}

	public int readInt() throws IOException {
		// Bytes 78 56 34 12 give 0x12345678. If the top bit is set the int is negative, and
		// readUnsignedInt masks that off.
		return readUnsignedShort() | readUnsignedShort() << 16;
	}

	public long readUnsignedInt() throws IOException {
		return readInt() & 0xffffffffL;
	}

	public String readString(int length) throws IOException {
		final byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++)
			bytes[i] = readByte();
		return new String(bytes, BaseDecoder.charset);
	}

	public void skip(int count) throws IOException {
		// Skipped bytes still count toward the checksum.
		for (int i = 0; i < count; i++)
			readUnsignedByte();
	}

	/** @return the number of bytes this reader consumed */
	public int getPosition() {
		return position;
	}

	/** @return the stored unsigned 16-bit checksum, which is not added to the sum */
	public int readChecksum() throws IOException {
		// Uses next() so the stored checksum is not added to the sum it is compared with.
		return next() | next() << 8;
	}

	public int getChecksum() {
		return checksum;
	}

	/** Start the checksum of a new section. */
	public void resetChecksum() {
		checksum = 0;
	}
}
