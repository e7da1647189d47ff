/*
 * Checked exception whose getMessage always returns one fixed sentence about incomplete inspection
 * data.
 */
package app.brake.error;

public class IncompleteInspectionDataException extends Exception {
	private static final long serialVersionUID = 1L;

	@Override
	public String getMessage() {
		return "Inspection Data is incomplete.";
	}
}
