/*
 * Holds the pitch, roll and nick mix amounts of a helicopter's swashplate as ints. The setters
 * store any value, negatives included, with no range check.
 */
package gde.model.helicopter;

import gde.model.AbstractBase;

/**
 * Swashplate mix of a helicopter model
 */
public class SwashplateMix extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private int pitchMix;
	private int rollMix;
	private int nickMix;

	public int getPitchMix()
	{
		return pitchMix;
	}

	public void setPitchMix(int pitchMix)
	{
		this.pitchMix = pitchMix;
	}

	public int getRollMix()
	{
		return rollMix;
	}

	public void setRollMix(int rollMix)
	{
		this.rollMix = rollMix;
	}

	public int getNickMix()
	{
		return nickMix;
	}

	public void setNickMix(int nickMix)
	{
		this.nickMix = nickMix;
	}
}
