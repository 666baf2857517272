package com.renvivan.b_main.entity.mine;

/**
 * A class record row, or a month header when userId is null (theDate is then the month and count
 * the number of classes in it). action holds the action names joined with commas.
 */
public class ClassRecordEntity {

    private String theDate;
    private int count;
    private String type;
    private String note;
    private String userId;
    private String action;

    public String getTheDate() {
        return theDate;
    }

    public int getCount() {
        return count;
    }

    public String getType() {
        return type;
    }

    public String getNote() {
        return note;
    }

    public String getUserId() {
        return userId;
    }

    public String getAction() {
        return action;
    }
}
