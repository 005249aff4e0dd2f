/*
 * Runs the invoice file download on a cron schedule taken from the spring.invoice.time.download
 * property. Each run logs a timestamped start line and hands all work to InvoiceScheduleService.
 */
package pritania.ccmp.portal.module.invoice.scheduled;

import pritania.ccmp.portal.module.invoice.service.InvoiceScheduleService;
import pritania.ccmp.portal.module.orderpayment.util.DateUtil;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class InvoiceScheduledConfig {

  private static final Logger logger = LoggerFactory.getLogger(InvoiceScheduledConfig.class);

  @Autowired
  private InvoiceScheduleService invoiceScheduleService;


  /**
     * @Description: 服务方向实例下载发票文件定时任务
     */
  @Scheduled(cron = "${spring.invoice.time.download}")
  public void cronJobsDownloadFtp() {
    // The timestamp is built by hand with DateUtil rather than with a logger placeholder.
    logger.info(DateUtil.getDateTimeFormat(new Date()) +
                    " --> ↓ Download Invoice TXT File....");
    // The service method is synchronized, so this call waits while another call on the same
    // service instance is still running.
    invoiceScheduleService.cronJobsdownloadFtp();
  }

}
