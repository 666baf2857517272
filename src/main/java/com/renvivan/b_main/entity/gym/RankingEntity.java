package com.renvivan.b_main.entity.gym;

/**
 * One ranked user: check-ins in the period (count) and the time spent (allTime, as text).
 */
public class RankingEntity {

    private String userId;
    private String username;
    private String userIcon;
    private int count;
    private String allTime;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public int getCount() {
        return count;
    }

    public String getAllTime() {
        return allTime;
    }
}
