/* Stand-in for the groupon server's order services (not to be had): getOrderList, deleteOrder,
 * getOrderDetail, cancelOrder and cancelTickets over the server's orders; product names, dates and
 * notes come from the server's products (stubserver/products.json) by the order's productId. */
package com.velralio.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class OrderService {
    /** Ticket states, as the keys of the client's ticket summary. */
    private static final String[] TICKET_STATES = {"canUse", "refunding", "refundFail", "expired", "used",
            "refundSuccess", "newTicket"};
    /** Order status texts by status: 1 paid, 2 unpaid, 3 cancelled. */
    private static final Map<Integer, String> STATUS_TEXT = Map.of(1, "已付款", 2, "待付款", 3, "已取消");

    private final GrouponStubServer server;

    public OrderService(GrouponStubServer server) {
        this.server = server;
        server.route("getOrderList", this::list);
        server.route("deleteOrder", this::delete);
        server.route("getOrderDetail", this::detail);
        server.route("cancelOrder", this::cancel);
        server.route("cancelTickets", this::cancelTickets);
    }

    /** {userId, status 0 all / 1 paid / 2 unpaid, pageNo from 1, pageSize}: the user's orders, newest first. */
    private JSONObject list(JSONObject req) {
        int status = req.getIntValue("status");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : server.orders.values()) {
            if (owns(req, order) && (status == 0 || order.getIntValue("status") == status)) {
                found.add(order);
            }
        }
        found.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("createTime")))
                .thenComparing(o -> String.valueOf(o.getString("orderId"))).reversed());
        int size = Math.max(req.getIntValue("pageSize"), 1);
        int from = Math.min((Math.max(req.getIntValue("pageNo"), 1) - 1) * size, found.size());
        JSONArray rows = new JSONArray();
        for (JSONObject order : found.subList(from, Math.min(from + size, found.size()))) {
            JSONObject product = product(order);
            JSONObject row = new JSONObject();
            row.put("gorderId", order.getString("gorderId"));
            row.put("count", order.getIntValue("count"));
            row.put("unitPrice", product.getString("salePrice"));
            row.put("sumPrice", order.getString("sumPrice"));
            row.put("hotelName", product.getString("hotelName"));
            row.put("productName", product.getString("productName"));
            row.put("startDate", product.getString("effectiveStartDate"));
            row.put("endDate", product.getString("effectiveEndDate"));
            row.put("changePriceDesc", changePriceDesc(order));
            row.put("ticketStatusSummary", summary(order));
            rows.add(row);
        }
        JSONObject answer = GrouponStubServer.ok();
        answer.put("orderInfoList", rows);
        answer.put("totalNum", found.size());
        answer.put("totalPage", (found.size() + size - 1) / size);
        return answer;
    }

    /** {userId, gorderId}: removes the user's order. */
    private JSONObject delete(JSONObject req) {
        JSONObject order = server.orders.get(String.valueOf(req.getString("gorderId")));
        if (order == null || !owns(req, order)) {
            return GrouponStubServer.error("订单不存在", 1);
        }
        server.orders.remove(order.getString("gorderId"));
        return GrouponStubServer.ok();
    }

    /** {userId, gorderId}: the order with its product, tickets and what can be done with it. */
    private JSONObject detail(JSONObject req) {
        JSONObject order = server.orders.get(String.valueOf(req.getString("gorderId")));
        if (order == null || !owns(req, order)) {
            return GrouponStubServer.error("订单不存在", 1);
        }
        int status = order.getIntValue("status");
        int refundable = refundable(order).size();
        JSONObject answer = GrouponStubServer.ok();
        answer.put("gorderId", order.getString("gorderId"));
        answer.put("orderId", order.getString("orderId"));
        answer.put("orderStatus", statusText(status));
        answer.put("amount", order.getString("sumPrice"));
        answer.put("buyDate", order.getString("createTime"));
        answer.put("phoneNumber", order.getString("phone"));
        answer.put("canPay", status == 2);
        answer.put("canCancel", status == 2);
        answer.put("canRefundTicket", status == 1 && refundable > 0);
        answer.put("productDetailInfo", product(order));
        answer.put("ticketStatusSummary", summary(order));
        answer.put("ticketInfos", tickets(order));
        answer.put("ticketCount", tickets(order).size());
        answer.put("canCanceledTicketCount", refundable);
        answer.put("changePriceDesc", changePriceDesc(order));
        return answer;
    }

    /** {userId, orderId}: cancels an unpaid order. */
    private JSONObject cancel(JSONObject req) {
        JSONObject order = byOrderId(req);
        if (order == null || order.getIntValue("status") != 2) {
            return GrouponStubServer.error("订单不存在或不可取消", 1);
        }
        order.put("status", 3);
        return GrouponStubServer.ok();
    }

    /** {userId, orderId, count}: refunds count of the paid order's unused tickets. */
    private JSONObject cancelTickets(JSONObject req) {
        JSONObject order = byOrderId(req);
        int count = req.getIntValue("count");
        List<JSONObject> refundable = order == null || order.getIntValue("status") != 1
                ? new ArrayList<>() : refundable(order);
        if (count < 1 || count > refundable.size()) {
            return GrouponStubServer.error("可退券数量不足", 2);
        }
        for (JSONObject ticket : refundable.subList(0, count)) {
            ticket.put("status", "refundSuccess");
        }
        return GrouponStubServer.ok();
    }

    private static boolean owns(JSONObject req, JSONObject order) {
        return String.valueOf(order.getLongValue("userId")).equals(req.getString("userId"));
    }

    private JSONObject byOrderId(JSONObject req) {
        for (JSONObject order : server.orders.values()) {
            if (owns(req, order) && String.valueOf(order.getString("orderId")).equals(req.getString("orderId"))) {
                return order;
            }
        }
        return null;
    }

    private static String statusText(int status) {
        return STATUS_TEXT.getOrDefault(status, String.valueOf(status));
    }

    /** The seed product for the order's productId (empty texts if unknown), priced as ordered. */
    private JSONObject product(JSONObject order) {
        JSONObject bought = order.getJSONObject("groupProduct");
        int productId = bought == null ? 0 : bought.getIntValue("productId");
        JSONObject product = new JSONObject();
        for (String key : new String[] {"hotelName", "productName", "effectiveStartDate", "effectiveEndDate",
                "bookingPhoneNumber", "bookingDesc", "cancelDesc"}) {
            product.put(key, "");
        }
        if (server.products.containsKey(productId)) {
            product.putAll(server.products.get(productId));
        }
        product.put("productId", productId);
        product.put("salePrice", bought == null ? null : bought.getString("price"));
        return product;
    }

    private static String changePriceDesc(JSONObject order) {
        JSONObject change = order.getJSONObject("changePrice");
        return change == null ? null : change.getString("timeRange");
    }

    private static List<JSONObject> tickets(JSONObject order) {
        JSONArray tickets = order.getJSONArray("tickets");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; tickets != null && i < tickets.size(); i++) {
            list.add(tickets.getJSONObject(i));
        }
        return list;
    }

    private static List<JSONObject> refundable(JSONObject order) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject ticket : tickets(order)) {
            if ("newTicket".equals(ticket.getString("status")) || "canUse".equals(ticket.getString("status"))) {
                list.add(ticket);
            }
        }
        return list;
    }

    /** Ticket counts by state, and the order's status text. */
    private static JSONObject summary(JSONObject order) {
        JSONObject summary = new JSONObject();
        for (String state : TICKET_STATES) {
            summary.put(state, 0);
        }
        for (JSONObject ticket : tickets(order)) {
            String state = ticket.getString("status");
            if (summary.containsKey(state)) {
                summary.put(state, summary.getIntValue(state) + 1);
            }
        }
        summary.put("status", statusText(order.getIntValue("status")));
        return summary;
    }
}
