package com.renvivan.b_main.entity.mine;

/**
 * A check-in row (date "MM-dd", start and end "HH:mm"), or a month header when userId is null
 * (date is then the month and count the check-ins in it).
 */
public class FootPointEntity {

    private String date;
    private String startTime;
    private String endTime;
    private int count;
    private String userId;

    public String getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getCount() {
        return count;
    }

    public String getUserId() {
        return userId;
    }
}
