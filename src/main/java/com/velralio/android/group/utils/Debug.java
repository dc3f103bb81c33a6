/*
 * Routes log messages to the Android console, an in-memory buffer, or both, depending on a static
 * mode, and separately appends timestamped lines to a file on external storage. The d, e, i, v and
 * w methods each switch on s_mode and call Log, println, or both. println appends to s_buffer only
 * at or above s_level, and save writes the whole buffer to EXPORT_FILENAME in the two modes that
 * fill it. u and ue print to the console and call record, which opens an append stream through
 * init on first use and writes one line per call.
 */
package com.velralio.android.group.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.dp.android.elong.crash.LogWriter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import org.apache.http.util.ByteArrayBuffer;

public class Debug {
    public static final String TAG = "DEBUG";
    /**
     * Console tag used by u and ue; lines written to the file start with TAG instead.
     */
    private static final String TTAG = "elongzmkm";
    private static final String ARROW = "---->";

    // 不保存log信息
    public static final int MODE_DEFAULT = 0;
    /**
     * 打印log信息到文件
     * 
     * @see Debug#EXPORT_FILENAME
     */
    public static final int MODE_EXPORT2SD = 1;
    /**
     * 不输出任何log信息
     */
    public static final int MODE_TOAST = 2;
    /**
     * 打印log信息到文件和控制台
     * 
     * @see Debug#EXPORT_FILENAME
     */
    public static final int MODE_CONSOLEANDSD = 3;

    public static final String EXPORT_FILENAME = "/_log.txt";
    /**
     * Starts in MODE_CONSOLEANDSD, so by default every log call both prints and buffers.
     */
    private static int s_mode = MODE_CONSOLEANDSD;
    /**
     * Compared against android.util.Log levels: VERBOSE=2, DEBUG=3, INFO=4, WARN=5, ERROR=6.
     * println keeps only levels >= s_level, so with VERBOSE every level reaches the buffer.
     */
    private static int s_level = Log.VERBOSE;

    /**
     * save writes this buffer without clearing it, so each save rewrites everything collected so
     * far.
     */
    private static StringBuffer s_buffer = new StringBuffer();

    /**
     * 设置log级别
     * 
     * @see Log#VERBOSE
     * @see Log#DEBUG
     * @see Log#INFO
     * @see Log#WARN
     * @see Log#ERROR
     */
    public static void setLevel(int level) {
        s_level = level;
    }

    /**
     * 设置模式
     * 
     * @see #MODE_CONSOLEANDSD
     * @see #MODE_DEFAULT
     * @see #MODE_TOAST
     */
    public void setMode(int mode) {
        // Writes the static mode, so the change applies to every caller of the static log methods.
        s_mode = mode;
    }

