/*
 * Describes one use of a switch: the SwitchFunction it serves, an untyped qualifier array, a
 * number, the SwitchAssignment naming the control element, and a direction int. The class only
 * stores these values and checks nothing.
 */
package gde.model;

import gde.model.enums.SwitchAssignment;
import gde.model.enums.SwitchFunction;

/**
 * A physical or virtual switch and the function it serves
 */
public class Switch extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private SwitchFunction function;
	private Object[] qualifier;
	private int number;
	private SwitchAssignment assignment;
	private int direction;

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

	/**
	 * Varargs: a call with no arguments stores an empty array, and the array passed is stored
	 * itself, so later writes to it by the caller show through getQualifier.
	 */
	public void setQualifier(Object... qualifier)
	{
		this.qualifier = qualifier;
	}

	public int getNumber()
	{
		return number;
	}

	public void setNumber(int number)
	{
		this.number = number;
	}

	public SwitchAssignment getAssignment()
	{
		return assignment;
	}

	public void setAssignment(SwitchAssignment assignment)
	{
		this.assignment = assignment;
	}

	public int getDirection()
	{
		return direction;
	}

	public void setDirection(int direction)
	{
		this.direction = direction;
	}
}
