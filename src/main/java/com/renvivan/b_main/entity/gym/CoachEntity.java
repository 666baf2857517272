package com.renvivan.b_main.entity.gym;

/**
 * A coach card, also used for a coach's member card.
 */
public class CoachEntity {

    private String userId;
    private String username;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
