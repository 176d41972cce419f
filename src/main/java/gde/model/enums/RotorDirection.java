package gde.model.enums;

/**
 * Direction of the main rotor
 */
public enum RotorDirection {
	Left, Right
}
