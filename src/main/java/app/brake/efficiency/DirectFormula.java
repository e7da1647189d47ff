/*
 * Turns a test result into a ratio chosen by vehicle type. Each listed type divides the result's
 * sample total by GRAVITY times either the sequence's sumA or its sumOfD. Unlisted types return 0.
 */
package app.brake.efficiency;

import app.test.TestResult;

public class DirectFormula implements Formula {
	
	static double GRAVITY = 9.81;

	@Override
	public double calculate(TestResult testResult) {
		// If vehicleType is null, this switch on an enum throws NullPointerException.
		switch (testResult.vehicleType) {
		// Vehicles using the direct formula
		case VR_1_1:
		case VR_1_1_TT:
		case VR_1_2:
		case VR_1_2_TT:
		case VR_2_2:
		case VR_2_2_TT:
		case VR_1_3:
			return  computeDirect(testResult);
		// Vehicles using the indirect formula
		case TC_1_1:
		case TC_1_2:
		case TC_2_2:
		case TC_1_3:
		case RQ_0_1_0:
		case RQ_0_1_0_TT:
		case RQ_0_2_0:
		case RQ_0_3_0:
		case RQ_1_1:
		case RQ_1_1_TT:
		case RQ_1_2:
			return computeByCapacity(testResult);
		case SR_0_1:
		case SR_0_2:
		case SR_0_3:
			 	// computeIndirect only forwards to computeByCapacity, so the SR types also get the
			 	// sumOfD ratio.
			 	return computeIndirect(testResult);
		default:
			return 0;
		}
	}

	private double computeDirect(TestResult testResult) {

		double totalOfSamples = testResult.totalOfSamples();
		double sumA = testResult.sequence.sumA;

		// Example: a total of 4905 and a sumA of 1000 give 4905 / 9810 = 0.5. A zero sumA gives
		// Infinity or NaN, not an exception.
		return totalOfSamples / (sumA * GRAVITY);
	}

	private double computeIndirect(TestResult testResult) {
		return computeByCapacity(testResult);
	}

	private double computeByCapacity(TestResult testResult) {
		double totalOfSamples = testResult.totalOfSamples();
		double sumD = testResult.sequence.sumOfD();
		return totalOfSamples / (sumD * GRAVITY);
	}

}
