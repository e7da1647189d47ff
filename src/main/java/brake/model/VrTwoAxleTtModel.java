/*
 * Two-axle VR variant with coefficient 0.49. For example, a stage at 50% of its maximum gets 0.49
 * * (0.5 - 1) + 1 = 0.755 times its stage factor.
 */
package brake.model;

import app.test.Sequence;

public class VrTwoAxleTtModel extends AbstractTwoAxleVrModel{

    public VrTwoAxleTtModel(Sequence params) {
        super(params);
    }

    @Override
    protected double coefficient() {
        return 0.49;
    }

    @Override
    protected int stageCount() {
        return 2;
    }

    @Override
    public String getVersion() {
        return "1.0.1";
    }

    @Override
    public String getLabel() {
        return "VR_1_1_TT";
    }
}
