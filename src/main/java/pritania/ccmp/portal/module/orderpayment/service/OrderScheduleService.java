/*
 * Exchanges reconciliation files with a remote FTP server in three jobs. cronJobs pages each
 * channel's rows out of the database in 100-row queries and groups them into files of up to one
 * million rows. writeFileContent writes each file and inserts an FTP log row for it.
 * cronJobsUploadFtp reads those log rows, uploads each file, sets the row's status and moves the
 * file to a backup folder. cronJobsdownloadFtp fetches returned difference files, checks the
 * signature on their last line, parses each record and dispatches it by diff type to update local
 * orders and record diff rows, then removes the server copy.
 */
package pritania.ccmp.portal.module.orderpayment.service;

import pritania.ccmp.portal.module.orderpayment.PaymentConstant;
import pritania.ccmp.portal.module.orderpayment.config.PaymentConfig;
import pritania.ccmp.portal.module.orderpayment.config.SignConfig;
import pritania.ccmp.portal.module.orderpayment.filedata.OrderFileProcessService;
import pritania.ccmp.portal.module.orderpayment.mapper.common.OrderScheduleMapper;
import pritania.ccmp.portal.module.orderpayment.mapper.crm.OrderBanAccountMapper;
import pritania.ccmp.portal.module.orderpayment.model.payment.accountcheck.AccountCheckDTO;
import pritania.ccmp.portal.module.orderpayment.model.payment.schedule.FtpFileLogDTO;
import pritania.ccmp.portal.module.orderpayment.model.payment.schedule.OrderLogBean;
import pritania.ccmp.portal.module.orderpayment.util.DateUtil;
import pritania.ccmp.portal.module.orderpayment.util.FileUtil;
import pritania.ccmp.portal.module.orderpayment.util.GZIPUtils;
import pritania.ccmp.portal.module.orderpayment.util.NumberUtils;
import pritania.ccmp.portal.module.orderpayment.util.TimeUtil;
import pritania.ccmp.portal.module.orderpayment.util.filesign.FileSign;
import pritania.ccmp.portal.module.orderpayment.util.ftp.FtpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
@EnableScheduling
public class OrderScheduleService {
	private static final Logger log = LoggerFactory.getLogger(OrderScheduleService.class);
	/** 业务服务Mapper */
	@Autowired
	private OrderScheduleMapper orderScheduleMapper;
	/** 组件服务Mapper */
	@Autowired
	private OrderBanAccountMapper orderBanAccountMapper;
	
	@Resource(name="orderFileProcessService")
	private OrderFileProcessService orderFileProcessService;
	
	@Autowired
	private PaymentConfig paymentConfig;
	
	@Autowired
	private FtpUtil ftpUtil;
	
	/**
	 * Remote FTP directory that generated files are uploaded into.
	 */
	@Value("${ftp.outremote.path}")
	private String outremotePath;
	
	/**
	 * Remote FTP directory listed for incoming difference files; it is also prefixed to each file
	 * name when downloading and deleting.
	 */
	@Value("${ftp.inremote.path}")
	private String inremotePath;
	
	@Autowired
	private SignConfig signConfig;
	
