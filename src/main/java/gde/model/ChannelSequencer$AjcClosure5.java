/*
 * Around-advice closure for setSequence: run casts args[1] to Sequence[] and assigns it via
 * setSequence_aroundBody4 to args[0].
 */
package gde.model;

import org.aspectj.runtime.internal.AroundClosure;

public class ChannelSequencer$AjcClosure5 extends AroundClosure {

	public ChannelSequencer$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		ChannelSequencer.setSequence_aroundBody4((ChannelSequencer) args[0], (Sequence[]) args[1]);
		return null;
	}
}
