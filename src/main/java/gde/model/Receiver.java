/*
 * Holds one receiver's settings as plain mutable state: a number, an RF id, and flags for
 * telemetry and binding. Each getter returns what its setter last stored, with no range checks.
 */
package gde.model;

/**
 * A receiver bound to the model
 */
public class Receiver extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private int number;
	private long rfid;
	private boolean telemetry;
	private boolean bound;

	public int getNumber()
	{
		return number;
	}

	public void setNumber(int number)
	{
		this.number = number;
	}

	public long getRfid()
	{
		return rfid;
	}

	public void setRfid(long rfid)
	{
		this.rfid = rfid;
	}

	public boolean isTelemetry()
	{
		return telemetry;
	}

	public void setTelemetry(boolean telemetry)
	{
		this.telemetry = telemetry;
	}

	public boolean isBound()
	{
		return bound;
	}

	public void setBound(boolean bound)
	{
		this.bound = bound;
	}
}
