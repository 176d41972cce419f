/*
 * Reports transmitter type mz12, and its decodeBody always throws a HoTTException.
 */
package de.fenviza.hott.decoder;

import gde.model.HoTTException;
import gde.model.enums.TransmitterType;

final class Mz12Decoder extends MZ24Decoder {
	@Override
	protected final void decodeBody() throws HoTTException {
		throw new HoTTException("NotYetImplemented", "MZ-12 Decoder");
	}

	@Override
	public final TransmitterType getTransmitterType() {
		return TransmitterType.mz12;
	}
}
