package com.renvivan.b_main.entity.message;

/**
 * One address-book pair: userId asked toUserId; status 0 is pending, 1 accepted. The names and
 * icons of both sides come with it.
 */
public class AddressBookEntity {

    private String userId;
    private String toUserId;
    private int status;
    private String username;
    private String userIcon;
    private String toUserName;
    private String toUserIcon;

    public String getUserId() {
        return userId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public int getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getToUserIcon() {
        return toUserIcon;
    }
}
