package gde.model.serial;

/**
 * Mode in which the transmitter opens a file
 */
public final class FileMode {
	private final int mode;

	/**
	 * Any int is accepted; no mode is checked.
	 */
	public FileMode(int mode)
	{
		this.mode = mode;
	}

	public int getMode()
	{
		return mode;
	}
}
