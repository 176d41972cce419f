/*
 * Abstract base of a free mixer: its number, type, input type, source and target channel, and an
 * assigned switch, with subclasses such as LinearMixer adding the characteristic. Channels and
 * switch are held by reference, so a mixer points at the model's own Channel objects only if those
 * are the objects passed in.
 */
package gde.model;

import gde.model.enums.MixerInputType;
import gde.model.enums.MixerType;

/**
 * A free mixer from one channel to another
 */
public abstract class FreeMixer extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private int number;
	private MixerType type;
	private MixerInputType inputType;
	private Channel fromChannel;
	private Channel toChannel;
	private Switch sw;

	public int getNumber()
	{
		return number;
	}

	public void setNumber(int number)
	{
		this.number = number;
	}

	public MixerType getType()
	{
		return type;
	}

	public void setType(MixerType type)
	{
		this.type = type;
	}

	public MixerInputType getInputType()
	{
		return inputType;
	}

	public void setInputType(MixerInputType inputType)
	{
		this.inputType = inputType;
	}

	public Channel getFromChannel()
	{
		return fromChannel;
	}

	public void setFromChannel(Channel fromChannel)
	{
		this.fromChannel = fromChannel;
	}

	public Channel getToChannel()
	{
		return toChannel;
	}

	public void setToChannel(Channel toChannel)
	{
		this.toChannel = toChannel;
	}

	public Switch getSwitch()
	{
		return sw;
	}

	public void setSwitch(Switch sw)
	{
		this.sw = sw;
	}
}
