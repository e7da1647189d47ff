/*
 * Models four stages as two pairs, stages 1 and 2 and stages 3 and 4, using the BaseModel
 * formulas. compute scales the two stage factors by the subclass coefficient and solves for a base
 * force per pair. It then moves a share proportional to the squared combined ratio from the first
 * pair to the second. Each pair's change is spread over its two stages by span, and buildResult
 * splits each value into expected and actual.
 */
package brake.model;

import app.brake.error.EfficiencyUnavailableException;
import app.test.Sequence;
import app.test.TestResult;

abstract class TwoPairModel extends BaseModel {
    
    public TwoPairModel(Sequence params) {
        super(params);
    }

    @Override
    protected int stageCount() {
        return 4;
    }

    protected abstract double coefficient();

    protected double firstB() {
        return stage(1).total() + stage(2).total();
    }

    protected double firstC() {
        return stage(1).minimum + stage(2).minimum;
    }

    protected double firstD() {
        return stage(1).maximum + stage(2).maximum;
    }

    @Override
    protected double laterB() {
        return stage(3).total() + stage(4).total();
    }

    @Override
    protected double laterC() {
        return stage(3).minimum + stage(4).minimum;
    }

    protected double laterD() {
        return stage(3).maximum + stage(4).maximum;
    }

    @Override
    protected double residual() {
        return laterB() - correction();
    }

    @Override
    protected double totalLoad() {
        return (firstB() + correction());
    }

    @Override
    protected double effectiveBase() {
        // Half of sumC plus sumD plus half of sumE; e.g. 100, 40 and 60 give 120.
        return params.sumC / 2.00 + params.sumD + params.sumE / 2.00;
    }

    @Override
    protected double minOffset() {
        // Subtracts only stage 1's maximum from sumA, while maxDemand uses the summed maxima of
        // the first pair.
        return Math.min((params.sumA - stage(1).maximum), (stage(3).maximum + stage(4).maximum));
    }

    @Override
    protected double totalForce() {
        return (firstC() + laterC()) * GRAVITY;
    }

    @Override
    protected double firstShare() {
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
        return Math.min((params.sumA - maxDemand()), (stage(3).maximum + stage(4).maximum));
    }

    protected double maxDemand() {
        return Math.max(stage(1).maximum + stage(2).maximum, firstC());
    }

    protected double vCorrection() {
        // GRAVITY over limitForce is 1 / sumA, so this is minCapacity / sumA times effectiveBase.
        return minCapacity() * GRAVITY / limitForce() * effectiveBase();
    }

    protected double uCorrection() {
        return maxDemand() * GRAVITY / limitForce() * effectiveBase();
    }

    protected double segmentB(final int i) {
        return firstB();
    }

    /** @inheritDoc */
    @Override
    public TestResult compute() throws EfficiencyUnavailableException {

        // Scaled by c(r - 1) + 1, with r as the pair's minimums over its maximums; e.g.
        // coefficient 0.4 and r = 0.75 give 0.9.
        final double factor1 = firstStageFactor() * (coefficient() * (firstC() / (stage(1).maximum + stage(2).maximum) - 1) + 1);
        final double factor2 = secondStageFactor() * (coefficient() * (laterC() / (stage(3).maximum + stage(4).maximum) - 1) + 1);
        final double mLimit = limitForce();
        final double base = effectiveBase();
        final double vCor = vCorrection();
        final double uCor = uCorrection();

        // Closed form for the first pair's base force; laterBaseForce is derived from it, so it
        // must come first.
        final double firstBaseForce = (mLimit * uCor / capacityF 
            + mLimit * vCor * factor2 / (base + factor2 * capacityF))
            / ((base / (capacityF*factor1)) 
            + factor2 * capacityF / (base + factor2 * capacityF) - 1);

        final double laterBaseForce = (firstBaseForce * (base / (capacityF*factor1) - 1)
            - mLimit * uCor / capacityF);

        final double brakingRatio = (firstBaseForce + laterBaseForce) / mLimit;

        // The squared term taken from the first pair is added to the second, so the pair forces
        // keep the sum firstBaseForce + laterBaseForce.
        final double firstGroupForce = (firstBaseForce - Math.pow(brakingRatio, 2) * mLimit * capacityF / base);
        final double laterGroupForce = (laterBaseForce + Math.pow(brakingRatio, 2) * mLimit * capacityF / base);

        // Each pair's force minus its current stage totals, which is the change to spread over
        // that pair.
        final double B4 = firstGroupForce - (stage(1).total() + stage(2).total());
        final double B5 = laterGroupForce - (stage(3).total() + stage(4).total());

        final double firstSpan = stage(1).span() + stage(2).span();
        final double laterSpan = stage(3).span() + stage(4).span();

        // Within each pair the ratios sum to one when the span is nonzero; e.g. spans 1 and 3 give
        // 0.25 and 0.75, so B6 and B7 take a quarter and three quarters of B4.
        final double ratio1 = stage(1).span() / firstSpan;
        final double ratio2 = stage(2).span() / firstSpan;
        final double ratio3 = stage(3).span() / laterSpan;
        final double ratio4 = stage(4).span() / laterSpan;

        final double B6 = ratio1 * B4;
        final double B7 = ratio2 * B4;
        final double B8 = ratio3 * B5;
        final double B9 = ratio4 * B5;

        final double B10 = stage(1).total() + B6;
        final double B11 = stage(2).total() + B7;
        final double B12 = stage(3).total() + B8;
        final double B13 = stage(4).total() + B9;

        // Each value is the stage total plus its span share of the change. So B10 + B11 always
        // equals firstGroupForce, and B12 + B13 always equals laterGroupForce.
        final double[] newM = new double[] { B10, B11, B12, B13 };

        return (buildResult(newM));
    }

}
