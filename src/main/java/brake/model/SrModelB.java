/*
 * Two-stage AbstractBrakeModel configuration in which brakeEfficiency is 0.95, adhesionFactor and
 * rearLimit are zero, and frontLimit reads params.sumC, so it follows that sequence value.
 */
package brake.model;

import app.test.Sequence;

public class SrModelB extends AbstractBrakeModel {

    public SrModelB(Sequence params) {
        super(params);
    }

    @Override
    protected int stageCount() {
        return 2;
    }

    @Override
    protected double brakeEfficiency() {
        return 0.95;
    }

    @Override
    protected double adhesionFactor() {
        return 0;
    }

    @Override
    protected double frontLimit() {
        return params.sumC;
    }

    @Override
    protected double rearLimit() {
        return 0;
    }

    @Override
    public String getVersion() {
        return "2.7.5";
    }

    @Override
    public String getLabel() {
        return "SR_0_2";
    }
}
