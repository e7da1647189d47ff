/*
 * Adapts BaseModel's split to three axles by treating stages 2 and 3 as one rear group: laterB,
 * laterC and effectiveBase combine their totals, minimums and maximums. compute solves for a front
 * and a rear base force from two radius terms and two stage factors. It then moves a squared
 * braking-ratio term from front to rear and divides the rear increment between stages 2 and 3 by
 * span. Subclasses supply coefficient, which sets how strongly the minimum-to-maximum ratio lowers
 * each factor.
 */
package brake.model;

import app.brake.error.EfficiencyUnavailableException;
import app.test.Sequence;
import app.test.TestResult;

abstract class AbstractThreeAxleVrModel extends BaseModel {

    public AbstractThreeAxleVrModel(Sequence params) {
        super(params);
    }


    @Override
    protected double totalLoad() {
        return this.stage(1).total() + this.correction();
    }

    protected abstract double coefficient();


    protected double axleBrakeLimit() {
        // The smaller of the load left after stage 1's maximum and the rear group's summed
        // maximum. For example, sumA 26000, stage 1 maximum 7000 and rear maxima 18000 give 18000.
        return Math.min(this.params.sumA - this.stage(1).maximum, this.stage(2).maximum + this.stage(3).maximum);
    }

    protected double axleMaxLimit() {
        // Stage 1's maximum, or its minimum if that is larger.
        return Math.max(this.stage(1).maximum, this.stage(1).minimum);
    }

    @Override
    protected double laterB() {
        return this.stage(2).total() + this.stage(3).total();
    }

    @Override
    protected double residual() {
        return this.laterB() - this.correction();
    }

    @Override
    protected double laterC() {
        return this.stage(2).minimum + this.stage(3).minimum;
    }

    @Override
    protected double effectiveBase() {
        // Adds sumD weighted by stage 3's share of the rear maxima. For example, equal maxima of
        // 9000 add half of sumD.
        return this.params.sumC + this.stage(3).maximum / (this.stage(2).maximum + this.stage(3).maximum) * this.params.sumD;
    }

    protected double frontRadius() {
        return this.axleBrakeLimit() * GRAVITY / this.limitForce() * this.effectiveBase();
    }

    protected double rearRadius() {
        return this.axleMaxLimit() * GRAVITY / this.limitForce() * this.effectiveBase();
    }

    @Override
    protected double minOffset() {
        return Math.min(this.params.sumA - this.stage(1).maximum, this.stage(2).maximum + this.stage(3).maximum);
    }

    @Override
    protected double totalForce() {
        return (this.stage(1).minimum + this.laterC()) * GRAVITY;
    }

    @Override
    protected double firstShare() {
        return (this.stage(1).total() + this.laterB()) / this.totalForce();
    }

    @Override
    protected double secondCoeff() {

        return this.laterC() * GRAVITY / this.totalForce() * this.effectiveBase();
    }

    @Override
    protected double firstCoeff() {

        return this.stage(1).minimum * GRAVITY / totalForce() * this.effectiveBase();
    }

    @Override
    protected int stageCount() {
        return 3;
    }

    protected double tractorRatio() {

        // The factor falls from 1 when the rear group is at full maximum to 1 - coefficient when
        // laterC is zero. For example, 0.09 with minimums at half the maximums gives 0.955, which
        // is then multiplied by secondStageFactor.
        return this.secondStageFactor() * (this.coefficient() * (this.laterC() / (this.stage(2).maximum + this.stage(3).maximum) - 1) + 1);
    }

    @Override
    public TestResult compute() throws EfficiencyUnavailableException {
        double factor1 = this.firstStageFactor() * (this.coefficient() * (this.stage(1).minimum / this.stage(1).maximum - 1) + 1);
        double factor2 = this.tractorRatio();
        double mLimit = this.limitForce();
        // Closed-form solve for the stage 1 force; laterBaseForce depends on it, so this order
        // must hold.
        double firstBaseForce = (mLimit * this.rearRadius() / capacityF + mLimit * this.frontRadius() * factor2 / (this.effectiveBase() + factor2 * capacityF)) / (this.effectiveBase() / (capacityF * factor1) + factor2 * capacityF / (this.effectiveBase() + factor2 * capacityF) - 1);
        double laterBaseForce = firstBaseForce * (this.effectiveBase() / (capacityF * factor1) - 1) - mLimit * this.rearRadius() / capacityF;
        double brakingRatio = (firstBaseForce + laterBaseForce) / mLimit;
        // The squared term is taken from stage 1 and added to the rear, so the pair keeps their
        // sum. value2Force also removes laterB, leaving only the increment.
        double value1Force = firstBaseForce - Math.pow(brakingRatio, 2) * mLimit * capacityF / this.effectiveBase();
        double value2Force = laterBaseForce + Math.pow(brakingRatio, 2) * mLimit * capacityF / this.effectiveBase() - this.laterB();
        // ratio2 + ratio3 = 1, so the rear increment is split fully between stages 2 and 3.
        double ratio2 = this.stage(2).span() / (this.stage(2).span() + this.stage(3).span());
        double ratio3 = this.stage(3).span() / (this.stage(2).span() + this.stage(3).span());
        double value2RProvision = value2Force * ratio2;
        double value3RProvision = value2Force * ratio3;
        double value2Rear = this.stage(2).total() + value2RProvision;
        double value3Rear = this.stage(3).total() + value3RProvision;
        double[] distribution = new double[]{value1Force, value2Rear, value3Rear};
        return this.buildResult(distribution);
    }

}
