/*
 * Computes per-axle brake forces for subclasses that set a stage count and a few extra limits.
 * compute sums the stage totals and curb minimums, then gets a target factor from a two-piece line
 * chosen by whether loadRatio is below 4.5. It turns that factor into a total extra force. The
 * force is split between stage 1 and the rear group by how far their lever-split loads sit above
 * their minimums; with three stages the rear share is split again using correctionVector. Each
 * axle's result is its stage total plus its share, passed to buildResult.
 */
package brake.model;

import app.brake.error.EfficiencyUnavailableException;
import app.test.Sequence;
import app.test.TestResult;

abstract class AbstractAxleLoadModel extends AbstractStageModel {

    /**
     * Breakpoints and ratios for the line in compute. slopeA, slopeB and slopeC are built from
     * these pairs, so changing one value shifts the slopes and both branches.
     */
    double firstBreak = 4.5;
    double firstRatio = 0.35;
    double secondBreak = 7.5;
    double secondRatio = 0.575;
    double thirdBreak = 4.5;
    double lowRatio = 0.5;
    double altBreak = 7.5;
    double altRatio = 0.8;
    double thirdRatio = 6.5;
    double finalRatio = 0.8;
    double altBreakB = 4.5;
    double fourthRatio = 0.8;
    double startRatio = 0.2;
    double startOffset = 0;
    double unitRatio = 1;
    double breakOffset = 0.1;

    double[] vectorU;
    double[] vectorV;
    double[] vectorW;
    double[] vectorX;
    double[] vectorY;
    double[] vectorZ;

    double[] segmentA;
    double[] segmentB;
    double[] segmentC;
    double[] segmentD;
    double[] segmentE;
    double[] segmentF;

    /**
     * Fills the segment pairs from the current params and sumAxleC, so compute calls it first.
     * Each term divides by sumA - 5 * 1000, so a sumA of 5000 gives infinity or NaN.
     */
    protected void setupLoadCurves() {
        segmentA = new double[]{unitRatio, firstBreak};
        segmentB = new double[]{0, (this.params.sumA - this.sumAxleC()) * ((lowRatio - firstRatio) / (this.params.sumA - 5 * 1000)) + firstRatio};
        segmentC = new double[]{firstBreak, secondBreak};
        segmentD = new double[]{(this.params.sumA - this.sumAxleC()) * ((lowRatio - firstRatio) / (this.params.sumA - 5 * 1000)) + firstRatio,
                (this.params.sumA - this.sumAxleC()) * ((fourthRatio - secondRatio) / (this.params.sumA - 5 * 1000)) + secondRatio};
        segmentE = new double[]{startRatio, (this.sumAxleC() - this.params.sumA) * ((thirdRatio - thirdBreak) / (this.params.sumA - 5 * 1000)) + thirdRatio};
        segmentF = new double[]{startOffset, finalRatio};
    }

    /**
     * Restores totalE from sumOfE. frontScaledLoad, rearScaledLoad and loadRatio all divide by
     * totalE, so it must be nonzero before compute runs.
     */
    public void resetLoad() {
        this.params.totalE = this.params.sumOfE();
    }

    public AbstractAxleLoadModel(Sequence params) {
        super(params);
    }

    @Override
    protected abstract int stageCount();

    /**
     * Stages are numbered from 1, so the loop runs from 1 to stageCount inclusive. compute
     * subtracts this sum so that only the extra force is distributed.
     */
    protected double sumAxleB() {
        double total = 0;
        for (int i = 1; i <= this.stageCount(); i++) {
            total += this.stage(i).total();
        }
        return total;
    }

    protected double frontScaledLoad() {
        return this.params.totalC * (this.params.sumA / this.params.totalE);
    }

    protected double rearScaledLoad() {
        // Scales the fixed 7.5 by sumA/totalE. For example, sumA 18000 and totalE 12000 give 7.5 *
        // 1.5 = 11.25.
        return 7.5 * (this.params.sumA / this.params.totalE);
    }

    protected double decelRatio() {
        return this.sumAxleB() / (this.params.sumA * GRAVITY);
    }

    protected double sumAxleC() {
        double total = 0;
        for (int i = 1; i <= this.stageCount(); i++) {
            total += this.stage(i).minimum;
        }
        return total;
    }

    /**
     * Returns a new array, so the input array is left unchanged.
     */
    protected double[] scaleForces(double factor, double[] forces) {
        double[] result = new double[forces.length];
        for (int i = 0; i < forces.length; i++) {
            result[i] = forces[i] * factor;
        }
        return result;
    }

    /**
     * loads needs at least stageCount entries; index i pairs with stage i + 1 because stages start
     * at 1.
     */
    protected double[] addAxleLoads(double[] loads) {

        double[] result = new double[this.stageCount()];
        for (int i = 0; i < this.stageCount(); i++) {
            result[i] = this.stage(i + 1).total() + loads[i];
        }
        return result;
    }

    protected abstract double coefficient();

    protected abstract double extraLimitB();

    protected abstract double extraLoadB();

    protected abstract double extraLimit();

    protected abstract double[] correctionVector();

    protected double loadRatio() {
        // For example, a curb sum of 6000 with totalE 10000 gives 6000 * 0.00075 = 4.5, which
        // takes the second branch in compute.
        return this.sumAxleC() * (7.5 / this.params.totalE);
    }

