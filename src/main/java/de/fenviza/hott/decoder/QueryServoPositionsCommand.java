package de.fenviza.hott.decoder;

/** Requests the current servo positions of 32 channels from the transmitter. */
public final class QueryServoPositionsCommand extends SerialCommand {
	public QueryServoPositionsCommand() {
		// Carries no payload; the reply holds 32 unsigned 16-bit positions.
		super(4, 0x40, 0);
	}

	@Override
	public final TxResponse createResponse() {
		return new ServoPositionsResponse(this);
	}
}
