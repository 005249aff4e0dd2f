/*
 * Runs the four order payment jobs of ScheduledCofig (generate, upload, download, query) by
 * calling their @Scheduled methods directly, with the crons switched off by OrderPaymentOutside.
 * Each test empties the shared tables, seeds rows through jdbc and files on disk or on the FTP
 * server, runs one job and checks the tables and folders. platformFile() produces a signed
 * payment-platform file using the platform's own keys, so the download job's signature check can
 * succeed or fail. order() seeds a CM_ORDER row and sets the payment platform stub's answer, which
 * the query job reads.
 */
package pritania.ccmp.portal.module.orderpayment;

import static org.assertj.core.api.Assertions.assertThat;

import pritania.ccmp.portal.IntegrationTest;
import pritania.ccmp.portal.module.orderpayment.config.SignConfig;
import pritania.ccmp.portal.module.orderpayment.filedata.OrderFileProcessService;
import pritania.ccmp.portal.module.orderpayment.scheduled.ScheduledCofig;
import pritania.ccmp.portal.module.orderpayment.util.FileUtil;
import pritania.ccmp.portal.module.orderpayment.util.GZIPUtils;
import pritania.ccmp.portal.module.orderpayment.util.TimeUtil;
import pritania.ccmp.portal.module.orderpayment.util.filesign.FileSign;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** The four reconciliation jobs, each run from its @Scheduled method. */
class OrderPaymentJobsTest extends IntegrationTest {

    private static final String TODAY = TimeUtil.timeF8();
    /**
     * Yesterday is the current time minus 86,400,000 ms. Both dates are fixed when the class
     * loads.
     */
    private static final String YESTERDAY = TimeUtil.timeF8(System.currentTimeMillis() - 24 * 3600 * 1000L);

    @Autowired
    private ScheduledCofig scheduled;

    @Autowired
    private OrderFileProcessService fileProcess;

    @Autowired
    private SignConfig signConfig;

    @BeforeEach
    void clean() {
        // These tables are shared by all jobs and tests, so they are emptied before each test to
        // keep the exact-content assertions true.
        for (String table : List.of("SYS_BE", "SYS_FTP_LOG", "CM_ORDER", "CM_ORDER_OPERATION", "OB_BAN", "CM_DIFF_ACCOUNT")) {
            jdbc.update("DELETE FROM " + table);
        }
    }

    private Path local(String path) {
        return OrderPaymentOutside.localDir.resolve(path);
    }

    private String status(String chargeOrder) {
        return jdbc.queryForObject("SELECT STATUS FROM CM_ORDER WHERE CHARGE_ORDER = ?", String.class, chargeOrder);
    }

    @Test
    void generatesOneSignedFilePerChannelOncePerDay() throws Exception {
        // A single channel, 101, is registered, so the generate job has one file to produce.
        jdbc.update("INSERT INTO SYS_BE (BE_ID) VALUES ('101')");
        // Two ban rows are settled yesterday and one today. Only G1 and G2 show up in the
        // generated file, so only the previous day's rows are collected.
        for (String[] row : new String[][] {{"G1", YESTERDAY}, {"G2", YESTERDAY}, {"G3", TODAY}}) {
            jdbc.update("INSERT INTO OB_BAN (BE_ID, ORDER_NO, ORDER_MONEY, CHARGE_MONEY, PAYMENT, GIFT, PAYMENT_TYPE,"
                    + " ID_TYPE, ID_VALUE, SETTLE_DATE, IS_REFUND) VALUES ('101', ?, '1', '100', '100', '0', '1', '1',"
                    + " '13800000000', ?, '0')", row[0], row[1]);
        }

        // The job runs twice, but a single log row with a single file path is expected, so the
        // second run on the same day must not produce another file.
        scheduled.cronJob();
        scheduled.cronJob();

        // File name traced: YESTERDAY + channel "101" + "001.0079.CMCC.gz", written under the
        // local out/ folder.
        String gz = local("out/" + YESTERDAY + "101001.0079.CMCC.gz").toString();
        // The log row is stamped with today's date even though the file holds yesterday's
        // settlements.
        assertThat(jdbc.queryForList("SELECT FILE_PATH FROM SYS_FTP_LOG WHERE SETTLE_DATE = ?", String.class, TODAY))
                .containsExactly(gz);
        // The gz is unpacked to a .txt next to it so its lines can be read.
        File txt = new File(GZIPUtils.unGZipFile(gz, gz + ".txt"));
        List<String> lines = Files.readAllLines(txt.toPath());
        // Five lines: a header, the two records, a trailer and, last, the signature.
        assertThat(lines).hasSize(5);
        assertThat(lines.get(0)).startsWith("100079001001").endsWith("01000000002");
        // Empty fields of the ban row come out as empty pipe slots; the record ends with the
        // settle date and the refund flag 0.
        assertThat(lines.get(1)).isEqualTo("G1||1|100|100|0||1||1|13800000000||" + YESTERDAY + "|0||");
        assertThat(lines.get(2)).startsWith("G2|");
        assertThat(lines.get(3)).startsWith("900079001001");
        // The last line is checked as the signature of the file against the certificate
        // keys/ccmp.cer.
        FileSign.checkSign(txt, lines.get(4), "keys/ccmp.cer");
        // file 3 of 12: a three-digit serial
        assertThat(fileProcess.getFirstFileLog(12, 3, 0)).startsWith("100079003003");
    }

