package com.velralio.android.group.utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Dates in this module are Beijing time: the JSON dates built from these calendars carry "+0800".
 */
public class CalendarUtils {

	public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");

	/**
	 * 当前时间，北京时区
	 */
	public static Calendar getCalendarInstance() {
		return Calendar.getInstance(TIME_ZONE);
	}
}
