/*
 * Checked exception whose getMessage always returns one fixed text, set through the override.
 */
package app.brake.error;

public class InvalidCategoryException extends Exception {
	private static final long serialVersionUID = 1L;

	@Override
	public String getMessage() {
		return "La categor\u00c3\u00ada indicada es incorrecta.";
	}
}
