package pritania.ccmp.portal.module.invoice.scheduled;

import pritania.ccmp.portal.module.invoice.service.InvoiceScheduleService;
import pritania.ccmp.portal.module.orderpayment.scheduled.ScheduledCofig;
import pritania.ccmp.portal.module.orderpayment.util.DateUtil;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * 功能：
 * 发票定时任务
 * Not a bean: InvoiceScheduledConfig runs the invoice download on this cron, and a second bean
 * would run it twice on each tick.
 */
public class InvoiceScheduledCofig {

    /**
     * The logger is keyed to ScheduledCofig, so these messages appear under that class's logger
     * name and level settings.
     */
    private static final Logger logger = LoggerFactory.getLogger(ScheduledCofig.class);

    @Autowired
    private InvoiceScheduleService invoiceScheduleService;

    /**
     * ftp下载任务
     */
    @Scheduled(cron = "${spring.invoice.time.download}")
    public void cronJobsDownloadFtp() {
        logger.info(DateUtil.getDateTimeFormat(new Date()) + " --> ↓ Download Invoice TXT File....");
        // Runs on the scheduler thread, so a slow download delays later runs of this task.
        invoiceScheduleService.cronJobsdownloadFtp();
    }

}
