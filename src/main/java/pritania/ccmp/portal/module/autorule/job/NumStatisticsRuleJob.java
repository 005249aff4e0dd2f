/*
 * Adds the count and the formatted start and end of the window to the request parameters, then
 * sends through the base job. The count-based rule jobs extend it and call super.doWork after
 * setting their own parameters.
 */
package pritania.ccmp.portal.module.autorule.job;

import pritania.ccmp.portal.common.utils.DateUtil;
import pritania.ccmp.portal.module.autorule.AutoRuleConstants;
import pritania.ccmp.portal.module.autorule.model.JobParam;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @desc 数目统计的规则
 */
@Component
public class NumStatisticsRuleJob extends MonitorRuleJob {
  private static final Logger log = LoggerFactory.getLogger(NumStatisticsRuleJob.class);

  @Override
  public void doWork(JobParam params) {
    setNumStatisticsMsgParams(params);
    super.doWork(params);
  }

  //短信发送参数
  private void setNumStatisticsMsgParams(JobParam params) {
    // Runs after subclass additions, so num, startTime and endTime set here overwrite any
    // same-named values merged earlier from the trigger map.
    Map<String, Object> reqParams = params.getReqParams();
    //短信内容变量
    //SIM卡数
    reqParams.put("num", String.valueOf(params.getNum()));
    //起始时间
    reqParams.put("startTime",
        DateUtil.formateDate(params.getStartTime(), AutoRuleConstants.TIME_FORMAT));
    //结束时间
    reqParams.put("endTime", DateUtil.formateDate(params.getEndTime(), AutoRuleConstants.TIME_FORMAT));
  }

}
