/*
 * Holds one curve point: its number, position, an enabled flag and its value, each set
 * independently with no range checks.
 */
package gde.model;

/**
 * One point of a curve
 */
public class CurvePoint extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private int number;
	private int position;
	/**
	 * Clearing this flag leaves position and value untouched; nothing here resets them.
	 */
	private boolean enabled;
	private int value;

	public int getNumber()
	{
		return number;
	}

	public void setNumber(int number)
	{
		this.number = number;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}
}
