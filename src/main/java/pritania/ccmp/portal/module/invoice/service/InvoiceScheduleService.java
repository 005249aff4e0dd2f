/*
 * Pulls invoice data files and their verf files from an SFTP directory into localPath. Each verf
 * file lists the expected size, record count and field count of its data files, and the data files
 * are checked against those numbers. Records from files that pass are applied to the invoice table
 * as an issue, red-reversal or invalidation result. Control runs from cronJobsdownloadFtp to
 * listDownloadedVerfFile, then to processVerfFile and processVerifyContent, then to processFile,
 * getInvoiceRecord and one of issueVoucher, redVoucher or invalidVoucher. The steps share only the
 * localPath directory, and before each status update the row is first saved through
 * invoiceDiffBackupMapper.backupDiffData.
 */
package pritania.ccmp.portal.module.invoice.service;

import pritania.ccmp.portal.common.client.pltform.PlatformHttpJsonClient;
import pritania.ccmp.portal.module.invoice.InvoiceConstants;
import pritania.ccmp.portal.module.invoice.mapper.common.InvoiceDiffBackupMapper;
import pritania.ccmp.portal.module.invoice.mapper.common.InvoiceMapper;
import pritania.ccmp.portal.module.invoice.model.DataChangeDTO;
import pritania.ccmp.portal.module.invoice.model.InvoiceInfoDTO;
import pritania.ccmp.portal.module.invoice.model.InvoiceRecord;
import pritania.ccmp.portal.module.invoice.model.RedInvoiceInfo;
import pritania.ccmp.portal.module.invoice.model.VerifyContent;
import pritania.ccmp.portal.module.invoice.util.file.SelfDefFileFilter;
import pritania.ccmp.portal.module.invoice.util.sftp.SFtpUtil;
import pritania.ccmp.portal.module.orderpayment.util.FileUtil;
import pritania.ccmp.portal.module.orderpayment.util.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
@EnableScheduling
public class InvoiceScheduleService {

  private static final Logger log = LoggerFactory.getLogger(InvoiceScheduleService.class);

  @Autowired
  private SFtpUtil ftpUtil;

  /**
   * Remote directory. It is joined to file names with no separator added, so it is expected to end
   * with one.
   */
  @Value("${ftp.invoicePath.path}")
  private String invoicepath;
  /**
   * Local download directory, also scanned for verf files. Data and verf paths are built as
   * localPath + name, so it too needs a trailing separator.
   */
  @Value("${ftp.localPath.path}")
  private String localPath;
  /**
   * Base directory that data files are handed to after checking, under a folder cut from each
   * file's name.
   */
  @Value("${ftp.fileLocalBackDirection.path}")
  private String backup;
  /**
   * Base directory for verf files after their contents are handled, with the folder chosen the
   * same way.
   */
  @Value("${ftp.fileLocalBackDirection.verifyPath}")
  private String verifyPath;

  /**
   * 发票上行文件后缀名为verf
   */
  private static final String SUFFIX_VERF = "verf";
  /**
   * 发票上行文件后缀名为unl
   */
  private static final String SUFFIX_DATA = "unl";
  @Autowired
  private InvoiceMapper invoiceMapper;

  @Autowired
  private InvoiceDiffBackupMapper invoiceDiffBackupMapper;

  @Resource(name = "platformHttpJsonClient")
  private PlatformHttpJsonClient ptlClient;

  /**
   * downloadFtp.
   */
  public synchronized void cronJobsdownloadFtp() {
    log.info("--> ↓ invoiceJobsDownloadFtp Start!");
    // Entries may carry a path, so only the part after the last '/' is used below.
    List<String> list = ftpUtil.getNames(invoicepath);
    String filePath;
    log.debug("--> ↓ localPath:[{}]", localPath);
    log.debug("--> ↓ file Args:[{}]", list);
    for (String remoteName : list) {
      log.debug("--> ↓ FilePath List:[{}]", remoteName);
      // lastIndexOf gives -1 when there is no '/', so +1 keeps the whole name. For example,
      // 'a/b/x.unl' gives 'x.unl'.
      String fileName = remoteName.substring(remoteName.lastIndexOf('/') + 1);
      // Only unl and verf names are downloaded. A failed download skips the delete, so the remote
      // copy is tried again next run, while names of other types go straight to the delete step.
      if (fileName.endsWith(SUFFIX_DATA) || fileName.endsWith(SUFFIX_VERF)) {
        Boolean ftpIsSuccess = ftpUtil.downloadFile(invoicepath + fileName, localPath);
        if (!ftpIsSuccess) {
          continue;
        }
      }
      log.debug("fileName is -->:{}", fileName);
      filePath = localPath + fileName;
      log.debug("filePath is -->:{}", filePath);
      // The leading '/' makes the delete path absolute. A false result is not logged and the loop
      // carries on.
      boolean deleteFile = ftpUtil.deleteFile("/" + invoicepath + fileName);
      if (deleteFile) {
        log.info("delete File Successfully! path is -->:{}", invoicepath + fileName);
      }
    }
    // Local processing starts whenever the remote listing had entries, even if every download
    // failed. It then also picks up verf files left in localPath by earlier runs.
    if (!CollectionUtils.isEmpty(list)) {
      this.listDownloadedVerfFile();
    }


  }


