/*
 * Immutable record of what a transmitter reports about itself: its type, app and memory versions,
 * and RF id, all set once by the constructor.
 */
package gde.model.serial;

import gde.model.enums.TransmitterType;

/**
 * Type, versions and RF id of a connected transmitter
 */
public class TxInfo {
	private final TransmitterType transmitterType;
	private final int appVersion;
	private final int memoryVersion;
	/**
	 * HoTTSerialPortTest expects memory bytes 05 04 03 02 01 to come back here as 0x0102030405.
	 */
	private final long rfId;

	public TxInfo(TransmitterType transmitterType, int appVersion, int memoryVersion, long rfId)
	{
		this.transmitterType = transmitterType;
		this.appVersion = appVersion;
		this.memoryVersion = memoryVersion;
		this.rfId = rfId;
	}

	public TransmitterType getTransmitterType()
	{
		return transmitterType;
	}

	public int getAppVersion()
	{
		return appVersion;
	}

	public int getMemoryVersion()
	{
		return memoryVersion;
	}

	public long getRfId()
	{
		return rfId;
	}
}
