/*
 * STAND-IN: not a transmitter. A plain stand-in for a transmitter at a serial port, for the tests
 * and the example on a machine without one. It holds a memory (512 KiB, zero-filled), its
 * transmitter info and 32 servo positions, and answers QueryTxInfo, ReadMemory and
 * QueryServoPositions from them; every other command gets an empty answer.
 */
package de.fenviza.hott;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import com.fazecast.jSerialComm.SerialPort;

public class TransmitterStandIn {
	public final byte[] memory = new byte[0x80000];
	public final int[] servoPositions = new int[32];
	public int productCode;
	public int appVersion;
	public int memoryVersion;
	public int year;
	public String name = "stand-in";
	public String vendor = "stand-in";

	/**
	 * Load mx-16 model files into the model slots, in order, as an mx-16 holds them. The first
	 * file's product code, versions and id become the transmitter's.
	 */
	public void load(File... files) throws IOException {
		Arrays.fill(memory, 0x202c, 0x202c + 20, (byte) 0xff);
		for (int slot = 0; slot < files.length; slot++) {
			final byte[] data = Files.readAllBytes(files[slot].toPath());
			final String fileName = files[slot].getName();
			System.arraycopy(data, 0x1000, memory, 0x3000 + 0x1000 * slot, 0x1000);
			memory[0x202c + slot] = (byte) (fileName.charAt(0) == 'h' ? 0 : 1);
			final String modelName = String.format("%-9.9s", fileName.substring(1, fileName.length() - 4));
			System.arraycopy(modelName.getBytes(StandardCharsets.ISO_8859_1), 0, memory, 0x2040 + 9 * slot, 9);
			memory[0x20f4 + slot] = data[352];
			if (slot == 0) {
				final ByteBuffer header = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
				productCode = header.getInt(0);
				appVersion = header.getInt(4);
				memoryVersion = header.getInt(8);
				System.arraycopy(data, 0x100, memory, 0, 5);
			}
		}
	}

	/** Answer the commands read from in until it ends. */
	public void serve(InputStream in, OutputStream out) throws IOException {
		final DataInputStream commands = new DataInputStream(in);
		while (true) {
			final byte[] header = new byte[4];
			try {
				commands.readFully(header);
			} catch (EOFException e) {
				return;
			}
			final byte[] payload = new byte[(header[2] & 0xff) | (header[3] & 0xff) << 8];
			commands.readFully(payload);
			final byte[] answer = answer(header[0] << 8 | header[1] & 0xff, ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN));
			out.write(new byte[] { (byte) answer.length, (byte) (answer.length >> 8) });
			out.write(answer);
			out.flush();
		}
	}

	private byte[] answer(int command, ByteBuffer payload) {
		final ByteBuffer answer;
		switch (command) {
		case 0x0011: // QueryTxInfo
			answer = ByteBuffer.allocate(53).order(ByteOrder.LITTLE_ENDIAN);
			answer.putInt(productCode).putInt(appVersion).putInt(0).putInt(year);
			answer.put(String.format("%-16.16s%-16.16s", name, vendor).getBytes(StandardCharsets.ISO_8859_1));
			answer.put((byte) 0).putInt(memoryVersion);
			return answer.array();
		case 0x0533: // ReadMemory: the length, then the address
			final int length = payload.getInt();
			final int address = payload.getInt();
			return Arrays.copyOfRange(memory, address, address + length);
		case 0x0440: // QueryServoPositions
			answer = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
			for (final int position : servoPositions)
				answer.putShort((short) position);
			return answer.array();
		default:
			return new byte[0];
		}
	}

	/** @return a port connected in-process to this stand-in, which serves it in the background */
	public HoTTSerialPort connect() throws IOException {
		final PipedInputStream commands = new PipedInputStream(0x10000);
		final PipedInputStream answers = new PipedInputStream(0x10000);
		final OutputStream commandOut = new PipedOutputStream(commands);
		final OutputStream answerOut = new PipedOutputStream(answers);
		final Thread thread = new Thread(() -> {
			try {
				serve(commands, answerOut);
			} catch (IOException e) {
				// the port side has gone
			}
		});
		thread.setDaemon(true);
		thread.start();
		return new HoTTSerialPort(answers, commandOut);
	}

	/** Serve the serial port (say one end of a socat pty pair) with the model files loaded. */
	public static void main(String[] args) throws IOException {
		final TransmitterStandIn transmitter = new TransmitterStandIn();
		final File[] files = new File[args.length - 1];
		for (int i = 1; i < args.length; i++)
			files[i - 1] = new File(args[i]);
		transmitter.load(files);

		final SerialPort port = SerialPort.getCommPort(args[0]);
		port.setComPortTimeouts(SerialPort.TIMEOUT_READ_BLOCKING, 0, 0);
		if (!port.openPort())
			throw new IOException("Cannot open " + args[0]);
		System.out.println("Transmitter stand-in serving " + args[0]);
		transmitter.serve(port.getInputStream(), port.getOutputStream());
	}
}
