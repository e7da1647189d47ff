/*
 * Three-axle VR variant with coefficient 0.49. For example, rear minimums at half the maximums
 * give a factor of 0.755 before secondStageFactor.
 */
package brake.model;

import app.test.Sequence;

public class VrThreeAxleTtModel extends AbstractThreeAxleVrModel {

    public VrThreeAxleTtModel(Sequence params) {
        super(params);
    }

    @Override
    protected double coefficient() {
        return 0.49;
    }

    @Override
    public String getVersion() {
        return "1.0.2";
    }

    @Override
    public String getLabel() {
        return "VR_1_2_TT";
    }
}
