/*
 * Holds one vehicle's configuration as plain fields keyed by an integer variant code, together
 * with static tables that map those codes to a VehicleType, a numeric category and a trailer or
 * semitrailer grouping. The instance category is filled in lazily: getCategory derives it from the
 * variant and the load through toCategory, then stores it in the category field. Unknown variant
 * codes make the static mappings throw EfficiencyUnavailableException. The KIND constants and
 * toSimpleKind fold a kind value into three coarse groups, and getTotalLoad sums the four
 * per-axle-group loads when mode is not KIND_0.
 */
package app.brake.input;

import app.brake.error.EfficiencyUnavailableException;
import app.vehicle.config.VehicleType;
import app.vehicle.config.VehicleType2;

import org.apache.commons.lang3.ArrayUtils;

import java.util.GregorianCalendar;

public class Vehicle {

	public static final int VR_1_1_ID = 2130837504;
	public static final int VR_1_2_ID = 2130837505;
	public static final int VR_1_1_ALT_ID = 2130837506;
	public static final int TC_1_1_ID = 2130837539;
	public static final int TC_1_2_ID = 2130837540;
	public static final int VR_1_1_B_ID = 2130837541;
	public static final int VR_1_2_B_ID = 2130837542;
	public static final int VR_2_2_ID = 2130837543;
	public static final int RQ_1_1_ID = 2130837614;
	public static final int RQ_1_2_ID = 2130837615;
	public static final int RQ_0_1_0_ID = 2130837616;
	public static final int RQ_0_2_0_ID = 2130837617;
	public static final int RQ_0_3_0_ID = 2130837618;
	public static final int SR_0_1_ID = 2130837619;
	public static final int SR_0_2_ID = 2130837620;
	public static final int SR_0_3_ID = 2130837621;
	public static final int TC_1_3_CODE = 2017110204;
	public static final int TC_2_2_CODE = 2017110205;
	/**
	 * 2017112302
	 */
	public static final int VR_1_1_CODE = 2017112302;
	public static final int VR_1_2_CODE = 2017110303;
	public static final int VR_1_3_CODE = 2017110304;
	public static final int VR_1_1_TT_CODE = 2017112312;
	/**
	 * 2017111312
	 */
	public static final int VR_1_1_TT_ALT_CODE = 2017111312;
	public static final int VR_1_2_TT_CODE = 2017111313;
	public static final int VR_2_2_TT_CODE = 2017111314;
	public static final int RQ_0_1_0_TT_CODE = 2017111201;
	public static final int RQ_1_1_TT_CODE = 2017111202;
	public static final int TURISMO_CODE = 2018050002;

