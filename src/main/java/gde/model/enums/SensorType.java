/*
 * Names the telemetry sensor kinds a model can select, None among them.
 */
package gde.model.enums;

/**
 * Telemetry sensors
 */
public enum SensorType {
	None, Receiver, GeneralAirModule, ElectricAirModule, Vario, GPS, ESC
}
