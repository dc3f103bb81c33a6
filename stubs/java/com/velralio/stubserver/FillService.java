/* Stand-in for the groupon server's order fill-in services (not to be had): createOrder stores the
 * order of a product the server sells (products.json) in the server's orders, getDefaultGuestHistory
 * answers from the user's saved addresses and the invoice title of the user's last order with an invoice. */
package com.velralio.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class FillService {
    private final GrouponStubServer server;
    private final AtomicLong nextId = new AtomicLong(1000);

    public FillService(GrouponStubServer server) {
        this.server = server;
        server.route("createOrder", this::createOrder);
        server.route("getDefaultGuestHistory", this::defaultGuestHistory);
    }

    private JSONObject createOrder(JSONObject req) {
        long userId = req.getLongValue("userId");
        JSONObject product = req.getJSONObject("groupProduct");
        int count = req.getIntValue("count");
        if (userId == 0) {
            return GrouponStubServer.error("请先登录", 1);
        }
        if (product == null || product.getIntValue("productId") == 0 || count < 1) {
            return GrouponStubServer.error("订单信息不完整", 2);
        }
        if (!server.products.containsKey(product.getIntValue("productId"))) {
            return GrouponStubServer.error("产品不存在", 4);
        }
        if (req.getBooleanValue("isNeedInvoice") && req.getJSONObject("invoice") == null) {
            return GrouponStubServer.error("请填写发票信息", 3);
        }
        long id = nextId.incrementAndGet();
        JSONObject order = new JSONObject();
        order.put("gorderId", "G" + id);
        order.put("orderId", String.valueOf(id));
        order.put("userId", userId);
        order.put("status", 2);
        order.put("count", count);
        order.put("sumPrice", req.getString("sumPrice"));
        order.put("phone", req.getString("phone"));
        order.put("groupProduct", product);
        order.put("changePrice", req.getJSONObject("changePrice"));
        order.put("invoice", req.getJSONObject("invoice"));
        order.put("isNeedInvoice", req.getBooleanValue("isNeedInvoice"));
        order.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("tickets", new ArrayList<JSONObject>());
        server.orders.put(order.getString("gorderId"), order);
        JSONObject answer = GrouponStubServer.ok();
        answer.put("gorderId", order.getString("gorderId"));
        answer.put("orderId", order.getString("orderId"));
        return answer;
    }

    private JSONObject defaultGuestHistory(JSONObject req) {
        long cardNo = req.getLongValue("CardNo");
        if (cardNo == 0) {
            return GrouponStubServer.error("请先登录", 1);
        }
        JSONObject answer = GrouponStubServer.ok();
        // 默认地址，没有默认的取最后添加的
        JSONObject address = new JSONObject();
        List<JSONObject> addresses = server.addresses.get(String.valueOf(cardNo));
        if (addresses != null && !addresses.isEmpty()) {
            address = addresses.get(addresses.size() - 1);
            for (JSONObject a : addresses) {
                if (a.getBooleanValue("DefAddress")) {
                    address = a;
                }
            }
        }
        answer.put("defaultAddress", address);
        // 最近一个开了发票的订单的抬头
        JSONObject title = new JSONObject();
        long last = 0;
        for (JSONObject order : server.orders.values()) {
            JSONObject invoice = order.getJSONObject("invoice");
            long id = order.getLongValue("orderId");
            if (order.getLongValue("userId") == cardNo && order.getBooleanValue("isNeedInvoice") && invoice != null
                    && invoice.getString("receiptTitle") != null && id > last) {
                last = id;
                title.put("Value", invoice.getString("receiptTitle"));
            }
        }
        answer.put("defaultInvoiceTitle", title);
        return answer;
    }
}
