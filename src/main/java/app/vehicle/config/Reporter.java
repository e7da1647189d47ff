/*
 * Accepts report(title, coord) calls, and neither it nor its constructor holds state.
 */
package app.vehicle.config;

public class Reporter {

	public Reporter() {
	}

	public void report(String title, String coord) {
	}

}
