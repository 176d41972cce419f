/*
 * Adds low and high travel and an offset to the common free-mixer fields; all three are plain ints
 * stored without range checks, so any int value is accepted.
 */
package gde.model;

/**
 * A free mixer with a linear characteristic
 */
public class LinearMixer extends FreeMixer {
	private static final long serialVersionUID = 1L;

	private int travelLow;
	private int travelHigh;
	private int offset;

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

	public int getOffset()
	{
		return offset;
	}

	public void setOffset(int offset)
	{
		this.offset = offset;
	}
}
