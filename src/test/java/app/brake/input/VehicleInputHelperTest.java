/*
 * Tests the static helpers that turn a VehicleInput into a Sequence and check it. buildVehicleSpec
 * is checked for how the axle load code picks the samples and fills the totals.
 * validateWeightLimits and validateAxles are checked for the exception and dialog text they
 * produce on bad input, and the date helpers for their formats. Validation failures show a modal
 * option pane, so each such call runs inside a DialogCatcher, which closes the dialog and records
 * its title and message instead of leaving it waiting for a user.
 */
package app.brake.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.brake.error.IncompleteInspectionDataException;
import app.brake.error.InvalidCategoryException;
import app.test.Sequence;

import java.text.ParseException;
import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.Test;

import support.DialogCatcher;
import support.Inputs;

public class VehicleInputHelperTest {

	static final GregorianCalendar REGISTERED = new GregorianCalendar(2015, 5, 1);

	/**
	 * Builds axle n as {left force, right force, curb mass, MMA, MMTA}, with the forces and curb
	 * mass scaled by n so each sample read back can be matched to its axle; for example, axle(2)
	 * is {2000, 2001, 200, 5000, 5500}.
	 */
	static int[] axle(int n) {
		return new int[] {1000 * n, 1000 * n + 1, 100 * n, 5000, 5500};
	}

	@Test
	public void axleLoadCodeChoosesTheSamples() {
		// For codes 1 to 4 the input carries exactly code axles, so updateSize must report code
		// samples and totalE, the sum of the 5500 MMTAs, must be 5500 * code, for example 16500
		// for code 3.
		for (int code = 1; code <= 4; code++) {
			int[][] axles = new int[code][];
			for (int i = 0; i < code; i++) {
				axles[i] = axle(i + 1);
			}
			VehicleInput input = Inputs.vehicle(Vehicle.VR_1_1_CODE, 11000, REGISTERED, axles);
			Sequence sequence = VehicleInputHelper.buildVehicleSpec(input);
			assertEquals(code, sequence.updateSize());
			for (int i = 1; i <= code; i++) {
				// Samples are read back with 1-based indexes, matching axle(i) to sample i field
				// by field.
				assertEquals(1000 * i, sequence.getSample(i).firstValue, 0);
				assertEquals(1000 * i + 1, sequence.getSample(i).secondValue, 0);
				assertEquals(100 * i, sequence.getSample(i).minimum, 0);
				assertEquals(5000, sequence.getSample(i).maximum, 0);
				assertEquals(5500, sequence.getSample(i).tolerance, 0);
			}
			// The sequence keeps the variant as its id and holds category 3 for this variant at
			// the 11000 MMA, which also becomes sumA.
			assertEquals(Vehicle.VR_1_1_CODE, sequence.id);
			assertEquals(3, sequence.sequenceNumber);
			assertEquals(11000, sequence.sumA, 0);
			assertEquals(5500 * code, sequence.totalE, 0);
			assertEquals(sequence.sumOfE(), sequence.totalE, 0);
			assertEquals(REGISTERED, sequence.startDate);
		}
		// an absent last axle counts as zero in the sums
		Sequence absentLast = VehicleInputHelper.buildVehicleSpec(Inputs.vehicle(Vehicle.VR_1_1_CODE, 11000, REGISTERED, axle(1), new int[5]));
		// The second axle is all zeros, so sumOfE counts only the first axle's 5500.
		assertEquals(5500, absentLast.sumOfE(), 0);
	}

	/**
	 * Builds a one-axle VR_1_1 input, overrides its category, and expects validateWeightLimits to
	 * throw the given exception after exactly one dialog with that message and a title ending in
	 * the data-error suffix.
	 */
	static void assertWeightRejected(int category, int mma, Class<? extends Exception> thrown, String message) {
		VehicleInput input = Inputs.vehicle(Vehicle.VR_1_1_CODE, mma, REGISTERED, axle(1));
		input.setVehicleType(category);
		Sequence sequence = VehicleInputHelper.buildVehicleSpec(input);
		try (DialogCatcher dialogs = new DialogCatcher()) {
			assertThrows(thrown, () -> VehicleInputHelper.validateWeightLimits(sequence));
			assertEquals(Arrays.asList(message), dialogs.messages);
			assertEquals(1, dialogs.titles.size());
			assertTrue(dialogs.titles.get(0).endsWith(" - Error de datos"));
		}
	}

