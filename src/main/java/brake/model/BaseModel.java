/*
 * Shared base for the staged brake models: fixed capacity constants plus quantities derived from
 * stage samples and sequence sums. The two stage factors combine the abstract effectiveBase,
 * totalForce, totalLoad and residual, so subclasses change results by overriding those hooks and
 * the helpers they call.
 */
package brake.model;

import app.test.Sequence;

abstract class BaseModel extends AbstractStageModel {

    protected final double capacityE = 1173.00;

    protected final double capacityF = 1700.00;

    protected double weightedBase() {
        return (params.sumC + (stage(3).maximum / (stage(2).maximum + stage(3).maximum))
            * params.sumD);
    }

    protected double minOffset() {
        return Math.min((params.sumA - stage(1).maximum),
            stage(2).maximum + stage(3).maximum);
    }

    protected double firstShare() {
        return (stage(1).total() + stage(2).total()) / totalForce();
    }

    protected double secondCoeff() {
        return stage(2).minimum * GRAVITY / totalForce() * params.sumC;
    }

    protected double firstCoeff() {
        return stage(1).minimum * GRAVITY / totalForce() * params.sumC;
    }

    protected double laterB() {
        return stage(2).total() + stage(3).total();
    }

    protected double laterC() {
        return stage(2).minimum + stage(3).minimum;
    }

    abstract protected double effectiveBase();

    abstract protected double totalForce();

    abstract protected double totalLoad();

    abstract protected double residual();

    protected double correction() {
        // Grows with the square of firstShare; the subclasses in this package add it in totalLoad
        // and subtract it in residual.
        return Math.pow(firstShare(), 2) * totalForce() * capacityE / effectiveBase();
    }

    protected double limitForce() {
        return params.sumA * GRAVITY;
    }

    /** factor for stage 1 */
    protected double firstStageFactor() {
        return effectiveBase() / capacityE
            * Math.pow(1 + (residual() + totalForce() * firstCoeff() / capacityE) / totalLoad(), -1);
    }

    /** factor for stage 2 */
    protected double secondStageFactor() {
        // Because those subclasses add and subtract the same correction, totalLoad() + residual()
        // equals firstB() + laterB() there.
        return residual() * effectiveBase()
            / (totalForce() * secondCoeff() - capacityE * (totalLoad() + residual()));
    }

    public BaseModel(Sequence params) {
        super(params);
    }



}
