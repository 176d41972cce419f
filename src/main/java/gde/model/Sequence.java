package gde.model;

/**
 * One sequence of a channel sequencer
 */
public class Sequence extends AbstractBase {
	/**
	 * Declares nothing beyond AbstractBase except its serial version.
	 */
	private static final long serialVersionUID = 1L;
}
