package de.fenviza.hott.decoder;

import de.fenviza.hott.HoTTSerialPort;

import gde.mdl.messages.Messages;
import gde.model.BaseModel;
import gde.model.HoTTException;
import gde.model.Switch;
import gde.model.enums.FailSafeMode;
import gde.model.enums.ModelType;
import gde.model.enums.MotorOnC1Type;
import gde.model.enums.PitchMin;
import gde.model.enums.ReceiverType;
import gde.model.enums.RotorDirection;
import gde.model.enums.SensorType;
import gde.model.enums.StickMode;
import gde.model.enums.SwashplateType;
import gde.model.enums.SwitchAssignment;
import gde.model.enums.SwitchFunction;
import gde.model.enums.TailType;
import gde.model.enums.TransmitterType;
import gde.model.enums.Vendor;
import gde.model.helicopter.HelicopterModel;
import gde.model.serial.ModelInfo;
import gde.model.winged.WingedModel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/** Decoder for all mc/mx/mz transmitters */
public abstract class BaseDecoder extends DecoderDefaults {
	/** Character set used for all strings in a model file. */
	public final static Charset charset = Charset.forName("ISO-8859-1");

	/** Reader used while decoding the model */
	protected ByteReader reader;

	/** Collection of the model's switches. These are used for mapping */
	protected final List<Switch> switches = new ArrayList<Switch>();

	/**
	 * Load one of the model's stored in an *.mdl file.
	 * 
	 * @param modelFile
	 *          the *.mdl file
	 * @return a fully initialized and decoded model
	 * @throws IOException
	 */
	public static final BaseModel loadModel(File modelFile) throws IOException {
		InputStream inputStream = null;

		if (modelFile == null || !modelFile.exists()) {
			throw new HoTTException("FileNotFound", modelFile);
		}

		// Get file name
		final String fileName = modelFile.getName();

		// The extension check is case-sensitive, so ".MDL" is rejected.
		if (!fileName.endsWith(".mdl")) {
			throw new HoTTException("InvalidFileName", fileName);
		}

		ModelType modelType;
		// The first letter of the file name selects the model type: 'a' winged, 'h' helicopter.
		switch (fileName.charAt(0)) {
		case 'a':
			modelType = ModelType.Winged;
			break;
		case 'h':
			modelType = ModelType.Helicopter;
			break;
		default:
			throw new HoTTException("InvalidModelType", Character.valueOf(fileName.charAt(0)));
		}

		// Get the model name (filename without extension and leading
		// "a" or "h" character)
		final String modelName = fileName.substring(1, fileName.length() - 4);

		// Open input stream
		try {
			inputStream = new FileInputStream(modelFile);
			// The stream is closed in finally even when decoding throws.
			return decodeModel(modelType, modelName, inputStream);
		} finally {
			if (inputStream != null)
				inputStream.close();
		}
	}

	/**
	 * Load one of the model's stored on an active transmitter
	 * 
	 * @param port
	 *          the port where the transmitter is connected.
	 * @param slot
	 *          the model number (0 - 29) to load
	 * @return a fully initialized and decoded model
	 * @throws IOException
	 */
	public static BaseModel loadModelFromPort(HoTTSerialPort port, int slot) throws IOException {
		ByteArrayInputStream inputStream = null;

		try {
			final ModelInfo info = port.getModelInfo(slot);
			// Data size must match the decoder for this transmitter or decodeModel rejects it.
			final byte[] data = port.getModelData(info);
			inputStream = new ByteArrayInputStream(data);
			return decodeModel(info.getModelType(), info.getModelName(), inputStream);
		} finally {
			if (inputStream != null)
				inputStream.close();
		}
	}

