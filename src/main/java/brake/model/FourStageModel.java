/*
 * Models stage 1 against a group made of stages 2 to 4, using the BaseModel formulas. compute
 * scales the two stage factors by the subclass coefficient and solves for a base force per group.
 * It then moves a part proportional to the squared combined braking ratio from the first group to
 * the later one. Finally it spreads the later group's change over stages 2 to 4 by span, while
 * stage 1 keeps its group force.
 */
package brake.model;

import app.brake.error.EfficiencyUnavailableException;
import app.test.Sequence;
import app.test.TestResult;

abstract class FourStageModel extends BaseModel {
    
    public FourStageModel(Sequence params) {
        super(params);
    }

    @Override
    protected int stageCount() {
        return 4;
    }

    protected abstract double coefficient();

    protected double firstB() {
        return stage(1).total();
    }

    protected double firstC() {
        return stage(1).minimum;
    }

    protected double firstD() {
        return stage(1).maximum;
    }

    @Override
    protected double laterB() {
        return stage(2).total() + stage(3).total() + stage(4).total();
    }

    @Override
    protected double laterC() {
        return stage(2).minimum + stage(3).minimum + stage(4).minimum;
    }

    protected double laterD() {
        return stage(2).maximum + stage(3).maximum + stage(4).maximum;
    }

    @Override
    protected double residual() {
        return (laterB() - correction());
    }

    @Override
    protected double totalLoad() {
        return (firstB() + correction());
    }

    @Override
    protected double effectiveBase() {
        // sumC plus the mean of sumD and sumE; e.g. 100, 40 and 60 give 150.
        return (params.sumC + (params.sumD + params.sumE) / 2.00);
    }

    @Override
    protected double minOffset() {
        return Math.min((params.sumA - stage(1).maximum), stage(2).maximum + stage(3).maximum + stage(4).maximum);
    }

    @Override
    protected double totalForce() {
        return (firstC() + laterC()) * GRAVITY;
    }

    @Override
    protected double firstShare() {
        // Sums all four stage totals, where the BaseModel version sums only stages 1 and 2.
        return (stage(1).total() + stage(2).total() + stage(3).total() + stage(4).total()) / totalForce();
    }

    @Override
    protected double secondCoeff() {
        return laterC() * GRAVITY / totalForce() * effectiveBase();
    }

    @Override
    protected double firstCoeff() {
        return firstC() * GRAVITY / totalForce() * effectiveBase();
    }

    protected double minCapacity() {
        return Math.min((params.sumA - maxDemand()), (stage(2).maximum + stage(3).maximum + stage(4).maximum));
    }

    protected double maxDemand() {
        return Math.max(stage(1).maximum, firstC());
    }

    protected double vCorrection() {
        // GRAVITY over limitForce is 1 / sumA, so this is minCapacity / sumA times effectiveBase;
        // uCorrection does the same with maxDemand.
        return minCapacity() *GRAVITY / limitForce() * effectiveBase();
    }

    protected double uCorrection() {
        return maxDemand() * GRAVITY / limitForce() * effectiveBase();
    }

    protected double segmentB(int i) {
        return firstB();
    }

    /** @inheritDoc */
    @Override
    public TestResult compute() throws EfficiencyUnavailableException {
        // With coefficient c and r as stage 1's minimum over its maximum, the factor is scaled by
        // c(r - 1) + 1; e.g. c = 0.5 and r = 0.8 give 0.9, and r = 1 leaves it unchanged.
        final double factor1 = firstStageFactor() * (coefficient() * (firstC() / stage(1).maximum - 1) + 1);
        final double factor2 = secondStageFactor() * (coefficient() * (laterC() / (stage(2).maximum + stage(3).maximum + stage(4).maximum) - 1) + 1);
        final double mLimit = limitForce();
        final double base = effectiveBase();
        final double vCor = vCorrection();
        final double uCor = uCorrection();

        // Closed form for the first group's base force; laterBaseForce is derived from it, so it
        // must come first.
        final double firstBaseForce = (mLimit * uCor / capacityF 
            + mLimit * vCor * factor2 / (base + factor2 * capacityF))
            / ((base / (capacityF*factor1)) 
            + factor2 * capacityF / (base + factor2 * capacityF) - 1);

        final double laterBaseForce = (firstBaseForce * (base / (capacityF*factor1) - 1)
            - mLimit * uCor / capacityF);

        final double brakingRatio = (firstBaseForce + laterBaseForce) / mLimit;

        // The same squared term leaves the first group here and joins the later group below, so
        // the two group forces sum to firstBaseForce + laterBaseForce.
        final double firstGroupForce = (firstBaseForce - Math.pow(brakingRatio, 2) * mLimit * capacityF / base);
        final double laterGroupForce = (laterBaseForce + Math.pow(brakingRatio, 2) * mLimit * capacityF / base);

        final double laterTotal = (stage(2).secondValue + stage(2).firstValue + stage(3).secondValue + stage(3).firstValue + stage(4).secondValue + stage(4).firstValue);
        // B6 is the later group's force minus the summed side values of stages 2 to 4.
        final double B6 = laterGroupForce - laterTotal;

        final double laterSpan = stage(2).span() + stage(3).span() + stage(4).span();
        // The three ratios sum to one when laterSpan is nonzero; e.g. spans 2, 3 and 5 give 0.2,
        // 0.3 and 0.5, so B7 + B8 + B9 equals B6.
        final double ratio2 = stage(2).span() / laterSpan;
        final double ratio3 = stage(3).span() / laterSpan;
        final double ratio4 = stage(4).span() / laterSpan;

        final double B7 = B6 * ratio2;
        final double B8 = B6 * ratio3;
        final double B9 = B6 * ratio4;

        final double B10 = stage(2).total() + B7;
        final double B11 = stage(3).total() + B8;
        final double B12 = stage(4).total() + B9;

        // The order must follow stage numbers 1 to 4, because buildResult reads stage(i + 1).
        // Stage 1 takes firstGroupForce as it stands.
        final double[] newM = new double[] { firstGroupForce, B10, B11, B12 };

        return buildResult(newM);
    }



}
