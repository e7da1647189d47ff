package app.brake.input;

import app.brake.error.IncompleteInspectionDataException;
import app.brake.error.InvalidCategoryException;
import app.test.Sample;
import app.test.Sequence;
import app.vehicle.config.PlatePatterns;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Helper class for vehicle input. Contains methods related to the input and
 * output of data.
 */
public class VehicleInputHelper {

	/**
	 * Builds a Sequence from VehicleInput
	 * 
	 * @param vehicle
	 * @return sequence
	 */
	public static Sequence buildVehicleSpec(VehicleInput vehicle) {
		// Copies values only and checks nothing. Call validateWeightLimits and validateAxles
		// afterwards. getBrakeTest() must be non-null.
		Sequence sequence = new Sequence();
		sequence.name = vehicle.getVehicleName();
		sequence.id = vehicle.getCategoryCode();
		sequence.startDate = vehicle.getBrakeTest().getDate();
		// size must be set before addAxles, because addAxles reads it to decide which samples to
		// add.
		sequence.size = vehicle.getAxleLoadCode();
		addAxles(vehicle, sequence);
		sequence.sequenceNumber = vehicle.getVehicleType();
		sequence.sumC = vehicle.getBrakeMode();
		sequence.sumD = vehicle.getWheelCount();
		sequence.sumE = vehicle.getTrackCount();
		sequence.sumA = vehicle.getTyreCount();
		sequence.totalE = vehicle.getAxleSpacing();
		sequence.totalB = vehicle.getBrakeCode();
		sequence.totalBase = vehicle.getBrakeSpeed();
		sequence.id = vehicle.getCategoryCode();
		sequence.totalA = vehicle.getBrakeType();
		sequence.sumB = vehicle.getLoadCode();
		sequence.totalG = vehicle.getMaxRpm();
		sequence.totalC = vehicle.getBrakeRatio();
		sequence.totalD = vehicle.getBrakeEfficiency();
		sequence.totalF = vehicle.getBrakeLimit();
		return sequence;
	}

	/**
	 * Add axle tests to sequence based on the axle load code
	 * 
	 * @param vehicle
	 * @param sequence
	 */
	private static void addAxles(VehicleInput vehicle, Sequence sequence) {
		// size picks the samples: 1 adds one, 2 adds one and three, 3 adds one, three and four, 4
		// adds all four. Zero or negative adds none. Above 4, two is skipped.
		if (sequence.size >= 1) {
			Sample sampleOne = new Sample();
			sampleOne.secondValue = vehicle.getAxleOneBrake();
			sampleOne.firstValue = vehicle.getAxleTwoLoad();
			sampleOne.minimum = vehicle.getAxleOneLoad();
			sampleOne.nominal = vehicle.getLevel();
			sampleOne.measured = vehicle.getPlateCode();
			sampleOne.maximum = vehicle.getRearTyreCount();
			sampleOne.tolerance = vehicle.getBrakeSpeedA();
			sequence.addSample(sampleOne);
		}

		// Only a size of exactly 4 adds this sample, and it lands second. Positions after it
		// therefore shift by one compared with size 3.
		if (sequence.size == 4) {
			Sample sampleTwo = new Sample();
			sampleTwo.secondValue = vehicle.getAxleThreeFf();
			sampleTwo.firstValue = vehicle.getAxleTwoFf();
			sampleTwo.minimum = vehicle.getAxleOneFf();
			sampleTwo.nominal = vehicle.getYear();
			sampleTwo.measured = vehicle.getRegion();
			sampleTwo.maximum = vehicle.getAxleCount();
			sampleTwo.tolerance = vehicle.getBrakeSpeedB();
			sequence.addSample(sampleTwo);
		}

		if (sequence.size >= 2) {
			Sample sampleThree = new Sample();
			sampleThree.secondValue = vehicle.getAxleTwoMma();
			sampleThree.firstValue = vehicle.getAxleOneMma();
			sampleThree.minimum = vehicle.getAxleFourFf();
			sampleThree.nominal = vehicle.getDay();
			sampleThree.measured = vehicle.getMonth();
			sampleThree.maximum = vehicle.getFrontTyreCount();
			sampleThree.tolerance = vehicle.getBrakeSpeedC();
			sequence.addSample(sampleThree);
		}

		if (sequence.size >= 3) {
			Sample sampleFour = new Sample();
			sampleFour.secondValue = vehicle.getAxleTwoMmta();
			sampleFour.firstValue = vehicle.getAxleOneMmta();
			sampleFour.nominal = vehicle.getMinute();
			sampleFour.measured = vehicle.getHour();
			sampleFour.minimum = vehicle.getAxleThreeMma();
			sampleFour.maximum = vehicle.getCargoCode();
			sampleFour.tolerance = vehicle.getBrakeSpeedD();
			sequence.addSample(sampleFour);
		}
	}

