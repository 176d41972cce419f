/*
 * Groups throttle settings: a ThrottleCutOf held by reference, plus trim and last idle position
 * ints stored without range checks.
 */
package gde.model;

/**
 * Throttle trim and cut off settings
 */
public class ThrottleSettings extends AbstractBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until setThrottleCutOf is called, so callers chaining through getThrottleCutOf() must
	 * handle null.
	 */
	private ThrottleCutOf throttleCutOf;
	private int throttleTrim;
	private int throttleLastIdlePosition;

	public ThrottleCutOf getThrottleCutOf()
	{
		return throttleCutOf;
	}

	public void setThrottleCutOf(ThrottleCutOf throttleCutOf)
	{
		this.throttleCutOf = throttleCutOf;
	}

	public int getThrottleTrim()
	{
		return throttleTrim;
	}

	public void setThrottleTrim(int throttleTrim)
	{
		this.throttleTrim = throttleTrim;
	}

	public int getThrottleLastIdlePosition()
	{
		return throttleLastIdlePosition;
	}

	public void setThrottleLastIdlePosition(int throttleLastIdlePosition)
	{
		this.throttleLastIdlePosition = throttleLastIdlePosition;
	}
}
