package me.garsavio.drdiabetes.common;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date texts. "yyyy-MM-dd" days are also used as JSON keys.
 */
public class TimeUtil {

    /**
     * date as "yyyy-MM-dd" in the calendar's time zone.
     */
    public static String formatDate(Calendar calendar, Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(calendar.getTimeZone());
        return format.format(date);
    }

    public static String formatDate(Date date) {
        return formatTime(date.getTime(), "yyyy-MM-dd");
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * A "yyyy-MM-dd" day for display: "今天", "昨天", or the day itself.
     */
    public static String formatDay(String day) {
        long now = System.currentTimeMillis();
        if (day.equals(formatTime(now, "yyyy-MM-dd"))) {
            return "今天";
        } else if (day.equals(formatTime(now - DateUtils.DAY_IN_MILLIS, "yyyy-MM-dd"))) {
            return "昨天";
        }
        return day;
    }
}
