/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry):
 * date parsing and formatting. */
package com.ruihang.generalibrary.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Used when a pattern is empty. */
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * A bean that carries a date as text. getDatePattern() tells how to read it (empty means
     * DEFAULT_PATTERN).
     */
    public interface IDataDate {
        String getDataDateText();

        String getDatePattern();
    }

    /** Formats the date; an empty pattern uses DEFAULT_PATTERN, a null date gives "". */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.getDefault())
                .format(date);
    }

    /** Parses the bean's date text with its pattern; null when there is none or it cannot be read. */
    public static Date getDataDate(IDataDate bean) {
        if (bean == null || TextUtils.isEmpty(bean.getDataDateText())) {
            return null;
        }
        String pattern = bean.getDatePattern();
        try {
            return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.getDefault())
                    .parse(bean.getDataDateText());
        } catch (ParseException e) {
            return null;
        }
    }
}
