package gde.model;

import gde.mdl.messages.Messages;

import java.io.IOException;

/**
 * An error while reading or writing model data; the message is taken from the message bundle
 */
public class HoTTException extends IOException {
	private static final long serialVersionUID = 1L;

	public HoTTException(String key, Object... args)
	{
		// The text is looked up at construction; an unknown key becomes the message itself.
		super(Messages.getString(key, args));
	}
}
