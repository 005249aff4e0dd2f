/*
 * Builds rule-trigger entities for the "compSmsSendError" rule from a page of fault records joined
 * to subscriber data. findData loads a page of faults, looks up subscribers whose msisdn matches a
 * fault's terminal id, and merges each matched pair into one view object. findRule takes those
 * joined records and narrows the rule query to their customer ids. ruleTriggerFilter keeps the
 * records that belong to a rule's customer and fall inside its time window, and converts each one
 * into a subscriber-level trigger entity.
 */
package pritania.ccmp.portal.module.autorule.task;

import pritania.ccmp.portal.common.page.SearchBean;
import pritania.ccmp.portal.module.autorule.AutoRuleConstants;
import pritania.ccmp.portal.module.autorule.mapper.common.TmFaultInfoMapper;
import pritania.ccmp.portal.module.autorule.mapper.crm.RuleFilterMapper;
import pritania.ccmp.portal.module.autorule.model.dto.Rule;
import pritania.ccmp.portal.module.autorule.model.dto.SubsInfo;
import pritania.ccmp.portal.module.autorule.model.dto.TmFaultInfo;
import pritania.ccmp.portal.module.autorule.model.vo.RuleTriggerEntityVo;
import pritania.ccmp.portal.module.autorule.model.vo.TmFaultInfoVo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SmsSendErrorExecutable extends RuleExecutable<TmFaultInfoVo> {

    private static final Logger log = LoggerFactory.getLogger(SmsSendErrorExecutable.class);

    /**
     * The only rule code this executable serves, returned unchanged by getTaskName.
     */
    private static final List<String> DEFAULT_RULE_CODES = Collections.singletonList("compSmsSendError");

    @Autowired
    private TmFaultInfoMapper tmFaultInfoMapper;

    @Autowired
    private RuleFilterMapper subscriberMapper;

    @Override
    protected List<String> getTaskName() {
        return DEFAULT_RULE_CODES;
    }

    @Override
    protected Long getCount(Map<String, Object> param) {
        return tmFaultInfoMapper.countByCondition(param);
    }

    @Override
    protected List<TmFaultInfoVo> findData(SearchBean<Map<String, Object>> searchBean) {
        List<TmFaultInfo> list = tmFaultInfoMapper.pageByCondition(searchBean);
        Set<String> msisdns = list.stream().map(TmFaultInfo::getTermId).collect(Collectors.toSet());
        Map<String, Object> param = searchBean.getEntity();
        // The term-id set is written into the caller's own entity map, so the subscriber lookup
        // gets the page conditions and the msisdns in a single parameter map.
        param.put("msisdns", msisdns);
        List<SubsInfo> custList = subscriberMapper.getCustId(param);
        // Produces one view object per subscriber row, built from the first fault whose term id
        // equals that subscriber's msisdn. Fault properties are copied first and subscriber
        // properties second, so any property with the same name ends up with the subscriber's
        // value. A subscriber row with no matching fault maps to null and is filtered out.
        return custList.stream()
                .map(e -> {
                    Optional<TmFaultInfo> optional = list.stream().filter(info -> e.getMsisdn().equals(info.getTermId())).findFirst();
                    if (optional.isPresent()) {
                        TmFaultInfoVo vo = new TmFaultInfoVo();
                        BeanUtils.copyProperties(optional.get(), vo);
                        BeanUtils.copyProperties(e, vo);
                        return vo;
                    }
                    return null;
                })
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    @Override
    protected List<RuleTriggerEntityVo> ruleTriggerFilter(List<TmFaultInfoVo> list, Rule rule) {
        // Keeps a record only when its customer id matches the rule and its fault time is at or
        // after the rule start. With a start of 10:00, a fault at 09:59 is dropped and a fault at
        // 10:00 is kept.
        return list.stream()
                .filter(e -> rule.getCustId().equals(e.getCustId()) && rule.getStartTime().getTime() <= e.getFaultTime().getTime())
                .map(vo -> transformRuleLog(vo, rule))
                .collect(Collectors.toList());
    }

    @Override
    protected List<Rule> findRule(Map<String, Object> param, List<TmFaultInfoVo> list) {
        List<String> custIds = list.stream()
                .map(TmFaultInfoVo::getCustId).distinct().collect(Collectors.toList());
        // Puts the distinct customer ids of the joined records under "custIds" before delegating
        // to the inherited rule lookup.
        param.put("custIds", custIds);
        return super.findRule(param, list);
    }

    private RuleTriggerEntityVo transformRuleLog(TmFaultInfoVo record, Rule rule) {
        // Rule properties are copied first, so the record-specific setters below overwrite any
        // property of the same name. Both the entity id and the msisdn come from the record's
        // msisdn.
        RuleTriggerEntityVo entityVo = new RuleTriggerEntityVo();
        BeanUtils.copyProperties(rule, entityVo);
        entityVo.setTriggerRuleTime(record.getFaultTime());
        entityVo.setEntityType(AutoRuleConstants.ENTITY_TYPE_SUBS);
        entityVo.setEntityId(record.getMsisdn());
        entityVo.setMsisdn(record.getMsisdn());
        entityVo.setSubsId(record.getSubsId());
        entityVo.getTriggerMap().put("accessNum", record.getAccessNum());
        return entityVo;
    }



}