	/**
	 * getVehicleType and vehicleTypeFor test membership in this array before TRAILER_CODES. It
	 * shares no value with TRAILER_CODES, so the order of those two checks does not change a
	 * result.
	 */
	public static final int[] SEMITRAILER_CODES = new int[]{SR_0_1_ID, SR_0_2_ID, SR_0_3_ID};
	/**
	 * Mixes ID-style and CODE-style constants. Both kinds are matched the same way, by plain int
	 * equality.
	 */
	public static final int[] TRACTOR_CODES = new int[]{TC_1_1_ID,TC_1_2_ID,TC_2_2_CODE,TC_1_3_CODE};
	/**
	 * Includes the two TT trailer codes. So getVehicleType reports TRAILER for them as well as for
	 * the plain RQ ids.
	 */
	public static final int[] TRAILER_CODES = new int[]{
			RQ_0_1_0_TT_CODE,RQ_1_1_TT_CODE,RQ_0_3_0_ID,RQ_0_2_0_ID,RQ_0_1_0_ID,RQ_1_2_ID,RQ_1_1_ID};
	/**
	 * A subset of TRAILER_CODES without RQ_1_1_ID, RQ_1_2_ID and RQ_1_1_TT_CODE.
	 */
	public static final int[] RQ_TRAILER_CODES = new int[]{RQ_0_1_0_TT_CODE,
	RQ_0_3_0_ID,
	RQ_0_2_0_ID,
	RQ_0_1_0_ID};
	/**
	 * Covers the VR and TC codes only. No RQ, SR or TURISMO_CODE value is listed, even though
	 * toVehicleClass accepts them.
	 */
	public static final int[] ALL_CODES = new int[]{
			VR_1_1_ID,
			VR_1_2_ID,
			VR_1_1_ALT_ID,
			TC_1_1_ID,
			TC_1_2_ID,
			VR_1_1_B_ID,
			VR_1_2_B_ID,
			VR_2_2_ID,
			VR_1_3_CODE,
			VR_1_2_CODE,
			VR_1_1_CODE,
			TC_2_2_CODE,
			TC_1_3_CODE,
			VR_1_1_TT_CODE,
			VR_1_1_TT_ALT_CODE,
			VR_1_2_TT_CODE,
			VR_2_2_TT_CODE,
	};
	/**
	 * Equals ALL_CODES with its four TC entries removed, so 13 of the 17 values.
	 */
	public static final int[] CLASSIC_CODES = new int[]{VR_1_1_ID,
					VR_1_2_ID,
					VR_1_1_ALT_ID,
					VR_1_1_B_ID,
					VR_1_2_B_ID,
					VR_2_2_ID,
					VR_1_3_CODE,
					VR_1_2_CODE,
					VR_1_1_CODE,
					VR_1_1_TT_CODE,
					VR_1_1_TT_ALT_CODE,
					VR_1_2_TT_CODE,
					VR_2_2_TT_CODE,
	};
	public static final int[] TT_CODES = new int[]{
			VR_1_1_TT_CODE,
			VR_1_1_TT_ALT_CODE,
			VR_1_2_TT_CODE,
			VR_2_2_TT_CODE,
			RQ_0_1_0_TT_CODE,
			RQ_1_1_TT_CODE,
	};
	/**
	 * Kind values 0 to 9, read by toSimpleKind, and KIND_0 also by getTotalLoad through the mode
	 * field.
	 */
	public static final int KIND_0 = 0;
	public static final int KIND_1 = 1;
	public static final int KIND_2 = 2;
	public static final int KIND_3 = 3;
	public static final int KIND_4 = 4;
	public static final int KIND_5 = 5;
	public static final int KIND_6 = 6;
	public static final int KIND_7 = 7;
	public static final int KIND_8 = 8;
	public static final int KIND_9 = 9;

	private int load;
	private int mode;
	private int capacity;
	private int dimA;
	private int dimB;
	private int dimC;
	private int length;
	private int dimE;
	private int dimF;
	private int dimG;
	private int dimH;
	private int dimI;
	private int tariff;
	/**
	 * -1 means not yet computed. getCategory replaces it lazily when the variant is not 0 and the
	 * load is positive.
	 */
	private int category = -1;
	private boolean flagged;
	private String serial = "";
	private GregorianCalendar date;
	private int variant;
	private int group;
	private int slot;
	private int height;
	private int width;
	private int passengers;

	/**
	 * Package-private. getTotalLoad adds these four together.
	 */
	int frontLoad,middleLoad,rearLoad,trailerLoad;

	/**
	 * Both bounds start at 6.5, and this class has no setter for them.
	 */
	private double ratioMin = 6.5, ratioMax = 6.5;

	private String brand;

	private int axleCount;

	private String model = "";

	private String plate;

	public String getPlate() {
		return plate;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}

	public int getAxleCount() {
		return axleCount;
	}

	public void setAxleCount(int axleCount) {
		this.axleCount = axleCount;
	}


	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public double getMinRatio() {
		return ratioMin;
	}

	public double getMaxRatio() {
		return ratioMax;
	}

	public int getPassengers() {
		return passengers;
	}

