/*
 * Around-advice closure for ChannelMapping.setOutputChannel: run unboxes args[1] to an int and
 * stores it through setOutputChannel_aroundBody2 on the mapping in args[0].
 */
package gde.model;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelMapping$AjcClosure3 extends AroundClosure {

	public ChannelMapping$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		ChannelMapping.setOutputChannel_aroundBody2((ChannelMapping) args[0], Conversions.intValue(args[1]));
		return null;
	}
}
