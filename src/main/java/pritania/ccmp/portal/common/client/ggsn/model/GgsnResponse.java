/*
 * Carries the list of GPRS status entries from a query reply, typed by T. It is a mutable bean
 * with value equality based only on that list.
 */
package pritania.ccmp.portal.common.client.ggsn.model;

import java.util.List;

/**
 * ggsn查询GPRS状态接口返回参数
 */
public class GgsnResponse<T> {
    private List<T> cmSubsGprsStatusList;

    public GgsnResponse() {
    }

    /**
     * Returns a new instance whose list is null. It equals and hashes the same as any other
     * response with a null list, so that null list is the only sign of failure.
     */
    public static GgsnResponse error() {
        return new GgsnResponse();
    }

    public List<T> getCmSubsGprsStatusList() {
        return this.cmSubsGprsStatusList;
    }

    public void setCmSubsGprsStatusList(List<T> cmSubsGprsStatusList) {
        this.cmSubsGprsStatusList = cmSubsGprsStatusList;
    }

    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof GgsnResponse)) {
            return false;
        } else {
            // The type argument is not compared, so responses of different T are equal when their
            // lists are equal, for example when both are empty.
            GgsnResponse<?> other = (GgsnResponse)o;
            if(!other.canEqual(this)) {
                return false;
            } else {
                Object this$cmSubsGprsStatusList = this.getCmSubsGprsStatusList();
                Object other$cmSubsGprsStatusList = other.getCmSubsGprsStatusList();
                if(this$cmSubsGprsStatusList == null) {
                    if(other$cmSubsGprsStatusList != null) {
                        return false;
                    }
                } else if(!this$cmSubsGprsStatusList.equals(other$cmSubsGprsStatusList)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Gives a subclass a way to refuse equality with this class. The equals method checks it on
     * the other object.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GgsnResponse;
    }

    public int hashCode() {
        // The hash is 59 + 43 = 102 when the list is null, otherwise 59 plus the list's hash.
        int result = 1;
        Object $cmSubsGprsStatusList = this.getCmSubsGprsStatusList();
        result = result * 59 + ($cmSubsGprsStatusList == null?43:$cmSubsGprsStatusList.hashCode());
        return result;
    }

    public String toString() {
        return "GgsnResponse(cmSubsGprsStatusList=" + this.getCmSubsGprsStatusList() + ")";
    }
}