	/**
	 * 生成对账文件
	 * 1.查询所有beId
	 * 2.查询数据
	 * 3.生成文件
	 * 4.写入数据库
	 */
	public void cronJobs() {
		Integer totalSize = 0;
		int pageSize = 100;
		// Rows per output file; pageSize is rows per database query.
		int num = 1000000;
		int startIndex = 0;
		int endIndex = 0;
		List<String> beIdList = orderScheduleMapper.queryAllBeId();//获取所有的CRM渠道号
		log.info("beIdList -->:[{}]", beIdList);
		if(beIdList != null && !beIdList.isEmpty()) {
			//当天只能产生一个文件，若数据库已存在计费对账表当天数据，则不再往下执行
			String date = TimeUtil.timeF8();
			// Guard that keeps to one generation run per day: any FTP log row for today's settle
			// date stops the whole job. writeFileContent stores settleDate as yyyyMMdd, so this
			// only matches if TimeUtil.timeF8 returns the same format.
			Integer fileCount = orderScheduleMapper.queryFileCountBySettleDate(date);
			log.info("fileCount:[{}]",fileCount);
			if(fileCount > 0) {
				return;
			}
			// One buffer shared by every channel and file; it is cleared after each write, so it
			// starts empty for each file.
			List<OrderLogBean> orderDTO = new ArrayList<>();
			String filepath = paymentConfig.getFileLocalDirection();//获得文件存放地址
			for(String beId : beIdList) {
				//跳过渠道000和002
				if(beId.equals("000") || beId.equals("002")) {
					continue;
				}
				// Restarts at 1 for each channel and becomes the three-digit sequence in the file
				// name.
				int fileNum = 1;
				Map<String,Object> parmas = new HashMap<String, Object>();
				parmas.put("beId", beId);
				totalSize = orderBanAccountMapper.queryYesterdayBanInfoCount(beId);//获取总数据数
				log.debug("--> the total of data is ----->[{}]", totalSize);
				// Ceiling division, for example 2,500,000 rows gives 3 files and exactly 2,000,000
				// gives 2.
				Integer filepages = totalSize % num == 0 ? totalSize / num : totalSize / num + 1;//文件数
				// A channel with no rows still gets one file holding only the header and trailer
				// lines, written from the empty buffer; the loop below then runs zero times.
				if(filepages == 0) {
					writeFileContent(filepages, fileNum, orderDTO, filepath, beId);
				}
				// With num 1,000,000 and pageSize 100 this is 10,000 queries per file.
				Integer pages = num % pageSize == 0 ? num / pageSize : num / pageSize + 1;
				log.debug("--> pages-----##################---{}", pages);
				for(int i=0; i < filepages; i++) {//循环100W条一个文件
					for(int j=0; j < pages; j++) {//循环100条一个list
						//start
						startIndex = i*num + pageSize*j + 1;
						//end
						endIndex = i*num + pageSize*(j+1);
						parmas.put("startIndex", startIndex);
						parmas.put("endIndex", endIndex);
						List<OrderLogBean> orderList = orderBanAccountMapper.queryYesterdayBanInfo(parmas);//分页查询DB
						// An empty page ends paging for this file only; the outer loop still
						// writes what was gathered and moves to the next file number.
						if(orderList == null || orderList.isEmpty()) {
							break;
						}
						orderDTO.addAll(orderList);
				}
					//写文件
					writeFileContent(filepages, fileNum, orderDTO, filepath, beId);
					orderDTO.clear();
					fileNum++;
				}
			}
		}
	}
	
	/**
	 * 封装文件
	 */
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public void writeFileContent(Integer filepages, Integer fileNum, List<OrderLogBean> orderDTO, String filepath, String beId) {
		String firstLog = "";
		// 文件日志
		firstLog = orderFileProcessService.getFirstFileLog(filepages, fileNum, orderDTO.size());
		// 文件内容
		StringBuilder content = orderFileProcessService.appendFileContent(orderDTO);
		// 文件最后数据行日志
		String lastLog = orderFileProcessService.getLastFileLog(filepages, fileNum, orderDTO.size());
		// 封装的数据流
		String writeContent = firstLog + content + lastLog;
		// 写文件
		Boolean flag = orderFileProcessService.writeFile(writeContent, filepath, orderFileProcessService.getFileNameForOutSystem(NumberUtils.generrateThreeCode(fileNum), beId, orderFileProcessService.sysNo), true);
		//写入DB
		if(flag) {
			log.info("-->> File Generated:[{}]", true);
			Map<String, String> ftpParmas = new HashMap<String, String>();
			ftpParmas.put("logId", UUID.randomUUID().toString());
			// The stored path, with the ".gz" suffix, is what cronJobsUploadFtp later reads and
			// uploads.
			ftpParmas.put("filePath", filepath + orderFileProcessService.getFileNameForOutSystem(NumberUtils.generrateThreeCode(fileNum), beId, orderFileProcessService.sysNo) + ".gz");
			ftpParmas.put("settleDate", DateUtil.getDateFormat(new Date(), "yyyyMMdd"));
			//写入DB
			try {
				orderScheduleMapper.insertFtpFileLog(ftpParmas);
			} catch (Exception e) {
				// The failure is only logged, so the file stays on disk without a log row and the
				// upload job never sees it.
				log.error("INSERT INTO SYS_FTP_LOG DATA Failed:{}", e);
			}
		}
	}
	
