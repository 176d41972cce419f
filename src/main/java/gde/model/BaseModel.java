/*
 * Holds the settings of one model memory as loaded from a model file or a transmitter: identity
 * and version fields, the receiver binding, stick mode, fail-safe and trainer settings, and the
 * arrays of clocks, channels, receivers, phases, mixers and switches. Every setter stores its
 * argument as given, arrays by reference without copying, and none fires a property change. Each
 * subclass names its model type through getModelType.
 */
package gde.model;

import gde.model.enums.ModelType;
import gde.model.enums.ReceiverType;
import gde.model.enums.StickMode;
import gde.model.enums.TransmitterType;
import gde.model.enums.Vendor;

/**
 * A model memory of a transmitter
 */
public abstract class BaseModel extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private int modelNumber;
	private String modelName;
	private Vendor vendor;
	private int appVersion;
	private int memoryVersion;
	/**
	 * A long, so ids wider than 32 bits, such as the 40-bit ones EncoderBase.encode(long) writes,
	 * keep their upper byte.
	 */
	private long transmitterId;
	private ReceiverType receiverType;
	private boolean bound;
	private TransmitterType transmitterType;
	/**
	 * Logical switches, kept apart from the plain switch array sw.
	 */
	private Switch[] logicalSwitch;
	private Clock[] clock;
	/**
	 * Null until setChannel is called; ShowModel loops over this, phase and sw without a null
	 * check, so a model it shows needs all three set.
	 */
	private Channel[] channel;
	private ChannelMapping[] channelMapping;
	private Receiver[] receiver;
	/**
	 * Phase is abstract, so the entries are instances of its subclasses.
	 */
	private Phase[] phase;
	private StickMode stickMode;
	private ThrottleSettings throttleSettings;
	/**
	 * Entries are FreeMixer subclasses such as LinearMixer, each naming its own source and target
	 * channel.
	 */
	private FreeMixer[] freeMixer;
	private Telemetry telemetry;
	/**
	 * Exposed as getSwitch and setSwitch; ShowModel prints each entry's number, function,
	 * qualifier array and assignment.
	 */
	private Switch[] sw;
	private double failSafeDelay;
	private boolean failSafeSettingCheck;
	private TrainerConfig trainerConfig;

	public int getModelNumber()
	{
		return modelNumber;
	}

	public void setModelNumber(int modelNumber)
	{
		this.modelNumber = modelNumber;
	}

	public String getModelName()
	{
		return modelName;
	}

	public void setModelName(String modelName)
	{
		this.modelName = modelName;
	}

	public Vendor getVendor()
	{
		return vendor;
	}

	public void setVendor(Vendor vendor)
	{
		this.vendor = vendor;
	}

	public int getAppVersion()
	{
		return appVersion;
	}

	public void setAppVersion(int appVersion)
	{
		this.appVersion = appVersion;
	}

	public int getMemoryVersion()
	{
		return memoryVersion;
	}

	public void setMemoryVersion(int memoryVersion)
	{
		this.memoryVersion = memoryVersion;
	}

	public long getTransmitterId()
	{
		return transmitterId;
	}

	public void setTransmitterId(long transmitterId)
	{
		this.transmitterId = transmitterId;
	}

	public ReceiverType getReceiverType()
	{
		return receiverType;
	}

	public void setReceiverType(ReceiverType receiverType)
	{
		this.receiverType = receiverType;
	}

	public boolean isBound()
	{
		return bound;
	}

	public void setBound(boolean bound)
	{
		this.bound = bound;
	}

	public TransmitterType getTransmitterType()
	{
		return transmitterType;
	}

	public void setTransmitterType(TransmitterType transmitterType)
	{
		this.transmitterType = transmitterType;
	}

	public Switch[] getLogicalSwitch()
	{
		return logicalSwitch;
	}

	public void setLogicalSwitch(Switch[] logicalSwitch)
	{
		this.logicalSwitch = logicalSwitch;
	}

	public Clock[] getClock()
	{
		return clock;
	}

	public void setClock(Clock[] clock)
	{
		this.clock = clock;
	}

	/**
	 * Returns the stored array itself, so changes to its elements show up in the model.
	 */
	public Channel[] getChannel()
	{
		return channel;
	}

	public void setChannel(Channel[] channel)
	{
		this.channel = channel;
	}

	public ChannelMapping[] getChannelMapping()
	{
		return channelMapping;
	}

	public void setChannelMapping(ChannelMapping[] channelMapping)
	{
		this.channelMapping = channelMapping;
	}

	public Receiver[] getReceiver()
	{
		return receiver;
	}

	public void setReceiver(Receiver[] receiver)
	{
		this.receiver = receiver;
	}

	public Phase[] getPhase()
	{
		return phase;
	}

	public void setPhase(Phase[] phase)
	{
		this.phase = phase;
	}

	public StickMode getStickMode()
	{
		return stickMode;
	}

	public void setStickMode(StickMode stickMode)
	{
		this.stickMode = stickMode;
	}

	public ThrottleSettings getThrottleSettings()
	{
		return throttleSettings;
	}

	public void setThrottleSettings(ThrottleSettings throttleSettings)
	{
		this.throttleSettings = throttleSettings;
	}

	public FreeMixer[] getFreeMixer()
	{
		return freeMixer;
	}

	public void setFreeMixer(FreeMixer[] freeMixer)
	{
		this.freeMixer = freeMixer;
	}

	public Telemetry getTelemetry()
	{
		return telemetry;
	}

	public void setTelemetry(Telemetry telemetry)
	{
		this.telemetry = telemetry;
	}

	public Switch[] getSwitch()
	{
		return sw;
	}

	public void setSwitch(Switch[] sw)
	{
		this.sw = sw;
	}

	public double getFailSafeDelay()
	{
		return failSafeDelay;
	}

	public void setFailSafeDelay(double failSafeDelay)
	{
		this.failSafeDelay = failSafeDelay;
	}

	public boolean isFailSafeSettingCheck()
	{
		return failSafeSettingCheck;
	}

	public void setFailSafeSettingCheck(boolean failSafeSettingCheck)
	{
		this.failSafeSettingCheck = failSafeSettingCheck;
	}

	public TrainerConfig getTrainerConfig()
	{
		return trainerConfig;
	}

	public void setTrainerConfig(TrainerConfig trainerConfig)
	{
		this.trainerConfig = trainerConfig;
	}

	/**
	 * Not stored in a field: each subclass fixes its type here, and ShowModel prints it after the
	 * model name.
	 */
	public abstract ModelType getModelType();
}
