/*
 * Around-advice closure for setNonDelayed: run unboxes args[1] to a boolean and stores it through
 * setNonDelayed_aroundBody0 on the setting in args[0].
 */
package gde.model;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelPhaseSetting$AjcClosure1 extends AroundClosure {

	public ChannelPhaseSetting$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		ChannelPhaseSetting.setNonDelayed_aroundBody0((ChannelPhaseSetting) args[0], Conversions.booleanValue(args[1]));
		return null;
	}
}
