/*
 * Fills card-status-change message parameters by turning the rule's old and new status codes into
 * names through CardStatusEnum. It then delegates to the count-statistics job for the count, the
 * time range and sending.
 */
package pritania.ccmp.portal.module.autorule.job;

import pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange.CardStatusEnum;
import pritania.ccmp.portal.module.autorule.AutoRuleConstants;
import pritania.ccmp.portal.module.autorule.model.JobParam;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @desc 卡状态变更触发规则
 */
@Component
public class CardStatusRuleJob extends NumStatisticsRuleJob {

    private static final Logger log = LoggerFactory.getLogger(CardStatusRuleJob.class);

    @Override
    public void doWork(JobParam params) {
        Map<String, Object> triggerRuleParam = params.getTriggerRuleMap();
        String oldStatus = (String) triggerRuleParam.get("oldStatus");
        String newStatus = (String) triggerRuleParam.get("newStatus");
        Map<String, Object> reqParams = params.getReqParams();
        //由unknown-->银行（一卡通/M2M） 表述为 任意-->银行（一卡通/M2M）
        if (StringUtils.equals(oldStatus, "0")) {
            if(AutoRuleConstants.ACTION_MAIL.equals(params.getActionType())){
                reqParams.put("oldStatus", "任意");
            }else {
                reqParams.put("oldStatus", "");
                reqParams.put("from", "");
            }
        } else {
            // Any other old status gets the FROM_VALUE connector plus its enum name.
            reqParams.put("from", AutoRuleConstants.FROM_VALUE);
            reqParams.put("oldStatus", CardStatusEnum.getName(oldStatus));
        }
        reqParams.put("newStatus", CardStatusEnum.getName(newStatus));
        super.doWork(params);
    }

}
