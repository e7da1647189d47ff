/*
 * Runs AxleLoadCalculator on each vehicle variant built through Inputs and checks the model label,
 * the forces and efficiencies against shared formulas, the minimum efficiency and the pass rule,
 * the printed report, and the dialogs and exceptions raised for inconsistent data. Data goes
 * through buildVehicleSpec, then the constructor, which can already reject it, then getLabel, then
 * calculate, which also checks weight and category limits.
 */
package vehicle.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.brake.error.IncompleteInspectionDataException;
import app.brake.error.InvalidCategoryException;
import app.brake.input.Vehicle;
import app.brake.input.VehicleInput;
import app.brake.input.VehicleInputHelper;
import app.test.Sample;
import app.test.Sequence;
import app.test.TestResult;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.Test;

import support.DialogCatcher;
import support.Inputs;

public class AxleLoadCalculatorTest {

	/**
	 * Each axle set is {left force, right force, curb mass, MMA, MMTA}.
	 */
	static final GregorianCalendar REGISTERED = new GregorianCalendar(2015, 5, 1);
	static final int[] FRONT = {20000, 21000, 4000, 6000, 6500};
	static final int[] REAR = {24000, 25000, 3000, 8000, 9000};
	static final int[] THIRD = {22000, 23000, 2500, 8000, 9000};
	static final int[] FOURTH = {21000, 22000, 2500, 8000, 9000};

	static AxleLoadCalculator calculator(VehicleInput input) throws Exception {
		return new AxleLoadCalculator(VehicleInputHelper.buildVehicleSpec(input));
	}

	/**
	 * Checks the figures against the formulas: each axle is split in its measured left/right
	 * proportion, efficiency and efficiencyBase divide the computed forces, efficiencyValue the
	 * measured ones.
	 */
	static void assertFigures(TestResult result, double effMass, double valueMass) {
		// The sequence the result came from, so that each result index i can be matched with the
		// measured sample i + 1, since samples are 1-based.
		Sequence s = result.sequence;
		double computed = 0, measured = 0, curb = 0;
		for (int i = 0; i < result.expected.length; i++) {
			Sample axle = s.getSample(i + 1);
			assertTrue(Double.isFinite(result.expected[i]) && Double.isFinite(result.actual[i]));
			// Each axle's computed forces must keep the measured left-to-right ratio, whatever
			// total the model gives them.
			assertEquals(axle.firstValue / axle.secondValue, result.expected[i] / result.actual[i], 1e-9);
			computed += result.expected[i] + result.actual[i];
			measured += axle.total();
			curb += axle.minimum;
		}
		// effMass and valueMass are passed separately because some models divide the computed and
		// the measured forces by different masses, as the tractor cases show.
		assertEquals(computed / (effMass * 9.81), result.efficiency, 1e-9);
		assertEquals(computed / (curb * 9.81) * 100, result.efficiencyBase, 1e-9);
		assertEquals(measured / (valueMass * 9.81), result.efficiencyValue, 1e-9);
		// Every model checked through here expects a minimum of 50 for this registration date.
		assertEquals(50, result.minimumEfficiency, 0);
	}

	static TestResult assertModel(String label, VehicleInput input, double effMass, double valueMass) throws Exception {
		AxleLoadCalculator calc = calculator(input);
		assertEquals(label, calc.getLabel());
		TestResult result = calc.calculate();
		assertFigures(result, effMass, valueMass);
		return result;
	}

	@Test
	public void twoAxleRigidModelsUseTheirOwnCoefficient() throws Exception {
		// Both two-axle variants are divided by the 11000 MMA.
		TestResult plain = assertModel("VR_1_1:1.0.1", Inputs.vehicle(Vehicle.VR_1_1_CODE, 11000, REGISTERED, FRONT, REAR), 11000, 11000);
		TestResult tt = assertModel("VR_1_1_TT:1.0.1", Inputs.vehicle(Vehicle.VR_1_1_TT_CODE, 11000, REGISTERED, FRONT, REAR), 11000, 11000);
		// 90000 N measured over 11000 kg
		assertEquals(0.8340, plain.efficiencyValue, 1e-4);
		// The TT variant gives a different computed efficiency from the same axles, so the variant
		// alone changes the result.
		assertTrue(plain.efficiency != tt.efficiency);
	}

	@Test
	public void threeAxleRigid() throws Exception {
		assertModel("VR_1_2:1.2.1", Inputs.vehicle(Vehicle.VR_1_2_CODE, 20000, REGISTERED, FRONT, REAR, THIRD), 20000, 20000);
		assertModel("VR_1_2_TT:1.0.2", Inputs.vehicle(Vehicle.VR_1_2_TT_CODE, 20000, REGISTERED, FRONT, REAR, THIRD), 20000, 20000);
	}

