package de.fenviza.hott.decoder;

import java.io.IOException;

/** Activate one of the models */
public final class SelectModelCommand extends SerialCommand {
	private final int modelNumber;

	public SelectModelCommand(int modelNumber) {
		// Payload is one int, four bytes, matching the declared length.
		super(0x04, 0x46, 4); // 0x0446
		this.modelNumber = modelNumber;
	}

	@Override
	public final byte[] buildPayload() {
		ByteWriter w = new ByteWriter();

		try {
			// A ByteArrayOutputStream-style writer cannot fail, so the exception is only rethrown.
			w.writeInt(modelNumber);
		} catch (IOException e) {
			// This should never happen when writing to a byte array
			throw new RuntimeException(e);
		}

		return w.toByteArray();
	}
}
