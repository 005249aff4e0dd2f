/*
 * Holds the shared codes for the automatic rule module: action types, send endpoints, result
 * codes, comparison and unit labels, map keys, rule codes, monitor types and card statuses.
 * Interface fields are implicitly public static final. The nested Unit and CardRange classes
 * instead expose non-final static fields and two lookup maps, which their static blocks fill when
 * each class first initialises.
 */
package pritania.ccmp.portal.module.autorule.model;

import java.util.HashMap;
import java.util.Map;

public interface AutoRuleConstants {
    /**
     * The four action codes are the strings "1" to "4", so they only match text values, not
     * integers.
     */
    String ACTION_SMS = "1";
    String ACTION_MAIL = "2";
    String ACTION_APIMSG = "3";
    String ACTION_CHANGECARDSERVICE = "4";

    String SMS_URL = "/sms/send";
    String MAIL_URL = "/mail/send";
    String API_URL = "/apimsg/send";
    String ACCESS_CODE_RULE = "CCMP-SCHEDULER-RULE";

    /**
     * These hold the same values as SEND_SUCCESS and SEND_ERR below, so either pair matches the
     * same strings.
     */
    String SEND_MESSAGE_SUCCESS = "0";
    String SEND_MESSAGE_FAIL = "1";

    /**
     * Each symbol pairs with a word form by name: LESS_THEN with COMPARE_SYMBOL_LESS_THEN
     * ("below") and MORE_THEN with COMPARE_SYMBOL_MORE_THEN ("reaches").
     */
    String LESS_THEN = "≤";
    String MORE_THEN = "≥";
    String COMPARE_SYMBOL_LESS_THEN = "低于";
    String COMPARE_SYMBOL_MORE_THEN = "达到";
    /**
     * Both are date-time patterns in SimpleDateFormat style: DATE_FORMAT gives 14 digits with no
     * separators, and TIME_FORMAT gives the same fields with dashes, a space and colons.
     */
    String DATE_FORMAT = "yyyyMMddHHmmss";
    String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    Integer ENTITY_TYPE_CUST = 1;
    Integer ENTITY_TYPE_GROUP = 2;
    Integer ENTITY_TYPE_SUBS = 3;
    String SEND_SUCCESS = "0";
    String SEND_ERR = "1";

    String FLOW_POOL_SHARE_TYPE = "1";
    String FLOW_POOL_TYPE = "2";
    String MSG_TYPE_SMS = "1";

    String USE_AMOUNT = "使用量";
    String REMAIN_AMOUNT = "剩余量";
    String SORT_CARD_STATUS_DATA = "STATUS_CHG_TIME";
    String SORT_SMS_ERROR_DATA = "FAULT_TIME";
    String SORT_MONITOR_RULE_DATA = "OCCURRENCE_TIME";
    Integer ONE_HANDLE_SIZE = 1000;
    Long PRITANIA_ALL_FLOW_POOL_USAGE_B = 2305843008139952128L;

    String FROM_VALUE = "由";

    /**
     * Several key values differ from their constant names, for example GENERAL_RULE_CODE_LIST is
     * "generalRuleCodes", REMIND is "reminderType" and USAGE_TYPE is "amountName", so map lookups
     * must use the value.
     */
    interface MapVariableName {
        String GENERAL_RULE_CODE = "generalRuleCode";
        String GENERAL_RULE_CODE_LIST = "generalRuleCodes";
        String DEFINED_RULE_NAME = "definedRuleName";
        String DEFINED_RULE_CODE = "definedRuleCode";
        String SEND_START_TIME = "startTime";
        String SEND_END_TIME = "endTime";
        String MSG_TYPE = "msgType";
        String CARD_NUM = "num";
        String CARD_STATUS_OLD = "oldStatus";
        String CARD_STATUS_NEW = "newStatus";
        String CARD_STATUS_FROM = "from";
        String REMIND = "reminderType";
        String UNIT = "unit";
        String USAGE = "usage";
        String ACTION_TYPE = "actionType";
        String SEND_TO = "sendTo";

        String PERFORM = "perform";
        String RETRY_TIMES = "retryTimes";
        String SUBJECT = "subject";
        String TEMPLATE_CODE = "templateCode";

