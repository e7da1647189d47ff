/*
 * Holds the input for one vehicle's brake test as a mutable bean whose values live in two places:
 * many accessors forward to the wrapped Vehicle under differently named fields, while the rest are
 * plain fields of this class. A Vehicle must be given through setBrakeTest before any forwarding
 * accessor runs, since brakeTest starts null. setTestResult keeps a TestResult and, when its
 * efficiency is non-zero, copies efficiency and weight pairs out of it at offsets driven by the
 * axle load code. The axle getters read that result's expected and actual arrays, picking the
 * index from the array length.
 */
package app.brake.input;

import app.vehicle.config.Reporter;
import app.test.TestResult;

import java.util.GregorianCalendar;

/**
 * Simple vehicle input data struct.
 */
public class VehicleInput {

	private static final String simpleName = VehicleInput.class.getSimpleName();

	/**
	 * The vehicle name is stored as the Vehicle serial, which the getter and setter share.
	 */
	public String getVehicleName() {
		return brakeTest.getSerial();
	}

	public void setVehicleName(String vehicleName) {
		brakeTest.setSerial(vehicleName);
	}

	/**
	 * Tyre count lives in the Vehicle load field, and rear tyre count in its capacity field.
	 */
	public int getTyreCount() {
		return brakeTest.getLoad();
	}

	public void setTyreCount(int tyreCount) {
		brakeTest.setLoad(tyreCount);
	}

	public int getRearTyreCount() {
		return brakeTest.getCapacity();
	}

	public void setRearTyreCount(int rearTyreCount) {
		brakeTest.setCapacity(rearTyreCount);
	}

	/**
	 * Axle count, front tyre count and cargo code map to the Vehicle dimA, dimB and dimC fields in
	 * turn.
	 */
	public int getAxleCount() {
		return brakeTest.getDimA();
	}

	public void setAxleCount(int axleCount) {
		brakeTest.setDimA(axleCount);
	}

	public int getFrontTyreCount() {
		return brakeTest.getDimB();
	}

	public void setFrontTyreCount(int frontTyreCount) {
		brakeTest.setDimB(frontTyreCount);
	}

	public int getCargoCode() {
		return brakeTest.getDimC();
	}

	public void setCargoCode(int cargoCode) {
		brakeTest.setDimC(cargoCode);
	}

	/**
	 * The load code is stored as the Vehicle group.
	 */
	public int getLoadCode() {
		return brakeTest.getGroup();
	}

	public void setLoadCode(int loadCode) {
		brakeTest.setGroup(loadCode);
	}

	/**
	 * Slot is written by setTyreSizeRear, so this reads back the last rear tyre size given there.
	 */
	public int getBrakeCode() {
		return brakeTest.getSlot();
	}

	/**
	 * Reads height, which setTyreSizeAlt writes.
	 */
	public int getBrakeType() {
		return brakeTest.getHeight();
	}

	/**
	 * Reads width, which setTyreSize writes.
	 */
	public int getBrakeSpeed() {
		return brakeTest.getWidth();
	}

	/**
	 * Brake mode, wheel count and track count share the Vehicle dimE, dimF and dimG fields.
	 */
	public int getBrakeMode() {
		return brakeTest.getDimE();
	}

	public void setBrakeMode(int brakeMode) {
		brakeTest.setDimE(brakeMode);
	}

	public int getWheelCount() {
		return brakeTest.getDimF();
	}

	public void setWheelCount(int wheelCount) {
		brakeTest.setDimF(wheelCount);
	}

	public int getTrackCount() {
		return brakeTest.getDimG();
	}

	public void setTrackCount(int trackCount) {
		brakeTest.setDimG(trackCount);
	}

	/**
	 * The axle load code is the Vehicle tariff; setTestResult branches on it to decide how many
	 * weight pairs to copy.
	 */
	public int getAxleLoadCode() {
		return brakeTest.getTariff();
	}

	public void setAxleLoadCode(int axleLoadCode) {
		brakeTest.setTariff(axleLoadCode);
	}

