package com.velralio.android.group.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 
 * @ClassName: DigitUtils
 * @Function: 数值相关处理
 */
public class DigitUtils {

	/**
	 * 用于浮点型精度截取
	 * 
	 * @param value 需要截取的值
	 * @param scale 精度，如保留两位小数，则传2
	 * @return
	 */
	public static final float roudingFloat(float value, int scale) {
		BigDecimal bd = BigDecimal.valueOf(Utils.convertToDouble(value, 0));
		return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * 该方法主要解决doule四舍五入失效的问题。
	 * 
	 * @param value
	 * @param scale 精确到小数点后的位数
	 * @return
	 */
	public static final double roudingDouble(double value, int scale) {
		// BigDecimal.valueOf takes the short decimal form of the double, so 2.675 (stored as
		// 2.67499999...) rounds to 2.68 at scale 2.
		BigDecimal bd = BigDecimal.valueOf(value);
		return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();

	}

	/**
	 * 用于浮点型保留两位小数
	 * 
	 * @param d 需要格式化的值
	 */
	public static final String doubleFormat(double d) {
		// Math.round works on a binary product. For example, 1.005 * 100 is 100.4999..., so this
		// returns "1.00".
		double dou = Math.round(d * 100) / 100.0;
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(dou);
	}

	/**
	 * 解决浮点型运算精度问题
	 * 
	 * @param d1 被减数
	 * @param d2 减数
	 * @return
	 */
	public static double sub(double d1, double d2) {
		// Double.toString gives the short decimal form, so sub(0.3, 0.1) is 0.2, not
		// 0.19999999999999998.
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		return b1.subtract(b2).doubleValue();
	}
}