	@Test
	public void twoPlusTwoRigid() throws Exception {
		// FRONT is used for both front axles of the two-plus-two layout.
		assertModel("VR_2_2:1.2.3", Inputs.vehicle(Vehicle.VR_2_2_ID, 28000, REGISTERED, FRONT, FRONT, THIRD, FOURTH), 28000, 28000);
		assertModel("VR_2_2_TT:1.2.3", Inputs.vehicle(Vehicle.VR_2_2_TT_CODE, 28000, REGISTERED, FRONT, FRONT, THIRD, FOURTH), 28000, 28000);
	}

	@Test
	public void oneThreeRigid() throws Exception {
		assertModel("VR_1_3:1.0.1", Inputs.vehicle(Vehicle.VR_1_3_CODE, 28000, REGISTERED, FRONT, REAR, THIRD, FOURTH), 28000, 28000);
	}

	@Test
	public void tractorsBuildTheirOwnModels() throws Exception {
		assertModel("TC_1_1:1.1.3", Inputs.vehicle(Vehicle.TC_1_1_ID, 14000, REGISTERED, FRONT, REAR), 14000, 14000);
		// The measured efficiency of TC_1_2 is divided by 22000, the sum of the axle MMAs 6000 +
		// 8000 + 8000, rather than by its 26000 MMA; for the four-axle tractors that sum is 30000.
		assertModel("TC_1_2:1.1.3", Inputs.vehicle(Vehicle.TC_1_2_ID, 26000, REGISTERED, FRONT, REAR, THIRD), 26000, 22000);
		TestResult rigid = assertModel("TC_1_3:1.1.3", Inputs.vehicle(Vehicle.TC_1_3_CODE, 28000, REGISTERED, FRONT, REAR, THIRD, FOURTH), 28000, 30000);
		TestResult semi = assertModel("TC_2_2:1.1.3", Inputs.vehicle(Vehicle.TC_2_2_CODE, 28000, REGISTERED, FRONT, REAR, THIRD, FOURTH), 28000, 30000);
		// the four-axle tractors add force to axles 1 and 2 only
		assertEquals(22000, rigid.expected[2], 1e-6);
		// The left force of THIRD and the right force of FOURTH, both 22000, pass through
		// unchanged.
		assertEquals(22000, semi.actual[3], 1e-6);
	}

	@Test
	public void trailers() throws Exception {
		// All trailer models divide both efficiencies by the MMA, and their labels carry version
		// suffixes that differ by variant.
		assertModel("RQ_0_1_0:1.3.3", Inputs.vehicle(Vehicle.RQ_0_1_0_ID, 8000, REGISTERED, REAR), 8000, 8000);
		assertModel("RQ_0_1_0_TT:1.3.2", Inputs.vehicle(Vehicle.RQ_0_1_0_TT_CODE, 8000, REGISTERED, REAR), 8000, 8000);
		assertModel("RQ_0_2_0:1.3.3", Inputs.vehicle(Vehicle.RQ_0_2_0_ID, 16000, REGISTERED, REAR, THIRD), 16000, 16000);
		assertModel("RQ_0_3_0:1.1.3", Inputs.vehicle(Vehicle.RQ_0_3_0_ID, 24000, REGISTERED, REAR, THIRD, FOURTH), 24000, 24000);
		assertModel("RQ_1_1:1.2.3", Inputs.vehicle(Vehicle.RQ_1_1_ID, 16000, REGISTERED, REAR, THIRD), 16000, 16000);
		assertModel("RQ_1_1_TT:1.1.3", Inputs.vehicle(Vehicle.RQ_1_1_TT_CODE, 16000, REGISTERED, REAR, THIRD), 16000, 16000);
		assertModel("RQ_1_2:1.1.3", Inputs.vehicle(Vehicle.RQ_1_2_ID, 24000, REGISTERED, REAR, THIRD, FOURTH), 24000, 24000);
	}

	/**
	 * Adds the fifth-wheel masses, the rear overhang and the total length that the SR models
	 * require; without them the constructor rejects the data, as bareSemitrailer shows.
	 */
	static VehicleInput semitrailer(int variant, int mma, int[]... axles) {
		VehicleInput input = Inputs.vehicle(variant, mma, REGISTERED, axles);
		input.setLoadCode(6000); // fifth wheel MMA
		input.setTyreClass(7000); // fifth wheel MMTA
		input.setTyreSizeAlt(1500); // rear overhang
		input.setTyreSize(10000); // total length
		input.setTyreSizeRear(6000);
		return input;
	}

