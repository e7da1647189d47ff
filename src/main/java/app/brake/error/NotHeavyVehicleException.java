/*
 * Checked exception whose getMessage always returns one fixed sentence, independent of
 * construction.
 */
package app.brake.error;

public class NotHeavyVehicleException extends Exception {
	private static final long serialVersionUID = 1L;

	@Override
	public String getMessage() {
		return "The vehicle you selected is not a heavy vehicle. Its weigth must exceed 3.5 tones.";
	}
}
