package brake.model;

import app.brake.error.EfficiencyUnavailableException;
import app.test.Sequence;
import app.test.TestResult;

/**
 * Two-stage closed form that returns both stage forces directly, not increments.
 */
abstract class AbstractTwoAxleVrModel extends BaseModel {

    public AbstractTwoAxleVrModel(Sequence params) {
        super(params);
    }

    @Override
    protected double totalLoad() {

        // The correction moves from stage 2 to stage 1, so totalLoad() + residual() equals the two
        // brake forces combined.
        return this.stage(1).total() + this.correction();
    }

    @Override
    protected double residual() {

        return this.stage(2).total() - this.correction();
    }

    protected abstract double coefficient();

    @Override
    protected double totalForce() {

        return (this.stage(1).minimum + this.stage(2).minimum) * GRAVITY;
    }

    @Override
    protected double effectiveBase() {

        return this.params.sumC;
    }

    protected double frontBrakeLimit() {

        return Math.min(this.params.sumA - this.stage(1).upperBound(), stage(2).maximum);
    }

    protected double rearBrakeLimit() {

        return Math.max(this.stage(1).maximum, this.stage(1).minimum);
    }

    @Override
    public TestResult compute() throws EfficiencyUnavailableException {
        TestResult result;
        double param1 = this.frontBrakeLimit() * GRAVITY / this.limitForce() * this.effectiveBase();
        double param2 = this.rearBrakeLimit() * GRAVITY / this.limitForce() * this.effectiveBase();
        // Blends toward 1 as curb approaches maxMass. For example, with coefficient 0.49 and
        // curb/max 0.5, the factor is 0.755.
        double param3 = this.firstStageFactor() * (this.coefficient() * (this.stage(1).minimum / this.stage(1).maximum - 1) + 1);
        double param4 = this.secondStageFactor() * (this.coefficient() * (this.stage(2).minimum / this.stage(2).maximum - 1) + 1);
        double param5 = this.limitForce();
        double param6 = (param5 * param2 / capacityF + param5 * param1 * param4 / (this.effectiveBase() + param4 * capacityF)) / (this.effectiveBase() / (capacityF * param3) + param4 * capacityF / (this.effectiveBase() + param4 * capacityF) - 1);
        // Depends on param6, so this order must hold.
        double param7 = param6 * (this.effectiveBase() / (capacityF * param3) - 1) - param5 * param2 / capacityF;
        double param8 = (param6 + param7) / param5;
        // The squared term moves the same amount from stage 1 to stage 2, so value1Force +
        // value2Force = param6 + param7.
        double value1Force = param6 - Math.pow(param8, 2) * param5 * capacityF / this.effectiveBase();
        double value2Force = param7 + Math.pow(param8, 2) * param5 * capacityF / this.effectiveBase();
        double[] distribution = new double[]{value1Force, value2Force};
        result = this.buildResult(distribution);
        return result;
    }
}
