/*
 * SQLite store behind the library, with two tables of JSON text: EVENT holds single events waiting
 * to be batched, and CONNECTIONS holds upload batches waiting to be sent. Every query orders by ID
 * descending, so reads see the newest row first. Events are written one at a time and removed all
 * together, while connections are inserted whole and deleted by ID after a successful upload.
 * queryConnection and insertConnection lock on the helper, and the event methods rely on
 * EventQueue's lock.
 */
package com.velralio.lps.countly.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.lps.countly.LPSCountly;
import com.velralio.lps.countly.bean.Event;

import java.util.ArrayList;

/**
 * 日志数据库类，存储日志与统计请求队列
 */
public class LPSCountlyDB extends SQLiteOpenHelper {

    // 设置数据库名与数据库版本
    private static final String TAG = "LPSCountly";
    private static final String DATABASE_NAME = "lpscountly";
    private static final int DATABASE_VERSION = 1;

    // 设置表名与建表语句
    private static final String EVENTS_TABLE_NAME = "EVENT";
    /**
     * ID is an autoincrement key, so row IDs keep growing and are not reused; the EVENT column
     * holds one Event as JSON.
     */
    private static final String EVENTS_TABLE_CREATE =
            "CREATE TABLE EVENT" + " (ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, EVENT TEXT NOT NULL);";

    private static final String CONNECTIONS_TABLE_NAME = "CONNECTIONS";
    /**
     * Each CONNECTION value is the JSON string of one upload batch built by
     * EventQueue.flushEvents.
     */
    private static final String CONNECTIONS_TABLE_CREATE =
            "CREATE TABLE CONNECTIONS" + " (ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, CONNECTION TEXT NOT NULL);";

