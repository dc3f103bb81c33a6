/*
 * Lazily creates and hands out one shared single-thread executor and one shared single-thread
 * scheduled executor, so work queued on each runs one task at a time.
 */
package com.velralio.lps.countly.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorServiceHandler {

	private static ExecutorService mSingleThreadExecutor;
	private static ScheduledExecutorService mSingleThreadScheduledExecutor;
	/*** 创建线程池时使用的锁  ***/
	private static Object lockExecutor = new Object();
	/**
	 * Instance field, three per available processor plus two; with 4 processors it is 14.
	 */
	public int mFixThreadSize = Runtime.getRuntime().availableProcessors() * 3 + 2;

	public static ExecutorService getSingleThreadExecutorService() {
		// Double-checked creation under the shared lock keeps concurrent first calls from making
		// two executors.
		if (mSingleThreadExecutor == null) {
			synchronized (lockExecutor) {
				if (mSingleThreadExecutor == null) {
					mSingleThreadExecutor = Executors.newSingleThreadExecutor();
				}
			}
		}
		return mSingleThreadExecutor;
	}
	
	public static ScheduledExecutorService getScheduledExecutorService() {
		if (mSingleThreadScheduledExecutor == null) {
			synchronized (lockExecutor) {
				if (mSingleThreadScheduledExecutor == null) {
					mSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
				}
			}
		}
		return mSingleThreadScheduledExecutor;
	}

}
