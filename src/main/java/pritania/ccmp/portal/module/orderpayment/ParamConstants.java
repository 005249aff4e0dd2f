/*
 * Gathers constants that carry no logic: mostly camelCase key strings, plus short status and
 * operation codes, message texts, PascalCase table names, separators, a number format and a few
 * numeric limits. As interface fields they are implicitly public static final, and each is a
 * compile-time constant that is inlined into the classes using it, so a changed value takes effect
 * there only after those classes are recompiled. Several constants share one value, and others
 * differ only in case, which equals treats as different strings. INVALID_TIME_HOUR, _MINUTE and
 * _SECOND are start offsets into a six-character time: for "235959", substring(0,2), (2,4) and
 * (4,6) give "23", "59" and "59".
 */
package pritania.ccmp.portal.module.orderpayment;

/** 
 * 请求参数有关的常量定义 
 *  
 * @ClassName: ParamConstants 
 * @Description: 请求参数有关的常量定义
 */ 
public interface ParamConstants { 
	
	/**
	 * A class that implements this interface can use these names unqualified, writing ECID rather
	 * than ParamConstants.ECID.
	 */
	public static final String ECID = "ecId";
	
	//计费规则Id
	public static final String RULEID = "ruleId";
	//计费规则名称
	public static final String RULENAME = "ruleName";
	//角色ID
	public static final String ROLEID = "roleId";
	//角色类型ID
	public static final String ROLETYPEID = "roleTypeId";
	//真实角色类型ID
	public static final String REALROLETYPEID = "realRoleTypeId";
	//角色名称
	public static final String ROLENAME = "roleName";
	//角色级别
	public static final String ROLELEVEL = "roleLevel";
	
	//平台ID
	public static final String PLATID = "platId";
	//计费实例Id
	public static final String BE_ID = "beId";
	//号码
	public static final String MSISDN = "msisdn";
	 //状态
	public static final String STATUS = "status";
	//一页显示多少记录
	public static final String PAGESIZE = "pageSize";
	//翻页信息
	public static final String PAGENO = "pageNo";	
	//API审核状态
	public static final String APISTATUS = "apiStatus";
	//API名称
	public static final String APINAME = "apiName";
	//API归属类型
	public static final String APIBELONGTYPE = "apiBelongType";
	//API编码
	public static final String APICODE = "apiCode";
	//API所属企业Id
	public static final String APIEBID = "apiEbId";
	//API Id
	public static final String APIID = "apiId";
	//管理员ID
	public static final String OPERID = "operId";	
	/**
	 * Holds just "oper"; OPERID holds "operId", so the two constants name different entries.
	 */
	public static final String OPER = "oper";	
	//审核时间
	public static final String APPROVDATE = "approvDate";
	//企业使用状态
	public static final String ENABLESTATUS = "enableStatus";
	//流量控制状态
	public static final String FLOWFLAG = "flowFlag";
	//流量控制时间
	public static final String FLOWSECOND = "flowSecond";
	//类型
	public static final String TYPE = "type";
	//值
	public static final String VALUE = "value";
	//API归属供货商
	public static final String OPERBELONG = "operBelong";
	//API类型
	public static final String APITYPE = "apiType";
	//创建结束时间
	public static final String ENDCREATEDATE = "endCreateDate";
	//创建开始时间
	public static final String STARTCREATEDATE = "startCreateDate";
	//编码
	public static final String CODE = "code";
	//ticket
	public static final String TICKET = "ticket";
	//省份ID
	public static final String PROVINCEID = "provinceId";
	//省内用户LogicRegionId
	public static final String LOGICREGIONID = "logicRegionId";
	//企业编码
	public static final String ECCUSTID = "ecCustId";
	/**
	 * "transNo" is separate from TRANSID ("transId") and TRANSIDO ("transIDO"); all three differ
	 * under case-sensitive comparison.
	 */
	public static final String TRANSNO = "transNo";
	//用户群组Id
	public static final String GROUPID = "groupId";
	//IP地址
	public static final String IP = "ip";
	//标记
	public static final String FLAG = "flag";
	//用户订购ID
	public static final String SUBSIDS = "subsIds";
	//操作类型
	public static final String DOTYPE = "doType";
	//查询类型
	public static final String QUERYTYPE = "queryType";
	//备注
	public static final String NOTE = "note";
	//用户群组
	public static final String GROUP = "group";
	/** 卡状态*/
	public static final String CARD_STATUS="cardStatus";
	/** 网络类型*/
	public static final String NET_TYPE="netType";
	/** 手机号码*/
	public static final String PHONE="phone";
	/** 电子邮箱*/
	public static final String EMAIL="email";
	/** 性别*/
	public static final String GENDER="gender";
	/** 固定电话*/
	public static final String OFFICETEL="officeTel";
	/** 传真*/
	public static final String FAX="fax";
	/** 地址*/
	public static final String ADDRESS="address";
	/** ICCID*/
	public static final String ICCID="iccId";
	/** 起始时间*/
	public static final String BEGINDATE="beginDate";
	/** 终止时间*/
	public static final String ENDDATE="endDate";
	/** 角色类型ID*/
	public static final String ROLETYPE="roleType";
	/** 操作员省份ID*/
	public static final String OPERPROVINCEID="operProvinceId";
	/** IMSI*/
	public static final String IMSI="imsi";
	//客户名称
	public static final String CUSTNAME="custName";
	//客户ID
	public static final String CUSTID="custId";
	//客户类型
	public static final String CUSTTYPE="custType";
	//操作
	public static final String OPERATE="operate";
	//订购ID
	public static final String SUBSID="subsId";
	//产品BIP编码
	public static final String BIPCODE="bipCode";
	//条件
	public static final String CONDITION="condition";
	//备注
	public static final String REMARK="remark";
	//是否能提交产商
	public static final String ISPBOSS="isPboss";
    //创建者
	public static final String CREATOR="creator";
	//创建操作员
	public static final String CREATOPER="createOper";
	