	/**
	 * Retrieves a formatted String date from a Calendar object Default format :
	 * dd/MM/yyyy HH:mm:ss
	 * 
	 * @param calendar
	 * @return String
	 */
	public static String formatDateTime(Calendar calendar) {
		return formatWithPattern(calendar, PlatePatterns.DATE_TIME_FORMAT);
	}

	/**
	 * Retrieves a formatted String date from a Calendar object
	 * 
	 * @param clndr
	 * @param pattern
	 * @return String - The formatted date
	 */
	public static String formatWithPattern(Calendar clndr, String pattern) {
		// A null calendar gives an empty string instead of an exception.
		if (clndr != null) {
			// A new formatter per call, because SimpleDateFormat instances must not be shared
			// between threads.
			SimpleDateFormat prettyDate = new SimpleDateFormat(pattern, Locale.getDefault());
			return prettyDate.format(clndr.getTime());
		}
		return "";
	}

	/**
	 * Retrieves a formatted String date from a Calendar object Default format :
	 * dd/MM/yyyy
	 * 
	 * @param calendar
	 * @return String
	 */
	public static String formatDate(Calendar calendar) {
		return formatWithPattern(calendar, PlatePatterns.DATE_FORMAT);
	}

	/**
	 * Parses a given String into a Gregorian Calendar following the DVMMMYYYY
	 * pattern
	 * 
	 * @param strDate
	 * @return GregorianCalendar
	 * @throws ParseException
	 */
	public static GregorianCalendar parseDate(String strDate) throws ParseException {
		return parseWithPattern(strDate, PlatePatterns.DATE_FORMAT);
	}

	/**
	 * Parses a given String into a Gregorian Calendar with the pattern
	 * {pattern}
	 * 
	 * @param strDate
	 * @param pattern
	 * @return GregorianCalendar
	 * @throws ParseException
	 */
	private static GregorianCalendar parseWithPattern(String strDate, String pattern) throws ParseException {
		// SimpleDateFormat is lenient by default, so "31/02/2021" rolls into March instead of
		// failing. Text after the matched date is ignored. Only an unparseable start throws
		// ParseException.
		SimpleDateFormat prettyDate = new SimpleDateFormat(pattern, Locale.getDefault());
		Date d = prettyDate.parse(strDate);
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		// The cast requires the default locale to give a GregorianCalendar. The Thai Buddhist and
		// Japanese imperial calendars would throw ClassCastException here.
		return (GregorianCalendar) cal;
	}

	/**
	 * Parses a string in the "BigEndian" pattern (day, month, year)
	 * "dd/MM/yyyy" and returns a GregorianCalendar Date
	 * 
	 * @param strDate
	 * @return GregorianCalendar
	 * @throws ParseException
	 */
	public static GregorianCalendar parseDateOnly(String strDate) throws ParseException {
		return parseWithPattern(strDate, PlatePatterns.DATE_FORMAT);
	}

	/**
	 * Validates the limits of weight according to the category of vehicle
	 * 
	 * @param spec
	 * @throws IncompleteInspectionDataException
	 * @throws InvalidCategoryException
	 */
	public static void validateWeightLimits(Sequence spec) throws IncompleteInspectionDataException,
			InvalidCategoryException {
		// Truncates toward zero, so 3500.9 counts as 3500 and fails the 3500 lower bounds. The
		// zero checks below use the unconverted double.
		int sumA = (int) spec.sumA;
		int sequenceNumber = spec.sequenceNumber;
		// Checks run in this order and stop at the first failure. Each failure shows a modal
		// dialog, which blocks the caller until it is closed, then throws.
		if (spec.sumA == 0.0) {
			JOptionPane.showMessageDialog(null, "La MMA no puede ser 0", errorTitle, JOptionPane.ERROR_MESSAGE);
			throw new IncompleteInspectionDataException();
		}
		if (spec.totalE == 0.0) {
			JOptionPane.showMessageDialog(null, "La MMTA no puede ser 0", errorTitle, JOptionPane.ERROR_MESSAGE);
			throw new IncompleteInspectionDataException();
		}

		// Accepted ranges: 3 is 3501 to 12000, 4 is above 12000, 8 is 3501 to 10000, 9 is above
		// 10000, 7 is above 5000, 6 is at most 5000. Any other value skips the range check.
		switch (sequenceNumber) {
			case 3: // N2
				if (sumA <= 3500) {
					JOptionPane.showMessageDialog(null, "Error: Los vehículos N2 deben exceder las 5T", errorTitle,
							JOptionPane.ERROR_MESSAGE);
					throw new InvalidCategoryException();
				}
				if (sumA > 12000) {
					JOptionPane.showMessageDialog(null, "Error: Los vehículos N2 no deben exceder las 12T", errorTitle,
							JOptionPane.ERROR_MESSAGE);
					throw new InvalidCategoryException();
				}
				break;
			case 4: // N3
				if (sumA <= 12000) {
					JOptionPane.showMessageDialog(null, "Error: Los vehículos N3 deben exceder las 12T", errorTitle,
							JOptionPane.ERROR_MESSAGE);
					throw new InvalidCategoryException();
				}
				break;
			case 8: // O3
				if (sumA <= 3500) {
					JOptionPane.showMessageDialog(null, "Error: Los vehículos O3 deben exceder las 3.5T", errorTitle,
							JOptionPane.ERROR_MESSAGE);
					throw new InvalidCategoryException();
				}
				if (sumA > 10000) {
					JOptionPane.showMessageDialog(null, "Error: Los vehículos O3 no deben exceder las 10T", errorTitle,
							JOptionPane.ERROR_MESSAGE);
					throw new InvalidCategoryException();
				}
				break;
			case 9: // O4
				if (sumA <= 10000) {
					JOptionPane.showMessageDialog(null, "Error: Los vehículos O4 deben exceder las 10T", errorTitle,
							JOptionPane.ERROR_MESSAGE);
					throw new InvalidCategoryException();
				}
				break;
			case 7: // M3
				if (sumA <= 5000) {
					JOptionPane.showMessageDialog(null, "Error: Los vehículos M3 deben exceder las 5T", errorTitle,
							JOptionPane.ERROR_MESSAGE);
					throw new InvalidCategoryException();
				}
				break;
			case 6: // M1
				if (sumA > 5000) {
					JOptionPane.showMessageDialog(null, "Error: Los vehículos M1 no deben exceder las 5T", errorTitle,
							JOptionPane.ERROR_MESSAGE);
					throw new InvalidCategoryException();
				}
				break;
		}
	}

