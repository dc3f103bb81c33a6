/* Stand-in for the groupon server's pay endpoints: trade token, the billing notice, ticket numbers. */
package com.velralio.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PayService {
    private final GrouponStubServer server;
    private final SecureRandom random = new SecureRandom();
    /** Trade tokens handed out, by gorderId. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    public PayService(GrouponStubServer server) {
        this.server = server;
        server.route("getToken", this::getToken);
        server.route("payNotify", this::payNotify);
        server.route("getTicketsNo", this::getTicketsNo);
    }

    /** orderToken/getToken {gorderId}: a trade token and the notify URL for an unpaid order. */
    private JSONObject getToken(JSONObject req) {
        String gorderId = req.getString("gorderId");
        JSONObject order = gorderId == null ? null : server.orders.get(gorderId);
        if (order == null || order.getIntValue("status") != 2) {
            return GrouponStubServer.error("订单不存在或不可支付", 1);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(gorderId, token);
        JSONObject answer = GrouponStubServer.ok();
        answer.put("tradeToken", token);
        answer.put("notifyUrl", AppConstants.SERVER_URL + "payNotify");
        return answer;
    }

    /** Billing's notice {orderId: gorderId, tradeToken}: marks the order paid and issues one ticket a count. */
    private JSONObject payNotify(JSONObject req) {
        String gorderId = req.getString("orderId");
        String token = req.getString("tradeToken");
        JSONObject order = gorderId == null ? null : server.orders.get(gorderId);
        if (order == null || token == null || !token.equals(tokens.remove(gorderId))) {
            return GrouponStubServer.error("支付通知无效", 1);
        }
        JSONArray tickets = new JSONArray();
        for (int i = 0; i < order.getIntValue("count"); i++) {
            JSONObject ticket = new JSONObject();
            ticket.put("ticketNo", String.format("%016d", Math.floorMod(random.nextLong(), 10000000000000000L)));
            ticket.put("status", "newTicket");
            tickets.add(ticket);
        }
        order.put("tickets", tickets);
        order.put("status", 1);
        return GrouponStubServer.ok();
    }

    /** getTicketsNo {orderId}: the order's ticket numbers; ErrorCode -1 while it has none yet. */
    private JSONObject getTicketsNo(JSONObject req) {
        String orderId = req.getString("orderId");
        for (JSONObject order : server.orders.values()) {
            if (orderId != null && orderId.equals(order.getString("orderId"))) {
                JSONArray tickets = order.getJSONArray("tickets");
                if (tickets == null || tickets.isEmpty()) {
                    return GrouponStubServer.error("券号生成中", -1);
                }
                JSONArray numbers = new JSONArray();
                for (int i = 0; i < tickets.size(); i++) {
                    numbers.add(tickets.getJSONObject(i).getString("ticketNo"));
                }
                JSONObject answer = GrouponStubServer.ok();
                answer.put("ticketsNoList", numbers);
                return answer;
            }
        }
        return GrouponStubServer.error("订单不存在", 1);
    }
}
