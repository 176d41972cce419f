/*
 * Around-advice closure: run casts args[0] to Channel, unboxes args[1] to an int, passes both to
 * setLimitHigh_aroundBody8 and returns null.
 */
package gde.model;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Channel$AjcClosure9 extends AroundClosure {

	public Channel$AjcClosure9(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Channel.setLimitHigh_aroundBody8((Channel) args[0], Conversions.intValue(args[1]));
		return null;
	}
}
