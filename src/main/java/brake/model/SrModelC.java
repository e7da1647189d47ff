/*
 * Three-stage AbstractBrakeModel configuration whose hooks read sequence sums: adhesionFactor is
 * sumD, frontLimit is sumC plus sumD, and rearLimit is fixed at 0.039.
 */
package brake.model;

import app.test.Sequence;

public class SrModelC extends AbstractBrakeModel {

    public SrModelC(Sequence params) {
        super(params);
    }

    @Override
    protected int stageCount() {
        return 3;
    }

    @Override
    protected double adhesionFactor() {
        return params.sumD;
    }

    @Override
    protected double frontLimit() {
        return params.sumC + params.sumD;
    }

    @Override
    protected double effectiveRadius() {
        // Subtracts half of sumC plus adhesionFactor from totalB, then divides by 1000; e.g.
        // totalB 500, sumC 100 and sumD 60 give 0.42.
        return (params.totalB - (params.sumC + adhesionFactor()) / 2) / 1000;
    }

    @Override
    protected double rearLimit() {
        return 0.039;
    }

    @Override
    public String getVersion() {
        return "2.7.5";
    }

    @Override
    public String getLabel() {
        return "SR_0_3";
    }
}
