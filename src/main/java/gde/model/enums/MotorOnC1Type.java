package gde.model.enums;

/**
 * Throttle position of the motor on channel 1
 */
public enum MotorOnC1Type {
	Idle_Front, Idle_Rear, None, None_Inv
}
