package app.vehicle.config;

/**
 * These are report keys. Each value is the exact string written or looked up, so changing a value
 * changes the key for every producer and consumer. The trailing comments give each key's meaning.
 */
public class ReportFields {
	
	
	public static final String VERSION = "3.0.20180805";

    /* Vehicle identification */
	public static final  String  PLATE = "PLATE";
	public static final  String  REGISTRATION_DATE = "REGISTRATION_DATE";

	/* Common parameters */
	public static final  String  MMA = "MMA";  /* MMA (declared or calculated) */
	/**
	 * Per-axle keys append d1, d2, t1 or t2 to the base name. FZ and FF keys add a source (CI or
	 * PC) and then izq or der for the left or right side.
	 */
	public static final  String  MMA_D1 = "MMAd1";  /* MMA (declared or calculated) D1 */
	public static final  String  MMA_D2 = "MMAd2";  /* MMA (declared or calculated) D2 */
	public static final  String  MMA_T1 = "MMAt1";  /* MMA (declared or calculated) T1 */
	public static final  String  MMA_T2 = "MMAt2";  /* MMA (declared or calculated) T2 */
	public static final  String  DE_12 = "DE12";  /* Distance between axles 1 and 2 */
	public static final  String  DE_23 = "DE23";  /* Distance between axles 2 and 3 */
	public static final  String  DE_34 = "DE34";  /* Distance between axles 3 and 4 */
	public static final  String  INSPECTION_DATE = "INSPECTION_DATE";

	/* Force parameters */
	public static final  String  FZ_D1_CI = "FZd1CI";  /* D1 FZ measures obtained from CI */
	public static final  String  FZ_D1_CI_IZQ = "FZd1CIizq";  /* D1 left FZ measures obtained from CI */
	public static final  String  FZ_D1_CI_DER = "FZd1CIder";  /* D1 right FZ measures obtained from CI */
	public static final  String  FZ_D2_CI = "FZd2CI";  /* D2 FZ measures obtained from CI */
	public static final  String  FZ_D2_CI_IZQ = "FZd2CIizq";  /* D2 left FZ measures obtained from CI */
	public static final  String  FZ_D2_CI_DER = "FZd2CIder";  /* D2 right FZ measures obtained from CI */
	public static final  String  FZ_T1_CI = "FZt1CI";   /* T1 FZ measures obtained from CI */
	public static final  String  FZ_T1_CI_IZQ = "FZt1CIizq";  /* T1 left FZ measures obtained from CI */
	public static final  String  FZ_T1_CI_DER = "FZt1CIder";   /* T1 right FZ measures obtained from CI */
	public static final  String  FZ_T2_CI = "FZt2CI";   /* T2 FZ measures obtained from CI */
	public static final  String  FZ_T2_CI_IZQ = "FZt2CIizq";  /* T2 left FZ measures obtained from CI */
	public static final  String  FZ_T2_CI_DER = "FZt2CIder";   /* T2 right FZ measures obtained from CI */
	public static final  String  FF_D1_CI_IZQ = "FFd1CIizq";  /* D1 left FF measures obtained from CI */
	public static final  String  FF_D1_CI_DER = "FFd1CIder";  /* D1 right FF measures obtained from CI */
	public static final  String  FF_D2_CI_IZQ = "FFd2CIizq"; /* D2 left FF measures obtained from CI */
	public static final  String  FF_D2_CI_DER = "FFd2CIder";  /* D2 right FF measures obtained from CI */
	public static final  String  FF_T1_CI_IZQ = "FFt1CIizq";   /* T1 left FF measures obtained from CI */
	public static final  String  FF_T1_CI_DER = "FFt1CIder";   /* T1 right FF measures obtained from CI */
	public static final  String  FF_T2_CI_IZQ = "FFt2CIizq";  /* T2 left FF measures obtained from CI */
	public static final  String  FF_T2_CI_DER = "FFt2CIder";   /* T2 right FF measures obtained from CI */
	public static final  String  FF_D1_PC_IZQ = "FFd1PCizq";   /* D1 left FF measures obtained from PC */
	public static final  String  FF_D1_PC_DER = "FFd1PCder";   /* D1 right FF measures obtained from PC */
	public static final  String  FF_D2_PC_IZQ = "FFd2PCizq";  /* D2 left FF measures obtained from PC */
	public static final  String  FF_D2_PC_DER = "FFd2PCder";   /* D2 right FF measures obtained from PC */
	public static final  String  FF_T1_PC_IZQ = "FFt1PCizq";   /* T1 left FF measures obtained from PC */
	public static final  String  FF_T1_PC_DER = "FFt1PCder";   /* T1 right FF measures obtained from PC */
	public static final  String  FF_T2_PC_IZQ = "FFt2PCizq";  /* T2 left FF measures obtained from PC */
	public static final  String  FF_T2_PC_DER = "FFt2PCder";   /* T2 right FF measures obtained from PC */

