/* Stand-in for the analytics server's analysis/addFlowData: keeps the uploaded events. */
package com.velralio.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventService {
    private static volatile EventService running;
    /** The events uploaded to this server (Page, Point, ClickTime, ...), in arrival order. */
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();

    public EventService(GrouponStubServer server) {
        running = this;
        server.route("addFlowData", this::addFlowData);
    }

    /** The events service of the server started last. */
    public static EventService running() {
        return running;
    }

    /** addFlowData {DataList, logId}: stores the list's events. */
    private JSONObject addFlowData(JSONObject req) {
        JSONArray list = req.getJSONArray("DataList");
        if (list == null) {
            return GrouponStubServer.error("DataList 为空", 1);
        }
        for (int i = 0; i < list.size(); i++) {
            events.add(list.getJSONObject(i));
        }
        return GrouponStubServer.ok();
    }
}
