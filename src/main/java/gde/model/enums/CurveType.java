package gde.model.enums;

/**
 * What a curve controls
 */
public enum CurveType {
	Pitch, Throttle, Tail
}
