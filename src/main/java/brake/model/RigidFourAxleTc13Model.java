/*
 * Four-stage axle-load model with every extra limit and load at zero, so compute caps stage 1 and
 * stage 2 alone. divideForces leaves the shares of stages 3 and 4 at zero, and the null
 * correctionVector is only read when stageCount is 3.
 */
package brake.model;

import app.test.Sequence;

public class RigidFourAxleTc13Model extends AbstractAxleLoadModel {

    public RigidFourAxleTc13Model(Sequence params) {
        super(params);
    }

    @Override
    protected int stageCount() {
        return 4;
    }

    @Override
    protected double coefficient() {
        return 0.96;
    }

    @Override
    public String getVersion() {
        return "1.1.3";
    }

    @Override
    public String getLabel() {
        return "TC_1_3";
    }

    @Override
    protected double extraLoadB() {
        return 0;
    }

    @Override
    protected double extraLimitB() {
        return 0;
    }

    @Override
    protected double extraLimit() {
        return 0;
    }

    @Override
    protected double[] correctionVector() {
        return null;
    }
}
