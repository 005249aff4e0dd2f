/*
 * Reverses the follow-up actions that automation rules applied to cards. It loads follow-up action
 * logs with code "0" from the offset -1 month window, page by page. For each rule, it either marks
 * the rule's logs as skipped, restarts stopped cards through SubsStatusChangeService, or reopens
 * stopped services through SubsServiceStopOpenService. Each handled log is stamped with a recover
 * code, description and time, and the logs are written back in batches through RuleService. After
 * each rule a recovery notice with success and failure counts goes out through PlatformClient,
 * unless the rule's action type is ACTION_APIMSG.
 */
package pritania.ccmp.portal.module.autorule.job;

import pritania.ccmp.portal.common.client.ctboss.model.CTBossResponse;
import pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange.CardStatusEnum;
import pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange.Reason;
import pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange.StopTypeEnum;
import pritania.ccmp.portal.common.client.ctboss.model.servicestopopen.OperType;
import pritania.ccmp.portal.common.client.pltform.PlatformClient;
import pritania.ccmp.portal.common.client.pltform.PlatformConstants;
import pritania.ccmp.portal.common.client.pltform.model.PltRequest;
import pritania.ccmp.portal.common.client.pltform.model.PltResponse;
import pritania.ccmp.portal.common.page.Page;
import pritania.ccmp.portal.common.page.SearchBean;
import pritania.ccmp.portal.common.utils.DateUtil;
import pritania.ccmp.portal.module.autorule.AutoRuleConstants;
import pritania.ccmp.portal.module.autorule.config.MonitorRuleFactory;
import pritania.ccmp.portal.module.autorule.enums.ServiceStatus;
import pritania.ccmp.portal.module.autorule.model.RuleFollowUpActionLog;
import pritania.ccmp.portal.module.autorule.model.SubsServiceCondition;
import pritania.ccmp.portal.module.autorule.model.SubsServiceInfo;
import pritania.ccmp.portal.module.autorule.model.dto.Rule;
import pritania.ccmp.portal.module.autorule.model.dto.RuleFollowUpActionLogDTO;
import pritania.ccmp.portal.module.autorule.model.dto.SubsInfo;
import pritania.ccmp.portal.module.autorule.service.RuleService;
import pritania.ccmp.portal.module.autorule.service.SubsServiceStopOpenService;
import pritania.ccmp.portal.module.autorule.service.SubsStatusChangeService;
import pritania.ccmp.portal.module.autorule.utils.HandleDataUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 规则恢复动作任务
 * <pre>
 *     说明：查询上月后续动作执行成功的规则动作日志，对仍在监控范围内的卡执行状态或服务恢复操作，并发送恢复通知
 *     批量处理，每次处理1000条数据
 * </pre>
 */
@Component
public class RecoverActionJob {
    private static final Logger log = LoggerFactory.getLogger("recoverActionJob");
    /**
     * The literal word ruleTypeName in this subject is a placeholder that
     * getRecoverActionMailSubject replaces with the rule's general name.
     */
    private static final String RECOVER_ACTION_MAIL_SUBJECT = "【OneLink平台】自动化规则：ruleTypeName服务恢复！";
    @Autowired
    private RuleService ruleService;
    @Autowired
    private SubsStatusChangeService subsStatusChangeService;
    @Autowired
    private SubsServiceStopOpenService subsServiceStopOpenService;
    @Autowired
    private PlatformClient platformClient;