	/**
	 * Vehicle type is the Vehicle category, and the category code is its variant.
	 */
	public int getVehicleType() {
		return brakeTest.getCategory();
	}

	public void setVehicleType(int vehicleType) {
		brakeTest.setCategory(vehicleType);
	}

	public int getCategoryCode() {
		return brakeTest.getVariant();
	}

	public void setCategoryCode(int categoryCode) {
		brakeTest.setVariant(categoryCode);
	}

	/**
	 * Starts empty and is overwritten with the current date-time whenever setTestResult receives a
	 * result with non-zero efficiency.
	 */
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * From here on the values are plain fields held only in this object, not in the Vehicle.
	 */
	public int getAxleOneLoad() {
		return axleOneLoad;
	}

	public void setAxleOneLoad(int axleOneLoad) {
		this.axleOneLoad = axleOneLoad;
	}

	public int getAxleTwoLoad() {
		return axleTwoLoad;
	}

	public void setAxleTwoLoad(int axleTwoLoad) {
		this.axleTwoLoad = axleTwoLoad;
	}

	public int getAxleOneBrake() {
		return axleOneBrake;
	}

	public void setAxleOneBrake(int axleOneBrake) {
		this.axleOneBrake = axleOneBrake;
	}

	public int getAxleOneFf() {
		return axleOneFf;
	}

	public void setAxleOneFf(int axleOneFf) {
		this.axleOneFf = axleOneFf;
	}

	public int getAxleTwoFf() {
		return axleTwoFf;
	}

	public void setAxleTwoFf(int axleTwoFf) {
		this.axleTwoFf = axleTwoFf;
	}

	public int getAxleThreeFf() {
		return axleThreeFf;
	}

	public void setAxleThreeFf(int axleThreeFf) {
		this.axleThreeFf = axleThreeFf;
	}

	public int getAxleFourFf() {
		return axleFourFf;
	}

	public void setAxleFourFf(int axleFourFf) {
		this.axleFourFf = axleFourFf;
	}

	public int getAxleOneMma() {
		return axleOneMma;
	}

	public void setAxleOneMma(int axleOneMma) {
		this.axleOneMma = axleOneMma;
	}

	public int getAxleTwoMma() {
		return axleTwoMma;
	}

	public void setAxleTwoMma(int axleTwoMma) {
		this.axleTwoMma = axleTwoMma;
	}

	public int getAxleThreeMma() {
		return axleThreeMma;
	}

	public void setAxleThreeMma(int axleThreeMma) {
		this.axleThreeMma = axleThreeMma;
	}

	public int getAxleOneMmta() {
		return axleOneMmta;
	}

	public void setAxleOneMmta(int mmtaOne) {
		this.axleOneMmta = mmtaOne;
	}

	public int getAxleTwoMmta() {
		return axleTwoMmta;
	}

	public void setAxleTwoMmta(int mmtaTwo) {
		this.axleTwoMmta = mmtaTwo;
	}

	public double getCurbWeight() {
		return curbWeight;
	}

	public void setCurbWeight(double curbWeight) {
		this.curbWeight = curbWeight;
	}

	public double getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(double grossWeight) {
		this.grossWeight = grossWeight;
	}

	public double getPayload() {
		return payload;
	}

	public void setPayload(double payload) {
		this.payload = payload;
	}

	public double getTareWeight() {
		return tareWeight;
	}

	public void setTareWeight(double tareWeight) {
		this.tareWeight = tareWeight;
	}

	public double getRatedLoad() {
		return ratedLoad;
	}

	public void setRatedLoad(double ratedLoad) {
		this.ratedLoad = ratedLoad;
	}

	public double getAxleLoadLimit() {
		return axleLoadLimit;
	}

	public void setAxleLoadLimit(double axleLoadLimit) {
		this.axleLoadLimit = axleLoadLimit;
	}

	public double getFfCiTotal() {
		return ffCiTotal;
	}