	/* Vehicle category and special parameters */
	public static final  String  EFF_EQ_REV7 = "EFF_EQ_REV7";

	/* Axle count and category */
	public static final  String  NUM_AXIS = "NUM_AXIS";	 //Number of axles
	public static final  String  CATEGORY = "CATEGORY"; //Vehicle category
	public static final  String  REMOLQUE_EJES_SEPARADOS = "REMOLQUE_EJES_SEPARADOS"; //Trailer with separated axles

	/* Category or icon for vehicles */
	public static final  String  VEHICLE_ICON = "VEHICLE_ICON";

	/* Fifth wheel (5R) values */
	public static final  String  MMA_5R = "MMA5R";   /* MMA (declared or calculated) - 5R */
	public static final  String  MMTA_5R = "MMTA_5R";  /* MMTA (declared or calculated) - 5R */

	/* Trailer-specific elements */
	public static final  String  LONG_TOTAL = "LONG_TOTAL";  /* Total length */
	public static final  String  VOL_TRAS = "VOL_TRAS";   /* Rear overhang */
	public static final  String  DIST_5R_ULT = "DIST_5R_ULT";  /* Distance 5R from last axle */

	/* Common parameters - continues */
	public static final  String  MMTA_D1 = "MMTAd1";   /* MMTA (declared or calculated) D1 */
	public static final  String  MMTA_D2 = "MMTAd2";   /* MMTA (declared or calculated) D2 */
	public static final  String  MMTA_T1 = "MMTAt1";  /* MMTA (declared or calculated) T1 */
	public static final  String  MMTA_T2 = "MMTAt2";   /* MMTA (declared or calculated) T2 */
	public static final  String  MMTA = "MMTA";  /* MMTA (declared or calculated) */
	public static final  String  PRESION_EJES = "PRESION_EJES"; /* Axle pressure */
	public static final  String  PRESION_MANDO = "PRESION_MANDO"; /* Control pressure */
	public static final  String  TARA = "TARA"; /* Tare */
	public static final  String  BASTIDOR = "BASTIDOR"; /* Chassis number */
	public static final  String  HEIGHT = "HEIGHT"; /* Height of vehicle */
	
	/* Software Version */
	
	public static final boolean ENABLED_FLAG = false;
	public static final  String  FBRAKE_CORE_VERSION = "FBRAKE_CORE_VERSION";
	public static final  String  MODEL_NAME = "MODEL_NAME";
	public static final  String  MODEL_VERSION = "MODEL_VERSION";
	public static final  String  ITV = "ITV";
	public static final  String  LINEA = "LINEA";
	public static final  String  SIGNATURE = "SIGNATURE";
	

	/**
	 * Everything except digits and '.' is dropped, including minus signs and commas. So "-12"
	 * becomes "12", "12,5 kg" becomes "125" and "1.234,5" becomes "1.2345".
	 */
	private static String stripNonDigits(String value)
    {
        return value.replaceAll("[^\\d.]", "");
    }

    /**
     * Returns 0 instead of throwing. A null value gives an exception from replaceAll, and a value
     * with no digits, a '.', or digits beyond int range fails to parse. For example, "12.5" and
     * "99999999999" both give 0. The only trace is a line on standard output.
     */
    public static int parseIntOrZero(String value)
    {
        int result = 0;
        try
        {
            // A null value raises the NullPointerException here, inside stripNonDigits, before
            // parsing starts.
            result = Integer.parseInt(stripNonDigits(value));
        }
        catch (NullPointerException e)
        {
            System.out.println("An expected value is missing");
        }
        catch (NumberFormatException e)
        {
            System.out.println(e.getMessage());
        }
        return result;
    }

    /**
     * Returns 0.0 on null or unparsable input, for example "" or "1.2.3". Because minus signs are
     * stripped, negative input comes back positive: "-3.5" gives 3.5.
     */
    public static double parseDoubleOrZero(String value)
    {
        double result = 0;
        try
        {
            result = Double.parseDouble(stripNonDigits(value));
        }
        catch (NullPointerException e)
        {
            System.out.println("An expected value is missing");
        }
        catch (NumberFormatException e)
        {
            System.out.println(e.getMessage());
        }
        return result;
    }
}
