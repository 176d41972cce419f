package de.fenviza.hott.decoder;

import java.io.IOException;

/** Read memory */
public final class ReadMemoryCommand extends SerialCommand {
	/**
	 * value1 is the start address passed to the dump response; value2 goes first on the wire.
	 */
	private final int value1;
	private final int value2;

	public ReadMemoryCommand(int value1, int value2) {
		super(5, 0x33, 8); // 0x0533
		this.value1 = value1;
		this.value2 = value2;
	}

	@Override
	public final byte[] buildPayload() {

		ByteWriter w = new ByteWriter();

		try {
			// Order matters: value2 is written before value1 in the eight-byte payload.
			w.writeInt(value2);
			w.writeInt(value1);
		} catch (IOException e) {
			// This should never happen when writing to a byte array
			throw new RuntimeException(e);
		}

		return w.toByteArray();
	}

	@Override
	public final TxResponse createResponse() {
		// The response needs the start address to label the dump with real memory offsets.
		return new MemoryDumpResponse(this, value1);
	}
}