	/**
	 * STARTINDEX and ENDINDEX are index keys kept apart from PAGENO and PAGESIZE; nothing here
	 * converts one pair into the other.
	 */
	public static final String STARTINDEX="startIndex";
	public static final String ENDINDEX="endIndex";

    /** 接口名称 */
	public static final String SERVICE_NAME = "serviceName";
    /** 语言类型 */
    public static final String LANG = "lang";
    //分页查询总记录条数
    public static final String TOTALCOUNT = "totalCount";
    
    //任务Id
    public static final String TASKID = "taskId";
    //下载时间
    public static final String DOWNDATE = "downDate";
    
    //群组任务名称
  	public static final String TASKNAME = "taskName";
  	//报表名称
  	public static final String REPORTNAME = "reportName";
  	//平台类型
  	public static final String PLATTYPE = "platType";
  	//文件名称
  	public static final String FILENAME = "fileName";
  	//文件路径
  	public static final String FILEPATH = "filePath";
  	
  	public static final String ACTIONID = "actionId";
  	//查询开始时间
  	public static final String QUERYSTARTTIME = "queryStartTime";
  	//查询结束时间
  	public static final String QUERYENDTIME = "queryEndTime";
    
  	public static final String TMID = "tmId";
    
    /**
     * COMMANDID is "commandId", while COMMANDID1 and COMMAND_ID are both "commandID"; a
     * case-sensitive map treats these as two keys, so the constant must match the spelling the
     * other side uses.
     */
    public static final String COMMANDID = "commandId";
    
    public static final String IMEI = "imei";
    
    public static final String RESULTCODE = "resultCode";
    
    public static final String REASON = "reason";
    
    public static final String SYNCCOUNT = "syncCount";
    
    public static final String NETNAME = "netName";
    
    public static final String INTERFACENAME = "interfaceName";
    
    /**
     * The value "sId" has an upper-case I, so "sid" or "sID" does not equal it.
     */
    public static final String SID = "sId";
    
    public static final String TRANSID = "transId";
    
    public static final String TABLENAME = "tableName";
    
    public static final String ENDTIME = "endTime";
    
    public static final String STARTTIME = "startTime";
    
  	public static final String SENDTIME = "sendTime";
    
    public static final String QUERYTIME = "queryTime";
    
    public static final String RSPCODE = "rspCode";
    
    public static final String OPRSEQ = "oprSeq";
    
    /**
     * Ends in upper-case "IDO", so it never equals TRANSID's "transId".
     */
    public static final String TRANSIDO = "transIDO";
    //应用ID
 	public static final String APPID = "appId";		
    /** 指示具体指令-对BIP指标的定义 */
	public static final String PLATACTION = "platAction";
	/** 错误码 */
	public static final String RESULT = "result";
	/** 应用名称 */
	public static final String APPNAME = "appName";
	/** 查询的开始时间 */	
	public static final String QUERYBEGINTIME = "queryBeginTime";
	/** 导入表头 */	
	public static final String SHEETHEADER = "sheetHeader";
	/** 导入mapper配置id */	
	public static final String RECDEFID = "recdefId";
	/** 查询开始日期 */	
	public static final String STARTDATE = "startDate";
	/** 排序类型 */	
	public static final String ORDERTYPE = "orderType";
	/** 排序字段 */	
	public static final String ORDERFIELD = "orderField";
    /**
     * ELEUSER, CSUSER, ELEGROUP and CSGROUP form two user/group pairs with four distinct values.
     */
    public static final String ELEUSER ="eleUser";
    public static final String CSUSER = "csUser";
    public static final String ELEGROUP = "eleGroup";
    public static final String CSGROUP  = "csGroup";
    public static final String GODETAIL = "goDetail"; 
	public static final String GROUPNAME = "groupName";
	public static final String TELNUM = "telNum";
	public static final String BEGINTIME = "beginTime";
	public static final String MSGID = "msgId";
	public static final String EPIDS = "epIds";
	/**
	 * EBID is "ebId", whereas EBIDU further down is "ebID"; they name different entries because
	 * only the case differs.
	 */
	public static final String EBID = "ebId";
	public static final String EPIDLIST = "epIdList";
	public static final String DICTID="dictId";
	