    @Test
    void fileThatCannotBeSignedIsNotLogged() {
        jdbc.update("INSERT INTO SYS_BE (BE_ID) VALUES ('106')");
        // SignConfig is a bean of the shared context, so the real password is saved and put back
        // in finally; otherwise later tests would sign with "wrong".
        String password = signConfig.getPassword1();
        signConfig.setPassword1("wrong");
        try {
            scheduled.cronJob();
        } finally {
            signConfig.setPassword1(password);
        }
        // When signing fails, no SYS_FTP_LOG row is written at all.
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM SYS_FTP_LOG", Integer.class)).isZero();
    }

    @Test
    void uploadsFileMarksRowAndBacksUp() throws Exception {
        // The three characters after the date, "102", reappear as the backup folder
        // backup/upload/102/.
        String name = TODAY + "102001.0079.CMCC.gz";
        Path file = Files.createDirectories(local("out")).resolve(name);
        Files.writeString(file, "upload " + name);
        // The row leaves STATUS and LOG_COUNT unset, so the upload job treats it as a file still
        // waiting to be sent.
        jdbc.update("INSERT INTO SYS_FTP_LOG (LOG_ID, FILE_PATH, SETTLE_DATE) VALUES ('U1', ?, '20000101')", file.toString());

        scheduled.cronJobsUploadFtp();

        // The file lands in the FTP server's out/ folder with its content unchanged.
        assertThat(OrderPaymentOutside.ftpRoot.resolve("out/" + name)).hasContent("upload " + name);
        // After a good upload, STATUS becomes "1", the local file is moved away and a copy is kept
        // under the backup folder.
        assertThat(jdbc.queryForObject("SELECT STATUS FROM SYS_FTP_LOG WHERE LOG_ID = 'U1'", String.class)).isEqualTo("1");
        assertThat(file).doesNotExist();
        assertThat(local("backup/upload/102/" + name)).exists();
    }

    @Test
    void failedUploadCountsUpAndIsAbandonedAtFive() {
        // The row is already at STATUS '2' with LOG_COUNT 4, and its file does not exist, so every
        // upload attempt fails.
        jdbc.update("INSERT INTO SYS_FTP_LOG (LOG_ID, FILE_PATH, SETTLE_DATE, STATUS, LOG_COUNT)"
                + " VALUES ('U2', ?, '20000101', '2', 4)", local("out/missing.gz").toString());
        String sql = "SELECT STATUS || '/' || LOG_COUNT FROM SYS_FTP_LOG WHERE LOG_ID = 'U2'";

        scheduled.cronJobsUploadFtp();
        // The first failure raises the count from 4 to 5 and keeps status 2.
        assertThat(jdbc.queryForObject(sql, String.class)).isEqualTo("2/5");
        scheduled.cronJobsUploadFtp();
        // At count 5 the next failure sets status 3 and the count stays 5, so the row is no longer
        // retried.
        assertThat(jdbc.queryForObject(sql, String.class)).isEqualTo("3/5");
    }