    /**
     * 将log保存到文件<p/>
     * 当前模式需要是 {@link #MODE_CONSOLEANDSD}或{@link #MODE_EXPORT2SD}
     * 
     * @see Debug#EXPORT_FILENAME
     */
    public static void save() {
        switch (s_mode) {
            case MODE_CONSOLEANDSD:
            case MODE_EXPORT2SD:
                // Nothing is written unless external storage is mounted; in MODE_DEFAULT and
                // MODE_TOAST save does nothing at all.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    // The file is opened without append, so each save replaces it with the current
                    // buffer; try-with-resources closes it even when the write fails.
                    try (FileOutputStream fos = new FileOutputStream(Environment.getExternalStorageDirectory() + EXPORT_FILENAME)) {
                        fos.write(s_buffer.toString().getBytes("utf-8"));
                        fos.flush();
                    } catch (Exception e) {
                         Log.e(Debug.TAG, "", e);     
                    }
                }
                break;
        }
    }

    /**
     * Every level method follows this pattern: MODE_DEFAULT prints to the console only, MODE_TOAST
     * drops the message, MODE_EXPORT2SD buffers only, and MODE_CONSOLEANDSD does both; any other
     * mode value matches no case and drops the message.
     */
    public static void d(String tag, String content, Throwable tr) {
        switch (s_mode) {
            case MODE_DEFAULT:
                Log.d(tag, content, tr);
                break;
            case MODE_TOAST:
                break;
            case MODE_EXPORT2SD:
                println(Log.DEBUG, tag, content, tr);
                break;
            case MODE_CONSOLEANDSD:
                Log.d(tag, content, tr);
                println(Log.DEBUG, tag, content, tr);
                break;
        }
    }
    
    public static void d(String tag, String content){
        switch (s_mode){
            case MODE_DEFAULT:
                Log.d(tag, content);
                break;
            case MODE_TOAST:
                break;
            case MODE_EXPORT2SD:
                println(Log.DEBUG, tag, content, null);
                break;
            case MODE_CONSOLEANDSD:
                Log.d(tag, content);
                println(Log.DEBUG, tag, content, null);
                break;
        }
    }
    
    public static void e(String tag, String content){
        switch (s_mode){
            case MODE_DEFAULT:
                Log.e(tag, content);
                break;
            case MODE_TOAST:
                break;
            case MODE_EXPORT2SD:
                println(Log.ERROR, tag, content, null);
                break;
            case MODE_CONSOLEANDSD:
                Log.e(tag, content);
                println(Log.ERROR, tag, content, null);
                break;
        }        
    }
    
    public static void e(String tag, String content, Throwable tr){
        switch (s_mode){
            case MODE_DEFAULT:
                Log.e(tag, content, tr);
                break;
            case MODE_TOAST:
                break;
            case MODE_EXPORT2SD:
                println(Log.ERROR, tag, content, tr);
                break;
            case MODE_CONSOLEANDSD:
                Log.e(tag, content, tr);
                println(Log.ERROR, tag, content, tr);
                break;
        }     
    }
    
    public static void i(String tag, String content, Throwable tr){
        switch (s_mode){
            case MODE_DEFAULT:
                Log.i(tag, content, tr);
                break;
            case MODE_TOAST:
                break;
            case MODE_EXPORT2SD:
                println(Log.INFO, tag, content, tr);
                break;
            case MODE_CONSOLEANDSD:
                Log.i(tag, content, tr);
                println(Log.INFO, tag, content, tr);
                break;
        }    
    }
    
    public static void i(String tag, String content){
        switch (s_mode){
            case MODE_DEFAULT:
                Log.i(tag, content);
                break;
            case MODE_TOAST:
                break;
            case MODE_EXPORT2SD:
                println(Log.INFO, tag, content, null);
                break;
            case MODE_CONSOLEANDSD:
                Log.i(tag, content);
                println(Log.INFO, tag, content, null);
                break;
        }    
    }
    
    public static void v(String tag, String content, Throwable tr){
        switch (s_mode){
            case MODE_DEFAULT:
                Log.v(tag, content, tr);
                break;
            case MODE_TOAST:
                break;
            case MODE_EXPORT2SD:
                println(Log.VERBOSE, tag, content, tr);
                break;
            case MODE_CONSOLEANDSD:
                Log.v(tag, content, tr);
                println(Log.VERBOSE, tag, content, tr);
                break;
        }   
    }
    
    public static void v(String tag, String content){
        switch (s_mode){
            case MODE_DEFAULT:
                Log.v(tag, content);
                break;
            case MODE_TOAST:
                break;
            case MODE_EXPORT2SD:
                println(Log.VERBOSE, tag, content, null);
                break;
            case MODE_CONSOLEANDSD:
                Log.v(tag, content);
                println(Log.VERBOSE, tag, content, null);
                break;
        }     
    }
    
    public static void w(String tag, String content){
        switch (s_mode){
            case MODE_DEFAULT:
                Log.w(tag, content);
                break;
            case MODE_TOAST:
                break;
            case MODE_EXPORT2SD:
                println(Log.WARN, tag, content, null);
                break;
            case MODE_CONSOLEANDSD:
                Log.w(tag, content);
                println(Log.WARN, tag, content, null);
                break;
        }  
    }
    
    /**
     * With no message text, the buffered entry has empty content before the stack trace.
     */
    public static void w(String tag, Throwable tr){
        switch (s_mode){
            case MODE_DEFAULT:
                Log.w(tag, tr);
                break;
            case MODE_TOAST:
                break;
            case MODE_EXPORT2SD:
                println(Log.WARN, tag, "", tr);
                break;
            case MODE_CONSOLEANDSD:
                Log.w(tag, tr);
                println(Log.WARN, tag, "", tr);
                break;
        }    
    }
    
    public static void w(String tag, String content, Throwable tr){
        switch (s_mode){
            case MODE_DEFAULT:
                Log.w(tag, content, tr);
                break;
            case MODE_TOAST:
                break;
            case MODE_EXPORT2SD:
                println(Log.WARN, tag, content, tr);
                break;
            case MODE_CONSOLEANDSD:
                Log.w(tag, content, tr);
                println(Log.WARN, tag, content, tr);
                break;
        }     
    }
    
    private static void println(int level, String tag, String content, Throwable tr){
        // The level filter applies only to the buffer; console output from the callers ignores
        // s_level. E.g. with s_level set to Log.WARN, a d call in MODE_CONSOLEANDSD still reaches
        // the console but is not buffered.
        if (level >= s_level){
            // Each entry reads "[tag]", a tab, then the content, then a newline and the stack
            // trace when tr is present, and finally a newline.
            s_buffer.append('[');
            s_buffer.append(tag);
            s_buffer.append("]\t");
            s_buffer.append(content);
            if (tr != null) {
                s_buffer.append('\n');
                s_buffer.append(Log.getStackTraceString(tr));
            }
            s_buffer.append('\n');
        }
    }

    public static void u(String logtag, String information) {
        // The console line has a space after ARROW, while the line passed to record has none.
        Log.i(TTAG, logtag + ARROW + " " + information);
        record(TAG, logtag + ARROW + information);
    }

    public static void ue(String logtag, String information) {
        Log.e(TTAG, logtag + ARROW + " " + information);
        record(TAG, logtag + ARROW + information);
    }

    private static File logFile;
    private static BufferedOutputStream bfs;
    private static Date date;

    public static void record(String tagHead, String formatData) {
        // Locking on Log.class keeps concurrent first calls from running init at the same time;
        // the write below runs outside the lock.
        synchronized (Log.class) {
            if (null == logFile || null == bfs) {
                init();
            }
        }

        try {
            // When init could not open the stream, the call writes nothing and the next call tries
            // init again.
            if (logFile != null && bfs != null) {
                date = new Date();
                // getMonth is zero-based, hence month + 1 below; e.g. getMonth 2, getDate 7, hours
                // 9, minutes 5 and seconds 3 give "--3/7/9/5/3--", with no zero padding.
                int month = date.getMonth();
                int day = date.getDate();
                int hour = date.getHours();
                int minute = date.getMinutes();
                int second = date.getSeconds();
                String time = "--" + (month + 1) + "/" + day + "/" + hour + "/" + minute + "/" + second + "--";
                // Each line is TAG, the time stamp, tagHead and the text, ended by CRLF; u and ue
                // pass TAG as tagHead, so it appears twice.
                String tempStr = TAG + time + tagHead + formatData + "\r\n";
                // Encoded with the platform default charset and flushed after every line, so
                // nothing waits in the buffered stream.
                bfs.write(tempStr.getBytes());
                bfs.flush();
            }
        } catch (IOException e) {
            Log.e(TAG, " log record exception");
            LogWriter.logException(TAG, "", e);
        }
    }

    private static final String logFileName = "elong_qa.txt";

    public static void init() {
        String sdcardState = Environment.getExternalStorageState();

        // Returns when storage is missing or not mounted, leaving logFile and bfs unset so record
        // tries again on its next call.
        if (TextUtils.isEmpty(sdcardState) || !sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        File rootDir = Environment.getExternalStorageDirectory(); // /sdcard
        logFile = new File(rootDir, logFileName);
        try {
            // Opened in append mode, so lines from earlier runs are kept.
            bfs = new BufferedOutputStream(new FileOutputStream(logFile, true));
        } catch (FileNotFoundException e) {
            Log.e(TAG, " log init exception");
            LogWriter.logException(TAG, "", e);
        }
    }

    /**
     * 将错误信息交给 writeLog 写入 crashlog.txt
     * 
     * @param e
     */
    public static void writeErrorInfo(Throwable e, String errorMsg) {

        // The stack trace and the message go in as separate entries, each starting with CRLF;
        // either may be null and is then skipped.
        if (null != e) {
            writeLog("/data/data/com.dp.android.elong/crashlog.txt", "\r\n" + LogWriter.getStackTrace(e));
        }

        if (null != errorMsg) {
            writeLog("/data/data/com.dp.android.elong/crashlog.txt", "\r\n" + errorMsg);
        }
    }

    /** 
     * @param toWriteTxt log文件的写入内容
     * 将toWriteTxt交给 writeLog 写入sdcard的log.txt
     */
    public static void writeLogToSdcard(String toWriteTxt) {
        writeLog("/sdcard/log.txt", toWriteTxt);
    }

    
    public static void writeLog(String toFilePath, String toWriteTxt) {
        // 空实现，不写入任何文件
    }

    /**
     * Returns null for a null path, a missing file or any read failure; otherwise it returns the
     * whole file, read in 4096-byte chunks into a buffer that grows as needed.
     */
    public static byte[] readFileTobyteArray(String path) {

        byte[] bb = null;
        if (null != path) {
            File fp = new File(path);
            if (fp.exists()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(fp);
                    InputStream instream = fis;
                    ByteArrayBuffer buffer = new ByteArrayBuffer(4096);
                    byte[] tmp = new byte[4096];
                    try {
                        int l;
                        while ((l = instream.read(tmp)) != -1) {
                            buffer.append(tmp, 0, l);
                        }
                    } finally {
                        instream.close();
                    }
                    // Reached only if reading and the inner close both succeed, so bb stays null
                    // after any exception.
                    bb = buffer.toByteArray();
                } catch (Exception e) {
                    // 读取失败时返回已得到的结果（通常为 null）
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        return bb;
    }
}