	@Test
	public void semitrailersDivideByTheAxleMma() throws Exception {
		// Both efficiencies are divided by the axle MMAs, 8000 per axle, which gives 8000, 16000
		// and 24000, not by the MMA passed.
		assertModel("SR_0_1:2.7.5", semitrailer(Vehicle.SR_0_1_ID, 10000, REAR), 8000, 8000);
		assertModel("SR_0_2:2.7.5", semitrailer(Vehicle.SR_0_2_ID, 20000, REAR, THIRD), 16000, 16000);
		assertModel("SR_0_3:2.7.5", semitrailer(Vehicle.SR_0_3_ID, 30000, REAR, THIRD, FOURTH), 24000, 24000);
	}

	@Test
	public void turismoGetsItsOwnEfficiency() throws Exception {
		VehicleInput input = Inputs.vehicle(Vehicle.TURISMO_CODE, 2000, REGISTERED,
				new int[] {3000, 3100, 800, 1000, 1100}, new int[] {2000, 2100, 600, 900, 1000});
		AxleLoadCalculator calc = calculator(input);
		assertEquals("Turismo:1.0.1", calc.getLabel());
		TestResult result = calc.calculate();
		// curb 1400 kg over MMTA 2100 kg * 9.81
		assertEquals(0.067958, result.efficiencyValue, 1e-6);
		assertTrue(Double.isFinite(result.efficiency));
		// For Turismo the percentage base is left at 0, and the minimum is 58, the category-5
		// figure for this registration date.
		assertEquals(0, result.efficiencyBase, 0);
		assertEquals(58, result.minimumEfficiency, 0);
		// 0.068 against a minimum of 58 percent fails.
		assertFalse(result.isPass());
	}

	@Test
	public void passIsInclusiveAgainstTheMinimumPercentage() throws Exception {
		// This VR_1_1 case measures about 0.834, which passes; 0.40 fails, and 0.50 equals the 50
		// percent minimum and still passes, so isPass compares efficiencyValue times 100 against
		// the minimum inclusively.
		TestResult result = calculator(Inputs.vehicle(Vehicle.VR_1_1_CODE, 11000, REGISTERED, FRONT, REAR)).calculate();
		assertTrue(result.isPass());
		result.efficiencyValue = 0.40;
		assertFalse(result.isPass());
		result.efficiencyValue = 0.50;
		assertTrue(result.isPass());
	}

