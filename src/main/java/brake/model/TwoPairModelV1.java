/*
 * Two-pair model with coefficient 0.4, which sets how strongly each pair's minimum-to-maximum
 * ratio moves its stage factor in compute.
 */
package brake.model;

import app.test.Sequence;

public class TwoPairModelV1 extends TwoPairModel {

    public TwoPairModelV1(Sequence params) {
        super(params);
    }

    /** @inheritDoc */
    @Override
    protected double coefficient() {
        return 0.4;
    }

    @Override
    public String getVersion() {
        return "1.2.3";
    }

    @Override
    public String getLabel() {
        return "VR_2_2";
    }
}
