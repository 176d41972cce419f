package gde.model.enums;

/**
 * Kind of model
 */
public enum ModelType {
	Winged, Helicopter, Unknown
}