	public void setPassengers(int count) {
		passengers = count;
	}

	public int getFrontLoad() {
		return frontLoad;
	}

	public int getMiddleLoad() {
		return middleLoad;
	}

	public int getRearLoad() {
		return rearLoad;
	}

	public int getTrailerLoad() {
		return trailerLoad;
	}

	public void setFrontLoad(int e) {
		frontLoad = e;
	}

	public void setMiddleLoad(int e) {
		middleLoad = e;
	}

	public void setRearLoad(int e) {
		rearLoad = e;
	}

	public void setTrailerLoad(int e) {
		trailerLoad = e;
	}

	/**
	 * variant and category are -1 here, so the first getCategory call takes the computing path
	 * once a positive load is set. mode stays 0, so getTotalLoad returns 0 until setMode is called
	 * with another value.
	 */
	public Vehicle() {
		load = 0;
		capacity = 0;
		dimA = 0;
		dimB = 0;
		dimC = 0;
		dimE = 0;
		dimF = 0;
		dimG = 0;
		serial = "";
		date = null;
		tariff = 0;
		category = -1;
		flagged = false;
		variant = -1;
		model = "";
	}

	/**
	 * mode, length, passengers, the four split loads, brand, axleCount and plate are not taken
	 * from these arguments and keep their field defaults.
	 */
	public Vehicle(int ld, int c, int a, int b, int ci, int e, int f, int gg, int h, int i, int ta, int ca, String se, GregorianCalendar da, int va, int gr, int sl, int he, int wi, String mo) {
		load = ld;
		capacity = c;
		dimA = a;
		dimB = b;
		dimC = ci;
		dimE = e;
		dimF = f;
		dimG = gg;
		dimH = h;
		dimI = i;
		tariff = ta;
		category = ca;
		serial = se;
		date = da;
		variant = va;
		group = gr;
		slot = sl;
		height = he;
		width = wi;
		model = mo;
	}

	public int getLoad() {
		return load;
	}

	public void setLoad(int ld) {
		load = ld;
	}

	public int getCapacity() {
		return capacity;
	}

	public void setCapacity(int c) {
		capacity = c;
	}

	public int getDimA() {
		return dimA;
	}

	public void setDimA(int a) {
		dimA = a;
	}

	public int getDimB() {
		return dimB;
	}

	public void setDimB(int b) {
		dimB = b;
	}

	public int getDimC() {
		return dimC;
	}

	public void setDimC(int ci) {
		dimC = ci;
	}

	public int getDimE() {
		return dimE;
	}

	public void setDimE(int e) {
		dimE = e;
	}

	public int getDimF() {
		return dimF;
	}

	public void setDimF(int f) {
		dimF = f;
	}

	public int getDimG() {
		return dimG;
	}

	public void setDimG(int gg) {
		dimG = gg;
	}

	public int getDimH() {
		return dimH;
	}

	public void setDimH(int h) {
		dimH = h;
	}

	public int getDimI() {
		return dimI;
	}

	public void setDimI(int i) {
		dimI = i;
	}

	/**
	 * Variant 0 returns the stored category as is. Otherwise a -1 category with a positive load is
	 * replaced by computeCategory's result and kept. If the variant is unknown, the exception is
	 * only printed and -1 is returned again, and the next call retries the computation.
	 */
	public int getCategory() {
		if (getVariant() == 0) {
			return category;
		}
		if (category == -1 && load > 0) {
			try {
				category = computeCategory();
			} catch (EfficiencyUnavailableException e) {
				e.printStackTrace();
			}
		}
		return category;
	}

