/*
 * Covers Vehicle's static lookups from a variant code to a VehicleType, a category and a
 * VehicleType2, and the category an instance derives from its variant and load. For an unknown
 * variant the static lookups throw EfficiencyUnavailableException, VehicleInput reports -1, and
 * constructing the calculator fails.
 */
package app.brake.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.brake.error.EfficiencyUnavailableException;
import app.vehicle.config.VehicleType;
import app.vehicle.config.VehicleType2;

import org.junit.Test;

import support.Inputs;
import vehicle.check.AxleLoadCalculator;

public class VehicleTest {

	/**
	 * Sets the variant before the load and returns the category that the load derived.
	 */
	static int category(int variant, int load) {
		Vehicle vehicle = new Vehicle();
		vehicle.setVariant(variant);
		vehicle.setLoad(load);
		return vehicle.getCategory();
	}

	@Test
	public void categoryIsRaisedAboveStrictLoadLimits() {
		// The load limits are strict: VR_1_1_ID is 6 at 5000 and 7 at 5001, VR_1_1_CODE is 3 at
		// 12000 and 4 at 12001, and RQ_1_1_ID is 8 at 10000 and 9 at 10001, while TURISMO_CODE
		// stays 5 even at 20000.
		assertEquals(6, category(Vehicle.VR_1_1_ID, 5000));
		assertEquals(7, category(Vehicle.VR_1_1_ID, 5001));
		assertEquals(3, category(Vehicle.VR_1_1_CODE, 12000));
		assertEquals(4, category(Vehicle.VR_1_1_CODE, 12001));
		assertEquals(8, category(Vehicle.RQ_1_1_ID, 10000));
		assertEquals(9, category(Vehicle.RQ_1_1_ID, 10001));
		assertEquals(5, category(Vehicle.TURISMO_CODE, 20000));
		// no load yet, and a known category is kept when the load changes later
		assertEquals(-1, category(Vehicle.VR_1_1_ID, 0));
		Vehicle vehicle = new Vehicle();
		vehicle.setVariant(Vehicle.VR_1_1_ID);
		vehicle.setLoad(4000);
		assertEquals(6, vehicle.getCategory());
		vehicle.setLoad(9000);
		assertEquals(6, vehicle.getCategory());
	}

	@Test
	public void classifiesByVariant() throws Exception {
		// Alternative ID and CODE constants map to the same VehicleType, for example VR_1_1_B_ID
		// to VR_1_1.
		assertEquals(VehicleType.VR_1_1, Vehicle.toVehicleClass(Vehicle.VR_1_1_B_ID));
		assertEquals(VehicleType.VR_1_1_TT, Vehicle.toVehicleClass(Vehicle.VR_1_1_TT_ALT_CODE));
		assertEquals(VehicleType.TC_2_2, Vehicle.toVehicleClass(Vehicle.TC_2_2_CODE));
		assertEquals(VehicleType.SR_0_3, Vehicle.toVehicleClass(Vehicle.SR_0_3_ID));
		assertEquals(VehicleType.Turismo, Vehicle.toVehicleClass(Vehicle.TURISMO_CODE));
		assertEquals(9, Vehicle.toCategory(Vehicle.RQ_1_1_TT_CODE));
		assertEquals(4, Vehicle.toCategory(Vehicle.VR_2_2_TT_CODE));

		Vehicle vehicle = new Vehicle();
		vehicle.setVariant(Vehicle.SR_0_1_ID);
		assertEquals(VehicleType2.SEMITRAILER, vehicle.getVehicleType());
		vehicle.setVariant(Vehicle.RQ_0_1_0_TT_CODE);
		assertEquals(VehicleType2.TRAILER, vehicle.getVehicleType());
		vehicle.setVariant(Vehicle.TC_1_1_ID);
		assertEquals(VehicleType2.VEHICLE, vehicle.getVehicleType());
		// With an explicit category, RQ_1_2_ID is a TRAILER under 8 but a VEHICLE under 4, so the
		// category can change the kind the variant alone would give.
		assertEquals(VehicleType2.SEMITRAILER, Vehicle.vehicleTypeFor(Vehicle.SR_0_2_ID, 9));
		assertEquals(VehicleType2.TRAILER, Vehicle.vehicleTypeFor(Vehicle.RQ_1_2_ID, 8));
		assertEquals(VehicleType2.VEHICLE, Vehicle.vehicleTypeFor(Vehicle.RQ_1_2_ID, 4));

		// toSimpleKind folds the KIND constants into KIND_0 to KIND_2; 12 also folds to KIND_2,
		// and -1 stays -1.
		assertEquals(Vehicle.KIND_0, Vehicle.toSimpleKind(Vehicle.KIND_6));
		assertEquals(Vehicle.KIND_1, Vehicle.toSimpleKind(Vehicle.KIND_3));
		assertEquals(Vehicle.KIND_2, Vehicle.toSimpleKind(Vehicle.KIND_9));
		assertEquals(Vehicle.KIND_2, Vehicle.toSimpleKind(12));
		assertEquals(-1, Vehicle.toSimpleKind(-1));
	}

	@Test
	public void unknownVariantIsNotAvailable() {
		// 42 matches no variant constant.
		assertThrows(EfficiencyUnavailableException.class, () -> Vehicle.toVehicleClass(42));
		assertThrows(EfficiencyUnavailableException.class, () -> Vehicle.toCategory(42));
		VehicleInput input = Inputs.vehicle(42, 11000, null, new int[] {1, 1, 1, 1, 1});
		assertEquals(-1, input.getVehicleType());
		assertThrows(EfficiencyUnavailableException.class,
				() -> new AxleLoadCalculator(VehicleInputHelper.buildVehicleSpec(input)));
	}
}
