package pritania.ccmp.portal.module.orderpayment.mapper.common;

import pritania.ccmp.portal.module.orderpayment.model.payment.schedule.FtpFileLogDTO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * DESC: 订单定时任务
 */
@Mapper
public interface OrderScheduleMapper {
	/**
	 * 查询所有BE_ID
	 * @return
	 */
	List<String> queryAllBeId();

	/**
	 * 根据日期查询是否已存在日账单
	 * @param settleDate
	 */
	Integer queryFileCountBySettleDate(String settleDate);

	/**
	 * 插入ftp文件记录表
	 * @param param
	 */
	void insertFtpFileLog(Map<String, String> param);

	/**
	 * 根据条件查询待更新迁移状态的对账文件
	 * @return
	 */
	List<FtpFileLogDTO> queryFTPLogByCondition();

	/**
	 * 更新已成功/失败ftp对账文件的状态
	 *
	 * @param param
	 */
	void updateFTPLogStatusWhenSuccessOrDesert(Map<String, String> param);

	/**
	 * 更新上次迁移失败的ftp对账文件的状态
	 * @param param
	 */
	void updateFTPLogStatusWhenFailed(Map<String,String> param);
}
