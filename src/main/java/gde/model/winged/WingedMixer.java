/*
 * Holds one wing mixer: its SwitchFunction, an untyped qualifier array, an int array of values and
 * the Switch that engages it. Arrays are stored and returned as passed, not copied.
 */
package gde.model.winged;

import gde.model.AbstractBase;
import gde.model.Switch;
import gde.model.enums.SwitchFunction;

/**
 * A wing mixer or differential of a winged model
 */
public class WingedMixer extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private SwitchFunction function;
	private Object[] qualifier;
	private int[] value;
	private Switch sw;

	public SwitchFunction getFunction()
	{
		return function;
	}

	public void setFunction(SwitchFunction function)
	{
		this.function = function;
	}

	public Object[] getQualifier()
	{
		return qualifier;
	}

	public void setQualifier(Object... qualifier)
	{
		this.qualifier = qualifier;
	}

	public int[] getValue()
	{
		return value;
	}

	/**
	 * Varargs: setValue() stores an empty array, and setValue(a, b) stores a two-element one.
	 */
	public void setValue(int... value)
	{
		this.value = value;
	}

	public Switch getSwitch()
	{
		return sw;
	}

	public void setSwitch(Switch sw)
	{
		this.sw = sw;
	}
}
