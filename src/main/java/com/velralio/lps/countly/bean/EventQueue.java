/*
 * In-memory list of pending events mirrored in the EVENT table. The list is loaded from the table
 * at construction, so size counts events kept across restarts, and flushEvents turns the stored
 * events into one JSON upload batch and then empties both.
 */
package com.velralio.lps.countly.bean;

import com.alibaba.fastjson.JSONObject;
import com.velralio.lps.countly.database.LPSCountlyDB;
import com.velralio.lps.countly.net.AddFlowDataReq;

import java.util.ArrayList;

public class EventQueue {
    private ArrayList<Event> mEventList;
    private LPSCountlyDB mCountlyDB;

    public EventQueue(LPSCountlyDB countlyDB) {
        mCountlyDB = countlyDB;
        mEventList = countlyDB.queryEvents();
    }

    public long size() {
        synchronized (this) {
            return mEventList.size();
        }
    }

    public void  recordEvent(String page, String point, String clickTime) {
        synchronized (this) {
            Event event = new Event();
            event.Page = page;
            event.Point = point;
            event.ClickTime = clickTime;
            mEventList.add(event);
            mCountlyDB.insertEvent(event);
        }
    }

    public synchronized String flushEvents() {

        // The batch is read from the database, not from the list, so it comes newest first with
        // row IDs as Eventid.
        ArrayList<Event> events = mCountlyDB.queryEvents();

        AddFlowDataReq addFlowDataReq = new AddFlowDataReq(events);

        mEventList.clear();
        mCountlyDB.clearEvents();

        return JSONObject.toJSON(addFlowDataReq).toString();
    }
}
