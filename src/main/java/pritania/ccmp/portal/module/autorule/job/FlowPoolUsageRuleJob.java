/*
 * Uses the trigger map of the first trigger log in the window as the message parameters for a
 * flow-pool usage monitor rule. It maps that map's unit code to a label and sends through the base
 * job.
 */
package pritania.ccmp.portal.module.autorule.job;

import pritania.ccmp.portal.module.autorule.model.JobParam;
import pritania.ccmp.portal.module.autorule.model.dto.RuleTriggerEntityLog;
import pritania.ccmp.portal.module.autorule.utils.UnitUtil;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @desc 集团流量池用量(监控)
 */
@Component
public class FlowPoolUsageRuleJob extends MonitorRuleJob {
  private static final Logger log = LoggerFactory.getLogger(FlowPoolUsageRuleJob.class);

  @Override
  public void doWork(JobParam params) {
    List<RuleTriggerEntityLog> ruleTriggerLogs = ruleTriggerLogMapper.findRuleTriggerLogs(
        params.getStartTime(), params.getEndTime(), params.getDefinedRuleCode());
    // Relies on at least one log in the window; an empty list throws IndexOutOfBoundsException.
    Map<String, Object> reqParams = ruleTriggerLogs.get(0).getTriggerMap();
    //短信内容单位
    reqParams.put(UnitUtil.UNIT, UnitUtil.UNIT_MAP.get(String.valueOf(reqParams.get(UnitUtil.UNIT))));
    // Replaces the request map outright, so anything placed in reqParams earlier is dropped.
    params.setReqParams(reqParams);
    super.doWork(params);
  }

}
