package gde.model.enums;

/**
 * Which side of a trainer link controls a channel
 */
public enum TrainerMode {
	Pupil, Trainer
}
