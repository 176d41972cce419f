/*
 * The payload is an eight-byte text length prefix followed by the raw bytes.
 */
package de.fenviza.hott.decoder;

/** Transfer raw data */
public final class RawDataCommand extends SerialCommand {
	private final byte[] data;

	public RawDataCommand(byte[] rawData) {
		super(0x06, 0x3a, rawData.length + 8);
		// For lengths up to 0xffff the text is eight characters, so 16 raw bytes give "0x0010 "
		// plus NUL, then the data at offset 8.
		final String s = String.format("0x%04x \0", rawData.length); //$NON-NLS-1$
		this.data = new byte[getLength()];
		System.arraycopy(s.getBytes(BaseDecoder.charset), 0, data, 0, s.length());
		System.arraycopy(rawData, 0, data, 8, rawData.length);
	}

	@Override
	public final byte[] buildPayload() {
		return data;
	}
}
