/*
 * Holds one user's profile both as the reply of the login, registration and search calls and as a
 * stored row, with the implicit no-argument constructor and getters and setters. coachName and
 * dayClass have getters only, so they can be filled only reflectively, for example by a JSON
 * parser, and never by ordinary callers. All identity, contact and location values are strings;
 * only the type and the two counters are numbers.
 */
package com.renvivan.b_common.entity.user;

/**
 * 用户信息: the reply of login, registration and user search, and the row of user_table.
 */
public class UserEntity {

    private String userId;
    private String mobile;
    private String username;
    private String club;
    private String area;
    private String userIcon;
    /**
     * Longitude and latitude stay as strings, so a caller must parse them before any distance
     * arithmetic.
     */
    private String longitude;
    private String latitude;
    private String userNumber;
    private String coachName;
    /**
     * userType, number and dayClass are primitive ints and read 0 when never set or absent from a
     * reply, so 0 cannot be told apart from a missing value.
     */
    private int userType;
    private int number;
    private int dayClass;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getClub() {
        return club;
    }

    public void setClub(String club) {
        this.club = club;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getCoachName() {
        return coachName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getDayClass() {
        return dayClass;
    }
}
