/*
 * Builds message parameters for a cumulative-usage rule, then hands off to the count-statistics
 * job, which adds the count and time range and sends. Trigger-rule values are merged into the
 * request map, the APN type code becomes its display name, and the APN name and unit are
 * normalized.
 */
package pritania.ccmp.portal.module.autorule.job;

import pritania.ccmp.portal.module.autorule.enums.ApnType;
import pritania.ccmp.portal.module.autorule.model.JobParam;
import pritania.ccmp.portal.module.autorule.utils.UnitUtil;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 *
 * @desc  累计使用量外分组
 *
 */
@Component
public class AccmUsageRuleJob extends NumStatisticsRuleJob {
  private static final Logger log = LoggerFactory.getLogger(AccmUsageRuleJob.class);

  @Override
  public void doWork(JobParam params) {
    Map<String, Object> msgParams = params.getTriggerRuleMap();
    Map<String, Object> reqParams = params.getReqParams();
    // Trigger values overwrite request entries with the same key, so the lookups below read the
    // rule's apnType and unit.
    reqParams.putAll(msgParams);
    //短信内容APN名称
    String apnType = ApnType.getNameByCode(String.valueOf(reqParams.get("apnType")));
    if (apnType != null) {
      reqParams.put("apnType", apnType);
    } else {
      reqParams.put("apnType", "");
    }
    String apnName = (String) msgParams.get("apnName");
    if (StringUtils.isNotBlank(apnName)) {
      reqParams.put("apnName", apnName);
    } else {
      reqParams.put("apnName", "");
    }
    //短信内容单位
    reqParams.put(UnitUtil.UNIT, UnitUtil.UNIT_MAP.get(String.valueOf(reqParams.get(UnitUtil.UNIT))));
    super.doWork(params);
  }
}
