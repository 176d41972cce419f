/*
 * Around-advice closure for ChannelMapping.setInputChannel: run unboxes args[1] to an int and
 * stores it through setInputChannel_aroundBody0 on the mapping in args[0].
 */
package gde.model;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelMapping$AjcClosure1 extends AroundClosure {

	public ChannelMapping$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		ChannelMapping.setInputChannel_aroundBody0((ChannelMapping) args[0], Conversions.intValue(args[1]));
		return null;
	}
}
