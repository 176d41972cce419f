/*
 * Checks that model beans report each setter call as a property change and compare by value. Every
 * bean under test is registered through listen, which appends all events to one shared list, so
 * event indexes run on across beans within a test. Each test then builds a second bean with the
 * same settings and no listener, and expects it to be equal with the same hash code.
 */
package gde.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gde.model.winged.WingedPhase;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PropertyChangeTest {
	private final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();

	private <T extends AbstractBase> T listen(T bean) {
		// The method reference appends each event to the list in the order it is fired.
		bean.addPropertyChangeListener(events::add);
		return bean;
	}

	private void assertEvent(int index, String property, Object oldValue, Object newValue) {
		final PropertyChangeEvent event = events.get(index);
		assertEquals(property, event.getPropertyName());
		assertEquals(oldValue, event.getOldValue());
		assertEquals(newValue, event.getNewValue());
	}

	@Test
	public void channelMappingAndChannelFireTheirChanges() {
		final ChannelMapping mapping = listen(new ChannelMapping());
		mapping.setInputChannel(3);
		mapping.setOutputChannel(5);
		mapping.setInputChannel(4);
		assertEquals(4, mapping.getInputChannel());
		assertEquals(5, mapping.getOutputChannel());
		assertEquals(3, events.size());
		assertEvent(0, "inputChannel", 0, 3);
		assertEvent(1, "outputChannel", 0, 5);
		// The second inputChannel event carries the previous value 3, not the initial 0.
		assertEvent(2, "inputChannel", 3, 4);

		final Channel channel = listen(new Channel());
		channel.setLimitHigh(150);
		assertEquals(150, channel.getLimitHigh());
		// The index is 3 because the three mapping events come first in the shared list.
		assertEvent(3, "limitHigh", 0, 150);

		final ChannelMapping other = new ChannelMapping();
		other.setInputChannel(4);
		other.setOutputChannel(5);
		// A copy without a listener but with equal channel numbers is equal, so listeners play no
		// part in equality. Changing one output channel breaks the equality.
		assertEquals(mapping, other);
		assertEquals(mapping.hashCode(), other.hashCode());
		other.setOutputChannel(6);
		assertNotEquals(mapping, other);
	}

	@Test
	public void channelPhaseSettingFiresItsChanges() {
		final Phase phase = new WingedPhase();
		final ChannelPhaseSetting setting = listen(new ChannelPhaseSetting());
		setting.setNonDelayed(true);
		setting.setPhase(phase);
		// Setting the phase back to null fires a third event, whose old value is the phase.
		setting.setPhase(null);
		assertTrue(setting.isNonDelayed());
		assertNull(setting.getPhase());
		assertEvent(0, "nonDelayed", false, true);
		assertEvent(1, "phase", null, phase);
		assertEquals(phase, events.get(2).getOldValue());

		final ChannelPhaseSetting other = new ChannelPhaseSetting();
		other.setNonDelayed(true);
		// Both settings end with a null phase, so only the nonDelayed flag has to match for them
		// to be equal.
		assertEquals(setting, other);
		assertEquals(setting.hashCode(), other.hashCode());
	}

	@Test
	public void channelSequencerFiresItsChanges() {
		final Switch sw = new Switch();
		final Sequence[] sequence = { new Sequence() };
		final double[] stepTime = { 0.5, 1.5 };
		final ChannelSequencer sequencer = listen(new ChannelSequencer());
		sequencer.setMaxStep(4);
		// Setting null still produces a recorded event, and only its property name is checked.
		sequencer.setPowerOffStatus(null);
		sequencer.setSequence(sequence);
		sequencer.setStepTime(stepTime);
		sequencer.setSwitch(sw);
		assertEquals(4, sequencer.getMaxStep());
		assertNull(sequencer.getPowerOffStatus());
		assertSame(sequence, sequencer.getSequence());
		assertArrayEquals(stepTime, sequencer.getStepTime(), 0);
		assertSame(sw, sequencer.getSwitch());
		assertEvent(0, "maxStep", 0, 4);
		assertEquals("powerOffStatus", events.get(1).getPropertyName());
		assertEvent(2, "sequence", null, sequence);
		assertEvent(3, "stepTime", null, stepTime);
		// The switch property is reported under the name "sw".
		assertEvent(4, "sw", null, sw);

		final ChannelSequencer other = new ChannelSequencer();
		other.setMaxStep(4);
		// Cloned arrays with the same contents still make the sequencers equal, so arrays are
		// compared by content and not by identity.
		other.setSequence(sequence.clone());
		other.setStepTime(stepTime.clone());
		other.setSwitch(sw);
		assertEquals(sequencer, other);
		assertEquals(sequencer.hashCode(), other.hashCode());
	}
}
