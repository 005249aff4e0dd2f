/*
 * Holds the six fields of one verf line, with size and counts as numbers and both times kept as
 * text.
 */
package pritania.ccmp.portal.module.invoice.model;

import lombok.Data;

/**
 * verf校验文件的一行：数据文件名|文件大小|记录数|字段数|数据时间|生成时间
 */
@Data
public class VerifyContent {
    private String fileName;
    private Long fileSize;
    private Long recordNum;
    private Long fieldNum;
    private String dataTime;
    private String createTime;
}
