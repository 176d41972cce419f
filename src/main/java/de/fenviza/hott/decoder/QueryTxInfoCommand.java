/*
 * Asks with tcmd 0x00, pcmd 0x11 and no payload; the reply parses as TxInfoResponse.
 */
package de.fenviza.hott.decoder;

/** Request transmitter info */
public final class QueryTxInfoCommand extends SerialCommand {
	public QueryTxInfoCommand() {
		super(0x00, 0x11, 0);
	}

	@Override
	public final TxResponse createResponse() {
		return new TxInfoResponse(this);
	}
}
