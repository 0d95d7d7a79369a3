/*
 * Declares an order type exported in full, whose id shows in lists and whose status is searchable
 * among two labelled values.
 */
package demo;

import com.cq1080.meta.annotation.ExportType;
import com.cq1080.meta.annotation.Meta;

@Meta(displayName = "订单", export = ExportType.EXPORT_ALL)
public class Order {

    @Meta(displayName = "编号", displayInList = true)
    private Long id;

    @Meta(displayName = "状态", searchable = true, values = {"NEW", "PAID"}, options = {"新建", "已付款"})
    private String status;
}
