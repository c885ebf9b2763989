/*
 * Formats numbers and maps server codes to the Chinese labels the screens show, and checks user
 * input with whole-string regular expressions. Every decimal overload ends in
 * floattostring(double, int), which formats with Locale.US so the separator is always '.', which
 * subZeroAndDot and the price patterns rely on. getNameByCode and getProductActPrice read the
 * shared QuoteSocketServices.rateMap. The URL helpers layer path encoding on form encoding.
 */
package com.eltetia.utils;

import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.socket.QuoteSocketServices;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * 字符串、数字格式化
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 保留两位小数
     */
    public static String floattostring(double value) {
        return floattostring(value, 2);
    }

    public static String floattostring(double value, int digits) {
        // The digit count is built into the pattern, so 2 gives "%.2f" and 3.14159 becomes "3.14".
        return String.format(Locale.US, "%." + digits + "f", value);
    }

    /**
     * 两位小数，正数前加"+"
     */
    public static String floattostring(double value, boolean sign) {
        return floattostring(value, 2, sign);
    }

    public static String floattostring(double value, int digits, boolean sign) {
        String str = floattostring(value, digits);
        // Only values above zero gain "+": zero stays "0.00", and negatives already carry "-".
        return sign && value > 0 ? "+" + str : str;
    }

    public static String floattostringDec(double value, boolean sign, int digits) {
        return floattostring(value, digits, sign);
    }

    /**
     * 整数不带小数，否则保留digits位
     */
    public static String floattostringCheckInt(double value, int digits) {
        // Whole numbers drop the decimals: 5.0 gives "5", while 2.5 with digits 2 gives "2.50".
        return value == Math.rint(value) ? String.valueOf((long) value) : floattostring(value, digits);
    }

    /**
     * 去掉小数末尾的0和小数点："1.2300" -> "1.23"，"5.00" -> "5"
     */
    public static String subZeroAndDot(String str) {
        // An index above zero requires a dot after at least one digit, so "100" keeps its zeros
        // and ".50" is left as it is. For "5.00" the first replace gives "5." and the second gives
        // "5".
        if (str != null && str.indexOf('.') > 0) {
            str = str.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return str;
    }

    // 行情价，最小变动0.0001
    public static String getPrice(double price) {
        return floattostring(price, 4);
    }

    /**
     * 行情代码对应的元区名，找不到时返回代码
     */
    public static String getNameByCode(String productContract) {
        // Linear scan returning the first entry whose abbreviation equals the code.
        for (ExchangeRateInfo.ExchangeRatData data : QuoteSocketServices.rateMap.values()) {
            if (data.getAbbreviate() != null && data.getAbbreviate().equals(productContract)) {
                return data.getDisplayName();
            }
        }
        return productContract;
    }

    public static String getSpecialName(String name) {
        return name == null ? "" : name;
    }

    public static String getTradeType(int tradeType) {
        return tradeType == 1 ? "买涨" : "买跌";
    }

    /**
     * 有效期：0 当日，-2 长期（收滞纳金）
     */
    public static String getOverNightType(int overNightType) {
        switch (overNightType) {
            case 0:
                return "当日";
            case -2:
                return "长期";
            default:
                // Any other count is shown as days, so 3 gives "3日".
                return overNightType + "日";
        }
    }

    /**
     * 结算类型
     */
    public static String getLiquidate(int liquidateType) {
        switch (liquidateType) {
            case 1:
                return "手动结算";
            case 2:
                return "止盈结算";
            case 3:
                return "止损结算";
            case 4:
                return "到期结算";
            default:
                return "系统结算";
        }
    }

    /**
     * 收支类型：1、4、10为支出
     */
    public static String getInComeType(int type) {
        switch (type) {
            case 0:
                return "充值";
            case 1:
                return "提现";
            case 2:
                return "结算收入";
            case 3:
                return "退款";
            case 4:
                return "定购支出";
            case 10:
                return "滞纳金";
            default:
                return "其他";
        }
    }

    /**
     * 代理收支类型：1、3收入，2、5支出
     */
    public static String getaAgentInComeType(int type) {
        switch (type) {
            case 1:
                return "返佣";
            case 2:
                return "转出";
            case 3:
                return "收入";
            case 5:
                return "支出";
            default:
                return "";
        }
    }

    /**
     * 止盈止损比例（小数）转成百分数：0.3 -> 30
     */
    public static int getUpDownPercent(double percent) {
        // Rounding instead of truncating keeps float error out: 0.29 * 100 is 28.999999999999996,
        // which a cast would turn into 28.
        return (int) Math.round(percent * 100);
    }

    /**
     * 按元区汇率折成人民币价
     */
    public static String getProductActPrice(String exchangeRateId, double price) {
        ExchangeRateInfo.ExchangeRatData data = QuoteSocketServices.rateMap.get(exchangeRateId);
        // An unknown id leaves the price unconverted. Price 10 at rate 0.5 gives "5.00".
        return floattostring(data == null ? price : price * data.getExchangeRate());
    }

    public static boolean isMobile(String str) {
        // Eleven digits: a 1, then 3 to 9, then nine more.
        return str != null && str.matches("1[3-9]\\d{9}");
    }

    /**
     * 挂单价：最多四位小数
     */
    public static boolean isGuadanPrice(String str) {
        // "12." and ".5" fail because the dot needs digits on both sides. Signs are not allowed.
        return str != null && str.matches("\\d+(\\.\\d{1,4})?");
    }

    /**
     * 日元区挂单价：最多三位小数
     */
    public static boolean isGuadanPriceJAPAN(String str) {
        return str != null && str.matches("\\d+(\\.\\d{1,3})?");
    }

    public static String getByteToStr(byte[] bytes) {
        try {
            // Every Java platform must support UTF-8, so the catch exists only for the checked
            // exception.
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }

    /** URL 参数值编码（UTF-8），null 原样返回 */
    public static String urlEncode(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Form encoding turns a space into '+' and a literal '+' into "%2B".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** As urlEncode, for one segment of a URL path, where a space is %20 (a '+' there is a plus). */
    public static String urlEncodePathSegment(String value) {
        // Because a real plus is already "%2B", only spaces are replaced. "a b+c" gives "a+b%2Bc",
        // then "a%20b%2Bc".
        return value == null ? null : urlEncode(value).replace("+", "%20");
    }
}
