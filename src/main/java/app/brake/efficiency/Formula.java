/*
 * Strategy contract that reduces one TestResult to a single double.
 */
package app.brake.efficiency;

import app.test.TestResult;

public interface Formula {
	public double calculate(TestResult testResult);
}
