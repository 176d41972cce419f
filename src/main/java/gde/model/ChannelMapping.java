/*
 * Pairs an input channel number with an output channel number, both exposed as XML attributes.
 * Each setter packs the object and the boxed new value into a closure and hands it to
 * PropertyChangeAspect's around advice. The matching static aroundBody method writes the field
 * only when the advice runs that closure. The static join points that describe each setter to the
 * advice are built once at class load. Equality and hashing use both channel numbers.
 */
package gde.model;

import gde.model.aspects.PropertyChangeAspect;

import javax.xml.bind.annotation.XmlAttribute;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Defines the relationships between a channel source and its destination
 */
public class ChannelMapping extends AbstractBase {
	private final static long					serialVersionUID	= 1L;
	// static join points for the around advice of the setters
	private static JoinPoint.StaticPart	ajc$if$setInputChannel;
	private static JoinPoint.StaticPart	ajc$if$setOutputChannel;

	private int													inputChannel;
	private int													outputChannel;

	static
	{
		// Runs during class initialisation, so both join points are set before any setter can pass
		// them to the advice. The fields have no initialiser that could overwrite them afterwards.
		initJoinPoints();
	}

	private static void initJoinPoints()
	{
		Factory factory = new Factory("ChannelMapping.java", ChannelMapping.class);
		ajc$if$setInputChannel = factory.makeSJP("method-execution",factory.makeMethodSig("1", "setInputChannel", "gde.model.ChannelMapping", "int", "inputChannel", "", "void"), 72);
		ajc$if$setOutputChannel = factory.makeSJP("method-execution",factory.makeMethodSig("1", "setOutputChannel", "gde.model.ChannelMapping", "int", "outputChannel", "", "void"), 76);
	}

	@XmlAttribute
	public int getInputChannel()
	{
		return inputChannel;
	}

	@XmlAttribute
	public int getOutputChannel()
	{
		return outputChannel;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Field order matters. Mapping 2→5 hashes to 31*33+5 = 1028, while 5→2 gives 31*36+2 =
		// 1118.
		result = prime * result + inputChannel;
		result = prime * result + outputChannel;
		return result;
	}

	public void setInputChannel(int inputChannel)
	{
		Object[] argsCopy = new Object[2];
		argsCopy[0] = this;
		argsCopy[1] = Conversions.intObject(inputChannel);
		// The advice receives the target, the new value and the closure holding argsCopy.
		// inputChannel changes only if the advice proceeds into ChannelMapping$AjcClosure1.
		PropertyChangeAspect.aspectOf().ajc$around$gde_model_aspects_PropertyChangeAspect$1$afc81f2c(this, Conversions.intObject(inputChannel),new ChannelMapping$AjcClosure1(argsCopy), ajc$if$setInputChannel);
	}

	public void setOutputChannel(int outputChannel)
	{
		Object[] argsCopy = new Object[2];
		argsCopy[0] = this;
		argsCopy[1] = Conversions.intObject(outputChannel);
		// As in setInputChannel, outputChannel is written only if the advice proceeds into
		// ChannelMapping$AjcClosure3.
		PropertyChangeAspect.aspectOf().ajc$around$gde_model_aspects_PropertyChangeAspect$1$afc81f2c(this, Conversions.intObject(outputChannel),new ChannelMapping$AjcClosure3(argsCopy), ajc$if$setOutputChannel);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		// Requires an exact class match, so a subclass instance never equals a plain
		// ChannelMapping, even with the same channels.
		if (getClass() != obj.getClass()) return false;
		ChannelMapping other = (ChannelMapping) obj;
		if (inputChannel != other.inputChannel) return false;
		if (outputChannel != other.outputChannel) return false;
		return true;
	}

	static final void setInputChannel_aroundBody0 (ChannelMapping channelMapping, int inputChannel)
	{
			// Writes the field directly with no advice. Reaching it any way other than through the
			// closure skips the aspect.
			channelMapping.inputChannel = inputChannel;
	}

	static final void setOutputChannel_aroundBody2 (ChannelMapping channelMapping, int outputChannel)
	{
			channelMapping.outputChannel = outputChannel;
	}
}
