/*
 * Checks that SrModelC.computeBrakeForce adds up every expected and actual force of a result and
 * divides the sum by the semitrailer's axle mass times 9.8.
 */
package brake.model;

import static org.junit.Assert.assertEquals;

import app.brake.input.Vehicle;
import app.brake.input.VehicleInputHelper;
import app.test.Sequence;
import app.test.TestResult;

import java.util.Arrays;

import org.junit.Test;

import support.Inputs;

public class SemitrailerBrakeForceTest {

	@Test
	public void brakeForceIsTheAxleSumOverTheWeight() throws Exception {
		int[] axle = {15000, 15000, 2000, 3000, 3500};
		// The MMA passed is 12000, but the divisor is 9000, the sum of the three axle MMAs of
		// 3000.
		Sequence sequence = VehicleInputHelper.buildVehicleSpec(Inputs.vehicle(Vehicle.SR_0_3_ID, 12000, null, axle, axle, axle));
		TestResult result = new TestResult(sequence);
		// Each of the three axles gets 15000 on both sides, 30000 N per axle.
		Arrays.fill(result.expected, 15000);
		Arrays.fill(result.actual, 15000);
		// 90000 N over 9000 kg * 9.8
		assertEquals(102.04, new SrModelC(sequence).computeBrakeForce(result), 0.01);
	}
}
