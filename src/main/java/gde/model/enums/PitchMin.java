package gde.model.enums;

/**
 * Position of minimum pitch
 */
public enum PitchMin {
	Front, Rear
}
