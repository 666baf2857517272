/*
 * Holds one class-table entry as six String fields (classTableId, date, time, orderUser,
 * coachName, classname), each read and written by a plain getter and setter with no checks,
 * conversion or defaults, so unset fields stay null.
 */
package com.renvivan.b_user.entity;

public class ClassTableEntity {
    private String classTableId;
    /**
     * date and time are kept as separate Strings, and nothing here parses or validates their
     * format.
     */
    private String date;
    private String time;
    private String orderUser;
    private String coachName;
    private String classname;

    public String getClassTableId() {
        return classTableId;
    }

    public void setClassTableId(String classTableId) {
        this.classTableId = classTableId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrderUser() {
        return orderUser;
    }

    public void setOrderUser(String orderUser) {
        this.orderUser = orderUser;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
}
