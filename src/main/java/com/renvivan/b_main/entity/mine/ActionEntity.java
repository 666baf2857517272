package com.renvivan.b_main.entity.mine;

/**
 * One training action of a body part. check is the tick kept on the device only.
 */
public class ActionEntity {

    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
