/*
 * Computes brake forces for models whose load sumA is split between an axle group and a
 * fifth-wheel share sumB. compute first checks the input against the axle maximum and tolerance
 * sums; on bad input it shows a Swing error dialog and returns a result built from null. Otherwise
 * it splits sumA between the two parts and builds K terms for the curb and loaded states. It then
 * picks a required ratio from a two-piece line on tractorLoadRatio and spreads the extra force
 * over the stages by span share, adding each share to its stage total.
 */
package brake.model;

import app.brake.error.EfficiencyUnavailableException;
import app.test.Sequence;
import app.test.TestResult;
import javax.swing.JOptionPane;

abstract class AbstractBrakeModel extends AbstractStageModel {

    public AbstractBrakeModel(Sequence params) {
        super(params);
    }

    @Override
    protected abstract int stageCount();

    protected double totalLoad() {
        double total = 0;
        for (int i = 1; i <= this.stageCount(); i++) {

            total += this.stage(i).total();
        }
        return total;
    }

    /**
     * Each stage total divided by totalLoad; a zero total makes every share NaN.
     */
    protected double[] loadShares() {
        double total = this.totalLoad();
        double[] shares = new double[this.stageCount()];
        for (int i = 1; i <= this.stageCount(); i++) {
            shares[i - 1] = this.stage(i).total() / total;
        }
        return shares;
    }

    protected double sumMaxLoad() {//中文：各轴MMA之和
        double total = 0;
        for (int i = 1; i <= this.stageCount(); i++) {
            total += this.stage(i).maximum;
        }
        return total;
    }

    protected double sumRatedLoad() {//中文：各轴MMTA之和
        double total = 0;
        for (int i = 1; i <= this.stageCount(); i++) {
            total += this.stage(i).tolerance;
        }
        return total;
    }

    protected double rearAxleLoadRatio() {
        // Scales totalD by the ratio of maximum to tolerance sums. For example, totalD 4 with sums
        // 20000 and 16000 gives 5.
        return this.params.totalD * (this.sumMaxLoad() / this.sumRatedLoad());
    }

    protected double frontAxleLoadRatio() {
        return this.params.totalC * (this.sumMaxLoad() / this.sumRatedLoad());
    }

    protected double decelerationRatio() {//中文：减速度比
        // Uses the tolerance sum, not the maximum sum, as the mass base.
        return this.totalLoad() / (this.sumRatedLoad() * GRAVITY);
    }

    protected double sumCurbLoad() {//中文：各轴整备质量之和
        double total = 0;
        for (int i = 1; i <= this.stageCount(); i++) {
            total += this.stage(i).minimum;
        }
        return total;
    }

    protected double[] normalizedLoadShares() {//中文：归一化的轴载荷比例
        double[] shares = new double[this.stageCount()];
        double totalShares = 0;
        // The divisor sums the spans of every sample in params.items, so the shares add to 1 only
        // when the stages' spans make up that whole total.
        for (int i = 1; i <= this.params.items.size(); i++) {
            totalShares += this.params.getSample(i).span();
        }
        for (int i = 1; i <= this.stageCount(); i++) {
            shares[i - 1] = this.stage(i).span() / totalShares;
        }
        return shares;
    }

    protected double loadFactor() {
        // For example, a tolerance sum of 30000 gives 10/300000 * 30000 + 1 = 2.
        return 10d / 300000 * this.sumRatedLoad() + 1d;
    }

    protected double[] scaleVector(double factor, double[] vec) {

        // Sized by stageCount but filled up to vec.length, so vec must not be longer than
        // stageCount.
        double[] scaled = new double[this.stageCount()];
        for (int i = 0; i < vec.length; i++) {
            scaled[i] = vec[i] * factor;
        }
        return scaled;
    }

    protected double[] addAxleWeights(double[] vec) {

        double[] result = new double[this.stageCount()];
        for (int i = 0; i < vec.length; i++) {
            result[i] = this.stage(i + 1).total() + vec[i];
        }
        return result;
    }

    protected abstract double adhesionFactor();

    protected abstract double frontLimit();

    protected abstract double rearLimit();

    protected double effectiveRadius() {
        // For example, totalB 4000 and frontLimit 1000 give (4000 - 500) / 1000 = 3.5.
        return (this.params.totalB - this.frontLimit() / 2.0) / 1000.0;
    }

    protected double dynamicRadius() {
        return this.effectiveRadius();
    }

    protected double tractorLoadRatio() {
        return this.params.totalD * (this.sumCurbLoad() / this.sumRatedLoad());
    }

