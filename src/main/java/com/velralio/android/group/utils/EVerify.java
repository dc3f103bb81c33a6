/*
 * Checks the text of an Activity's views against numbered rules and reports the outcome through a
 * callback. One shared instance is used in a fixed order: init stores the activity and callback,
 * and addRule queues rule and view-id pairs. setFailedSecondTip and setValidateTelParams can then
 * adjust messages and the phone check. validate runs every queued rule, reports success or the
 * first failing rule with the ids of all failing views, then resets. Because reset clears the
 * activity, callback, rules and second tips, each round needs init and addRule again.
 */
package com.velralio.android.group.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dp.android.elong.ElongValidator;
import com.velralio.android.group.base.DialogUtils;
import com.velralio.android.group.ui.ClearableEditText;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 表单校验类 调用方式：先获取实例，再init，接着添加校验项，调用validate进行校验，
 *              校验结束后自动reset，重新校验前需要重新init并添加校验项
 *              校验成功回调onValidateSuccess，失败回调校验类型以及出错的控件
 */
public class EVerify {

	/**
	 * 仅校验是否是数字
	 */
	public final static int RULE_NUMBER = 0;

	/**
	 * 电话号码校验
	 */
	public static final int RULE_TELNUMBER = 1;

	/**
	 * 仅校验非空
	 */
	public final static int RULE_NONEMPTY = 100;
	
	/**
	 * Same emptiness check as RULE_NONEMPTY; only the message FailedTips shows on failure differs.
	 */
	public final static int RULE_PHONENONEMPTY = 102;
	
	/**
	 * 邮箱校验
	 */
	public final static int RULE_EMAIL = 101;

	/**
	 * 不能包含中文、英文、数字、下划线（_）、连字符（-），
	 */
	public final static int RULE_SPECIALCHARACTER = 3;

	/**
	 * 中文：汉字； 英文：列入ASCII，空格、数字、字母 不校验为空
	 */
	public final static int RULE_NAME = 2;

	/**
	 * 仅校验禁忌词
	 */
	public final static int RULE_LIMITWORDS = 4;

	/**
	 * 文本长度在6-32位
	 */
	public final static int RULE_LENGTH_MIN6_MIN32 = 30;

	/**
	 * 英文名字校验，只能是大写英文，空格，/'。。。
	 */
	public final static int RULE_ENGLISHNAME = 21;

	/**
	 * 中文：汉字； 英文：列入ASCII，空格 不校验为空 不校验数字，不说/这些的
	 */
	public final static int RULE_SPECIALCHARACTER_WITHOUTLEFTLINE = 5;

	/**
	 * 姓名不能重复
	 */
	public final static int RULE_NOTSAMENAME = 22;

	/**
	 * Created lazily on first get() without synchronization, and shared by every caller, so only
	 * one form can be set up at a time.
	 */
	private static EVerify instance;
	private Activity activity;
	private IValidateCallback callback;
	/**
	 * Rules run in the order they were added, and that order decides which rule type validate
	 * reports when several fail.
	 */
	private List<RuleSub> subList = new ArrayList<RuleSub>();

	/**
	 * Used only by RULE_TELNUMBER, and reset does not clear this field or areaCode, so values from
	 * setValidateTelParams carry over to later rounds.
	 */
	private String validatorConditions = "";
	private String areaCode = "";

	private EVerify() {
	};