	//号码
	public static final String MSISDNS = "msisdns";
	//结果展示方式
    public static final String UNIT = "unit";
    //apnId
    public static final String APNID = "apnId";
    //apnName
    public static final String APN_NAME = "apnName";
    public static final String TARGETSYSTEM = "targetSystem";
    //关联标识符
    public static final String ASSOCIATIONID = "associationId";
    public static final String SYNCDATA = "syncData";
    //数据类型
    public static final String DATATYPE = "dataType";
    //操作类型
    public static final String OPERTYPE = "operType";
    //模板编码
    public static final String TEMPLATENO = "templateNo";
    
    /**
     * This pair uses "Begin"/"End", as BEGINTIME and QUERYBEGINTIME do, while STARTTIME/ENDTIME
     * and STARTDATE/ENDDATE use "Start".
     */
    public static final String CHANGEBEGINTIME = "changeBeginTime";
    
    public static final String CHANGEENDTIME = "changeEndTime";
    
    /**
     * A one-character code, whereas MGT_OPERATION_STOP is the two-character "03"; string equality
     * makes "2" and "02" different, so each code must keep the width defined here.
     */
    public static final String MGT_OPERATION_MODIFY = "2";
    public static final String TAG_ID = "tagId";
    public static final String HEX_CODE = "hexCode";
    public static final String DE_CCODE = "decCode";
    public static final String CORE_DEFAULT = "coreDefault";
    public static final String SUPPORT_DEFAULT = "supportDefault";
    public static final String PRE_SET = "preSet";
    public static final String OWNER_TYPE = "ownerType";
    public static final String CREATE_DATE = "createDate";
    public static final String CREATE_TIME = "createTime";
    
	public static final String SERVICE_DATA = "serviceData";
	public static final String SERVICE_STATUS = "serviceStatus";
	public static final String DEL_IDS = "delIds";
    public static final String TAG_LIST = "tagList";
    //预置标志
    public static final long PRESET_FLAG =1L;
    
    public static final String MODIFY = "modify";
    
    public static final String STATUSDATE = "statusDate";
    public static final String SESSIONKEY = "sessionKey";
    public static final String SESSIONKEYOVERTIME = "sessionKeyOverTime";
    /** Mgt的订购关系 **/
	public static final String MGT_USED = "1";
	/**
	 * MGT_USED and MGT_UNUSED are the text codes "1" and "0"; they are compared as strings with
	 * equals, not as numbers.
	 */
	public static final String MGT_UNUSED = "0";
	public static final String MGT_OPERATION_STOP = "03";
	/**
	 * An int rather than a string code, so it can be compared directly with an int length such as
	 * the result of String.length().
	 */
	public static final int BASE_KEY_LENGTH = 24;
	/**
	 * Holds the same "1" as MGT_USED; only the constant chosen tells which field is meant.
	 */
	public static final String MGT_SYNCSTATUS_RUNNING = "1";
    //同步操作码
    public static final String OPERATION = "operation";
    //基本密钥
    public static final String BASEKEY = "baseKey";
    //基本密钥失效时间
    public static final String BASEKEYINVDATE = "baseKeyInvDate";
    public static final String MGTID = "mgtId";
    public static final String PAGEMGTID = "pageMgtId";
    /**
     * Repeats the "commandID" value of COMMAND_ID below; either constant names the same entry.
     */
    public static final String COMMANDID1 = "commandID";
    public static final String COMMANDSID = "commandSid";

    /** 业务对象 */
    public static final String BUSINESSOBJ = "businessObj";

