package pritania.ccmp.portal.module.invoice.mapper.common;

import pritania.ccmp.portal.module.invoice.model.DataChangeDTO;
import pritania.ccmp.portal.module.invoice.model.InvoiceInfoDTO;
import pritania.ccmp.portal.module.invoice.model.InvoiceRecord;
import pritania.ccmp.portal.module.invoice.model.RedInvoiceInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 发票信息处理接口
 */
@Mapper
public interface InvoiceMapper {
    /**
     * 根据订单流水号查询发票信息
     * @param orderSeq 订单流水号
     * @return 发票信息
     */
    public InvoiceInfoDTO queryInvoiceInfo(String orderSeq);

    /**
     * 更新开票数据
     * @param dataChange 最新数据
     */
    public void updateIssueData(DataChangeDTO dataChange);

    /**
     * 更新红冲数据
     * @param dataChange 最新数据
     */
    public void updateRedData(DataChangeDTO dataChange);

    /**
     * 删除冲红明细
     * @param invoiceRecord 发票流水信息
     */
    public void deleteRedInfo(InvoiceRecord invoiceRecord);

    /**
     * 新增冲红明细
     * @param redInvoiceInfoList 冲红发票数据
     */
    public void insertRedInfo(List<RedInvoiceInfo> redInvoiceInfoList);

    /**
     * 更新作废数据
     * @param dataChange 最新数据
     */
    public void updateInvalidData(DataChangeDTO dataChange);
}
