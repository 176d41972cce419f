package gde.mdl.messages;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the library, from gde/mdl/messages/messages.properties
 */
public final class Messages {
	/**
	 * Loaded once with the class; if the bundle is missing, the class fails to initialise.
	 */
	private static final ResourceBundle bundle = ResourceBundle.getBundle("gde.mdl.messages.messages"); //$NON-NLS-1$

	private Messages()
	{
	}

	/**
	 * @return the text of the key, or the key itself where the bundle has none
	 */
	public static String getString(String key)
	{
		try
		{
			return bundle.getString(key);
		}
		catch (MissingResourceException e)
		{
			// An unknown key yields the key itself, so callers never get an exception for it.
			return key;
		}
	}

	/**
	 * @return the text of the key, formatted with the arguments where there are any
	 */
	public static String getString(String key, Object... args)
	{
		final String text = getString(key);
		// Without arguments the text is returned unformatted, so a % in it needs no escaping.
		return args.length == 0 ? text : String.format(text, args);
	}
}
