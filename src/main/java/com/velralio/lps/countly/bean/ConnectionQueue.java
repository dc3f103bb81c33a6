/*
 * Upload queue for batched events: each batch is stored as a CONNECTIONS row, and rows are then
 * sent one at a time and deleted once the callback reports them done. The isSending flag keeps a
 * single upload chain running, and each successful callback starts the next send, so one send call
 * drains the table until it is empty or an upload fails. Failed rows stay stored and are retried
 * the next time recordEvents or beginSession calls send.
 */
package com.velralio.lps.countly.bean;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.lps.countly.LPSCountly;
import com.velralio.lps.countly.database.LPSCountlyDB;
import com.velralio.lps.countly.net.API;
import com.velralio.lps.countly.net.AddFlowDataReq;
import com.velralio.lps.countly.net.UpLoadService;

/**
 * 重传队列，维护SQLite数据库中日志与统计服务器请求队列
 */
public class ConnectionQueue {

    private static final String TAG = "LPSCountly";
    private LPSCountlyDB mCountlyDB;
    /**
     * Keeps a second upload from starting while one is in flight; the callback, an empty table or
     * a failure to start clears it.
     */
    public boolean isSending;

    public ConnectionQueue(LPSCountlyDB countlyDB) {
        mCountlyDB = countlyDB;
    }

    /**
     * The row is written before sending, so the batch survives a failed upload or a restart.
     */
    public void recordEvents(String events) {
        mCountlyDB.insertConnection(events);
        send();
    }

    public void beginSession() {
        if (LPSCountly.getConfig().isLog()) {
            Log.d(TAG, "beginSession");
        }
        // Starting a session retries any rows left over from earlier failures.
        send();
    }

    /**
     * Only logs; no request is made for session updates.
     */
    public void updateSession() {
        if (LPSCountly.getConfig().isLog()) {
            Log.d(TAG, "updateSession");
        }
    }

    public void endSession() {
        if (LPSCountly.getConfig().isLog()) {
            Log.d(TAG, "endSession");
        }
    }

    public void send() {
        try {
            if (!isSending) {
                isSending = true;

                // queryConnection returns the newest row, so rows go out newest to oldest; an
                // empty table gives an array of two nulls.
                String[] connection = mCountlyDB.queryConnection();
                final AddFlowDataReq req = JSON.parseObject(connection[1], AddFlowDataReq.class);

                // An empty table yields no request object here, so the flag is cleared and the
                // chain ends.
                if (req == null) {
                    // 如果查不到消息，就停止
                    isSending = false;
                    return;
                }
                // 拿到消息，请求网络，如果请求成功就删除

                req.logId = connection[0];

                // The request carries the row ID as logId; a non-empty logId in the callback is
                // taken as the row to delete, and only then is the next row sent.
                UpLoadService.requestHttp(req, API.addFlowData, StringResponse.class, new UpLoadService.onTaskPostListener() {
                    @Override
                    public void onTaskPost(String logId) {
                        try {
                            if (!TextUtils.isEmpty(logId)) {
                                mCountlyDB.deleteConnectionById(logId);
                            }
                        } finally {
                            // Cleared before the recursive send so that its guard lets the next
                            // upload start, and cleared even if the delete throws.
                            isSending = false;
                            // 如果请求成功就继续发送下一条，否则就停止
                            if (!TextUtils.isEmpty(logId)) {
                                send();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any failure before the request starts unlocks the queue so that a later send can try
            // again.
            isSending = false;
            Log.d("ConnectionQueue", e.toString());
        }
    }
}