	/**
	 * 定时上传File到FTP Server
	 */
	public synchronized void cronJobsUploadFtp() {
		// The method is synchronized, so two runs on the same instance cannot upload or update the
		// same log rows at once.
		log.info("--> ↑ cronJobsUploadFtp Start!");
		String backup = paymentConfig.getFileLocalBackDirection();
		// Uploaded files are moved under backup/upload/<beId>/ by backFileToDest.
		String loadBackup = backup + "upload/";
		List<FtpFileLogDTO> list = orderScheduleMapper.queryFTPLogByCondition();
		if(list == null || list.isEmpty()) {
			log.info("-->There's No File Needs to Be Uploaded to The FTP Server!<--");
			return;
		}
		for(FtpFileLogDTO ftpFileLog : list) {
			String logId = ftpFileLog.getLogId();
			String filePath = ftpFileLog.getFilePath();
			Integer logCount = ftpFileLog.getLogCount();
			log.info("--> ↑ File Uploaded Times:[{}]", logCount);
			Map<String, String> params = new HashMap<String, String>();
			params.put("logId", logId);
			// Status codes written here: 3 abandons a file after five or more recorded attempts
			// without trying again, 1 marks success and 2 marks a failed attempt through a
			// separate mapper call.
			if(logCount >= 5) {
				log.info("--> ↑ File Uploaded Over 5 Times, Desert this File:[{}]", logId);
				params.put("status", "3");
				//Desert - DB
				try {
					orderScheduleMapper.updateFTPLogStatusWhenSuccessOrDesert(params);
				} catch (Exception e) {
					log.error("Desert, UPDATE SYS_FTP_LOG DATA Failed:{}", e);
				}
				continue;
			}
			Boolean flag = ftpUtil.uploadFile(filePath, outremotePath);
			log.info("uploaded:[{}]", flag);
			if(flag) {
				params.put("status", "1");
				//Success - DB
				try {
					orderScheduleMapper.updateFTPLogStatusWhenSuccessOrDesert(params);
				} catch (Exception e) {
					log.error("Success, UPDATE SYS_FTP_LOG DATA Failed:{}", e);
				}
				log.info("--> ↑ File Uploaded:[{}]", true);
				// The move happens only after a successful upload; a failed move is logged and the
				// status stays 1.
				backFileToDest(loadBackup, filePath);
			}else {
				params.put("status", "2");
				//Failed - DB
				try {
					orderScheduleMapper.updateFTPLogStatusWhenFailed(params);
				} catch (Exception e) {
					log.error("Failed, UPDATE SYS_FTP_LOG DATA Failed:{}", e);
				}
			}
			log.info("--> ↑ update SYS_FTP_LOG status:{}", params);
		}
	}
	
	/**
	 * 定时从FTP Server上下载File到本地，对账后从FTP Server删除File
	 */
	public synchronized void cronJobsdownloadFtp() {
		log.info("--> ↓ cronJobsDownloadFtp Start!");
		String[] filePaths = ftpUtil.getNames(inremotePath);
		String localPath = paymentConfig.getFileRemoteDirection();
		String backup = paymentConfig.getFileLocalBackDirection();
		String loadBackup = backup + "download/";
		log.info("--> ↓ localPath:[{}]", localPath);
		log.info("--> ↓ file Args:[{}]", filePaths);
		
		for(String filePath : filePaths) {
			log.info("--> ↓ FilePath List:[{}]", filePath);
			String fileName = filePath.substring(filePath.lastIndexOf('/') + 1);
			// Takes the ninth to eleventh characters of the name as the channel number, for
			// example a name whose characters 9 to 11 are 123 gives beId 123; names shorter than
			// 11 characters throw.
			String beId = fileName.substring(8, 11);//CRM渠道号
			
			/*FTP To System*/
			Boolean ftpIsSuccess = ftpUtil.downloadSingleFile(inremotePath + fileName, localPath);
			if(ftpIsSuccess) {
				/*Unzip*/
				String contentFileName = fileName.substring(0, fileName.lastIndexOf('.'));
				String srcFile = localPath + fileName;
				String writePath = localPath + contentFileName;
				log.info("--> ↓ fileRemoteDirection:[{}]", localPath);
				String contentPath = GZIPUtils.unGZipFile(srcFile, writePath);
				File file = new File(contentPath);
				
				List<String> diffResult = FileUtil.txt2String(file);
				if(diffResult == null) {
					return;
				}
				//Check Sign & Check Diff; a file whose signature fails stays on the server
				if (!loopCompare(diffResult, beId, file,signConfig.getCerPathUnion())) {
					continue;
				}
				
				/*Delete File From FTP Server*/
				boolean deleteFile = ftpUtil.deleteFile("/" + inremotePath + fileName);
				backFileToDest(loadBackup, srcFile);
				if(file.delete()) {
					log.info("Successfully Delete File[{}]",file.getPath());
				}
				if(deleteFile) {
					log.info("Delete File From FTP Server:[{}]", fileName);
				}
			}
		}
	}
	
