/*
 * Holds one output channel's settings: function, fail-safe mode and position, reversing, center,
 * travel and trainer mode. Most setters only store the value. setLimitHigh instead hands the call
 * to PropertyChangeAspect's around advice, passing the new value, a closure that holds this
 * channel and the value, and a join point describing the call, so the advice governs the write.
 */
package gde.model;

import gde.model.aspects.PropertyChangeAspect;
import gde.model.enums.FailSafeMode;
import gde.model.enums.Function;
import gde.model.enums.TrainerMode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * An output channel of the receiver, or a virtual one
 */
public class Channel extends AbstractBase {
	private static final long serialVersionUID = 1L;
	// static join point for the around advice of the woven setter
	private static JoinPoint.StaticPart ajc$if$setLimitHigh;

	/**
	 * Kept as a String, though setNumber takes an int and stores its decimal form; for example, 3
	 * becomes "3".
	 */
	private String number;
	private boolean virtual;
	private Function function;
	private FailSafeMode failSafeMode;
	private int failSafePosition;
	private boolean reverse;
	private int center;
	private int travelLow;
	private int travelHigh;
	private TrainerMode trainerMode;
	private int limitHigh;

	/**
	 * Builds the join point once per class, describing the execution of setLimitHigh(int) in
	 * Channel; the advice receives it with every call.
	 */
	static
	{
		Factory factory = new Factory("Channel.java", Channel.class);
		ajc$if$setLimitHigh = factory.makeSJP("method-execution",factory.makeMethodSig("1", "setLimitHigh", "gde.model.Channel", "int", "limitHigh", "", "void"), 0);
	}

	/**
	 * @return the channel number, which is the channel's id
	 */
	public String getNumber()
	{
		return number;
	}

	public void setNumber(int number)
	{
		this.number = Integer.toString(number);
	}

	public boolean isVirtual()
	{
		return virtual;
	}

	public void setVirtual(boolean virtual)
	{
		this.virtual = virtual;
	}

	public Function getFunction()
	{
		return function;
	}

	public void setFunction(Function function)
	{
		this.function = function;
	}

	public FailSafeMode getFailSafeMode()
	{
		return failSafeMode;
	}

	public void setFailSafeMode(FailSafeMode failSafeMode)
	{
		this.failSafeMode = failSafeMode;
	}

	public int getFailSafePosition()
	{
		return failSafePosition;
	}

	public void setFailSafePosition(int failSafePosition)
	{
		this.failSafePosition = failSafePosition;
	}

	public boolean isReverse()
	{
		return reverse;
	}

	public void setReverse(boolean reverse)
	{
		this.reverse = reverse;
	}

	public int getCenter()
	{
		return center;
	}

	public void setCenter(int center)
	{
		this.center = center;
	}

	public int getTravelLow()
	{
		return travelLow;
	}

	public void setTravelLow(int travelLow)
	{
		this.travelLow = travelLow;
	}

	public int getTravelHigh()
	{
		return travelHigh;
	}

	public void setTravelHigh(int travelHigh)
	{
		this.travelHigh = travelHigh;
	}

	public TrainerMode getTrainerMode()
	{
		return trainerMode;
	}

	public void setTrainerMode(TrainerMode trainerMode)
	{
		this.trainerMode = trainerMode;
	}

	public int getLimitHigh()
	{
		return limitHigh;
	}

	public void setLimitHigh(int limitHigh)
	{
		// Packs the target channel first and the boxed value second for the closure handed to the
		// advice.
		Object[] argsCopy = new Object[2];
		argsCopy[0] = this;
		argsCopy[1] = Conversions.intObject(limitHigh);
		// Nothing here writes limitHigh directly; the advice receives the channel, the boxed
		// value, the closure and the join point, and the write happens through them.
		PropertyChangeAspect.aspectOf().ajc$around$gde_model_aspects_PropertyChangeAspect$1$afc81f2c(this, Conversions.intObject(limitHigh),new Channel$AjcClosure9(argsCopy), ajc$if$setLimitHigh);
	}

	/**
	 * Static, with the channel passed explicitly; the only code in this class that assigns
	 * limitHigh.
	 */
	static final void setLimitHigh_aroundBody8 (Channel channel, int limitHigh)
	{
			channel.limitHigh = limitHigh;
	}
}
