package com.renvivan.b_main.entity.mine;

/**
 * One cell of the gym's week table. A header cell has no time and shows date (the weekday); a
 * class cell has its time, class name and coach.
 */
public class ClassTableEntity {

    private String date;
    private String time;
    private String classname;
    private String coach;

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getClassname() {
        return classname;
    }

    public String getCoach() {
        return coach;
    }
}
