package gde.model.enums;

/**
 * Input of a free mixer
 */
public enum MixerInputType {
	Normal, Trim
}
