/*
 * Around-advice closure for setSwitch: run casts args[1] to Switch and assigns it via
 * setSwitch_aroundBody8 to args[0].
 */
package gde.model;

import org.aspectj.runtime.internal.AroundClosure;

public class ChannelSequencer$AjcClosure9 extends AroundClosure {

	public ChannelSequencer$AjcClosure9(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		ChannelSequencer.setSwitch_aroundBody8((ChannelSequencer) args[0], (Switch) args[1]);
		return null;
	}
}
