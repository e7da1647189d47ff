/*
 * Single-stage RqBaseModel with coefficient 0.60; it differs from RqModelA only in that value and
 * its version and label strings.
 */
package brake.model;

import app.test.Sequence;

public class RqModelB extends RqBaseModel {

    public RqModelB(Sequence params) {
        super(params);
    }

    @Override
    protected int stageCount() {
        return 1;
    }

    @Override
    protected double coefficient() {
        return 0.60;
    }

    @Override
    public String getVersion() {
        return "1.3.2";
    }

    @Override
    public String getLabel() {
        return "RQ_0_1_0_TT";
    }
}
