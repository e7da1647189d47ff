/*
 * Computes stage values for models of one to three stages from piecewise-linear segments whose end
 * points depend on the sequence totals. The constructor sets params.totalE from sumOfE, and
 * buildSegments fills the segment arrays. compute reads their slopes to form a target ratio C17.
 * The gap between C17 times totalE times GRAVITY and the current sum of stage totals is shared
 * over the stages by stageShares, added to each stage total, and passed to buildResult.
 */
package brake.model;

import app.brake.error.EfficiencyUnavailableException;
import app.test.Sequence;
import app.test.TestResult;

abstract class RqBaseModel extends AbstractStageModel {

    double lowLimitA = 4.5;
    double lowRatioA = 0.35;

    double highLimitA = 7.5;
    double highRatioA = .575;

    double lowLimitB = 4.5;
    double lowRatioB = .4;

    double highLimitB = 7.5;
    double highRatioB = .65;

    double highLimitC = 7.5;
    double ratioCap = .8;

    double pivot = 5.5;
    double pivotB = 0.8;

    double minRatio = .2;

    double zeroOffset = 0;
    double unitRatio = 1;
    double zeroOffsetB = 0;

    double[] xStartA;
    double[] yStartA;
    double[] xEndA;
    double[] yEndA;

    double[] xLimitA;
    double[] yLimitA;

    double[] xStartB;
    double[] yStartB;
    double[] xEndB;
    double[] yEndB;

    double[] xLimitB;
    double[] yLimitB;

    /** builds the end points of the line segments used by compute */
    protected void buildSegments() {
        xStartA = new double[] {unitRatio, lowLimitA};
        // Linear between lowRatioA when sumA equals totalE and lowRatioB when sumA equals totalF,
        // which gives 0.35 and 0.4 with the field defaults; equal totalE and totalF divide by
        // zero.
        yStartA = new double[] {0.00,
            ((lowRatioB - lowRatioA) / (params.totalE - params.totalF)) * (params.totalE - params.sumA) + lowRatioA};

        xEndA = new double[] {lowLimitA, highLimitA};
        yEndA = new double[] {
            ((lowRatioB - lowRatioA) / (params.totalE - params.totalF)) * (params.totalE - params.sumA) + lowRatioA,
            ((highRatioB - highRatioA) / (params.totalE - params.totalF)) * (params.totalE - params.sumA) + highRatioA};

        // Falls from highLimitC at sumA = totalE to pivot at sumA = totalF, that is from 7.5 to
        // 5.5 by default.
        xLimitA = new double[] {minRatio,
            highLimitC - (highLimitC - pivot) / (params.totalE - params.totalF) * (params.totalE - params.sumA)};
        yLimitA = new double[] {zeroOffset, ratioCap};

        // The B segments interpolate on sumStageC instead of sumA, except for the second point of
        // yEndB, which uses sumStageB.
        xStartB = new double[] {unitRatio, lowLimitA};
        yStartB = new double[] {0.00,
            ((lowRatioB - lowRatioA) / (params.totalE - params.totalF)) * (params.totalE - sumStageC()) + lowRatioA};

        xEndB = new double[] {lowLimitA, highLimitA};
        yEndB = new double[] {
            ((lowRatioB - lowRatioA) / (params.totalE - params.totalF)) * (params.totalE - sumStageC()) + lowRatioA,
            ((highRatioB - highRatioA) / (params.totalE - params.totalF)) * (params.totalE - sumStageB())
                + highRatioA};

        xLimitB = new double[] {minRatio,
            highLimitC - (highLimitC - pivot) / (params.totalE - params.totalF) * (params.totalE - sumStageC())};
        yLimitB = new double[] {zeroOffset, ratioCap};

    }

    public RqBaseModel(Sequence params) {
        super(params);
        // With null params the constructor skips resetPivot, but buildSegments and compute still
        // read params.
        if (params != null) {
            resetPivot();
        }
    }

    public void resetPivot() {
        // Writes into the Sequence held by reference, so other users of the same params see the
        // new totalE.
        params.totalE = params.sumOfE();
    }

    @Override
    protected abstract int stageCount();

    /** sum of the stage totals */
    protected double sumStageB() {
        double tmp = 0.0;
        for (int q = 1; q <= stageCount(); q++) {
            tmp += stage(q).total();
        }
        return tmp;
    }