    /** The payment platform's file for channel beId, signed with its key, into the FTP server's in/. */
    private String platformFile(String beId, String order, boolean tamper) throws Exception {
        // A separate SignConfig with the platform's keystore and certificate is built here, so the
        // bean used by the jobs is left untouched.
        SignConfig platform = new SignConfig();
        platform.setCerPath("keys/unionpay.cer");
        platform.setKeystorePath("keys/unionpay.jks");
        platform.setAlias("payment");
        platform.setPassword1("storepass123");
        platform.setPassword2("keypass123");
        // Name traced: TODAY + channel + "001.CMCC.0079". The gz copy adds ".gz".
        String name = TODAY + beId + "001.CMCC.0079";
        // One header and four CRLF-terminated records. The first matches the seeded order with
        // diff type F113. "S" has fewer fields. "E" has an empty diff type. "X" is a different
        // order with type F114.
        String content = "100001001001" + TODAY + "120000" + "01000000002\r\n"
                + order + "|C1|1|100|100|0||1||1|13800000000|F113|" + YESTERDAY + "|0||\r\n"
                + "S" + order + "|C3|1|100|100|0||1||1|13800000000|F113\r\n"
                + "E" + order + "|C4|1|100|100|0||1||1|13800000000||" + YESTERDAY + "|0||\r\n"
                + "X" + order + "|C2|1|50|50|0||1||1|13900000000|F114|" + YESTERDAY + "|0||\r\n";
        Path dir = Files.createDirectories(local("platform"));
        // Writes the content and its signature to the local platform folder; the test stops if
        // signing reports failure.
        assertThat(FileUtil.createBanAccountFile(content, dir + "/", name, false, platform)).isTrue();
        Path file = dir.resolve(name);
        if (tamper) {
            // Changing |C1| to |C7| after signing makes the content no longer match its signature.
            Files.writeString(file, Files.readString(file).replace("|C1|", "|C7|"));
        }
        // The gz is placed in the FTP server's in/ folder, where the download job looks for it.
        String gz = OrderPaymentOutside.ftpRoot.resolve("in/" + name + ".gz").toString();
        GZIPUtils.gZipFile(file.toString(), gz);
        return gz;
    }

    @Test
    void downloadsVerifiesAndComparesPlatformFile() throws Exception {
        jdbc.update("INSERT INTO CM_ORDER (CHARGE_ORDER, STATUS, PAYMENT_MONEY) VALUES ('D103', '1', '100')");
        String gz = platformFile("103", "D103", false);

        scheduled.cronJobsDownloadFtp();

        // The order moves from status 1 to 2.
        assertThat(status("D103")).isEqualTo("2");
        // Its operation row records the old value 1, the new value 2 and the diff type F113,
        // giving "12F113".
        assertThat(jdbc.queryForList("SELECT ORI_VALUE || DEST_VALUE || DIFF_TYPE FROM CM_ORDER_OPERATION"
                + " WHERE CHARGE_ORDER = 'D103'", String.class)).containsExactly("12F113");
        // Diff rows are written for D103, ED103 (empty type, hence the trailing space) and XD103.
        // The short S-prefixed record produces none.
        assertThat(jdbc.queryForList("SELECT ORDER_NO || ' ' || DIFF_TYPE FROM CM_DIFF_ACCOUNT WHERE BE_ID = '103'"
                + " ORDER BY ORDER_NO", String.class)).containsExactly("D103 F113", "ED103 ", "XD103 F114");
        assertThat(new File(gz)).doesNotExist();
        // The downloaded file is removed from the server and kept under
        // backup/download/<channel>/.
        assertThat(local("backup/download/103/" + new File(gz).getName())).exists();
    }

