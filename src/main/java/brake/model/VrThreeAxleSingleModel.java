/*
 * Configures FourStageModel with coefficient 0.2, the label VR_1_3 and version 1.0.1.
 */
package brake.model;

import app.test.Sequence;

public class VrThreeAxleSingleModel extends FourStageModel {

    public VrThreeAxleSingleModel(Sequence params) {
        super(params);
    }

    @Override
    protected double coefficient() {
        return 0.2;
    }

    @Override
    public String getVersion() {
        return "1.0.1";
    }

    @Override
    public String getLabel() {
        return "VR_1_3";
    }

}