  /**
   * Handles each verf file found in localPath: its lines are parsed, the data files they list are
   * checked and loaded, and the verf file is then backed up under verifyPath.
   */
  private void listDownloadedVerfFile() {
    File dir = new File(localPath);
    File[] files = dir.listFiles(new SelfDefFileFilter(SUFFIX_VERF));
    log.debug("total verf file number - >{}", files);
    // listFiles returns null when localPath is missing or unreadable; an existing empty
    // directory gives an empty array and skips the loop.
    if (files == null) {
      log.error("directory [{}] has no verf file", localPath);
      log.error("invoiceVerifiedFailed，校验文件个数为0，【{}】", TimeUtil.timeF14());
      return;
    }
    for (File file : files) {
      String filename = file.getName();
      log.debug("verf file name -->{}", filename);
      // The path is rebuilt as localPath + name, the same string form used for the data files it
      // lists.
      String filePath = localPath + filename;
      log.debug("file-->{}", filePath);
      File verfFile = new File(filePath);
      List<VerifyContent> verifyContents = processVerfFile(verfFile);
      if (CollectionUtils.isEmpty(verifyContents)) {
        log.error("invoiceVerifiedFailed，校验文件内容为空，文件名是【{}】", filename);
        // Characters 28 to 30 of the verf name select its backup folder, since substring excludes
        // index 31. A name shorter than 31 characters throws StringIndexOutOfBoundsException and
        // ends the loop.
        String folderName = filename.substring(28, 31);
        FileUtil.backupFile(verifyPath, filePath, folderName);
      } else {
        // Data files are checked and loaded before the verf file is backed up. Empty and non-empty
        // verf files are backed up the same way.
        this.processVerifyContent(verifyContents);
        String folderName = filename.substring(28, 31);
        FileUtil.backupFile(verifyPath, filePath, folderName);
      }
    }
  }

  /**
   * process verifyFile
   * @param verfFile
   * @return
   */
  private List<VerifyContent> processVerfFile(File verfFile) {
    // Each element returned by txt2String is treated as one line. An empty result makes the caller
    // back up the file without loading anything.
    List<String> verfRecoreds = FileUtil.txt2String(verfFile);
    log.debug("verfRecoreds in verf file --->{}", verfRecoreds);
    if (CollectionUtils.isEmpty(verfRecoreds)) {
      log.error("invoiceVerifiedFailed，" + "校验文件无内容，文件名是：{}", verfFile);
      return new ArrayList<>();
    }
    List<VerifyContent> list = new ArrayList<>();
    for (String content : verfRecoreds) {
      // A line reads 'name|size|records|fields|dataTime|createTime'. split drops trailing empty
      // fields, so a line ending in '|' or with fewer than six fields throws
      // ArrayIndexOutOfBoundsException. A non-numeric count throws NumberFormatException.
      String[] items = content.split("\\|");
      VerifyContent verify = new VerifyContent();
      verify.setFileName(items[0]);
      verify.setFileSize(Long.valueOf(items[1]));
      verify.setRecordNum(Long.valueOf(items[2]));
      verify.setFieldNum(Long.valueOf(items[3]));
      verify.setDataTime(items[4]);
      verify.setCreateTime(items[5]);
      list.add(verify);
    }
    log.debug("verify list -->{}", list);
    return list;
  }


