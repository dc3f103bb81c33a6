/*
 * Validation helpers for form input. They cover whole-string regex matching, checks for characters
 * taken from a character set, case-insensitive matching against a comma-separated word list, and a
 * format check for 15- or 18-character ID numbers. The static character sets are mutable.
 * setSpecialCharacters replaces them with values looked up through getStringFromFile in key=value
 * raw resources. checkStringContainsIllegalWord reads CHARACTER_LIMITSTRING at call time, so its
 * result depends on whether setSpecialCharacters has already run.
 */
package com.velralio.android.group.utils;

import android.content.Context;

import com.velralio.android.group.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class ElongValidator {

  /**
   * Rule codes are plain ints and are not contiguous (0–5, 10–14, 21, 22). No method in this class
   * reads them, so callers only depend on each value staying distinct.
   */
  public static final int RULE_NUMBER = 0;
  public static final int RULE_TELNUMBER = 1;
  public static final int RULE_NAME = 2;
  public static final int RULE_SPECIALCHARACTER = 3;
  public static final int RULE_LIMITWORDS = 4;
  public static final int RULE_CREDITCARD_TYPE = 5;
  public static final int RULE_EMAIL = 12;
  public static final int RULE_GROUPON_EMAIL = 13;
  public static final int RULE_INVOICE_ADDRESS = 14;
  public static final int RULE_HOTEL_BOOKABLEDAYS = 10;
  public static final int RULE_HOTEL_20DAYS = 11;
  public static final int RULE_HONGKANGANDMACAOCUSTOMERNAME = 21;
  //增加判定  入住人不能和用户名完全相同规则
  public static final int RULE_NOTSAMENAME = 22;
  //增加判定 * 是特殊字符
  public static final String REGEX_NUMBER = "^[0-9]+$";
  /**
   * Used through String.matches, which must match the whole input. So this accepts exactly 11
   * digits starting with 1, for example "13812345678"; a 12-digit string fails.
   */
  public static final String REGEX_TELNUMBER = "^(1[0-9])\\d{9}";
  /**
   * Allows only '/', ASCII letters and the CJK unified ideograph range; digits, spaces and '*'
   * fail.
   */
  public static final String REGEX_NAME = "^[/a-zA-Z\u4e00-\u9fa5]+$";//名字
  public static final String REGEX_NAME_WITH_XINGHAO = "^[*/a-zA-Z\u4e00-\u9fa5]+$";//名字(含星号)
  /**
   * Same as REGEX_NAME but without the CJK range, so only '/' and ASCII letters pass.
   */
  public static final String REGEX_HKANDMACAONAME = "^[/a-zA-Z]+$";//港澳台人名
  /**
   * Treated as a set of single characters, not words, so a multi-character entry such as "……" just
   * adds '…' to the set. setSpecialCharacters replaces this default.
   */
  public static String CHARACTER_LIMITSTRING = "!@#$%^&*()_-+={}[]|\"':;?/>.<,~`"
      + "0123456789"
      + "～！×（）……＋|＝、〔〕｛｝："
      + "“；‘《》？，。、"
      + "0123456789";

  //除去了*号
  public static String CHARACTER_LIMITSTRING_WITHOUT_XINGHAO = "!@#$%^&()_-+={}[]|\"':;?/>.<,~`"
      + "0123456789"
      + "～！×（）……＋|＝、〔〕｛｝："
      + "“；‘《》？，。、"
      + "0123456789";
  //新增带特殊字符
  public static String CHARACTER_SpecialStr = "!@#$%^&*+|~;[]{}:;.<>?" + "～@#￥％&×……＋|＝〔〕｛｝；《》？";

  /**
   * Stays null until setSpecialCharacters runs; no method in this class reads it.
   */
  public static String CHARACTER_LIMITSTRING_CITY = null;

  public static String CHARACTER_Card15 = "/^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$/";
  public static String CHARACTER_Card18 = "/^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{4}$/";

  /**
   * 将字符串按条件正则判断
   *
   * @param pString 原始字符串
   * @param pConditions 条件表达式
   * @return 正则判断结果
   */
  public static boolean checkStringWithRegex(String pString, String pConditions) {
    // Whole-string match. For example, ("123a", REGEX_NUMBER) is false and ("123", REGEX_NUMBER)
    // is true. A null pString throws NullPointerException.
    return pString.matches(pConditions);
  }

  /**
   * 检查字符串是否包含非法字符
   *
   * @param pString 源字符串
   * @return 是否包含非法字符
   * */
  public static boolean checkStringContainsIllegalWord(String pString) {
    boolean ret = false;
    // Walks the limit set and searches the input for each character, stopping at the first hit. An
    // empty input always returns false.
    int limitwordlen = CHARACTER_LIMITSTRING.length();
    for (int i = 0; i < limitwordlen; i++) {
      if (pString.indexOf(CHARACTER_LIMITSTRING.charAt(i)) >= 0) {
        ret = true;
        break;
      }
    }
    return ret;
  }

  /**
   * 检查字符串中是否有指定的不允许出现字符串
   *
   * @param pString 原始字符串
   * @param pConditions 不允许字符串
   * @return 检查结果
   */
  public static boolean checkStringWithLimitCharacter(String pString, String pConditions) {
    boolean ret = false;
    // Compares every input character with every condition character and stops at the first equal
    // pair. For example, ("a*b", "*#") finds '*' at input index 1 and returns true. If either
    // string is empty, the result is false.
    int namelen = pString.length(), limitwordlen = pConditions.length();
    for (int i = 0; i < namelen; i++) {
      char dest = pString.charAt(i);
      for (int j = 0; j < limitwordlen; j++) {
        if (dest == pConditions.charAt(j)) {
          ret = true;
          break;
        }
      }
      if (ret) {
        break;
      }
    }
    return ret;
  }

  /**
   * 字符串是否在限定字符串集合中
   *
   * @param pString
   * @param pConditions 以逗号分隔的字符串集合
   * @return 检查结果
   */
  public static boolean checkStringWithLimitWords(String pString, String pConditions) {
    // split drops trailing empty entries and does not trim, so "visa, master" holds " master",
    // which won't match "master".
    String[] wordarray = pConditions.split(",");
    boolean ret = false;
    for (int i = 0, len = wordarray.length; i < len; i++) {
      // Both sides are lowercased with the default locale, so ("Visa", "visa,master") returns true
      // on the first entry.
      ret = pString.toLowerCase().equals(wordarray[i].toLowerCase());
      if (ret) {
        break;
      }
    }
    return ret;
  }

  /**
   * Parses a raw UTF-8 resource of key=value lines and returns the value for key. It returns null
   * if the key is absent. If any exception occurs, including a line with no '=' (a blank one too),
   * it returns "". A later duplicate key overwrites an earlier one.
   */
  public final static String getStringFromFile(Context context, int fileResourceID, String key) {
    // Starts as "" so that any exception inside the try falls through to return "".
    String ret = "";

    // try-with-resources closes the raw stream, which also releases the reader wrapped around it.
    try (InputStream inputStream = context.getResources().openRawResource(fileResourceID)) {

      //初始化方法
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
      String line;
      HashMap<String, String> parsetable = new HashMap<String, String>();
      while ((line = reader.readLine()) != null) {
        // Only the whole line is trimmed, so "a = b" stores key "a " with value " b".
        line = line.trim();
        int separator = line.indexOf("=");
        // The value is everything after the first '=', so "k=a=b" stores "a=b".
        parsetable.put(line.substring(0, separator), line.substring(separator + 1, line.length()));

      }
      ret = parsetable.get(key);

      //初始化方法结束

    } catch (Exception e) {
    }
    return ret;
  }

  /***
   * ( 初始化方法
   */

  public static void setSpecialCharacters(Context pContext) {
    // Overwrites the built-in sets. If the resource lookup fails, the field becomes "", and if the
    // key is absent it becomes null.
    CHARACTER_LIMITSTRING =
        getStringFromFile(pContext, R.raw.stringtable, "specialcharacters");
    CHARACTER_LIMITSTRING_CITY =
        getStringFromFile(pContext, R.raw.stringtablecitylimit, "specialcharacterscity");
  }

  /**
   * 判断身份证号格式是否正确
   * @param text
   */
  public static boolean personIdValidation(String text) {
    // Each pattern must match the whole string. Valid forms are 15 digits, 18 digits, or 17 digits
    // followed by 'x' or 'X'. Only the shape is checked, not dates or check digits.
    String regex17x = "[0-9]{17}x";
    String regex15 = "[0-9]{15}";
    String regex18 = "[0-9]{18}";
    String regex17X = "[0-9]{17}X";
    return text.matches(regex17x) || text.matches(regex15) || text.matches(regex18) || text.matches(regex17X);
  }
}
