/*
 * Stores a throttle cut-off: position and threshold ints plus the Switch that engages it.
 */
package gde.model;

/**
 * Throttle cut off position, threshold and switch
 */
public class ThrottleCutOf extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private int position;
	private int threshold;
	private Switch sw;

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public int getThreshold()
	{
		return threshold;
	}

	public void setThreshold(int threshold)
	{
		this.threshold = threshold;
	}

	public Switch getSwitch()
	{
		return sw;
	}

	/**
	 * The parameter is named sw like the field, which is the name PropertyChangeAspect looks up to
	 * read the old value when it wraps a setter.
	 */
	public void setSwitch(Switch sw)
	{
		this.sw = sw;
	}
}
