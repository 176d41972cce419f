/*
 * Extends BaseModel with helicopter setup: swashplate layout, rotor direction, minimum-pitch
 * position and the SwashplateMix, all stored as given. getModelType always answers Helicopter
 * whatever the fields hold, so code that branches on model type treats every instance as a
 * helicopter.
 */
package gde.model.helicopter;

import gde.model.BaseModel;
import gde.model.enums.ModelType;
import gde.model.enums.PitchMin;
import gde.model.enums.RotorDirection;
import gde.model.enums.SwashplateType;

/**
 * A helicopter model
 */
public class HelicopterModel extends BaseModel {
	private static final long serialVersionUID = 1L;

	private SwashplateType swashplateType;
	private RotorDirection rotorDirection;
	private PitchMin pitchMin;
	private SwashplateMix swashplateMix;

	public SwashplateType getSwashplateType()
	{
		return swashplateType;
	}

	public void setSwashplateType(SwashplateType swashplateType)
	{
		this.swashplateType = swashplateType;
	}

	public RotorDirection getRotorDirection()
	{
		return rotorDirection;
	}

	public void setRotorDirection(RotorDirection rotorDirection)
	{
		this.rotorDirection = rotorDirection;
	}

	public PitchMin getPitchMin()
	{
		return pitchMin;
	}

	public void setPitchMin(PitchMin pitchMin)
	{
		this.pitchMin = pitchMin;
	}

	public SwashplateMix getSwashplateMix()
	{
		return swashplateMix;
	}

	public void setSwashplateMix(SwashplateMix swashplateMix)
	{
		this.swashplateMix = swashplateMix;
	}

	/**
	 * This is a constant rather than a field, so it cannot be set and never disagrees with the
	 * class.
	 */
	@Override
	public ModelType getModelType()
	{
		return ModelType.Helicopter;
	}
}
