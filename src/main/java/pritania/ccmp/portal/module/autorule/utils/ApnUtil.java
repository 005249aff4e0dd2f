/*
 * Holds the fixed set of APN identifiers as string constants and a single check that tells whether
 * a given identifier is one of them.
 */
package pritania.ccmp.portal.module.autorule.utils;

import org.apache.commons.lang3.StringUtils;

public class ApnUtil {
    public ApnUtil() {
    }

    public static final String APNID_PRITANIA = "PRITANIA";
    public static final String APNID_CMMTM = "CMMTM";

    /**
     * CMNBIOT and its numbered variants are separate exact strings, so isGeneralApn does not match
     * by prefix and an unlisted value such as CMNBIOT7 returns false.
     */
    public static final String APNID_CMNBIOT = "CMNBIOT";
    public static final String APNID_CMNBIOT1 = "CMNBIOT1";
    public static final String APNID_CMNBIOT2 = "CMNBIOT2";
    public static final String APNID_CMNBIOT3 = "CMNBIOT3";

    public static final String APNID_CMNBIOT4 = "CMNBIOT4";

    public static final String APNID_CMNBIOT5 = "CMNBIOT5";

    public static final String APNID_CMNBIOT6 = "CMNBIOT6";

    /**
     * Matches case-sensitively against the constants above, so a new APN
     * constant must also be added here; null returns false.
     */
    public static final boolean isGeneralApn(String apnId) {
        return StringUtils.equalsAny(apnId, APNID_PRITANIA, APNID_CMMTM, APNID_CMNBIOT, APNID_CMNBIOT1, APNID_CMNBIOT2, APNID_CMNBIOT3, APNID_CMNBIOT4, APNID_CMNBIOT5, APNID_CMNBIOT6);
    }
}
