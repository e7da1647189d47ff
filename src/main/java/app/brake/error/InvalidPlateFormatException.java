/*
 * Checked exception whose fixed multi-line message lists the four accepted plate layouts, each on
 * its own tab-indented bullet line.
 */
package app.brake.error;

public class InvalidPlateFormatException extends Exception {

	private static final long serialVersionUID = 1L;

	@Override
	public String getMessage() {
		return "The plate format is not correct.\n"
				+ "\tThe possible formats are the ones that follows:\n" + "\t* AA-0000-AA\n" + "\t* 0000-BBB\n"
				+ "\t* AA-00000-R\n" + "\t* R-0000-BBB";
	}

}