	/**
	 * Compares every axle member against 0. An error is produced if it has an
	 * invalid value
	 * 
	 * @param sequence
	 * @throws IncompleteInspectionDataException
	 */
	public static void validateAxles(Sequence sequence) throws IncompleteInspectionDataException {
		// Samples are fetched with 1-based indexes from 1 to updateSize(). Every missing field is
		// collected first, so a single dialog lists them all.
		int size = sequence.updateSize();
		Sample current;
		for (int i = 1; i <= size; i++) {
			current = sequence.getSample(i);
			if (current.minimum == 0.0 || current.secondValue == 0.0 || current.firstValue == 0.0) {
				if (current.minimum == 0.0) {
					addError(FF_MISSING_MSG + i);
				}
				if (current.secondValue == 0.0) {
					addError(FF_MISSING_MSG_RIGHT + i);
				}
				if (current.firstValue == 0.0) {
					addError(FF_MISSING_MSG_LEFT + i);
				}
			}
			// Zero means missing. This value comes from getBrakeSpeedA to D in addAxles.
			if (current.tolerance == 0.0) {
				addError(MMTA_MISSING_MSG + i);
			}
			if (current.maximum == 0.0) {
				addError(MMA_MISSING_MSG + i);
			}
		}
		throwIfErrors();
	}

	/**
	 * Shows dialog with errors. Throws IncompleteInspectionDataException
	 * 
	 * @throws IncompleteInspectionDataException
	 */
	public static void throwIfErrors() throws IncompleteInspectionDataException {
		// Returns normally when nothing is pending. Otherwise it shows one message per line,
		// including any added earlier through addError.
		Iterator<String> iter = errorMessages.iterator();
		StringBuilder sb = new StringBuilder();
		while (iter.hasNext()) {
			sb.append(iter.next() + '\n');
		}
		if (errorMessages.size() > 0) {
			JOptionPane.showMessageDialog(null, sb, errorTitle, JOptionPane.ERROR_MESSAGE);
			// Reported errors must not carry over into the next validation
			errorMessages.clear();
			throw new IncompleteInspectionDataException();
		}
	}

	/**
	 * Messages wait here until the next throwIfErrors. The list is static, so all callers and
	 * threads share it without synchronization.
	 */
	public static void addError(String message) {
		errorMessages.add(message);
	}

	/**
	 * Error messages for validateAxles();
	 */
	private static final String FF_MISSING_MSG = "Falta el campo Ff_CI del eje  ";
	private static final String FF_MISSING_MSG_RIGHT = "Falta el campo Ff_CI_DCH del eje ";
	private static final String FF_MISSING_MSG_LEFT = "Falta el campo Ff_CI_IZQ del eje ";
	private static final String MMTA_MISSING_MSG = "Falta el campo MMTA del eje ";
	private static final String MMA_MISSING_MSG = "Falta el campo MMA del eje ";
	private static final String errorTitle = "fBrake - Error de datos";
	/**
	 * Process-wide pending messages; only throwIfErrors empties it.
	 */
	private static ArrayList<String> errorMessages = new ArrayList<>();
}
