package gde.model.enums;

/**
 * The control element a switch is assigned to
 */
public enum SwitchAssignment {
	Unassigned, Unknown,
	SW1, SW2, SW3, SW4, SW5, SW6, SW7, SW8, SW9,
	GB1, GB2, GB3, GB4, GB6, GB7, GB8, GB9, GB10,
	G1, G2, G3, G4,
	Gi1, Gi2, Gi3, Gi4,
	FX, FXi;

	/**
	 * @return true for the fixed switches, which have no direction
	 */
	public boolean isUnidirectional()
	{
		// True only for FX and FXi; every other assignment, Unassigned included, gives false.
		return this == FX || this == FXi;
	}
}
