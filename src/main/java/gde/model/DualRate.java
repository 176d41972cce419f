/*
 * Holds the dual rate values of one function with an assigned switch; the values array is stored
 * and returned by reference, never copied.
 */
package gde.model;

import gde.model.enums.Function;

/**
 * Dual rate values of one function
 */
public class DualRate extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private int[] values;
	private Function function;
	private Switch sw;

	public int[] getValues()
	{
		return values;
	}

	public void setValues(int[] values)
	{
		this.values = values;
	}

	public Function getFunction()
	{
		return function;
	}

	public void setFunction(Function function)
	{
		this.function = function;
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