    /** API级别流控的key*/
    public static final String DEFAULT_FLOW_KEY = "API_LEVEL_FLOW_DEFAULT";
    /**
     * DEFAULT_FLOW_KEY and MAX_FLOW_KEY are upper-case snake strings, unlike the camelCase keys,
     * and differ only in the DEFAULT/MAX part.
     */
    public static final String MAX_FLOW_KEY = "API_LEVEL_FLOW_MAX";
    /** 参数 */
    public static final String PARAMS = "params";
    public static final String PARAMID = "paramId";
    public static final String PARAMVALUE = "paramValue";
    //同步状态
    public static final String SYNC_STATUS = "syncStatus";
    
    public static final String APIOPERID = "apiOperId";
    /**
     * OPERNAME and OPER_NAME further down both hold "operName".
     */
    public static final String OPERNAME = "operName";
    /**
     * The same "createDate" as CREATE_DATE, so both constants name one entry.
     */
    public static final String CREATEDATE = "createDate";
    public static final String EPID = "epId";
    public static final String APIEPID = "apiEpId";
    public static final String IDS = "ids";
    public static final String LASTSYNCTIME = "lastSyncTime";
    //短信接入类型
    public static final String SMS_ACCESS_TYPE = "1";
    //WMMP接入类型
    public static final String WMMP_ACCESS_TYPE = "2";
    	//商用状态：现网
		public static final String COMMERCIAL_STATUS = "0";
		//未登录状态
		public static final String UNLOGIN_STATUS ="0";
		//同步中
		public static final String SYNCING_STATUS ="1";
		//集成类
		public static final String INTEGRATE_TYPE ="1";
		//appId长度
		public static final int APP_ID_LENGTH = 3;
		//无需同步
		public static final String NO_NEED_SYNCING_STATUS ="0";
		//第三方
		public static final String THIRD_PART_TYPE ="2";
		//新增操作类型
		public static final String ADD_OPR_TYPE = "01";
		//变更操作类型
		public static final String ALT_OPR_TYPE = "02";
		//注销操作类型
		public static final String OFFLINE_OPR_TYPE ="03";
		//下线状态
		public static final String OFFLINE_STATUS ="1";
		//HTTP标志
		public static final String HTTP_FLAG ="1";
		
		//有效时间长度
		public static final int INVALID_TIME_LENGTH = 6;
		//时小时位起始位
		public static final int INVALID_TIME_HOUR = 0;
		//时分钟位起始位
		public static final int INVALID_TIME_MINUTE =2;
		//时秒位起始位
	    public static final int INVALID_TIME_SECOND = 4;	 
		/**
		 * The same "commandID" as COMMANDID1; both differ from COMMANDID's "commandId" only in the
		 * case of the final letter.
		 */
		public static final String COMMAND_ID = "commandID";
		
		public static final String SMSRECEIVENUMBER = "smsReceiveNumber";
		//审批意见
		public static final String APPROVOPINION = "approvOpinion";
		public static final String APPBELONGTYPE = "appBelongType";
		//审批状态
		public static final String AUDITSTATUS = "auditStatus";
		public static final String ISUSEWHITELIST = "isUseWhiteList";
		/**
		 * "ebID" with an upper-case ID, distinct from EBID's "ebId".
		 */
		public static final String EBIDU = "ebID";
		public static final String EBNAME = "ebName";
		public static final String OID = "oId";
		public static final String OIDS = "oIds";
		public static final String NEXTDATE = "nextDate";
        //计费号码
		public static final String ACCTNO = "acctNo";
		public static final String APP_TYPE = "appType";
		public static final String KEY  = "key";
		public static final String APP_PROVIDER_ID = "appProviderId";
		/**
		 * The report period words defined further down ("day", "week", "month", "custom") are
		 * separate constants, not part of this key.
		 */
		public static final String REPORT_TYPE = "reportType";
		
		public static final String IMPORTBATCHID = "importBatchId";
	    public static final String RISKGRADE = "riskGrade";
	    public static final String FEEDBACKSTATUS = "feedbackStatus";
	    public static final String IMPORT_BATCHID_START = "importBatchIdStart";
	    public static final String IMPORT_BATCHID_END = "importBatchIdEnd";
	    public static final String APPLYOID = "applyOID";
	    public static final String ENTITY = "entity";
	    //查询月份
	    public static final String QUERY_MONTH = "queryMonth";
	    /**
	     * The four ratio keys spell their index as a word, Zero to Three, so "riskLevelRatio" + 0
	     * gives "riskLevelRatio0" and matches none of them; each must be named explicitly.
	     */
	    public static final String RISKLEVELRATIOZERO = "riskLevelRatioZero";
	    public static final String RISKLEVELRATIOONE = "riskLevelRatioOne";
	    public static final String RISKLEVELRATIOTWO = "riskLevelRatioTwo";
	    public static final String RISKLEVELRATIOTHREE = "riskLevelRatioThree";
	    public static final String RISKLEVEL = "riskLevel";
	    public static final String FEEDSITUATION = "feedSituation";
	    /**
	     * CONDITIONS is the plural "conditions", a separate key from CONDITION's "condition".
	     */
	    public static final String CONDITIONS = "conditions";
	    
