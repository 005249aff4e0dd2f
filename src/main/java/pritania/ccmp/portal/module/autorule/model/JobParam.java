/*
 * Carries one rule job's settings: schedule times, send target and content, retries, pause and
 * result flags, the rule and its parameter maps. Lombok @Data generates the other accessors.
 */
package pritania.ccmp.portal.module.autorule.model;

import pritania.ccmp.portal.module.autorule.model.dto.Rule;
import lombok.Data;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@Data
public class JobParam {

	private String definedRuleCode;
	private String definedRuleName;
	private String generalRuleCode; 
	private Date startTime;
    private Date endTime;
    private Date sendTime;
    private String actionType;
    private String sendTo;
    private Integer retryTimes;
    private String subject;
    private String contentTemp;
    private String groupId;
    private long num;
    private boolean pauseFlag = false;
    private boolean isSuccess = false;

    private Rule rule;
    private Map<String, Object> triggerRuleMap;
    private Map<String, Object> reqParams;

    public boolean getPauseFlag() {
        return this.pauseFlag;
    }

    /**
     * Creates the map on the first call, so it never returns null and entries put through it land
     * in the stored map.
     */
    public Map<String, Object> getReqParams() {
        if(reqParams == null) {
            reqParams = new HashMap<>();
        }
        return reqParams;
    }

}
