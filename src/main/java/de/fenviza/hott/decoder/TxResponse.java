/*
 * Holds the raw bytes of a transmitter's answer; toString dumps them through describe, which
 * subclasses may override to decode more.
 */
package de.fenviza.hott.decoder;

import gde.util.Util;

import java.io.IOException;

/** Response of the transmitter to a command */
public class TxResponse {
	private byte[] data;

	public void parse(byte[] b) throws IOException {
		this.data = b;
	}

	public byte[] getData() {
		return data;
	}

	protected String describe() {
		return Util.dumpData(getData());
	}

	@Override
	public String toString() {
		return describe();
	}
}
