package jalveno;

/**
 * What a threshold display offers its host and its ThreshDispDaemon.
 */
public interface ThreshDispIf {

	/**
	 * All three values are page parameters as text.
	 */
	public void setUID(String thresholdUID, String adminMode, String etomcat_port);

	public void dispose();

	public void doUpdate(ThresholdDispData data);
}
