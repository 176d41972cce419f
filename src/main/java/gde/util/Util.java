package gde.util;

/**
 * Utility functions
 */
public final class Util {
	private Util()
	{
	}

	public static String dumpData(byte[] data)
	{
		return dumpData(data, 0);
	}

	/**
	 * @return a hex dump of the data, 16 bytes a line, each line led by its address (offset + index)
	 */
	public static String dumpData(byte[] data, int offset)
	{
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++)
		{
			// For example, 17 bytes at offset 0x20 give a full line at 00000020 and a single byte
			// at 00000030, with no trailing newline; empty data gives "".
			if (i % 16 == 0)
				sb.append(String.format(i == 0 ? "%08x:" : "%n%08x:", offset + i)); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append(String.format(" %02x", data[i])); //$NON-NLS-1$
		}
		return sb.toString();
	}
}
