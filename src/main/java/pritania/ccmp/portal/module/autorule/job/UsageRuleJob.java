/*
 * Prepares request parameters for usage statistics rules before handing off to
 * NumStatisticsRuleJob. It merges the trigger settings into the request, normalizes the APN for
 * flow usage rules, and maps the unit code through UnitUtil.
 */
package pritania.ccmp.portal.module.autorule.job;

import pritania.ccmp.portal.module.autorule.config.MonitorRuleFactory;
import pritania.ccmp.portal.module.autorule.model.JobParam;
import pritania.ccmp.portal.module.autorule.utils.UnitUtil;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 用量统计规则
 */
@Component
public class UsageRuleJob extends NumStatisticsRuleJob {

    private static final Logger log = LoggerFactory.getLogger(UsageRuleJob.class);

    @Override
    public void doWork(JobParam params) {
        //处理请求参数
        Map<String, Object> reqParams = params.getReqParams();
        // Trigger settings overwrite request parameters that have the same keys.
        reqParams.putAll(params.getTriggerRuleMap());
        if (MonitorRuleFactory.FLOW_USAGE.equals(params.getGeneralRuleCode())) {
            String apnName = (String) reqParams.get("apnName");
            // For FLOW_USAGE, a null or whitespace-only APN name is replaced with an empty string.
            if (StringUtils.isNotBlank(apnName)) {
                reqParams.put("apnName", apnName);
            } else {
                reqParams.put("apnName", "");
            }

        }
        // A missing unit is looked up as the string "null". A unit with no mapping is stored as
        // null.
        reqParams.put(UnitUtil.UNIT, UnitUtil.UNIT_MAP.get(String.valueOf(reqParams.get(UnitUtil.UNIT))));
        super.doWork(params);
    }
}
