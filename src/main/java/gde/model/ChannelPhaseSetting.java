/*
 * Links a phase to a non-delayed flag. Both are mapped to XML attributes, with the phase written
 * as an ID reference. The two setters hand the boxed flag or the phase to PropertyChangeAspect's
 * around advice together with a closure. The static aroundBody method assigns the field only when
 * the advice runs that closure. Static join points for both setters are built once at class load.
 * Equality and hashing cover both fields and accept a null phase.
 */
package gde.model;

import gde.model.aspects.PropertyChangeAspect;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlIDREF;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Defines the relationship between a channel and a phase
 */
public class ChannelPhaseSetting extends AbstractBase {
	private static final long		serialVersionUID	= 1L;

	private Phase								phase;
	private boolean							nonDelayed;
	private static JoinPoint.StaticPart	ajc$if$setNonDelayed;
	private static JoinPoint.StaticPart	ajc$if$setPhase;

	static
	{
		// Fills the join points during class initialisation, before any setter call can pass them
		// to the advice.
		initJoinPoints();
	}

	private static void initJoinPoints()
	{
		Factory factory = new Factory("ChannelPhaseSetting.java", ChannelPhaseSetting.class);
		ajc$if$setNonDelayed = factory.makeSJP("method-execution",factory.makeMethodSig("1", "setNonDelayed", "gde.model.ChannelPhaseSetting", "boolean", "nonDelayed", "", "void"), 78);
		ajc$if$setPhase = factory.makeSJP("method-execution",factory.makeMethodSig("1", "setPhase", "gde.model.ChannelPhaseSetting", "gde.model.Phase", "phase", "", "void"), 82);
	}

	static final void setNonDelayed_aroundBody0 (ChannelPhaseSetting channelPhaseSetting, boolean nonDelayed)
	{
			channelPhaseSetting.nonDelayed = nonDelayed;
	}

	@XmlAttribute
	public boolean isNonDelayed()
	{
		return nonDelayed;
	}

	/**
	 * Serialized as the referenced phase's XML ID rather than as a nested copy, so the phase must
	 * carry an ID to be marshalled.
	 */
	@XmlIDREF
	@XmlAttribute
	public Phase getPhase()
	{
		return phase;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode uses. A true flag with a null phase gives
		// 31*(31+1231)+0 = 39122.
		result = prime * result + (nonDelayed ? 1231 : 1237);
		result = prime * result + ((phase == null) ? 0 : phase.hashCode());
		return result;
	}

	public void setNonDelayed(boolean nonDelayed)
	{
		Object[] argsCopy = new Object[2];
		argsCopy[0] = this;
		argsCopy[1] = Conversions.booleanObject(nonDelayed);
		// The field stays unchanged unless the advice proceeds into
		// ChannelPhaseSetting$AjcClosure1, which unboxes argsCopy[1] back to a boolean.
		PropertyChangeAspect.aspectOf().ajc$around$gde_model_aspects_PropertyChangeAspect$1$afc81f2c(this, Conversions.booleanObject(nonDelayed),new ChannelPhaseSetting$AjcClosure1(argsCopy), ajc$if$setNonDelayed);
	}

	public void setPhase(Phase phase)
	{
		Object[] argsCopy = new Object[2];
		argsCopy[0] = this;
		argsCopy[1] = phase;
		// The phase reference itself goes to the advice and into the closure. A null phase is
		// passed on as is.
		PropertyChangeAspect.aspectOf().ajc$around$gde_model_aspects_PropertyChangeAspect$1$afc81f2c(this, phase,new ChannelPhaseSetting$AjcClosure3(argsCopy), ajc$if$setPhase);
	}

	static final void setPhase_aroundBody2 (ChannelPhaseSetting channelPhaseSetting, Phase phase)
	{
			channelPhaseSetting.phase = phase;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		ChannelPhaseSetting other = (ChannelPhaseSetting) obj;
		if (nonDelayed != other.nonDelayed) return false;
		// Two null phases count as equal; otherwise Phase.equals decides.
		if (phase == null)
		{
			if (other.phase != null) return false;
		}
		else if (!phase.equals(other.phase)) return false;
		return true;
	}
}