  /**
   * 校验data文件的大小是否和verf文件中记录的大小一致
   * 如果校验数据文件大小失败，记录异常信息（表名一致或一条不一致）
   * @param list
   */
  private void processVerifyContent(final List<VerifyContent> list) {
    //记录data文件大小不一致的校验
    StringBuilder sizeMismatchNames = new StringBuilder();
    String fileName = "";
    String pathName = "";
    for (VerifyContent verify : list) {
      fileName = verify.getFileName();
      Long fileSize = verify.getFileSize();
      log.debug("size in verf file {}[{}]", fileName, fileSize);
      Long recordNum = verify.getRecordNum();
      Long fieldNum = verify.getFieldNum();

      // Each data file is looked up in localPath by the name written in the verf line.
      pathName = localPath + fileName;
      File dataFile = new File(pathName);
      // File.length() returns 0 for a missing file, so a listed but absent data file counts as a
      // size mismatch unless its listed size is 0.
      long length = dataFile.length();
      log.debug("size of data file {}[{}]", dataFile.getName(), length);
      // fileSize is unboxed, so the comparison is by value. A mismatched file is never loaded.
      if (length != fileSize) {
        log.error("file size not match, file name is --> {}", fileName);
        // Each bad name is appended as newline, name, comma. For a.unl and b.unl this gives
        // '\na.unl,\nb.unl,'.
        sizeMismatchNames.append("\n").append(fileName).append(",");
      } else {
        processFile(pathName, recordNum, fieldNum);
      }
      //校验完文件后移动到指定的文件夹
      String folderName = fileName.substring(34, 37);
      // Characters 34 to 36 of the data file name select its folder. The file is backed up whether
      // or not it matched, and a name shorter than 37 characters throws.
      FileUtil.backupFile(backup, pathName, folderName);
    }
    if (sizeMismatchNames.length() != 0) {
      // Cuts the final comma, turning '\na.unl,\nb.unl,' into '\na.unl,\nb.unl'.
      String substring = sizeMismatchNames.substring(0, sizeMismatchNames.length() - 1);
      log.error("invoiceVerifiedFailed，" + "数据文件和校验文件中记录的大小不一致，文件有[{}]", substring);
    }
  }

  /**
   * 将data文件里每一行的值分割并赋给对应的字段
   * @param filePath
   * @param recordNum
   * @param fieldNum
   */
  private void processFile(String filePath, Long recordNum, Long fieldNum) {
    File file = new File(filePath);
    List<String> contents = FileUtil.txt2String(file);

    // The expected record count is the line count minus one, so a verf count of 100 matches a
    // 101-line file.
    int fileRecord = contents.size() - 1;
    log.debug("verf record->[{}]，data record", recordNum, fileRecord);
    // A count mismatch rejects the whole file before any row is written.
    if (fileRecord != recordNum) {
      log.error("record num not match, file name is -->{}", file.getName());
      log.error("invoiceVerifiedFailed，" + "文件内的数据量和校验文件中记录的数量不一致，{}", file);
      return;
    }

    //将data文件里的逐行读取进行处理
    for (String content : contents) {
      // Lines shorter than 20 characters, such as blank lines, are skipped. Every longer line is
      // parsed as a record.
      if (content.length() < 20) {
        continue;
      }
      log.info("content -->{}", content);
      InvoiceRecord invoiceRecord = getInvoiceRecord(content, fieldNum, file.getName());
      // An operation type matching none of the three constants is ignored without a log entry.
      String operType = invoiceRecord.getOperationType();
      log.info("operation type is -->[{}]", operType);
      // 先开票
      if (InvoiceConstants.OPER_TYPE_ISSUE.equals(operType)) {
        this.issueVoucher(invoiceRecord);
      } else if (InvoiceConstants.OPER_TYPE_RED.equals(operType)) {
        log.info("redVoucher -->{}", operType);
        this.redVoucher(invoiceRecord);
      } else if (InvoiceConstants.OPER_TYPE_INVALID.equals(operType)) {
        log.info("invalidVoucher -->{}", operType);
        this.invalidVoucher(invoiceRecord);
      }

    }

  }

