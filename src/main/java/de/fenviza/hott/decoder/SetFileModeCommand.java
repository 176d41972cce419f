/*
 * The payload is text holding the mode in hex, a space, the name and a NUL.
 */
package de.fenviza.hott.decoder;

import gde.model.serial.FileMode;

/** Write mode */
public final class SetFileModeCommand extends SerialCommand {
	private final String modelName;
	private final FileMode fileMode;

	public SetFileModeCommand(String modelName, FileMode fileMode) {
		super(0x06, 0x35, modelName.length() + 6);
		this.modelName = modelName;
		this.fileMode = fileMode;
	}

	@Override
	public final byte[] buildPayload() {
		// Name "abc" with mode 1 gives "0x01 abc" plus NUL: nine bytes, the name length plus 6.
		final String s = String.format("0x%02x %s\0", fileMode.getMode(), modelName); //$NON-NLS-1$
		return s.getBytes(BaseDecoder.charset);
	}
}
