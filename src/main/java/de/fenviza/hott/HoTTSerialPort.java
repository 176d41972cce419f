package de.fenviza.hott;

import de.fenviza.hott.decoder.BaseDecoder;
import de.fenviza.hott.decoder.QueryTxInfoCommand;
import de.fenviza.hott.decoder.ReadMemoryCommand;
import de.fenviza.hott.decoder.SerialCommand;
import de.fenviza.hott.decoder.TxInfoResponse;
import de.fenviza.hott.decoder.TxResponse;

import gde.model.enums.TransmitterType;
import gde.model.serial.ModelInfo;
import gde.model.serial.TxInfo;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortInvalidPortException;

/**
 * A transmitter connected at a serial port. A command is sent as tcmd, pcmd, the payload length
 * (16 bits, little-endian) and the payload; the answer is a 16-bit little-endian length and that
 * many bytes.
 */
public class HoTTSerialPort implements Closeable {
	/** Largest block read from the transmitter's memory at once */
	private static final int BLOCK_SIZE = 0x800;

	/**
	 * Null when built on streams, so close() leaves those streams to whoever opened them.
	 */
	private final SerialPort port;
	private final InputStream in;
	private final OutputStream out;

	/**
	 * Open the port at 115200 baud, 8N1, with reads that time out after 5 s.
	 */
	public HoTTSerialPort(String portName) throws IOException {
		try {
			port = SerialPort.getCommPort(portName);
		} catch (SerialPortInvalidPortException e) {
			throw new IOException("Cannot open serial port " + portName, e);
		}
		port.setComPortParameters(115200, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
		// Reads block for at most 5000 ms.
		port.setComPortTimeouts(SerialPort.TIMEOUT_READ_BLOCKING, 5000, 0);
		if (!port.openPort())
			throw new IOException("Cannot open serial port " + portName);
		in = port.getInputStream();
		out = port.getOutputStream();
	}

	/** Talk to a transmitter over a link that is already open. */
	public HoTTSerialPort(InputStream in, OutputStream out) {
		this.port = null;
		this.in = in;
		this.out = out;
	}

	@Override
	public void close() throws IOException {
		if (port != null)
			port.closePort();
	}

	public TxResponse sendCommand(SerialCommand command) throws IOException {
		final byte[] payload = command.buildPayload();
		// The header is tcmd, pcmd, then getLength() low byte first: a length of 0x0801 goes out
		// as 01 08. Only the low 16 bits of the length are sent.
		out.write(new byte[] { command.getTcmd(), command.getPcmd(), (byte) command.getLength(), (byte) (command.getLength() >> 8) });
		out.write(payload);
		out.flush();

		// Java evaluates operands left to right, so the first byte read is the low one: bytes 10
		// 00 give 16.
		final int length = read() | read() << 8;
		// A length of 0 gives an empty array, which is still passed to parse.
		final byte[] data = new byte[length];
		for (int i = 0; i < length; i++)
			data[i] = (byte) read();

		// Each command supplies its own response type. getTxInfo and getTransmitterType cast on
		// the basis that QueryTxInfoCommand creates a TxInfoResponse.
		final TxResponse response = command.createResponse();
		response.parse(data);
		return response;
	}

	private int read() throws IOException {
		final int b = in.read();
		// The end of the stream becomes an EOFException, so a short answer never yields a partly
		// filled array.
		if (b < 0)
			throw new EOFException("No answer from the transmitter");
		return b;
	}

	public byte[] readMemoryBlock(int address, int length) throws IOException {
		return sendCommand(new ReadMemoryCommand(address, length)).getData();
	}

	/** Read memory in blocks of at most 0x800 bytes, written to out in order. */
	public void readMemory(int address, int length, OutputStream out) throws IOException {
		// Example: a length of 0x1900 reads blocks of 0x800, 0x800, 0x800 and 0x100 bytes at
		// address, +0x800, +0x1000 and +0x1800. A length of 0 or less sends nothing.
		for (int offset = 0; offset < length; offset += BLOCK_SIZE)
			out.write(readMemoryBlock(address + offset, Math.min(BLOCK_SIZE, length - offset)));
	}

	public byte[] readModelData(int address) throws IOException {
		// Always exactly one full block of 0x800 bytes from address.
		return readMemoryBlock(address, BLOCK_SIZE);
	}

	public TxInfo getTxInfo() throws IOException {
		final TxInfoResponse info = (TxInfoResponse) sendCommand(new QueryTxInfoCommand());
		// Two round trips on this same port: the info query, then the transmitter id read through
		// BaseDecoder.
		return new TxInfo(info.getTransmitterType(), info.getAppVersion(), info.getMemoryVersion(), BaseDecoder.readTransmitterIdFromPort(this));
	}

	public TransmitterType getTransmitterType() throws IOException {
		return ((TxInfoResponse) sendCommand(new QueryTxInfoCommand())).getTransmitterType();
	}

	public ModelInfo getModelInfo(int slot) throws IOException {
		// Reads the whole model list on every call. Slot is an index into that list and is not
		// checked here.
		return BaseDecoder.getDecoder(this).getModelInfos(this)[slot];
	}

	public byte[] getModelData(ModelInfo info) throws IOException {
		return BaseDecoder.getDecoder(this).readModelData(this, info.getModelNumber());
	}
}
