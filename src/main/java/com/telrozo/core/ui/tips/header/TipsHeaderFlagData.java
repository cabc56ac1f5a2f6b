/*
 * Plain data holder whose public fields are set directly; isCorrectTip() only reads correctTip,
 * which starts false.
 */
package com.telrozo.core.ui.tips.header;

/**
 * One flag of the tips header: the team the user tipped in a completed match, and whether that
 * tip was right.
 */
public class TipsHeaderFlagData {

    public int teamId;
    public boolean correctTip;

    public boolean isCorrectTip() {
        return correctTip;
    }
}
