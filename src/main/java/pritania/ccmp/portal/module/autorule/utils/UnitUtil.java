/*
 * Converts numeric values between unit codes in two families, time (seconds and minutes, factor
 * 60) and data volume (B, KB, MB, GB, factor 1024 per step), and maps each code to a display name.
 * The static block fills the name map and the per-family code lists, and unitConvertByCode uses
 * those lists to pick a family before computing the factor.
 */
package pritania.ccmp.portal.module.autorule.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class UnitUtil {
    public static final String UNIT = "unit";
    public static final String USAGE = "usage";
    public static final String PER_CENT_UNIT = "%";
    public static final BigDecimal TIME_UNIT;
    public static final BigDecimal GPRS_UNIT;
    public static final String ITEM = "1101";
    public static final String BYTE = "1106";
    public static final String KB = "1107";
    public static final String MB = "1108";
    public static final String GB = "1109";
    public static final String SECOND = "1003";
    public static final String MINUTE = "1004";
    public static final String ITEM_NAME = "条";
    public static final String BYTE_NAME = "B";
    public static final String KB_NAME = "KB";
    public static final String MB_NAME = "MB";
    public static final String GB_NAME = "GB";
    public static final String SECOND_NAME = "秒";
    public static final String MINUTE_NAME = "分钟";
    /**
     * Maps each unit code to its display name; it is a mutable HashMap filled once in the static
     * block.
     */
    public static final Map<String, String> UNIT_MAP = new HashMap();
    public static final List<String> TIME_UNIT_MAP;
    public static final List<String> GPRS_UNIT_MAP;

    public UnitUtil() {
    }

    public static BigDecimal unitConvertByCode(String fromUnitCode, String toUnitCode, BigDecimal val) {
        // Identical codes or a null value return the input unchanged, so a null in always gives a
        // null out.
        if (!StringUtils.equals(fromUnitCode, toUnitCode) && val != null) {
            if (TIME_UNIT_MAP.contains(fromUnitCode) && TIME_UNIT_MAP.contains(toUnitCode)) {
                // Minutes to seconds multiplies by 60, so 2 becomes 120 with the input's scale
                // kept.
                if (MINUTE.equals(fromUnitCode)) {
                    return val.multiply(TIME_UNIT);
                }

                if (SECOND.equals(fromUnitCode)) {
                    // Seconds to minutes divides with scale 2, so 90 becomes 1.50.
                    return val.divide(TIME_UNIT, 2, RoundingMode.HALF_UP);
                }
            } else if (GPRS_UNIT_MAP.contains(fromUnitCode) && GPRS_UNIT_MAP.contains(toUnitCode)) {
                int fromLevel = getGprsLevel(fromUnitCode);
                int toLevel = getGprsLevel(toUnitCode);
                // The factor is 1024 raised to the level gap; GB to KB has gap 2, giving 1048576.
                int level = Math.abs(fromLevel - toLevel);
                BigDecimal unit = BigDecimal.valueOf(1L);

                for(int i = 0; i < level; ++i) {
                    unit = unit.multiply(GPRS_UNIT);
                }

                // Converting to a larger unit divides with scale 2, so 2048 B to KB gives 2.00,
                // while converting to a smaller unit multiplies exactly.
                if (fromLevel < toLevel) {
                    return val.divide(unit, 2, RoundingMode.HALF_UP);
                }

                return val.multiply(unit);
            }

            // Codes from different families, or codes in neither list, return the value
            // unconverted rather than failing.
            return val;
        } else {
            return val;
        }
    }

    // Steps of 1024 above bytes: B=0, KB=1, MB=2, GB=3
    private static int getGprsLevel(String unitCode) {
        int i = 0;
        if (KB.equals(unitCode)) {
            ++i;
        } else if (MB.equals(unitCode)) {
            i += 2;
        } else if (GB.equals(unitCode)) {
            i += 3;
        }

        return i;
    }

    static {
        TIME_UNIT = BigDecimal.valueOf(60L);
        GPRS_UNIT = BigDecimal.valueOf(1024L);
        UNIT_MAP.put("1101", "条");
        UNIT_MAP.put("1003", "秒");
        UNIT_MAP.put("1004", "分钟");
        UNIT_MAP.put("1107", "KB");
        UNIT_MAP.put("1108", "MB");
        UNIT_MAP.put("1109", "GB");
        UNIT_MAP.put("1106", "B");
        // Codes here must match the codes tested in unitConvertByCode and getGprsLevel; these
        // lists are fixed-size and reject add or remove.
        TIME_UNIT_MAP = Arrays.asList(SECOND, MINUTE);
        GPRS_UNIT_MAP = Arrays.asList(BYTE, KB, MB, GB);
    }
}
