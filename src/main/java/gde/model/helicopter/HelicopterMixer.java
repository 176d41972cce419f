/*
 * Holds one helicopter phase's mixing: Curve references for pitch, throttle and tail, and a
 * swashplate limit int. Curves are stored by reference, so one Curve set on two mixers is shared,
 * and edits to it reach both.
 */
package gde.model.helicopter;

import gde.model.AbstractBase;
import gde.model.Curve;

/**
 * Helicopter mixers of one phase
 */
public class HelicopterMixer extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private Curve pitchCurve;
	private Curve throttleCurve;
	private Curve tailCurve;
	private int swashplateLimit;

	public Curve getPitchCurve()
	{
		return pitchCurve;
	}

	public void setPitchCurve(Curve pitchCurve)
	{
		this.pitchCurve = pitchCurve;
	}

	public Curve getThrottleCurve()
	{
		return throttleCurve;
	}

	public void setThrottleCurve(Curve throttleCurve)
	{
		this.throttleCurve = throttleCurve;
	}

	public Curve getTailCurve()
	{
		return tailCurve;
	}

	public void setTailCurve(Curve tailCurve)
	{
		this.tailCurve = tailCurve;
	}

	public int getSwashplateLimit()
	{
		return swashplateLimit;
	}

	public void setSwashplateLimit(int swashplateLimit)
	{
		this.swashplateLimit = swashplateLimit;
	}
}