    /**
     * Entry point: counts the matching logs, pages through them with the shared SearchBean, and
     * lets recoverAction fill recoverActionLogs, which is flushed to the database whenever it
     * passes ONE_HANDLE_SIZE entries.
     */
    public void doHandle() {
        log.info("开始执行规则恢复动作任务......");
        RuleFollowUpActionLogDTO actionLogParam = new RuleFollowUpActionLogDTO();
        LinkedList<RuleFollowUpActionLog> recoverActionLogs = new LinkedList<>();
        // Only logs whose follow-up action code is "0" are selected; "0" is also the response code
        // this class counts as a successful recovery.
        actionLogParam.setFollowUpActionCode("0");
        // Both bounds come from DateUtil with offset -1, so the count and every page query use the
        // same time window.
        Date beginOfLastMonth = DateUtil.getBeginOfMonth(-1);
        Date endOfLastMonth = DateUtil.getEndOfMonth(-1);
        actionLogParam.setStartTime(beginOfLastMonth);
        actionLogParam.setEndTime(endOfLastMonth);
        Long count = ruleService.countOfRuleActionLogs(actionLogParam);
        log.info("规则恢复动作涉及的规则数量：{}", count);
        // The number of pages is derived from the total count and the page size, and the loop
        // below runs exactly that many times.
        int cycleTimes = HandleDataUtil.getCycleTimes(count, AutoRuleConstants.ONE_HANDLE_SIZE);
        Page page = new Page();
        page.setSize(AutoRuleConstants.ONE_HANDLE_SIZE);
        page.setTotal(count);
        SearchBean<RuleFollowUpActionLogDTO> searchBean = new SearchBean<>(page, actionLogParam);
        for (int seq = 0; seq < cycleTimes; seq++) {
            log.info("第{}批次处理，每次处理{}条数据", seq + 1, AutoRuleConstants.ONE_HANDLE_SIZE);
            // Page indexes are 1-based. Because searchBean holds this same Page object, changing
            // the index here changes which page findRuleActionLogs returns.
            page.setIndex(seq + 1);
            List<Rule> list = ruleService.findRuleActionLogs(searchBean);
            recoverAction(list, recoverActionLogs);
            // The check is strictly greater than the page size, so a batch can hold more than
            // ONE_HANDLE_SIZE entries before it is submitted.
            if (recoverActionLogs.size() > AutoRuleConstants.ONE_HANDLE_SIZE) {
                //积累超过1000条数据时批量提交一次
                ruleService.batchUpdateRecoverActionLogs(recoverActionLogs);
                recoverActionLogs.clear();
            }
        }
        // Logs left over after the last page are submitted here so that no results are lost.
        if (!recoverActionLogs.isEmpty()) {
            //提交剩余的数据
            ruleService.batchUpdateRecoverActionLogs(recoverActionLogs);
        }
        log.info("规则恢复动作任务执行完毕......");
    }

    /**
     * 恢复动作
     */
    private void recoverAction(List<Rule> list, List<RuleFollowUpActionLog> recoverActionLogs) {
        for (Rule rule : list) {
            List<RuleFollowUpActionLog> actionLogList = rule.getActionLogList();
            // The logs join the batch before they are updated. The list holds the same objects, so
            // the recover fields set below are what gets submitted.
            recoverActionLogs.addAll(actionLogList);
            int total = actionLogList.size();
            // AtomicInteger is used because the lambdas below cannot reassign a local int. It
            // counts successful recoveries across cardStatusChange and serviceRecover for this
            // rule.
            AtomicInteger okNum = new AtomicInteger();
            if (!StringUtils.equals(rule.getRuleStatus(), AutoRuleConstants.RULE_RUNING_STATUS)) {
                //规则不是正常状态时不执行恢复动作
                Date recoverTime = new Date();
                actionLogList.forEach(actionLog -> {
                    actionLog.setRecoverActionCode("-1");
                    actionLog.setRecoverActionDesc("此规则状态不正常");
                    actionLog.setRecoverActionTime(recoverTime);
                });
            } else {
                //后续动作是否为卡停机
                boolean isSubsStatusAction = AutoRuleConstants.CARD_DOWN_ACTION.equals(rule.getFollowUpAction());
                // Returns the rule's cards that are still in monitor scope; logs for any other
                // MSISDN are marked "-1" instead of being recovered.
                List<SubsInfo> subsInfos = ruleService.filterByMonitorMange(rule);
                List<RuleFollowUpActionLog> needRecoverServiceList = new LinkedList<>();
                actionLogList.forEach(actionLog -> {
                    //校验是否属于监控范围内
                    Optional<SubsInfo> optionalSubsInfo = subsInfos.stream().filter(subsInfo ->
                            StringUtils.equals(subsInfo.getMsisdn(), actionLog.getMsisdn())).findFirst();
                    boolean flag = optionalSubsInfo.isPresent();
                    if (!flag) {
                        actionLog.setRecoverActionCode("-1");
                        actionLog.setRecoverActionDesc("此卡已不属于本规则监控范围");
                        actionLog.setRecoverActionTime(new Date());
                    } else if (isSubsStatusAction) {
                        cardStatusChange(optionalSubsInfo.get(), actionLog, okNum);
                    } else {
                        needRecoverServiceList.add(actionLog);
                    }
                });
                //服务恢复操作
                if (AutoRuleConstants.SERVICE_DOWN_ACTION.equals(rule.getFollowUpAction())) {
                    serviceRecover(rule, needRecoverServiceList, okNum);
                }
            }
            //动作类型不为3时发送恢复通知
            if (!AutoRuleConstants.ACTION_APIMSG.equals(rule.getActionType())) {
                // total counts every log of the rule, including skipped ones, so failNum in the
                // notice also covers logs that were marked "-1".
                sendRecoverMsg(rule, total, okNum.get());
            }
        }
    }

