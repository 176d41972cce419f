/*
 * Around-advice closure for setPhase: run casts args[1] to Phase and assigns it through
 * setPhase_aroundBody2 on the setting in args[0].
 */
package gde.model;

import org.aspectj.runtime.internal.AroundClosure;

public class ChannelPhaseSetting$AjcClosure3 extends AroundClosure {

	public ChannelPhaseSetting$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		ChannelPhaseSetting.setPhase_aroundBody2((ChannelPhaseSetting) args[0], (Phase) args[1]);
		return null;
	}
}
