/*
 * Runs four background jobs on cron schedules read from configuration properties: generating,
 * uploading and downloading account-check files through OrderScheduleService, and re-querying
 * failed orders through OrderQueryScheduleService. Each job logs a timestamped line and then hands
 * all the work to its service.
 */
package pritania.ccmp.portal.module.orderpayment.scheduled;

import pritania.ccmp.portal.module.orderpayment.service.OrderQueryScheduleService;
import pritania.ccmp.portal.module.orderpayment.service.OrderScheduleService;
import pritania.ccmp.portal.module.orderpayment.util.DateUtil;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

// 程序启动后以cron启动定时任务
@Component
public class ScheduledCofig
{
	private static final Logger logger = LoggerFactory.getLogger(ScheduledCofig.class);

	/**
	 * Field injection, so both services are only available once Spring has built this bean, which
	 * is before any scheduled method fires.
	 */
	@Autowired
	private OrderScheduleService orderScheduleService;

	@Autowired
	private OrderQueryScheduleService orderQueryScheduleService;

	// 生成对账文件
	@Scheduled(cron = "${spring.scheduled.time.generate}")
	public void cronJob()
	{
		logger.info("{} --> → Generate Account-check File....", DateUtil.getDateTimeFormat(new Date()));
		// Any exception thrown here ends only this run; the next cron trigger calls the method
		// again.
		orderScheduleService.cronJobs();
	}

	// 上传对账文件
	@Scheduled(cron = "${spring.scheduled.time.upload}")
	public void cronJobsUploadFtp()
	{
		logger.info("{} --> ↑ Upload Account-check File....", DateUtil.getDateTimeFormat(new Date()));
		orderScheduleService.cronJobsUploadFtp();
	}

	// 下载对账文件
	@Scheduled(cron = "${spring.scheduled.time.download}")
	public void cronJobsDownloadFtp()
	{
		logger.info("{} --> ↓ Download Account-check File....", DateUtil.getDateTimeFormat(new Date()));
		orderScheduleService.cronJobsdownloadFtp();
	}

	// 失败订单查询定时任务
	@Scheduled(cron = "${spring.scheduled.payment.query}")
	public void cronJobsQueryOrder()
	{
		logger.info("{} --> cronJobsQueryOrder Start....", DateUtil.getDateTimeFormat(new Date()));

		// Sends a payment or refund query for each failed order of the day and updates that
		// order's status.
		orderQueryScheduleService.queryFailedOrder();
	}

}
