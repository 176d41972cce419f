package de.fenviza.hott.decoder;

import gde.util.Util;

/** Memory dump */
public final class MemoryDumpResponse extends TxResponse {
	private final int offset;

	// constructor is package private because it should be only created by the
	// ReadMemoryCommand.
	MemoryDumpResponse(ReadMemoryCommand cmd, int offset) {
		// Offset is only used to label the dump output.
		this.offset = offset;
	}

	@Override
	protected final String describe() {
		return Util.dumpData(getData(), offset);
	}
}