	/**
	 * 逐行读取验证文件
	 * @param diffList
	 * @param beId
	 */
	private boolean loopCompare(List<String> diffList, String beId, File file, String cerPathUnion) {
		// The last line of the file carries the signature. If verification throws, no line of the
		// file is processed and false is returned.
		String signValue = diffList.get(diffList.size() - 1);
		log.info("Check Sign For A File:{}", file.getName());
		try {
			FileSign.checkSign(file, signValue, cerPathUnion);
			log.info("Check Sign Success:{}", file.getName());
		} catch (Exception e) {
			log.error("Check Sign Error:{}", e);
			return false;
		}
		
		// Each record must be parsed before the pairing pass, because pairing compares every F113
		// record against every other one.
		List<AccountCheckDTO> checkList = new ArrayList<>();
		for(String item : diffList) {
			String[] items = item.split("\\|");
			// Blank lines and lines with fewer than the 14 fields that getAccountCheckDTO reads are
			// dropped. The signature line is usually dropped by this test.
			if(!StringUtils.isEmpty(item) && items.length >= 14) {
				AccountCheckDTO accountCheck = getAccountCheckDTO(items, item);
				checkList.add(accountCheck);
			}
		}
		
		//循环处理发现有计费异常的订单
		for(int i = 0; i < checkList.size(); i++) {
			String orderNo = checkList.get(i).getOrderNo();
			String orderType = checkList.get(i).getIsRefund();
			String diffType = checkList.get(i).getDiffType();
			//只处理F113类型
			if(!"F113".equals(diffType)) {
				continue;
			}
			for(AccountCheckDTO accountCheck : checkList) {
				String orderNoJ = accountCheck.getOrderNo();
				String orderTypeJ = accountCheck.getIsRefund();
				String diffTypeJ = accountCheck.getDiffType();
				//只处理F113类型
				if(!"F113".equals(diffTypeJ)) {
					continue;
				}
				//同一订单同时存在退款与未退款记录，两条都不做diff
				if(orderNo.equals(orderNoJ) && !orderType.equals(orderTypeJ) && diffType.equals(diffTypeJ)) {
					accountCheck.setFlag(0);
					checkList.get(i).setFlag(0);
				}
			}
		}
		
		// Every parsed record reaches checkDiff, including non-F113 types, which compare
		// dispatches by diff type.
		for(AccountCheckDTO accountCheck : checkList) {
			checkDiff(accountCheck, beId);
		}
		return true;
	}

	/**
	 * diff checking
	 * @param accountCheck
	 * @param beId
	 */
	private void checkDiff(AccountCheckDTO accountCheck, String beId) {
		//orderNo, settleDate, diffType | CM_ORDER
		if (compare(accountCheck, beId)) {
			// compare returned true; records whose flag is not 1, such as paired F113 records, are
			// logged and not inserted.
			log.info("DIFF success!");
			accountCheck.setBeId(beId);
			if(accountCheck.getFlag() == 1) {
				try {
					orderBanAccountMapper.insertDiffAccountData(accountCheck);//write data into diff_account
					log.info("INSERT CM_DIFF_ACCOUNT DIFF SUCCESS");
				} catch (Exception e) {
					// An insert failure is logged and the remaining records are still processed.
					log.error("INSERT CM_DIFF_ACCOUNT DATA Failed:{}", e);
				}
			}else {
				log.info("NO NEED TO INSERT DATA INTO CM_DIFF_ACCOUNT.");
			}
		}else{
			// Reached only when the type handler reports false, for example an F113 update that
			// threw or an F114 order whose status is not 2, 6 or 7; nothing is inserted.
			log.error("DIFF Failed!");
		}
	}
	
