/*
 * Three-stage RqBaseModel in which stageShares and scaleVector work as a pair: stageShares returns
 * only stage 1's share, and scaleVector splits the rest of the scaled gap over stages 2 and 3.
 */
package brake.model;

import app.test.Sequence;

public class RqModelG extends RqBaseModel {

    public RqModelG(Sequence params) {
        super(params);
    }

    @Override
    protected int stageCount() {
        return 3;
    }

    @Override
    protected double scaledSumC() {
        return params.totalD * (sumStageC() / params.sumOfE());
    }

    protected double stageGap() {
        return stage(2).maximum + stage(3).maximum - (stage(2).minimum + stage(3).minimum);
    }

    /** @inheritDoc */
    @Override
    protected double[] stageShares() {
        final double tmp = stageGap();
        final double l0 = stage(1).span() / params.sumA;
        // Both terms are divided by sumA, which cancels; e.g. a stage 1 span of 2 and a gap of 6
        // give 0.25.
        return new double[] { l0 / (l0 + (tmp / params.sumA)) };
    }

    /** @inheritDoc */
    @Override
    protected double[] scaleVector(final double scaleFactor, final double[] l) {
        // Stage 1 gets the factor times l[0]; e.g. factor 100 and share 0.25 give 25, and the
        // remaining 75 is split by each later span over sumOfDifferences.
        final double tmp = scaleFactor * l[0];
        final double l0 = scaleFactor - tmp;
        final double l1 = stage(2).span() / params.sumOfDifferences();
        final double l2 = stage(3).span() / params.sumOfDifferences();
        return new double[] {tmp, l0 * l1, l0 * l2};
    }

    @Override
    protected double coefficient() {
        return 0.80;
    }

    @Override
    public String getVersion() {
        return "1.1.3";
    }

    @Override
    public String getLabel() {
        return "RQ_1_2";
    }
}
