/*
 * Compares expected and actual values index by index for each sample of a Sequence and reports the
 * results. The Sequence constructor sizes both arrays to the sequence's item count; callers then
 * fill the arrays and the efficiency fields. printReport recomputes the desq fields through
 * updateDesq, which needs a sequence. The no-arg constructor leaves the arrays and sequence null,
 * and printReport skips those parts when they are null.
 */
package app.test;

import app.brake.error.EfficiencyUnavailableException;
import app.vehicle.config.VehicleType;

public class TestResult {

	public double[] expected;
	public double[] actual;
	public Sequence sequence;
	public double efficiency;
	public double efficiencyBase;
	public double efficiencyValue;
	public VehicleType vehicleType;
	public double minimumEfficiency;
	public double desq1, desq2, desq3, desq4;


	/**
	 * Throws on a null sequence only after storing it. updateSize refreshes sequence.size, which
	 * updateDesq later reads.
	 */
	public TestResult(Sequence s) throws EfficiencyUnavailableException {
		sequence = s;
		if (sequence == null) {
			throw new EfficiencyUnavailableException();
		}
		sequence.updateSize();
		expected = new double[s.updateSize()];
		actual = new double[s.updateSize()];
	}

	public TestResult() {
	}

	/**
	 * Fills at most the first four desq fields, one per existing sample. Fields beyond the
	 * sequence size keep their earlier values.
	 */
	public void updateDesq() {
		if (sequence.size >= 1) {
			desq1 = percentDifferenceAt(1);
		}
		if (sequence.size >= 2) {
			desq2 = percentDifferenceAt(2);
		}
		if (sequence.size >= 3) {
			desq3 = percentDifferenceAt(3);
		}
		if (sequence.size >= 4) {
			desq4 = percentDifferenceAt(4);
		}
	}

	public void printReport() {
		System.out.println();
		if (vehicleType != null) {
			System.out.println(vehicleType.name());
		}
		if (sequence != null) {
			System.out.println(sequence.name);
		}
		System.out.println("___________________________________");
		for (int i = 0; expected != null && i < expected.length; i++) {
			System.out.println("Ff_e" + (i + 1) + "_PC_IZQ = " + expected[i]);
			System.out.println("Ff_e" + (i + 1) + "_PC_DCH = " + actual[i]);
		}
		if (sequence != null) {
			updateDesq();
		}
		System.out.println("___________________________________");
		System.out.println("desq_e1 = " + desq1);
		System.out.println("desq_e2 = " + desq2);
		System.out.println("desq_e3 = " + desq3);
		System.out.println("desq_e4 = " + desq4);
		System.out.println("___________________________________");
		System.out.println("Eff = " + efficiency);
		System.out.println("Effmin = " + minimumEfficiency);
		System.out.println("___________________________________");
		System.out.println("___________________________________");
	}

	/**
	 * Takes a 1-based index. Beyond the array end it returns 0.0 instead of throwing.
	 */
	public double getSum(int x) {
		if (x - 1 < actual.length){
			return expected[x - 1] + actual[x - 1];
		}
		return 0.0;
	}

	public double totalOfAll() {
		double sum = 0;
		for (int i = 0; i < expected.length; i++) {
			sum += expected[i] + actual[i];
		}
		return sum;
	}

	public double totalOfSamples() {
		double sum = 0;
		for (int i = 0; i < sequence.items.size(); i++) {
			sum += sequence.items.get(i).total();
		}
		return sum;
	}

	/**
	 * 1-based index. Both values are rounded to int before comparing, and the result is a
	 * fraction, not a percentage. For example, 1000.4 and 899.6 become 1000 and 900, giving
	 * 100/1000 = 0.1. If both round to 0, the result is NaN.
	 */
	public double percentDifferenceAt(int m) {
		if (m - 1 >= actual.length) {
			return 0.0;
		}
		int a = (int) Math.round(expected[m - 1]);
		int b = (int) Math.round(actual[m - 1]);

		return 1.0 * (Math.max(a, b) - Math.min(a, b)) / Math.max(a, b);
	}

	protected boolean isAtLeast(double a, double b) {
		return a >= b;
	}

	public boolean isPass() {
		// Inclusive comparison, and it tests efficiencyValue rather than efficiency. efficiencyValue
		// is a fraction and minimumEfficiency a percentage.
		return isAtLeast(efficiencyValue * 100, minimumEfficiency);

	}

	public int getFixedCount() {
		return 0;
	}

	
	/**
	 * 1-based, returning 0 past the end, like getExpectedFloat.
	 */
	public float getActualFloat(int i) {
		if(i - 1 >= actual.length) {
			return 0;
		}
		return (float) actual[i - 1];
	}
	
	public float getExpectedFloat(int i) {
		if(i - 1 >= expected.length) {
			return 0;
		}
		return (float) expected[i - 1];
	}
	
	

}