    public LPSCountlyDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CONNECTIONS_TABLE_CREATE);
        database.execSQL(EVENTS_TABLE_CREATE);
    }

    /**
     * Runs only when DATABASE_VERSION is raised above the stored version; it adds the EVENT table
     * and leaves CONNECTIONS as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // First add EVENTS table
        database.execSQL(EVENTS_TABLE_CREATE);
    }

    /**
     * An empty override, so opening a database stored with a higher version does nothing instead
     * of raising the base class's exception.
     */
    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Returns the ID and JSON of the newest connection row as strings; both stay null when the
     * table is empty, which ConnectionQueue.send treats as nothing to send.
     */
    public String[] queryConnection() {
        synchronized (this) {

            SQLiteDatabase db = getReadableDatabase();
            String table = CONNECTIONS_TABLE_NAME;
            String orderBy = "ID DESC";
            String limit = "1";
            Cursor c = db.query(table, null, null, null, null, null, orderBy, limit);

            String[] connection = new String[2];

            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                connection[0] = c.getString(0);
                connection[1] = c.getString(1);

                if (LPSCountly.getConfig().isLog()) {
                    Log.d(TAG, "query first connection: " + connection[1]);
                }
            }

            if (c != null) {
                c.close();
            }

            return connection;
        }
    }

    /**
     * Rebuilds every stored event, newest first: rows with IDs 1 and 2 give event 2 and then event
     * 1. Each Eventid is overwritten with its row ID, since the stored JSON was written before
     * that ID existed.
     */
    public ArrayList<Event> queryEvents() {
        SQLiteDatabase db = getReadableDatabase();
        String table = EVENTS_TABLE_NAME;
        String orderBy = "ID DESC";
        Cursor c = db.query(table, null, null, null, null, null, orderBy);

        ArrayList<Event> events = new ArrayList<>();

        if (c != null && c.getCount() > 0) {
            int count = c.getCount();
            for (int i = 0; i < count; ++i) {
                c.moveToPosition(i);
                Event event = JSON.parseObject(c.getString(1), Event.class);

                // 设置 DB ID
                event.Eventid = c.getInt(0);

                events.add(event);
            }
        }

        if (c != null) {
            c.close();
        }

        return events;
    }

    /**
     * 返回事件表中最后一行数据记录的ID
     */
    public int getLastInsertEventId() {
        // Example: rows with IDs 3, 4 and 7 give 7. On an empty table it falls back to SQLite's
        // last_insert_rowid(), the last row inserted on this connection in any table, or 0 if
        // none.
        int id = 0;
        SQLiteDatabase db = getReadableDatabase();
        String table = EVENTS_TABLE_NAME;
        String orderBy = "ID DESC";
        Cursor c = db.query(table, null, null, null, null, null, orderBy);

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            id = c.getInt(0);
        } else {
            if (c != null) {
                c.close();
            }
            c = db.rawQuery("SELECT last_insert_rowid()", null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                id = c.getInt(0);
            }
        }

        if (c != null) {
            c.close();
        }

        return id;
    }

    public void deleteConnectionById(String id) {
        SQLiteDatabase db = getWritableDatabase();
        // The ID is bound as a parameter, not spliced into the SQL.
        db.execSQL("DELETE FROM " + CONNECTIONS_TABLE_NAME + " WHERE ID = ?;", new Object[]{id});

        if (LPSCountly.getConfig().isLog()) {
            Log.d(TAG, "DELETE FROM " + CONNECTIONS_TABLE_NAME + ":" + id + ";");
        }
    }

    public void insertConnection(String connectionString) {
        synchronized (this) {
            // 与sqlite数据库交互
            try {
                SQLiteDatabase db = getWritableDatabase();
                // Any exception is caught and dropped without a log, so the caller's following
                // send still runs.
                db.execSQL("INSERT INTO " + CONNECTIONS_TABLE_NAME + "(CONNECTION) VALUES(?);", new Object[]{connectionString});

                if (LPSCountly.getConfig().isLog()) {
                    Log.d(TAG, "Insert into " + CONNECTIONS_TABLE_NAME + ": " + connectionString);
                }

            } catch (Exception ex) {
            }
        }
    }

    public boolean isConnectionsEmpty() {
        boolean isEmpty = false;
        SQLiteDatabase db = getReadableDatabase();
        String table = CONNECTIONS_TABLE_NAME;
        String orderBy = "ID DESC";
        String limit = "1";
        Cursor c = db.query(table, null, null, null, null, null, orderBy, limit);

        // A null cursor also counts as empty.
        if (c == null || c.getCount() <= 0) {
            isEmpty = true;
        }

        if (c != null) {
            c.close();
        }
        return isEmpty;
    }

    public void insertEvent(Event event) {
        if (event != null) {
            // 与sqlite数据库交互
            try {
                // Serialising the whole Event stores ClientType, ProductLine and an Eventid of 0;
                // queryEvents applies the real ID on read.
                JSONObject jsonEvent = eventToJSON(event);
                SQLiteDatabase db = getWritableDatabase();
                db.execSQL("INSERT INTO " + EVENTS_TABLE_NAME + "(EVENT) VALUES(?);", new Object[]{jsonEvent.toString()});

                if (LPSCountly.getConfig().isLog()) {
                    Log.d(TAG, "Insert into " + EVENTS_TABLE_NAME + ": " + jsonEvent.toString());
                }

            } catch (Exception ex) {
                Log.e("INSERT Exception", ex.toString());
            }
        }
    }

    public void clearEvents() {
        SQLiteDatabase db = getWritableDatabase();
        // Deletes every event row at once, including any added after the last read;
        // EventQueue.flushEvents calls it under its lock right after queryEvents, so no event
        // slips in between.
        db.execSQL("DELETE FROM " + EVENTS_TABLE_NAME + ";");

        if (LPSCountly.getConfig().isLog()) {
            Log.d(TAG, "DELETE FROM " + EVENTS_TABLE_NAME + ";");
        }
    }

    private JSONObject eventToJSON(Event event) {
        return (JSONObject) JSON.toJSON(event);
    }
}
