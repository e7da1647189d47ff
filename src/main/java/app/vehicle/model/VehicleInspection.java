/*
 * Serializable holder for one inspected vehicle: an axle count, weight, efficiency and slip slots
 * for axles one to seven, a model name, a serial number and a flag. It does no computation.
 * Callers fill it through the full constructor or the setters and read it back through the
 * getters. Every field is a primitive or a String, so default Java serialization covers them all.
 */
package app.vehicle.model;

import java.io.Serializable;

public class VehicleInspection implements Serializable{

	/**
	 * Part of the serialized form. Changing it makes streams written with the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 858598516531278046L;
	/**
	 * Nothing ties this to the seven slots. Setting 3 leaves any values already in axles 4 to 7 in
	 * place, and nothing rejects 0, negatives or counts above 7.
	 */
	private int axleCount;
	private double weightAxle1;
	private double weightAxle2;
	private double weightAxle3;
	private double weightAxle4;
	private double weightAxle5;
	private double weightAxle6;
	private double weightAxle7;
	private String modelName;

	/**
	 * The per-axle slots are separate fields rather than an array. Adding an eighth axle therefore
	 * needs a new field, getter, setter and constructor parameter.
	 */
	private double efficiencyAxle1;
	private double efficiencyAxle2;
	private double efficiencyAxle3;
	private double efficiencyAxle4;
	private double efficiencyAxle5;
	private double efficiencyAxle6;
	private double efficiencyAxle7;
	private double slipAxle1;
	private double slipAxle2;
	private double slipAxle3;
	private double slipAxle4;
	private double slipAxle5;
	private double slipAxle6;
	private double slipAxle7;
	private String serialNumber;

	/**
	 * Stays false when the no-argument constructor is used.
	 */
	private boolean flagged;

	/**
	 * Leaves numbers at 0 or 0.0, strings null and flagged false until the setters run.
	 */
	public VehicleInspection() {
		super();
	}

	/**
	 * Takes 21 arguments in this order: axle count, weights 5 to 7, model name, efficiencies 1 to
	 * 7, slips 1 to 7, serial number, flag. Many adjacent doubles mean swapped arguments still
	 * compile. Weights 1 to 4 have no parameter, so they stay 0.0 until their setters run.
	 */
	public VehicleInspection(int axleCount, double weightAxle5, double weightAxle6, double weightAxle7,
		String modelName, double efficiencyAxle1, double efficiencyAxle2, double efficiencyAxle3,
		double efficiencyAxle4, double efficiencyAxle5, double efficiencyAxle6, double efficiencyAxle7,
		double slipAxle1, double slipAxle2, double slipAxle3, double slipAxle4, double slipAxle5, double slipAxle6,
		double slipAxle7, String serialNumber, boolean flagged) {
		super();
		this.axleCount = axleCount;
		this.weightAxle5 = weightAxle5;
		this.weightAxle6 = weightAxle6;
		this.weightAxle7 = weightAxle7;
		this.modelName = modelName;
		this.efficiencyAxle1 = efficiencyAxle1;
		this.efficiencyAxle2 = efficiencyAxle2;
		this.efficiencyAxle3 = efficiencyAxle3;
		this.efficiencyAxle4 = efficiencyAxle4;
		this.efficiencyAxle5 = efficiencyAxle5;
		this.efficiencyAxle6 = efficiencyAxle6;
		this.efficiencyAxle7 = efficiencyAxle7;
		this.slipAxle1 = slipAxle1;
		this.slipAxle2 = slipAxle2;
		this.slipAxle3 = slipAxle3;
		this.slipAxle4 = slipAxle4;
		this.slipAxle5 = slipAxle5;
		this.slipAxle6 = slipAxle6;
		this.slipAxle7 = slipAxle7;
		this.serialNumber = serialNumber;
		this.flagged = flagged;
	}

	public int getAxleCount() {
		return axleCount;
	}

	/**
	 * Stores the value exactly as given, with no range check.
	 */
	public void setAxleCount(int axleCount) {
		this.axleCount = axleCount;
	}

	public double getWeightAxle1() {
		return weightAxle1;
	}

	/**
	 * Like every setter here, it assigns without validation, so NaN, negative or infinite values
	 * are kept.
	 */
	public void setWeightAxle1(double weightAxle1) {
		this.weightAxle1 = weightAxle1;
	}

