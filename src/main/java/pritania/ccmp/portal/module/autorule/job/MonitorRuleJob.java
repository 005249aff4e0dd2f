/*
 * Template for scheduled monitor rules. handleJob loads the rule, checks it, fixes the window,
 * counts trigger logs in it, and when ruleIf passes calls send. send runs the subclass doWork
 * chain and returns a RuleLog to store. Subclasses override getStartTime, ruleIf and doWork, and
 * each doWork ends in sendMsg, which posts to the platform.
 */
package pritania.ccmp.portal.module.autorule.job;

import pritania.ccmp.portal.common.client.pltform.PlatformClient;
import pritania.ccmp.portal.common.client.pltform.PlatformConstants;
import pritania.ccmp.portal.common.client.pltform.model.PltRequest;
import pritania.ccmp.portal.common.client.pltform.model.PltResponse;
import pritania.ccmp.portal.module.autorule.AutoRuleConstants;
import pritania.ccmp.portal.module.autorule.mapper.common.RuleLogMapper;
import pritania.ccmp.portal.module.autorule.mapper.common.RuleMapper;
import pritania.ccmp.portal.module.autorule.mapper.common.RuleTriggerLogMapper;
import pritania.ccmp.portal.module.autorule.model.JobParam;
import pritania.ccmp.portal.module.autorule.model.dto.Rule;
import pritania.ccmp.portal.module.autorule.model.dto.RuleLog;
import pritania.ccmp.portal.module.autorule.utils.DateUtil;
import pritania.ccmp.portal.module.quartz.model.Constants;
import pritania.ccmp.portal.module.quartz.service.ScheduleJobService;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.quartz.JobExecutionContext;
import org.quartz.JobKey;
import org.quartz.SchedulerException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 监控类规则发送模板
 */
public abstract class MonitorRuleJob {

  private static final Logger log = LoggerFactory.getLogger(MonitorRuleJob.class);
  @Autowired
  private RuleLogMapper ruleLogMapper;
  @Autowired
  protected RuleTriggerLogMapper ruleTriggerLogMapper;
  @Autowired
  protected RuleMapper ruleMapper;
  @Autowired
  private PlatformClient platformClient;
  @Autowired
  private ScheduleJobService scheduleJobService;

  /**
   *
   * @function 通知发送range范围 startTime ,endTime
   */
  protected Date getStartTime(JobParam jobParam) {
    // With no previous fire time (first or manual run), start is the last handling time but no
    // earlier than 15 minutes before end. For example, end 10:00 and last handling 09:30 give
    // 09:45. With a previous fire time, start is raised to the last handling time when it is
    // earlier.
    Date startDate = jobParam.getStartTime();
    Date lastHandTime = ruleMapper.getLastHandTime(jobParam.getDefinedRuleCode());
    if (startDate == null) {
      startDate = lastHandTime;
      Date dateByAdd = DateUtil.getDateByAdd(jobParam.getEndTime(), Calendar.MINUTE, -15);
      if (DateUtil.compareDate(startDate, dateByAdd) < 0) {
        startDate = dateByAdd;
      }
    } else {
      if (DateUtil.compareDate(startDate, lastHandTime) < 0) {
        startDate = lastHandTime;
      }
    }
    return startDate;
  }

  protected boolean ruleIf(JobParam jobParam) {
    return jobParam.getNum() > 0;
  }

  public void handleJob(Map<String, Object> params) {
    JobExecutionContext context = (JobExecutionContext) params.get(Constants.JOB_CONTEXT);
    JobParam jobParam = new JobParam();
    Date endTime = new Date();
    // Scheduled runs take end from the Quartz fire time and the start candidate from the previous
    // fire time. A call without a context sets pauseFlag and uses the current time.
    if (context != null) {
      endTime = context.getFireTime();
      jobParam.setStartTime(context.getPreviousFireTime());
    } else {
      jobParam.setPauseFlag(true);
    }
    String definedRuleCode = (String) params.get("definedRuleCode");
    Rule rule = ruleMapper.get(definedRuleCode);
    // Must run before rule is used below, since a missing rule ends the run here.
    if (!checkRule(definedRuleCode, rule, context)) {
      return;
    }
    jobParam.setRule(rule);
    jobParam.setDefinedRuleCode(definedRuleCode);
    jobParam.setEndTime(endTime);
    // Computed before copyProperties, which copies the rule's same-named properties (the rule has
    // a start time) onto jobParam. That is why the computed start is set again afterwards.
    Date startTime = getStartTime(jobParam);
    jobParam.setTriggerRuleMap(rule.getTriggerMap());
    BeanUtils.copyProperties(rule, jobParam);
    jobParam.setStartTime(startTime);
    // The incoming map doubles as the query argument for the count.
    params.put("definedRuleCode", definedRuleCode);
    params.put("startTime", jobParam.getStartTime());
    params.put("endTime", jobParam.getEndTime());
    Long total = ruleTriggerLogMapper.countTriggerLogDetail(params);
    log.info("当前时间段规则触发为{}条记录,触发的规则编码为{}", total, definedRuleCode);
    jobParam.setNum(total);
    jobParam.setSendTo((String) rule.getActionMap().get("perform"));
    // Added to the trigger map, which subclasses merge into the request parameters.
    jobParam.getTriggerRuleMap().put("definedRuleName", rule.getDefinedRuleName());
    if (ruleIf(jobParam)) {
      // send always returns a log here, so failed sends are recorded too.
      RuleLog ruleLog = send(jobParam);
      if (ruleLog != null) {
        ruleLogMapper.insertRuleLog(ruleLog);
      }
    }
  }

