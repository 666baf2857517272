package com.renvivan.b_common.entity.user;

/**
 * One cell of a coach's week table. A header cell has no time and shows date (the weekday). A slot
 * is free when userId is empty and booked when it holds the booker's id; pid names the slot when
 * it is booked.
 */
public class ClassTableEntity {

    private String date;
    private String time;
    private String userId;
    private String coachName;
    private String theDate;
    private String pid;

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getTheDate() {
        return theDate;
    }

    public String getPid() {
        return pid;
    }
}
