/*
 * Holds a channel sequencer's state: an array of step times, a step limit, an array of sequences,
 * a power-off status and a switch. Each of the five setters packs the object and the new value
 * into a closure and calls PropertyChangeAspect's around advice. The matching static aroundBody
 * method writes the field only if the advice runs that closure. The static join points describing
 * the setters are created once at class load. For XML, sequences and step times are wrapped in
 * named elements and the switch is written as an ID reference. Equality and hashing cover all five
 * fields, comparing arrays element by element.
 */
package gde.model;

import gde.model.aspects.PropertyChangeAspect;
import gde.model.enums.SequenceStatus;

import java.util.Arrays;

import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlIDREF;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds the step times, sequences, power off status and switch of a channel sequencer
 */
public class ChannelSequencer extends AbstractBase {

	private final static long	serialVersionUID	= 1L;

	/**
	 * Arrays are stored and returned by reference and are never copied here. Editing an array
	 * returned by a getter therefore changes this object without passing through a setter or its
	 * advice.
	 */
	private double[] stepTime;
	private int maxStep;
	private Sequence[] sequence;
	private SequenceStatus powerOffStatus;
	private Switch sw;
	private static JoinPoint.StaticPart	ajc$if$setStepTime;
	private static JoinPoint.StaticPart	ajc$if$setMaxStep;
	private static JoinPoint.StaticPart	ajc$if$setSequence;
	private static JoinPoint.StaticPart	ajc$if$setSwitch;
	private static JoinPoint.StaticPart	ajc$if$setPowerOffStatus;

	static
	{
		// Runs during class initialisation, so all five join points exist before any setter hands
		// one to the advice.
		initJoinPoints();
	}

	private static void initJoinPoints()
	{
		Factory factory = new Factory("ChannelSequencer.java", ChannelSequencer.class);
		ajc$if$setStepTime = factory.makeSJP("method-execution",factory.makeMethodSig("1", "setStepTime", "gde.model.ChannelSequencer", "[D", "stepTime", "", "void"), 120);
		ajc$if$setMaxStep = factory.makeSJP("method-execution",factory.makeMethodSig("1", "setMaxStep", "gde.model.ChannelSequencer", "int", "maxStep", "", "void"), 108);
		ajc$if$setSequence = factory.makeSJP("method-execution",factory.makeMethodSig("1", "setSequence", "gde.model.ChannelSequencer", "[Lgde.model.Sequence;", "sequence", "", "void"), 116);
		ajc$if$setSwitch = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setSwitch", "gde.model.ChannelSequencer", "gde.model.Switch", "sw", "", "void"), 124);
		ajc$if$setPowerOffStatus = factory.makeSJP("method-execution",factory.makeMethodSig("1", "setPowerOffStatus", "gde.model.ChannelSequencer", "gde.model.enums.SequenceStatus", "powerOffStatus", "", "void"), 112);
	}

	/**
	 * All elements are written inside a single sequences wrapper element. By JAXB's default, a
	 * null array produces no wrapper at all.
	 */
	@XmlElementWrapper(name="sequences")
	public Sequence[] getSequence()
	{
		return sequence;
	}

	@XmlElementWrapper(name="stepTimes")
	public double[] getStepTime()
	{
		return stepTime;
	}

	public void setMaxStep(int maxStep)
	{
		Object[] argsCopy = new Object[2];
		argsCopy[0] = this;
		argsCopy[1] = Conversions.intObject(maxStep);
		// maxStep is boxed for the advice and unboxed again by ChannelSequencer$AjcClosure1 before
		// setMaxStep_aroundBody0 stores it. Nothing here checks its range or relates it to the
		// array lengths.
		PropertyChangeAspect.aspectOf().ajc$around$gde_model_aspects_PropertyChangeAspect$1$afc81f2c(this, Conversions.intObject(maxStep),new ChannelSequencer$AjcClosure1(argsCopy), ajc$if$setMaxStep);
	}

	static final void setMaxStep_aroundBody0 (ChannelSequencer channelSequencer, int maxStep)
	{
			channelSequencer.maxStep = maxStep;
	}