    /**
     * The shares add to 1 unless sumAxleB is zero, in which case every share is NaN.
     */
    protected double[] normalizedShares() {
        double[] shares = new double[this.stageCount()];
        double total = this.sumAxleB();
        for (int i = 1; i <= this.stageCount(); i++) {
            shares[i - 1] = this.stage(i).total() / total;
        }
        return shares;
    }

    /**
     * The result has stageCount slots but only indices 0 and 1 are filled. Later entries stay 0,
     * so with four stages, stages 3 and 4 get no extra force from scaleForces.
     */
    protected double[] divideForces(double[] forces, double divisor) {
        double[] result = new double[this.stageCount()];
        for (int i = 0; i < 2; i++) {
            result[i] = forces[i] / divisor;
        }
        return result;
    }

    /**
     * Gives how far each load sits above its minimum. The rear minimum adds extraLoadB, which the
     * three-axle subclass sets to stage 3's minimum.
     */
    protected double[] axleDifference(double firstAxleLoad, double rearGroupLoad) {
        double[] result = new double[2];
        result[0] = firstAxleLoad - this.stage(1).minimum;
        result[1] = rearGroupLoad - (this.stage(2).minimum + this.extraLoadB());
        return result;
    }


    @Override
    public TestResult compute() throws EfficiencyUnavailableException {

        double forceA;

        setupLoadCurves();
        double loadRatio = this.loadRatio();
        // Subtracts the same sumA-based term that setupLoadCurves uses for the upper end of
        // segmentD.
        double decelRatio = this.decelRatio() - (this.params.sumA - this.sumAxleC()) * ((fourthRatio - secondRatio) / (this.params.sumA - 5 * 1000));

        // With the defaults, slopeA = 0.35/4.4 ≈ 0.0795, slopeB = 0.225/3 = 0.075 and slopeC =
        // 0.8/7.3 ≈ 0.1096.
        double slopeA = (firstRatio - startOffset) / (firstBreak - breakOffset);
        double slopeB = (secondRatio - firstRatio) / (secondBreak - firstBreak);
        double slopeC = (finalRatio - startOffset) / (secondBreak - startRatio);

        // Averages give slopeD ≈ 0.0946 and slopeE ≈ 0.0923 with the defaults.
        double slopeD = (slopeA + slopeC) / 2;
        double slopeE = (slopeB + slopeC) / 2;
        double factor = 0;

        // The lower branch adds (slopeD - slopeE) * 4.5 and uses slopeD on loadRatio. At loadRatio
        // 4.5 both branches reduce to slopeE * rearScaledLoad + decelRatio - slopeE * 4.5, so the
        // line is continuous.
        if (loadRatio < 4.5) {
            factor = slopeE * this.rearScaledLoad() + (slopeD * 4.5 + (decelRatio - slopeD * loadRatio) - slopeE * 4.5);
        }
        if (loadRatio>= 4.5) {
            factor = slopeE * this.rearScaledLoad() + (decelRatio - slopeE * loadRatio);
        }

        // The target factor is scaled to a force and the current totals are removed. The result is
        // negative when the totals already exceed the target.
        double totalForce = factor * this.params.sumA * GRAVITY - this.sumAxleB();



        // Lever split of sumA: rearGroupLoad is the rear-group load and firstAxleLoad is what is
        // left on stage 1. A sumC of zero divides by zero.
        double rearGroupLoad = (this.params.sumC - this.params.totalB) * (this.params.sumA - this.stage(2).minimum) / this.params.sumC;
        double firstAxleLoad = this.params.sumA - rearGroupLoad;

        // Below the summed caps, at most one side is capped and the other takes the rest of sumA.
        // Otherwise both sides are set to their caps, and their sum need not equal sumA.
        if (this.params.sumA < this.stage(1).maximum + this.stage(2).maximum + extraLimit()) {

            if (firstAxleLoad > this.stage(1).maximum) {
                firstAxleLoad = this.stage(1).maximum;
                rearGroupLoad = (this.params.sumA - firstAxleLoad);
            } else if (rearGroupLoad > this.stage(2).maximum + extraLimitB()) {
                rearGroupLoad = (this.stage(2).maximum + extraLimitB());
                firstAxleLoad = this.params.sumA - rearGroupLoad;
            }

        } else {
            firstAxleLoad = this.stage(1).maximum;
            rearGroupLoad = (this.stage(2).maximum + extraLimitB());
        }
        double[] differences = axleDifference(firstAxleLoad, rearGroupLoad);
        // If both loads sit at their minimums, this factor is zero and the normalized values
        // become NaN.
        double normalizationFactor = differences[0] + differences[1];
        double[] normalizedValues = divideForces(differences, normalizationFactor);
        double[] forces = scaleForces(totalForce, normalizedValues);
        if (this.stageCount() == 3) {
            // split the rear group force between the second and third axle
            double[] correctionVector = correctionVector();
            // In the three-axle subclass, correctionVector[2] equals [0] + [1], so the two rear
            // fractions add to 1 and the rear-group force is kept.
            normalizedValues[1] = correctionVector[0] / correctionVector[2];
            normalizedValues[2] = correctionVector[1] / correctionVector[2];
            // forceA holds the rear-group force before forces[1] is overwritten.
            forceA = forces[1];
            forces[1] = normalizedValues[1] * forceA;
            forces[2] = normalizedValues[2] * forceA;
        }

        return this.buildResult(this.addAxleLoads(forces));
    }
}
