/*
 * Three-axle VR model with coefficient 0.09, so each stage factor drops by 0.09 times (1 -
 * minimum/maximum).
 */
package brake.model;

import app.test.Sequence;

public class VrThreeAxleModel extends AbstractThreeAxleVrModel {

    public VrThreeAxleModel(Sequence params) {
        super(params);
    }

    @Override
    protected double coefficient() {
        return 0.09;
    }

    @Override
    public String getVersion() {
        return "1.2.1";
    }

    @Override
    public String getLabel() {
        return "VR_1_2";
    }
}
