/*
 * Three-stage RqBaseModel with coefficient 0.80 that computes scaledSumC against a fresh sumOfE
 * instead of the stored totalE.
 */
package brake.model;

import app.test.Sequence;

public class RqModelD extends RqBaseModel {

    public RqModelD(Sequence params) {
        super(params);
    }

    @Override
    protected int stageCount() {
        return 3;
    }

    /** @inheritDoc */
    @Override
    protected double scaledSumC() {
        // The constructor sets totalE from sumOfE, so both give the same value unless totalE is
        // changed afterwards.
        return params.totalD * (sumStageC() / params.sumOfE());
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
        return "RQ_0_3_0";
    }
}
