/*
 * Picks a brake model for one inspection Sequence, checks its data, and turns the model's output
 * into a TestResult with efficiency figures. The constructor maps the sequence id to a category,
 * checks the category number and builds the matching VehicleType, then reports any queued
 * messages. calculate runs further checks, then the model's compute, then the formulas, in a fixed
 * order. The checks in this class do not stop on their own: they append to the shared errors list.
 * showErrors turns a non-empty list into a modal error dialog and an
 * IncompleteInspectionDataException. calculateForDate gives the registration-date formula without
 * any model.
 */
package vehicle.check;

import app.brake.error.EfficiencyUnavailableException;
import app.brake.error.IncompleteInspectionDataException;
import app.brake.error.InvalidCategoryException;
import app.brake.efficiency.DirectFormula;
import app.brake.efficiency.EfficiencyCalculator;
import app.brake.efficiency.PercentFormula;
import app.brake.efficiency.RegistrationDateFormula;
import brake.model.RigidFourAxleTc13Model;
import brake.model.RqModelA;
import brake.model.RqModelB;
import brake.model.RqModelC;
import brake.model.RqModelD;
import brake.model.RqModelE;
import brake.model.RqModelF;
import brake.model.RqModelG;
import brake.model.SemitrailerFourAxleTc22Model;
import brake.model.SrModelA;
import brake.model.SrModelB;
import brake.model.SrModelC;
import brake.model.TractorThreeAxleTc12Model;
import brake.model.TractorTwoAxleTc11Model;
import brake.model.TurismoBrakeModel;
import brake.model.TwoPairModelV1;
import brake.model.TwoPairModelV2;
import brake.model.VrThreeAxleModel;
import brake.model.VrThreeAxleSingleModel;
import brake.model.VrThreeAxleTtModel;
import brake.model.VrTwoAxleModel;
import brake.model.VrTwoAxleTtModel;
import app.test.Sequence;
import app.test.TestResult;
import app.brake.input.Vehicle;
import app.brake.input.VehicleInputHelper;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * An instance serves one Sequence: construct it, then call calculate, and getResult returns what
 * the last calculate stored.
 */
public class AxleLoadCalculator {

  /**
   * Added by createVehicleType when totalF is zero, for TC_1_1, every RQ category and Turismo.
   */
  private static final String TARA_REQUIRED_MSG = "El valor de Tara no puede ser nulo";

  /**
   * Added when sumA is strictly above 34000.0, so 34000.0 passes and 34000.1 fails; the SR and
   * Turismo cases do not apply this check.
   */
  private static final String MMA_MAX_MSG = "La MMA no puede ser mayor a 34T";

  /**
   * Shared by two SR checks, sumB and totalG, so a sequence missing both shows this line twice in
   * the dialog.
   */
  private static final String MISSING_WHEEL5_MMA_MSG = "Falta el campo MMA de la rueda 5";

  /**
   * This and the next message are used only by the SR cases with size 3 or more, for totalA and
   * totalBase being zero.
   */
  private static final String MISSING_REAR_OVERHANG_MSG = "Falta el valor del voladizo trasero";

  private static final String MISSING_TOTAL_LENGTH_MSG = "Falta el valor de la longitud total";

  private static final String FBRAKE_ERROR_TITLE = "fBrake - Error de datos";

  /**
   * Added by validateCategory and again by calculate when sequenceNumber lies outside 3 to 9.
   */
  private static final String INVALID_CATEGORY_MSG = "La categoría no es correcta";

  /**
   * The inspection data; handed to the chosen model and read by the checks in this class.
   */
  private Sequence input;

  /**
   * Model chosen by createVehicleType; stays null when id is not positive or the category has no
   * case, so calculate returns null and getLabel returns an empty string.
   */
  private VehicleType type = null;

  /**
   * Set by calculate right after compute and before showErrors, so it holds the model output even
   * when calculate then throws.
   */
  private TestResult result = null;

  /**
   * Written with its full name because the interface in this package is also called VehicleType;
   * selects the model, is copied into the result and decides whether the efficiency formulas run.
   */
  private app.vehicle.config.VehicleType category = null;