	public void setPowerOffStatus(SequenceStatus powerOffStatus)
	{
		Object[] argsCopy = new Object[2];
		argsCopy[0] = this;
		argsCopy[1] = powerOffStatus;
		PropertyChangeAspect.aspectOf().ajc$around$gde_model_aspects_PropertyChangeAspect$1$afc81f2c(this, powerOffStatus,new ChannelSequencer$AjcClosure3(argsCopy), ajc$if$setPowerOffStatus);
	}

	public void setSequence(Sequence[] sequence)
	{
		Object[] argsCopy = new Object[2];
		argsCopy[0] = this;
		argsCopy[1] = sequence;
		// The array reference itself goes to the advice and the closure, so the stored array is
		// the caller's own array.
		PropertyChangeAspect.aspectOf().ajc$around$gde_model_aspects_PropertyChangeAspect$1$afc81f2c(this, sequence, new ChannelSequencer$AjcClosure5(argsCopy), ajc$if$setSequence);
	}

	static final void setPowerOffStatus_aroundBody2 (ChannelSequencer channelSequencer, SequenceStatus powerOffStatus)
	{
			channelSequencer.powerOffStatus = powerOffStatus;
	}

	public void setStepTime(double[] stepTime)
	{
		Object[] argsCopy = new Object[2];
		argsCopy[0] = this;
		argsCopy[1] = stepTime;
		PropertyChangeAspect.aspectOf().ajc$around$gde_model_aspects_PropertyChangeAspect$1$afc81f2c(this, stepTime,new ChannelSequencer$AjcClosure7(argsCopy), ajc$if$setStepTime);
	}

	/**
	 * Written as the ID of the referenced switch, so the switch must carry an XML ID to be
	 * marshalled.
	 */
	@XmlIDREF
	public Switch getSwitch()
	{
		return sw;
	}

	public SequenceStatus getPowerOffStatus()
	{
		return powerOffStatus;
	}

	public int getMaxStep()
	{
		return maxStep;
	}

	static final void setSequence_aroundBody4 (ChannelSequencer channelSequencer, Sequence[] sequence)
	{
			channelSequencer.sequence = sequence;
	}

	static final void setStepTime_aroundBody6 (ChannelSequencer channelSequencer, double[] stepTime)
	{
			channelSequencer.stepTime = stepTime;
	}

	public void setSwitch(Switch sw)
	{
		Object[] argsCopy = new Object[2];
		argsCopy[0] = this;
		argsCopy[1] = sw;
		PropertyChangeAspect.aspectOf().ajc$around$gde_model_aspects_PropertyChangeAspect$1$afc81f2c(this, sw,new ChannelSequencer$AjcClosure9(argsCopy), ajc$if$setSwitch);
	}

	static final void setSwitch_aroundBody8 (ChannelSequencer channelSequencer, Switch sw)
	{
			channelSequencer.sw = sw;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + maxStep;
		result = prime * result + ((powerOffStatus == null) ? 0 : powerOffStatus.hashCode());
		// Arrays.hashCode hashes element by element and gives 0 for a null array. This matches
		// Arrays.equals below, so two sequencers with equal contents in distinct arrays hash
		// alike.
		result = prime * result + Arrays.hashCode(sequence);
		result = prime * result + Arrays.hashCode(stepTime);
		result = prime * result + ((sw == null) ? 0 : sw.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		ChannelSequencer other = (ChannelSequencer) obj;
		if (maxStep != other.maxStep) return false;
		// Compared by reference, so two distinct status objects make the sequencers unequal even
		// if they are equal by equals.
		if (powerOffStatus != other.powerOffStatus) return false;
		if (!Arrays.equals(sequence, other.sequence)) return false;
		// Arrays.equals on double arrays compares values as Double.equals does: NaN matches NaN,
		// but 0.0 and -0.0 differ. Two null arrays are equal.
		if (!Arrays.equals(stepTime, other.stepTime)) return false;
		// A null switch equals only a null switch; otherwise Switch.equals decides.
		if (sw == null)
		{
			if (other.sw != null) return false;
		}
		else if (!sw.equals(other.sw)) return false;
		return true;
	}
}