	public static EVerify get() {
		if (instance == null) {
			instance = new EVerify();
		}
		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param activity
	 *            表单控件所在的activity
	 * @param callback
	 *            校验回调接口
	 */
	public void init(Activity activity, IValidateCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * 添加校验项
	 * 
	 * @param rule
	 *            校验规则,范围为本类以RULE_开头的常量
	 * @param viewIds
	 *            待校验的项目的id,可以为多个（如姓名的名和姓）
	 */
	public void addRule(int rule, int... viewIds) {
		// A negative rule or a call without ids is dropped silently. A non-negative rule with no
		// case in validateEx is queued but always passes.
		if (rule < 0 || viewIds == null || viewIds.length == 0) {
			return;
		}

		subList.add(new RuleSub(rule, viewIds));
	}

	/**
	 * 添加校验失败的第二提示信息，效验失败时，优先显示第二提示信息，若第二提示为空，则显示第一提示信息
	 * 
	 * @param rule
	 *            校验规则
	 * @param tip
	 *            第二提示信息
	 */
	public void setFailedSecondTip(int rule, String tip) {
		FailedTips.setSecondTip(rule, tip);
	}

	/**
	 * 进行校验，结果通过回调告诉客户端
	 */
	public void validate() {
		// With no callback, activity or rules, nothing is checked and success is reported if a
		// callback exists. This path skips reset, so queued rules stay for the next call.
		if (callback == null || activity == null || subList.size() == 0) {
			if (callback != null) {
				callback.onValidateSuccess();
			}
			return;
		}

		boolean isSuccess = true;
		int failedType = 0;
		ArrayList<Integer> viewIdsList = new ArrayList<Integer>();
		// Every rule is evaluated even after a failure so that all failing ids are collected. For
		// example, NONEMPTY on ids a and b failing, then EMAIL on c failing, gives failedType 100
		// and ids [a, b, c]: all ids of a failing rule, not just the view that failed.
		for (RuleSub s : subList) {
			boolean result = validateEx(s);
			if (!result) {
				int[] currsIds = s.getViewIds();
				for (int currId : currsIds) {
					viewIdsList.add(currId);
				}

				if (isSuccess) {
					isSuccess = false;
					failedType = s.getRule();
				}
			}
		}

		if (!isSuccess) {
			int[] viewIds = new int[viewIdsList.size()];
			for (int i = 0; i < viewIds.length; i++) {
				viewIds[i] = viewIdsList.get(i);
			}
			callback.onValidateFailed(failedType, viewIds);
		} else {
			callback.onValidateSuccess();
		}
		// Reset comes after the callback returns, so popFailedTip or popFailedToast called inside
		// the callback still has the activity.
		reset();
	}

	/**
	 * 校验失败的提示方法：对话框方式
	 * 
	 * @param failedType
	 *            校验失败类型
	 * @param viewIds
	 *            所有校验失败的项的id
	 */
	public void popFailedTip(int failedType, int[] viewIds) {
		// TODO 这个逻辑得改了每个失败的id的类型对应着显示
		String tip = FailedTips.getTip(failedType);
		// The message comes only from failedType; viewIds is not used.
		DialogUtils.showInfo(activity, null, tip);
	}

	/**
	 * 校验失败的提示方法：Toast 方式
	 * 
	 * @param failedType
	 *            校验失败类型
	 * @param viewIds
	 *            所有校验失败的项的id
	 */
	public void popFailedToast(int failedType, int[] viewIds) {
		// TODO 这个逻辑得改了每个失败的id的类型对应着显示
		String tip = FailedTips.getTip(failedType);
		ToastUtils.show(activity, tip);
	}

	/**
	 * 校验电话号码正则
	 * 
	 * @param areaCode
	 * @param validatorConditions
	 */
	public void setValidateTelParams(String areaCode, String validatorConditions) {
		this.areaCode = areaCode;
		this.validatorConditions = validatorConditions;
	}

	/**
	 * Each case returns false at the first view that fails; a rule with no case, or with all views
	 * passing, returns true.
	 */
	private boolean validateEx(RuleSub s) {
		boolean result = true;
		String txt;
		switch (s.getRule()) {

		case RULE_NONEMPTY:
			for (int vId : s.getViewIds()) {
				txt = getViewText(vId);
				if (StringUtils.isEmpty(txt)) {
					return false;
				}
			}
			break;
		case RULE_PHONENONEMPTY:
			for(int vId : s.getViewIds()){
				txt = getViewText(vId);
				if(StringUtils.isEmpty(txt)){
					return false;
				}
			}
			break;
		case RULE_SPECIALCHARACTER:
			for (int vId : s.getViewIds()) {
				txt = getViewText(vId);
				if (EVerifyString.containsIllegalWord(txt)) {
					return false;
				}
			}
			break;
		case RULE_SPECIALCHARACTER_WITHOUTLEFTLINE:
			for (int vId : s.getViewIds()) {
				txt = getViewText(vId);
				if (EVerifyString.containsIllegalWordWithoutLeftLine(txt)) {
					return false;
				}
			}
			break;
		case RULE_NAME:
			for (int vId : s.getViewIds()) {
				txt = getViewText(vId);
				if (!EVerifyString.isNameByEnOrCn(txt)) {
					return false;
				}
			}
			break;
		case RULE_ENGLISHNAME:
			for (int vId : s.getViewIds()) {
				txt = getViewText(vId);
				if (!EVerifyString.isNameByEn(txt)) {
					return false;
				}
			}
			break;
		case RULE_NUMBER:
			for (int vId : s.getViewIds()) {
				txt = getViewText(vId);
				if (!EVerifyString.isNumberStr(txt)) {
					return false;
				}
			}
			break;

		case RULE_TELNUMBER:
			for (int vId : s.getViewIds()) {
				txt = getViewText(vId);
				// The area code is prefixed to the trimmed text before the regex match, so the
				// pattern must cover the whole combined string.
				if (!ElongValidator.checkStringWithRegex(areaCode + txt, validatorConditions)) {
					return false;
				}
			}
			break;
		case RULE_LIMITWORDS:
			for (int vId : s.getViewIds()) {
				txt = getViewText(vId);
				if (EVerifyString.containsLimitedWords(txt)) {
					return false;
				}
			}
			break;
		case RULE_EMAIL:
			for (int vId : s.getViewIds()) {
				txt = getViewText(vId);
				if (!EVerifyString.isEmail(txt)) {
					return false;
				}
			}
			break;

		case RULE_LENGTH_MIN6_MIN32:
			for (int vId : s.getViewIds()) {
				txt = getViewText(vId);
				// Length is counted on the trimmed text, so "abc12" (5 characters) fails and
				// "abc123" passes.
				if (StringUtils.isEmpty(txt) || txt.length() < 6 || txt.length() > 32) {
					return false;
				}
			}
			break;
		// Unlike the other rules, all views of this one rule are compared together, and the rule
		// fails when EVerifyString.sameContent returns true for their texts.
		case RULE_NOTSAMENAME:
			List<String> nameList = new ArrayList<String>();
			for (int vId : s.getViewIds()) {
				txt = getViewText(vId);
				nameList.add(txt);
			}
			if (EVerifyString.sameContent(nameList)) {
				return false;
			}
			break;
		}
		return result;
	}

	/**
	 * 获取控件的文本
	 * 
	 * @param vId
	 * @return
	 */
	private String getViewText(int vId) {
		// A missing id (null view) or a view that is not a text view gives "", which fails the
		// non-empty and length rules.
		View v = activity.findViewById(vId);
		String txt = "";
		if (v instanceof TextView) {
			txt = ((TextView) v).getText().toString().trim();
		} else if (v instanceof EditText) {
			txt = ((EditText) v).getText().toString().trim();
		}else if(v instanceof ClearableEditText){
			txt = ((ClearableEditText)v).getText().toString().trim();
		}
		return txt;
	}

	/**
	 * 截取viewid的数组，length是要截取的长度
	 * 
	 * @param viewIds
	 * @param length
	 * @return
	 */
	public static int[] copyViewIds(int[] viewIds, int length) {
		// Null or empty input returns null. A length larger than the array is clipped, so 3 ids
		// with length 5 copies 3. A negative length throws NegativeArraySizeException when the
		// array is created.
		if (viewIds == null || viewIds.length == 0) {
			return null;
		}

		if (length > viewIds.length) {
			length = viewIds.length;
		}

		int[] resultIds = new int[length];
		for (int i = 0; i < resultIds.length; i++) {
			resultIds[i] = viewIds[i];
		}
		return resultIds;
	}

	private void reset() {
		this.activity = null;
		this.callback = null;
		subList.clear();
		FailedTips.reset();
	}

	/**
	 * 
	 * @description 校验回调接口
	 */
	public interface IValidateCallback {
		/**
		 * 校验成功时回调，进行校验后的操作.
		 */
		public void onValidateSuccess();

		/**
		 * 校验失败时回调，进行校验失败的提示操作.
		 * 
		 * @param failedType
		 *            校验失败类型
		 * @param viewIds
		 *            所有校验失败的项的id
		 */
		public void onValidateFailed(int failedType, int... viewIds);

	}

	/**
	 * 私有类
	 */
	private class RuleSub {
		/**
		 * Holds the varargs array given to addRule without copying it.
		 */
		private int rule;
		private int[] viewIds;

		public RuleSub(int rule, int[] viewIds) {
			this.rule = rule;
			this.viewIds = viewIds;
		}

		public int getRule() {
			return rule;
		}

		public int[] getViewIds() {
			return viewIds;
		}
	}

	/**
	 * @description 私有类，存校验失败的提示信息
	 */
	private enum FailedTips {
		/**
		 * Enum constants are single shared objects, so a second tip set here applies to every
		 * caller until reset clears it.
		 */
		NONEMPTY(RULE_NONEMPTY, "输入不能为空", null), 
		PHONENONEMPTY(RULE_PHONENONEMPTY,"请输入联系人电话",null),
		EMAIL(RULE_EMAIL, "请输入正确的邮箱", null), 
		NUMBER(RULE_NUMBER, "只能输入数字",
				null), 
		TELNUMBER(RULE_TELNUMBER, "请输入正确的电话号码",
				null),
		NAME(RULE_NAME, "姓名只能输入英文和汉字", null),
		SPECIALCHARACTER(RULE_SPECIALCHARACTER, "只能输入英文或者汉字", null),
		SPECIALCHARACTERWITHOUTLEFTLINE(RULE_SPECIALCHARACTER_WITHOUTLEFTLINE,
				"只能输入英文或者汉字", null),
		LIMITWORDS(RULE_LIMITWORDS, "含有敏感词", null), 
		ENGLISHNAME(RULE_ENGLISHNAME, "只能输入英文名字", null), 
		NOTSAMENAME(RULE_NOTSAMENAME, "姓名不能重复", null), 
		LENGTH_MIN6_MIN32(RULE_LENGTH_MIN6_MIN32, "必须≥6位并≤32位", null);

		private int rule;
		private String firstTip;
		private String secondTip;

		private FailedTips(int rule, String firstTip, String secondTip) {
			this.rule = rule;
			this.firstTip = firstTip;
			this.secondTip = secondTip;
		}

		private String getFirstTip() {
			return firstTip;
		}

		public int getRule() {
			return rule;
		}

		private String getSecondTip() {
			return secondTip;
		}

		public void setSecondTip(String secondTip) {
			this.secondTip = secondTip;
		}

		/**
		 * A non-empty second tip wins over the first tip; a rule with no constant gets "Default
		 * Err".
		 */
		public static String getTip(int failedType) {
			for (FailedTips f : FailedTips.values()) {
				if (f.getRule() == failedType) {
					String tip = "Default Err";
					if (StringUtils.isEmpty(f.getSecondTip()))
						tip = f.getFirstTip();
					else
						tip = f.getSecondTip();
					return tip;
				}
			}
			return "Default Err";
		}

		/**
		 * Only the first constant with a matching rule is changed.
		 */
		public static void setSecondTip(int rule, String tip) {
			for (FailedTips f : FailedTips.values()) {
				if (f.getRule() == rule) {
					f.setSecondTip(tip);
					break;
				}
			}
		}

		/**
		 * Called after every validate round, so second tips must be set again before each
		 * validate.
		 */
		public static void reset() {
			for (FailedTips f : FailedTips.values()) {
				f.setSecondTip(null);
			}
		}
	}
}
