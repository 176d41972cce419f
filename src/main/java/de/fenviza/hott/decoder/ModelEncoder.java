/*
 * Writes a model's settings into a binary memory image. writeSettings is the entry point: it opens
 * a section, writes a series of blocks that each start with writer.reset() and close with
 * endSection(), then calls the trim, switch, fail-safe, trainer and sensor writers in a fixed
 * order and pads the rest. All these methods share the inherited writer and model. Where a field
 * does not apply to the model type, a plain int write pads the same number of bytes, so later
 * offsets stay the same. Enum codes are the positions of values in the Mx16ModelReader tables.
 */
package de.fenviza.hott.decoder;

import gde.model.Channel;
import gde.model.ChannelMapping;
import gde.model.Clock;
import gde.model.Control;
import gde.model.Curve;
import gde.model.CurvePoint;
import gde.model.FreeMixer;
import gde.model.HoTTException;
import gde.model.LinearMixer;
import gde.model.Phase;
import gde.model.Switch;
import gde.model.TrainerConfig;
import gde.model.enums.ModelType;
import gde.model.enums.PhaseType;
import gde.model.enums.SensorType;
import gde.model.enums.SwitchAssignment;
import gde.model.helicopter.HelicopterMixer;
import gde.model.helicopter.HelicopterModel;
import gde.model.helicopter.HelicopterPhase;
import gde.model.helicopter.HelicopterTrim;
import gde.model.helicopter.SwashplateMix;
import gde.model.winged.WingedModel;
import gde.model.winged.WingedPhase;
import gde.model.winged.WingedTrim;

import java.io.IOException;

class ModelEncoder extends EncoderBase {
	/**
	 * Writes a curve in two runs: first every point's enabled flag, then every point's value
	 * narrowed to a byte. Flags and values are never interleaved, and a value outside -128..127
	 * wraps on the cast.
	 */
	private void writeCurve(Curve curve) throws IOException {
		for (final CurvePoint point : curve.getPoint()) {
			writer.write(point.isEnabled());
		}

		for (final CurvePoint point : curve.getPoint()) {
			writer.write((byte) point.getValue());
		}
	}

	/**
	 * Only non-virtual channels are written, in two runs: all fail-safe mode codes first, then all
	 * positions as words.
	 */
	private void writeFailSafe() throws IOException {
		writer.reset();
		for (final Channel channel : model.getChannel()) {
			if (!channel.isVirtual()) {
				writer.writeUnsigned(getFailSafeModeCode(channel.getFailSafeMode()));
			}
		}
		for (final Channel channel : model.getChannel()) {
			if (!channel.isVirtual()) {
				// The position is scaled by 8 and offset by 0xbb8 (3000). For example, position 10
				// gives 3080 and -10 gives 2920.
				writer.writeWord((channel.getFailSafePosition() << 3) + 0xbb8);
			}
		}
		writer.write(2);
		// The delay is stored as four times its value minus one, so a delay of 1 gives 3 and 2
		// gives 7. The int cast truncates any fraction left after the multiplication.
		writer.writeUnsigned((int) (model.getFailSafeDelay() * 4 - 1));
		writer.write(model.isFailSafeSettingCheck());
		endSection();
	}

	/**
	 * Writes the telemetry block first. It then writes the current-sensor block, and the
	 * sensor-page block only when a sensor is selected.
	 */
	private void writeSensors() throws IOException {
		writer.reset();

		writer.writeUnsigned(model.getTelemetry().getVoiceDelay());

		// Each selected sensor sets its own bit. A duplicate sets the same bit again, and types
		// not listed add nothing. For example, Receiver plus Vario gives 0b00001001 = 9.
		int activeSensors = 0;
		for (final SensorType sensor : model.getTelemetry().getSelectedSensor()) {
			switch (sensor) {
			case ElectricAirModule:
				activeSensors |= 0b00000100;
				break;
			case GeneralAirModule:
				activeSensors |= 0b00000010;
				break;
			case GPS:
				activeSensors |= 0b00010000;
				break;
			case Receiver:
				activeSensors |= 0b00000001;
				break;
			case Vario:
				activeSensors |= 0b00001000;
				break;
			default:
				break;
			}
		}

		writer.writeUnsigned(activeSensors);
		writer.write(0x02);
		writer.write(0x04);
		writer.write(0x04);
		writer.write(0x04);
		writer.write(0x04);
		endSection();

		// Sensorverwaltung speichern
		writer.reset();
		final SensorType currentSensor = model.getTelemetry().getCurrentSensor();
		// With no current sensor, a 0xff byte fills the sensor slot and no sensor-page block is
		// written.
		if (currentSensor == SensorType.None) {
			writer.write((byte) 0xff);
			writer.write(0x05);
		} else {
			writer.writeUnsigned(getSensorTypeCode(currentSensor));
			endSection();

			// Sensorseite speichern
			writer.reset();
			writer.writeUnsigned(model.getTelemetry().getCurrentSensorPage());
			endSection();
		}
	}

