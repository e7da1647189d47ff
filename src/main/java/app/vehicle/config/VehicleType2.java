package app.vehicle.config;

/**
 * Broad kind of a vehicle, decided by its variant.
 */
public enum VehicleType2 {
	VEHICLE, TRAILER, SEMITRAILER
}