	    public static final String PATH = "path";
	    
	    public static final String RULETYPE = "ruleType";
	    //数量
	    public static final String COUNT = "count";
	    
	    public static final String CONTACTLIST = "contactList";
	    
	    public static final String IS_DATE = "isDate";
	    //统计日期
	    public static final String STATSDATE = "statsdate";
	    /**
	     * Upper-case "DATEID", unlike the camelCase keys, so "dateId" does not equal it.
	     */
	    public static final String DATEID = "DATEID";
	    
	    public static final String SERVCODE = "servCode";
	    /**
	     * STATSDATE1 and STATDATE both hold upper-case "STATSDATE", while STATSDATE holds
	     * lower-case "statsdate"; case decides which entry matches.
	     */
	    public static final String STATSDATE1 = "STATSDATE";
	    
	    public static final String STATDATE = "STATSDATE";
	    
	    public static final String STATPERIOD = "statperiod";
	    
	    /**
	     * DATALIST and LIST further down both hold "list".
	     */
	    public static final String DATALIST = "list";
	    
	    public static final String HEADER = "header";
	    
	    public static final String PARAMMAP = "paramMap";
	    
	    /**
	     * SPLIT1 and SPLITCHAR both hold ","; passed to String.split, a comma needs no regex
	     * escaping, unlike the pipe in TXT_SEPARATE_CHAR.
	     */
	    public static final String SPLIT1 = ",";
	    
	    public static final String STR_SIGN ="%";
	    //报表中的db对应的datasource
	    public static final String DATASOURCE = "dataSource";
	    //报表中的where条件对应的字段
	    public static final String CHECKSOURCE = "chkSource";
	    //报表中的上报方式中的日报常量
	    public static final String REPORT_TYEP_DAY = "day";
	    //地市接口人
	    public static final String REGION_ROLETYPE_ID = "60";
	    
	    public static final String TABLE_KEY = "table";
	    //起止日期
	    public static final String START = "start";
	    /**
	     * START and END are the bare words "start" and "end", separate from STARTDATE/ENDDATE and
	     * STARTTIME/ENDTIME.
	     */
	    public static final String END = "end";
	    //服务类型
	    public static final String SERVICE_TYPE = "serviceType";
	    //内容
	    public static final String CONTENT = "content";
	    //报表ID
	    public static final String REPORT_ID = "reportId";
	    //报表上报类型-日
	    public static final String REPORT_DAY = "day";
	    //报表上报类型-周
	    public static final String REPORT_WEEK = "week"; 
	    //报表上报类型-月
	    public static final String REPORT_MONTH = "month"; 
	    //报表上报类型-自定义
	    public static final String REPORT_CUSTOM = "custom"; 
	    
	    //表名
	
	    public static final String GPRSUSEDSTAT = "GprsUsedStat";
	    /**
	     * These table-name values are PascalCase, such as "ActiveUserStat", so equals tells them
	     * apart from a camelCase spelling like "activeUserStat".
	     */
	    public static final String ACTIVEUSERSTAT = "ActiveUserStat";
	    public static final String SUBSONLINE = "SubsOnline";
	    public static final String GPRSFLOWSTAT = "GprsFlowStat";
	    
	    public static final String ECGPRSFLOW = "ECGprsFlow";
	    public static final String PERSGPRSFLOWSTAT = "PersGprsFlowStat";
	    public static final String PROVSMSSTAT = "ProvSmsStat";
	    public static final String PRODGPRSSTAT = "ProdGprsStat";
	    
	    public static final String ECPRODGPRS = "EcProdGprs";
	    public static final String PERSPRODGPRS ="PersProdGprs";
	    public static final String PRODSMS = "ProdSms";
	    public static final String ECPRODSMS = "EcProdSms";
	    public static final String PERSPRODSMS = "PersProdSms";
	    public static final String PERSONUSERSTAT = "PersonUserStat";
	    public static final String ECDEVELOPCONTROL = "EcDevelopControl";
	    /**
	     * The "4g" in "Ec4gUserStat" and "Global4gUserStat" is lower-case; "Ec4GUserStat" would
	     * not equal it.
	     */
	    public static final String EC4GUSERSTAT = "Ec4gUserStat";
	    public static final String GLOBAL4GUSERSTAT = "Global4gUserStat";
	    public static final String USERSTATEC = "UserStatEc";
	    public static final String ECSUBSSTAT = "EcSubsStat";
	    public static final String USERSTAT = "UserStat";
	    public static final String USERSTATPROD = "UserStatProd";
	    public static final String ECSTAT = "EcStat";
	    public static final String ELEWORKODRSTAT = "EleWorkOdrStat";
	    