	/**
	 * Switch records go out in a fixed slot order: voice repeat, voice trigger, clock, phases 2 to
	 * 4, throttle cut-off, trainer, three dual rates, eleven wing mixers, three free mixers, five
	 * input controls, then vario tone. Moving any call shifts every later slot.
	 */
	private void writeSwitches() throws IOException {
		// Schalterzuweisungen speichern
		writer.reset();

		writeSwitch(model.getTelemetry().getVoiceRepeat());
		writeSwitch(model.getTelemetry().getVoiceTrigger());
		writeSwitch(model.getClock()[0].getSwitch());
		// Phases 2 to 4 are read by index, so the model needs at least five phases.
		writeSwitch(model.getPhase()[2].getPhaseSwitch());
		writeSwitch(model.getPhase()[3].getPhaseSwitch());
		writeSwitch(model.getPhase()[4].getPhaseSwitch());
		writeSwitch(model.getThrottleSettings().getThrottleCutOf().getSwitch());
		writeSwitch(model.getTrainerConfig().getTrainerSwitch());

		for (int i = 0; i < 3; i++) {
			writeSwitch(model.getPhase()[0].getDualRateExpo()[i].getDualRate().getSwitch());
		}

		if (model.getModelType() == ModelType.Winged) {
			for (int i = 0; i < 11; i++) {
				writeSwitch(((WingedPhase) model.getPhase()[0]).getWingMixer()[i].getSwitch());
			}
		} else {
			// Models that are not winged fill the eleven wing-mixer slots with one unassigned
			// switch of direction 0, which keeps the slot count unchanged.
			final Switch sw = new Switch();
			sw.setDirection(0);
			sw.setAssignment(SwitchAssignment.Unassigned);

			for (int i = 0; i < 11; i++) {
				writeSwitch(sw);
			}
		}

		writeSwitch(model.getFreeMixer()[0].getSwitch());
		writeSwitch(model.getFreeMixer()[1].getSwitch());
		writeSwitch(model.getFreeMixer()[2].getSwitch());
		writeSwitch(model.getPhase()[0].getControl()[0].getInputControl());
		writeSwitch(model.getPhase()[0].getControl()[1].getInputControl());
		writeSwitch(model.getPhase()[0].getControl()[2].getInputControl());
		writeSwitch(model.getPhase()[0].getControl()[3].getInputControl());
		writeSwitch(model.getPhase()[0].getControl()[4].getInputControl());
		// Only memory version 1001 stores a vario-tone switch; every other version pads two bytes
		// instead.
		if (model.getMemoryVersion() == 1001) {
			writeSwitch(model.getTelemetry().getVarioTone());
		} else {
			writer.write(2);
		}
		endSection();
	}

	private void writeTrainer() throws IOException {
		// Lehrerverwaltung speichern
		writer.reset();

		final TrainerConfig trainerConfig = model.getTrainerConfig();

		for (final Channel channel : model.getChannel()) {
			if (!channel.isVirtual()) {
				// Pupil writes 0 and Trainer writes 1. Any other mode writes nothing, so this
				// run's length depends on the channels' trainer modes.
				switch (channel.getTrainerMode()) {
				case Pupil:
					writer.writeUnsigned(0);
					break;
				case Trainer:
					writer.writeUnsigned(1);
					break;
				default:
					break;
				}
			}
		}

		writer.write(trainerConfig.isWireless());

		// Lehrer- und Schueler-ID speichern
		encode(trainerConfig.getTrainerId());
		encode(trainerConfig.getPupilId());
		endSection();
	}

