/*
 * Reads subscriber service status records for the stop/reopen rule. It turns a single record into
 * a service stop/reopen request for the CT BOSS proxy and returns the proxy's reply.
 */
package pritania.ccmp.portal.module.autorule.service;

import pritania.ccmp.portal.common.client.ctboss.CtBossProxyService;
import pritania.ccmp.portal.common.client.ctboss.model.CTBossResponse;
import pritania.ccmp.portal.common.client.ctboss.model.servicestopopen.ServiceStopOpenParam;
import pritania.ccmp.portal.module.autorule.mapper.crm.SubsServiceMapper;
import pritania.ccmp.portal.module.autorule.model.SubsServiceCondition;
import pritania.ccmp.portal.module.autorule.model.SubsServiceInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SubsServiceStopOpenService {

    @Autowired
    private SubsServiceMapper subsServiceMapper;

    @Autowired
    private CtBossProxyService ctBossProxyService;
    /**
     * 业务停机复通规则查询业务状态信息
     */
    public List<SubsServiceInfo> list(SubsServiceCondition serviceCondition) {
        return subsServiceMapper.list(serviceCondition);
    }

    /**
     * 业务停机复通
     */
    public CTBossResponse subsServiceStopOpen(SubsServiceInfo serviceInfo) {
        // Fields are copied one-to-one from the record, except the request's APN name, which is
        // filled from the record's APN id. operType is passed through unchanged.
        ServiceStopOpenParam serviceStopOpenParam = new ServiceStopOpenParam();
        serviceStopOpenParam.setBeId(serviceInfo.getBeId());
        serviceStopOpenParam.setApnName(serviceInfo.getApnId());
        serviceStopOpenParam.setCustId(serviceInfo.getCustId());
        serviceStopOpenParam.setSubsId(serviceInfo.getSubsId());
        serviceStopOpenParam.setMsisdn(serviceInfo.getMsisdn());
        serviceStopOpenParam.setServiceType(serviceInfo.getServiceType());
        serviceStopOpenParam.setOperType(serviceInfo.getOperType());
        // The response is returned as received, with no result check here, so callers must inspect
        // it themselves.
        return ctBossProxyService.serviceStopOpen(serviceStopOpenParam);
    }
}
