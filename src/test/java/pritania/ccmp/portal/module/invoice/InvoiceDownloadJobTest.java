/*
 * Drives the invoice download job end to end: each test seeds INVOICE_INFO through jdbc, writes
 * pipe-separated data files plus a verf file listing them into the SFTP server's invoice folder,
 * calls cronJobsDownloadFtp directly, and then checks the invoice tables and the local backup,
 * verify and in folders. invoices() sets the starting rows, record() builds one data line, files()
 * writes the files and can skew the verf's size or count, and state() reads a table back as one
 * string per row. TIME is fixed once for the class, so each test passes its own batch number to
 * keep file names apart.
 */
package pritania.ccmp.portal.module.invoice;

import static org.assertj.core.api.Assertions.assertThat;

import pritania.ccmp.portal.IntegrationTest;
import pritania.ccmp.portal.module.invoice.scheduled.InvoiceScheduledConfig;
import pritania.ccmp.portal.module.orderpayment.util.TimeUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/** The invoice download job, run from its @Scheduled method against the SFTP server of InvoiceOutside. */
class InvoiceDownloadJobTest extends IntegrationTest {

    /**
     * Taken once when the class loads, so every file written in a run shares this timestamp and
     * only the batch tells two tests' files apart.
     */
    private static final String TIME = TimeUtil.timeF14();
    /**
     * The three columns are joined into one string per row, such as "I1" + "01" + "01" = "I10101",
     * and ordered by ORDER_SEQ so containsExactly can compare whole tables in a fixed order.
     */
    private static final String STATE = "SELECT ORDER_SEQ || VOUCHER_STATUS || ISSUE_RESULT FROM %s ORDER BY ORDER_SEQ";

    @Autowired
    private InvoiceScheduledConfig scheduled;

    @Autowired
    private ApplicationContext context;

    @BeforeEach
    void clean() {
        // The tables are emptied before each test because the database outlives a single test, and
        // leftover rows would break the exact-content assertions.
        for (String table : List.of("INVOICE_INFO", "INVOICE_DIFF_BACKUP", "RED_INVOICE_INFO")) {
            jdbc.update("DELETE FROM " + table);
        }
    }

    private void invoices(String... orderSeqs) {
        for (String orderSeq : orderSeqs) {
            // Every seeded invoice starts with VOUCHER_STATUS '01' and ISSUE_RESULT '01', which is
            // the "…0101" that unapplied rows keep in the assertions.
            jdbc.update("INSERT INTO INVOICE_INFO (ORDER_SEQ, VOUCHER_STATUS, ISSUE_RESULT) VALUES (?, '01', '01')", orderSeq);
        }
    }

    private List<String> state(String table) {
        return jdbc.queryForList(String.format(STATE, table), String.class);
    }

    /** One line of a data file: operation type 00 issue, 01 red (with two detail lines), 02 invalid; result 0. */
    private static String record(String orderSeq, String operType) {
        boolean red = "01".equals(operType);
        return String.join("|", "1", "S" + orderSeq, orderSeq, "20261212100000", operType, "1", "C1", "A1", "202611",
                "20261130120000", "P" + orderSeq, "0", "V" + orderSeq, "N" + orderSeq, red ? "R" + orderSeq : "",
                red ? "RN" + orderSeq : "", "1", red ? "服务费,0.06,0.6,10.6,10;月租,0.06,0.3,5.3,5" : "", "备注", "F" + orderSeq,
                "25", "0601");
    }

    /**
     * Data files (each a head line, then its records) and one verf file listing them onto the SFTP
     * server, the verf giving each file's size plus sizeDelta and its record count plus countDelta.
     * Gives the names, the verf's last.
     */
    private String[] files(String batch, int sizeDelta, int countDelta, String[]... dataFiles) throws Exception {
        String[] names = new String[dataFiles.length + 1];
        StringBuilder verf = new StringBuilder();
        // InvoiceOutside serves sftpRoot as the account's "/", so files written here appear to the
        // job under "/invoice".
        Path dir = InvoiceOutside.sftpRoot.resolve("invoice");
        for (int i = 0; i < dataFiles.length; i++) {
            String[] records = dataFiles[i];
            // With batch "025", the first file is named INVOICE_DATA_<TIME>_00001_025.unl and the
            // second _00002_025.unl.
            names[i] = "INVOICE_DATA_" + TIME + "_0000" + (i + 1) + "_" + batch + ".unl";
            // The size is counted in UTF-8 bytes, not characters, because the records hold Chinese
            // text whose characters take several bytes each; the head line carries the record
            // count, e.g. "HEAD|2" for two records.
            byte[] content = ("HEAD|" + records.length + "\n" + String.join("\n", records) + "\n").getBytes(StandardCharsets.UTF_8);
            Files.write(dir.resolve(names[i]), content);
            // Each verf line gives the file name, its byte size plus sizeDelta, its record count
            // plus countDelta, "22", the first eight characters of TIME, and TIME. A nonzero delta
            // makes the verf disagree with the file.
            verf.append(String.join("|", names[i], "" + (content.length + sizeDelta),
                    "" + (records.length + countDelta), "22", TIME.substring(0, 8), TIME)).append("\n");
        }
        // The verf name is placed last in the returned array, so names[dataFiles.length] is always
        // the verf.
        names[dataFiles.length] = "INVOICE_VERF_" + TIME + "_" + batch + ".verf";
        Files.writeString(dir.resolve(names[dataFiles.length]), verf);
        return names;
    }