  /**
   * Messages queued by the checks; the class only appends, and showErrors reports the whole list
   * in one dialog.
   */
  private ArrayList<String> errors = new ArrayList<>();

  public static boolean enabled = true;

  public TestResult getResult() {
    return result;
  }

  /**
   * Both checking steps run before showErrors, so every message from validateCategory and
   * createVehicleType lands in one dialog; if any exist the exception leaves the constructor and
   * no instance is returned. With an id of 0 or less none of this runs and the instance has no
   * model.
   */
  public AxleLoadCalculator(Sequence input) throws
      IncompleteInspectionDataException, EfficiencyUnavailableException {
    this.input = input;
    if (input.id > 0) {
      validateCategory(input.id, input.sequenceNumber);
      category = Vehicle.toVehicleClass(input.id);
      type = createVehicleType(category);
      showErrors(); //se muestran los errores y se cancela la ejecución si los hay
    }
  }

  /**
   * Joins label and version with a colon, e.g. label L and version 3 give L:3.
   */
  public String getLabel() {
    if (type != null) {
      return type.getLabel() + ":" + type.getVersion();
    }
    return "";
  }

  // checks that the category number fits the vehicle id
  private void validateCategory(int id, int sequenceNumber) {
    // Ids not listed pass with no check. Listed ids accept only the sequence numbers named in
    // their case, e.g. VR_1_1_TT_CODE accepts 3 only.
    switch (id) {

      // A failing check only queues INVALID_CATEGORY_MSG; nothing is shown until the constructor
      // calls showErrors.
      case Vehicle.TC_1_3_CODE: {
        if (sequenceNumber != 4) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.VR_1_2_CODE: {
        if (sequenceNumber != 4) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.VR_1_3_CODE: {
        if (sequenceNumber != 4) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      // These two TT ids accept a single number each, 8 and 9, while the RQ and SR ids further
      // down accept either one.
      case Vehicle.RQ_0_1_0_TT_CODE: {
        if (sequenceNumber != 8) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.RQ_1_1_TT_CODE: {
        if (sequenceNumber != 9) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.VR_1_1_TT_ALT_CODE: {
        if (sequenceNumber != 3 &&
            sequenceNumber != 4) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.VR_1_2_TT_CODE: {
        if (sequenceNumber != 4) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.VR_2_2_TT_CODE: {
        if (sequenceNumber != 4) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.VR_1_1_CODE: {
        if (sequenceNumber != 3 &&
            sequenceNumber != 4) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.VR_1_1_TT_CODE: {
        if (sequenceNumber != 3) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      // The ID cases use higher numbers: 6 or 7 here, 7 for VR_1_2_ID, 5 for VR_1_1_ALT_ID.
      case Vehicle.VR_1_1_ID: {
        if (sequenceNumber != 6 &&
            sequenceNumber != 7) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.VR_1_2_ID: {
        if (sequenceNumber != 7) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.VR_1_1_ALT_ID: {
        if (sequenceNumber != 5) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.TC_1_1_ID: {
        if (sequenceNumber != 3 &&
            sequenceNumber != 4) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.TC_1_2_ID: {
        if (sequenceNumber != 4) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.VR_1_1_B_ID: {
        if (sequenceNumber != 3 &&
            sequenceNumber != 4) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.VR_1_2_B_ID: {
        if (sequenceNumber != 4) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.VR_2_2_ID: {
        if (sequenceNumber != 4) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.RQ_1_1_ID: {
        if (sequenceNumber != 8 &&
            sequenceNumber != 9) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.RQ_1_2_ID: {
        if (sequenceNumber != 8 &&
            sequenceNumber != 9) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.RQ_0_1_0_ID: {
        if (sequenceNumber != 8 &&
            sequenceNumber != 9) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.RQ_0_2_0_ID: {
        if (sequenceNumber != 8 &&
            sequenceNumber != 9) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.RQ_0_3_0_ID: {
        if (sequenceNumber != 8 &&
            sequenceNumber != 9) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.SR_0_1_ID: {
        if (sequenceNumber != 8 &&
            sequenceNumber != 9) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.SR_0_2_ID: {
        if (sequenceNumber != 8 &&
            sequenceNumber != 9) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      case Vehicle.SR_0_3_ID: {
        if (sequenceNumber != 8 &&
            sequenceNumber != 9) {
          addError(INVALID_CATEGORY_MSG);
        }
        break;
      }

      default:
        break;
    }
  }

  /**
   * Maps the category to its model. The checks only queue messages and the model is still
   * returned, so it is the constructor's showErrors that stops a bad input. A category with no
   * case gives null.
   */
  private VehicleType createVehicleType(app.vehicle.config.VehicleType category) {
    switch (category) {
      // The break leads to the statements after the switch, which apply the MMA check and build
      // the two-axle model.
      case VR_1_1: {
        break;
      }

      case VR_1_1_TT: {
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        return new VrTwoAxleTtModel(input);
      }

      case TC_1_2: {
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        return new TractorThreeAxleTc12Model(input);
      }

      case VR_1_2: {
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        return new VrThreeAxleModel(input);
      }

      case VR_1_2_TT: {
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        return new VrThreeAxleTtModel(input);
      }

      case VR_2_2: {
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        return new TwoPairModelV1(input);
      }

      case VR_2_2_TT: {
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        return new TwoPairModelV2(input);
      }

      case TC_1_3: {
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        return new RigidFourAxleTc13Model(input);
      }

      case TC_2_2: {
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        return new SemitrailerFourAxleTc22Model(input);
      }

      case VR_1_3: {
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        return new VrThreeAxleSingleModel(input);
      }

      case TC_1_1: {
        if (input.totalF == 0) {
          addError(TARA_REQUIRED_MSG);
        }
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        return new TractorTwoAxleTc11Model(input);
      }

      // The four SR checks run only when size is 3 or more; with size 2 the model is built without
      // any check, and SR cases never test sumA.
      case SR_0_1: {
        if (input.size >= 3) {
          if (input.sumB == 0) {
            addError(MISSING_WHEEL5_MMA_MSG);
          }
          if (input.totalG == 0) {
            addError(MISSING_WHEEL5_MMA_MSG);
          }
          if (input.totalA == 0) {
            addError(MISSING_REAR_OVERHANG_MSG);
          }
          if (input.totalBase == 0) {
            addError(MISSING_TOTAL_LENGTH_MSG);
          }
        }
        return new SrModelA(input);
      }

      case SR_0_2: {
        if (input.size >= 3) {
          if (input.sumB == 0) {
            addError(MISSING_WHEEL5_MMA_MSG);
          }
          if (input.totalG == 0) {
            addError(MISSING_WHEEL5_MMA_MSG);
          }
          if (input.totalA == 0) {
            addError(MISSING_REAR_OVERHANG_MSG);
          }
          if (input.totalBase == 0) {
            addError(MISSING_TOTAL_LENGTH_MSG);
          }
        }
        return new SrModelB(input);
      }

      case SR_0_3: {
        if (input.size >= 3) {
          if (input.sumB == 0) {
            addError(MISSING_WHEEL5_MMA_MSG);
          }
          if (input.totalG == 0) {
            addError(MISSING_WHEEL5_MMA_MSG);
          }
          if (input.totalA == 0) {
            addError(MISSING_REAR_OVERHANG_MSG);
          }
          if (input.totalBase == 0) {
            addError(MISSING_TOTAL_LENGTH_MSG);
          }
        }
        return new SrModelC(input);
      }

      case RQ_0_1_0: {
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        if (input.totalF == 0) {
          addError(TARA_REQUIRED_MSG);
        }
        return new RqModelA(input);
      }

      case RQ_0_1_0_TT: {
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        if (input.totalF == 0) {
          addError(TARA_REQUIRED_MSG);
        }
        return new RqModelB(input);
      }

      case RQ_0_2_0: {
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        if (input.totalF == 0) {
          addError(TARA_REQUIRED_MSG);
        }
        return new RqModelC(input);
      }

      case RQ_0_3_0: {
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        if (input.totalF == 0) {
          addError(TARA_REQUIRED_MSG);
        }
        return new RqModelD(input);
      }

      case RQ_1_1: {
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        if (input.totalF == 0) {
          addError(TARA_REQUIRED_MSG);
        }
        return new RqModelE(input);
      }

      case RQ_1_1_TT: {
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        if (input.totalF == 0) {
          addError(TARA_REQUIRED_MSG);
        }
        return new RqModelF(input);
      }

      case RQ_1_2: {
        if (input.sumA > 34000.0) {
          addError(MMA_MAX_MSG);
        }
        if (input.totalF == 0) {
          addError(TARA_REQUIRED_MSG);
        }
        return new RqModelG(input);
      }

      // Turismo needs only totalF here, has no MMA limit, and later skips the three efficiency
      // formulas.
      case Turismo: {
        if (input.totalF == 0) {
          addError(TARA_REQUIRED_MSG);
        }
        return new TurismoBrakeModel(input);
      }

      // A null model makes calculate return null and getLabel return an empty string.
      default:
        return null;
    }
    // VR_1_1 ends here
    if (input.sumA > 34000.0) {
      addError(MMA_MAX_MSG);
    }
    return new VrTwoAxleModel(input);
  }

  /**
   * Empty hook run as the last step of calculate, after every result field is set; a subclass can
   * override it to react to a finished result.
   */
  public void onComputed() {

  }

  /**
   * Returns null when no model was chosen. Otherwise the order matters: the checks queue messages,
   * compute runs even with messages queued, the result is tagged with its sequence and category,
   * and only then may showErrors throw, before any formula runs.
   */
  public TestResult calculate() throws
      IncompleteInspectionDataException, InvalidCategoryException, EfficiencyUnavailableException {
    if (type == null) {
      return null;
    }

    // The input's weight limits and axles are checked before the model computes its result.
    VehicleInputHelper.validateWeightLimits(input);
    VehicleInputHelper.validateAxles(input);

    // the category number must lie between 3 and 9
    int sequenceNumber = input.sequenceNumber;
    // For example, 2 and 10 are rejected; this range check also covers ids that have no case in
    // validateCategory.
    if (sequenceNumber < 3 || sequenceNumber > 9) {
      addError(INVALID_CATEGORY_MSG);
    }

    result = type.compute();
    // The formulas below are given the result, so the sequence and category must be attached to it
    // before they run.
    result.sequence = input;
    result.vehicleType = category;

    // Se verifica si se ingresaron errores. En cuyo caso, se genera una excepción que cancela la ejecución de la operación actual.
    showErrors();

    // Without a start date this method leaves minimumEfficiency untouched.
    if (input.startDate != null){
      result.minimumEfficiency = new RegistrationDateFormula().calculate(result);
    }
    // For Turismo these three fields are left untouched here.
    if (category != app.vehicle.config.VehicleType.Turismo) {
      result.efficiency = new EfficiencyCalculator().calculate(result);

      result.efficiencyBase = new PercentFormula().calculate(result);

      result.efficiencyValue = new DirectFormula().calculate(result);
    }
    this.onComputed();
    return result;
  }

  /**
   * Computes the date-based figure with no model and no checks: a bare Sequence carries only the
   * date and category number, wrapped in a new TestResult.
   */
  public static double calculateForDate(GregorianCalendar startDate, int
      sequenceNumber) {
    Sequence sequence = new Sequence();
    sequence.startDate = startDate;
    sequence.sequenceNumber = sequenceNumber;
    TestResult result = new TestResult();
    result.sequence = sequence;
    return new RegistrationDateFormula().calculate(result);
  }

  /**
   * Each message is followed by a newline; an empty list returns quietly. Otherwise the dialog is
   * modal with no parent window, so the call blocks until the user closes it, and then throws.
   */
  public void showErrors() throws IncompleteInspectionDataException {
    Iterator<String> it = errors.iterator();
    StringBuilder stbErr = new StringBuilder();
    while (it.hasNext()) {
      stbErr.append(it.next() + '\n');
    }
    if (errors.size() > 0) {
      JOptionPane.showMessageDialog(null, stbErr, FBRAKE_ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
      throw new IncompleteInspectionDataException(); //Inspection Failed
    }
  }

  /**
   * Only queues the message, which takes effect at the next showErrors; duplicates are kept.
   */
  public void addError(String message) {
    errors.add(message);
  }
}
