package pritania.ccmp.portal.module.invoice.mapper.common;

import org.apache.ibatis.annotations.Mapper;

/**
 * 发票增量数据备份处理接口
 */
@Mapper
public interface InvoiceDiffBackupMapper {

    /**
     * 增量数据备份
     * @param orderSeq 订单流水号
     */
    public void backupDiffData(String orderSeq);
}
