/*
 * Single-stage AbstractBrakeModel configuration that returns zero for adhesionFactor, frontLimit
 * and rearLimit and 0.95 for brakeEfficiency, with fixed version and label strings.
 */
package brake.model;

import app.test.Sequence;

public class SrModelA extends AbstractBrakeModel {

    public SrModelA(Sequence params) {
        super(params);
    }

    @Override
    protected int stageCount() {
        return 1;
    }

    @Override
    protected double adhesionFactor() {
        return 0;
    }

    @Override
    protected double frontLimit() {
        return 0;
    }

    @Override
    protected double rearLimit() {
        return 0;
    }

    @Override
    protected double brakeEfficiency() {
        return 0.95;
    }

    @Override
    public String getVersion() {
        return "2.7.5";
    }

    @Override
    public String getLabel() {
        return "SR_0_1";
    }
}