  /**
   * A missing rule deletes its Quartz job and a non-running rule pauses it; both return false.
   * Without a context, such as a manual call, the problem is only logged.
   */
  private boolean checkRule(String definedRuleCode, Rule rule, JobExecutionContext context) {
    if (rule == null) {
      log.error("{}规则无效或不存在", definedRuleCode);
      if (context != null) {
        JobKey key = context.getJobDetail().getKey();
        try {
          scheduleJobService.delJob(key.getName(), key.getGroup());
          log.info("del rule:{}, ok !", definedRuleCode);
        } catch (SchedulerException e) {
          log.error("del rule faild!,errorInfo:{}", e);
        }
      }
      return false;
    } else if (!AutoRuleConstants.RULE_RUNING_STATUS.equals(rule.getRuleStatus())) {
      log.error("{}规则非运行状态", definedRuleCode);
      if (context != null) {
        JobKey key = context.getJobDetail().getKey();
        try {
          scheduleJobService.stopJob(key.getName(), key.getGroup());
          log.info("pause rule:{}, ok !", definedRuleCode);
        } catch (SchedulerException e) {
          log.error("pause rule faild!,errorInfo:{}", e);
        }
      }
      return false;
    }
    return true;
  }

  public RuleLog send(JobParam jobParam) {
    doWork(jobParam);
    RuleLog ruleLog = new RuleLog();
    if (jobParam.isSuccess()) {
      log.info("发送消息成功!");
      ruleLog.setStatus(AutoRuleConstants.SEND_MESSAGE_SUCCESS);
    } else {
      log.error("发送消息失败!");
      ruleLog.setStatus(AutoRuleConstants.SEND_MESSAGE_FAIL);
    }
    // Copies same-named properties from the job parameter onto the log after the status has been
    // chosen.
    BeanUtils.copyProperties(jobParam, ruleLog);
    ruleLog.setRequestParams(jobParam.getReqParams());
    return ruleLog;
  }

  public void doWork(JobParam params) {
    sendMsg(params);
  }

  public void sendMsg(JobParam jobParam) {
    Map<String, Object> params = jobParam.getReqParams();
    String messageUrl = AutoRuleConstants.SMS_URL;
    // Mail uses a different endpoint and also gets definedRuleName in the request map, which is
    // the same map stored later in the RuleLog.
    if (AutoRuleConstants.ACTION_MAIL.equals(jobParam.getActionType())) {
      messageUrl = AutoRuleConstants.MAIL_URL;
      params.put("definedRuleName", jobParam.getDefinedRuleName());
    }
    PltRequest request = new PltRequest();
    request.setAccessSysCode(AutoRuleConstants.ACCESS_CODE_RULE);
    request.setSendTo(jobParam.getSendTo());
    request.setSubject(jobParam.getSubject());
    request.setTemplateCodeOrContent(jobParam.getContentTemp());
    request.setTemplateFlag(true);
    request.setTemplateParams(params);
    // Generated once, so every retry carries the same sequence number.
    String ccmpSeq = PlatformConstants.getCcmpseq("pltSendSms");
    request.setCcmpSeq(ccmpSeq);
    log.info("发送消息通知的请求参数为{}", request.toString());
    // Up to three attempts, stopping at the first response with code "000000". sendTime is reset
    // per attempt, so it records the last attempt; if every attempt fails, success is left as it
    // was.
    for (int i = 0; i < 3; i++) {
      log.info("第{}次发送消息", i + 1);
      jobParam.setSendTime(new Date());
      PltResponse response = platformClient.postJsonMethod(messageUrl, request);
      if (response != null && "000000".equals(response.getRespCode())) {
        jobParam.setSuccess(true);
        break;
      }
    }
  }
}
