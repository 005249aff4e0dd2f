/*
 * Shared constants for automatic monitoring rules. They cover action codes, entity and monitor
 * type codes, date and time formats, message-sending paths, status codes, Chinese text fragments
 * and map key names. As interface fields, all of them are implicitly public static final. Most
 * codes are Strings even where they look numeric, while the entity codes and the down-action codes
 * are Integers. Callers must therefore compare with the same type: "1".equals(ENTITY_TYPE_CUST) is
 * false.
 */
package pritania.ccmp.portal.module.autorule;

public interface AutoRuleConstants {
    /**
     * DEFAULT_ALL shares the value "0" with RULE_RUNING_STATUS and SEND_MESSAGE_SUCCESS, so the
     * value alone does not show which meaning applies.
     */
    String DEFAULT_ALL = "0";
    int ONE_HANDLE_SIZE = 1000;

    /**
     * 发送短信
     */
    String ACTION_SMS = "1";
    /**
     * 发送邮件
     */
    String ACTION_MAIL = "2";
    /**
     * 发送消息
     */
    String ACTION_APIMSG = "3";
    /**
     * 下发服务
     */
    String ACTION_SERVICE = "4";

    /**
     * 对象类型： 客户
     */
    Integer ENTITY_TYPE_CUST = 1;
    /**
     * 对象类型： 集团
     */
    Integer ENTITY_TYPE_GROUP = 2;
    /**
     * 对象类型： 物联卡
     */
    Integer ENTITY_TYPE_SUBS = 3;
    /**
     * 时间类的格式
     */
    String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * 日期类的格式
     */
    String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * 规则正在运行
     */
    String RULE_RUNING_STATUS = "0";

    /**
     * 短信接口
     */
    String SMS_URL = "/sms/send";
    /**
     * 邮件接口
     */
    String MAIL_URL = "/mail/send";
    /**
     * 消息推送接口
     */
    String API_URL = "/apimsg/send";

    /**
     * 认证码
     */
    String ACCESS_CODE_RULE = "CCMP-SCHEDULER-RULE";

    /**
     * 成功
     */
    String SEND_MESSAGE_SUCCESS = "0";
    /**
     * 失败
     */
    String SEND_MESSAGE_FAIL = "1";

    /**
     * 小于等于
     */
    String LESS_THEN = "≤";

    /**
     * 大于等于
     */
    String MORE_THEN = "≥";

    /**
     * From here on, several values are Chinese words rather than codes, such as "由", meaning
     * "from", so their exact characters matter.
     */
    String FROM_VALUE = "由";

    /**
     * 比较符号：低于
     */
    String COMPARE_SYMBOL_LESS_THEN = "低于";
    /**
     * 比较符号：达到
     */
    String COMPARE_SYMBOL_MORE_THEN = "达到";

    String USE_AMOUNT = "使用量";
    String REMAIN_AMOUNT = "剩余量";

    /**
     * This is a Long object, so comparing it with another Long needs equals, because == compares
     * references for values this large.
     */
    Long PRITANIA_ALL_FLOW_POOL_USAGE_B = 2305843008139952128L;

    String FLOW_POOL_SHARE_TYPE = "1";
    String FLOW_POOL_TYPE = "2";

    /**
     * These are Integers, unlike the String ACTION_* codes, so equals between the two kinds is
     * always false.
     */
    Integer CARD_DOWN_ACTION = 1;

    Integer SERVICE_DOWN_ACTION = 2;


    /**
     * 规则类型
     */
    interface MonitorType{
        /**
         * No monitor type "2" is defined; the codes are "1" and "3" to "7".
         */
        String MONITOR_TYPE_CARD = "1";
        String MONITOR_TYPE_GROUP = "3";
        String MONITOR_TYPE_SERVICE = "4";
        String MONITOR_TYPE_ORAG = "5";
        String MONITOR_TYPE_MSISDN_SEGMENT = "6";
        String MONITOR_TYPE_FILE_UPLOAD = "7";
    }

    /**
     * 定义变量名称
     */
    interface MapVariableName {
        /**
         * 通用告警ID
         */
        String GENERAL_RULE_CODE = "generalRuleCode";
        /**
         * The plural keys generalRuleCodes, msisdns and custIds sit beside their single-value keys
         * and hold lists.
         */
        String GENERAL_RULE_CODE_LIST = "generalRuleCodes";

        /**
         * 自定义告警名称
         */
        String DEFINED_RULE_NAME = "definedRuleName";
        String DEFINED_RULE_CODE = "definedRuleCode";
        /**
         * 发送时间区间变量
         */
        String SEND_START_TIME = "startTime";
        String SEND_END_TIME = "endTime";

        /**
         * Each value here is the literal map key, so changing a string breaks any code that still
         * reads the old key.
         */
        String DATE = "date";
        /**
         * APN设置，开启与关闭，错误码
         */
        String APN_TYPE = "apnType";
        String APN_NAME = "apnName";
        String NUM = "num";

        /**
         * 卡状态
         */
        String CARD_STATUS_OLD = "oldStatus";
        String CARD_STATUS_NEW = "newStatus";
        String CARD_STATUS_FROM = "from";

        /**
         * 卡状态-变更原因
         */
        String REASON = "reason";

        /**
         * 卡状态-变更原因详情
         */
        String STATUS_DETAIL = "statusDetail";

        /**
         * 提醒方式
         */
        String REMIND = "reminderType";

        /**
         * 操作动作
         */
        String PERFORM = "perform";

        /**
         * 单个msisdn
         */
        String MSISDN = "msisdn";

        /**
         * 多个msisdn
         */
        String MSISDN_LIST = "msisdns";

        /**
         * 多个custId
         */
        String CUSTID_LIST = "custIds";

        /**
         * trigger启动时间
         */
        String TRIGGER_TIME = "triggerTime";
    }
}
