package de.fenviza.hott.decoder;

import de.fenviza.hott.HoTTSerialPort;

import gde.model.HoTTException;
import gde.model.enums.SwitchAssignment;
import gde.model.serial.ModelInfo;

import java.io.IOException;

/**
 * Decoder of a transmitter that this library reads from files only: the data holds the common
 * header, and the port is not supported.
 */
abstract class ReadOnlyDecoder extends BaseDecoder {
	@Override
	protected void decodeBody() throws IOException {
		// Subclasses extend configure rather than decodeBody, which only calls it.
		configure();
	}

	/** Read what this transmitter's data holds; the common header by default. */
	protected void configure() throws IOException {
		readHeader();
	}

	/** @return the code of the switch assignment, -1 where it has none */
	protected int getSwitchCode(SwitchAssignment switchAssignment) {
		// Returns -1 for every assignment; subclasses that have codes override it.
		return -1;
	}

	@Override
	protected SwitchAssignment getSwitchAssignment(int number) {
		// Returns the first assignment with that code, or null where none has it.
		for (final SwitchAssignment switchAssignment : SwitchAssignment.values()) {
			if (getSwitchCode(switchAssignment) == number)
				return switchAssignment;
		}
		return null;
	}

	@Override
	protected int getDataSize() {
		// 8192 bytes, that is 0x2000.
		return 8192;
	}

	@Override
	public final ModelInfo[] getModelInfos(HoTTSerialPort port) throws IOException {
		// Every port operation that needs data throws a HoTTException; getModelNames and
		// getDisplayName return empty results instead.
		throw new HoTTException("NotYetImplemented", getClass().getSimpleName());
	}

	@Override
	public final String[] getModelNames(HoTTSerialPort port) {
		return new String[0];
	}

	@Override
	public final byte[] readModelData(HoTTSerialPort port, int slot) throws IOException {
		throw new HoTTException("NotYetImplemented", getClass().getSimpleName());
	}

	@Override
	public final byte[] buildModelData(HoTTSerialPort port, ModelInfo modelInfo) throws IOException {
		throw new HoTTException("NotYetImplemented", getClass().getSimpleName());
	}

	@Override
	public final String getDisplayName(HoTTSerialPort port) {
		return "";
	}
}
