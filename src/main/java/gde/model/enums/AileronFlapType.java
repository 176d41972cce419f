package gde.model.enums;

/**
 * Aileron and flap servo arrangement of a winged model
 */
public enum AileronFlapType {
	OneAil, OneAilOneFlap, TwoAil, TwoAilOneFlap, TwoAilTwoFlap, TwoAilFourFlap, FourAilTwoFlap, FourAilFourFlap
}
