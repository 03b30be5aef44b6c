// Stand-in for AndroidPicker's time value (com.github.gzuliyujiang.wheelpicker.entity.TimeEntity).
package com.github.gzuliyujiang.wheelpicker.entity;

public class TimeEntity {
    private int hour;
    private int minute;
    private int second;

    public static TimeEntity target(int hour, int minute, int second) {
        TimeEntity entity = new TimeEntity();
        entity.hour = hour;
        entity.minute = minute;
        entity.second = second;
        return entity;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    /** Milliseconds since midnight, for comparing. */
    public long toTimeInMillis() {
        return (hour * 3600L + minute * 60L + second) * 1000;
    }
}