	/**
	 * Starts from toCategory(variant) and moves the result up one step past a load threshold. The
	 * thresholds are exclusive. For example, VR_1_1_ID gives 6; a load of 6000 (> 5000) turns it
	 * into 7, while exactly 5000 stays 6. Category 3 becomes 4 above 12000, and 8 becomes 9 above
	 * 10000.
	 */
	private int computeCategory() throws EfficiencyUnavailableException {
		int category = Vehicle.toCategory(getVariant());
		int load = getLoad();
		if (category == 6 && load > 5000) {
			category = 7;
		}
		if (category == 3 && load > 12000) {
			category = 4;
		}
		if (category == 8 && load > 10000) {
			category = 9;
		}
		return category;
	}

	public void setCategory(int ca) {
		category = ca;
	}

	public GregorianCalendar getDate() {
		return date;
	}

	public void setDate(GregorianCalendar da) {
		date = da;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String se) {
		serial = se;
	}

	public int getTariff() {
		return tariff;
	}

	public void setTariff(int ta) {
		tariff = ta;
	}

	public int getVariant() {
		return variant;
	}

	public void setVariant(int va) {
		variant = va;
	}

	public int getGroup() {
		return group;
	}

	public void setGroup(int gr) {
		group = gr;
	}

	public int getSlot() {
		return slot;
	}

	public void setSlot(int sl) {
		slot = sl;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int he) {
		height = he;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int wi) {
		width = wi;
	}

	public int getTotalLoad() {
		// With mode at KIND_0 this returns mode itself, which is 0. Any other mode returns front +
		// middle + rear + trailer load.
		return mode == KIND_0 ? mode : getFrontLoad() + getMiddleLoad() + getRearLoad() + getTrailerLoad();
	}

	public void setMode(int k) {
		mode = k;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int ln) {
		length = ln;
	}

	/**
	 * Needs both list membership and a category of 8 or 9. For example, an SR_0_1_ID variant with
	 * category 4 falls through to VEHICLE. Compare getVehicleType, which checks membership alone.
	 */
	public static VehicleType2 vehicleTypeFor(int variant, int category) {
		if (ArrayUtils.contains(SEMITRAILER_CODES, variant) && (category == 8 || category == 9)) {
			return VehicleType2.SEMITRAILER;
		}
		if (ArrayUtils.contains(TRAILER_CODES, variant) && (category == 8 || category == 9)) {
			return VehicleType2.TRAILER;
		}
		return VehicleType2.VEHICLE;
	}

	/**
	 * Classifies by the instance variant only, ignoring category. Variants outside both arrays,
	 * including the default -1, are VEHICLE.
	 */
	public VehicleType2 getVehicleType() {
		if (ArrayUtils.contains(SEMITRAILER_CODES, getVariant())) {
			return VehicleType2.SEMITRAILER;
		}
		if (ArrayUtils.contains(TRAILER_CODES, getVariant())) {
			return VehicleType2.TRAILER;
		}
		return VehicleType2.VEHICLE;
	}

