/*
 * Holds date format strings and regular expressions for plate strings, and most plate shapes come
 * in dash, space and unseparated forms. Each pattern is one capture group that ends in $ but has
 * no ^. With find() it can therefore match the tail of a longer string, while matches() still
 * needs the whole input to fit.
 */
package app.vehicle.config;

public class  PlatePatterns {
	/**
	 * In SimpleDateFormat letters this means a two-digit day and month and a four-digit year.
	 */
	public static final  String  DATE_FORMAT = "dd/MM/yyyy";
	/**
	 * Appends a 24-hour time, since HH is the hour-of-day field.
	 */
	public static final  String  DATE_TIME_FORMAT = DATE_FORMAT + " HH:mm:ss";

	/* General plate patterns */
	public static final  String  PATTERN_LL_DASH_4_LL = "([A-Z]{1,2}-[0-9]{4}-[A-Z]{1,2}$)";
	/**
	 * Example: "AB 1234 CD" matches. Lowercase letters never do, because every class here is
	 * uppercase only.
	 */
	public static final  String  PATTERN_LL_SPACE_4_LL = "([A-Z]{1,2} [0-9]{4} [A-Z]{1,2}$)";
	public static final  String  PATTERN_LL_4_LL = "([A-Z]{1,2}[0-9]{4}[A-Z]{1,2}$)";
	/**
	 * The class covers B–D, F–H, J–N, P, R–T and V–Z. That is twenty letters, leaving out A, E, I,
	 * O, U and Q, so "1234-BCD" matches but "1234-BAD" does not.
	 */
	public static final  String  PATTERN_4_DASH_CONS3 = "([0-9]{4}-[B-DF-HJ-NPR-TV-Z]{3}$)";
	public static final  String  PATTERN_4_SPACE_CONS3 = "([0-9]{4} [B-DF-HJ-NPR-TV-Z]{3}$)";
	public static final  String  PATTERN_4_CONS3 = "([0-9]{4}[B-DF-HJ-NPR-TV-Z]{3}$)";
	/**
	 * Group 1 is the whole match and group 2 is the literal prefix. [0-9]+ takes one or more
	 * digits.
	 */
	public static final  String  PATTERN_PME_DASH = "((PME)-[0-9]+$)";
	public static final  String  PATTERN_PME_SPACE = "((PME) [0-9]+$)";
	public static final  String  PATTERN_PME = "((PME)[0-9]+$)";
	public static final  String  PATTERN_MF_DASH = "((MF)-[0-9]+$)";
	public static final  String  PATTERN_MF_SPACE = "((MF) [0-9]+$)";
	public static final  String  PATTERN_MF = "((MF)[0-9]+$)";
	public static final  String  PATTERN_MMA_DASH = "((MMA)-[0-9]+$)";
	public static final  String  PATTERN_MMA_SPACE = "((MMA) [0-9]+$)";
	public static final  String  PATTERN_MMA = "((MMA)[0-9]+$)";
	public static final  String  PATTERN_ET_DASH = "((ET)-[0-9]+$)";
	public static final  String  PATTERN_ET_SPACE = "((ET) [0-9]+$)";
	public static final  String  PATTERN_ET = "((ET)[0-9]+$)";
	public static final  String  PATTERN_EA_DASH = "((EA)-[0-9]+$)";
	public static final  String  PATTERN_EA_SPACE = "((EA) [0-9]+$)";
	public static final  String  PATTERN_EA = "((EA)[0-9]+$)";
	public static final  String  PATTERN_FN_DASH = "((FN)-[0-9]+$)";
	public static final  String  PATTERN_FN_SPACE = "((FN) [0-9]+$)";
	public static final  String  PATTERN_FN = "((FN)[0-9]+$)";
	public static final  String  PATTERN_FAE_DASH = "((FAE)-[0-9]+$)";
	public static final  String  PATTERN_FAE_SPACE = "((FAE) [0-9]+$)";
	public static final  String  PATTERN_FAE = "((FAE)[0-9]+$)";
	/**
	 * Fixed shape: the prefix, four digits, then two uppercase letters, for example "CNP-1234-AB".
	 */
	public static final  String  PATTERN_CNP_DASH = "((CNP)-[0-9]{4}-[A-Z]{2}$)";
	public static final  String  PATTERN_CNP_SPACE = "((CNP) [0-9]{4} [A-Z]{2}$)";
	public static final  String  PATTERN_CNP = "((CNP)[0-9]{4}[A-Z]{2}$)";
	public static final  String  PATTERN_CME_DASH = "((CME)-[0-9]{4}$)";
	public static final  String  PATTERN_CME_SPACE = "((CME) [0-9]{4}$)";
	public static final  String  PATTERN_CME = "((CME)[0-9]{4}$)";
	public static final  String  PATTERN_E_DASH = "((E)-[0-9]{4}$)";
	public static final  String  PATTERN_E_SPACE = "((E) [0-9]{4}$)";
	public static final  String  PATTERN_E = "((E)[0-9]{4}$)";
	public static final  String  PATTERN_PGC_DASH = "((PGC)-[0-9]{4}$)";
	public static final  String  PATTERN_PGC_SPACE = "((PGC) [0-9]{4}$)";
	public static final  String  PATTERN_PGC = "((PGC)[0-9]{4}$)";
	public static final  String  PATTERN_H_DASH_CONS3 = "((H)-[0-9]{4}-[B-DF-HJ-NPR-TV-Z]{3}$)";
	public static final  String  PATTERN_H_SPACE_CONS3 = "((H) [0-9]{4} [B-DF-HJ-NPR-TV-Z]{3}$)";
	public static final  String  PATTERN_H_CONS3 = "((H)[0-9]{4}[B-DF-HJ-NPR-TV-Z]{3}$)";
	public static final  String  PATTERN_E_DASH_CONS3 = "((E)-[0-9]{4}-[B-DF-HJ-NPR-TV-Z]{3}$)";
	public static final  String  PATTERN_E_SPACE_CONS3 = "((E) [0-9]{4} [B-DF-HJ-NPR-TV-Z]{3}$)";
	/**
	 * Because nothing anchors the start, find() on "E1234BCD" also hits PATTERN_4_CONS3 through
	 * its "1234BCD" tail.
	 */
	public static final  String  PATTERN_E_CONS3 = "((E)[0-9]{4}[B-DF-HJ-NPR-TV-Z]{3}$)";

	/* Plate patterns with an R marker */
	public static final  String  PATTERN_TRAILER_DASH_R = "([A-Z]{1,2}-[0-9]{4,5}-R$)";
	public static final  String  PATTERN_TRAILER_SPACE_R = "([A-Z]{1,2} [0-9]{4,5} R$)";
	/**
	 * Four or five digits followed by a final R, for example "AB12345R".
	 */
	public static final  String  PATTERN_TRAILER_R = "([A-Z]{1,2}[0-9]{4,5}R$)";
	public static final  String  PATTERN_R_DASH_CONS3 = "(R-[0-9]{4}-[B-DF-HJ-NPR-TV-Z]{3}$)";
	public static final  String  PATTERN_R_SPACE_CONS3 = "(R [0-9]{4} [B-DF-HJ-NPR-TV-Z]{3}$)";
	/**
	 * Uses the same twenty-letter class as the other CONS3 patterns.
	 */
	public static final  String  PATTERN_R_CONS3 = "(R[0-9]{4}[B-DF-HJ-NPR-TV-Z]{3}$)";
}