	/**
	 * 组装对账对象
	 * @param items
	 * @param item
	 * @return
	 */
	private AccountCheckDTO getAccountCheckDTO(String[] items, String item) {
		AccountCheckDTO accountCheck = new AccountCheckDTO();
		// Field positions 0 to 13 are required and 14 and 15 are optional; optional text fields
		// are set only when non-empty, so empty values leave the DTO's own default.
		accountCheck.setOrderNo(items[0]);
		if(!StringUtils.isEmpty(items[1])) {
			accountCheck.setBuyerId(items[1]);
		}
		accountCheck.setOrderMoney(items[2]);
		accountCheck.setChargeMoney(items[3]);
		accountCheck.setPayment(items[4]);
		accountCheck.setGift(items[5]);
		if(!StringUtils.isEmpty(items[6])) {
			accountCheck.setMerActivityId(items[6]);
		}
		accountCheck.setPaymentType(items[7]);
		if(!StringUtils.isEmpty(items[8])) {
			accountCheck.setPaymentLimit(items[8]);
		}
		accountCheck.setIdType(items[9]);
		accountCheck.setIdValue(items[10]);
		if(!StringUtils.isEmpty(items[11])) {
			accountCheck.setDiffType(items[11]);
		}
		accountCheck.setSettleDate(items[12]);
		//是否退款
		accountCheck.setIsRefund(items[13]);
		// Exactly 15 or 16 fields fill the extra reverse values; any fields beyond 16 are ignored.
		if(items.length == 15) {//15个元素
			if(!StringUtils.isEmpty(items[14])) {
				accountCheck.setReverse1(items[14]);
			}
		} else if(items.length == 16) {//16个元素
			if(!StringUtils.isEmpty(items[14])) {
				accountCheck.setReverse1(items[14]);
			}
			if(!StringUtils.isEmpty(items[15])) {
				accountCheck.setReverse2(items[15]);
			}
		}
		return accountCheck;
	}
	
	/**
	 * 对账
	 * UnionPay to System
	 * @param accountCheck
	 * @param beId 
	 * @return
	 */
	public boolean compare(AccountCheckDTO accountCheck, String beId) {
		String diffType = accountCheck.getDiffType();
		int mark = accountCheck.getFlag();
		// Diff types other than F113, F114, F115 and F125, a missing diff type, and paired F113
		// records leave flag true without any processing.
		boolean flag = true;
		// Other diff types, none included, and paired F113 records, report success without any
		// processing.
		switch (diffType == null ? "" : diffType) {
		case "F113":
			if(mark != 0) {
				flag = compareF113(accountCheck);
			}else {
				//同一订单已有配对的退款/未退款记录，不做diff
				log.info("orderNo:[{}], diffType:[{}], isRefund:[{}],No need to check diff of this order.", accountCheck.getOrderNo(), diffType, accountCheck.getIsRefund());
			}
			break;
		case "F114":
			flag = compareF114(accountCheck);
			break;
		case "F115":
			flag = compareF115(accountCheck, beId);
			break;
		case "F125":
			flag = compareF125(accountCheck, beId);
			break;
		default:
			break;
		}
		return flag;
	}
	
