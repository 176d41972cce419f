/*
 * Holds the trims of a winged phase: per-surface phase trims for flaps and ailerons as int arrays,
 * a single elevator phase trim, and stick trims for elevator, rudder and aileron. The arrays have
 * whatever length callers pass, since no check here matches them to the AileronFlapType.
 */
package gde.model.winged;

import gde.model.AbstractBase;

/**
 * Phase and stick trims of a winged phase
 */
public class WingedTrim extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private int[] flapPhaseTrim;
	private int[] aileronPhaseTrim;
	private int elevatorPhaseTrim;
	private int elevatorStickTrim;
	private int rudderStickTrim;
	private int aileronStickTrim;

	public int[] getFlapPhaseTrim()
	{
		return flapPhaseTrim;
	}

	/**
	 * Stores the array itself rather than a copy, so writing into it later changes this trim;
	 * setAileronPhaseTrim works the same way.
	 */
	public void setFlapPhaseTrim(int[] flapPhaseTrim)
	{
		this.flapPhaseTrim = flapPhaseTrim;
	}

	public int[] getAileronPhaseTrim()
	{
		return aileronPhaseTrim;
	}

	public void setAileronPhaseTrim(int[] aileronPhaseTrim)
	{
		this.aileronPhaseTrim = aileronPhaseTrim;
	}

	public int getElevatorPhaseTrim()
	{
		return elevatorPhaseTrim;
	}

	public void setElevatorPhaseTrim(int elevatorPhaseTrim)
	{
		this.elevatorPhaseTrim = elevatorPhaseTrim;
	}

	public int getElevatorStickTrim()
	{
		return elevatorStickTrim;
	}

	public void setElevatorStickTrim(int elevatorStickTrim)
	{
		this.elevatorStickTrim = elevatorStickTrim;
	}

	public int getRudderStickTrim()
	{
		return rudderStickTrim;
	}

	public void setRudderStickTrim(int rudderStickTrim)
	{
		this.rudderStickTrim = rudderStickTrim;
	}

	public int getAileronStickTrim()
	{
		return aileronStickTrim;
	}

	public void setAileronStickTrim(int aileronStickTrim)
	{
		this.aileronStickTrim = aileronStickTrim;
	}
}
