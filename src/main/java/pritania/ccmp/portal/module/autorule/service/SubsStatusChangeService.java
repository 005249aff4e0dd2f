/*
 * Sends card stop/start requests for a subscriber through the CT BOSS proxy. It also looks up
 * subscriber records for a set of numbers.
 */
package pritania.ccmp.portal.module.autorule.service;

import pritania.ccmp.portal.common.client.ctboss.CtBossProxyService;
import pritania.ccmp.portal.common.client.ctboss.model.CTBossResponse;
import pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange.CardStatusChange;
import pritania.ccmp.portal.module.autorule.mapper.crm.SubsStatusMapper;
import pritania.ccmp.portal.module.autorule.model.dto.SubsInfo;

import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SubsStatusChangeService {

    @Autowired
    private SubsStatusMapper subsStatusMapper;

    @Autowired
    private CtBossProxyService ctBossProxyService;

    /**
     * 卡停开机
     */
    public CTBossResponse cardStatusChange(SubsInfo cmSubs) {
        CardStatusChange cardStatusChange = new CardStatusChange();
        cardStatusChange.setBeId(cmSubs.getBeId());
        cardStatusChange.setSubsId(cmSubs.getSubsId());
        cardStatusChange.setCustId(cmSubs.getCustId());
        // Both operType and reason must be non-null. The request takes the enum's getValue() and
        // the reason's code field.
        cardStatusChange.setOperType(cmSubs.getOperType().getValue());
        cardStatusChange.setReason(cmSubs.getReason().code);
        return ctBossProxyService.cardStatusChange(cardStatusChange);
    }

    /**
     * Because the input is a Set, a repeated number is queried only once. Results also come back
     * as a Set.
     */
    public Set<SubsInfo> findSubs(Set<String> msisdns) {
        return subsStatusMapper.findSubs(msisdns);
    }
}