	/**
	 * Writes three stick-trim bytes for each non-global phase, followed by the throttle trim and
	 * the last idle position.
	 */
	private void writeTrims() throws IOException {
		// Trimmverwaltung
		writer.reset();

		Phase phase;
		for (int i = 0; i < model.getPhase().length; i++) {
			phase = model.getPhase()[i];
			if (phase.getPhaseType() != PhaseType.Global) {
				// The helicopter order is nick, tail, roll and the winged order is elevator,
				// rudder, aileron. Any other model type pads three bytes.
				switch (model.getModelType()) {
				case Helicopter:
					final HelicopterTrim helicopterTrim = ((HelicopterPhase) phase).getHelicopterTrim();
					writer.write((byte) helicopterTrim.getNickStickTrim());
					writer.write((byte) helicopterTrim.getTailStickTrim());
					writer.write((byte) helicopterTrim.getRollStickTrim());
					break;
				case Winged:
					final WingedTrim wingTrim = ((WingedPhase) phase).getWingTrim();
					writer.write((byte) wingTrim.getElevatorStickTrim());
					writer.write((byte) wingTrim.getRudderStickTrim());
					writer.write((byte) wingTrim.getAileronStickTrim());
					break;
				default:
					writer.write(3);
					break;
				}
			}
		}

		// Trimmverwaltung Gas speichern
		writer.write((byte) model.getThrottleSettings().getThrottleTrim());
		writer.write((byte) model.getThrottleSettings().getThrottleLastIdlePosition());
		endSection();
	}

	/**
	 * A switch code is the position of the assignment in the Mx16ModelReader switch table.
	 */
	@Override
	protected final int getSwitchCode(SwitchAssignment switchAssignment) {
		return indexOf(Mx16ModelReader.switchAssignments, switchAssignment);
	}

