package brake.model;

import app.brake.error.EfficiencyUnavailableException;
import app.test.Sequence;
import app.test.TestResult;
import app.vehicle.config.VehicleType;

/**
 * Writes efficiency values straight into result instead of distributing per-stage forces.
 */
public class TurismoBrakeModel extends AbstractStageModel {

    public TurismoBrakeModel(Sequence params) {
        super(params);
    }

    @Override
    public TestResult compute() throws EfficiencyUnavailableException {
        double axleBase = this.params.sumC;
        double weightVR = this.params.totalF;
        double momentaryWeightFront = this.stage(1).tolerance;
        double momentaryWeightRear = this.stage(2).tolerance;
        double momentaryTotalWeight = momentaryWeightFront + momentaryWeightRear;
        double idleWeightFront = this.stage(1).minimum;
        double idleWeightRear = this.stage(2).minimum;
        double maxWeightFront = this.stage(1).maximum;
        double maxWeightRear = this.stage(2).maximum;
        double locomotion = this.params.scaleFactor;

        double movementDistance = axleBase / 1000;//单位m
        double momentaryDistanceTotal = momentaryTotalWeight * GRAVITY;
        // Splits the technical weight by the front and rear proportion, so front plus rear equals
        // momentaryDistanceTotal.
        double momentaryDistanceFront = momentaryTotalWeight * momentaryWeightFront / (momentaryWeightFront + momentaryWeightRear) * GRAVITY;
        double momentaryDistanceRear = momentaryTotalWeight * momentaryWeightRear / (momentaryWeightFront + momentaryWeightRear) * GRAVITY;
        // The float cast rounds to single precision. Dropping it would shift results slightly.
        double movementWeightFront = (float)(maxWeightFront * GRAVITY);
        double movementWeightRear = (float)(maxWeightRear * GRAVITY);
        double movementWeightTotal = (maxWeightFront + maxWeightRear) * GRAVITY;
        double forceDistributionFront = movementWeightRear * movementDistance / movementWeightTotal;
        double forceDistributionRear = movementWeightFront * movementDistance / movementWeightTotal;
        // Scales linearly with scaleFactor / 1000.
        double distance = 0.37595000863075256 * (locomotion / 1000.0);
        double changeDistance = (idleWeightFront + idleWeightRear) / (movementWeightFront + movementWeightRear);
        double changeDistanceFront = idleWeightFront + Math.pow(changeDistance, 2) * movementWeightTotal * distance / movementDistance;
        double changeDistanceRear = idleWeightRear - Math.pow(changeDistance, 2) * movementWeightTotal * distance / movementDistance;
        // Math.pow(x, -1) is a reciprocal, so a zero base yields infinity.
        double currentChangeDistanceFront = movementDistance / distance * Math.pow(1 + (changeDistanceRear + movementWeightTotal * forceDistributionRear / distance) / changeDistanceFront, -1);
        double currentChangeDistanceRear = movementDistance / distance * Math.pow(-1 + (-changeDistanceFront + movementWeightTotal * forceDistributionFront / distance) / changeDistanceRear, -1);
        double changeDistanceDistanceFront = momentaryDistanceRear * movementDistance / momentaryDistanceTotal;
        double changeDistanceDistanceRear = momentaryDistanceFront * movementDistance / momentaryDistanceTotal;
        double valueFront = (momentaryDistanceTotal * changeDistanceDistanceFront / distance + momentaryDistanceTotal * changeDistanceDistanceRear / (movementDistance * (distance / movementDistance - 1 / currentChangeDistanceFront)))
                / (movementDistance * (distance / movementDistance + 1 / currentChangeDistanceRear) / distance - distance / (movementDistance * (distance / movementDistance - 1 / currentChangeDistanceFront)));
        double valueRear = (momentaryDistanceTotal * changeDistanceDistanceRear / movementDistance + valueFront * distance / movementDistance) / (1 / currentChangeDistanceFront - distance / movementDistance);
        double valueFrontTranslation = (valueRear + valueFront) / (momentaryDistanceFront + momentaryDistanceRear);
        double valueFrontRollingFront = ((valueRear - Math.pow(valueFrontTranslation, 2) * momentaryDistanceTotal * distance / movementDistance) * 1.0 + (valueFront + Math.pow(valueFrontTranslation, 2) * momentaryDistanceTotal * distance / movementDistance) * 1.0) / momentaryDistanceTotal;

        double valueTranslation = (idleWeightFront + idleWeightRear) * 100 / (weightVR * GRAVITY);
        double valueForce = (idleWeightFront + idleWeightRear) * 100 / momentaryDistanceTotal;
        double valueFrontLubrication = valueFrontRollingFront * 100;

        // Each call replaces result.
        this.result = new TestResult(this.params);
        // The * 100 and / 100 cancel, so efficiency is valueFrontRollingFront.
        this.result.efficiency = valueFrontLubrication / 100;
        // Curb sum over (technical sum * 9.81). For example, 1200 over 1600 * 9.81 ≈ 0.0765.
        this.result.efficiencyValue = valueForce / 100;
        this.result.vehicleType = VehicleType.Turismo;
        return this.result;
    }

    @Override
    protected int stageCount() {
        return 2;
    }

    @Override
    public String getVersion() {
        return "1.0.1";
    }

    @Override
    public String getLabel() {
        return "Turismo";
    }

}
