package support;

import app.brake.input.Vehicle;
import app.brake.input.VehicleInput;

import java.util.GregorianCalendar;

/**
 * Fills a VehicleInput over a Vehicle the way a caller does. Each axle is {left force, right force,
 * curb mass, MMA, MMTA}, in the order that buildVehicleSpec adds the samples for the axle load
 * code: code 1 takes one axle, 2 and 3 take two and three, 4 takes four.
 */
public final class Inputs {

	private Inputs() {
	}

	public static VehicleInput vehicle(int variant, int mma, GregorianCalendar registered, int[]... axles) {
		VehicleInput input = new VehicleInput();
		input.setBrakeTest(new Vehicle());
		input.getBrakeTest().setDate(registered);
		input.setVehicleName("TEST");
		input.setCategoryCode(variant);
		input.setTyreCount(mma);
		input.setAxleLoadCode(axles.length);
		// a non-zero mode makes the vehicle sum the axle MMTAs into the total MMTA
		input.setMaxSpeed(80);
		input.setBrakeMode(3800);
		input.setWheelCount(1350);
		input.setTrackCount(1350);
		input.setAxleMmtaE(mma / 3);
		int[] slots = axles.length == 4 ? new int[] {1, 2, 3, 4} : new int[] {1, 3, 4};
		for (int i = 0; i < axles.length; i++) {
			axle(input, slots[i], axles[i]);
		}
		return input;
	}

	private static void axle(VehicleInput in, int slot, int[] a) {
		switch (slot) {
			case 1:
				in.setAxleTwoLoad(a[0]);
				in.setAxleOneBrake(a[1]);
				in.setAxleOneLoad(a[2]);
				in.setRearTyreCount(a[3]);
				in.setAxleMmtaA(a[4]);
				break;
			case 2:
				in.setAxleTwoFf(a[0]);
				in.setAxleThreeFf(a[1]);
				in.setAxleOneFf(a[2]);
				in.setAxleCount(a[3]);
				in.setAxleMmtaB(a[4]);
				break;
			case 3:
				in.setAxleOneMma(a[0]);
				in.setAxleTwoMma(a[1]);
				in.setAxleFourFf(a[2]);
				in.setFrontTyreCount(a[3]);
				in.setAxleMmtaC(a[4]);
				break;
			default:
				in.setAxleOneMmta(a[0]);
				in.setAxleTwoMmta(a[1]);
				in.setAxleThreeMma(a[2]);
				in.setCargoCode(a[3]);
				in.setAxleMmtaD(a[4]);
		}
	}
}