	/**
	 * Decode the model stored in an inputStream.
	 * 
	 * @param modelType
	 *          The type of model to create. this is determined by the file name (.mdl)
	 * @param modelName
	 *          The model name (determined from the file name)
	 * @param inputStream
	 *          Input stream with the data read from an .mdl file.
	 * @return the fully decoded model object
	 * @throws IOException
	 */
	public static final BaseModel decodeModel(ModelType modelType, String modelName, InputStream inputStream) throws IOException {
		// Create the empty model
		BaseModel model;
		switch (modelType) {
		case Helicopter:
			model = new HelicopterModel();
			break;

		case Winged:
			model = new WingedModel();
			break;

		default:
			throw new HoTTException("InvalidModelType", modelType);
		}

		// Models loaded from a file or port always get number 0 here.
		model.setModelNumber(0);
		model.setModelName(modelName);

		// Establish a byte reader
		final ByteReader reader = new ByteReader(inputStream);
		// Find the model type
		final int typeId = (int) reader.readUnsignedInt();
		// The first four bytes of the data select the transmitter type and thus the decoder.
		final TransmitterType txType = TransmitterType.forProductCode(typeId);

		// Get HoTT decoder to decode data
		final BaseDecoder decoder = createDecoder(txType);

		// Check the total input size. It must be beginning by a 32 bits int giving
		// the transmitter type, and the available stream size must meet the decoded 
		// transmitter data size.
		if (inputStream.available() != decoder.getDataSize() - 4)
			throw new HoTTException("InvalidDataSize", decoder.getDataSize(), inputStream.available() + 4);
		
		// Connect the model to the decoder
		decoder.model = model;
		model.setVendor(Vendor.Graupner);

		// Create the model
		decoder.reader = new ByteReader(inputStream);
		decoder.decodeBody();

		return model;
	}

	/**
	 * Get the HoTT decoder object for the transmitter connected at the specified port.
	 * 
	 * @param port
	 *          the port where the transmitter is connected.
	 * @return a hott decoder object.
	 * @throws IOException
	 */
	public final static BaseDecoder getDecoder(HoTTSerialPort port) throws IOException {
		return createDecoder(port.getTransmitterType());
	}

	/**
	 * @param transmitterType
	 *          the transmitter type
	 * @return a hott decoder object.
	 */
	public final static BaseDecoder createDecoder(TransmitterType transmitterType) throws HoTTException {
		switch (transmitterType) {
		case mx12:
			return new GenericDecoder();
		case mx16:
			return new Mx16ModelReader();
		case mx20:
			return new Mx20Transmitter();
		case mz12:
			return new Mz12Decoder();
		case mz18:
			return new Mz18Decoder();
		case mz24:
			return new MZ24Decoder();
		case mc16:
			return new PlainTransmitterOne();
		case mc20:
			return new PlainTransmitterTwo();
		case mc32:
			return new DefaultTransmitter();
		default:
			throw new HoTTException("InvalidTransmitterType", transmitterType);
		}
	}

	public static long readTransmitterIdFromPort(HoTTSerialPort port) throws IOException {
		final byte[] result = port.readMemoryBlock(0x0000, 0x05);
		final ByteReader reader = new ByteReader(result);
		// The id is 40 bits: a 32-bit little part plus one high byte shifted by 32.
		return reader.readUnsignedInt() + ((long) reader.readUnsignedByte() << 32);
	}

	/**
	 * Implemented by the decoder subclasses to read their memory layout and fill the
	 * {@link #model} object.
	 */
	protected abstract void decodeBody() throws IOException;

	/**
	 * read transmitter id from model data
	 * 
	 * @return the transmitter id
	 * @throws IOException
	 */
	protected final long readTransmitterId() throws IOException {
		// Same 40-bit layout as readTransmitterIdFromPort, read from model data instead.
		return reader.readUnsignedInt() + ((long) reader.readUnsignedByte() << 32);
	}

	/**
	 * read the direction and a switch from model data and add the switch to the
	 * {@link #switches} list. The switch numbers are ascending and correspond to
	 * the index in the {@link #switches} list.
	 * 
	 * @param switchFunction
	 *          the switch function
	 * @param qualifiers
	 *          optional switch function parameters
	 * @return a new physical or virtual switch
	 */
	protected final Switch addSwitch(SwitchFunction switchFunction, Object... qualifiers) throws IOException {
		// The direction byte comes before the switch number in model data.
		final int direction = reader.readUnsignedByte();

		final Switch switchObj = createSwitch(switchFunction, qualifiers);

		// One-way switches always get direction 0, whatever was stored.
		if (switchObj.getAssignment().isUnidirectional())
			switchObj.setDirection(0); // no direction
		else
			switchObj.setDirection(direction);

		return switchObj;
	}

