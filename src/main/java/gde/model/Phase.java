/*
 * Abstract base of a flight phase, holding its number, type and name, its per-control settings,
 * its dual rate and expo entries, and the switch assigned to it. Arrays and the switch are stored
 * by reference. ShowModel prints only the number and the name.
 */
package gde.model;

import gde.model.enums.PhaseType;

/**
 * A flight phase
 */
public abstract class Phase extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private int number;
	private PhaseType phaseType;
	/**
	 * May be null; ShowModel formats it with %s, which prints null as "null".
	 */
	private String phaseName;
	/**
	 * Each Control carries its own number, so an array index and a control number need not match.
	 */
	private Control[] control;
	private DualRateExpo[] dualRateExpo;
	private Switch phaseSwitch;

	public int getNumber()
	{
		return number;
	}

	public void setNumber(int number)
	{
		this.number = number;
	}

	public PhaseType getPhaseType()
	{
		return phaseType;
	}

	public void setPhaseType(PhaseType phaseType)
	{
		this.phaseType = phaseType;
	}

	public String getPhaseName()
	{
		return phaseName;
	}

	public void setPhaseName(String phaseName)
	{
		this.phaseName = phaseName;
	}

	public Control[] getControl()
	{
		return control;
	}

	public void setControl(Control[] control)
	{
		this.control = control;
	}

	public DualRateExpo[] getDualRateExpo()
	{
		return dualRateExpo;
	}

	public void setDualRateExpo(DualRateExpo[] dualRateExpo)
	{
		this.dualRateExpo = dualRateExpo;
	}

	public Switch getPhaseSwitch()
	{
		return phaseSwitch;
	}

	public void setPhaseSwitch(Switch phaseSwitch)
	{
		this.phaseSwitch = phaseSwitch;
	}
}