    /**
     * 发送恢复通知
     */
    private void sendRecoverMsg(Rule rule, int total, int okNum) {
        // SMS is the default channel; only the ACTION_MAIL type switches to the mail URL and adds
        // a subject and a service type.
        String messageUrl = AutoRuleConstants.SMS_URL;
        String subject = null;
        Map<String, Object> reqParams = new HashMap<>();
        if (AutoRuleConstants.ACTION_MAIL.equals(rule.getActionType())) {
            messageUrl = AutoRuleConstants.MAIL_URL;
            subject = getRecoverActionMailSubject(rule.getGeneralRuleName());
            reqParams.put("serviceType", MonitorRuleFactory.getServiceType(rule.getGeneralRuleCode()).name);
        }
        reqParams.put("ruleTypeName", rule.getGeneralRuleName());
        reqParams.put("ruleName", rule.getDefinedRuleName());
        reqParams.put("date", DateFormatUtils.format(new Date(), AutoRuleConstants.DATE_FORMAT));
        reqParams.put("okNum", okNum);
        // For example, 5 logs with 3 successful recoveries give okNum 3 and failNum 2.
        reqParams.put("failNum", total - okNum);
        PltRequest request = new PltRequest();
        request.setAccessSysCode(AutoRuleConstants.ACCESS_CODE_RULE);
        // The recipient comes from the rule's action map under the key "perform".
        request.setSendTo((String) rule.getActionMap().get("perform"));
        request.setSubject(subject);
        request.setTemplateCodeOrContent(getRecoverActionTemplateCode(rule.getFollowUpAction(), AutoRuleConstants.ACTION_SMS.equals(rule.getActionType())));
        request.setTemplateFlag(true);
        request.setTemplateParams(reqParams);
        String ccmpSeq = PlatformConstants.getCcmpseq("pltSendSms");
        request.setCcmpSeq(ccmpSeq);
        log.info("发送消息通知的请求参数为{}", request.toString());
        // Up to three attempts are made. The loop stops at the first response with code "000000",
        // and a null response counts as a failed attempt.
        for (int i = 0; i < 3; i++) {
            log.info("第{}次发送消息", i + 1);
            PltResponse response = platformClient.postJsonMethod(messageUrl, request);
            if (response != null && "000000".equals(response.getRespCode())) {
                log.info("消息发送成功......");
                break;
            }
        }
    }

