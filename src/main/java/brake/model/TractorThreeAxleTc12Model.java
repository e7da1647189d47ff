/*
 * Three-stage axle-load model that treats stages 2 and 3 as the rear group. extraLimitB and
 * extraLoadB return stage 3's maximum and minimum, and extraLimit adds stage 2's maximum to the
 * cap threshold. correctionVector holds each rear stage's maximum-minus-minimum range and their
 * total; for example, ranges of 3000 and 1000 split the rear force 0.75 and 0.25.
 */
package brake.model;

import app.test.Sequence;

public class TractorThreeAxleTc12Model extends AbstractAxleLoadModel {

    public TractorThreeAxleTc12Model(Sequence params) {
        super(params);
    }

    @Override
    protected int stageCount() {
        return 3;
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
        return "TC_1_2";
    }

    @Override
    protected double extraLimit() {
        return this.stage(2).maximum;
    }

    @Override
    protected double extraLimitB() {
        return this.stage(3).maximum;
    }

    @Override
    protected double extraLoadB() {
        return this.stage(3).minimum;
    }

    @Override
    protected double[] correctionVector() {
        double[] vector = new double[3];
        vector[0] = this.stage(2).maximum - this.stage(2).minimum;
        vector[1] = this.stage(3).maximum - this.stage(3).minimum;
        vector[2] = this.stage(2).maximum + this.stage(3).maximum - (this.stage(2).minimum + this.stage(3).minimum);
        return vector;
    }
}
