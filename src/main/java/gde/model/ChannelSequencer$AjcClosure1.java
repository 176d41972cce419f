/*
 * Around-advice closure for setMaxStep: run unboxes args[1] to an int and stores it through
 * setMaxStep_aroundBody0 on the sequencer in args[0].
 */
package gde.model;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelSequencer$AjcClosure1 extends AroundClosure {

	public ChannelSequencer$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		ChannelSequencer.setMaxStep_aroundBody0((ChannelSequencer) args[0], Conversions.intValue(args[1]));
		return null;
	}
}
