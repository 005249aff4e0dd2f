/*
 * Base for building the pieces of a batch reconciliation file. It makes the file name, the header
 * line, the trailer line and a signature line, and it writes the finished content through
 * FileUtil. A subclass supplies the record body in appendFileContent and fills the protected codes
 * and sysNo in inti. Until inti has run, the header, trailer and signature builders append the
 * text null in place of those codes. signConfig is injected only when the subclass is a Spring
 * bean, and writeFile hands it on.
 */
package pritania.ccmp.portal.module.orderpayment.filedata;

import pritania.ccmp.portal.module.orderpayment.config.SignConfig;
import pritania.ccmp.portal.module.orderpayment.util.DateFormatter;
import pritania.ccmp.portal.module.orderpayment.util.FileUtil;
import pritania.ccmp.portal.module.orderpayment.util.NumberUtils;
import pritania.ccmp.portal.module.orderpayment.util.TimeUtil;
import pritania.ccmp.portal.module.orderpayment.util.filesign.SignUtil;

import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 批量对账文件处理
 */
public abstract class AbstractFileProcess<T> {
	/**
	 * Field separator for record lines; it is also the split delimiter in parseFile.
	 */
	protected static final String SPITE = "|";
	private static final Logger logger = LoggerFactory.getLogger(AbstractFileProcess.class);
	/**
	 * Fixed certificate location loaded through SignUtil.getCertificate; its serial number is
	 * written into every signature line.
	 */
	private static final String CER_PATH = "ordersign/tomcat_serve2.cer";
	/**
	 * Filled by the subclass in inti and used in the header and trailer; the file-name builders
	 * take their own sysNo parameter and do not read this field.
	 */
	public String sysNo;
	public String signFlagLog;

	protected String firstFileFlag;
	protected String lastFileFlag;
	protected String fileVersion;
	@Autowired
	private SignConfig signConfig;

	public String getFileNameForOutSystem(String fileNum, String beid, String sysNo) {
		StringBuilder sb = new StringBuilder();
		// Subtracts 86,400,000 ms, one day, so the name carries the stamp for yesterday; the name
		// is then that stamp, beid, fileNum, ".", sysNo and ".CMCC".
		long millis = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
		String yesterday = TimeUtil.timeF8(millis);
		sb.append(yesterday).append(beid).append(fileNum).append(".").append(sysNo).append(".").append("CMCC");
		return sb.toString();
	}

	/**
	 * Renders the records of one file; the caller places the result between the header and trailer
	 * lines.
	 */
	public abstract StringBuilder appendFileContent(List<T> t);

	/**
	 * Must set firstFileFlag, lastFileFlag, fileVersion, signFlagLog and sysNo before any line
	 * builder is called.
	 */
	public abstract void inti();

	// 得到上传对账系统的规则日志
	public String getFirstFileLog(Integer totalFileNum, Integer fileNum, Integer contentNum) {
		// The timestamp is taken on each call, so a header and a trailer built at different
		// moments can carry different times.
		String dateformate = DateFormatter.format(new Date(), "yyyyMMddHHmmss");
		// The serial is fileNum padded to three digits, e.g. file 3 gives "003".
		int len = String.valueOf(fileNum).length();
		// Only numbers of one to three digits get a serial; a fileNum of 1000 or more leaves it
		// empty.
		String fileSerialNo = "";
		if (len == 1) {
			fileSerialNo = "00" + fileNum;
		} else if (len == 2) {
			fileSerialNo = "0" + fileNum;
		} else if (len == 3) {
			fileSerialNo = String.valueOf(fileNum);
		}

		StringBuilder sb = new StringBuilder();

		// Header layout is firstFileFlag, sysNo, NumberUtils.generrateThreeCode(fileNum), the
		// serial, a 14-digit timestamp, fileVersion, the record count padded to nine digits and
		// CRLF; for example, contentNum 25 becomes 000000025.
		sb.append(firstFileFlag).append(sysNo).append(NumberUtils.generrateThreeCode(fileNum)).append(fileSerialNo)
				.append(dateformate).append(fileVersion).append(String.format("%09d", contentNum)).append("\r\n");
		logger.info("☞☞☞ File Title:{}", sb);
		return sb.toString();

	}

