/*
 * Gathers a model's telemetry settings: three Switch references for voice repeat, voice trigger
 * and vario tone, a voice delay, the list of selected sensors, the sensor currently shown and its
 * page. Setters store what they get by reference, so a Switch shared with another part of the
 * model changes in both places.
 */
package gde.model;

import gde.model.enums.SensorType;

import java.util.List;

/**
 * Telemetry settings of a model
 */
public class Telemetry extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private Switch voiceRepeat;
	private Switch voiceTrigger;
	private Switch varioTone;
	private int voiceDelay;
	/**
	 * Null until set, and the getter hands out the stored list itself, so edits through it change
	 * this object without any setter call.
	 */
	private List<SensorType> selectedSensor;
	private SensorType currentSensor;
	private int currentSensorPage;

	public Switch getVoiceRepeat()
	{
		return voiceRepeat;
	}

	public void setVoiceRepeat(Switch voiceRepeat)
	{
		this.voiceRepeat = voiceRepeat;
	}

	public Switch getVoiceTrigger()
	{
		return voiceTrigger;
	}

	public void setVoiceTrigger(Switch voiceTrigger)
	{
		this.voiceTrigger = voiceTrigger;
	}

	public Switch getVarioTone()
	{
		return varioTone;
	}

	public void setVarioTone(Switch varioTone)
	{
		this.varioTone = varioTone;
	}

	public int getVoiceDelay()
	{
		return voiceDelay;
	}

	public void setVoiceDelay(int voiceDelay)
	{
		this.voiceDelay = voiceDelay;
	}

	public List<SensorType> getSelectedSensor()
	{
		return selectedSensor;
	}

	public void setSelectedSensor(List<SensorType> selectedSensor)
	{
		this.selectedSensor = selectedSensor;
	}

	public SensorType getCurrentSensor()
	{
		return currentSensor;
	}

	public void setCurrentSensor(SensorType currentSensor)
	{
		this.currentSensor = currentSensor;
	}

	public int getCurrentSensorPage()
	{
		return currentSensorPage;
	}

	public void setCurrentSensorPage(int currentSensorPage)
	{
		this.currentSensorPage = currentSensorPage;
	}
}
