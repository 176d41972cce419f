/*
 * Adds winged data to a Phase: an array of WingedMixer and a WingedTrim, both kept by reference.
 */
package gde.model.winged;

import gde.model.Phase;

/**
 * A flight phase of a winged model
 */
public class WingedPhase extends Phase {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; the setter keeps the caller's array itself.
	 */
	private WingedMixer[] wingMixer;
	private WingedTrim wingTrim;

	public WingedMixer[] getWingMixer()
	{
		return wingMixer;
	}

	public void setWingMixer(WingedMixer[] wingMixer)
	{
		this.wingMixer = wingMixer;
	}

	public WingedTrim getWingTrim()
	{
		return wingTrim;
	}

	public void setWingTrim(WingedTrim wingTrim)
	{
		this.wingTrim = wingTrim;
	}
}
