/*
 * Holds the parameters of a stop or reopen request for one subscriber line: customer id,
 * subscriber id, phone number, order id and a list of service entries. It is a plain mutable bean
 * with no validation, so any field may be null until a setter fills it. The equals, hashCode and
 * toString methods read every field through its getter, so a subclass that overrides a getter
 * changes all three. Two requests are equal only when all five fields match, with null matching
 * only null.
 */
package pritania.ccmp.portal.common.client.ctboss.model.servicestopopen;

import java.math.BigDecimal;
import java.util.List;

/**
 * ctboss业务单停/复业 请求参数
 */
public class ServiceStopOpenRequest {
    //R服务申请人客户ID
    private String custId;
    //用户订户号
    private BigDecimal subsId;
    //用户号码
    private String msisdn;
    //CRM订单号
    private String cmpOrderId;
    //产品或服务标识数组
    private List<ServiceInfo> serviceList;

    /**
     * Leaves every field null, so callers fill the request through the setters.
     */
    public ServiceStopOpenRequest() {
    }

    public String getCustId() {
        return custId;
    }

    public BigDecimal getSubsId() {
        return subsId;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getCmpOrderId() {
        return cmpOrderId;
    }

    public List<ServiceInfo> getServiceList() {
        return serviceList;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setSubsId(BigDecimal subsId) {
        this.subsId = subsId;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setCmpOrderId(String cmpOrderId) {
        this.cmpOrderId = cmpOrderId;
    }

    /**
     * Stores the given list reference, so later changes to that list also change this object's
     * equality and hash code.
     */
    public void setServiceList(List<ServiceInfo> serviceList) {
        this.serviceList = serviceList;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this){
            return true;
        }

        if(!(o instanceof ServiceStopOpenRequest)){
            return false;
        }

        ServiceStopOpenRequest body = (ServiceStopOpenRequest)o;

        // The canEqual call is made on the other object, so a subclass that overrides canEqual to
        // reject this class makes equality false in both directions.
        if(!body.canEqual(this)){
            return false;
        }

        Object this$custId = this.getCustId();
        Object other$custId = body.getCustId();
        if(this$custId == null ? other$custId != null : !this$custId.equals(other$custId)) {
            return false;
        }
        Object this$subsId = this.getSubsId();
        Object other$subsId = body.getSubsId();
        // BigDecimal.equals also compares scale, so a subsId of 1 and one of 1.0 make two requests
        // unequal.
        if(this$subsId == null ? other$subsId != null : !this$subsId.equals(other$subsId)){
            return false;
        }
        Object this$msisdn = this.getMsisdn();
        Object other$msisdn = body.getMsisdn();
        if(this$msisdn == null ? other$msisdn != null : !this$msisdn.equals(other$msisdn)){
            return false;
        }
        Object this$cmpOrderId = this.getCmpOrderId();
        Object other$cmpOrderId = body.getCmpOrderId();
        if(this$cmpOrderId == null ? other$cmpOrderId != null : !this$cmpOrderId.equals(other$cmpOrderId)){
            return false;
        }
        Object this$serviceList = this.getServiceList();
        Object other$serviceList = body.getServiceList();
        // List.equals compares elements pairwise in order, so the same services listed in a
        // different order count as different.
        if(this$serviceList == null ? other$serviceList != null : !this$serviceList.equals(other$serviceList)){
            return false;
        }

        return true;
    }

    protected boolean canEqual(Object other){
        return other instanceof ServiceStopOpenRequest;
    }

    @Override
    public int hashCode(){
        // Each field multiplies the running result by 59 and adds its own hash, or 43 when null.
        // With all five fields null this gives 102, 6061, 357642, 21100921 and finally 1244954382.
        // Larger values wrap around silently in int arithmetic.
        final int PRIME = 59;
        int result = 1;
        Object custId = this.getCustId();
        result = result * PRIME + (custId == null ? 43 : custId.hashCode());
        final Object subsId = this.getSubsId();
        result = result * PRIME + (subsId == null ? 43 : subsId.hashCode());
        final Object msisdn = this.getMsisdn();
        result = result * PRIME + (msisdn == null ? 43 : msisdn.hashCode());
        final Object cmpOrderId = this.getCmpOrderId();
        result = result * PRIME + (cmpOrderId == null ? 43 : cmpOrderId.hashCode());
        final Object serviceList = this.getServiceList();
        result = result *PRIME + (serviceList == null ? 43 : serviceList.hashCode());

        return result;
    }

    @Override
    public String toString() {
        // The service list is printed through its own toString, and a null field prints as the
        // text null.
        return "ServiceStopOpenRequest(custId=" + this.getCustId() + ", subsId=" + this.getSubsId() + ", msisdn=" +
                this.getMsisdn() + ", cmpOrderId=" + this.getCmpOrderId() + ", serviceList=" + this.getServiceList() + ")";
    }
}
