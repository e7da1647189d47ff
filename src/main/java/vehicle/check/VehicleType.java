/*
 * Contract for a brake model: compute builds the TestResult; label and version name it.
 */
package vehicle.check;

import app.brake.error.EfficiencyUnavailableException;
import app.test.TestResult;

public interface VehicleType {
  public TestResult compute() throws EfficiencyUnavailableException;
  
  public String getLabel();
  
  public String getVersion();
}