	    public static final String SUBSSTATUS = "SubsStatus";
	    public static final String STRINGSTR = "String";
	    
	    //impala接口内容配置时的参数serviceId和serviceName
	    public static final String IMPALA_SERVICE_ID = "serviceId";
	    /**
	     * Repeats SERVICE_NAME's "serviceName", so both constants name one entry.
	     */
	    public static final String IMPALA_SERVICE_NAME = "serviceName";
	    /**
	     * ADDMULTIPLELIMIT, ADDNUMLIMIT and DELPERCENTUM are upper-case, and each value equals its
	     * own constant name.
	     */
	    public static final String ADDMULTIPLELIMIT = "ADDMULTIPLELIMIT";
	    public static final String ADDNUMLIMIT = "ADDNUMLIMIT";    
	    public static final String DELPERCENTUM = "DELPERCENTUM";    
	    public static final String SUBSCOUNT = "subsCount";
	    public static final String ISEXPORT = "isExport";
	    public static final String LOCALE = "locale";
	    //操作类型
	    public static final String OPER_TYPE_ADD = "00";
	    /**
	     * The OPER_TYPE_* codes run "00" to "03"; the string "01" is OPER_TYPE_DEL here but
	     * ADD_OPR_TYPE above, so a code only has meaning together with the set it was taken from.
	     */
	    public static final String OPER_TYPE_DEL = "01";
	    public static final String OPER_TYPE_CN_ADD = "02";
	    public static final String OPER_TYPE_CN_DEL = "03";
	    /**
	     * Zero-padded strings, not ints; Integer.parseInt turns "02" into 2 and "05" into 5 where
	     * a number is needed.
	     */
	    public static final String MAX_LENGTH="02";
	    public static final String MAX_SYS_LENGTH="05";
	    /**
	     * As a java.text.DecimalFormat pattern this always prints at least one integer digit and
	     * exactly two decimals: 0.5 gives "0.50" and 3.14159 gives "3.14".
	     */
	    public static final String PROCC_ACCURACY_FORMAT = "#0.00";
	    /**
	     * Task status codes are the two-digit strings "00" to "05" plus "99"; an unpadded "0" or
	     * "5" does not equal any of them.
	     */
	    public static final String TASK_STATUS_FILE_UPLOAD="00";
	    public static final String TASK_STATUS_WAIT="01";
	    public static final String TASK_STATUS_EXECUTE="02";
	    public static final String TASK_STATUS_FINISH="03";
	    public static final String TASK_STATUS_FAIL="04";
		public static final String TASK_STATUS_PAUSE = "05";
		public static final String TASK_STATUS_INIT = "99";

		/**
		 * MSG_CODE_MSG_00 is the only code in this group and _00_TEXT holds its text;
		 * MSG_CODE_MSG_01 to _17 hold message texts directly, numbered without a gap.
		 */
		public static final String MSG_CODE_MSG_00 = "00";
		public static final String MSG_CODE_MSG_00_TEXT = "校验通过";
	    public static final String MSG_CODE_MSG_01 = "卡号号段非专网号段";
	    public static final String MSG_CODE_MSG_02 = "短信接入号错误";
	    public static final String MSG_CODE_MSG_03 = "卡号格式错误";
	    public static final String MSG_CODE_MSG_04 = "该数据已导入";
	    public static final String MSG_CODE_MSG_05 = "数据格式错误";
	    public static final String MSG_CODE_MSG_06 = "系统内部错误";
	    public static final String MSG_CODE_MSG_07 = "非运管导入数据";
	    public static final String MSG_CODE_MSG_08 = "该卡号不存在";
	    public static final String MSG_CODE_MSG_09 = "白名单申请已提交";

		public static final String MSG_CODE_MSG_10= "卡号不属于该省";
		public static final String MSG_CODE_MSG_11= "短信接入号不属于所属省分";
		public static final String MSG_CODE_MSG_12= "短信接入号不存在";
		public static final String MSG_CODE_MSG_13= "不允许多个不同的接入码";
		public static final String MSG_CODE_MSG_14= "不属于现网卡";
		public static final String MSG_CODE_MSG_15= "未找到该接入码的短信端口配置信息";