	@Test
	public void printReportListsForcesAndEfficiency() throws Exception {
		TestResult result = calculator(Inputs.vehicle(Vehicle.VR_1_1_CODE, 11000, REGISTERED, FRONT, REAR)).calculate();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures System.out in a buffer; the finally block restores it so that later output is
		// not lost.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			result.printReport();
		} finally {
			System.setOut(out);
		}
		String report = printed.toString("UTF-8");
		// The report opens with the vehicle class and the vehicle name on their own lines, then
		// prints each force and the efficiency.
		assertTrue(report.contains("VR_1_1\nTEST\n"));
		assertTrue(report.contains("Ff_e2_PC_DCH = " + result.actual[1]));
		assertTrue(report.contains("Eff = " + result.efficiency));
		assertTrue(report.contains("Effmin = 50.0"));
		// a sample added after the result was built, and a result with no sequence
		result.sequence.addSample(new Sample());
		result.sequence.updateSize();
		result.updateDesq();
		assertEquals(0, result.desq3, 0);
		new TestResult().printReport();
	}

	@Test
	public void noVariantBuildsNoModel() throws Exception {
		// Without a variant no model is built, so the label is empty and calculate returns null.
		AxleLoadCalculator calc = new AxleLoadCalculator(new Sequence());
		assertEquals("", calc.getLabel());
		assertNull(calc.calculate());
	}

	@Test
	public void minimumEfficiencyByRegistrationDate() throws Exception {
		// before is the last day before the change in minimums, and from is its first day.
		GregorianCalendar before = new GregorianCalendar(2011, 11, 31);
		GregorianCalendar from = new GregorianCalendar(2012, 0, 1);
		// Categories 3 and 4 go from 45 to 50, 5 from 50 to 58, 8 and 9 from 43 to 45, 6 and 7
		// stay at 50, and 2 has no minimum.
		int[] categories = {3, 4, 5, 6, 7, 8, 9, 2};
		double[] beforeMinimums = {45, 45, 50, 50, 50, 43, 43, 0};
		double[] fromMinimums = {50, 50, 58, 50, 50, 45, 45, 0};
		for (int i = 0; i < categories.length; i++) {
			assertEquals(beforeMinimums[i], AxleLoadCalculator.calculateForDate(before, categories[i]), 0);
			assertEquals(fromMinimums[i], AxleLoadCalculator.calculateForDate(from, categories[i]), 0);
		}
		// trailers of category 8 or 9 from 2012 need 50
		TestResult trailer = calculator(Inputs.vehicle(Vehicle.RQ_1_1_ID, 16000, from, REAR, THIRD)).calculate();
		// RQ_1_1 at 16000 is category 9, for which calculateForDate gives 45, yet the result's
		// minimum is 50, so the calculator applies the trailer rule on top of the date table.
		assertEquals(9, trailer.sequence.sequenceNumber);
		assertEquals(50, trailer.minimumEfficiency, 0);
	}

	/**
	 * Runs the call inside a DialogCatcher and returns the closed catcher, whose recorded titles
	 * and messages can still be read.
	 */
	static <T extends Throwable> DialogCatcher assertRejected(Class<T> thrown, org.junit.function.ThrowingRunnable run) {
		try (DialogCatcher dialogs = new DialogCatcher()) {
			assertThrows(thrown, run);
			assertEquals(1, dialogs.titles.size());
			assertTrue(dialogs.titles.get(0).endsWith(" - Error de datos"));
			return dialogs;
		}
	}

	@Test
	public void rejectsInconsistentInspectionData() throws Exception {
		// Category 7 does not fit this variant, so the constructor rejects it; constructor
		// messages end with a newline.
		VehicleInput wrongCategory = Inputs.vehicle(Vehicle.VR_1_1_CODE, 11000, REGISTERED, FRONT, REAR);
		wrongCategory.setVehicleType(7);
		assertEquals(Arrays.asList("La categoría no es correcta\n"),
				assertRejected(IncompleteInspectionDataException.class, () -> calculator(wrongCategory)).messages);

		// A TC_1_2 at 36000 exceeds the 34000 limit the constructor enforces.
		VehicleInput heavyTractor = Inputs.vehicle(Vehicle.TC_1_2_ID, 36000, REGISTERED, FRONT, REAR, THIRD);
		assertEquals(Arrays.asList("La MMA no puede ser mayor a 34T\n"),
				assertRejected(IncompleteInspectionDataException.class, () -> calculator(heavyTractor)).messages);

		// A zero tare is rejected for this trailer.
		VehicleInput noTare = Inputs.vehicle(Vehicle.RQ_0_1_0_ID, 8000, REGISTERED, REAR);
		noTare.setAxleMmtaE(0);
		assertEquals(Arrays.asList("El valor de Tara no puede ser nulo\n"),
				assertRejected(IncompleteInspectionDataException.class, () -> calculator(noTare)).messages);

		// Without the semitrailer fields the constructor lists four missing values in one dialog,
		// with the first line repeated exactly as asserted.
		VehicleInput bareSemitrailer = Inputs.vehicle(Vehicle.SR_0_3_ID, 30000, REGISTERED, REAR, THIRD, FOURTH);
		assertEquals(Arrays.asList("Falta el campo MMA de la rueda 5\nFalta el campo MMA de la rueda 5\n"
				+ "Falta el valor del voladizo trasero\nFalta el valor de la longitud total\n"),
				assertRejected(IncompleteInspectionDataException.class, () -> calculator(bareSemitrailer)).messages);
	}

	@Test
	public void calculateChecksWeightAndCategoryRange() throws Exception {
		// At 3000 kg this input passes construction, and only calculate rejects it, through the
		// category 3 weight limit; this message has no trailing newline.
		AxleLoadCalculator light = calculator(Inputs.vehicle(Vehicle.VR_1_1_CODE, 3000, REGISTERED, FRONT, REAR));
		assertEquals(Arrays.asList("Error: Los vehículos N2 deben exceder las 5T"),
				assertRejected(InvalidCategoryException.class, light::calculate).messages);

		VehicleInput noCategory = Inputs.vehicle(Vehicle.TURISMO_CODE, 2000, REGISTERED, FRONT, REAR);
		// Category 2 passes construction for Turismo, and only calculate rejects it.
		noCategory.setVehicleType(2);
		AxleLoadCalculator calc = calculator(noCategory);
		assertEquals(Arrays.asList("La categoría no es correcta\n"),
				assertRejected(IncompleteInspectionDataException.class, calc::calculate).messages);
	}
}
