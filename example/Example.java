import app.brake.input.Vehicle;
import app.brake.input.VehicleInput;
import app.brake.input.VehicleInputHelper;
import app.test.Sequence;
import app.test.TestResult;

import java.util.GregorianCalendar;

import vehicle.check.AxleLoadCalculator;

/**
 * Computes the brake efficiency of one two-axle truck, as a caller of the library does.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		VehicleInput input = new VehicleInput();
		input.setBrakeTest(new Vehicle());
		input.setVehicleName("1234-BCD");
		input.setCategoryCode(Vehicle.VR_1_1_CODE);
		input.getBrakeTest().setDate(new GregorianCalendar(2015, 5, 1));
		input.setTyreCount(11000); // MMA
		input.setAxleLoadCode(2);
		input.setMaxSpeed(90); // a non-zero mode sums the axle MMTAs into the total MMTA
		input.setAxleMmtaE(4500); // tare
		input.setBrakeMode(3800); // distance between axles 1 and 2

		// first axle: left and right forces, curb mass, MMA, MMTA
		input.setAxleTwoLoad(20000);
		input.setAxleOneBrake(21000);
		input.setAxleOneLoad(4000);
		input.setRearTyreCount(6000);
		input.setAxleMmtaA(6500);
		// second axle
		input.setAxleOneMma(24000);
		input.setAxleTwoMma(25000);
		input.setAxleFourFf(3000);
		input.setFrontTyreCount(8000);
		input.setAxleMmtaC(9000);

		Sequence sequence = VehicleInputHelper.buildVehicleSpec(input);
		VehicleInputHelper.validateWeightLimits(sequence);
		VehicleInputHelper.validateAxles(sequence);

		AxleLoadCalculator calculator = new AxleLoadCalculator(sequence);
		System.out.println("Model: " + calculator.getLabel());
		TestResult result = calculator.calculate();
		result.printReport();
		System.out.println("Pass: " + result.isPass());

		input.setTestResult(result);
		System.out.println("Efficiency: " + input.getEfficiency());
	}
}
