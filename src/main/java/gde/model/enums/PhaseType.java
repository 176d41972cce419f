package gde.model.enums;

/**
 * Kind of flight phase; the name is the phase name
 */
public enum PhaseType {
	/**
	 * Acro_3D keeps its underscore in the phase name.
	 */
	Global, Normal, Hover, Acro, Acro_3D, Speed, Test, Takeoff, Thermal, Distance, Landing, AirTow, Autorotation
}
