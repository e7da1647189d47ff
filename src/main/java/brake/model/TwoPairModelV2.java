/*
 * Two-pair model with coefficient 0.56; it differs from TwoPairModelV1 only in that value and its
 * version and label strings.
 */
package brake.model;

import app.test.Sequence;

public class TwoPairModelV2 extends TwoPairModel {

    public TwoPairModelV2(Sequence params) {
        super(params);
    }

    /** @inheritDoc */
    @Override
    protected double coefficient() {
        return 0.56;
    }

    @Override
    public String getVersion() {
        return "1.2.3";
    }

    @Override
    public String getLabel() {
        return "VR_2_2_TT";
    }
}
