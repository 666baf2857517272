/*
 * Static time helpers: a clock read, duration and date text, and newest-first ordering of chat
 * entries by a numeric string time.
 */
package com.renvivan.b_common.utils.time;

import android.text.TextUtils;

import com.renvivan.b_common.entity.chat.MqttEntity;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public class TimeFormatUtils {

    private TimeFormatUtils() {
    }

    /**
     * 当前时间戳（毫秒）
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 视频时长（毫秒）转成 "mm:ss"，例如 83000 -> "01:23"，超过一小时分钟数继续累加
     */
    public static String formatDuration(long duration) {
        // Milliseconds are truncated to whole seconds and minutes are not capped, so 3,725,999 ms
        // becomes 3725 s and "62:05".
        long seconds = duration / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 时间戳转成 "MM-dd"，例如 7 月 5 日 -> "07-05"
     */
    public static String toMonth(long time) {
        // A new formatter is made on each call, and it uses the device's default time zone.
        return new SimpleDateFormat("MM-dd", Locale.US).format(new Date(time));
    }

    /**
     * 会话列表按最后消息时间排序，最新的在前
     */
    public static void sortTime(List<MqttEntity> list) {
        Collections.sort(list, new Comparator<MqttEntity>() {
            @Override
            public int compare(MqttEntity a, MqttEntity b) {
                // Comparing b before a gives descending order. Long.compare avoids subtraction
                // overflow, and Collections.sort is stable, so equal times keep their order.
                return Long.compare(toLong(b.getTime()), toLong(a.getTime()));
            }
        });
    }

    /**
     * Empty or unparsable times become 0, so those entries sort after any positive time.
     */
    private static long toLong(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