	public static VehicleType toVehicleClass(int variant) throws EfficiencyUnavailableException {
		// Several codes collapse onto one type: VR_1_1_ID, VR_1_1_ALT_ID, VR_1_1_B_ID and
		// VR_1_1_CODE all give VR_1_1, and both TT variants give VR_1_1_TT. Any unlisted value,
		// including -1 and 0, throws.
		switch (variant) {
			case VR_1_1_ID:
				return VehicleType.VR_1_1;
			case VR_1_2_ID:
				return VehicleType.VR_1_2;
			case VR_1_3_CODE:
				return VehicleType.VR_1_3;
			case VR_1_1_ALT_ID:
				return VehicleType.VR_1_1;
			case TC_1_1_ID:
				return VehicleType.TC_1_1;
			case TC_1_2_ID:
				return VehicleType.TC_1_2;
			case VR_1_1_B_ID:
				return VehicleType.VR_1_1;
			case VR_1_2_B_ID:
				return VehicleType.VR_1_2;
			case VR_2_2_ID:
				return VehicleType.VR_2_2;
			case TC_1_3_CODE:
				return VehicleType.TC_1_3;
			case TC_2_2_CODE:
				return VehicleType.TC_2_2;
			case VR_1_2_CODE:
				return VehicleType.VR_1_2;
			case VR_1_1_CODE:
				return VehicleType.VR_1_1;
			case VR_1_1_TT_CODE:
			case VR_1_1_TT_ALT_CODE:
				return VehicleType.VR_1_1_TT;
			case VR_1_2_TT_CODE:
				return VehicleType.VR_1_2_TT;
			case VR_2_2_TT_CODE:
				return VehicleType.VR_2_2_TT;

			case RQ_1_1_ID:
				return VehicleType.RQ_1_1;
			case RQ_1_2_ID:
				return VehicleType.RQ_1_2;
			case RQ_0_1_0_ID:
				return VehicleType.RQ_0_1_0;
			case RQ_0_2_0_ID:
				return VehicleType.RQ_0_2_0;
			case RQ_0_3_0_ID:
				return VehicleType.RQ_0_3_0;
			case SR_0_1_ID:
				return VehicleType.SR_0_1;
			case SR_0_2_ID:
				return VehicleType.SR_0_2;
			case SR_0_3_ID:
				return VehicleType.SR_0_3;
			case RQ_1_1_TT_CODE:
				return VehicleType.RQ_1_1_TT;
			case RQ_0_1_0_TT_CODE:
				return VehicleType.RQ_0_1_0_TT;
			case TURISMO_CODE:
				return VehicleType.Turismo;
			default:
				throw new EfficiencyUnavailableException();
		}
	}

	/**
	 * @return categories 3..9
	 * @throws EfficiencyUnavailableException if the variant is unknown
	 */
	public static int toCategory(int variant) throws EfficiencyUnavailableException {
		// Codes that toVehicleClass sends to the same type can differ here. For example, VR_1_1_ID
		// gives 6 and VR_1_1_ALT_ID gives 5, though both map to VehicleType.VR_1_1.
		switch (variant) {
			case TURISMO_CODE:
			case VR_1_1_ALT_ID:
				return 5;
			case TC_1_1_ID:
			case VR_1_1_B_ID:
			case VR_1_1_CODE:
			case VR_1_1_TT_CODE:
			case VR_1_1_TT_ALT_CODE:
				return 3;
			case TC_1_2_ID:
			case VR_1_2_CODE:
			case VR_1_3_CODE:
			case VR_1_2_TT_CODE:
			case TC_1_3_CODE:
			case TC_2_2_CODE:
			case VR_2_2_ID:
			case VR_1_2_B_ID:
				return 4;
			case VR_1_1_ID:
				return 6;
			case VR_1_2_ID:
				return 7;
			case SR_0_1_ID:
			case SR_0_2_ID:
			case SR_0_3_ID:
			case RQ_1_1_ID:
			case RQ_1_2_ID:
			case RQ_0_3_0_ID:
			case RQ_0_2_0_ID:
			case RQ_0_1_0_ID:
			case RQ_0_1_0_TT_CODE:
				return 8;
			case VR_2_2_TT_CODE:
				return 4;
			case RQ_1_1_TT_CODE:
				return 9;
			default:
				throw new EfficiencyUnavailableException();
		}
	}

	/**
	 * -1 passes through unchanged. Kinds 0, 5, 6 and 7 become KIND_0, and 1, 3 and 4 become
	 * KIND_1. Every other value, including 2, 8, 9 and other negatives, becomes KIND_2; for
	 * example, 6 yields 0 and 9 yields 2.
	 */
	public static int toSimpleKind(int kind) {
		if (kind == -1) {
			return kind;
		}

		switch(kind) {
			case KIND_0:
			case KIND_5:
			case KIND_6:
			case KIND_7:
				return KIND_0;
			case KIND_1:
			case KIND_3:
			case KIND_4:
				return KIND_1;
			default:
				return KIND_2;
		}
	}

}
