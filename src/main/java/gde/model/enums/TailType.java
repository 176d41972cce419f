package gde.model.enums;

/**
 * Tail arrangement of a winged model
 */
public enum TailType {
	Normal, VTail, Delta, TwoElevators
}
