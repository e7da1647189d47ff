package app.brake.efficiency;

import app.test.TestResult;

/**
 * EfficiencyCalculator implements Formula to compute braking efficiency
 * according to the vehicle type
 */
public class EfficiencyCalculator implements Formula {

	/**
	 * Types not listed here return 0.0 rather than throwing, so callers cannot tell an unsupported
	 * type from a measured efficiency of zero.
	 */
	@Override
	public double calculate(TestResult tr) {
		switch (tr.vehicleType) {
			case TC_1_1:
			case TC_1_2:
			case TC_2_2:
			case TC_1_3:
				return efficiencyFallback(tr);

			case SR_0_1:
			case SR_0_2:
			case SR_0_3:
				return efficiencyByBodyWeight(tr);

			case VR_1_1:
			case VR_1_1_TT:
			case VR_1_2:
			case VR_1_2_TT:
			case VR_2_2:
			case VR_2_2_TT:
			case VR_1_3:
				return efficiencyByMass(tr);

			case RQ_0_1_0:
			case RQ_0_1_0_TT:
			case RQ_0_2_0:
			case RQ_0_3_0:
			case RQ_1_1:
			case RQ_1_1_TT:
			case RQ_1_2:
				return efficiencyFallback(tr);

			default:
				return 0.0;
		}
	}

	private double efficiencyByMass(TestResult tr) {
		// With totalOfAll() 49050 and sumA 10000 this gives 49050 / 98100 = 0.5. A sumA of 0
		// yields Infinity or NaN; it does not throw.
		return tr.totalOfAll() / (tr.sequence.sumA * GRAVITY);
	}

	private double efficiencyByBodyWeight(TestResult tr) {
		return tr.totalOfAll() / (tr.sequence.sumOfD() * GRAVITY);
	}

	/**
	 * @param tr
	 *            TestResult
	 * @return efficiency computed by mass
	 */
	private double efficiencyFallback(TestResult tr) {
		return efficiencyByMass(tr);
	}

	/**
	 * Access to the value of the acceleration of gravity in SI units (m/s^2)
	 */
	static double GRAVITY = 9.81;
}
