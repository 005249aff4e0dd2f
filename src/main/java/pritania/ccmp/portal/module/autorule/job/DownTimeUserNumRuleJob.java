/*
 * Sends a daily notice of how many SIM cards were suspended, optionally broken down by suspension
 * reason. getStartTime aligns the query window to a daily time point T, taken from the time of day
 * of the rule's start time. ruleIf requires the count to reach the configured "usage" threshold
 * inside a non-empty window. doWork builds a "reasons" text before the parent adds the count and
 * time range and sends.
 */
package pritania.ccmp.portal.module.autorule.job;

import pritania.ccmp.portal.module.autorule.model.JobParam;
import pritania.ccmp.portal.module.autorule.model.Reason;
import pritania.ccmp.portal.module.autorule.model.dto.RuleTriggerEntityLog;
import pritania.ccmp.portal.module.autorule.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @function 连续停机用户数发送计划暂停前执行
 *          默认此刻发送前一天的通知
 */
@Component
public class DownTimeUserNumRuleJob extends NumStatisticsRuleJob {
    private static final Logger log = LoggerFactory.getLogger(DownTimeUserNumRuleJob.class);

    /**
     * 停机场景
     */
    public static final Map<Integer, String> REASON_MAP = new HashMap<>();

    static {
        REASON_MAP.put(0, "欠费停机");
        REASON_MAP.put(1, "强制停机");
        REASON_MAP.put(2, "主动申请停机");
        REASON_MAP.put(4, "信控停机");
        REASON_MAP.put(5, "催缴停机");
        REASON_MAP.put(6, "机卡分离停机");
    }

    /**
     * Reason value meaning every reason; it switches doWork to counting each reason separately.
     */
    private static final Integer DEFAULT_ALL = -1;


    @Override
    protected boolean ruleIf(JobParam jobParam) {
        // usage is cast to String and parsed, so a missing or non-numeric value throws. The window
        // must also have its start before its end.
        return jobParam.getNum() >= Integer.parseInt((String) jobParam.getTriggerRuleMap().get("usage"))
                && DateUtil.compareDate(jobParam.getStartTime(),jobParam.getEndTime())<0;
    }

    @Override
    protected Date getStartTime(JobParam jobParam) {
        Date ruleStartTime = jobParam.getRule().getStartTime();
        Date endTime = jobParam.getEndTime();
        //定时任务T时间（日期为默认当天）
        Calendar ruleCalendar = Calendar.getInstance();
        ruleCalendar.setTime(ruleStartTime);
        //定时任务的处理时点
        Calendar calendar = Calendar.getInstance();
        // calendar becomes T on the end date, so time is today's T.
        calendar.setTime(endTime);
        calendar.set(Calendar.HOUR_OF_DAY, ruleCalendar.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, ruleCalendar.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, ruleCalendar.get(Calendar.SECOND));
        Date time = calendar.getTime();
        // The 3*60*60*1000 bound below treats this as the distance in milliseconds of end relative
        // to T.
        Long compareTimeMills = DateUtil.compareDate(endTime, time);
        //如果是恢复定时任务，在恢复之后T点才生成数据，故所有的数据都是在昨日产生，查询前一日一天的数据
        //如果是暂停定时任务，不等任务结束，立即执行，T点之前的数据都是在前一日产生，暂停点之后的数据是在当日产生，所以查询的是前一日的数据，当前T点数据都查询不到
        if (!jobParam.getPauseFlag()) {
            //当前时间在T点之后3小时内查询前一日全天数据
            if (compareTimeMills >= 0 && compareTimeMills < 3 * 60 * 60 * 1000) {
                //查询前一天的数据
                calendar.add(Calendar.DATE, -1);
                if (DateUtil.compareDate(calendar.getTime(), ruleStartTime) >= 0) {
                    return calendar.getTime();
                }
            }
            jobParam.setEndTime(time);
        } else {
            // Manual run with no Quartz context. When end is before today's T, start is
            // yesterday's T, provided that is not before the rule start. Otherwise start is
            // today's T and end is left unchanged.
            if (compareTimeMills < 0) {
                //查询前一天的数据
                calendar.add(Calendar.DATE, -1);
                if (DateUtil.compareDate(calendar.getTime(), ruleStartTime) >= 0) {
                    return calendar.getTime();
                }
            }
        }
        return time;
    }

    @Override
    public void doWork(JobParam params) {
        Map<String, Object> triggerRuleParam = params.getTriggerRuleMap();
        Map<String, Object> reqParams = params.getReqParams();
        reqParams.putAll(params.getTriggerRuleMap());
        Integer reason = Integer.parseInt((String) triggerRuleParam.get("reason"));
        List<Reason> reasonList = new ArrayList<>();
        //如果是全部情况，查询所有的停机状态
        if (DEFAULT_ALL.equals(reason)) {
            // Re-queries the logs in the window and counts them per reason. The Integer key only
            // matches statusDetail values stored as Integer, since equals never matches a String.
            List<RuleTriggerEntityLog> ruleTriggerLogs = ruleTriggerLogMapper.findRuleTriggerLogs(params.getStartTime(), params.getEndTime(), params.getDefinedRuleCode());
            for (Map.Entry<Integer, String> entry : REASON_MAP.entrySet()) {
                Integer key = entry.getKey();
                long count = ruleTriggerLogs.stream().filter(e -> key.equals(e.getTriggerMap().get("statusDetail"))).count();
                if (count > 0) {
                    reasonList.add(new Reason(entry.getValue(), count));
                }
            }
        } else {
            // A single reason uses the total count. A reason absent from REASON_MAP gives a null
            // name, which StringBuilder appends as "null".
            reasonList.add(new Reason(REASON_MAP.get(reason), params.getNum()));
        }
        StringBuilder sb = new StringBuilder();
        // Each entry is appended as name, count, then "张SIM卡,". After the trim this gives, for
        // example, "欠费停机3张SIM卡,强制停机1张SIM卡".
        reasonList.forEach(e -> sb.append(e.getReason()).append(e.getUsage()).append("张SIM卡,"));
        //去掉末尾的逗号
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        // Stores the StringBuilder object itself, not a String, as the template value.
        reqParams.put("reasons", sb);
        super.doWork(params);
    }
}
