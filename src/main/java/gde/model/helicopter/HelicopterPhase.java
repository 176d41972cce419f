/*
 * Adds helicopter data to a Phase: its HelicopterTrim and HelicopterMixer, a gyro gain and a
 * channel 8 value.
 */
package gde.model.helicopter;

import gde.model.Phase;

/**
 * A flight phase of a helicopter model
 */
public class HelicopterPhase extends Phase {
	private static final long serialVersionUID = 1L;

	/**
	 * ModelEncoderTest expects phases decoded from helicopter data to be of this class, and it
	 * reads their tail stick trim through this field.
	 */
	private HelicopterTrim helicopterTrim;
	private HelicopterMixer helicopterMixer;
	private int gyroGain;
	private int channel8Value;

	public HelicopterTrim getHelicopterTrim()
	{
		return helicopterTrim;
	}

	public void setHelicopterTrim(HelicopterTrim helicopterTrim)
	{
		this.helicopterTrim = helicopterTrim;
	}

	public HelicopterMixer getHelicopterMixer()
	{
		return helicopterMixer;
	}

	public void setHelicopterMixer(HelicopterMixer helicopterMixer)
	{
		this.helicopterMixer = helicopterMixer;
	}

	public int getGyroGain()
	{
		return gyroGain;
	}

	public void setGyroGain(int gyroGain)
	{
		this.gyroGain = gyroGain;
	}

	public int getChannel8Value()
	{
		return channel8Value;
	}

	public void setChannel8Value(int channel8Value)
	{
		this.channel8Value = channel8Value;
	}
}
