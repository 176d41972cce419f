package de.fenviza.hott.decoder;

import gde.mdl.messages.Messages;

import java.io.IOException;

/** Servo positions of all 32 channels */
public final class ServoPositionsResponse extends TxResponse {
	// Raw servo positions, shown divided by 8
	private final int[] servoPositions = new int[32];

	public ServoPositionsResponse(QueryServoPositionsCommand cmd) {
	}

	@Override
	protected final String describe() {
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < servoPositions.length; i++) {
			// Raw values are shown divided by 8, so a raw 800 prints as 100.0.
			final String servo = String.format(Messages.getString("ServoPositions.ServoPosition"), i + 1, servoPositions[i] / 8.0f); //$NON-NLS-1$
			sb.append(servo);
		}
		return sb.toString();
	}

	/**
	 * Returns the live array, so callers can change the stored positions.
	 */
	public final int[] getServoPositions() {
		return servoPositions;
	}

	@Override
	public final void parse(byte[] b) throws IOException {
		super.parse(b);

		// Create a ByteReader from the available data
		final ByteReader br = new ByteReader(b);

		// Decode 32 servo positions.
		for (int i = 0; i < 32; i++) {
			// Each position is two bytes, so 32 channels take 64 bytes of payload.
			servoPositions[i] = br.readUnsignedShort();
		}
	}
}
