/*
 * Checks how setTestResult copies a TestResult into the VehicleInput: a timestamp description, the
 * efficiency, and each axle's expected and actual forces into named table getters, whose positions
 * depend on how many axles the result has. A zero efficiency leaves the input as it was.
 */
package app.brake.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.test.TestResult;

import java.util.GregorianCalendar;

import org.junit.Test;

import support.Inputs;
import vehicle.check.AxleLoadCalculator;

public class VehicleInputTest {

	static final GregorianCalendar REGISTERED = new GregorianCalendar(2015, 5, 1);
	/**
	 * A single {left force, right force, curb mass, MMA, MMTA} set reused for every axle.
	 */
	static final int[] AXLE = {20000, 21000, 4000, 8000, 9000};

	/**
	 * Builds the sequence and runs the calculator without calling the validation helpers first.
	 */
	static TestResult calculate(VehicleInput input) throws Exception {
		return new AxleLoadCalculator(VehicleInputHelper.buildVehicleSpec(input)).calculate();
	}

	@Test
	public void fourAxleResultFillsTheWeightTable() throws Exception {
		VehicleInput input = Inputs.vehicle(Vehicle.VR_1_3_CODE, 28000, REGISTERED, AXLE, AXLE, AXLE, AXLE);
		TestResult result = calculate(input);
		input.setTestResult(result);

		// The description is the time of the copy as day/month/year hour:minute:second.
		assertTrue(input.getDescription().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
		assertEquals(result.efficiency, input.getEfficiency(), 0);
		// The float getters take actual and expected in turn, walking the axles in order, while
		// the double getters below pair expected as A and actual as B for each axle.
		assertEquals((float) result.actual[0], input.getGrossWeight(), 0);
		assertEquals((float) result.expected[0], input.getCurbWeight(), 0);
		assertEquals((float) result.actual[1], input.getTareWeight(), 0);
		assertEquals((float) result.expected[1], input.getPayload(), 0);
		assertEquals((float) result.actual[2], input.getAxleLoadLimit(), 0);
		assertEquals((float) result.expected[2], input.getRatedLoad(), 0);
		assertEquals((float) result.actual[3], input.getFfCiRight(), 0);
		assertEquals((float) result.expected[3], input.getFfCiTotal(), 0);

		assertEquals(result.expected[0], input.getFirstAxleA(), 0);
		assertEquals(result.actual[0], input.getFirstAxleB(), 0);
		assertEquals(result.expected[1], input.getSecondAxleA(), 0);
		assertEquals(result.actual[1], input.getSecondAxleB(), 0);
		assertEquals(result.expected[2], input.getMiddleAxleA(), 0);
		assertEquals(result.actual[2], input.getMiddleAxleB(), 0);
		assertEquals(result.expected[3], input.getLastAxleA(), 0);
		assertEquals(result.actual[3], input.getLastAxleB(), 0);
	}

	@Test
	public void shorterResultsReadTheirOwnOffsets() throws Exception {
		// With three axles the tare weight and second-axle A stay 0, and indexes 1 and 2 move on
		// to the axle-load-limit, middle-axle and last-axle getters.
		VehicleInput three = Inputs.vehicle(Vehicle.VR_1_2_CODE, 20000, REGISTERED, AXLE, AXLE, AXLE);
		TestResult result = calculate(three);
		three.setTestResult(result);
		assertEquals(0, three.getTareWeight(), 0);
		assertEquals((float) result.actual[1], three.getAxleLoadLimit(), 0);
		assertEquals((float) result.expected[2], three.getFfCiTotal(), 0);
		assertEquals(0, three.getSecondAxleA(), 0);
		assertEquals(result.expected[1], three.getMiddleAxleA(), 0);
		assertEquals(result.actual[2], three.getLastAxleB(), 0);

		// With two axles, index 1 fills the rated load and middle axle B, while FfCiRight and last
		// axle A stay 0.
		VehicleInput two = Inputs.vehicle(Vehicle.VR_1_1_CODE, 11000, REGISTERED, AXLE, AXLE);
		result = calculate(two);
		two.setTestResult(result);
		assertEquals((float) result.expected[1], two.getRatedLoad(), 0);
		assertEquals(0, two.getFfCiRight(), 0);
		assertEquals(result.actual[1], two.getMiddleAxleB(), 0);
		assertEquals(0, two.getLastAxleA(), 0);

		// a zero efficiency leaves the description and the table as they were
		VehicleInput untouched = Inputs.vehicle(Vehicle.VR_1_1_CODE, 11000, REGISTERED, AXLE, AXLE);
		// With the efficiency cleared, setTestResult copies nothing, so the description stays
		// empty and the gross weight stays 0.
		result.efficiency = 0;
		untouched.setTestResult(result);
		assertEquals("", untouched.getDescription());
		assertEquals(0, untouched.getGrossWeight(), 0);
	}
}