  /**
   * 数据组装
   * @param content
   * @param fieldNum
   * @param fileName
   * @return
   */
  private InvoiceRecord getInvoiceRecord(String content, Long fieldNum, String fileName) {
    InvoiceRecord invoiceRecord = new InvoiceRecord();
    // -1 keeps empty trailing fields, so every field of the line is counted and can be read
    String[] items = content.split("\\|", -1);
    log.debug("verf column ->[{}], data column -> [{}]", fieldNum, items.length);
    // 校验字段数量计算是否准确
    if (fieldNum != items.length) {
      log.error("invoiceVerifiedFailed，校验文件记录的字段数量" + "与数据文件的实际字段数量不一致，文件是[{}]，内容是[{}]",
          fileName, content);
    }

    invoiceRecord.setType(items[0]);
    invoiceRecord.setCcmpSeq(items[1]);
    // Optional fields are set only when non-empty, otherwise the record keeps its default. Fields
    // 0, 1, 3 to 7, 11, 20 and 21 are always set, even when empty.
    if (!(StringUtils.isEmpty(items[2]))) {
      invoiceRecord.setOrderSeq(items[2]);
    }

    invoiceRecord.setOperationTime(items[3]);
    invoiceRecord.setOperationType(items[4]);
    invoiceRecord.setCustType(items[5]);
    invoiceRecord.setCustCode(items[6]);
    invoiceRecord.setAccountCode(items[7]);
    if (!(StringUtils.isEmpty(items[8]))) {
      invoiceRecord.setValidBillCyc(items[8]);
    }
    if (!(StringUtils.isEmpty(items[9]))) {
      invoiceRecord.setPaymentTime(items[9]);
    }
    if (!(StringUtils.isEmpty(items[10]))) {
      invoiceRecord.setPaymentSeq(items[10]);
    }

    invoiceRecord.setIssueResult(items[11]);
    if (!(StringUtils.isEmpty(items[12]))) {
      invoiceRecord.setVoucherCode(items[12]);
    }
    if (!(StringUtils.isEmpty(items[13]))) {
      invoiceRecord.setVoucherNo(items[13]);
    }
    if (!(StringUtils.isEmpty(items[14]))) {
      invoiceRecord.setRedCode(items[14]);
    }
    if (!(StringUtils.isEmpty(items[15]))) {
      invoiceRecord.setRedNo(items[15]);
    }
    if (!(StringUtils.isEmpty(items[16]))) {
      invoiceRecord.setVoucherSum(items[16]);
    }
    // Red detail in field 17 is parsed only for red operations. It runs after fields 14 and 15 are
    // set because analysisRedInvoiceInfo copies the red code and number from the record.
    if (!(StringUtils.isEmpty(items[17])) && InvoiceConstants.OPER_TYPE_RED.equals(items[4])) {
      analysisRedInvoiceInfo(invoiceRecord, items[17]);
    }
    if (!(StringUtils.isEmpty(items[18]))) {
      invoiceRecord.setRemark(items[18]);
    }
    if (!(StringUtils.isEmpty(items[19]))) {
      invoiceRecord.setVoucherFile(items[19]);
    }
    invoiceRecord.setChanel(items[20]);
    invoiceRecord.setBizType(items[21]);
    log.info("invoiceRecord -->{}", invoiceRecord);
    return invoiceRecord;
  }

  /**
   * 处理红冲明细
   * @param invoiceRecord
   * @param infos
   */
  private void analysisRedInvoiceInfo(InvoiceRecord invoiceRecord, String infos) {
    // Details are separated by ';' and each has five comma-separated parts. For example,
    // 's1,r1,t1,i1,e1;s2,r2,t2,i2,e2' gives two entries, and a part with fewer than five values
    // throws ArrayIndexOutOfBoundsException.
    String[] redInfos = infos.split(";");
    List<RedInvoiceInfo> redInvoices = new ArrayList<>();
    for (String redInfo : redInfos) {
      String[] items = redInfo.split(",");
      RedInvoiceInfo redInvoice = new RedInvoiceInfo();
      // Every detail takes the record's red code and number rather than values of its own.
      redInvoice.setRedCode(invoiceRecord.getRedCode());
      redInvoice.setRedNo(invoiceRecord.getRedNo());

      redInvoice.setRedServiceName(items[0]);
      redInvoice.setRedRate(items[1]);
      redInvoice.setRedTax(items[2]);
      redInvoice.setRedIncludeTax(items[3]);
      redInvoice.setRedExcludeTax(items[4]);
      redInvoices.add(redInvoice);
    }
    invoiceRecord.setRedInvoiceInfos(redInvoices);
  }

