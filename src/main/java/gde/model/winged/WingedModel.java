/*
 * Extends BaseModel with fixed-wing setup: how the motor sits on channel 1, the tail and
 * aileron/flap layouts, and a channel 8 delay flag. getModelType always answers Winged, so any
 * instance counts as a winged model wherever code branches on ModelType.
 */
package gde.model.winged;

import gde.model.BaseModel;
import gde.model.enums.AileronFlapType;
import gde.model.enums.ModelType;
import gde.model.enums.MotorOnC1Type;
import gde.model.enums.TailType;

/**
 * A winged model
 */
public class WingedModel extends BaseModel {
	private static final long serialVersionUID = 1L;

	private MotorOnC1Type motorOnC1Type;
	private TailType tailType;
	private AileronFlapType aileronFlapType;
	/**
	 * This is a primitive, so it reads false until set, while the three enum fields read null.
	 */
	private boolean channel8Delay;

	public MotorOnC1Type getMotorOnC1Type()
	{
		return motorOnC1Type;
	}

	public void setMotorOnC1Type(MotorOnC1Type motorOnC1Type)
	{
		this.motorOnC1Type = motorOnC1Type;
	}

	public TailType getTailType()
	{
		return tailType;
	}

	public void setTailType(TailType tailType)
	{
		this.tailType = tailType;
	}

	public AileronFlapType getAileronFlapType()
	{
		return aileronFlapType;
	}

	public void setAileronFlapType(AileronFlapType aileronFlapType)
	{
		this.aileronFlapType = aileronFlapType;
	}

	public boolean isChannel8Delay()
	{
		return channel8Delay;
	}

	public void setChannel8Delay(boolean channel8Delay)
	{
		this.channel8Delay = channel8Delay;
	}

	@Override
	public ModelType getModelType()
	{
		return ModelType.Winged;
	}
}
