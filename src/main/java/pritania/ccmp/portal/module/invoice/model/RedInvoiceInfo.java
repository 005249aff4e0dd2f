/*
 * Holds seven string fields for one entry in InvoiceRecord's list, with Lombok @Data supplying
 * accessors, equals, hashCode and toString.
 */
package pritania.ccmp.portal.module.invoice.model;

import lombok.Data;

@Data
public class RedInvoiceInfo {

    private String redCode;
    private String redNo;
    private String redServiceName;
    private String redRate;
    private String redTax;
    private String redIncludeTax;
    private String redExcludeTax;
}
