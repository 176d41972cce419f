package gde.model.enums;

/**
 * Counting mode of a clock
 */
public enum ClockMode {
	Timer, CountDown
}
