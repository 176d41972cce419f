/*
 * Shared lookup tables turn raw numbers from model data into enum values. The getters in
 * BaseDecoder index these arrays directly, so a code past the end of its table throws
 * ArrayIndexOutOfBoundsException rather than returning a default. The model field is the one
 * instance state: decodeModel assigns it before calling decodeBody.
 */
package de.fenviza.hott.decoder;

import gde.model.BaseModel;
import gde.model.enums.FailSafeMode;
import gde.model.enums.MotorOnC1Type;
import gde.model.enums.PitchMin;
import gde.model.enums.RotorDirection;
import gde.model.enums.SensorType;
import gde.model.enums.StickMode;
import gde.model.enums.SwashplateType;
import gde.model.enums.TailType;

import java.util.Objects;
import java.util.prefs.Preferences;

/** Lookup tables and settings shared by the decoders */
public abstract class DecoderDefaults {
	/**
	 * Position in the array is the stored code: 0 is Undefined, 1 is Position, 2 is Hold.
	 */
	protected static final FailSafeMode[] failSafeModes = new FailSafeMode[] { FailSafeMode.Undefined, FailSafeMode.Position, FailSafeMode.Hold };

	protected static final MotorOnC1Type[] motorOnC1Types = new MotorOnC1Type[] {
			// Decoder values
			MotorOnC1Type.Idle_Front, // 0
			MotorOnC1Type.Idle_Rear, // 1
			MotorOnC1Type.None, // 2
			MotorOnC1Type.None_Inv // 3
	};

	protected static final PitchMin[] pitchMins = new PitchMin[] { PitchMin.Front, PitchMin.Rear };

	protected static final RotorDirection[] rotorDirections = new RotorDirection[] { RotorDirection.Left, RotorDirection.Right };

	protected static final SensorType[] sensorTypes = new SensorType[] { SensorType.Receiver, SensorType.GeneralAirModule,
			SensorType.ElectricAirModule, SensorType.Vario, SensorType.GPS, SensorType.ESC };

	protected static final StickMode[] stickModes = new StickMode[] { StickMode.Mode1, StickMode.Mode2, StickMode.Mode3, StickMode.Mode4 };

	protected static final SwashplateType[] swashplateTypes = new SwashplateType[] { SwashplateType.OneServo, SwashplateType.TwoServo,
			SwashplateType.ThreeServoRoll, SwashplateType.ThreeServo140, SwashplateType.ThreeServoNick, SwashplateType.FourServo };

	protected static final TailType[] tailTypes = new TailType[] { TailType.Normal, TailType.VTail, TailType.Delta, TailType.TwoElevators };

	/**
	 * Read once, when the class is loaded, from the user preferences node of the BaseDecoder
	 * package, and defaults to true. When it is false, a checksum mismatch is printed instead of
	 * thrown.
	 */
	protected static final boolean verifyChecksum = Preferences.userNodeForPackage(BaseDecoder.class).getBoolean("verifyChecksum", true);

	/**
	 * Set by decodeModel just before decodeBody runs, so subclasses fill it in place.
	 */
	protected BaseModel model;

	/** @return the index of the first element equal to value, -1 where none is */
	protected static <T> int indexOf(T[] values, T value) {
		for (int i = 0; i < values.length; i++) {
			// Objects.equals lets a null value match a null entry; indexOf(stickModes,
			// StickMode.Mode3) gives 2, the inverse of getStickMode(2).
			if (Objects.equals(values[i], value))
				return i;
		}
		return -1;
	}
}
