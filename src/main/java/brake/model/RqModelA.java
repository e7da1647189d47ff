/*
 * Single-stage RqBaseModel whose coefficient of 0.75 scales the slope term K in compute, with
 * fixed version and label strings.
 */
package brake.model;

import app.test.Sequence;

public class RqModelA extends RqBaseModel {

    public RqModelA(Sequence params) {
        super(params);
    }

    @Override
    protected int stageCount() {
        return 1;
    }

    @Override
    protected double coefficient() {
        return .75;
    }

    @Override
    public String getVersion() {
        return "1.3.3";
    }

    @Override
    public String getLabel() {
        return "RQ_0_1_0";
    }
}
