/*
 * Lists the service kinds that can be stopped or opened, each pairing a code with a Chinese label;
 * through BaseEnum, the code is the stored value and the label the display name.
 */
package pritania.ccmp.portal.common.client.ctboss.model.servicestopopen;

import pritania.ccmp.portal.common.utils.BaseEnum;

/**
 * 产品信息：停开的服务类型
 */
public enum ServiceType implements BaseEnum {

    DATA("1", "数据"), SMS("2", "短信"), VOICE("3", "语音"), INTERNATIONAL("4", "国际漫游");

    public String code;
    public String name;

    private ServiceType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String getValue() {
        return code;
    }

    @Override
    public String getDisplayName() {
        return name;
    }
}
