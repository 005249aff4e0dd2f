/*
 * Fills message parameters for historical-usage rules by merging the trigger values and mapping
 * the unit. For the yesterday-GPRS rule it also normalizes the APN name and type. It adds the
 * count as text and the day before the window end, then sends through the base job.
 */
package pritania.ccmp.portal.module.autorule.job;

import pritania.ccmp.portal.module.autorule.AutoRuleConstants;
import pritania.ccmp.portal.module.autorule.config.MonitorRuleFactory;
import pritania.ccmp.portal.module.autorule.enums.ApnType;
import pritania.ccmp.portal.module.autorule.model.JobParam;
import pritania.ccmp.portal.module.autorule.utils.DateUtil;
import pritania.ccmp.portal.module.autorule.utils.UnitUtil;

import java.util.Calendar;
import java.util.Map;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @function 历史用量规则的消息参数设置
 */
@Component
public class HisUsageRuleJob extends MonitorRuleJob {
	private static final Logger log = LoggerFactory.getLogger(HisUsageRuleJob.class);

	@Override
	public void doWork(JobParam params) {
		Map<String, Object> reqParams = params.getReqParams();
		reqParams.putAll(params.getTriggerRuleMap());
		/** 前一天流量目前其他短信模板都通用,故放在这里设置 */
		if (MonitorRuleFactory.GPRS_USAGE_YESTERDAY.equals(params.getGeneralRuleCode())) {
			String apnName = (String) reqParams.get("apnName");
			reqParams.put("apnName", apnName == null ? "" : apnName);
			// A missing apnType gives null from the lookup and is stored as an empty string.
			String apnType = ApnType.getNameByCode((String) reqParams.get("apnType"));
			reqParams.put("apnType", apnType == null ? "" : apnType);
		}
		/** 历史累积流量同上 */
		reqParams.put(UnitUtil.UNIT, UnitUtil.UNIT_MAP.get(String.valueOf(reqParams.get(UnitUtil.UNIT))));
		reqParams.put("num", String.valueOf(params.getNum()));
		// One day before end, formatted with DATE_FORMAT, so a run firing on one day reports the
		// previous calendar day.
		reqParams.put("date",
				DateFormatUtils.format(DateUtil.getDateByAdd(params.getEndTime(), Calendar.DATE, -1), AutoRuleConstants.DATE_FORMAT));
		super.doWork(params);
	}

}
