package de.fenviza.hott.decoder;

import java.io.IOException;

/** Read memory */
public final class ReadMemoryCommand extends SerialCommand {
	/**
	 * The address is passed to the dump response; the size goes first on the wire.
	 */
	private final int address;
	private final int size;

	public ReadMemoryCommand(int address, int size) {
		super(5, 0x33, 8); // 0x0533
		this.address = address;
		this.size = size;
	}

	@Override
	public final byte[] buildPayload() {

		ByteWriter w = new ByteWriter();

		try {
			// Order matters: the size is written before the address in the eight-byte payload.
			w.writeInt(size);
			w.writeInt(address);
		} catch (IOException e) {
			// This should never happen when writing to a byte array
			throw new RuntimeException(e);
		}

		return w.toByteArray();
	}

	@Override
	public final TxResponse createResponse() {
		// The response needs the start address to label the dump with real memory offsets.
		return new MemoryDumpResponse(this, address);
	}
}
