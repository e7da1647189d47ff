/*
 * Computes a two-axle efficiency ratio from the stages' tolerance, minimum and maximum loads, the
 * wheelbase sumC and params.scaleFactor. Instead of calling buildResult, compute creates a fresh
 * TestResult and sets efficiency, efficiencyValue and vehicleType on it directly. Each
 * intermediate feeds the next, so the order of the steps in compute must hold.
 */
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
        double technicalWeightFront = this.stage(1).tolerance;
        double technicalWeightRear = this.stage(2).tolerance;
        double technicalTotalWeight = technicalWeightFront + technicalWeightRear;
        double idleWeightFront = this.stage(1).minimum;
        double idleWeightRear = this.stage(2).minimum;
        double maxWeightFront = this.stage(1).maximum;
        double maxWeightRear = this.stage(2).maximum;
        double scaleFactor = this.params.scaleFactor;

        double wheelbase = axleBase / 1000;//单位m
        double technicalForceTotal = technicalTotalWeight * GRAVITY;
        // Splits the technical weight by the front and rear proportion, so front plus rear equals
        // technicalForceTotal.
        double technicalForceFront = technicalTotalWeight * technicalWeightFront / (technicalWeightFront + technicalWeightRear) * GRAVITY;
        double technicalForceRear = technicalTotalWeight * technicalWeightRear / (technicalWeightFront + technicalWeightRear) * GRAVITY;
        // These are rounded through float, while maxForceTotal stays double, so the front and rear
        // values can differ slightly from their share of the total.
        double maxForceFront = (float)(maxWeightFront * GRAVITY);
        double maxForceRear = (float)(maxWeightRear * GRAVITY);
        double maxForceTotal = (maxWeightFront + maxWeightRear) * GRAVITY;
        // Each distribution takes the opposite axle's share of the wheelbase. For example, a rear
        // force of 6000 out of 10000 with a wheelbase of 2.5 gives 1.5 for the front.
        double forceDistributionFront = maxForceRear * wheelbase / maxForceTotal;
        double forceDistributionRear = maxForceFront * wheelbase / maxForceTotal;
        double distance = 0.37595000863075256 * (scaleFactor / 1000.0);
        // Idle weights over maximum forces. Squared, this shifts the same amount onto the front
        // and off the rear in the next two lines.
        double changeDistance = (idleWeightFront + idleWeightRear) / (maxForceFront + maxForceRear);
        double changeDistanceFront = idleWeightFront + Math.pow(changeDistance, 2) * maxForceTotal * distance / wheelbase;
        double changeDistanceRear = idleWeightRear - Math.pow(changeDistance, 2) * maxForceTotal * distance / wheelbase;
        // Both values invert a sum with pow(..., -1), so a zero sum gives infinity.
        double currentChangeDistanceFront = wheelbase / distance * Math.pow(1 + (changeDistanceRear + maxForceTotal * forceDistributionRear / distance) / changeDistanceFront, -1);
        double currentChangeDistanceRear = wheelbase / distance * Math.pow(-1 + (-changeDistanceFront + maxForceTotal * forceDistributionFront / distance) / changeDistanceRear, -1);
        double changeDistanceDistanceFront = technicalForceRear * wheelbase / technicalForceTotal;
        double changeDistanceDistanceRear = technicalForceFront * wheelbase / technicalForceTotal;
        // Closed-form solve for the front value; valueRear depends on it, so it must come first.
        double valueFront = (technicalForceTotal * changeDistanceDistanceFront / distance + technicalForceTotal * changeDistanceDistanceRear / (wheelbase * (distance / wheelbase - 1 / currentChangeDistanceFront)))
                / (wheelbase * (distance / wheelbase + 1 / currentChangeDistanceRear) / distance - distance / (wheelbase * (distance / wheelbase - 1 / currentChangeDistanceFront)));
        double valueRear = (technicalForceTotal * changeDistanceDistanceRear / wheelbase + valueFront * distance / wheelbase) / (1 / currentChangeDistanceFront - distance / wheelbase);
        double brakingRatio = (valueRear + valueFront) / (technicalForceFront + technicalForceRear);
        // The squared transfer is subtracted from one value and added to the other, so it cancels
        // and the ratio equals (valueRear + valueFront) / technicalForceTotal.
        double efficiencyRatio = ((valueRear - Math.pow(brakingRatio, 2) * technicalForceTotal * distance / wheelbase) * 1.0 + (valueFront + Math.pow(brakingRatio, 2) * technicalForceTotal * distance / wheelbase) * 1.0) / technicalForceTotal;

        // Divides idle weights, not forces, by technicalForceTotal. For example, idle 1200 against
        // 15000 gives 8, stored as 0.08.
        double valuePercent = (idleWeightFront + idleWeightRear) * 100 / technicalForceTotal;
        double efficiencyPercent = efficiencyRatio * 100;

        // Each call replaces result.
        this.result = new TestResult(this.params);
        // The * 100 and / 100 cancel, so efficiency is efficiencyRatio.
        this.result.efficiency = efficiencyPercent / 100;
        this.result.efficiencyValue = valuePercent / 100;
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