	public String getLastFileLog(Integer totalFileNum, Integer fileNum, Integer contentNum) {
		String dateformate = DateFormatter.format(new Date(), "yyyyMMddHHmmss");
		int len = String.valueOf(fileNum).length();
		String fileSerialNo = "";
		if (len == 1) {
			fileSerialNo = "00" + fileNum;
		} else if (len == 2) {
			fileSerialNo = "0" + fileNum;
		} else if (len == 3) {
			fileSerialNo = String.valueOf(fileNum);
		}

		StringBuilder sb = new StringBuilder();

		// Same layout as the header, but it starts with lastFileFlag so a reader can tell the
		// trailer apart.
		sb.append(lastFileFlag).append(sysNo).append(NumberUtils.generrateThreeCode(fileNum)).append(fileSerialNo)
				.append(dateformate).append(fileVersion).append(String.format("%09d", contentNum)).append("\r\n");
		logger.info("☞☞☞ File Tag:{}", sb);
		return sb.toString();

	}

	public String getSignLog(Integer signFlag, String signValue) {
		String ca = "";
		// If the certificate cannot be loaded, the exception is only logged and ca stays empty, so
		// the serial field becomes 64 spaces.
		try {
			X509Certificate certificate = (X509Certificate) SignUtil.getCertificate(CER_PATH);
			ca = certificate.getSerialNumber().toString(16);
		} catch (Exception e) {
			logger.info("the ex  {}", e);
		}
		StringBuilder cer = new StringBuilder();
		StringBuilder sign = new StringBuilder();
		// Left-pads the hex serial with spaces to 64 characters; for example, a 4-character serial
		// gets 60 spaces, and a longer value is kept whole rather than cut.
		if (ca.length() < 64) {
			for (int i = 0; i < 64 - ca.length(); i++) {
				cer.append(" ");
			}
		}
		cer.append(ca);
		// signValue is left-padded in the same way to 256 characters; it must not be null, because
		// its length is read here.
		if (signValue.length() < 256) {
			for (int i = 0; i < 256 - signValue.length(); i++) {
				sign.append(" ");
			}
		}
		sign.append(signValue);
		StringBuilder sb = new StringBuilder();
		// The signature line is signFlagLog, signFlag, the 64-character serial, the 256-character
		// signature and CRLF.
		sb.append(signFlagLog).append(signFlag).append(cer).append(sign).append("\r\n");
		logger.info("☞☞☞ File Sign:{}", sb);
		return sb.toString();
	}

	public String getFileNameForIntSystem(String fileNum, String beid, String sysNo) {
		StringBuilder sb = new StringBuilder();
		String dateformate = DateFormatter.format(new Date(), "yyyyMMdd");
		// Today's date in yyyyMMdd form is used, and ".CMCC" comes before sysNo here, the reverse
		// of getFileNameForOutSystem.
		sb.append(dateformate).append(beid).append(fileNum).append(".").append("CMCC").append(".").append(sysNo);
		return sb.toString();
	}

	// 对账文件
	public Boolean writeFile(String content, String path, String fileName, Boolean isZip) {
		// The success flag is whatever FileUtil.createBanAccountFile returns for this content,
		// path, name and zip choice.
		return FileUtil.createBanAccountFile(content, path, fileName, isZip, signConfig);
	}

	public void parseFile(List<String> lines) {
		if (lines == null) {
			return;
		}
		for (int i = 0; i < lines.size(); i++) {
			String filString = lines.get(i);
			if (filString != null && filString.length() > 0) {
				// Pattern.quote is needed because a bare "|" in split is regex alternation and
				// would split between every character.
				String[] fileargs = filString.split(Pattern.quote(SPITE));
				for (int j = 0; j < filString.length(); j++) {
					logger.debug("is not last", fileargs);
				}
			}
		}

	}

}