	/**
	 * 一笔订单在本地有对应订单，但是在银联没有，银联数据可能丢失
	 * @param accountCheck
	 */
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public boolean compareF113(AccountCheckDTO accountCheck) {
		log.info(PaymentConstant.LOG_SHOW_DIFF_TYPE,accountCheck.getDiffType());
		// Returns false only when a status update or its operation record throws; every other
		// outcome, including cases left for manual checking, returns true.
		boolean flag = false;
		String paymentMoneyCheck = accountCheck.getPayment();
		log.info("The Bill OrderNo is:[{}]", accountCheck.getOrderNo());
		// Looks up the local order; the returned map is read by the column keys STATUS,
		// PAYMENT_MONEY and REFUND_MONEY.
		Map<String, String> data = orderBanAccountMapper.queryOrderStatusByOrderNo(accountCheck.getOrderNo());
		if(null != data) {
			String status = data.get("STATUS");
			String paymentMoneyBase = data.get("PAYMENT_MONEY");
			String refundMoneyBase = data.get("REFUND_MONEY");
			Map<String, String> params = new HashMap<>();
			params.put("chargeOrder", accountCheck.getOrderNo());
			
			// 情况1 0-创建 1-计费中
			if(("0".equals(status) || "1".equals(status)) && paymentMoneyCheck.equals(paymentMoneyBase)) {
				log.info("('0'.equals(status) || '1'.equals(status)):[{}] && paymentMoneyCheck.equals(paymentMoneyBase):[{}]",("0".equals(status) || "1".equals(status)), paymentMoneyCheck.equals(paymentMoneyBase));
				try {
					params.put("status", "2");
					// The status update and the operation record run in the same try, so an
					// exception in either sets the result to false.
					orderBanAccountMapper.updateOrderStatusInDiffAccount(params);
					Map<String, String> operationParam = new HashMap<String, String>();
					operationParam.put("chargeOrder", accountCheck.getOrderNo());
					operationParam.put("isRefund", accountCheck.getIsRefund());
					operationParam.put("type", "1");
					operationParam.put("oriValue", status);
					operationParam.put("destValue", "2");
					operationParam.put("diffType", accountCheck.getDiffType());
					orderBanAccountMapper.insertDataIntoOrderOperation(operationParam);
					flag = true;
				} catch (Exception e) {
					log.error(PaymentConstant.STATUS_CHANGE_FAILED, e);
					flag = false;
				}
			}//情况2.2 1-计费中 & 支付金额不相等，等待人工核对
			else if("1".equals(status) && !paymentMoneyCheck.equals(paymentMoneyBase)) {
				log.info("('1'.equals(status)):[{}] && !paymentMoneyCheck.equals(paymentMoneyBase):[{}]", ("1".equals(status)), (!paymentMoneyCheck.equals(paymentMoneyBase)));
				log.info("Bill Processing Or Charging Fail:[{}]",PaymentConstant.LOG_CHECK_REASON);
				flag = true;
			}//情况3.1.1 8-退款中 & 支付金额等于退款金额，银联已退款，该将订单转为7-已退款
			else if("8".equals(status) && paymentMoneyCheck.equals(refundMoneyBase)) {
				log.info("'8'.equals(status):[{}] && paymentMoneyCheck.equals(refundMoneyBase):[{}]", ("8".equals(status)), paymentMoneyCheck.equals(refundMoneyBase));
				try {
					params.put("status", "7");
					orderBanAccountMapper.updateOrderStatusInDiffAccount(params);
					Map<String, String> operationParam = new HashMap<String, String>();
					operationParam.put("chargeOrder", accountCheck.getOrderNo());
					operationParam.put("isRefund", accountCheck.getIsRefund());
					operationParam.put("type", "1");
					operationParam.put("oriValue", status);
					operationParam.put("destValue", "7");
					operationParam.put("diffType", accountCheck.getDiffType());
					orderBanAccountMapper.insertDataIntoOrderOperation(operationParam);
					flag = true;
					log.info("Refund Bill, But Refund Failed:[{}]", PaymentConstant.LOG_CHECK_REASON);
				} catch (Exception e) {
					log.error(PaymentConstant.STATUS_CHANGE_FAILED, e);
					flag = false;
				}
			}//情况3.1.2 6-订单退款中！证明界面侧已对订单发起了退款请求 & 支付金额等于退款金额，银联已退款，该将订单转为7-已退款
			else if("6".equals(status) && paymentMoneyCheck.equals(refundMoneyBase)) {
				log.info("'6'.equals(status):[{}] && paymentMoneyCheck.equals(refundMoneyBase):[{}]", ("6".equals(status)), paymentMoneyCheck.equals(refundMoneyBase));
				try {
					params.put("status", "7");
					orderBanAccountMapper.updateOrderStatusInDiffAccount(params);
					Map<String, String> operationParam = new HashMap<String, String>();
					operationParam.put("chargeOrder", accountCheck.getOrderNo());
					operationParam.put("isRefund", accountCheck.getIsRefund());
					operationParam.put("type", "1");
					operationParam.put("oriValue", status);
					operationParam.put("destValue", "7");
					operationParam.put("diffType", accountCheck.getDiffType());
					orderBanAccountMapper.insertDataIntoOrderOperation(operationParam);
					flag = true;
				} catch (Exception e) {
					log.error(PaymentConstant.STATUS_CHANGE_FAILED, e);
					flag = false;
				}
			}//情况3.2 6-订单退款中！证明界面侧已对订单发起了退款请求 or 7-已退款 or 8-退款中 & 支付（退款）金额不相等，等待人工核对
			else if(("6".equals(status) || "7".equals(status) || "8".equals(status)) && !paymentMoneyCheck.equals(refundMoneyBase)) {
				log.info(PaymentConstant.BILL_STATUS, accountCheck.getIsRefund());
				log.info("Refund Money In Order:[{}], Refund Money In UnionPay:[{}]", refundMoneyBase, paymentMoneyCheck);
				log.info("Refund Money is Not The Same:[{}]", PaymentConstant.LOG_CHECK_REASON);
				flag = true;
			}
			//情况4 没有匹配的情况，等待人工核对
			else {
				log.info(PaymentConstant.BILL_STATUS, accountCheck.getIsRefund());
				log.info("There is no Situation Matches This Order's, [{}]", PaymentConstant.LOG_CHECK_REASON);
				flag = true;
			}
		}else {
			//情况2.1 没有找到实例，等待人工核对
			log.info("No Record in CCMP:[{}]", PaymentConstant.LOG_CHECK_REASON);
			log.info(PaymentConstant.BILL_STATUS, accountCheck.getIsRefund());
			flag = true;
		}
		return flag;
	}
	
