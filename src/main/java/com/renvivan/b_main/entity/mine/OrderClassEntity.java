package com.renvivan.b_main.entity.mine;

/**
 * A booked class (theDate "MM-dd", classTime, classCoach), or a month header when userId is null
 * (theDate is then the month and pid the number of classes in it). Equality stays identity.
 */
public class OrderClassEntity {

    private String theDate;
    private String pid;
    private String classTime;
    private String classCoach;
    private String userId;

    public String getTheDate() {
        return theDate;
    }

    public String getPid() {
        return pid;
    }

    public String getClassTime() {
        return classTime;
    }

    public String getClassCoach() {
        return classCoach;
    }

    public String getUserId() {
        return userId;
    }
}