  /**
   * 开票
   * @param invoiceRecord
   */
  private void issueVoucher(final InvoiceRecord invoiceRecord) {
    // orderSeq comes from field 2 and stays at the record's default when that field was empty.
    String orderSeq = invoiceRecord.getOrderSeq();
    String result = invoiceRecord.getIssueResult();

    // 1. query if order seq exists
    InvoiceInfoDTO invoiceInfo = invoiceMapper.queryInvoiceInfo(orderSeq);
    log.info("issueVoucher, [{}] query -->{}", orderSeq, invoiceInfo);
    // A record with no matching invoice row is dropped without any failure log.
    if (null == invoiceInfo) {
      return;
    }

    // This is the stored result, compared below with the result read from the file.
    String issueResult = invoiceInfo.getIssueResult();

    //update invoice table
    DataChangeDTO dataChange = new DataChangeDTO();
    // The DTO is filled with the file's payment and voucher fields, but it is written only in the
    // branches that change status.
    dataChange.setOrderSeq(orderSeq);
    dataChange.setValidBillCyc(invoiceRecord.getValidBillCyc());
    dataChange.setPaymentSeq(invoiceRecord.getPaymentSeq());
    dataChange.setPaymentTime(invoiceRecord.getPaymentTime());
    dataChange.setVoucherId(invoiceRecord.getVoucherCode());
    dataChange.setVoucherNum(invoiceRecord.getVoucherNo());
    dataChange.setVoucherSum(invoiceRecord.getVoucherSum());
    dataChange.setVoucherFile(invoiceRecord.getVoucherFile());
    dataChange.setIssueDate(invoiceRecord.getOperationTime());
    // 2. if issue succeed, 更新表的开票状态
    // Result 0 moves a record to status 02 unless it is already 02, so a repeated file does not
    // write the row again.
    if (InvoiceConstants.ISSUED.equals(result)) {
      if (InvoiceConstants.VOUCHER_ISSUE_SUCCESS.equals(issueResult)) {
        log.info("issueVoucher, orderSeq [{}] is issued successfully", orderSeq);
      } else {
        // The current row is saved before updateIssueData overwrites it.
        invoiceDiffBackupMapper.backupDiffData(orderSeq);

        log.info("issueVoucher, update status -->[{}] -> [{}]", issueResult, InvoiceConstants.VOUCHER_ISSUE_SUCCESS);
        dataChange.setVoucherStatus(InvoiceConstants.VOUCHER_STATUS_SUCCESS);
        dataChange.setIssueResult(InvoiceConstants.VOUCHER_ISSUE_SUCCESS);
        log.info("issueVoucher params -->{}", dataChange);
        invoiceMapper.updateIssueData(dataChange);
      }

    }
    // Result 1 moves a record to status 03 unless it is already issued (02) or failed (03).
    if (InvoiceConstants.NOT_ISSUED.equals(result)) {
      if (InvoiceConstants.VOUCHER_ISSUE_SUCCESS.equals(issueResult) || InvoiceConstants.VOUCHER_ISSUE_FAIL.equals(issueResult)) {
        log.info("issueVoucher, orderSeq [{}] issue failed", orderSeq);
      } else {
        invoiceDiffBackupMapper.backupDiffData(orderSeq);

        log.info("issueVoucher, update status -->[{}] -> [{}]", issueResult, InvoiceConstants.VOUCHER_ISSUE_FAIL);
        dataChange.setVoucherStatus(InvoiceConstants.VOUCHER_STATUS_FAIL);
        dataChange.setIssueResult(InvoiceConstants.VOUCHER_ISSUE_FAIL);
        // Only the failure branch copies the file's remark into the update.
        dataChange.setRemark(invoiceRecord.getRemark());
        log.info("issueVoucher params -->{}", dataChange);
        invoiceMapper.updateIssueData(dataChange);
      }
    }
  }