        String TRIGGER_RULE_PARAM = "triggerRuleParam";
        String GROUP_ID = "groupId";
        String GROUP_NAME = "groupName";
        String COMPARE_SYMBOL = "compareSymbol";
        String CUST_IDS = "custIds";
        String DEFINED_RULE_IDS = "definedRuleIds";
        String CUST_ID = "custId";
        String CARD_STATUS = "status";
        String MSISDN = "msisdn";
        String MSISDN_LIST = "msisdns";
        String SUBS_ID = "subsId";
        String TRIGGER_LOG_ID = "triggerLogId";
        String TRIGGER_TIME = "triggerTime";
        String FLOW_POOL_UNIT_TYPE = "flowPoolType";
        String OFFERING_NAME = "offeringName";
        String USAGE_TYPE = "amountName";
        String RANGE_ID = "rangeId";
        String LIST = "list";
    }

    interface GeneralRuleCode {
        String RULE_CARD_STATUS_CHANGE = "cardStatusChange";
        String RULE_SMS_USAGE = "smsUsageInMonth";
        String RULE_VOICE_USAGE = "c";
        String RULE_FLOW_USAGE = "flowUsageInMonth";
        String RULE_FLOW_POOL_USAGE = "flowPoolUsageInMonth";
        String RULE_SMS_ERROR = "compSmsSendError";
    }

    /**
     * The monitor type codes skip "2", and the filter types below reuse "1" and "2" as a separate
     * set.
     */
    interface MonitorType {
        String MONITOR_TYPE_ALL = "0";
        String MONITOR_TYPE_CARD = "1";
        String MONITOR_TYPE_GROUP = "3";
        String MONITOR_TYPE_SERVICE = "4";
        String MONITOR_TYPE_ORAG = "5";
        String MONITOR_TYPE_MSISDN_SEGMENT = "6";
        String MONITOR_TYPE_FILE_UPLOAD = "7";

        //前端查询方式
        String MONITOR_FILTER_TYPE_CHOOSEN = "1";
        String MONITOR_FILTER_TYPE_UPLOAD = "2";
    }

    /**
     * These codes equal values in Unit.UNIT_MAP: BYTE matches "B", KB, MB and GB match their
     * labels, and SECOND and MINUTE match the second and minute labels.
     */
    interface MontiorId {
        String BYTE = "1106";
        String KB = "1107";
        String MB = "1108";
        String GB = "1109";

        String SECOND = "1003";
        String MINUTE = "1004";
    }

    interface RemindType {
        String REMIND_CARD_STATUS_CHANGE_NAME = "卡状态变更";
        String REMIND_FLOW_POOL_SHARE_OFFER_NAME = "流量池用量（共享流量池）";
        String REMIND_FLOW_POOL_OFFER_NAME = "流量池用量（流量池）";
        String REMIND_SMS_OFFER_NAME = "短信套餐用量";
        String REMIND_VOICE_OFFER_NAME = "语音套餐用量";
        String REMIND_FLOW_OFFER_NAME = "流量套餐用量";
        String REMIND_SMS_SEND_ERROR = "企业短信发送异常";
    }

    /**
     * UNIT_MAP turns a unit label into its code, so "MB" gives "1108". The count label gives
     * "1101", which has no MontiorId constant, and an unknown label gives null from HashMap.get.
     * None of these fields is final, so any class can reassign or change them.
     */
    class Unit {
        public static Map<String, String> UNIT_MAP = new HashMap<>();
        public static String PER_CENT_UNIT = "%";
        public static String GB_UNIT = "GB";
        public static String UNIT_USAGE = "U";
        public static String UNIT_PERMILLAGE = "P";

        static {
            UNIT_MAP.put("条", "1101");
            UNIT_MAP.put("秒", "1003");
            UNIT_MAP.put("分钟", "1004");
            UNIT_MAP.put("KB", "1107");
            UNIT_MAP.put("MB", "1108");
            UNIT_MAP.put("GB", "1109");
            UNIT_MAP.put("B", "1106");
        }
    }

    /**
     * cardInfo maps each CARD_* code to its display label, with "0" meaning any status. Codes "3"
     * and "5" have no entry, so get returns null for them.
     */
    class CardRange {
        public static String CARD_RANGE_ALL = "0";
        public static String CARD_WAIT_ACTIVE = "1";
        public static String CARD_ACTIVED = "2";
        public static String CARD_STOP = "4";
        public static String CARD_ENABLE_TEST = "6";
        public static String CARD_STOCK = "7";
        public static String CARD_PRE_UNUSE = "8";
        public static String CARD_UNUSED = "9";

        public static Map<String, String> cardInfo = new HashMap<>();

        static {
            cardInfo.put("0", "任意");
            cardInfo.put("1", "待激活");
            cardInfo.put("2", "已激活");
            cardInfo.put("4", "已停机");
            cardInfo.put("6", "可测试");
            cardInfo.put("7", "库存");
            cardInfo.put("8", "预销户");
            cardInfo.put("9", "已销户");
        }
    }
}
