/*
 * Describes the mx-20 transmitter: fixed capacity values, the transmitter type, and a switch table
 * in which each switch's position is its code. getSwitchAssignment reads that table here, and
 * DefaultTransmitter uses it for codes. configure runs the base setup, then sets the type to mx20
 * and clears the logical switches.
 */
package de.fenviza.hott.decoder;

import gde.model.enums.SwitchAssignment;
import gde.model.enums.TransmitterType;

import java.io.IOException;

final class Mx20Transmitter extends TransmitterBase {
	/**
	 * The array index is the switch code: SW1 to SW9 are 0 to 8 and GB1 is 9. GB6 directly follows
	 * GB4, so GB6 is 13.
	 */
	static final SwitchAssignment[] switchAssignments = new SwitchAssignment[] {
		SwitchAssignment.SW1,
		SwitchAssignment.SW2,
		SwitchAssignment.SW3,
		SwitchAssignment.SW4,
		SwitchAssignment.SW5,
		SwitchAssignment.SW6,
		SwitchAssignment.SW7,
		SwitchAssignment.SW8,
		SwitchAssignment.SW9,

		SwitchAssignment.GB1,
		SwitchAssignment.GB2,
		SwitchAssignment.GB3,
		SwitchAssignment.GB4,
		SwitchAssignment.GB6,
		SwitchAssignment.GB7,
		SwitchAssignment.GB8,
		SwitchAssignment.GB9,
		SwitchAssignment.GB10,

		SwitchAssignment.G1,
		SwitchAssignment.G2,
		SwitchAssignment.G3,
		SwitchAssignment.G4,

		SwitchAssignment.Gi1,
		SwitchAssignment.Gi2,
		SwitchAssignment.Gi3,
		SwitchAssignment.Gi4,

		SwitchAssignment.FX,
		SwitchAssignment.FXi
	};

	@Override
	protected final void configure() throws IOException {
		// The base setup runs before the mx20-specific values below are applied.
		super.configure();

		model.setTransmitterType(TransmitterType.mx20);

		model.setLogicalSwitch(null);
	}

	@Override
	public final int getChannelCount() {
		return 15;
	}

	@Override
	public final int getPhaseCount() {
		return 24;
	}

	@Override
	public final int getMemorySize() {
		return 8352;
	}

	@Override
	public final int getMaxControlCount() {
		return 10;
	}

	@Override
	protected final int getVersionCode() {
		return 8222;
	}

	@Override
	public final TransmitterType getTransmitterType() {
		return TransmitterType.mx20;
	}

	/**
	 * The index must be between 0 and 27; any other value throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public final SwitchAssignment getSwitchAssignment(int index) {
		return switchAssignments[index];
	}
}
