/*
 * Stop/open operation kinds; getOperType maps a code back to its constant or null, and @JsonValue
 * makes Jackson write each constant as its code.
 */
package pritania.ccmp.portal.common.client.ctboss.model.servicestopopen;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * 操作类型
 */
public enum OperType {
	STOP("stop"),OPEN("open");
	public String code;
	
    private  OperType(String code){
        this.code=code;
    }
    @Override
    public String toString() {
    	return code;
    }
    
    public final static OperType getOperType(String code){
        for(OperType operType:values()){
            if(operType.code.equals(code)){
                return operType;
            }
        }
        return null;
    }

    @JsonValue
    public String getCode() {
        return this.code;
    }
}
