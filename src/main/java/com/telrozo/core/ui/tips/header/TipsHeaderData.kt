/*
 * Mutable holder for the tips header's counts and team flags, starting at zero, false and empty.
 */
package com.telrozo.core.ui.tips.header

import java.util.ArrayList

class TipsHeaderData {
    var isAtleastOneTipSelected = false
    var tipsHeaderCorrectCount = 0
    var tipsHeaderCompletedCount = 0
    var tipsTotalSelectedCount = 0
    var teamList: List<TipsHeaderFlagData> = ArrayList()
}
