package gde.model.enums;

/**
 * Stick mode of the transmitter
 */
public enum StickMode {
	Mode1, Mode2, Mode3, Mode4
}
