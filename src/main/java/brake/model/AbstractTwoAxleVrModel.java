/*
 * Two-axle form of the BaseModel split. compute builds two radius terms from front and rear load
 * limits and two stage factors from each stage's minimum-to-maximum ratio and the subclass
 * coefficient. It solves for a base force on each stage and shifts a squared braking-ratio term
 * from stage 1 to stage 2. The wheelbase is sumC, and totalForce uses the curb minimums.
 */
package brake.model;

import app.brake.error.EfficiencyUnavailableException;
import app.test.Sequence;
import app.test.TestResult;

abstract class AbstractTwoAxleVrModel extends BaseModel {

    public AbstractTwoAxleVrModel(Sequence params) {
        super(params);
    }

    @Override
    protected double totalLoad() {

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

        // Uses stage 1's upperBound rather than its maximum for the load left over, capped at
        // stage 2's maximum.
        return Math.min(this.params.sumA - this.stage(1).upperBound(), stage(2).maximum);
    }

    protected double rearBrakeLimit() {

        return Math.max(this.stage(1).maximum, this.stage(1).minimum);
    }

    @Override
    public TestResult compute() throws EfficiencyUnavailableException {
        double vCor = this.frontBrakeLimit() * GRAVITY / this.limitForce() * this.effectiveBase();
        double uCor = this.rearBrakeLimit() * GRAVITY / this.limitForce() * this.effectiveBase();
        // For example, coefficient 0.17 with a minimum at 40% of maximum gives 0.17 * (0.4 - 1) +
        // 1 = 0.898, multiplied by firstStageFactor.
        double factor1 = this.firstStageFactor() * (this.coefficient() * (this.stage(1).minimum / this.stage(1).maximum - 1) + 1);
        double factor2 = this.secondStageFactor() * (this.coefficient() * (this.stage(2).minimum / this.stage(2).maximum - 1) + 1);
        double mLimit = this.limitForce();
        // Closed-form solve combining both radius terms; capacityF, effectiveBase and both factors
        // must be nonzero.
        double firstBaseForce = (mLimit * uCor / capacityF + mLimit * vCor * factor2 / (this.effectiveBase() + factor2 * capacityF)) / (this.effectiveBase() / (capacityF * factor1) + factor2 * capacityF / (this.effectiveBase() + factor2 * capacityF) - 1);
        // Depends on firstBaseForce, so this order must hold.
        double laterBaseForce = firstBaseForce * (this.effectiveBase() / (capacityF * factor1) - 1) - mLimit * uCor / capacityF;
        double brakingRatio = (firstBaseForce + laterBaseForce) / mLimit;
        // The squared term moves the same amount from stage 1 to stage 2, so value1Force +
        // value2Force = firstBaseForce + laterBaseForce.
        double value1Force = firstBaseForce - Math.pow(brakingRatio, 2) * mLimit * capacityF / this.effectiveBase();
        double value2Force = laterBaseForce + Math.pow(brakingRatio, 2) * mLimit * capacityF / this.effectiveBase();
        double[] distribution = new double[]{value1Force, value2Force};
        return this.buildResult(distribution);
    }
}
