/*
 * Usage-limit states keyed by string codes. toString, getValue and getCode all return the code, so
 * a constant prints and serializes as its code; getDisplayName returns the constant name.
 */
package pritania.ccmp.portal.module.autorule.enums;

import pritania.ccmp.portal.common.utils.BaseEnum;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ServiceUsageState implements BaseEnum {

    /**
     * 无限额
     */
    NO_LIMIT("1"),
    /**
     * APN_AMBR 2Mbps
     */
    APN_AMBR_2Mbps("91"),
    /**
     * APN_AMBR 1Mbps
     */
    APN_AMBR_1Mbps("92"),
    /**
     * APN_AMBR 512Kbps
     */
    APN_AMBR_512Kbps("93"),
    /**
     * APN_AMBR 128Kbps
     */
    APN_AMBR_128Kbps("94");

    public String code;

    private ServiceUsageState(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return this.code;
    }

    @JsonValue
    public String getCode() {
        return code;
    }

    @JsonValue
    public void setCode(String code) {
        this.code = code;
    }


    @Override
    public Object getValue() {
        return this.code;
    }

    @Override
    public String getDisplayName() {
        return this.name();
    }


}
