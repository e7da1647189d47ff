/*
 * Two-stage axle-load model with all extra hooks at zero. compute splits the extra force between
 * stage 1 and stage 2 by how far their capped loads exceed their minimums.
 */
package brake.model;

import app.test.Sequence;

public class TractorTwoAxleTc11Model extends AbstractAxleLoadModel {

    public TractorTwoAxleTc11Model(Sequence params) {
        super(params);
    }

    @Override
    protected int stageCount() {
        return 2;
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
        return "TC_1_1";
    }

    /**
     * The body is empty, so calling it changes no state.
     */
    public void resetDefaults() {

    }

    @Override
    protected double extraLimit() {
        return 0;
    }

    @Override
    protected double extraLimitB() {
        return 0;
    }

    @Override
    protected double extraLoadB() {
        return 0;
    }

    @Override
    protected double[] correctionVector() {
        return null;
    }
}
