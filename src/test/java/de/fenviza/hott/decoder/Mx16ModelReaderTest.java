/*
 * Decodes mx-16 model images built by Mx16File and checks the resulting model objects field by
 * field. Each test writes the bytes into a JUnit temporary folder and loads them through
 * BaseDecoder.loadModel, so the file-name, size and checksum checks run before decoding, as they
 * do for a real file. Building with false yields the winged "Glider" image and with true the
 * helicopter "Heli" image. A separate test drives Mx16ModelReader.createSwitch directly through a
 * hand-set ByteReader to check how raw switch codes map to assignments.
 */
package de.fenviza.hott.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gde.model.BaseModel;
import gde.model.Channel;
import gde.model.Curve;
import gde.model.HoTTException;
import gde.model.LinearMixer;
import gde.model.Phase;
import gde.model.Switch;
import gde.model.enums.AileronFlapType;
import gde.model.enums.ClockMode;
import gde.model.enums.FailSafeMode;
import gde.model.enums.Function;
import gde.model.enums.MixerInputType;
import gde.model.enums.ModelType;
import gde.model.enums.MotorOnC1Type;
import gde.model.enums.PhaseType;
import gde.model.enums.PitchMin;
import gde.model.enums.ReceiverType;
import gde.model.enums.RotorDirection;
import gde.model.enums.SensorType;
import gde.model.enums.StickMode;
import gde.model.enums.SwashplateType;
import gde.model.enums.SwitchAssignment;
import gde.model.enums.SwitchFunction;
import gde.model.enums.TailType;
import gde.model.enums.TrainerMode;
import gde.model.enums.TransmitterType;
import gde.model.enums.Vendor;
import gde.model.helicopter.HelicopterModel;
import gde.model.helicopter.HelicopterPhase;
import gde.model.winged.WingedModel;
import gde.model.winged.WingedPhase;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Mx16ModelReaderTest {
	/**
	 * The rule creates a fresh folder before each test and deletes it afterwards, so files written
	 * by one test never reach another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the image under the given name in the temporary folder and decodes it from there. The
	 * name matters: the rejection test shows that the loader checks its first letter and its
	 * extension.
	 */
	private BaseModel load(String fileName, byte[] data) throws IOException {
		return BaseDecoder.loadModel(Mx16File.write(folder.getRoot(), fileName, data));
	}

	/**
	 * Compares the four parts of a decoded switch. The qualifier is varargs, so a call without one
	 * expects an empty array, and a null qualifier would fail that comparison.
	 */
	private static void assertSwitch(Switch sw, SwitchFunction function, SwitchAssignment assignment, int direction, Object... qualifier) {
		assertEquals(function, sw.getFunction());
		assertEquals(assignment, sw.getAssignment());
		assertEquals(direction, sw.getDirection());
		assertArrayEquals(qualifier, sw.getQualifier());
	}

	@Test
	public void decodesWingedModel() throws IOException {
		// The cast itself checks that a file whose name starts with 'a' decodes to a WingedModel.
		final WingedModel model = (WingedModel) load("aGlider.mdl", Mx16File.build(false));

		assertEquals("Glider", model.getModelName());
		assertEquals(ModelType.Winged, model.getModelType());
		assertEquals(Vendor.Graupner, model.getVendor());
		assertEquals(TransmitterType.mx16, model.getTransmitterType());
		assertEquals(0x0203, model.getAppVersion());
		assertEquals(1001, model.getMemoryVersion());
		assertEquals(Mx16File.TX_ID, model.getTransmitterId());
		assertEquals(ReceiverType.GR16, model.getReceiverType());
		assertTrue(model.isBound());
		// The receiver RF id is a five-byte value, so it is compared as a long.
		assertEquals(0x0a_0b0c_0d0eL, model.getReceiver()[0].getRfid());
		assertTrue(model.getReceiver()[0].isBound());

		assertEquals(330, model.getClock()[0].getValue());
		assertEquals(ClockMode.CountDown, model.getClock()[0].getMode());
		assertEquals(StickMode.Mode2, model.getStickMode());
		assertEquals(-100, model.getThrottleSettings().getThrottleCutOf().getPosition());
		assertEquals(100, model.getThrottleSettings().getThrottleCutOf().getThreshold());
		assertTrue(model.isChannel8Delay());
		assertEquals(MotorOnC1Type.Idle_Rear, model.getMotorOnC1Type());
		assertEquals(TailType.TwoElevators, model.getTailType());
		assertEquals(AileronFlapType.TwoAilTwoFlap, model.getAileronFlapType());

		// mapping and channels
		assertEquals(1, model.getChannelMapping()[0].getInputChannel());
		// The first two mapping entries point at each other's input: entry 0 takes input 1 and
		// entry 1 takes input 0.
		assertEquals(0, model.getChannelMapping()[1].getInputChannel());
		final Channel[] channels = model.getChannel();
		// Ten channels come back: the eight with functions checked below plus two virtual ones at
		// indexes 8 and 9.
		assertEquals(10, channels.length);
		assertTrue(channels[8].isVirtual() && channels[9].isVirtual());
		// The channel number is a string and is not simply the index plus one: the virtual channel
		// at index 9 is numbered "9".
		assertEquals("9", channels[9].getNumber());
		final Function[] functions = { Function.Throttle, Function.Aileron, Function.Elevator, Function.Rudder, Function.Aileron, Function.Flap,
				Function.Flap, Function.Elevator };
		for (int i = 0; i < 8; i++)
			assertEquals(functions[i], channels[i].getFunction());
		// Only three reverse flags are sampled: channels 0 and 3 are set and channel 1 is clear.
		assertTrue(channels[0].isReverse() && channels[3].isReverse() && !channels[1].isReverse());
		assertEquals(-5, channels[0].getCenter());
		assertEquals(10, channels[7].getCenter());
		assertEquals(120, channels[7].getTravelLow());
		assertEquals(90, channels[6].getTravelHigh());
		// Fail-safe mode and position decode separately, so channel 2 is Hold yet still carries a
		// position of -100.
		assertEquals(FailSafeMode.Hold, channels[2].getFailSafeMode());
		assertEquals(FailSafeMode.Position, channels[1].getFailSafeMode());
		assertEquals(100, channels[1].getFailSafePosition());
		assertEquals(-100, channels[2].getFailSafePosition());
		assertEquals(1, channels[3].getFailSafePosition());
		// A delta of 0 requires the decoded delay to be exactly 1.0.
		assertEquals(1.0, model.getFailSafeDelay(), 0);
		assertTrue(model.isFailSafeSettingCheck());
		assertEquals(TrainerMode.Pupil, channels[0].getTrainerMode());
		assertEquals(TrainerMode.Trainer, channels[1].getTrainerMode());

		// phases
		final Phase[] phases = model.getPhase();
		final PhaseType[] types = { PhaseType.Global, PhaseType.Normal, PhaseType.Thermal, PhaseType.Distance, PhaseType.Landing };
		for (int i = 0; i < 5; i++) {
			assertEquals(types[i], phases[i].getPhaseType());
			// Each phase name must equal the toString of its phase type, so renaming a PhaseType
			// constant changes the expected name.
			assertEquals(types[i].toString(), phases[i].getPhaseName());
		}
		assertEquals(104, phases[0].getControl()[4].getTravelLow());
		assertEquals(110, phases[0].getControl()[0].getTravelHigh());
		// The global phase's dual rate decodes to two zeros while phase 2 holds 100 and 78, so
		// each phase's values come from its own data.
		assertArrayEquals(new int[2], phases[0].getDualRateExpo()[0].getDualRate().getValues());
		assertArrayEquals(new int[] { 100, 78 }, phases[2].getDualRateExpo()[0].getDualRate().getValues());
		assertArrayEquals(new int[] { -40, 10 }, phases[4].getDualRateExpo()[0].getExpo().getValues());
		assertEquals(Function.Rudder, phases[1].getDualRateExpo()[2].getExpo().getFunction());
		final WingedPhase phase3 = (WingedPhase) phases[3];
		// The flap and aileron phase trims come back as one-element arrays, and the other trims as
		// single ints.
		assertArrayEquals(new int[] { 3 }, phase3.getWingTrim().getFlapPhaseTrim());
		assertArrayEquals(new int[] { -3 }, phase3.getWingTrim().getAileronPhaseTrim());
		assertEquals(6, phase3.getWingTrim().getElevatorPhaseTrim());
		assertEquals(3, phase3.getWingTrim().getElevatorStickTrim());
		assertEquals(13, phase3.getWingTrim().getRudderStickTrim());
		assertEquals(-3, phase3.getWingTrim().getAileronStickTrim());
		assertEquals(7, model.getThrottleSettings().getThrottleTrim());
		assertEquals(-8, model.getThrottleSettings().getThrottleLastIdlePosition());

		// free and wing mixers
		final LinearMixer mixer = (LinearMixer) model.getFreeMixer()[1];
		assertEquals(MixerInputType.Trim, mixer.getInputType());
		// The mixer's endpoints are compared with entries of the decoded channel array, so the
		// decoder has to link the mixer to the model's channels.
		assertEquals(channels[1], mixer.getFromChannel());
		assertEquals(channels[2], mixer.getToChannel());
		assertEquals(-20, mixer.getTravelLow());
		assertEquals(31, mixer.getTravelHigh());
		assertEquals(5, mixer.getOffset());
		final WingedPhase global = (WingedPhase) phases[0];
		assertArrayEquals(new int[] { -20 }, global.getWingMixer()[1].getValue());
		// Wing mixer 11 has a value but no switch, and its missing switch decodes to null rather
		// than to an Unassigned switch.
		assertArrayEquals(new int[] { -100 }, global.getWingMixer()[11].getValue());
		assertEquals(SwitchAssignment.GB7, global.getWingMixer()[1].getSwitch().getAssignment());
		assertNull(global.getWingMixer()[11].getSwitch());

		// switches
		assertSwitch(model.getTelemetry().getVoiceTrigger(), SwitchFunction.VoiceTrigger, SwitchAssignment.Unassigned, 1);
		// The switch of phase 3 is qualified by the number 3.
		assertSwitch(phases[3].getPhaseSwitch(), SwitchFunction.Phase, SwitchAssignment.SW3, 1, 3);
		assertSwitch(phases[0].getDualRateExpo()[1].getExpo().getSwitch(), SwitchFunction.Dr_Expo, SwitchAssignment.G2, 1, Function.Elevator);
		// A wing-mixer switch is qualified by the two functions it joins, here Aileron to Rudder,
		// and it can be Unassigned with direction 0.
		assertSwitch(global.getWingMixer()[2].getSwitch(), SwitchFunction.Mixer, SwitchAssignment.Unassigned, 0, Function.Aileron, Function.Rudder);
		// The switch of free mixer 2 is qualified by a single number, 3.
		assertSwitch(model.getFreeMixer()[2].getSwitch(), SwitchFunction.Mixer, SwitchAssignment.SW9, 0, 3);
		assertSwitch(phases[0].getControl()[0].getInputControl(), SwitchFunction.InputControl, SwitchAssignment.G4, 0, 5);
		assertSwitch(model.getTelemetry().getVarioTone(), SwitchFunction.VarioTone, SwitchAssignment.GB10, 1);
		// The trainer switch's number (7) and its assignment (SW6) are checked separately because
		// they differ.
		assertEquals(7, model.getTrainerConfig().getTrainerSwitch().getNumber());
		assertEquals(SwitchAssignment.SW6, model.getTrainerConfig().getTrainerSwitch().getAssignment());

		// trainer and telemetry
		assertEquals(Arrays.asList(channels[1], channels[2], channels[3], channels[4]), model.getTrainerConfig().getTrainerChannel());
		assertTrue(model.getTrainerConfig().isWireless());
		// Trainer and pupil ids are five-byte values, like the RF id above.
		assertEquals(0x01_0203_0405L, model.getTrainerConfig().getTrainerId());
		assertEquals(0x06_0708_090aL, model.getTrainerConfig().getPupilId());
		assertEquals(5, model.getTelemetry().getVoiceDelay());
		// The selected sensors keep their stored order. The current sensor is a separate field and
		// need not be among them.
		assertEquals(Arrays.asList(SensorType.Receiver, SensorType.ElectricAirModule), model.getTelemetry().getSelectedSensor());
		assertEquals(SensorType.Vario, model.getTelemetry().getCurrentSensor());
		assertEquals(2, model.getTelemetry().getCurrentSensorPage());
	}

	@Test
	public void decodesHelicopterModel() throws IOException {
		// The 'h' prefix marks a helicopter file, and the cast checks that the decoder returned a
		// HelicopterModel.
		final HelicopterModel model = (HelicopterModel) load("hHeli.mdl", Mx16File.build(true));

		assertEquals("Heli", model.getModelName());
		assertEquals(ModelType.Helicopter, model.getModelType());
		assertEquals(SwashplateType.ThreeServoRoll, model.getSwashplateType());
		assertEquals(RotorDirection.Right, model.getRotorDirection());
		assertEquals(PitchMin.Rear, model.getPitchMin());
		assertEquals(61, model.getSwashplateMix().getPitchMix());
		assertEquals(-63, model.getSwashplateMix().getNickMix());
		// Helicopter phases use Acro, Speed and Autorotation in the slots where the glider has
		// Thermal, Distance and Landing.
		final PhaseType[] types = { PhaseType.Global, PhaseType.Normal, PhaseType.Acro, PhaseType.Speed, PhaseType.Autorotation };
		for (int i = 0; i < 5; i++)
			assertEquals(types[i], model.getPhase()[i].getPhaseType());
		// In the helicopter model the second dual-rate entry belongs to Nick.
		assertEquals(Function.Nick, model.getPhase()[1].getDualRateExpo()[1].getDualRate().getFunction());

		final HelicopterPhase phase = (HelicopterPhase) model.getPhase()[2];
		final Curve pitch = phase.getHelicopterMixer().getPitchCurve();
		// Curve points carry an enabled flag beside their position and value, so point 1 is
		// disabled yet still decodes its position of -50.
		assertTrue(pitch.getPoint()[0].isEnabled() && !pitch.getPoint()[1].isEnabled() && pitch.getPoint()[4].isEnabled());
		assertEquals(-50, pitch.getPoint()[1].getPosition());
		assertEquals(2, pitch.getPoint()[2].getValue());
		final Curve throttle = phase.getHelicopterMixer().getThrottleCurve();
		assertEquals(25, throttle.getPoint()[1].getPosition());
		assertEquals(30, throttle.getPoint()[1].getValue());
		assertEquals(100, throttle.getPoint()[4].getValue());
		assertEquals(-20, phase.getHelicopterMixer().getTailCurve().getPoint()[1].getValue());
		assertEquals(52, phase.getGyroGain());
		assertEquals(62, phase.getChannel8Value());
		assertEquals(72, phase.getHelicopterMixer().getSwashplateLimit());
		assertEquals(2, phase.getHelicopterTrim().getNickStickTrim());
		assertEquals(-2, phase.getHelicopterTrim().getRollStickTrim());

		// Phase 4 of the helicopter uses the Autorotation switch function instead of the plain
		// Phase function.
		assertEquals(SwitchFunction.Autorotation, model.getPhase()[4].getPhaseSwitch().getFunction());
		// The helicopter image has no vario tone switch, which decodes to null, while its current
		// sensor decodes to None rather than null.
		assertNull(model.getTelemetry().getVarioTone());
		assertEquals(SensorType.None, model.getTelemetry().getCurrentSensor());
	}

	/**
	 * Loads the data and expects a HoTTException with exactly this message. Any other exception
	 * propagates and fails the test.
	 */
	private void assertFails(String fileName, byte[] data, String message) throws IOException {
		try {
			load(fileName, data);
			// fail throws an AssertionError, which the catch below does not match, so a file that
			// loads makes the test fail.
			fail("no exception for " + fileName);
		} catch (HoTTException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void rejectsBadFilesWithReadableMessages() throws IOException {
		final byte[] data = Mx16File.build(false);
		try {
			// No file was ever written under this name, so the loader reports it missing. Only the
			// fixed prefix of the message is checked.
			BaseDecoder.loadModel(new File(folder.getRoot(), "aNone.mdl"));
			fail();
		} catch (HoTTException e) {
			assertTrue(e.getMessage().startsWith("File not found: "));
		}
		// The extension check is case-sensitive: ".MDL" is rejected although the data is valid.
		assertFails("aGlider.MDL", data, "Invalid file name aGlider.MDL: a model file name ends in .mdl");
		// The first letter of the file name selects the model type, and 'x' is reported as
		// invalid.
		assertFails("xGlider.mdl", data, "Invalid model type: x");
		// Cutting the image to 8000 bytes trips the size check, which expects 8192 bytes for an
		// mx-16.
		assertFails("aShort.mdl", Arrays.copyOf(data, 8000), "Invalid data size: 8192 bytes expected, 8000 found");

		final byte[] badChecksum = data.clone();
		// The test treats bytes 33 and 34 of the block at 0x1000 as the stored checksum, low byte
		// first. Incrementing the low byte raises the stored value by one, and the expected
		// message still gives the old value as the computed one.
		badChecksum[0x1000 + 33]++;
		// Rebuilds the checksum as it was before the increment: the low byte minus one, or-ed with
		// the high byte shifted left by 8. For a low byte raised from 0x34 to 0x35 and a high byte
		// of 0x12, sum is 0x1234 and the message reads stored 0x1235, computed 0x1234.
		final int sum = (badChecksum[0x1000 + 33] & 0xff) - 1 | (badChecksum[0x1000 + 34] & 0xff) << 8;
		assertFails("aGlider.mdl", badChecksum, String.format(
				"Invalid checksum at position 4125: stored 0x%04x, computed 0x%04x (model Glider, transmitter mx16)", sum + 1, sum));

		final byte[] badType = data.clone();
		// A first byte of 0x7f changes the little-endian product code to one that names no known
		// transmitter, which is reported as Unknown.
		badType[0] = 0x7f;
		assertFails("aGlider.mdl", badType, "Invalid transmitter type: Unknown");

		final byte[] badTrainer = data.clone();
		// A value of 2 at the Mx16File.TRAINER offset is neither pupil (0) nor trainer (1).
		badTrainer[Mx16File.TRAINER] = 2;
		assertFails("aGlider.mdl", badTrainer, "Invalid trainer mode: a channel is either pupil (0) or trainer (1)");
	}

	@Test
	public void mapsSwitchCodesWithoutAssignmentToUnknown() throws IOException {
		final Mx16ModelReader decoder = new Mx16ModelReader();
		// Setting the reader field directly lets createSwitch run on these three codes without a
		// full model image. The three calls below read the codes in turn.
		decoder.reader = new ByteReader(new byte[] { 9, (byte) 0xff, 24 });
		// Code 9 has no assignment and maps to Unknown, while 0xff maps to Unassigned.
		assertEquals(SwitchAssignment.Unknown, decoder.createSwitch(SwitchFunction.Clock).getAssignment());
		assertEquals(SwitchAssignment.Unassigned, decoder.createSwitch(SwitchFunction.Clock).getAssignment());
		final Switch sw = decoder.createSwitch(SwitchFunction.Clock);
		// Code 24 maps to G4 with switch number 2, so the number differs from the raw code.
		assertEquals(SwitchAssignment.G4, sw.getAssignment());
		assertEquals(2, sw.getNumber());
	}
}
