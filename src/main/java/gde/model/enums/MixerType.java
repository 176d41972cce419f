package gde.model.enums;

/**
 * Characteristic of a free mixer
 */
public enum MixerType {
	Linear
}
