/*
 * Two-axle VR model with coefficient 0.17. For example, a stage at 50% of its maximum gets 0.17 *
 * (0.5 - 1) + 1 = 0.915 times its stage factor.
 */
package brake.model;

import app.test.Sequence;

public class VrTwoAxleModel extends AbstractTwoAxleVrModel {

    public VrTwoAxleModel(Sequence params) {
        super(params);
    }

    @Override
    protected double coefficient() {
        return 0.17;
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
        return "VR_1_1";
    }
}
