/*
 * Payload is 42 bytes: the slot byte, then the name fixed at 40 characters.
 */
package de.fenviza.hott.decoder;

/** Set name for one of the transmitter memories */
public final class SetModelNameCommand extends SerialCommand {
	private final int slot;
	private final String name;

	public SetModelNameCommand(int slot, String name) {
		super(0x00, 0x21, 42);
		this.slot = slot;
		// Longer names are cut at 40 characters and shorter ones padded with trailing spaces, so
		// the copy always fills bytes 1 to 40.
		this.name = String.format("%-40s", name.substring(0, Math.min(40, name.length()))); //$NON-NLS-1$
	}

	@Override
	public final byte[] buildPayload() {
		final byte[] payload = super.buildPayload();
		// Byte 41 is never written and stays zero from the base payload.
		payload[0] = (byte) slot;
		System.arraycopy(name.getBytes(BaseDecoder.charset), 0, payload, 1, name.length());
		return payload;
	}
}