	@Test
	public void weightLimitsByCategory() throws Exception {
		// A zero MMA gets its own message and the incomplete-data exception, while an MMA outside
		// a category's bounds gets InvalidCategoryException; lower bounds must be exceeded, for
		// example 3500 fails for category 3.
		assertWeightRejected(3, 0, IncompleteInspectionDataException.class, "La MMA no puede ser 0");
		assertWeightRejected(3, 3500, InvalidCategoryException.class, "Error: Los vehículos N2 deben exceder las 5T");
		assertWeightRejected(3, 12001, InvalidCategoryException.class, "Error: Los vehículos N2 no deben exceder las 12T");
		assertWeightRejected(4, 12000, InvalidCategoryException.class, "Error: Los vehículos N3 deben exceder las 12T");
		assertWeightRejected(8, 3500, InvalidCategoryException.class, "Error: Los vehículos O3 deben exceder las 3.5T");
		assertWeightRejected(8, 10001, InvalidCategoryException.class, "Error: Los vehículos O3 no deben exceder las 10T");
		assertWeightRejected(9, 10000, InvalidCategoryException.class, "Error: Los vehículos O4 deben exceder las 10T");
		assertWeightRejected(7, 5000, InvalidCategoryException.class, "Error: Los vehículos M3 deben exceder las 5T");
		assertWeightRejected(6, 5001, InvalidCategoryException.class, "Error: Los vehículos M1 no deben exceder las 5T");

		VehicleInput noMmta = Inputs.vehicle(Vehicle.VR_1_1_CODE, 11000, REGISTERED, axle(1));
		// Mode 0 keeps the vehicle from summing the axle MMTAs into the total, which leaves the
		// total MMTA at 0, and validateWeightLimits rejects that.
		noMmta.setMaxSpeed(0);
		Sequence sequence = VehicleInputHelper.buildVehicleSpec(noMmta);
		try (DialogCatcher dialogs = new DialogCatcher()) {
			assertThrows(IncompleteInspectionDataException.class, () -> VehicleInputHelper.validateWeightLimits(sequence));
			assertEquals(Arrays.asList("La MMTA no puede ser 0"), dialogs.messages);
		}
		// the upper bounds are inclusive
		int[][] accepted = {{3, 12000}, {4, 12001}, {8, 10000}, {9, 10001}, {7, 5001}, {6, 5000}};
		// Each pair is a category and the MMA just inside its limit, for example category 3 at
		// 12000, which passes where 12001 failed; the call only has to not throw.
		for (int[] limit : accepted) {
			VehicleInput input = Inputs.vehicle(Vehicle.VR_1_1_CODE, limit[1], REGISTERED, axle(1));
			input.setVehicleType(limit[0]);
			VehicleInputHelper.validateWeightLimits(VehicleInputHelper.buildVehicleSpec(input));
		}
	}

	@Test
	public void validateAxlesListsEveryMissingFieldInOneDialog() throws Exception {
		// The first axle lacks its left force, curb mass and MMTA, and the second lacks its right
		// force and MMA; validateAxles gathers all five into one dialog, one line each, axle 1
		// before axle 2, and the text must match exactly, spacing included.
		Sequence sequence = VehicleInputHelper.buildVehicleSpec(Inputs.vehicle(Vehicle.VR_1_1_CODE, 11000, REGISTERED,
				new int[] {0, 5000, 0, 5000, 0}, new int[] {1000, 0, 100, 0, 5500}));
		try (DialogCatcher dialogs = new DialogCatcher()) {
			assertThrows(IncompleteInspectionDataException.class, () -> VehicleInputHelper.validateAxles(sequence));
			assertEquals(Arrays.asList("Falta el campo Ff_CI del eje  1\nFalta el campo Ff_CI_IZQ del eje 1\n"
					+ "Falta el campo MMTA del eje 1\nFalta el campo Ff_CI_DCH del eje 2\nFalta el campo MMA del eje 2\n"),
					dialogs.messages);

			// reported messages do not carry over; addError queues one for the next throwIfErrors
			VehicleInputHelper.validateAxles(VehicleInputHelper.buildVehicleSpec(
					Inputs.vehicle(Vehicle.VR_1_1_CODE, 11000, REGISTERED, axle(1), axle(2))));
			// The valid vehicle above raised no dialog; addError queues a message, the first
			// throwIfErrors shows it and throws, and the second finds the queue empty and returns,
			// so only two dialogs are recorded in all.
			VehicleInputHelper.addError("Falta el campo TARA");
			assertThrows(IncompleteInspectionDataException.class, VehicleInputHelper::throwIfErrors);
			VehicleInputHelper.throwIfErrors();
			assertEquals("Falta el campo TARA\n", dialogs.messages.get(1));
			assertEquals(2, dialogs.messages.size());
		}
	}

	@Test
	public void formatsAndParsesDates() throws Exception {
		// GregorianCalendar months are zero-based, so month 7 prints as 08.
		GregorianCalendar moment = new GregorianCalendar(2018, 7, 5, 14, 3, 9);
		assertEquals("05/08/2018", VehicleInputHelper.formatDate(moment));
		assertEquals("05/08/2018 14:03:09", VehicleInputHelper.formatDateTime(moment));
		assertEquals("2018-08", VehicleInputHelper.formatWithPattern(moment, "yyyy-MM"));
		// A null calendar formats to an empty string rather than throwing.
		assertEquals("", VehicleInputHelper.formatWithPattern(null, "yyyy"));
		assertEquals(new GregorianCalendar(2018, 7, 5).getTime(), VehicleInputHelper.parseDate("05/08/2018").getTime());
		// lenient: the 31st of February rolls into March
		assertEquals(new GregorianCalendar(2021, 2, 3).getTime(), VehicleInputHelper.parseDateOnly("31/02/2021").getTime());
		// Only the day/month/year form with slashes is accepted; a year-first date with dashes
		// throws ParseException.
		assertThrows(ParseException.class, () -> VehicleInputHelper.parseDate("2018-08-05"));
	}
}
