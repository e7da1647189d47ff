/*
 * Stores seven public measurement values and computes differences, sums and a presence test from
 * the first four. The other three are only held.
 */
package app.test;

public class Sample {

	public double firstValue;
	public double secondValue;
	public double minimum;
	public double maximum;
	public double tolerance;
	public double measured;
	public double nominal;

	/**
	 * Relative spread of the two values in percent. If both are 0 the division is 0/0, so it
	 * yields NaN.
	 */
	public double percentDifference() {
		return 100 * ((Math.max(firstValue,secondValue) - Math.min(firstValue,secondValue)) / (Math.max(firstValue,secondValue)	));
	}

	public double total() {
		return firstValue + secondValue;
	}

	public double upperBound() {
		return Math.max(maximum, minimum);
	}

	public double span() {
		return maximum - minimum;
	}

	public boolean isPresent() {
		if (firstValue + secondValue + minimum + maximum == 0) {
			return false;
		}
		return true;
	}

}