	public void setFfCiTotal(double ffCiTotal) {
		this.ffCiTotal = ffCiTotal;
	}

	public double getFfCiRight() {
		return ffCiRight;
	}

	public void setFfCiRight(double ffCiRight) {
		this.ffCiRight = ffCiRight;
	}

	/**
	 * The own efficiency wins unless it is exactly 0.0 and a result is present; then the result's
	 * efficiency is returned, so efficiency 0.0 with a result efficiency of 0.64 gives 0.64. A
	 * value deliberately set to 0.0 cannot be told apart from an unset one.
	 */
	public double getEfficiency() {
		if (efficiency == 0.0 && result != null) {
			return result.efficiency;
		} else {
			return efficiency;
		}
	}

	public void setEfficiency(double efficiency) {
		this.efficiency = efficiency;
	}

	public int getPlateCode() {
		return plateCode;
	}

	public void setPlateCode(int plateCode) {
		this.plateCode = plateCode;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getRegion() {
		return region;
	}

	public void setRegion(int region) {
		this.region = region;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public double getRearMass() {
		return rearMass;
	}

	public void setRearMass(double rearMass) {
		this.rearMass = rearMass;
	}

	public double getRearLoad() {
		return rearLoad;
	}

	public void setRearLoad(double rearLoad) {
		this.rearLoad = rearLoad;
	}

	public double getRearTrack() {
		return rearTrack;
	}

	public void setRearTrack(double rearTrack) {
		this.rearTrack = rearTrack;
	}

	public double getRearBrake() {
		return rearBrake;
	}

	public void setRearBrake(double rearBrake) {
		this.rearBrake = rearBrake;
	}

	public double getRearEfficiency() {
		return rearEfficiency;
	}

	public void setRearEfficiency(double rearEfficiency) {
		this.rearEfficiency = rearEfficiency;
	}

	public double getRearRatio() {
		return rearRatio;
	}

	public void setRearRatio(double rearRatio) {
		this.rearRatio = rearRatio;
	}

	/**
	 * Tyre size, alternate size and rear size are written into width, height and slot, which
	 * getBrakeSpeed, getBrakeType and getBrakeCode read back.
	 */
	public void setTyreSize(int size) {
		brakeTest.setWidth(size);
	}

	public void setTyreSizeAlt(int size) {
		brakeTest.setHeight(size);
	}

	public void setTyreSizeRear(int size) {
		brakeTest.setSlot(size);
	}

	/**
	 * Tyre class goes into length, which getMaxRpm reads.
	 */
	public void setTyreClass(int c) {
		brakeTest.setLength(c);
	}

	/**
	 * Stores the reference itself, so every forwarding accessor reads and writes that same Vehicle
	 * instance.
	 */
	public void setBrakeTest(Vehicle vehicle) {
		this.brakeTest = vehicle;
	}

	public Vehicle getBrakeTest() {
		return brakeTest;
	}

	/**
	 * Reads the Vehicle total load; nothing in this class writes it.
	 */
	public int getAxleSpacing() {
		return brakeTest.getTotalLoad();
	}

	/**
	 * The cast truncates toward zero before the value is stored as mode, so 89.9 becomes 89.
	 */
	public void setMaxSpeed(double maxSpeed) {
		brakeTest.setMode((int) maxSpeed);
	}

	public int getMaxRpm() {
		return brakeTest.getLength();
	}

	/**
	 * Both ratio getters read the Vehicle and are unrelated to getEfficiency: this one returns the
	 * min ratio, and getBrakeEfficiency the max ratio.
	 */
	public double getBrakeRatio() {
		return brakeTest.getMinRatio();
	}

	public double getBrakeEfficiency() {
		return brakeTest.getMaxRatio();
	}

	/**
	 * Reads passengers, the field that setAxleMmtaE writes.
	 */
	public int getBrakeLimit() {
		return brakeTest.getPassengers();
	}

	/**
	 * MMTA values A to D land in the front, middle, rear and trailer loads, which getBrakeSpeedA
	 * to getBrakeSpeedD read back one to one.
	 */
	public void setAxleMmtaA(int mmtaA) {
		brakeTest.setFrontLoad(mmtaA);
	}

	public void setAxleMmtaB(int mmtaB) {
		brakeTest.setMiddleLoad(mmtaB);
	}

	public void setAxleMmtaC(int mmtaC) {
		brakeTest.setRearLoad(mmtaC);
	}

	public void setAxleMmtaD(int mmtaD) {
		brakeTest.setTrailerLoad(mmtaD);
	}

	public void setAxleMmtaE(int mmtaE) {
		brakeTest.setPassengers(mmtaE);
	}

	public int getBrakeSpeedA() {
		return brakeTest.getFrontLoad();
	}

	public int getBrakeSpeedB() {
		return brakeTest.getMiddleLoad();
	}

	public int getBrakeSpeedC() {
		return brakeTest.getRearLoad();
	}

	public int getBrakeSpeedD() {
		return brakeTest.getTrailerLoad();
	}

	/**
	 * @return the TestResult from the brake test
	 */
	public TestResult getResult() {
		// Null until setTestResult is called; the axle getters treat null as no data.
		return result;
	}

	/**
	 * @param result
	 *            to set
	 */
	public void setTestResult(TestResult result) {
		// The result is stored before the efficiency check, so getResult and the axle getters see
		// it even when its efficiency is 0.0 and nothing is copied. It must be non-null, and
		// brakeTest must already be set because getAxleLoadCode forwards to it.
		this.result = result;
		if (result.efficiency != 0.0) {
			// The description becomes the time of this call, formatted by
			// VehicleInputHelper.formatDateTime.
			setDescription(VehicleInputHelper.formatDateTime(new GregorianCalendar()));
			setEfficiency(result.efficiency);
			// The offset advances once per axle present for the axle load code
			int resultOffset = 1;
			// Offset 1 always gives gross weight from actual and curb weight from expected.
			setGrossWeight(result.getActualFloat(resultOffset));
			setCurbWeight(result.getExpectedFloat(resultOffset));
			// Trace: code 4 reads tare and payload at 2, limit and rated at 3, and the Ff pair at
			// 4; code 3 reads limit and rated at 2 and Ff at 3; code 2 reads only limit and rated
			// at 2; codes 1 or below stop at 1; codes above 4 behave like 3.
			if (getAxleLoadCode() == 4) {
				resultOffset++;
				setTareWeight(result.getActualFloat(resultOffset));
				setPayload(result.getExpectedFloat(resultOffset));
			}
			if (getAxleLoadCode() >= 2) {
				resultOffset++;
				setAxleLoadLimit(result.getActualFloat(resultOffset));
				setRatedLoad(result.getExpectedFloat(resultOffset));
			}
			if (getAxleLoadCode() >= 3) {
				resultOffset++;
				setFfCiRight(result.getActualFloat(resultOffset));
				setFfCiTotal(result.getExpectedFloat(resultOffset));

			}
		}
	}

	// Expected values
	public double getFirstAxleA() {
		// Index 0 whenever the array has any entry; 0.0 with no result or an empty array.
		if (result != null && result.expected.length > 0) {
			return result.expected[0];
		} else {
			return 0.0;
		}
	}

	// Actual values
	public double getFirstAxleB() {
		if (result != null && result.actual.length > 0) {
			return result.actual[0];
		} else {
			return 0.0;
		}
	}

	// Expected values
	public double getSecondAxleA() {
		// A second axle is read only when there are four or more entries; with three or fewer
		// entries, index 1 is the middle axle, so this returns 0.0.
		if (result != null && result.expected.length > 3) {
			return result.expected[1]; // index is 1 because array starts at
										// index 0.
		} else {
			return 0.0;
		}
	}

	// Actual values
	public double getSecondAxleB() {
		// Same length rule as getSecondAxleA, applied to the actual array.
		if (result != null && result.actual.length > 3) {
			return result.actual[1]; // index is 1 because array starts at index
										// 0.
		} else {
			return 0.0;
		}
	}

	// Expected values
	public double getMiddleAxleA() {
		// Two or three entries give index 1, four or more give index 2, and fewer than two give
		// 0.0.
		if (result != null && result.expected.length > 1 && result.expected.length < 4) {
			return result.expected[1]; // index is 1 because array starts at
										// index 0.
		} else if (result != null && result.expected.length > 1 && result.expected.length > 3) {
			return result.expected[2]; // index is 2 because array starts at index
										// 0.
		}

		return 0.0;

	}

	// Actual values
	public double getMiddleAxleB() {
		// Mirrors getMiddleAxleA on the actual array.
		if (result != null && result.actual.length > 1 && result.actual.length < 4) {
			return result.actual[1]; // index is 1 because array starts at
										// index 0.
		} else if (result != null && result.actual.length > 1 && result.actual.length > 3) {
			return result.actual[2]; // index is 2 because array starts at index
										// 0.
		}
		return 0.0;
	}

	// Expected values
	public double getLastAxleA() {
		// Three entries give index 2; the second branch runs only for four or more, giving index
		// 3; two or fewer give 0.0. With four entries the axles read as first 0, second 1, middle
		// 2, last 3.
		if (result != null && result.expected.length > 2 && result.expected.length < 4) {
			return result.expected[2]; // index is 2 because array starts at
										// index 0.
		} else if (result != null && result.expected.length > 2) {
			return result.expected[3]; // index is 3 because array starts at
										// index 0.
		}
		return 0.0;
	}

	// Actual values
	public double getLastAxleB() {
		// Mirrors getLastAxleA on the actual array.
		if (result != null && result.actual.length > 2 && result.actual.length < 4) {
			return result.actual[2]; // index is 2 because array starts at index
										// 0.
		} else if (result != null && result.actual.length > 2) {
			return result.actual[3]; // index is 3 because array starts at index
										// 0.
		}
		return 0.0;
	}

	/**
	 * @return the customCode
	 */
	public Integer getCustomCode() {
		// A boxed Integer that is null by default, so callers must check for null before unboxing.
		return customCode;
	}

	/**
	 * @param customCode
	 *            the customCode to set
	 */
	public void setCustomCode(Integer customCode) {
		this.customCode = customCode;
	}

	/**
	 * Starts as an empty string rather than null.
	 */
	protected String description = "";

	protected int axleOneLoad;
	protected int plateCode;
	protected int level;
	protected int axleTwoLoad;
	protected int axleOneBrake;
	protected int axleOneFf;
	protected int region;
	protected int year;
	protected int axleTwoFf;
	protected int axleThreeFf;
	protected int axleFourFf;
	protected int day;
	protected int month;
	protected int axleOneMma;
	protected int axleTwoMma;
	protected int axleThreeMma;
	protected int hour;
	protected int minute;
	protected int axleOneMmta;
	protected int axleTwoMmta;

	protected Reporter reporter;
	/**
	 * Null until setBrakeTest is called; every forwarding accessor dereferences it.
	 */
	protected Vehicle brakeTest;

	/**
	 * Weight table
	 */
	protected double curbWeight;
	protected double grossWeight;
	protected double payload;
	protected double tareWeight;
	protected double ratedLoad;
	protected double axleLoadLimit;
	protected double ffCiTotal;
	protected double ffCiRight;

	/**
	 * Total results
	 */
	protected double rearMass;
	protected double rearLoad;
	protected double rearTrack;
	protected double rearBrake;
	protected double rearEfficiency;
	protected double rearRatio;
	/**
	 * Zero by default, which getEfficiency treats as unset.
	 */
	protected double efficiency;

	/**
	 * Load values
	 */
	private double[] loads;
	protected boolean valid;

	/**
	 * Result
	 */
	private TestResult result;
	private Integer customCode = null;

} // EOF
