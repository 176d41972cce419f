/*
 * Checks that reading models from a transmitter over the serial protocol gives the same results as
 * reading the model files. Before each test, a TransmitterStandIn is loaded with the glider image
 * in slot 0 and the helicopter image in slot 1 and connected through in-process pipes. The tests
 * then talk to it through BaseDecoder as they would to a real port.
 */
package de.fenviza.hott.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.fenviza.hott.HoTTSerialPort;
import de.fenviza.hott.TransmitterStandIn;

import gde.model.BaseModel;
import gde.model.enums.ModelType;
import gde.model.enums.ReceiverType;
import gde.model.enums.TransmitterType;
import gde.model.serial.ModelInfo;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Mx16PortTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File glider;
	private HoTTSerialPort port;

	@Before
	public void loadStandIn() throws IOException {
		final TransmitterStandIn transmitter = new TransmitterStandIn();
		glider = Mx16File.write(folder.getRoot(), "aGlider.mdl", Mx16File.build(false));
		transmitter.load(glider, Mx16File.write(folder.getRoot(), "hHeli.mdl", Mx16File.build(true)));
		port = transmitter.connect();
	}

	@Test
	public void listsTheModelSlots() throws IOException {
		final ModelInfo[] infos = BaseDecoder.getDecoder(port).getModelInfos(port);
		// Twenty slots are listed even though only two are filled.
		assertEquals(20, infos.length);
		assertEquals("Glider", infos[0].getModelName());
		assertEquals(ModelType.Winged, infos[0].getModelType());
		assertEquals(ReceiverType.GR16, infos[0].getReceiverType());
		assertEquals("Heli", infos[1].getModelName());
		assertEquals(ModelType.Helicopter, infos[1].getModelType());
		assertEquals(TransmitterType.mx16, infos[1].getTransmitterType());
		assertEquals(19, infos[19].getModelNumber());
		assertEquals(ModelType.Unknown, infos[19].getModelType());
		assertEquals("", infos[19].getModelName());
		assertNull(infos[19].getReceiverType());
	}

	@Test
	public void loadsTheSameModelAsTheFile() throws IOException {
		final BaseModel fromPort = BaseDecoder.loadModelFromPort(port, 0);
		final BaseModel fromFile = BaseDecoder.loadModel(glider);
		assertEquals(fromFile.getModelName(), fromPort.getModelName());
		assertEquals(fromFile.getModelType(), fromPort.getModelType());
		assertEquals(fromFile.getAppVersion(), fromPort.getAppVersion());
		assertEquals(fromFile.getMemoryVersion(), fromPort.getMemoryVersion());
		assertEquals(fromFile.getTransmitterId(), fromPort.getTransmitterId());
		assertEquals(fromFile.getReceiverType(), fromPort.getReceiverType());
		// Encoding both models and comparing the bytes checks every encoded field at once, beyond
		// the header fields above.
		assertArrayEquals(new ModelEncoder().encodeModel(fromFile), new ModelEncoder().encodeModel(fromPort));
	}
}
