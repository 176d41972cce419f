package gde.model.enums;

/**
 * Transmitter types with their product codes
 */
public enum TransmitterType {
	mx12(0x3c01), mx16(0x3c02), mx20(0x3c03), mz12(0x3c04), mz18(0x3c05), mz24(0x3c06), mc16(0x3c07), mc20(0x3c08), mc32(0x3c09), Unknown(0);

	private final int productCode;

	private TransmitterType(int productCode)
	{
		this.productCode = productCode;
	}

	public int getProductCode()
	{
		return productCode;
	}

	/**
	 * @return the type with this product code, Unknown for a code no type has
	 */
	public static TransmitterType forProductCode(int productCode)
	{
		for (final TransmitterType type : values())
		{
			if (type.productCode == productCode)
				return type;
		}
		// Code 0 already matches Unknown in the loop; any code that no type has also gives
		// Unknown.
		return Unknown;
	}
}
