/*
 * Request with tcmd 0x06, pcmd 0x36 and an empty payload.
 */
package de.fenviza.hott.decoder;

/** Reboot transmitter */
public final class ResetCommand extends SerialCommand {
	public ResetCommand() {
		super(0x06, 0x36, 0);
	}
}