    @Override
    public TestResult compute() throws EfficiencyUnavailableException {
        double remainder = this.params.remainder();
        // Curb sum scaled by sumB over the maximum sum. For example, curb 8000, sumB 5000 and
        // maximum 20000 give 2000.
        double fifthWheelCurbLoad = this.sumCurbLoad() * (this.params.sumB / this.sumMaxLoad());
        double totalA1 = this.sumCurbLoad() + fifthWheelCurbLoad;
        double maxLoad = this.sumMaxLoad();
        double totalB = 0;
        double fifthWheelLoad = 0;
        double totalA;

        // Rejects a totalE above the tolerance sum plus totalG first. After that, sumA equal to
        // maxLoad + sumB takes both parts at full, a lower sumA is split and capped, and a higher
        // sumA is rejected.
        if (this.params.totalE > this.sumRatedLoad() + this.params.totalG) {

            JOptionPane.showMessageDialog(null, "La suma de la MMTA de cada eje más la quinta rueda debe ser igual o superior a la MMTA total", "fBrake - Error de datos", JOptionPane.ERROR_MESSAGE);
            // Bad data ends here with a result built from null, and no exception is thrown.
            return new TestResult(null);
        } else if (this.params.sumA == maxLoad + this.params.sumB) {

            totalA = maxLoad + this.params.sumB;
            totalB = maxLoad;
        } else if (this.params.sumA < maxLoad + this.params.sumB) {
            // Splits the load above curb (sumA - totalA1) by lever terms over totalB -
            // adhesionFactor; if totalB equals adhesionFactor this divides by zero.
            totalB = (this.params.sumA - totalA1) * ((this.params.totalBase / 2 - remainder) / (this.params.totalB - this.adhesionFactor())) + this.sumCurbLoad();
            fifthWheelLoad = (this.params.sumA - totalA1) * ((this.params.totalBase / 2 - this.params.totalA - this.adhesionFactor()) / (this.params.totalB - this.adhesionFactor())) + fifthWheelCurbLoad;

            // Only one cap applies. Either the fifth wheel is held at sumB, or totalB is held at
            // maxLoad, and the other part takes the rest of sumA.
            if (fifthWheelLoad > this.params.sumB) {
                fifthWheelLoad = this.params.sumB;
                totalB = this.params.sumA - this.params.sumB;
            } else if (totalB > maxLoad) {
                totalB = maxLoad;
                fifthWheelLoad = this.params.sumA - totalB;
            }
            totalA = totalB + fifthWheelLoad;
        } else {
            JOptionPane.showMessageDialog(null, "La suma de la MMA de cada eje más la quinta rueda debe ser igual o superior a la MMA total", "fBrake - Error de datos", JOptionPane.ERROR_MESSAGE);
            return new TestResult(null);
        }

        double grossWeight = this.sumRatedLoad();
        // Same form as loadFactor but on the curb sum, giving the unladen counterpart used in
        // K_total1.
        double curbLoadFactor = 10d / 300000 * this.sumCurbLoad() + 1d;
        double tractorRatio = this.tractorLoadRatio();
        double loadFactorVal = this.loadFactor();
        double decelRatio = this.decelerationRatio();
        double rearAxleRatio = this.rearAxleLoadRatio();
        double effectiveRadius = this.effectiveRadius();
        double dynamicRadius = this.dynamicRadius();

        // K_total1 uses the curb state and K_total2 the loaded state. adhesionRatio below scales
        // decelRatio by their quotient.
        double K_total1 = (1.7 - 0.7 * this.sumCurbLoad() / grossWeight) * (1.35 - 0.96 / effectiveRadius * (1 + (curbLoadFactor - 1.2) * totalA1 / this.sumCurbLoad())) - (1 - this.sumCurbLoad() / grossWeight) * ((curbLoadFactor - 1) / 2.5);
        double K_total2 = (1.7 - 0.7 * totalB / grossWeight) * (1.35 - 0.96 / dynamicRadius * (1 + (loadFactorVal - 1.2) * totalA / totalB)) - (1 - totalB / grossWeight) * ((loadFactorVal - 1) / 2.5);

        double effectiveFriction = this.brakeEfficiency();

        // The zero terms drop out, leaving K_total2 * (0.29/3.5 + 0.41/4.3) / 2 ≈ K_total2 *
        // 0.0891. Multiplied by brakeEfficiency of 0.75 this is about K_total2 * 0.0668.
        double frontAdhesion = effectiveFriction * (((K_total2 * 0.29 - K_total2 * 0) / (3.5 - 0) + (K_total2 * 0.41 - K_total2 * 0) / (4.3 - 0)) / 2);
        double rearAdhesion = frontAdhesion;
        double adhesionRatio = K_total2 / K_total1 * decelRatio + this.rearLimit();
        double requiredRatio = 0;

        // Because frontAdhesion equals rearAdhesion, both branches reduce to rearAdhesion *
        // (rearAxleRatio - tractorRatio) + adhesionRatio.
        if (tractorRatio < 4.5) {
            requiredRatio = rearAdhesion * rearAxleRatio + (frontAdhesion * 4.5 + (adhesionRatio - frontAdhesion * tractorRatio) - rearAdhesion * 4.5);
        }

        if (tractorRatio >= 4.5) {
            requiredRatio = rearAdhesion * rearAxleRatio + (adhesionRatio - rearAdhesion * tractorRatio);
        }

        // rollingResistance is taken off the ratio before scaling by the tolerance sum times
        // GRAVITY. The current totals are then removed so only the extra force is shared out.
        double extraForce = (requiredRatio - this.rollingResistance()) * grossWeight * GRAVITY - this.totalLoad();

        return this.buildResult(this.addAxleWeights(this.scaleVector(extraForce, this.normalizedLoadShares())));
    }

    protected double brakeEfficiency() {
        return 0.75;
    }

    protected double rollingResistance() {
        // For example, curb 5000 with maximum 20000 is below 6000, so 0.02 is taken off.
        return this.sumCurbLoad() < 0.3 * this.sumMaxLoad() ? 0.02 : 0;
    }

    /**
     * Adds only the first three sums of the result and divides by the maximum sum times the
     * literal 9.8, giving a percentage.
     */
    public double computeBrakeForce(TestResult result){
        double f1 = result.getSum(1);
        double f2 = result.getSum(2);
        double f3 = result.getSum(3);
        return (f1 + f2 + f3) / (this.sumMaxLoad() * 9.8) * 100;
    }

}
