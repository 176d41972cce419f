/*
 * Holds a trainer link setup: the Switch that hands over control, separate channel lists for the
 * trainer and pupil sides, a wireless flag, and the ids of both sides as longs. Values are stored
 * as given.
 */
package gde.model;

import java.util.List;

/**
 * Trainer and pupil setup
 */
public class TrainerConfig extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private Switch trainerSwitch;
	/**
	 * Both channel lists are kept as passed, not copied, so edits a caller makes to a list after
	 * setTrainerChannel or setPupilChannel show here directly.
	 */
	private List<Channel> trainerChannel;
	private List<Channel> pupilChannel;
	private boolean wireless;
	private long trainerId;
	private long pupilId;

	public Switch getTrainerSwitch()
	{
		return trainerSwitch;
	}

	public void setTrainerSwitch(Switch trainerSwitch)
	{
		this.trainerSwitch = trainerSwitch;
	}

	public List<Channel> getTrainerChannel()
	{
		return trainerChannel;
	}

	public void setTrainerChannel(List<Channel> trainerChannel)
	{
		this.trainerChannel = trainerChannel;
	}

	public List<Channel> getPupilChannel()
	{
		return pupilChannel;
	}

	public void setPupilChannel(List<Channel> pupilChannel)
	{
		this.pupilChannel = pupilChannel;
	}

	public boolean isWireless()
	{
		return wireless;
	}

	public void setWireless(boolean wireless)
	{
		this.wireless = wireless;
	}

	public long getTrainerId()
	{
		return trainerId;
	}

	public void setTrainerId(long trainerId)
	{
		this.trainerId = trainerId;
	}

	public long getPupilId()
	{
		return pupilId;
	}

	public void setPupilId(long pupilId)
	{
		this.pupilId = pupilId;
	}
}
