/*
 * Checked exception whose getMessage always returns one fixed text, whatever the throwable
 * otherwise holds.
 */
package app.brake.error;

public class EfficiencyUnavailableException extends Exception {
	private static final long serialVersionUID = 1L;

	@Override
	public String getMessage() {
		return "The vehicle you selected is not available on fBrake.Buy fBrake Plus to calculate the efficiency.";
	}
}
