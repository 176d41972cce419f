package gde.model.enums;

/**
 * Status of a channel sequencer
 */
public enum SequenceStatus {
}
