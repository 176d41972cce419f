/*
 * Around-advice closure for setStepTime: run casts args[1] to double[] and assigns it via
 * setStepTime_aroundBody6 to args[0].
 */
package gde.model;

import org.aspectj.runtime.internal.AroundClosure;

public class ChannelSequencer$AjcClosure7 extends AroundClosure {

	public ChannelSequencer$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		ChannelSequencer.setStepTime_aroundBody6((ChannelSequencer) args[0], (double[]) args[1]);
		return null;
	}
}
