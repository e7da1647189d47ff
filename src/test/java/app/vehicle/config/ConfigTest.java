/*
 * Checks the lenient number readers in ReportFields and the plate regexes in PlatePatterns.
 */
package app.vehicle.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;

public class ConfigTest {

	@Test
	public void readsNumbersFromReportValues() {
		// parseIntOrZero drops the comma, the minus sign and the letters, so "12,5 kg" reads 125
		// and "-12" reads 12, but a dot, null or a value too large for int gives 0.
		assertEquals(125, ReportFields.parseIntOrZero("12,5 kg"));
		assertEquals(12, ReportFields.parseIntOrZero("-12"));
		assertEquals(0, ReportFields.parseIntOrZero("12.5"));
		assertEquals(0, ReportFields.parseIntOrZero("99999999999"));
		assertEquals(0, ReportFields.parseIntOrZero(null));
		// parseDoubleOrZero keeps the first dot as the decimal point and drops the comma and the
		// minus sign, so "1.234,5" reads 1.2345; a second dot, an empty string or null gives 0.
		assertEquals(1.2345, ReportFields.parseDoubleOrZero("1.234,5"), 0);
		assertEquals(3.5, ReportFields.parseDoubleOrZero("-3.5"), 0);
		assertEquals(0, ReportFields.parseDoubleOrZero("1.2.3"), 0);
		assertEquals(0, ReportFields.parseDoubleOrZero(""), 0);
		assertEquals(0, ReportFields.parseDoubleOrZero(null), 0);
	}

	@Test
	public void recognisesPlateFormats() {
		// The letter group is restricted: BCD is accepted and ABC is not.
		assertTrue("1234-BCD".matches(PlatePatterns.PATTERN_4_DASH_CONS3));
		assertFalse("1234-ABC".matches(PlatePatterns.PATTERN_4_DASH_CONS3));
		assertTrue("M 1234 AB".matches(PlatePatterns.PATTERN_LL_SPACE_4_LL));
		assertTrue("AB12345R".matches(PlatePatterns.PATTERN_TRAILER_R));
		assertTrue("R-1234-BCD".matches(PlatePatterns.PATTERN_R_DASH_CONS3));
		assertTrue("PME123456".matches(PlatePatterns.PATTERN_PME));
		assertFalse("CME12345".matches(PlatePatterns.PATTERN_CME));
		// no ^: find() matches a suffix, matches() needs the whole input
		assertTrue(Pattern.compile(PlatePatterns.PATTERN_4_CONS3).matcher("H1234BCD").find());
		assertFalse("H1234BCD".matches(PlatePatterns.PATTERN_4_CONS3));
		assertTrue("H1234BCD".matches(PlatePatterns.PATTERN_H_CONS3));
	}
}
