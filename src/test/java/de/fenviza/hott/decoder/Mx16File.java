package de.fenviza.hott.decoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import gde.model.enums.TransmitterType;

/**
 * Builds an mx-16 model file byte by byte: the header, then the sections in the order
 * Mx16ModelReader reads them, each ending in its checksum, 0xff where the reader skips.
 */
final class Mx16File {
	/**
	 * TX_ID goes into the header at 0x100. The 454 in TRAINER is the length of the twelve sections
	 * before it, checksums included.
	 */
	static final long TX_ID = 0x12_3456_789aL;
	/** Offset of the trainer section in the file */
	static final int TRAINER = 0x1000 + 454;

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private int sum;

	/**
	 * Only the low byte is written, so -20 becomes 0xec, and the sum adds that same unsigned byte.
	 */
	private void b(int... values) {
		for (final int v : values) {
			out.write(v);
			sum += v & 0xff;
		}
	}

	/**
	 * 16-bit little endian: -100 writes 0x9c, 0xff.
	 */
	private void w(int... values) {
		for (final int v : values)
			b(v, v >> 8);
	}

	private void skip(int count) {
		for (int i = 0; i < count; i++)
			b(0xff);
	}

	/**
	 * Five bytes, lowest first; any bits above 40 are dropped.
	 */
	private void id(long id) {
		b((int) id, (int) (id >> 8), (int) (id >> 16), (int) (id >> 24), (int) (id >> 32));
	}

	private void end() {
		// The checksum is the low 16 bits of the byte sum, written little endian and not added to
		// the sum; the reset starts the next section.
		out.write(sum);
		out.write(sum >> 8);
		sum = 0;
	}

	/** @return a winged (memory version 1001) or helicopter (1000) model file */
	static byte[] build(boolean heli) {
		final Mx16File f = new Mx16File();
		final byte[] header = new byte[0x1000];
		// 0xff fills the header; only the product code, the versions, TX_ID and the receiver byte
		// are set later.
		Arrays.fill(header, (byte) 0xff);
		f.out.write(header, 0, 0x1000);
		// The body is built first, so its checksums cover body bytes only; the header fields are
		// patched in afterwards.
		final byte[] data = f.body(heli);
		final int code = TransmitterType.mx16.getProductCode();
		final int memoryVersion = heli ? 1000 : 1001;
		// Bytes 3, 2 make app version 0x0203, which is 515.
		final byte[] head = { (byte) code, (byte) (code >> 8), (byte) (code >> 16), (byte) (code >> 24), 3, 2, 0, 0,
				(byte) memoryVersion, (byte) (memoryVersion >> 8), 0, 0 };
		System.arraycopy(head, 0, data, 0, head.length);
		for (int i = 0; i < 5; i++)
			data[0x100 + i] = (byte) (TX_ID >> 8 * i);
		data[352] = 0x02; // GR16
		return data;
	}

	private byte[] body(boolean heli) {
		// model settings
		w(5);
		b(30);
		b(1, 0, 2, 3, 4, 5, 6, 7);
		// Both branches of each split write the same byte count, so every later section keeps its
		// offset in either model type.
		if (heli)
			b(2, 1, 1, 1, 3); // swashplate ThreeServoRoll, rotor Right, pitch min Rear, phases Acro, Speed
		else
			skip(5);
		if (heli)
			skip(6);
		else
			b(1, 3, 4, 1, 2, 5); // Idle_Rear, TwoElevators, TwoAilTwoFlap, phases Thermal, Distance, Landing
		id(0x0a_0b0c_0d0eL);
		b(2); // Mode2
		w(-100, 800);
		if (heli)
			skip(1);
		else
			b(1);
		end();
		// control travel
		b(100, 101, 102, 103, 104, 110, 111, 112, 113, 114);
		end();
		// dual rate and expo of 4 phases
		for (int p = 1; p < 5; p++)
			b(100, 80 - p, 90, 70 + p, 60, 50, -10 * p, 10, 20, 30, 40, -50);
		end();
		// free mixers
		for (int i = 0; i < 3; i++) {
			b(i % 2, i, i + 1, 0xff);
			w(-20 * i, 30 + i, 5 * i);
		}
		end();
		// wing mixers
		if (heli)
			skip(22);
		else {
			b(10, -20);
			w(1, 2, 3, 4, 5, 6, 7, 8, 9, -100);
		}
		end();
		// helicopter mixers
		if (heli) {
			for (int p = 1; p < 5; p++) {
				b(1, 0, 1, 0, 1, -100, -50, p, 50, 100);
				b(1, 1, 0, 1, 1, -100, -40, 0, 40, 100);
				b(1, 0, 0, 0, 1, -30, -20, 0, 20, 30);
				b(50 + p, 60 + p, 70 + p);
			}
		} else
			skip(132);
		end();
		// channel settings: reverse, center, travel low, travel high
		b(1, 0, 0, 1, 0, 0, 0, 0, -5, 0, 5, 0, 0, 0, 0, 10);
		b(100, 100, 100, 100, 100, 100, 100, 120, 100, 100, 100, 100, 100, 100, 90, 100);
		end();
		// wing trims
		if (heli)
			skip(16);
		else {
			for (int p = 1; p < 5; p++)
				b(p, -p, 2 * p, 0xff);
		}
		end();
		// swashplate mix
		if (heli)
			b(61, 62, -63);
		else
			skip(3);
		end();
		// stick trims of 4 phases, throttle trims
		for (int p = 1; p < 5; p++)
			b(p, 10 + p, -p);
		b(7, -8);
		end();
		// switches: direction and code
		b(0, 0xff, 1, 0xff, 0, 0, 0, 1, 1, 2, 0, 3, 1, 4, 0, 5);
		b(0, 21, 1, 22, 0, 23);
		for (int i = 0; i < 11; i++)
			b(0, !heli && i < 2 ? 16 + i : 0xff);
		b(0, 6, 0, 7, 0, 8, 0, 24, 0, 0xff, 0, 0xff, 0, 0xff, 0, 0xff);
		if (heli)
			skip(2);
		else
			b(1, 20);
		end();
		// fail-safe: modes, positions, delay, check
		b(0, 1, 2, 1, 0, 0, 0, 2);
		w(3000, 3800, 2200, 3008, 3000, 3000, 3000, 3000);
		skip(2);
		b(3, 1);
		end();
		// trainer
		b(0, 1, 1, 1, 1, 0, 0, 0, 1);
		id(0x01_0203_0405L);
		id(0x06_0708_090aL);
		end();
		// telemetry
		b(5, 0x05);
		skip(18);
		end();
		// The helicopter skips the six bytes of the two winged sections and their checksums.
		if (heli)
			skip(6);
		else {
			b(3);
			end();
			b(2);
			end();
		}
		// Pads the file to 0x2000 bytes in all, header included.
		for (int i = out.size(); i < 0x2000; i++)
			out.write(0xff);
		return out.toByteArray();
	}

	static File write(File dir, String fileName, byte[] data) throws IOException {
		final File file = new File(dir, fileName);
		Files.write(file.toPath(), data);
		return file;
	}
}
