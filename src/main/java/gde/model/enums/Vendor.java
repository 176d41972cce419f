package gde.model.enums;

/**
 * Maker of a transmitter
 */
public enum Vendor {
	Graupner
}
