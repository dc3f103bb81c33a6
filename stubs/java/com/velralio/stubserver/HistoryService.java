/* Stand-in for the groupon server's history-order services oldOrderList and oldOrderDetail: answers from
 * the seed file stubserver/history_orders.json, whose orders were made DaysAgo days before the server started. */
package com.velralio.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HistoryService {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final List<JSONObject> orders;

    public HistoryService(GrouponStubServer server) {
        orders = seed();
        server.route("oldOrderList", this::list);
        server.route("oldOrderDetail", this::detail);
    }

    private static List<JSONObject> seed() {
        List<JSONObject> seed = GrouponStubServer.seed("history_orders.json");
        long now = System.currentTimeMillis();
        for (JSONObject order : seed) {
            order.put("CreateTime", "/Date(" + (now - order.getLongValue("DaysAgo") * DAY) + "+0800)/");
            order.remove("DaysAgo");
        }
        return seed;
    }

    /** The card's orders made between StartTime and EndTime (and with OrderID, unless 0), newest first, one page. */
    private JSONObject list(JSONObject req) {
        long start = millis(req.getString("StartTime"));
        long end = millis(req.getString("EndTime"));
        int orderId = req.getIntValue("OrderID");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : orders) {
            long made = millis(order.getString("CreateTime"));
            if (order.getLongValue("CardNo") == req.getLongValue("CardNo") && made >= start && made <= end
                    && (orderId == 0 || orderId == order.getIntValue("OrderID"))) {
                JSONObject row = (JSONObject) order.clone();
                row.remove("Quans");
                row.remove("Reservation");
                found.add(row);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject o) -> millis(o.getString("CreateTime"))).reversed());
        int size = req.getIntValue("PageSize");
        int from = Math.min(req.getIntValue("PageIndex") * size, found.size());
        JSONObject answer = GrouponStubServer.ok();
        answer.put("Orders", found.subList(from, Math.min(from + size, found.size())));
        return answer;
    }

    /** One of the card's orders with its reservation rules and vouchers. */
    private JSONObject detail(JSONObject req) {
        for (JSONObject order : orders) {
            if (order.getLongValue("CardNo") == req.getLongValue("CardNo")
                    && order.getString("OrderID").equals(req.getString("OrderID"))) {
                JSONObject answer = GrouponStubServer.ok();
                answer.putAll(order);
                return answer;
            }
        }
        return GrouponStubServer.error("订单不存在", "OrderNotFound");
    }

    /** The milliseconds of a JSON date "/Date(ms+0800)/"; a missing date is an error. */
    private static long millis(String jsonDate) {
        if (jsonDate == null) {
            throw new IllegalArgumentException("缺少日期");
        }
        return Long.parseLong(jsonDate.substring(jsonDate.indexOf('(') + 1).split("[+)]")[0]);
    }
}
