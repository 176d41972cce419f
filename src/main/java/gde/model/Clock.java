/*
 * Holds a model clock's preset as minutes and seconds, with a mode and an assigned switch;
 * getValue joins the two into total seconds.
 */
package gde.model;

import gde.model.enums.ClockMode;

/**
 * A model's clock
 */
public class Clock extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private int number;
	private int minutes;
	private int seconds;
	private ClockMode mode;
	private Switch sw;

	public int getNumber()
	{
		return number;
	}

	public void setNumber(int number)
	{
		this.number = number;
	}

	public int getMinutes()
	{
		return minutes;
	}

	public void setMinutes(int minutes)
	{
		this.minutes = minutes;
	}

	public int getSeconds()
	{
		return seconds;
	}

	public void setSeconds(int seconds)
	{
		this.seconds = seconds;
	}

	public ClockMode getMode()
	{
		return mode;
	}

	public void setMode(ClockMode mode)
	{
		this.mode = mode;
	}

	public Switch getSwitch()
	{
		return sw;
	}

	public void setSwitch(Switch sw)
	{
		this.sw = sw;
	}

	/**
	 * @return the time in seconds
	 */
	public int getValue()
	{
		// For example, 2 min 30 s gives 150. Neither field is range-checked, so 1 min 75 s gives
		// 135.
		return minutes * 60 + seconds;
	}
}
