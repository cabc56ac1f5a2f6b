/*
 * Plain holder of an onboarding page's title and team id list. The getter hands back the stored
 * list itself, so changes made through it show in this item.
 */
package com.telrozo.core.data;

import java.util.ArrayList;

/**
 * One onboarding favouriting page: its title and the ids of the teams it offers.
 */
public class OnBoardingFavoritingItem {

    private String title;
    private ArrayList<Integer> teamIdList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Integer> getTeamIdList() {
        return teamIdList;
    }

    public void setTeamIdList(ArrayList<Integer> teamIdList) {
        this.teamIdList = teamIdList;
    }
}