		public static final String MSG_CODE_MSG_16= "超出白名单长度限制";
		public static final String MSG_CODE_MSG_17 = "超出白名单自然月允许删除总量百分比，请联系运营商";
	/** 短信白名单管理：专网账号批量数据导入任务名称*/
	public static final String SMS_WHITE_TASK_NAME_ADD = "专网白名单管理:批量导入";
	/** 短信白名单管理：专网账号批量数据删除任务名称*/
	public static final String SMS_WHITE_TASK_NAME_DEL = "专网白名单管理:批量删除";
	/** 短信白名单管理：现网账号批量数据导入任务名称*/
	public static final String SMS_WHITE_TASK_NAME_ADD_CN = "现网白名单管理:批量导入";
	/** 短信白名单管理：现网账号批量数据删除任务名称*/
	public static final String SMS_WHITE_TASK_NAME_DEL_CN = "现网白名单管理:批量删除";

	/**
	 * An int, so Integer.valueOf(SUCCESS).equals("1") is false; it cannot stand in for the string
	 * "1" codes such as MGT_USED.
	 */
	public static final int SUCCESS = 1;
	    //批量新增白名单时提交的条数
	    public static final int INSERT_COMMIT_NUM = 100;
	    
	    /**
	     * Extensions are stored without the leading dot, so "report.xlsx" matches
	     * STR_EXCEL_SUF2007 only after taking the text after the last dot.
	     */
	    public static final String  STR_TXT_SUF="txt";
	    public static final String  STR_EXCEL_SUF2007="xlsx";
	    /**
	     * SUCCNT "sucCnt" and SUCCESSCNT "successCnt" are different keys.
	     */
	    public static final String  SUCCNT="sucCnt";
	    public static final String  FAILCNT="failCnt";
	    /**
	     * Uses the underscore form that Locale.toString produces, so
	     * Locale.SIMPLIFIED_CHINESE.toString() equals it.
	     */
	    public static final String  DEFAULT_LANG="zh_CN";
	    /**
	     * The L suffix is required: thirteen nines exceed the int maximum of 2147483647, so
	     * without it the literal would not compile.
	     */
	    public static final long MAX_DATE=9999999999999L;
	    public static final String  DATA_TIME="dataTime";
	    public static final String  RIGHTNOW="rightNow";
	    public static final String NOWTIME="nowTime";
	    public static final String PROVINCENAME = "provinceName";
	    /**
	     * A regex, not a plain character: the Java string is \| and matches a literal pipe, so
	     * "a|b|c".split(TXT_SEPARATE_CHAR) gives "a", "b", "c"; an unescaped "|" would split
	     * between every character.
	     */
	    public static final String TXT_SEPARATE_CHAR = "\\|";
	    public static final String BIAS = "/";
	    public static final String OPRTIME ="oprTime";
	    public static final String SERVCODEPROP ="servCodeProp";
	    //短信优先级类型
	    public static final String SMSPRITYPE ="smsPriType";
	    //短信优先级
	    public static final String SMSPRI ="smsPri";
	    //平台操作类型
	    public static final String OPRCODE =  "oprCode";
	    //同步状态
	    public static final String SYNCHROSTATUS =  "synchroStatus";
	    //导出到EXCEL表头
	    public static final String EXCELHEADERS =  "excel_headers";
	    //requset中selectKey
	    public static final String SELECT_KEY =  "selectKey";
	    public static final String SELECT_KEY_PROD =  "prod";
	    public static final String PBOSSID = "pbossId";
	    public static final String APPAREAID = "appAreaId";
	    public static final String INDUSTRYID = "industryId";
	    public static final String PRODID = "prodId";
	    /**
	     * COMBO_NAME and COMBO_VALUE repeat NAME's "name" and VALUE's "value", so each pair names
	     * one entry.
	     */
	    public static final String COMBO_NAME = "name";
	    public static final String COMBO_VALUE = "value";
	    /**
	     * Upper-case "COUNT"; COUNT above holds "count", a different key.
	     */
	    public static final String BIGCOUNT = "COUNT";
	    public static final String MODE = "mode";
	    public static final String VALIDATE = "validate";
	    public static final String PLAIN = "passwordPlain";
		public static final String OLD_PASS = "oldPwd";
		public static final String OPERDATESTART = "operDateStart";
		public static final String OPERDATEEND = "operDateEnd";
	    /**
	     * OPER_TYPE, OPER_ID and OPER_NAME hold the same values as OPERTYPE, OPERID and OPERNAME.
	     */
	    public static final String OPER_TYPE = "operType";
		public static final String OPER_ID = "operId";
	    public static final String OPER_NAME ="operName";
	    public static final String ENTITYID ="entityId";
	    public static final String ID="id";
	    public static final String USERID="userId";
		public static final String TITLE="title";
		public static final String PUBLICTIMESTART="publicTimeStart";
		public static final String PUBLICTIMEEND="publicTimeEnd";
		public static final String INVALIDTIMESTART="invalidTimeStart";
		public static final String INVALIDTIMEEND="invalidTimeEnd";
		public static final String WHOLE="whole";
		public static final String PROVINCE="province";
		public static final String EC = "ec";
		public static final String INVALIDTIME="invalidTime";
		public static final String OWNERTYPEVAL="ownerTypeVal";
		public static final String DATATIMESTART="dataTimeStart";
		public static final String DATATIMEEND="dataTimeEnd";
		public static final String ECCUSTNAME="ecCustName";
		public static final String OTHER="other";
		public static final String LOGO="logo";
		public static final String HOMEPAGE="homePage";
		public static final String IMAGE="image";
		public static final String CITYID="cityId";
		public static final String CITYNAME="cityName";
		public static final String DOMAINS="domains";
		public static final String NAME="name";
		public static final String PROCESS_TIME= "processTime";
	public static final String CURRENTDATE= "currentDate";
	public static final String SUCCESSCNT= "successCnt";
	public static final String QUERYSCHEDULETIME= "queryScheduleTime";
	/**
	 * All lower-case "totalrevenue", so "totalRevenue" does not equal it; PERSONAL_BALANCE is just
	 * "balance".
	 */
	public static final String TOTAL_REVENUE= "totalrevenue";
	public static final String PERSONAL_BALANCE= "balance";
	public static final String FEE_NAME= "feeName";
	//异步校验结果
	public static final String ERRORNUM = "errorNum";
	public static final String ERROR = "error";
	public static final String NUM = "num";
	public static final String SPLITCHAR = ",";
	public static final String SYSTEMTASK = "systemTaskSync";
	public static final String TASK_IS_EXEC = "isReExec"; //任务是否需要重新执行
	public static final String SYSDATE = "sysdate";
	public static final String SUBJECT_TYPE = "subjtype";
	/**
	 * Snake case, "pdf_texts", like EXCELHEADERS' "excel_headers", unlike the camelCase keys.
	 */
	public static final String PDF_TEXTS = "pdf_texts";
	public static final String PRODORDERSTATUS = "prodOrderStatus";
	
