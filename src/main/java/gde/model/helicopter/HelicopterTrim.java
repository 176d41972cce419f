/*
 * Holds the nick, tail and roll stick trims of one helicopter phase as signed ints; negative
 * values are kept as they are.
 */
package gde.model.helicopter;

import gde.model.AbstractBase;

/**
 * Stick trims of a helicopter phase
 */
public class HelicopterTrim extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private int nickStickTrim;
	private int tailStickTrim;
	private int rollStickTrim;

	public int getNickStickTrim()
	{
		return nickStickTrim;
	}

	public void setNickStickTrim(int nickStickTrim)
	{
		this.nickStickTrim = nickStickTrim;
	}

	public int getTailStickTrim()
	{
		return tailStickTrim;
	}

	/**
	 * ModelEncoderTest sets -9 here and expects it back after an encode and a decode, so the
	 * encoded form must keep the sign.
	 */
	public void setTailStickTrim(int tailStickTrim)
	{
		this.tailStickTrim = tailStickTrim;
	}

	public int getRollStickTrim()
	{
		return rollStickTrim;
	}

	public void setRollStickTrim(int rollStickTrim)
	{
		this.rollStickTrim = rollStickTrim;
	}
}
