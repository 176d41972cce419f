/*
 * Holds one proportional control's number, low and high travel, and the switch assigned as its
 * input; Phase keeps an array of these.
 */
package gde.model;

/**
 * A proportional control with its travel and input switch
 */
public class Control extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private int number;
	private int travelLow;
	private int travelHigh;
	/**
	 * Held by reference, so changes made to this Switch elsewhere show here too.
	 */
	private Switch inputControl;

	public int getNumber()
	{
		return number;
	}

	public void setNumber(int number)
	{
		this.number = number;
	}

	public int getTravelLow()
	{
		return travelLow;
	}

	public void setTravelLow(int travelLow)
	{
		this.travelLow = travelLow;
	}

	public int getTravelHigh()
	{
		return travelHigh;
	}

	public void setTravelHigh(int travelHigh)
	{
		this.travelHigh = travelHigh;
	}

	public Switch getInputControl()
	{
		return inputControl;
	}

	public void setInputControl(Switch inputControl)
	{
		this.inputControl = inputControl;
	}
}
