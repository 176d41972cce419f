package de.fenviza.hott.decoder;

import gde.model.enums.TransmitterType;

/**
 * Read-only decoder of a transmitter whose data size is its memory size.
 */
abstract class TransmitterBase extends ReadOnlyDecoder {
	public abstract int getChannelCount();

	public abstract int getPhaseCount();

	public abstract int getMemorySize();

	public abstract int getMaxControlCount();

	protected abstract int getVersionCode();

	public abstract TransmitterType getTransmitterType();

	@Override
	protected final int getDataSize() {
		// Final, so a transmitter's data size is always its memory size.
		return getMemorySize();
	}
}
