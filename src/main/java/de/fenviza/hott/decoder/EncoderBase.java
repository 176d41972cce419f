package de.fenviza.hott.decoder;

import gde.model.BaseModel;
import gde.model.Switch;
import gde.model.enums.FailSafeMode;
import gde.model.enums.MotorOnC1Type;
import gde.model.enums.PitchMin;
import gde.model.enums.RotorDirection;
import gde.model.enums.SensorType;
import gde.model.enums.StickMode;
import gde.model.enums.SwashplateType;
import gde.model.enums.SwitchAssignment;
import gde.model.enums.TailType;

import java.io.IOException;

/**
 * Encodes a model into the memory block the transmitter keeps for it. The codes are the indexes
 * in the decoders' tables.
 */
abstract class EncoderBase extends DecoderDefaults {
	/**
	 * Null until beginSection, so writeSettings must call that before writing anything.
	 */
	protected ByteWriter writer;

	/**
	 * @return the model's memory block, the part of a model file from offset 0x1000
	 */
	public final byte[] encodeModel(BaseModel model) throws IOException {
		// Set first, because writeSettings reads the model from this field.
		this.model = model;
		writeSettings();
		return writer.toByteArray();
	}

	/** @return the code of the switch assignment, or -1 where it has none */
	protected abstract int getSwitchCode(SwitchAssignment switchAssignment);

	protected abstract void writeSettings() throws IOException;

	/** Start the memory block with a fresh writer. */
	protected void beginSection() {
		// A fresh writer drops earlier output, so encodeModel returns only the bytes written since
		// the last beginSection.
		writer = new ByteWriter();
	}

	/** Write the checksum of the current section. */
	protected void endSection() {
		// The checksum word is itself added to the running sum. This matters only if more is
		// written after it in the same section.
		writer.writeWord(writer.getChecksum());
	}

	/** Write the direction and the code of a switch, the mirror of BaseDecoder.addSwitch. */
	protected void writeSwitch(Switch sw) {
		writer.writeUnsigned(sw.getDirection());
		final int code = getSwitchCode(sw.getAssignment());
		// An assignment without a code is written as 0xff.
		writer.writeUnsigned(code < 0 ? 0xff : code);
	}

	/** Write a 40-bit id, the mirror of BaseDecoder.readTransmitterId. */
	protected void encode(long id) throws IOException {
		// Low 32 bits first, then bits 32 to 39: id 0x123456789A is written as 9A 78 56 34 12.
		// Bits above 39 are dropped.
		writer.writeInt((int) id);
		writer.writeUnsigned((int) (id >> 32));
	}

	protected int encode(SwashplateType swashplateType) {
		// Codes are table indexes, so the order of the decoders' tables fixes the written values.
		return indexOf(swashplateTypes, swashplateType);
	}

	protected int encode(RotorDirection rotorDirection) {
		return indexOf(rotorDirections, rotorDirection);
	}

	protected int encode(PitchMin pitchMin) {
		return indexOf(pitchMins, pitchMin);
	}

	protected int encode(MotorOnC1Type motorOnC1Type) {
		return indexOf(motorOnC1Types, motorOnC1Type);
	}

	protected int encode(TailType tailType) {
		return indexOf(tailTypes, tailType);
	}

	protected int encode(StickMode stickMode) {
		return indexOf(stickModes, stickMode);
	}

	protected int getFailSafeModeCode(FailSafeMode mode) {
		return indexOf(failSafeModes, mode);
	}

	protected int getSensorTypeCode(SensorType sensorType) {
		return indexOf(sensorTypes, sensorType);
	}
}
