package brake.model;

import app.brake.error.EfficiencyUnavailableException;
import app.test.Sample;
import app.test.Sequence;
import app.test.TestResult;
import vehicle.check.AxleLoadCalculator;
import vehicle.check.VehicleType;

abstract class AbstractStageModel implements VehicleType {

    /** value of g */
    final protected double GRAVITY = 9.81;

    /** final result */
    public TestResult result;

    /**
     * The static flag is copied once when the instance is created, so later changes to it do not
     * reach this instance.
     */
    public boolean clampEnabled = AxleLoadCalculator.enabled;

    protected Sequence params;

    /** shortcut */
    protected Sample stage(int n) {
        // Samples are numbered from 1.
        return params.getSample(n);
    }

    /** class name by default. override to provide an alternative */
    @Override
    public String getLabel() {
        return getClass().getSimpleName();
    }

    /**
     * construct a set of result samples from computed brake numbers
     */
    protected TestResult buildResult(final double[] newM) throws EfficiencyUnavailableException {

        // Every call replaces result, so earlier results are not kept here.
        this.result = new TestResult(params);
        for (int i = 0; i < newM.length; i++) {
            final int n = i + 1;
            // M1 = total / (2 - p/100). For example, a total of 1000 with p = 20 gives M1 ≈ 555.6
            // and M2 ≈ 444.4. p = 0 splits evenly, and p = 200 divides by zero.
            final double M1 = newM[i] / (2 - stage(n).percentDifference() / 100.0);
            final double M2 = newM[i] - M1;

            // the larger share goes to the side with the larger first value
            if (stage(n).firstValue > stage(n).secondValue) {
                result.expected[i] = M1;
                result.actual[i] = M2;
            } else {
                result.expected[i] = M2;
                result.actual[i] = M1;
            }

            // This runs after the split, so the measured side values override the computed shares.
            if (clampEnabled && stage(n).nominal >= stage(n).maximum) {
                result.actual[i] = stage(n).secondValue;
            }
            if (clampEnabled && stage(n).measured >= stage(n).maximum) {
                result.expected[i] = stage(n).firstValue;
            }
        }
        return result;
    }

    protected abstract int stageCount();

    /**
     * computes the result for all stages
     */
    @Override
    public abstract TestResult compute() throws EfficiencyUnavailableException;

    public AbstractStageModel(Sequence params) {
        this.params = params;
    }


}
