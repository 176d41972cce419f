package gde.model.enums;

/**
 * What a channel does when the signal is lost
 */
public enum FailSafeMode {
	Undefined, Position, Hold
}
