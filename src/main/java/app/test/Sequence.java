package app.test;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class Sequence {

	public int id;
	public ArrayList<Sample> items;
	public int size;
	public String name;
	public double sumA, sumB, sumC, sumD, sumE;
	public double totalBase, totalA, totalB, totalC, totalD, totalE, totalF, totalG;
	public int sequenceNumber;
	public GregorianCalendar startDate;
	public float scaleFactor = 1600f;

	public Sequence() {
		items = new ArrayList<>();
	}

	public void addSample(Sample s) {
		items.add(s);
	}

	/**
	 * m is 1-based.
	 */
	public Sample getSample(int m) {
		m--;
		if (items == null || m > items.size()) {
			return null;
		}
		Sample ans = items.get(m);
		if (ans.isPresent() || m + 1 == items.size()) {
			return ans;
		}
		// an empty sample falls back to the one after it; the last one has none and stays
		return items.get(m + 1);
	}

	/**
	 * TestResult.updateDesq reads this cached size, so call it again after adding samples.
	 */
	public int updateSize() {
		size = items.size();
		return size;
	}

	public double sumOfD() {
		double dsum = 0;
		// Loops from 1 to match getSample's 1-based index. An absent sample other than the last
		// contributes the following sample's value instead of its own.
		for (int i = 1; i <= items.size(); i++) {
			dsum += getSample(i).maximum;
		}
		return dsum;

	}

	public double sumOfC() {
		double csum = 0;
		for (int i = 1; i <= items.size(); i++) {
			csum += getSample(i).minimum;
		}
		return csum;

	}

	public double sumOfE() {
		double esum = 0;
		for (int i = 1; i <= items.size(); i++) {
			esum += getSample(i).tolerance;
		}
		return esum;

	}

	public double sumOfDifferences() {
		double sum = 0;
		for (int i = 1; i <= items.size(); i++) {
			sum += getSample(i).span();
		}
		return sum;
	}

	public double remainder() {
		return totalBase - totalB - totalA;
	}

}
