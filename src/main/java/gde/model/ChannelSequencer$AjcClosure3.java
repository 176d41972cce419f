/*
 * Around-advice closure for setPowerOffStatus: run casts args[1] to SequenceStatus and assigns it
 * via setPowerOffStatus_aroundBody2 to args[0].
 */
package gde.model;

import gde.model.enums.SequenceStatus;

import org.aspectj.runtime.internal.AroundClosure;

public class ChannelSequencer$AjcClosure3 extends AroundClosure {

	public ChannelSequencer$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		ChannelSequencer.setPowerOffStatus_aroundBody2((ChannelSequencer) args[0], (SequenceStatus) args[1]);
		return null;
	}
}