	/**
	 * read a switch from model data and add it to the {@link #switches} list. The
	 * switch numbers are ascending and correspond to the index in the
	 * {@link #switches} list.
	 * 
	 * @param switchFunction
	 *          the switch function
	 * @param qualifiers
	 *          optional switch function parameters
	 * @return a new physical or virtual switch
	 */
	protected final Switch createSwitch(SwitchFunction switchFunction, Object... qualifiers) throws IOException {
		final Switch switchObj = new Switch();
		switchObj.setFunction(switchFunction);
		switchObj.setQualifier(qualifiers);
		// The switch number equals its index in the list, so numbers run up in creation order.
		switchObj.setNumber(switches.size());
		switches.add(switchObj);

		final int number = reader.readUnsignedByte();

		// Value 0xff marks an unassigned switch and is never looked up.
		if (number == 0xff) {
			// Switch is unassigned
			switchObj.setAssignment(SwitchAssignment.Unassigned);
		} else {
			// Look up the assignment, unknown if there is none
			final SwitchAssignment switchAssignment = getSwitchAssignment(number);
			if (switchAssignment == null)
				switchObj.setAssignment(SwitchAssignment.Unknown);
			else
				switchObj.setAssignment(switchAssignment);
		}
		return switchObj;
	}

	/** read common part of model header. */
	protected final void readHeader() throws IOException {
		model.setAppVersion((int) reader.readUnsignedInt());
		model.setMemoryVersion((int) reader.readUnsignedInt());

		// Skips to the transmitter id at offset 0x100 of the header.
		reader.skip(0xf4);

		model.setTransmitterId(readTransmitterId());

		reader.skip(0x5b);

		final ReceiverType receiverType = ReceiverType.forId(reader.readByte());
		model.setReceiverType(receiverType);
		// A receiver id with no known type counts as not bound.
		model.setBound(receiverType != null);

		// Skips the rest of the header up to the first decoder-specific field.
		reader.skip(0xe9f);
	}

	/**
	 * get a basic list of the models stored on the transmitter.
	 * 
	 * @param port
	 *          the serial port
	 * @return an array of model infos
	 * @throws IOException
	 */
	public abstract ModelInfo[] getModelInfos(HoTTSerialPort port) throws IOException;

	/**
	 * @param port
	 *          the serial port
	 * @return an array of model names on this transmitter
	 * @throws IOException
	 */
	public abstract String[] getModelNames(HoTTSerialPort port) throws IOException;

	protected static FailSafeMode getFailSafeMode(int value) {
		// Raw values outside the table throw ArrayIndexOutOfBoundsException.
		return failSafeModes[value];
	}

	/** @return the expected decoded model data size */
	protected abstract int getDataSize();

	/**
	 * Read the raw data of one model from the transmitter.
	 */
	public abstract byte[] readModelData(HoTTSerialPort port, int slot) throws IOException;

	/**
	 * Build data for a model to be sent to the transmitter.
	 * 
	 * @param port
	 * @param modelInfo the ModelInfo of the model to build.
	 * @return the model data to be sent to the transmitter.
	 * @throws IOException
	 */
	public abstract byte[] buildModelData(HoTTSerialPort port, ModelInfo modelInfo) throws IOException;

	protected static MotorOnC1Type getMotorOnC1Type(int motorOnC1Type) {
		return motorOnC1Types[motorOnC1Type];
	}

	public abstract String getDisplayName(HoTTSerialPort port) throws IOException;

	protected static PitchMin getPitchMin(int value) {
		return pitchMins[value];
	}

	protected static RotorDirection getRotorDirection(int rotorDirection) {
		return rotorDirections[rotorDirection];
	}

	protected static SensorType getSensorType(int sensorType) {
		return sensorTypes[sensorType];
	}

	/**
	 * @param stickModeCode
	 * @return the enumerated stick mode from the numeric modelData value
	 */
	protected static StickMode getStickMode(int stickModeCode) {
		return stickModes[stickModeCode];
	}

	protected static SwashplateType getSwashplateType(int swashplateType) {
		return swashplateTypes[swashplateType];
	}

	protected abstract SwitchAssignment getSwitchAssignment(int switchNumber);

	protected static TailType getTailType(int tailType) {
		return tailTypes[tailType];
	}

	/**
	 * Verify Checksum and throw an exception or write a message on error.
	 * 
	 * @throws IOException
	 */
	protected final void verifyChecksum() throws IOException {
		// Position is taken before reading so the message reports where the checksum sits.
		final int start = reader.getPosition();
		final int expected = reader.readChecksum();
		// Computed from the bytes read so far, so this must be called exactly at the stored
		// checksum.
		final int computed = reader.getChecksum();
		if (computed != expected) {
			final String message = Messages.getString("BaseDecoder.InvalidChecksum", start, expected, computed, model.getModelName(), //$NON-NLS-1$
					model.getTransmitterType());
			// With the preference off a mismatch is only printed and decoding continues.
			if (verifyChecksum)
				throw new HoTTException(message);
			else
				System.err.println(message);
		}
	}
}
