/*
 * Two-stage RqBaseModel with coefficient 0.80, so compute shares the force gap between stages 1
 * and 2 by their spans.
 */
package brake.model;

import app.test.Sequence;

public class RqModelC extends RqBaseModel {

    public RqModelC(Sequence params) {
        super(params);
    }

    @Override
    protected int stageCount() {
        return 2;
    }

    @Override
    protected double coefficient() {
        return 0.80;
    }

    @Override
    public String getVersion() {
        return "1.3.3";
    }

    @Override
    public String getLabel() {
        return "RQ_0_2_0";
    }
}
