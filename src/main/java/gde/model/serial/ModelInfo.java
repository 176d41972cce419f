/*
 * Immutable record of one model slot as a transmitter lists it: slot number, name, model type,
 * transmitter type and receiver type. unknown1, unknown2 and unknown3 are stored but have no
 * getters. All fields are final and set once in the constructor, and nothing is validated.
 */
package gde.model.serial;

import gde.model.enums.ModelType;
import gde.model.enums.ReceiverType;
import gde.model.enums.TransmitterType;

/**
 * A model slot of a transmitter, as listed by the transmitter
 */
public class ModelInfo {
	private final int modelNumber;
	private final String modelName;
	private final Object unknown1;
	private final ModelType modelType;
	private final TransmitterType transmitterType;
	/**
	 * Can hold null, for instance the null that ReceiverType.forId returns for an id that no
	 * receiver type carries.
	 */
	private final ReceiverType receiverType;
	private final int unknown2;
	private final int unknown3;

	public ModelInfo(int modelNumber, String modelName, Object unknown1, ModelType modelType, TransmitterType transmitterType,
			ReceiverType receiverType, int unknown2, int unknown3)
	{
		this.modelNumber = modelNumber;
		this.modelName = modelName;
		this.unknown1 = unknown1;
		this.modelType = modelType;
		this.transmitterType = transmitterType;
		this.receiverType = receiverType;
		this.unknown2 = unknown2;
		this.unknown3 = unknown3;
	}

	public int getModelNumber()
	{
		return modelNumber;
	}

	public String getModelName()
	{
		return modelName;
	}

	public ModelType getModelType()
	{
		return modelType;
	}

	public TransmitterType getTransmitterType()
	{
		return transmitterType;
	}

	public ReceiverType getReceiverType()
	{
		return receiverType;
	}
}