    @Test
    void fileChangedAfterSigningIsNotComparedAndStaysOnTheServer() throws Exception {
        jdbc.update("INSERT INTO CM_ORDER (CHARGE_ORDER, STATUS, PAYMENT_MONEY) VALUES ('D104', '1', '100')");
        String gz = platformFile("104", "D104", true);

        scheduled.cronJobsDownloadFtp();

        // A file whose signature fails is not applied: the status stays 1 and no diff rows appear.
        assertThat(status("D104")).isEqualTo("1");
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM CM_DIFF_ACCOUNT WHERE BE_ID = '104'", Integer.class)).isZero();
        assertThat(new File(gz)).exists();
        // The file is deleted here because it stays on the server, and a later download test would
        // otherwise pick it up again.
        Files.delete(Path.of(gz));
    }

    private void order(String chargeOrder, String status, String refundOrderNo, String resultCode) {
        // CUSTOM_PARAM carries the order's fields as key=value pairs; beId 105, custId C9 and
        // payment 100 are what the ban row later shows.
        jdbc.update("INSERT INTO CM_ORDER (CHARGE_ORDER, STATUS, PAYMENT_MONEY, REFUND_ORDER_NO, CUSTOM_PARAM)"
                + " VALUES (?, ?, '100', ?, ?)", chargeOrder, status, refundOrderNo, "beId=105|custId=C9|accountId=A9"
                + "|orderNo=O9|chargeOrder=" + chargeOrder + "|activityId=-|orderMoney=1|chargeMoney=100|payment=100"
                + "|paymentType=1|paymentLimit=-|gift=0|idType=1|idValue=13800000000");
        // The POST /orders stub call gets "<order>=<code>", keyed by the refund order number when
        // there is one, else by the charge order.
        stubCall("PaymentPlatformStub", "POST", "/orders", (refundOrderNo == null ? chargeOrder : refundOrderNo) + "=" + resultCode);
    }

    private List<String> ban(String chargeOrder) {
        // Traced: IS_REFUND 0 + BE_ID 105 + BUYER_ID C9 + PAYMENT 100 gives "0105C9100".
        return jdbc.queryForList("SELECT IS_REFUND || BE_ID || BUYER_ID || PAYMENT FROM OB_BAN WHERE ORDER_NO = ?",
                String.class, chargeOrder);
    }

    @Test
    void paidOrderIsRequeriedAndGetsItsBanRow() {
        String paid = "0079" + TODAY + "Q01";
        order(paid, "0", null, "010A00");

        scheduled.cronJobsQueryOrder();

        // Status becomes 2 and QUERY_COUNT goes from empty to 1 after one query run.
        assertThat(jdbc.queryForObject("SELECT STATUS || '/' || QUERY_COUNT FROM CM_ORDER WHERE CHARGE_ORDER = ?",
                String.class, paid)).isEqualTo("2/1");
        assertThat(ban(paid)).containsExactly("0105C9100");
        // The request the stub received names the queried order in OriOrderNo.
        assertThat(stubCall("PaymentPlatformStub", "GET", "/received", null))
                .contains("<OriOrderNo>" + paid + "</OriOrderNo>");
    }

    @Test
    void resultCodesGivePaymentAndRefundStatuses() {
        Map<String, String> payments = Map.of("015A02", "1", "015A01", "4", "015A18", "5", "099A99", "0");
        Map<String, String> refunds = Map.of("010A00", "7", "010A01", "7", "014A00", "8", "015A28", "6");
        payments.keySet().forEach(code -> order("0079" + TODAY + "P" + code, "0", null, code));
        // Refund rows start at status 6 and carry a refund order number, so the stub answers under
        // "R"+code instead of the charge order.
        refunds.keySet().forEach(code -> order("0079" + TODAY + "C" + code, "6", "0079" + TODAY + "R" + code, code));

        scheduled.cronJobsQueryOrder();

        payments.forEach((code, status) -> assertThat(status("0079" + TODAY + "P" + code)).as(code).isEqualTo(status));
        refunds.forEach((code, status) -> assertThat(status("0079" + TODAY + "C" + code)).as(code).isEqualTo(status));
        // Only the refund that ends at status 7 with code 010A00 gets a ban row, flagged IS_REFUND
        // 1. The one ending at 8 gets none.
        assertThat(ban("0079" + TODAY + "C010A00")).containsExactly("1105C9100");
        assertThat(ban("0079" + TODAY + "C014A00")).isEmpty();
    }
}
