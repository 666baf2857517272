/*
 * Holds a list of RankingEntity rows together with two strings, rewwrd and punish, each read and
 * replaced through its own getter and setter; nothing is computed here.
 */
package com.renvivan.b_main.entity.gym;

import java.util.List;

public class RankingList {
    private String rewwrd;
    private String punish;
    private List<RankingEntity> list;

    public List<RankingEntity> getList() {
        return list;
    }

    public void setList(List<RankingEntity> list) {
        this.list = list;
    }

    public String getPunish() {
        return punish;
    }

    public void setPunish(String punish) {
        this.punish = punish;
    }

    public String getRewwrd() {
        return rewwrd;
    }

    public void setRewwrd(String rewwrd) {
        this.rewwrd = rewwrd;
    }
}
