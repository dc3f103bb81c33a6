/*
 * Holds the order-placement parameters on a RequestOption subclass: user, total price as a String,
 * phone, the GroupProduct, a ChangePrice, a quantity and an Invoice.
 */
package com.velralio.android.group.request;

import com.velralio.android.group.entity.ChangePrice;
import com.velralio.android.group.entity.GroupProduct;
import com.velralio.android.group.entity.Invoice;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * Description:<br/>
 * 下单接口
 */
public class CreateOrderReq extends RequestOption {
    public long userId;
    public String sumPrice;
    public String phone;
    public GroupProduct groupProduct;
    public ChangePrice changePrice;
    public int count;
    public Invoice invoice;
    /**
     * Flag saying whether an invoice is wanted; nothing in this class ties it to the invoice
     * field.
     */
    public boolean isNeedInvoice;
}
