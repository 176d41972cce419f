/*
 * Holds a command header and builds its payload and its matching response object; subclasses
 * override buildPayload and createResponse.
 */
package de.fenviza.hott.decoder;

import gde.util.Util;

/** Command invoked to the transmitter */
public class SerialCommand {
	// Header information
	private final byte tcmd;
	private final byte pcmd;
	private final int length;

	public SerialCommand(int tcmd, int pcmd, int length) {
		this.tcmd = (byte) tcmd;
		this.pcmd = (byte) pcmd;
		// Length is kept to 16 bits, unsigned.
		this.length = length & 0xffff;
	}

	public byte[] buildPayload() {
		// By default the payload is all zero bytes, getLength() long.
		return new byte[length];
	}

	public final int getLength() {
		return length;
	}

	public final byte getPcmd() {
		return pcmd;
	}

	public TxResponse createResponse() {
		return new TxResponse();
	}

	public final byte getTcmd() {
		return tcmd;
	}

	@Override
	public String toString() {
		return String.format("%s [tcmd=%s, pcmd=%s, len=%s]\n%s", //$NON-NLS-1$
				getClass().getCanonicalName(), tcmd, pcmd, length, Util.dumpData(buildPayload()));
	}
}