	/**
	 * 账务反向缺失 - 银联有，本地没有
	 * @param accountCheck
	 * @return 
	 */
	private boolean compareF114(AccountCheckDTO accountCheck) {
		boolean flag = false;
		log.info(PaymentConstant.LOG_SHOW_DIFF_TYPE,accountCheck.getDiffType());
		log.info("The Bill OrderNo is:[{}]", accountCheck.getOrderNo());
		log.info("This Order is Refund:[{}], (0-Not Refund 1-Refund)", accountCheck.getIsRefund());
		Map<String, String> data = orderBanAccountMapper.queryOrderStatusByOrderNo(accountCheck.getOrderNo());
		if(null != data) {
			String status = data.get("STATUS");
			// case1.1：7-已退款/2-已计费
			if("7".equals(status) || "2".equals(status)) {
				String successType = "7".equals(status) ? "Refund [{}]" : "Charge [{}]";
				log.info(successType,"Successfully, But No Record in UnionPay");
				log.info("One Record in CCMP:[{}]", PaymentConstant.LOG_CHECK_REASON);
				flag = true;
			}//case1.2 6-订单退款中！证明界面侧已对订单发起了退款请求，银联反向发现有该退款动作，而订单状态缺失该笔退款动作
			else if("6".equals(status)) {
				log.info("Order Status is Still 6, [{}]", PaymentConstant.LOG_CHECK_REASON);
				flag = true;
			}
		}else {
			//case3
			log.info("No Record in CCMP:[{}]", PaymentConstant.LOG_CHECK_REASON);
			flag = true;
		}
		return flag;
	}

	/**
	 * 金额错误：银联与本地的金额不同
	 * @param accountCheck 
	 * @param beId 
	 * @return 
	 */
	private boolean compareF115(AccountCheckDTO accountCheck, String beId) {
		log.info(PaymentConstant.LOG_SHOW_DIFF_TYPE,accountCheck.getDiffType());
		// Only logs; F115 records always report success and go on to the diff insert when their
		// flag is 1.
		boolean flag = true;
		Map<String, String> params = new HashMap<String, String>();
		log.info("The OrderNo is:[{}]", accountCheck.getOrderNo());
		log.info("This Order is Refund:[{}], (0-Not Refund 1-Refund)", accountCheck.getIsRefund());
		log.info("The only difference is money in CCMP does not equal UnionPay's!");
		log.info("compare F115---->>:{}", params);
		return flag;
	}

	/**
	 * 账务重复上账
	 * @param accountCheck
	 * @param beId 
	 * @return 
	 */
	private boolean compareF125(AccountCheckDTO accountCheck, String beId) {
		// Performs no check, so F125 records always report success and reach the diff insert when
		// their flag is 1.
		return true;
	}
	
	/**
	 * 将文件移动到备份目录下以渠道号命名的子目录
	 */
	private void backFileToDest(String destPath, String pathname) {
		try {
			File file = new File(pathname);
			String name = file.getName();
			// Uses the same ninth to eleventh characters of the file name as the download job to
			// choose the channel subfolder.
			String folderName = name.substring(8, 11);
			//新路径
			String filePath = destPath + folderName + "/";
			File destFile = new File(filePath);
			if (!destFile.exists()) {
	            destFile.mkdirs();
	        }
			// renameTo moves the file; any failure, including a name too short for the substring,
			// is logged and never propagated to the caller.
			if(file.renameTo(new File(filePath + file.getName()))){
				log.info("File [{}] is moved successfully to [{}]!", name, filePath);
		    }else{
		    	log.info("File is failed to move!");
		    }
		} catch (Exception e) {
			log.error("Move File Occurred Exception:{}", e);
		}
	}
}
