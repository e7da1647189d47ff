package app.vehicle.config;

/**
 * Vehicle class that selects the brake model and the efficiency formulas.
 */
public enum VehicleType {
	VR_1_1, VR_1_1_TT, VR_1_2, VR_1_2_TT, VR_2_2, VR_2_2_TT, VR_1_3,
	TC_1_1, TC_1_2, TC_2_2, TC_1_3,
	RQ_0_1_0, RQ_0_1_0_TT, RQ_0_2_0, RQ_0_3_0, RQ_1_1, RQ_1_1_TT, RQ_1_2,
	SR_0_1, SR_0_2, SR_0_3,
	Turismo
}