    /** M_i / sum M */
    protected double[] normalizedShares() {
        final double M = sumStageB();
        final double[] ret = new double[stageCount()];
        for (int i = 1; i <= stageCount(); i++) {
            ret[i - 1] = stage(i).total() / M;
        }
        return ret;
    }

    protected double scaledLimitM() {
        return params.totalC * (params.sumA / params.totalE);
    }

    protected double scaledRatioCap() {
        return params.totalD * (params.sumA / params.totalE);
    }

    protected double loadRatio() {
        return (sumStageB() / (params.totalE * GRAVITY));
    }

    /**
     * @return sum of the stage minimums
     */
    protected double sumStageC() {
        double tmp = 0.0;
        for (int n = 1; n <= stageCount(); n++) {
            tmp += stage(n).minimum;
        }
        return tmp;
    }

    /** scales each element by the factor */
    protected double[] scaleVector(final double scaleFactor, final double[] l) {
        final double[] ret = new double[l.length];
        for (int i = 0; i < l.length; i++) {
            ret[i] = l[i] * scaleFactor;
        }
        return ret;
    }

    /**
     * adds each stage total to the given vector
     */
    protected double[] addVector(final double[] l) {
        final double[] ret = new double[stageCount()];
        for (int i = 0; i < stageCount(); i++) {
            ret[i] = stage(i + 1).total() + l[i];
        }
        return ret;
    }

    protected double scaledSumC() {
        return params.totalD * (sumStageC() / params.totalE);
    }

    /** each stage's span as a share of the span over all samples */
    protected double[] stageShares() {
        final double[] ret = new double[stageCount()];
        double den = 0.00;
        // The denominator covers every sample in params.items, not just the first stageCount; e.g.
        // one stage with span 2 next to a further sample with span 6 gets a share of 0.25.
        for (int x = 1; x <= params.items.size(); x++) {
            den += params.getSample(x).span();
        }
        for (int x = 1; x <= stageCount(); x++) {
            ret[x - 1] = (stage(x).span() / den);
        }
        return ret;
    }

    protected abstract double coefficient();

    @Override
    public TestResult compute() throws EfficiencyUnavailableException {

        // Must run before the slopes below are computed, because they read the arrays it fills.
        buildSegments();
        final double B = scaledSumC();
        // slopes of the line segments
        final double c2 = (pivotB - 0.0) / (xLimitB[1] - 0.2);
        final double c3 = (yStartB[1] - 0.0) / (lowLimitA - 1.0);
        final double c4 = (yLimitA[1] - yLimitA[0]) / (xLimitA[1] - xLimitA[0]);
        final double c5 = (yStartA[1] - 0.0) / (lowLimitA - 1.0);

        // Equals loadRatio minus half of (c2 - c4)(B - 0.2) + (c3 - c5)(B - 1).
        final double C9Big = loadRatio() - (c2 * B - c2 * 0.2 - (c4 * B - c4 * 0.2)
                + (c3 * B - c3 * 1.0 - (c5 * B - c5 * 1.0))) / 2;
        // With the field defaults the two slopes are 0.35 / 3.5 = 0.1 and 0.8 / 7.3 ≈ 0.1096, so K
        // ≈ 0.1048 times coefficient.
        final double K = coefficient() * ((lowRatioA - zeroOffsetB) / (lowLimitA - unitRatio)
                + (ratioCap - zeroOffset) / (highLimitC - minRatio)) / 2;

        // forms a composite line function of multiple fragments
        double C17 = 0.00;
        // K * 4.5 cancels here, so both branches give K * scaledRatioCap() + C9Big - K * B; a NaN
        // B matches neither branch and leaves C17 at zero.
        if (B < 4.5) {
            C17 = K * scaledRatioCap() + (K * 4.5 + (C9Big - K * B) - K * 4.5);
        }
        if (B >= 4.5) {
            C17 = K * scaledRatioCap() + (C9Big - K * B);
        }
        // The gap between the target force C17 * totalE * GRAVITY and the summed totals is shared
        // out and added to each total; e.g. a gap of 200 with shares 0.25 and 0.75 adds 50 and
        // 150.
        final double[] M = addVector(scaleVector(C17 * params.totalE * GRAVITY - sumStageB(), stageShares()));

        return buildResult(M);
    }
}
