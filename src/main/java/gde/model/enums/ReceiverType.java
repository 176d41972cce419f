package gde.model.enums;

/**
 * Receiver types with their one-byte ids
 */
public enum ReceiverType {
	GR12(0x01), GR16(0x02), GR24(0x03);

	private final int id;

	private ReceiverType(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * @return the receiver with this id, null if no receiver is bound (0xff) or the id is unknown
	 */
	public static ReceiverType forId(byte id)
	{
		for (final ReceiverType type : values())
		{
			// Narrowed to byte to match the signed input, so 0xff arrives as -1 and matches none.
			if ((byte) type.id == id)
				return type;
		}
		return null;
	}
}
