/*
 * Coordinates the analytics pipeline: a lazily built singleton owns the event store, an in-memory
 * event queue and an upload queue, and it packs recorded events into upload rows. A batch is
 * formed when ten events pile up, when an event asks for immediate upload or sendEventImmediately
 * is called, when the last started page stops, or once, sixty seconds after setup, if a page is
 * visible. A counter of started pages drives session begin and end. LPSCountly.init must have run
 * first, because construction reads the context from its config.
 */
package com.velralio.lps.countly;

import android.content.Context;
import android.util.Log;

import com.velralio.lps.countly.bean.ConnectionQueue;
import com.velralio.lps.countly.bean.EventQueue;
import com.velralio.lps.countly.database.LPSCountlyDB;
import com.velralio.lps.countly.utils.ExecutorServiceHandler;

import java.util.concurrent.TimeUnit;

/**
 * Countly管理器，该类仅供LPSCountly内部使用
 */
public class CountlyManager {

    private static final String TAG = "LPSCountly";
    private static CountlyManager mCountlyManager;
    private LPSCountlyDB mCountlyDB;
    private EventQueue mEventQueue;
    private ConnectionQueue mConnectionQueue;
    /**
     * Batch threshold: an offline recordEvent flushes the queue once it holds at least this many
     * events.
     */
    private int mEventSendSize = 10;

    /**
     * Number of started pages not yet stopped; going from 0 to 1 begins a session and from 1 to 0
     * ends it. It is not clamped, so onStart and onStop calls must pair up.
     */
    public int mActivityCount;
    public boolean isVisible;

    private CountlyManager() {
        init(LPSCountly.getConfig().getContext());
    }

    public static CountlyManager sharedInstance() {
        if (mCountlyManager == null) {
            mCountlyManager = new CountlyManager();
        }
        return mCountlyManager;
    }

    private void init(Context context) {

        try {
            mCountlyDB = new LPSCountlyDB(context);
            mEventQueue = new EventQueue(mCountlyDB);
            mConnectionQueue = new ConnectionQueue(mCountlyDB);
            mActivityCount = 0;
            isVisible = false;

            // A one-shot task rather than a repeating one: flushEventQueue runs a single time,
            // sixty seconds after init.
            ExecutorServiceHandler.getScheduledExecutorService().schedule(new Runnable() {
                @Override
                public void run() {
                    flushEventQueue();
                }
            }, 60, TimeUnit.SECONDS);
        } catch (Exception ex) {
            Log.e(TAG, "LPSCountly init failed");
        }
    }

    public void onStart() {
        ++mActivityCount;
        if (mActivityCount == 1) {
            onStartHelper();
        }
    }

    public void onStop() {
        --mActivityCount;
        if (mActivityCount == 0) {
            onStopHelper();
        }
    }

    public void onStartHelper() {
        isVisible = true;
        mConnectionQueue.beginSession();
    }

    /**
     * Pending events are packed into an upload row before the session ends, so nothing recorded
     * since the last batch stays only in the event table.
     */
    public void onStopHelper() {
        if (mEventQueue.size() > 0) {
            // 停止时将事件内存队列中的事件刷入网络请求
            mConnectionQueue.recordEvents(mEventQueue.flushEvents());
        }
        isVisible = false;
        mConnectionQueue.endSession();
    }

    private void flushEventQueue() {
        if (isVisible) {
            mConnectionQueue.updateSession();
            if (mEventQueue.size() > 0) {
                // 初始化60秒后，将事件内存队列中的事件刷入网络请求
                mConnectionQueue.recordEvents(mEventQueue.flushEvents());
            }
        }
    }


    /**
     * Example: with nine events queued, an offline tenth makes the size 10, which meets
     * mEventSendSize, so all ten become one upload row. An online event flushes whatever is queued
     * at once, even a single event.
     */
    public void recordEvent(String activityCode, String eventCode, boolean isOnlineEvent) {
        String clickTime = Long.toString(System.currentTimeMillis());
        mEventQueue.recordEvent(activityCode, eventCode, clickTime);

        if (isOnlineEvent) {
            sendEventImmediately();
        } else if (mEventQueue.size() >= mEventSendSize) {
            // 当事件内存队列中事件达到10条时，将事件刷入网络请求
            mConnectionQueue.recordEvents(mEventQueue.flushEvents());
        }
    }

    public void sendEventImmediately() {
        if (mEventQueue.size() > 0) {
            mConnectionQueue.recordEvents(mEventQueue.flushEvents());
        }
    }
}
