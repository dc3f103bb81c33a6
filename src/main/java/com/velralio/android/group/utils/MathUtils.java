package com.velralio.android.group.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MathUtils {

	/**
	 * 对浮点数四舍五入
	 * 
	 * @param value
	 *            浮点数
	 * @param scale
	 *            保留的小树 位数
	 * @return 一个小数，小数位由 scale 决定
	 */
	public static final float roudingFloat(float value, int scale) {

		BigDecimal big = BigDecimal.valueOf(
				GroupUtils.convertToDouble(value, 0.0));
		// HALF_UP is applied to the decimal value returned by GroupUtils.convertToDouble.
		big = big.setScale(scale, BigDecimal.ROUND_HALF_UP);

		return big.floatValue();
	}

	/**
	 * 对浮点数四舍五入
	 * 
	 * @param value
	 *            浮点数
	 * @param scale
	 *            保留的小树 位数
	 * @return 一个小数，小数位由 scale 决定
	 */
	public static final double roudingDouble(double value, int scale) {
		// BigDecimal.valueOf takes the short decimal form of the double. So 2.675, stored slightly
		// below, rounds to 2.68 at scale 2.
		BigDecimal big = BigDecimal.valueOf(value);
		big = big.setScale(scale, BigDecimal.ROUND_HALF_UP);

		return big.doubleValue();
	}

	/**
	 * 对double数据进行取两位小数的处理
	 * 
	 * @param d
	 */
	public static final String doubleFormat(double d) {
		// Rounds to cents with Math.round, then pads to two places: 3.5 gives "3.50", 0.1 gives
		// "0.10".
		d = Math.round(d * 100) / 100.0;
		DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
		return df.format(d);
	}
	
	/**
	 * 对double数据进行取两位小数的处理
	 * 
	 * @param d
	 */
	public static final Double doubleFormatReturnDouble(double d) {
		d = Math.round(d * 100) / 100.0;
		DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
		return Double.valueOf(df.format(d));
	}
	
	/** 
    * 提供精确的减法运算。
    * @param v1 被减数 
    * @param v2 减数 
    * @return 两个参数的差
    */ 
	
   public static double sub(double v1,double v2){ 
       // Double.toString gives the short decimal form, so sub(0.3, 0.1) returns 0.2. Plain double
       // subtraction gives 0.19999999999999998.
       BigDecimal b1 = new BigDecimal(Double.toString(v1)); 
       BigDecimal b2 = new BigDecimal(Double.toString(v2)); 
       return b1.subtract(b2).doubleValue(); 
   } 	

}