	/**
	 * Every block is padded to the same size across model types, so the order of these blocks and
	 * the helper calls at the end fixes each block's offset.
	 */
	@Override
	protected void writeSettings() throws IOException {
		beginSection();

		// Modellverwaltung speichern
		writer.reset();
		// Only the first clock is stored: minutes as a word and seconds as one unsigned value.
		final Clock clock = model.getClock()[0];
		writer.writeWord(clock.getMinutes());
		writer.writeUnsigned(clock.getSeconds());

		// Modellverwaltung speichern Teil 1
		for (final ChannelMapping cm : model.getChannelMapping()) {
			writer.writeUnsigned(cm.getInputChannel());
		}

		// Models that are not helicopters get write(1), one filler byte in place of the swashplate
		// code. The later one-byte pads work the same way.
		if (model.getModelType() == ModelType.Helicopter) {
			writer.writeUnsigned(encode(((HelicopterModel) model).getSwashplateType()));
		} else {
			writer.write(1);
		}

		if (model.getModelType() == ModelType.Helicopter) {
			writer.writeUnsigned(encode(((HelicopterModel) model).getRotorDirection()));
		} else {
			writer.write(1);
		}

		if (model.getModelType() == ModelType.Helicopter) {
			writer.writeUnsigned(encode(((HelicopterModel) model).getPitchMin()));
		} else {
			writer.write(1);
		}

		// Helicopters store the types of phases 2 and 3; other models pad the same two bytes.
		if (model.getModelType() == ModelType.Helicopter) {
			for (int i = 2; i < 4; i++) {
				writer.writeUnsigned(getPhaseTypeCode(model.getPhase()[i].getPhaseType(), ModelType.Helicopter));
			}
		} else {
			writer.write(2);
		}

		// Modellverwaltung Flaechen speichern
		if (model.getModelType() == ModelType.Winged) {
			writer.writeUnsigned(encode(((WingedModel) model).getMotorOnC1Type()));
		} else {
			writer.write(1);
		}

		if (model.getModelType() == ModelType.Winged) {
			writer.writeUnsigned(encode(((WingedModel) model).getTailType()));
		} else {
			writer.write(1);
		}

		if (model.getModelType() == ModelType.Winged) {
			writer.writeUnsigned(indexOf(Mx16ModelReader.aileronFlapTypes, ((WingedModel) model).getAileronFlapType()));
		} else {
			writer.write(1);
		}

		// Winged models store three codes, for phases 2 to 4, which matches the write(3) pad in
		// the else branch.
		if (model.getModelType() == ModelType.Winged) {
			for (int i = 2; i < 5; i++) {
				writer.writeUnsigned(getPhaseTypeCode(model.getPhase()[i].getPhaseType(), ModelType.Winged));
			}
		} else {
			writer.write(3);
		}

		// Modellverwaltung RFID-Nummer speichern
		encode(model.getReceiver()[0].getRfid());

		// Steuermode speichern
		writer.writeUnsigned(encode(model.getStickMode()) + 1);

		// Gassperrposition speichern
		writer.write((short) model.getThrottleSettings().getThrottleCutOf().getPosition());
		// The threshold is scaled by 8 before it is narrowed to a short, so a threshold of 10 is
		// stored as 80.
		writer.write((short) (model.getThrottleSettings().getThrottleCutOf().getThreshold() << 3));

		if (model.getModelType() == ModelType.Winged) {
			writer.write(((WingedModel) model).isChannel8Delay());
		} else {
			writer.write(1);
		}
		endSection();

		// Control travel
		writer.reset();
		// Control travel comes from phase 0 only: all low travels first, then all high travels.
		Phase phase = model.getPhase()[0];
		for (final Control control : phase.getControl()) {
			writer.writeUnsigned(control.getTravelLow());
		}

		for (final Control control : phase.getControl()) {
			writer.writeUnsigned(control.getTravelHigh());
		}
		endSection();

		// Dual Rate / Exponential
		writer.reset();
		// Each non-global phase adds 12 bytes: three dual-rate value pairs, then three expo pairs.
		for (int i = 0; i < model.getPhase().length; i++) {
			phase = model.getPhase()[i];
			if (phase.getPhaseType() != PhaseType.Global) {
				for (int j = 0; j < 3; j++) {
					writer.write((byte) phase.getDualRateExpo()[j].getDualRate().getValues()[0]);
					writer.write((byte) phase.getDualRateExpo()[j].getDualRate().getValues()[1]);
				}
				for (int j = 0; j < 3; j++) {
					writer.write((byte) phase.getDualRateExpo()[j].getExpo().getValues()[0]);
					writer.write((byte) phase.getDualRateExpo()[j].getExpo().getValues()[1]);
				}
			}
		}
		endSection();

		// Mischer - Zusatzfunktionen speichern
		writer.reset();

		// Every free mixer is cast to LinearMixer, so any other subtype throws ClassCastException.
		// Channel numbers are strings parsed with Integer.parseInt, which throws on non-numeric
		// text.
		for (final FreeMixer freeMixer : model.getFreeMixer()) {
			writer.writeUnsigned(indexOf(Mx16ModelReader.mixerInputTypes, freeMixer.getInputType()));
			writer.writeUnsigned(Integer.parseInt(freeMixer.getFromChannel().getNumber()));
			writer.writeUnsigned(Integer.parseInt(freeMixer.getToChannel().getNumber()));
			writer.write(1);

			writer.write((short) ((LinearMixer) freeMixer).getTravelLow());
			writer.write((short) ((LinearMixer) freeMixer).getTravelHigh());
			writer.write((short) ((LinearMixer) freeMixer).getOffset());
		}
		endSection();

		// Wing mixers
		writer.reset();
		// Wing-mixer values come from phase 0: mixers 0 and 1 as bytes, mixers 2 to 11 as shorts.
		if (model.getModelType() == ModelType.Winged) {
			for (int i = 0; i < 2; i++) {
				writer.write((byte) ((WingedPhase) model.getPhase()[0]).getWingMixer()[i].getValue()[0]);
			}

			for (int i = 2; i < 12; i++) {
				writer.write((short) ((WingedPhase) model.getPhase()[0]).getWingMixer()[i].getValue()[0]);
			}

		} else {
			// The 22-byte pad matches the winged branch: 2 single bytes plus 10 two-byte shorts.
			writer.write(22);
		}
		endSection();

		// Helikoptermischer speichern
		writer.reset();
		// Phases 1 to 4 are each cast to HelicopterPhase; other model types pad 132 bytes instead.
		if (model.getModelType() == ModelType.Helicopter) {
			for (int i = 1; i < 5; i++) {
				final HelicopterPhase hp = (HelicopterPhase) model.getPhase()[i];
				final HelicopterMixer helicopterMixer = hp.getHelicopterMixer();

				writeCurve(helicopterMixer.getPitchCurve());

				final Curve throttleCurve = helicopterMixer.getThrottleCurve();
				for (final CurvePoint point : throttleCurve.getPoint()) {
					writer.write(point.isEnabled());
				}

				for (final CurvePoint point : throttleCurve.getPoint()) {
					// Throttle values are doubled and shifted by 100: 0 becomes -100, 50 becomes 0
					// and 100 becomes 100.
					writer.write((byte) ((point.getValue() << 1) - 100));
				}

				writeCurve(helicopterMixer.getTailCurve());

				writer.write((byte) hp.getGyroGain());
				writer.write((byte) hp.getChannel8Value());
				writer.writeUnsigned(helicopterMixer.getSwashplateLimit());
			}
		} else {
			writer.write(132);
		}
		endSection();

		// Non-virtual channel data is grouped by field, not by channel: all reverse flags, then
		// all centers, then all low travels, then all high travels.
		writer.reset();
		for (final Channel channel : model.getChannel()) {
			if (!channel.isVirtual()) {
				writer.write(channel.isReverse());
			}
		}

		for (final Channel channel : model.getChannel()) {
			if (!channel.isVirtual()) {
				writer.write((byte) channel.getCenter());
			}
		}

		for (final Channel channel : model.getChannel()) {
			if (!channel.isVirtual()) {
				writer.writeUnsigned(channel.getTravelLow());
			}
		}

		for (final Channel channel : model.getChannel()) {
			if (!channel.isVirtual()) {
				writer.writeUnsigned(channel.getTravelHigh());
			}
		}
		endSection();

		writer.reset();
		// Winged models write four bytes per non-global phase: the flap, aileron and elevator
		// phase trims plus one filler byte. Other model types pad 16 bytes.
		if (model.getModelType() == ModelType.Winged) {
			for (int i = 0; i < model.getPhase().length; i++) {
				phase = model.getPhase()[i];

				if (phase.getPhaseType() != PhaseType.Global) {
					final WingedTrim wingTrim = ((WingedPhase) phase).getWingTrim();
					writer.write((byte) wingTrim.getFlapPhaseTrim()[0]);
					writer.write((byte) wingTrim.getAileronPhaseTrim()[0]);
					writer.write((byte) wingTrim.getElevatorPhaseTrim());
					writer.write(1);
				}
			}
		} else {
			writer.write(16);
		}
		endSection();

		writer.reset();
		// The three swashplate mix bytes are written for helicopters only; other model types pad
		// the same three bytes.
		if (model.getModelType() == ModelType.Helicopter) {
			final SwashplateMix swashplateMix = ((HelicopterModel) model).getSwashplateMix();
			writer.write((byte) swashplateMix.getPitchMix());
			writer.write((byte) swashplateMix.getRollMix());
			writer.write((byte) swashplateMix.getNickMix());
		} else {
			writer.write(3);
		}
		endSection();

		// The order of these calls fixes where each block lands. Each helper resets the writer
		// itself and ends its own sections.
		writeTrims();
		writeSwitches();
		writeFailSafe();
		writeTrainer();
		writeSensors();

		// The rest of the 4096-byte memory block is filler.
		writer.write(0xe09);
	}

	/**
	 * Returns the phase type's index in the phase table for the given model type. Any model type
	 * other than winged or helicopter throws HoTTException.
	 */
	private int getPhaseTypeCode(PhaseType phaseType, ModelType modelType) throws HoTTException {
		switch (modelType) {
		case Winged:
			return indexOf(Mx16ModelReader.wingedPhaseTypes, phaseType);

		case Helicopter:
			return indexOf(Mx16ModelReader.helicopterPhaseTypes, phaseType);

		default:
			throw new HoTTException("InvalidModelType", modelType);
		}
	}
}
