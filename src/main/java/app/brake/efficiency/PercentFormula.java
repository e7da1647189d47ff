/*
 * Uses the same vehicle-type dispatch as the direct ratio. Every listed branch returns totalOfAll
 * divided by sumOfC times GRAVITY, then multiplied by 100, and unlisted types return 0.
 */
package app.brake.efficiency;

import app.test.TestResult;

public class PercentFormula implements Formula {

	static double GRAVITY = 9.81;

	@Override
	public double calculate(TestResult testResult) {
		// If vehicleType is null, this enum switch throws NullPointerException.
		switch (testResult.vehicleType) {
		// Vehicles using the direct formula
		case VR_1_1:
		case VR_1_1_TT:
		case VR_1_2:
		case VR_1_2_TT:
		case VR_2_2:
		case VR_2_2_TT:
		case VR_1_3:
			return  computePercentDirect(testResult);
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
			return computePercentByCapacity(testResult);
		case SR_0_1:
		case SR_0_2:
		case SR_0_3:
			return  computePercentIndirect(testResult);
		default:
			return  0;
		}
	}

	private  double  computePercentDirect(TestResult testResult) {

		double totalOfAll = testResult.totalOfAll();
		double sumC = testResult.sequence.sumOfC();

		// Java evaluates this left to right, so the division happens before the multiplication by
		// 100. Example: a totalOfAll of 981 and a sumC of 200 give 981 / 1962 = 0.5, then 50.
		return  totalOfAll / (sumC * GRAVITY) * 100;
	}

	private  double  computePercentIndirect(TestResult testResult) {
		// Forwards, so the SR types share the capacity computation.
		return computePercentByCapacity(testResult);
	}

	private  double  computePercentByCapacity(TestResult testResult) {

		double totalOfAll = testResult.totalOfAll();
		double sumC = testResult.sequence.sumOfC();

		return  totalOfAll / (sumC * GRAVITY) * 100;
	}

}