    /**
     * 服务恢复
     */
    private void serviceRecover(Rule rule, List<RuleFollowUpActionLog> actionLogs, AtomicInteger okNum) {
        // MSISDNs are collected into a set, so duplicates are collapsed before the single service
        // query.
        Set<String> msisdns = actionLogs.stream().map(RuleFollowUpActionLog::getMsisdn).collect(Collectors.toSet());
        SubsServiceCondition serviceCondition = new SubsServiceCondition();
        serviceCondition.setCustId(rule.getCustId());
        serviceCondition.setMsisdns(msisdns);
        // The APN comes from the rule's trigger map, so only services on that APN and offering are
        // matched.
        serviceCondition.setApnId((String) rule.getTriggerMap().get("apnName"));
        serviceCondition.setOfferingId(rule.getOfferingId());
        serviceCondition.setServiceType(MonitorRuleFactory.getServiceType(rule.getGeneralRuleCode()));
        List<SubsServiceInfo> serviceInfoList = subsServiceStopOpenService.list(serviceCondition);
        for (RuleFollowUpActionLog actionLog : actionLogs) {
            // The time is set before any skip, so every log passed in gets a recover time, even
            // when it is not recovered.
            actionLog.setRecoverActionTime(new Date());
            Optional<SubsServiceInfo> first = serviceInfoList.stream().filter(serviceInfo -> serviceInfo.getMsisdn().equals(actionLog.getMsisdn())).findFirst();
            if (!first.isPresent()) {
                actionLog.setRecoverActionCode("-1");
                actionLog.setRecoverActionDesc("此卡服务未订购");
                continue;
            }
            SubsServiceInfo subsServiceInfo = first.get();
            // A service that is already OPEN is not sent to CTBoss again; its log is marked "-1".
            if (subsServiceInfo.getStatus() == ServiceStatus.OPEN) {
                actionLog.setRecoverActionCode("-1");
                actionLog.setRecoverActionDesc("此卡已为恢复正常状态");
                continue;
            }
            // The OPEN operation type turns the stop/open call into a reopen. CTBoss's code and
            // description are copied to the log as they are.
            subsServiceInfo.setOperType(OperType.OPEN);
            CTBossResponse ctBossResponse = subsServiceStopOpenService.subsServiceStopOpen(subsServiceInfo);
            actionLog.setRecoverActionCode(ctBossResponse.getRespCode());
            actionLog.setRecoverActionDesc(ctBossResponse.getRespDesc());
            // Only the code "0" counts as a success; any other returned code leaves okNum
            // unchanged.
            if ("0".equals(actionLog.getRecoverActionCode())) {
                okNum.getAndIncrement();
            }
        }
    }

    /**
     * 卡状态变更
     */
    private void cardStatusChange(SubsInfo subsInfo, RuleFollowUpActionLog actionLog, AtomicInteger okNum) {
        // A card already ACTIVE is only logged with "-1". Any other status gets a change request
        // with StopType11 and REASON01.
        actionLog.setRecoverActionTime(new Date());
        if (subsInfo.getStatus() == CardStatusEnum.ACTIVE) {
            actionLog.setRecoverActionCode("-1");
            actionLog.setRecoverActionDesc("此卡已恢复正常状态");
        } else {
            //发送修改状态请求
            subsInfo.setOperType(StopTypeEnum.StopType11);
            subsInfo.setReason(Reason.REASON01);
            CTBossResponse ctBossResponse = subsStatusChangeService.cardStatusChange(subsInfo);
            actionLog.setRecoverActionCode(ctBossResponse.getRespCode());
            actionLog.setRecoverActionDesc(ctBossResponse.getRespDesc());
            if ("0".equals(actionLog.getRecoverActionCode())) {
                okNum.getAndIncrement();
            }
        }
    }

    private String getRecoverActionMailSubject(String ruleTypeName) {
        // replaceAll takes the placeholder as a regular expression; here it is a plain word, so
        // every occurrence is replaced literally.
        return RECOVER_ACTION_MAIL_SUBJECT.replaceAll("ruleTypeName", ruleTypeName);
    }

    /**
     * Builds the template code from the action and channel. For example, SERVICE_DOWN_ACTION over
     * SMS gives "recoverAction_service_sms", and CARD_DOWN_ACTION by mail gives
     * "recoverAction_status_email". An action of neither kind gives just "recoverAction_sms" or
     * "recoverAction_email".
     */
    private String getRecoverActionTemplateCode(Integer actionType, boolean isSms) {
        String templateCode = "recoverAction";
        if (AutoRuleConstants.SERVICE_DOWN_ACTION.equals(actionType)) {
            templateCode += "_service";
        } else if (AutoRuleConstants.CARD_DOWN_ACTION.equals(actionType)) {
            templateCode += "_status";
        }
        if (isSms) {
            templateCode += "_sms";
        } else {
            templateCode += "_email";
        }
        return templateCode;
    }
}
