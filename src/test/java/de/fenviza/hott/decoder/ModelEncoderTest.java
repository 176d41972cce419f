/*
 * Checks ModelEncoder against files built by Mx16File. For both a winged and a helicopter file, a
 * decoded model must encode back to exactly bytes 0x1000 to 0x2000 of its file, and edited values
 * must survive an encode followed by a fresh decode.
 */
package de.fenviza.hott.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import gde.model.BaseModel;
import gde.model.enums.ModelType;
import gde.model.enums.SwitchAssignment;
import gde.model.helicopter.HelicopterPhase;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class ModelEncoderTest {
	private static BaseModel decode(ModelType type, byte[] data) throws IOException {
		return BaseDecoder.decodeModel(type, "Test", new ByteArrayInputStream(data));
	}

	@Test
	public void encodesDecodedModelsToTheirMemoryBlock() throws IOException {
		for (final boolean heli : new boolean[] { false, true }) {
			final byte[] file = Mx16File.build(heli);
			final BaseModel model = decode(heli ? ModelType.Helicopter : ModelType.Winged, file);
			assertArrayEquals(Arrays.copyOfRange(file, 0x1000, 0x2000), new ModelEncoder().encodeModel(model));
		}
	}

	@Test
	public void encodesChangedValues() throws IOException {
		final byte[] file = Mx16File.build(true);
		final BaseModel model = decode(ModelType.Helicopter, file);
		model.getChannel()[2].setTravelHigh(77);
		// Clock 0 now holds the very Switch object of phase 2, so the assignment set on the next
		// line reaches both, and both must decode as GB9.
		model.getClock()[0].setSwitch(model.getPhase()[2].getPhaseSwitch());
		model.getPhase()[2].getPhaseSwitch().setAssignment(SwitchAssignment.GB9);
		((HelicopterPhase) model.getPhase()[3]).getHelicopterTrim().setTailStickTrim(-9);

		final byte[] changed = file.clone();
		// The encoder's 0x1000 bytes replace the model block of a copy, leaving the copy's header
		// bytes as they were.
		System.arraycopy(new ModelEncoder().encodeModel(model), 0, changed, 0x1000, 0x1000);
		final BaseModel decoded = decode(ModelType.Helicopter, changed);

		assertEquals(77, decoded.getChannel()[2].getTravelHigh());
		assertEquals(SwitchAssignment.GB9, decoded.getClock()[0].getSwitch().getAssignment());
		assertEquals(SwitchAssignment.GB9, decoded.getPhase()[2].getPhaseSwitch().getAssignment());
		assertEquals(-9, ((HelicopterPhase) decoded.getPhase()[3]).getHelicopterTrim().getTailStickTrim());
	}
}
