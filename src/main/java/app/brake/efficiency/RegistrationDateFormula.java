/*
 * Returns a fixed threshold picked from the sequence's start date and sequence number, reading
 * nothing else from the result. After the cutoff, numbers 8 and 9 also depend on whether the
 * sequence id is in the semitrailer or trailer code lists. Any other sequence number returns 0.
 */
package app.brake.efficiency;

import app.brake.input.Vehicle;
import app.test.Sequence;
import app.test.TestResult;
import org.apache.commons.lang3.ArrayUtils;

import java.util.GregorianCalendar;

public class RegistrationDateFormula implements Formula {

	static double GRAVITY = 9.81;

	@Override
	public double calculate(TestResult testResult) {

		Sequence sequence = testResult.sequence;

		// The month argument is zero-based and the time zone is the default one. before() is
		// strict, so a start at exactly this instant takes the later branch.
		GregorianCalendar date2012 = new GregorianCalendar( 2012, 0, 1 );

		// Before 2012
		if (sequence.startDate.before(date2012)) {
			switch (sequence.sequenceNumber) {
			case 3:
			case 4:
				return  45;
			case 5:
			case 6:
			case 7:
				return  50;
			case 8:
			case 9:
				return  43;
			}			
		}
		// From 2012 on
		else {
			switch (sequence.sequenceNumber) {
			case 3:
			case 4:
			case 6:
			case 7:
				return 50;
			case 5:
				return 58;
			case 8:
				if (ArrayUtils.contains(Vehicle.SEMITRAILER_CODES, sequence.id) || ArrayUtils.contains(Vehicle.TRAILER_CODES, sequence.id)) {
					return 50;
				} else {
					return 45;
				}
			case 9:
				if (ArrayUtils.contains(Vehicle.SEMITRAILER_CODES, sequence.id) || ArrayUtils.contains(Vehicle.TRAILER_CODES, sequence.id)) {
					return 50;
				} else {
					return 45;
				}
			}
		}

		return 0;
	}

}
