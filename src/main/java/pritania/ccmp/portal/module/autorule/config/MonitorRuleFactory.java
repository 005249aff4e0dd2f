/*
 * Maps a rule code (generalRuleCode) to the name of a MonitorRuleJob bean and dispatches rule
 * handling to that bean. It also derives offering-ID lists and service types from the same codes.
 * The static MAPPING table is filled once in the static block and is only read after that.
 * getRuleService looks up the bean name in it and fetches the bean through SpringContextUtil.
 * handleJob takes the code from the params map and forwards the whole map to the chosen job.
 */
package pritania.ccmp.portal.module.autorule.config;

import pritania.ccmp.portal.common.client.ctboss.model.servicestopopen.ServiceType;
import pritania.ccmp.portal.common.utils.SpringContextUtil;
import pritania.ccmp.portal.module.autorule.job.MonitorRuleJob;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component("autoRuleJobDetail")
public class MonitorRuleFactory {
    private static final Logger log = LoggerFactory.getLogger(MonitorRuleFactory.class);
    public static final String SMS_USAGE = "smsUsageInMonth";
    public static final String VOICE_USAGE = "voiceUsageInMonth";
    public static final String FLOW_USAGE = "flowUsageInMonth";
    public static final String FLOW_POOL_USAGE = "flowPoolUsageInMonth";
    public static final String CARD_STATUS_CHANGE = "cardstatuschange";
    public static final String SMS_SEND_ERROR = "compSmsSendError";
    public static final String GPRS_CUMULANT = "cumulantInMonth";
    public static final String INTEL_GPRS_CUMULANT = "intelCumulantInMonth";
    public static final String FLOW_POOL_CUMULANT = "flowPoolCumulant";
    public static final String DOWNTIME_USER_NUM = "downtimeUserNum";

    public static final String GPRS_USAGE_YESTERDAY = "gprsUsageYesterday";
    public static final String SMS_USAGE_YESTERDAY = "smsUsageYesterday";
    public static final String VOICE_USAGE_YESTERDAY = "voiceUsageYesterday";

    private static final String BASE_MONITOR_SERVICE = "numStatisticsRuleJob";
    private static final String USAGE_MONITOR_SERVICE = "usageRuleJob";

    /**
     * Keys are rule codes and values are bean names; several codes share one bean, and a code
     * missing here cannot be dispatched.
     */
    private static final Map<String, String> MAPPING = new HashMap<>();

    static {
        MAPPING.put(SMS_USAGE, USAGE_MONITOR_SERVICE);
        MAPPING.put(VOICE_USAGE, USAGE_MONITOR_SERVICE);
        MAPPING.put(DOWNTIME_USER_NUM, "downTimeUserNumRuleJob");
        MAPPING.put(SMS_SEND_ERROR, BASE_MONITOR_SERVICE);
        MAPPING.put(FLOW_USAGE, USAGE_MONITOR_SERVICE);
        MAPPING.put(FLOW_POOL_USAGE, "flowPoolUsageRuleJob");
        MAPPING.put(CARD_STATUS_CHANGE, "cardStatusRuleJob");
        MAPPING.put(GPRS_CUMULANT, "accmUsageRuleJob");
        MAPPING.put(INTEL_GPRS_CUMULANT, "accmUsageRuleJob");
        MAPPING.put(FLOW_POOL_CUMULANT, "accmUsageRuleJob");
        MAPPING.put(GPRS_USAGE_YESTERDAY, "hisUsageRuleJob");
        MAPPING.put(SMS_USAGE_YESTERDAY, "hisUsageRuleJob");
        MAPPING.put(VOICE_USAGE_YESTERDAY, "hisUsageRuleJob");
    }

    public static MonitorRuleJob getRuleService(String generalRuleCode) {
        String serverName = MAPPING.get(generalRuleCode);
        // A null or unknown code fails here with IllegalArgumentException before any bean lookup
        // is attempted.
        if (serverName == null) {
            throw new IllegalArgumentException("not support the rule service");
        }
        // The cast requires the named bean to implement MonitorRuleJob; a bean of another type
        // throws ClassCastException.
        return (MonitorRuleJob) SpringContextUtil.getBean(serverName);
    }

    public void handleJob(Map<String, Object> params) {
        // params must hold a String under generalRuleCode. A non-String value throws
        // ClassCastException, and a missing one reaches getRuleService as null.
        String generalRuleCode = (String) params.get("generalRuleCode");
        MonitorRuleJob ruleService = getRuleService(generalRuleCode);
        ruleService.handleJob(params);
    }

    public static final String C_OFFERING_ID = "11100001";
    public static final String W_OFFERING_ID = "11000001";
    public static final String NB_OFFERING_ID = "11000007";

    /**
     * 服务实例产品ID(1、2:C和W | 3:NB | 其他:全部)
     */
    public static List<String> getOfferingIds(String generalRuleCode, String apnType) {
        // Example: GPRS_CUMULANT with apnType "2" gives [C, W], with "3" gives [NB], and with null
        // or any other value gives all three. equalsAny tolerates null, so a null apnType falls
        // through to the last branch.
        if(GPRS_CUMULANT.equals(generalRuleCode)) {
            if(StringUtils.equalsAny(apnType, "1", "2")) {
                return Arrays.asList(C_OFFERING_ID, W_OFFERING_ID);
            } else if(StringUtils.equalsAny(apnType, "3")) {
                return Collections.singletonList(NB_OFFERING_ID);
            } else {
                return Arrays.asList(C_OFFERING_ID, W_OFFERING_ID, NB_OFFERING_ID);
            }
        }
        if(INTEL_GPRS_CUMULANT.equals(generalRuleCode)) {
            return Arrays.asList(C_OFFERING_ID, W_OFFERING_ID);
        }
        // Every other code, FLOW_POOL_CUMULANT included, gets null rather than an empty list, so
        // callers must check for null.
        return null;
    }

    public static ServiceType getServiceType(String generalRuleCode) {
        if(SMS_USAGE.equals(generalRuleCode)) {
            return ServiceType.SMS;
        } else if(VOICE_USAGE.equals(generalRuleCode)) {
            return ServiceType.VOICE;
        } else if(INTEL_GPRS_CUMULANT.equals(generalRuleCode)) {
            return ServiceType.INTERNATIONAL;
        }
        // Only the SMS, voice and international cumulant codes have their own type; any other
        // code, null included, falls back to DATA.
        return ServiceType.DATA;
    }
}
