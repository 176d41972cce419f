/*
 * Request with tcmd 0x00, pcmd 0x22 and a zero-length payload.
 */
package de.fenviza.hott.decoder;

/** Request transmitter settings. */
public final class GetSettingsCommand extends SerialCommand {
	public GetSettingsCommand() {
		super(0x00, 0x22, 0);
	}
}