  /**
   * 红冲
   * @param invoiceRecord
   */
  private void redVoucher(final InvoiceRecord invoiceRecord) {
    // This list exists only when field 17 was non-empty for a red record. It is passed to
    // insertRedInfo as it stands.
    List<RedInvoiceInfo> redInvoiceInfos = invoiceRecord.getRedInvoiceInfos();
    log.debug("redInvoiceInfos --> {}", redInvoiceInfos);

    String orderSeq = invoiceRecord.getOrderSeq();
    String result = invoiceRecord.getIssueResult();

    //query if order seq exists
    InvoiceInfoDTO invoiceInfo = invoiceMapper.queryInvoiceInfo(orderSeq);
    log.info("redVoucher, [{}] query -->{}", orderSeq, invoiceInfo);
    if (null == invoiceInfo) {
      return;
    }
    // if status = 04 skip update
    String voucherStatus = invoiceInfo.getVoucherStatus();
    // Unlike issueVoucher, the file's result does not decide whether to update: any stored status
    // other than the red status is moved to red.
    if (!InvoiceConstants.VOUCHER_STATUS_RED.equals(voucherStatus)) {
      log.info("redVoucher, update status -->[{}] -> [{}]", voucherStatus, InvoiceConstants.VOUCHER_STATUS_RED);

      // insert red info, for a known order not yet red
      invoiceMapper.insertRedInfo(redInvoiceInfos);
      // Red details are inserted before the row is saved and updated. The backup therefore follows
      // the insert but still comes before updateRedData.
      log.info("insert new redInfo");

      //update invoice table status
      invoiceDiffBackupMapper.backupDiffData(orderSeq);

      DataChangeDTO dataChange = new DataChangeDTO();
      dataChange.setOrderSeq(orderSeq);
      dataChange.setRemark(invoiceRecord.getRemark());
      dataChange.setVoucherStatus(InvoiceConstants.VOUCHER_STATUS_RED);
      // A file result that is neither ISSUED nor NOT_ISSUED leaves issueResult unset in the DTO.
      if (InvoiceConstants.ISSUED.equals(result)) {
        dataChange.setIssueResult(InvoiceConstants.VOUCHER_ISSUE_SUCCESS);
      } else if (InvoiceConstants.NOT_ISSUED.equals(result)) {
        dataChange.setIssueResult(InvoiceConstants.VOUCHER_ISSUE_FAIL);
      }
      // The operation time becomes the red date, and the red code and number become the red
      // voucher id and number.
      dataChange.setRedDate(invoiceRecord.getOperationTime());
      dataChange.setRedVoucherId(invoiceRecord.getRedCode());
      dataChange.setRedVoucherNum(invoiceRecord.getRedNo());
      dataChange.setVoucherSum(invoiceRecord.getVoucherSum());
      log.info("redVoucher params -->{}", dataChange);
      invoiceMapper.updateRedData(dataChange);
    }
  }

  /**
   * 作废
   * @param invoiceRecord
   */
  private void invalidVoucher(final InvoiceRecord invoiceRecord) {
    String orderSeq = invoiceRecord.getOrderSeq();
    String result = invoiceRecord.getIssueResult();

    //query if order seq exists
    InvoiceInfoDTO invoiceInfo = invoiceMapper.queryInvoiceInfo(orderSeq);
    log.info("invalidVoucher, [{}] query -->{}", orderSeq, invoiceInfo);
    // As in the other handlers, an unknown order sequence ends processing of this record silently.
    if (null == invoiceInfo) {
      return;
    }
    // if status = 05 skip update
    String voucherStatus = invoiceInfo.getVoucherStatus();
    // Any stored status other than invalid is moved to invalid, whatever result the file reports.
    if (!InvoiceConstants.VOUCHER_STATUS_INVALID.equals(voucherStatus)) {
      log.info("invalidVoucher, update status -->[{}] -> [{}]", voucherStatus, InvoiceConstants.VOUCHER_STATUS_INVALID);

      //update invoice table status
      invoiceDiffBackupMapper.backupDiffData(orderSeq);

      DataChangeDTO dataChange = new DataChangeDTO();
      dataChange.setOrderSeq(orderSeq);
      // The payment and voucher fields are rewritten from the file together with the invalid date.
      dataChange.setValidBillCyc(invoiceRecord.getValidBillCyc());
      dataChange.setPaymentSeq(invoiceRecord.getPaymentSeq());
      dataChange.setPaymentTime(invoiceRecord.getPaymentTime());
      dataChange.setVoucherId(invoiceRecord.getVoucherCode());
      dataChange.setVoucherNum(invoiceRecord.getVoucherNo());
      dataChange.setVoucherSum(invoiceRecord.getVoucherSum());
      dataChange.setVoucherFile(invoiceRecord.getVoucherFile());

      dataChange.setInvalidDate(invoiceRecord.getOperationTime());
      dataChange.setRemark(invoiceRecord.getRemark());
      dataChange.setVoucherStatus(InvoiceConstants.VOUCHER_STATUS_INVALID);
      // The issue result is mapped the same way as in redVoucher, and any other value leaves it
      // unset.
      if (InvoiceConstants.ISSUED.equals(result)) {
        dataChange.setIssueResult(InvoiceConstants.VOUCHER_ISSUE_SUCCESS);
      } else if (InvoiceConstants.NOT_ISSUED.equals(result)) {
        dataChange.setIssueResult(InvoiceConstants.VOUCHER_ISSUE_FAIL);
      }
      log.info("invalidVoucher params -->{}", dataChange);
      invoiceMapper.updateInvalidData(dataChange);
    }
  }
}
