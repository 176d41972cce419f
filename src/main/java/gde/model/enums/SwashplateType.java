/*
 * Names six swashplate servo layouts, from one servo to four.
 */
package gde.model.enums;

/**
 * Swashplate servo arrangement
 */
public enum SwashplateType {
	OneServo, TwoServo, ThreeServoRoll, ThreeServo140, ThreeServoNick, FourServo
}
