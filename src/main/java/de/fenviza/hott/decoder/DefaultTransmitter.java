/*
 * Read-only decoder with an empty configure step; a switch's code is its position in the
 * Mx20Transmitter switch table.
 */
package de.fenviza.hott.decoder;

import gde.model.enums.SwitchAssignment;

final class DefaultTransmitter extends ReadOnlyDecoder {
	@Override
	protected final void configure() {
		// nothing to do
	}

	@Override
	protected final int getSwitchCode(SwitchAssignment switchAssignment) {
		return indexOf(Mx20Transmitter.switchAssignments, switchAssignment);
	}
}
