/*
 * Formats epoch milliseconds with a caller-given pattern in the Chinese locale and the device time
 * zone, using a fresh formatter on each call.
 */
package com.ixtavo.ixtavo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功能：时间日期工具类
 */

public class DateFormatUtils {

	public static String formatDate(long time, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
		return sdf.format(new Date(time));
	}
}
