package com.renvivan.b_main.entity.gym;

import java.util.List;

/**
 * The gym board: how many are in now, how many came today, the caller's last check-in and
 * check-out times ("HH:mm", empty when none) and the members in the gym now.
 */
public class GymMemberList {

    private String now;
    private String day;
    private String startTime;
    private String endTime;
    private List<GymMemberEntity> list;

    public String getNow() {
        return now;
    }

    public String getDay() {
        return day;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<GymMemberEntity> getList() {
        return list;
    }
}