    @Test
    void downloadsFilesAndAppliesIssueRedAndInvalidRecords() throws Exception {
        invoices("I1", "I2", "I3", "I4");
        jdbc.update("INSERT INTO INVOICE_INFO (ORDER_SEQ, VOUCHER_STATUS, ISSUE_RESULT) VALUES ('I5', '02', '02')");
        // I4: issue failed (result 1); I5, already issued, too
        String[] names = files("025", 0, 0, new String[] {record("I1", "00"), record("I2", "01"), record("I3", "02")},
                new String[] {record("I4", "00").replace("|PI4|0|", "|PI4|1|"), record("I5", "00").replace("|PI5|0|", "|PI5|1|")});

        // InvoiceOutside sets the download cron to "-", so the job runs only when a test calls it.
        scheduled.cronJobsDownloadFtp();

        // The verf and both data files are all gone from the server after the download.
        assertThat(InvoiceOutside.sftpRoot.resolve("invoice")).isEmptyDirectory();
        // Traced per row: the issue record I1 becomes 02/02, the red record I2 04/02, the invalid
        // record I3 05/02, and the failed issue I4 03/03. I5, which started at 02/02, is left as
        // it was.
        assertThat(state("INVOICE_INFO")).containsExactly("I10202", "I20402", "I30502", "I40303", "I50202");
        // The backup holds the pre-change 01/01 state of I1 to I4, but nothing for I5, whose row
        // was not changed.
        assertThat(state("INVOICE_DIFF_BACKUP")).containsExactly("I10101", "I20101", "I30101", "I40101");
        // I1 and I4 get voucher id, number and issue date; I2 gets its red voucher id and remark;
        // I3 gets voucher data, invalid date and remark. All of I5's columns stay empty, so its
        // result is null.
        assertThat(jdbc.queryForList("SELECT VOUCHER_ID || VOUCHER_NUM || ISSUE_DATE || RED_VOUCHER_ID || RED_DESC"
                + " || INVALID_DATE || INVALID_DESC FROM INVOICE_INFO ORDER BY ORDER_SEQ", String.class))
                .containsExactly("VI1NI120261212100000", "RI2备注", "VI3NI320261212100000备注", "VI4NI420261212100000", null);
        // The detail field splits on ";" into two RED_INVOICE_INFO rows. Each row takes the red
        // code and number from the record, and its name and tax-inclusive amount (10.6, 5.3) from
        // the comma-separated parts.
        assertThat(jdbc.queryForList("SELECT RED_CODE || RED_NO || RED_SERVICE_NAME || RED_INCLUDE_TAX FROM RED_INVOICE_INFO"
                + " ORDER BY RED_INCLUDE_TAX", String.class)).containsExactly("RI2RNI2服务费10.6", "RI2RNI2月租5.3");
        // Data files go to backup/<batch>/ and the verf to verify/<batch>/, and nothing stays in
        // the in folder.
        assertThat(InvoiceOutside.localDir.resolve("backup/025/" + names[0])).exists();
        assertThat(InvoiceOutside.localDir.resolve("backup/025/" + names[1])).exists();
        assertThat(InvoiceOutside.localDir.resolve("verify/025/" + names[2])).exists();
        assertThat(InvoiceOutside.localDir.resolve("in")).isEmptyDirectory();
    }

    @Test
    void oneBeanRunsTheDownloadOnItsCron() {
        // Scans every @Component bean (including those whose annotations carry @Component) and
        // uses AopUtils.getTargetClass so proxied beans expose their real class's public methods.
        // Exactly one method may use the download cron placeholder, so the job cannot be scheduled
        // twice.
        assertThat(context.getBeansWithAnnotation(Component.class).values().stream()
                .flatMap(bean -> Arrays.stream(AopUtils.getTargetClass(bean).getMethods()))
                .filter(method -> method.isAnnotationPresent(Scheduled.class)
                        && method.getAnnotation(Scheduled.class).cron().equals("${spring.invoice.time.download}"))).hasSize(1);
    }

    @Test
    void redRecordWithoutDetailLinesIsApplied() throws Exception {
        invoices("R1");
        // Same red record as before but with an empty detail field.
        files("028", 0, 0, new String[] {record("R1", "01").replace("服务费,0.06,0.6,10.6,10;月租,0.06,0.3,5.3,5", "")});

        scheduled.cronJobsDownloadFtp();

        // R1 still gets the red state 04/02, and no detail rows are written.
        assertThat(state("INVOICE_INFO")).containsExactly("R10402");
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM RED_INVOICE_INFO", Integer.class)).isZero();
    }

    @Test
    void dataFileWhoseSizeOrRecordCountDiffersFromItsVerfIsNotApplied() throws Exception {
        invoices("M1", "M2");
        // Batch 026's verf claims one byte more than the file has, and batch 027's claims one
        // record more; separate batches give each its own verf.
        String[] size = files("026", 1, 0, new String[] {record("M1", "00")});
        String[] count = files("027", 0, 1, new String[] {record("M2", "00")});

        scheduled.cronJobsDownloadFtp();

        // Neither mismatching file changes an invoice or writes a backup row, yet both files are
        // still moved to backup/<batch>/.
        assertThat(state("INVOICE_INFO")).containsExactly("M10101", "M20101");
        assertThat(state("INVOICE_DIFF_BACKUP")).isEmpty();
        assertThat(InvoiceOutside.localDir.resolve("backup/026/" + size[0])).exists();
        assertThat(InvoiceOutside.localDir.resolve("backup/027/" + count[0])).exists();
    }
}
