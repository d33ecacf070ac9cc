package jalveno;

/**
 * Common ground of the threshold displays.
 */
public class ThreshDispBase {

	/** Checks that the threshold classes load; reports a failure and goes on. */
	public static void performLinkageCheck() {
		try {
			// Loads the class the display needs. Catching Throwable means a linkage error is
			// printed instead of stopping the caller.
			Class.forName("jalveno.ThresholdDispData");
		} catch (Throwable t) {
			System.out.println("ThreshDispBase: linkage check failed " + t);
		}
	}
}