	/** 第三方应用订购关系Id */
	public static final String ECSUBSID = "ecSubsId";
	/** 产品实例Id */
	public static final String PRODINSTID = "prodInstId";
	/** 新任务Id */
	public static final String NEWTASKID = "newTaskId";
	// 第三方应用类型
	public static final String APPPROVIDERTYPE = "appProviderType";
	
	/** 未知错误 */
	public static final String UNKNOW_ERROR = "99";
	/** 连接超时 */
	public static final String TIME_OUT = "101";
	/** ip校验不通过 */
	public static final String IP_AUTH_NOTACCESS = "102";
	/** 同步状态码失败 */
	public static final String SYNC_CODE_ERROR = "-1";
	
	public static final String WHITELISTID = "whiteListId";
	
	//白名单校验
	public static final String CHECK_AUTH_STR = "checkedAuthStr";
	
	public static final String ITEMS = "items";
	//同步结果
	public static final String SYNCRESULT = "syncResult";
	//阈值
	public static final String THRESHOLD = "threshold";
	/**
	 * The same "list" as DATALIST.
	 */
	public static final String LIST = "list";
	
	/**更新余额接口**/
	public static final String ACCOUNTID="accountId";
	public static final String ACCOUNTNAME="accountName";
	public static final String ORDERNO="orderNo";
	public static final String DATA="data";
	public static final String CUSTCODE="custCode";
	public static final String ACCTCODE="acctCode";
	public static final String BILLCYCLE="billCycle";
	public static final String BILLTOTAL="billTotal";
	public static final String DOWNLOADURL="downloadUrl";
	public static final String USERSESSION="userSession";
	/**
	 * "custIdIndex" is a separate key from CUSTID's "custId".
	 */
	public static final String CUSTIDINDEX="custIdIndex";
	/**CCBSAPI接口参数**/
	public static final String KEDA_SUCCESS_CODE="000000";
	/**
	 * The service types are upper-case "SMS", "FLOW" and "VOICE"; equals is case-sensitive, so
	 * "sms" does not match.
	 */
	public static final String SERVICE_SMS="SMS";
	public static final String SERVICE_FLOW="FLOW";
    public static final String SERVICE_VOICE="VOICE";
	
	/** 增可加减可减参数校验 **/
	public static final String ACCM_TYPE_CODE = "accmTypeCode";
	/**
	 * ACCUMULATIVE spells out "accumulative" in full, while ACCM_TYPE_CODE abbreviates it as
	 * "accm"; all three are separate keys.
	 */
	public static final String ACCUMULATIVE = "accumulative";
	public static final String AMOUNT = "amount";
	
	
}
