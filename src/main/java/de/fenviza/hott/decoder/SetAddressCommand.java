/*
 * The address travels as NUL-terminated text; an address of 0x1000 gives "0x1000" plus NUL, seven
 * bytes, matching the declared length.
 */
package de.fenviza.hott.decoder;

/** Set a memory address */
public final class SetAddressCommand extends SerialCommand {
	private final int address;

	public SetAddressCommand(int address) {
		super(0x06, 0x38, 7); // 0x0638
		this.address = address;
	}

	@Override
	public final byte[] buildPayload() {
		final String s = String.format("0x%04x\0", address); //$NON-NLS-1$
		return s.getBytes(BaseDecoder.charset);
	}
}
