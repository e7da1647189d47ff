/*
 * Two-stage RqBaseModel with coefficient 0.63, which scales the slope term K in compute; the
 * version and label are fixed strings.
 */
package brake.model;

import app.test.Sequence;

public class RqModelE extends RqBaseModel {

    public RqModelE(Sequence params) {
        super(params);
    }

    @Override
    protected int stageCount() {
        return 2;
    }

    @Override
    protected double coefficient() {
        return 0.63;
    }

    @Override
    public String getVersion() {
        return "1.2.3";
    }

    @Override
    public String getLabel() {
        return "RQ_1_1";
    }
}
