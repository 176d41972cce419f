package gde.model.enums;

/**
 * Function of a channel or control
 */
public enum Function {
	Throttle, Aileron, Elevator, Rudder, Delta, VTail, Flap, Brake, Reduction, Roll, Nick, TailRotor
}
