/*
 * Command-line tool that loads one model, either from a model file or from a transmitter slot over
 * a serial port, and prints its name, type, transmitter, stick mode, channels, phases and
 * switches. In port mode it first prints the transmitter's info response and one line per model
 * slot.
 */
import de.fenviza.hott.HoTTSerialPort;
import de.fenviza.hott.decoder.BaseDecoder;
import de.fenviza.hott.decoder.QueryTxInfoCommand;

import gde.model.BaseModel;
import gde.model.Channel;
import gde.model.Phase;
import gde.model.Switch;
import gde.model.serial.ModelInfo;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Shows a model: {@code ShowModel <file.mdl>} from a model file, {@code ShowModel --port <device> [slot]}
 * from a transmitter, with the transmitter's info and model list.
 */
public class ShowModel {
	public static void main(String[] args) {
		try {
			if (args.length > 1 && args[0].equals("--port")) {
				// Try-with-resources closes the port once the model is shown, and also when a read
				// fails.
				try (HoTTSerialPort port = new HoTTSerialPort(args[1])) {
					System.out.print(port.sendCommand(new QueryTxInfoCommand()));
					for (final ModelInfo info : BaseDecoder.getDecoder(port).getModelInfos(port))
						System.out.printf("%2d %-10s %s%n", info.getModelNumber(), info.getModelType(), info.getModelName());
					// A third argument selects the slot to load; without it slot 0 is read.
					show(BaseDecoder.loadModelFromPort(port, args.length > 2 ? Integer.parseInt(args[2]) : 0));
				}
			} else if (args.length == 1) {
				show(BaseDecoder.loadModel(new File(args[0])));
			} else {
				// Exit code 2 marks wrong arguments, and exit code 1 below marks an I/O failure,
				// of which only the message is printed.
				System.err.println("usage: ShowModel <file.mdl> | ShowModel --port <device> [slot]");
				System.exit(2);
			}
		} catch (IOException e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}

	private static void show(BaseModel model) {
		System.out.printf("Model %s: %s, transmitter %s, stick mode %s%n", model.getModelName(), model.getModelType(),
				model.getTransmitterType(), model.getStickMode());
		for (final Channel channel : model.getChannel())
			System.out.printf("Channel %s: %s%n", channel.getNumber(), channel.getFunction());
		for (final Phase phase : model.getPhase())
			System.out.printf("Phase %d: %s%n", phase.getNumber(), phase.getPhaseName());
		for (final Switch sw : model.getSwitch())
			System.out.printf("Switch %d: %s %s -> %s%n", sw.getNumber(), sw.getFunction(), Arrays.toString(sw.getQualifier()),
					sw.getAssignment());
	}
}
