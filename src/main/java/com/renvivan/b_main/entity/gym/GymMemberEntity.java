package com.renvivan.b_main.entity.gym;

/**
 * A member in the gym now, with the time of the check-in ("HH:mm").
 */
public class GymMemberEntity {

    private String userId;
    private String username;
    private String userIcon;
    private String timeStampStart;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getTimeStampStart() {
        return timeStampStart;
    }
}
