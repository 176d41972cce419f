package gde.model.enums;

/**
 * What a switch is assigned to
 */
public enum SwitchFunction {
	VoiceRepeat, VoiceTrigger, Clock, Phase, Autorotation, CutOff, Trainer, Dr_Expo, Diff, Mixer, InputControl, ThrottleLimit, VarioTone
}
