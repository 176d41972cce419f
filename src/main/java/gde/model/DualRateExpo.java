/*
 * Pairs the dual rate and exponential settings of one function as two references, each of which
 * may be set or left null on its own.
 */
package gde.model;

/**
 * Dual rate and exponential of one function
 */
public class DualRateExpo extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private DualRate dualRate;
	private Expo expo;

	public DualRate getDualRate()
	{
		return dualRate;
	}

	public void setDualRate(DualRate dualRate)
	{
		this.dualRate = dualRate;
	}

	public Expo getExpo()
	{
		return expo;
	}

	public void setExpo(Expo expo)
	{
		this.expo = expo;
	}
}