	public double getWeightAxle2() {
		return weightAxle2;
	}

	public void setWeightAxle2(double weightAxle2) {
		this.weightAxle2 = weightAxle2;
	}

	public double getWeightAxle3() {
		return weightAxle3;
	}

	public void setWeightAxle3(double weightAxle3) {
		this.weightAxle3 = weightAxle3;
	}

	public double getWeightAxle4() {
		return weightAxle4;
	}

	public void setWeightAxle4(double weightAxle4) {
		this.weightAxle4 = weightAxle4;
	}

	public double getWeightAxle5() {
		return weightAxle5;
	}

	public void setWeightAxle5(double weightAxle5) {
		this.weightAxle5 = weightAxle5;
	}

	public double getWeightAxle6() {
		return weightAxle6;
	}

	public void setWeightAxle6(double weightAxle6) {
		this.weightAxle6 = weightAxle6;
	}

	public double getWeightAxle7() {
		return weightAxle7;
	}

	public void setWeightAxle7(double weightAxle7) {
		this.weightAxle7 = weightAxle7;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public double getEfficiencyAxle1() {
		return efficiencyAxle1;
	}

	public void setEfficiencyAxle1(double efficiencyAxle1) {
		this.efficiencyAxle1 = efficiencyAxle1;
	}

	public double getEfficiencyAxle2() {
		return efficiencyAxle2;
	}

	public void setEfficiencyAxle2(double efficiencyAxle2) {
		this.efficiencyAxle2 = efficiencyAxle2;
	}

	public double getEfficiencyAxle3() {
		return efficiencyAxle3;
	}

	public void setEfficiencyAxle3(double efficiencyAxle3) {
		this.efficiencyAxle3 = efficiencyAxle3;
	}

	public double getEfficiencyAxle4() {
		return efficiencyAxle4;
	}

	public void setEfficiencyAxle4(double efficiencyAxle4) {
		this.efficiencyAxle4 = efficiencyAxle4;
	}

	public double getEfficiencyAxle5() {
		return efficiencyAxle5;
	}

	public void setEfficiencyAxle5(double efficiencyAxle5) {
		this.efficiencyAxle5 = efficiencyAxle5;
	}

	public double getEfficiencyAxle6() {
		return efficiencyAxle6;
	}

	public void setEfficiencyAxle6(double efficiencyAxle6) {
		this.efficiencyAxle6 = efficiencyAxle6;
	}

	public double getEfficiencyAxle7() {
		return efficiencyAxle7;
	}

	public void setEfficiencyAxle7(double efficiencyAxle7) {
		this.efficiencyAxle7 = efficiencyAxle7;
	}

	public double getSlipAxle1() {
		return slipAxle1;
	}

	public void setSlipAxle1(double slipAxle1) {
		this.slipAxle1 = slipAxle1;
	}

	public double getSlipAxle2() {
		return slipAxle2;
	}

	public void setSlipAxle2(double slipAxle2) {
		this.slipAxle2 = slipAxle2;
	}

	public double getSlipAxle3() {
		return slipAxle3;
	}

	public void setSlipAxle3(double slipAxle3) {
		this.slipAxle3 = slipAxle3;
	}

	public double getSlipAxle4() {
		return slipAxle4;
	}

	public void setSlipAxle4(double slipAxle4) {
		this.slipAxle4 = slipAxle4;
	}

	public double getSlipAxle5() {
		return slipAxle5;
	}

	public void setSlipAxle5(double slipAxle5) {
		this.slipAxle5 = slipAxle5;
	}

	public double getSlipAxle6() {
		return slipAxle6;
	}

	public void setSlipAxle6(double slipAxle6) {
		this.slipAxle6 = slipAxle6;
	}

	public double getSlipAxle7() {
		return slipAxle7;
	}

	public void setSlipAxle7(double slipAxle7) {
		this.slipAxle7 = slipAxle7;
	}

	/**
	 * Returns null if the no-argument constructor was used and setSerialNumber was never called.
	 */
	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/**
	 * Uses the "is" prefix of the bean convention for boolean properties.
	 */
	public boolean isFlagged() {
		return flagged;
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}

}
