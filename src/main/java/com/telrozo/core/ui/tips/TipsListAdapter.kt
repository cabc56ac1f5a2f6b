/*
 * Shows a list of match rows where the user taps the home or away flag to pick a side, with an
 * optional summary header row and an optional completion footer row. The adapter stores Match
 * entries in matches; when a header is shown, a placeholder Match is inserted at index 0, and the
 * footer is an extra position equal to matches.size. Each tap reads the stored tip count and
 * stored selections through SettingsManager, recomputes the correct-tip count, updates footerCount
 * and reports the result to OnItemClickListener. Row styling follows the stored selection: the
 * picked side is fully opaque, the other side is dimmed, and win or lose markers appear once a
 * match is completed. The caller is expected to call updateRounds, then setHeaderData and
 * setFooterCountFromView, so that the header placeholder and the footer count apply to the current
 * list.
 */
package com.telrozo.core.ui.tips

import android.content.Context
import android.media.MediaPlayer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrozo.core.R.id
import com.telrozo.core.SMApplicationCore
import com.telrozo.core.data.Match
import com.telrozo.core.data.Team
import com.telrozo.core.image.TeamImageManager2
import com.telrozo.core.ui.tips.header.TipsHeaderData
import com.telrozo.core.ui.tips.header.TipsHeaderFlagData
import com.telrozo.core.ui.tips.header.TipsHeaderItemAdapter
import com.telrozo.core.util.SettingsManager
import com.telrozo.core.util.UIUtils
import com.telrozo.core.util.Utils
import nba.live.R

/**
 * compId is the key used to read this competition's stored tip count in getCount; the count
 * constructor argument is not stored, since the field of the same name starts at 0.
 */
class TipsListAdapter(private val context: Context, private var compId: String, count: Int, matches: MutableList<Match>, val listener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When the header is shown, this list also holds the header placeholder at index 0, so the
     * number of real matches is then size - 1.
     */
    var matches: MutableList<Match> = matches
        private set

    /**
     * Last value returned by getCount; it is passed to the listener on every tap.
     */
    private var correctCount = 0
    private var count = 0
    /**
     * Number of matches tipped so far. It is either set by setFooterCountFromView or raised by
     * getFooterCount the first time a match is tipped, and getItemCount compares it with the
     * number of real matches to decide whether the footer row exists.
     */
    private var footerCount = 0
    private var showHeader = false
    private var isCompleteCountEqual = false
    private var showFooter = true
    /**
     * positionClicked and the two clickable flags are shared by all rows. Tapping the same side of
     * the same row twice in a row is ignored, while tapping the other side, or any side of another
     * row, is always handled.
     */
    private var positionClicked = -1
    private var isHomeClickable = true
    private var isAwayClickable = true

    private lateinit var headerDataFromSelectionMap : List<TipsHeaderFlagData>
    private lateinit var tipsHeaderData: TipsHeaderData

       /**
        * Resets the footer, header and click state for the new list before the single full
        * refresh. resetHeaderVariables runs after the list is replaced, so it trims index 0 of the
        * new data when a header was showing and that entry's h is 0.
        */
       fun updateRounds(data: MutableList<Match>) {
            matches = ArrayList()
            matches = data
            resetFooterVariables()
            resetHeaderVariables()
            isHomeClickable = true
            isAwayClickable = true
            notifyDataSetChanged()
        }

       /**
        * Hides the footer when the given count equals matches.size. If a header placeholder is
        * present, that size includes the placeholder.
        */
       fun setFooterCountFromView(footerCount: Int) {
            this.footerCount = footerCount
           if (footerCount == matches.size) {
               showFooter = false
           }
        }

       fun resetFooterVariables() {
            this.footerCount = 0
           showFooter = true
        }

       /**
        * Inserts the placeholder only when the completed count equals matches.size at the time of
        * the call and at least one tip is selected. Calling this while a placeholder is already
        * present compares against the larger size.
        */
       fun setHeaderData(tipsHeaderData: TipsHeaderData) {
           this.tipsHeaderData = tipsHeaderData
           headerDataFromSelectionMap = tipsHeaderData.teamList

           isCompleteCountEqual = this.tipsHeaderData.tipsHeaderCompletedCount == matches.size
           if (isCompleteCountEqual && tipsHeaderData.isAtleastOneTipSelected) {
               matches.add(0, Match())
               showHeader = true
            }

        }

       /**
        * Removes the first entry only while a header is showing and that entry's h is 0, then
        * turns the header off. headerDataFromSelectionMap becomes empty, so a bound header row
        * shows nothing.
        */
       fun resetHeaderVariables() {
            headerDataFromSelectionMap = ArrayList()
           if (showHeader) {
               if (matches.isNotEmpty() && matches[0].h == 0) {
                   matches.removeAt(0)
               }
           }
           showHeader = false
        }

       override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
           when(viewType){
               TIPS_HEADER_VIEW_TYPE -> {
                   return TipsHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.tips_view_header, parent, false))
               }
               TIPS_COMPLETE_VIEW_TYPE -> {
                    return TipsFooterViewHolder(LayoutInflater.from(context).inflate(R.layout.tips_view_footer, parent, false))
               }
               else -> {
                   return TipsViewHolder(LayoutInflater.from(context).inflate(R.layout.tips_view, parent, false))
               }
           }
        }
       /**
        * The footer is an extra item only when every real match has been tipped and showFooter is
        * still true. For example, with 10 real matches plus a header placeholder (size 11) and
        * footerCount 10, the count is 12 and position 11 becomes the footer.
        */
       override fun getItemCount(): Int {
           return if (footerCount == if (showHeader) matches.size - 1 else matches.size) {
               if (showFooter) matches.size + 1 else matches.size
           } else matches.size
        }
        fun getItem(position: Int): Match {
            return matches[position]
        }

        /**
         * The footer check comes first, so position matches.size is always the footer. Position 0
         * is the header only while showHeader is set.
         */
        override fun getItemViewType(position: Int): Int {
            return when{
                position == matches.size -> TIPS_COMPLETE_VIEW_TYPE
                position == 0 && showHeader-> TIPS_HEADER_VIEW_TYPE
                else -> TIPS_NORMAL_VIEW_TYPE
            }
        }

       /**
        * Header and footer positions get their own holders, so matches[position] is read only for
        * normal rows and the placeholder is never bound as a match.
        */
       override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
           if (holder is TipsViewHolder) {
               val match: Match = matches[position]
                var isHomeWinning = false

               holder.bindItems(match)

               // isHomeWinning is set only for completed matches with a non-null ms. The numbers
               // inside the parentheses of hs and as are compared, so a tie leaves it false and
               // the away side is treated as the winner.
               if (match.ms != null && match.isCompleted) {

                   if (Utils.getStringWithinParentheses(match.hs).toInt() > Utils.getStringWithinParentheses(match.`as`).toInt()) {
                       isHomeWinning = true
                    }
                }
               // Order matters: the first call clears the markers and restores full opacity unless
               // the match was completed and already clicked, and the second then applies the
               // stored selection on top.
               updateTipsNonSelectionView(holder, match,isHomeWinning)
                setUpSelectionView(match, holder, isHomeWinning)

               // The listener captures the position from this bind, so the value reported to the
               // listener and used by hideFooter is the bind-time index.
               holder.homeFlag.setOnClickListener { v ->
                    if (positionClicked == position && !isHomeClickable) {
                        return@setOnClickListener
                    } else {
                        positionClicked = position
                        isAwayClickable = true
                        isHomeClickable = false
                    }
                    setupImageAlphaOnCLicked(holder, true)
                    match.isClicked = true
                    // getCount and getFooterCount check the stored selection map before the
                    // listener runs. Whether this match already has a stored tip therefore decides
                    // both the count change and the footer increment.
                    correctCount = getCount(match, isHomeWinning, true)
                    getFooterCount(match, isHomeWinning, true)
                    hideFooter(position)
                    listener.onItemClick(match, true, correctCount, position,showHeader,isCompleteCountEqual)


                }
               holder.awayFlag.setOnClickListener { V ->
                    if (positionClicked == position && !isAwayClickable) {
                        return@setOnClickListener
                    } else {
                        positionClicked = position
                        isAwayClickable = false
                        isHomeClickable = true
                    }
                    setupImageAlphaOnCLicked(holder, false)
                    match.isClicked = true
                    correctCount = getCount(match, isHomeWinning, false)
                    getFooterCount(match, isHomeWinning, false)
                    hideFooter(position)
                    listener.onItemClick(match, false, correctCount, position,showHeader,isCompleteCountEqual)

                }

           }
           else if(holder is TipsFooterViewHolder){
               // Each bind of a footer row creates a new MediaPlayer and plays the sound, so the
               // sound repeats whenever the footer is bound again.
               holder.tipsCompletedContainer.visibility = View.VISIBLE
               val footerSound: MediaPlayer = MediaPlayer.create(context, R.raw.tipsfooter)
               footerSound.start()
           }
           else if(holder is TipsHeaderViewHolder){
               // An empty team list leaves the header row unfilled. resetHeaderVariables empties
               // it.
               if(headerDataFromSelectionMap.isNotEmpty()) {
                   val spanCount = getSpanCount(headerDataFromSelectionMap.size)

                   // The total shown excludes the placeholder, so 7 correct out of 10 real matches
                   // reads as 7 and 10 even though matches.size is 11.
                   holder.tipsHeaderCount.text = context.getString(R.string.tips_header_correct, tipsHeaderData.tipsHeaderCorrectCount, if(showHeader) matches.size-1 else matches.size)

                   holder.tipsHeader.layoutManager = GridLayoutManager(context, spanCount)
                   holder.tipsHeader.adapter = TipsHeaderItemAdapter(headerDataFromSelectionMap)
               }
           }
        }

       /**
        * The tapped side's name, nick, flag, score and four tipping stats become opaque, and the
        * other side drops to half opacity.
        */
       fun setupImageAlphaOnCLicked(holder: TipsViewHolder, isHomeClick: Boolean) {
            holder.homeName.alpha = if (isHomeClick) OPAQUE else SEMI_TRANSPARENT
            holder.homeNick.alpha = if (isHomeClick) OPAQUE else SEMI_TRANSPARENT
            holder.homeFlag.alpha = if (isHomeClick) OPAQUE else SEMI_TRANSPARENT
            holder.homeScore.alpha = if (isHomeClick) OPAQUE else SEMI_TRANSPARENT
            holder.leftPos.alpha = if (isHomeClick) OPAQUE else SEMI_TRANSPARENT
            holder.leftStreak.alpha = if (isHomeClick) OPAQUE else SEMI_TRANSPARENT
            holder.leftWinLoss.alpha = if (isHomeClick) OPAQUE else SEMI_TRANSPARENT
            holder.leftPerc.alpha = if (isHomeClick) OPAQUE else SEMI_TRANSPARENT

            holder.awayName.alpha = if (isHomeClick) SEMI_TRANSPARENT else OPAQUE
            holder.awayNick.alpha = if (isHomeClick) SEMI_TRANSPARENT else OPAQUE
            holder.awayFlag.alpha = if (isHomeClick) SEMI_TRANSPARENT else OPAQUE
            holder.awayScore.alpha = if (isHomeClick) SEMI_TRANSPARENT else OPAQUE
            holder.rightPos.alpha = if (isHomeClick) SEMI_TRANSPARENT else OPAQUE
            holder.rightStreak.alpha = if (isHomeClick) SEMI_TRANSPARENT else OPAQUE
            holder.rightWinLoss.alpha = if (isHomeClick) SEMI_TRANSPARENT else OPAQUE
            holder.rightPerc.alpha = if (isHomeClick) SEMI_TRANSPARENT else OPAQUE

        }

       /**
        * Turns the footer off when the tapped row is the last item and not every match has been
        * tipped yet.
        */
       fun hideFooter(position: Int) {
            if (position == itemCount - 1 && footerCount < matches.size) {
                showFooter = false
            }
        }

       /**
        * Counts a match toward completion only when it has no stored selection yet, or when no
        * selection map exists at all. Re-tapping an already stored match does not add to
        * footerCount.
        */
       fun getFooterCount(match: Match, isHomeWinning: Boolean, isHomeClick: Boolean) {

            val tipSelectionMapSharedPref = SettingsManager.getUserTipSelection(context)

            if (tipSelectionMapSharedPref != null) {
                if (!tipSelectionMapSharedPref.containsKey(match.getId())) {
                    footerCount++
                }
            } else {
                footerCount++
            }
        }

       /**
        * Starts from the stored count for compId (the !! throws if that key is missing) and
        * changes it only for completed matches. With no stored tip, only a pick of the winner adds
        * one. For example, a stored 3 with a home win and an untipped match gives 4 on a home tap
        * and stays 3 on an away tap. Uncompleted matches return the stored count unchanged.
        */
       fun getCount(match: Match, isHomeWinning: Boolean, isHomeClick: Boolean): Int {

            val tipCountSharedPref: Map<String, Int> = SettingsManager.getUserTipCount(context)
            count = tipCountSharedPref[compId]!!

            if (match.isCompleted) {
                val tipSelectionMapSharedPref = SettingsManager.getUserTipSelection(context)
                if (tipSelectionMapSharedPref != null) {
                    if (isHomeClick) {
                        if (isHomeWinning && !tipSelectionMapSharedPref.containsKey(match.getId())) {
                            count++
                        } else if (tipSelectionMapSharedPref.containsKey(match.getId()) && tipSelectionMapSharedPref[match.getId()] != UserSelectionTip.UserSelection.Home) {
                            // For a match whose stored tip is another side, picking the winner adds one and
                            // picking the loser takes one off. For example, with a stored count of
                            // 3, tapping home on a home win gives 4, and tapping away gives 2.
                            count = if (isHomeWinning) {
                                count + 1
                            } else {
                                count - 1
                            }
                        }
                    } else {
                        if (!isHomeWinning && !tipSelectionMapSharedPref.containsKey(match.getId())) {
                            count++
                        } else if (tipSelectionMapSharedPref.containsKey(match.getId()) && tipSelectionMapSharedPref[match.getId()] != UserSelectionTip.UserSelection.Away) {
                            count = if (!isHomeWinning) {
                                count + 1
                            } else {
                                count - 1
                            }
                        }
                    }
                } else if (match.isCompleted && (isHomeClick && isHomeWinning || !isHomeClick && !isHomeWinning)) {
                    count++
                }
            }
            return count
        }

       /**
        * A completed match that was tapped keeps the styling from its click and skips the reset.
        * Every other row starts from no markers and full opacity.
        */
       fun updateTipsNonSelectionView(holder: TipsViewHolder, match: Match, isHomeWinning: Boolean) {
           if (match.isCompleted && match.isClicked) {
                return

            }
            setupViews(holder)
            setupImageAlpha(holder, UserSelectionTip.UserSelection.Undefined)

        }
   fun setupViews(holder: TipsViewHolder) {
            holder.teamHomeWin.visibility = View.GONE
            holder.teamHomeLose.visibility = View.GONE
            holder.teamAwayWin.visibility = View.GONE
            holder.teamAwayLose.visibility = View.GONE
        }

   /**
    * A null or Undefined selection falls to the last branch, which makes both sides fully opaque.
    */
   fun setupImageAlpha(holder: TipsViewHolder, selection: UserSelectionTip.UserSelection?) {
        when (selection) {
            UserSelectionTip.UserSelection.Home -> {
                holder.homeName.alpha = OPAQUE
                holder.homeNick.alpha = OPAQUE
                holder.homeFlag.alpha = OPAQUE
                holder.homeScore.alpha = OPAQUE
                holder.leftPos.alpha = OPAQUE
                holder.leftStreak.alpha = OPAQUE
                holder.leftWinLoss.alpha = OPAQUE
                holder.leftPerc.alpha = OPAQUE

                holder.awayName.alpha = SEMI_TRANSPARENT
                holder.awayNick.alpha = SEMI_TRANSPARENT
                holder.awayFlag.alpha = SEMI_TRANSPARENT
                holder.awayScore.alpha = SEMI_TRANSPARENT
                holder.rightPos.alpha = SEMI_TRANSPARENT
                holder.rightStreak.alpha = SEMI_TRANSPARENT
                holder.rightWinLoss.alpha = SEMI_TRANSPARENT
                holder.rightPerc.alpha = SEMI_TRANSPARENT
            }
            UserSelectionTip.UserSelection.Away -> {
                holder.homeFlag.alpha = SEMI_TRANSPARENT
                holder.homeName.alpha = SEMI_TRANSPARENT
                holder.homeNick.alpha = SEMI_TRANSPARENT
                holder.homeScore.alpha = SEMI_TRANSPARENT
                holder.leftPos.alpha = SEMI_TRANSPARENT
                holder.leftStreak.alpha = SEMI_TRANSPARENT
                holder.leftWinLoss.alpha = SEMI_TRANSPARENT
                holder.leftPerc.alpha = SEMI_TRANSPARENT

                holder.awayFlag.alpha = OPAQUE
                holder.awayName.alpha = OPAQUE
                holder.awayNick.alpha = OPAQUE
                holder.awayScore.alpha = OPAQUE
                holder.rightPos.alpha = OPAQUE
                holder.rightStreak.alpha = OPAQUE
                holder.rightWinLoss.alpha = OPAQUE
                holder.rightPerc.alpha = OPAQUE
            }
            else -> {
                holder.homeName.alpha = OPAQUE
                holder.homeNick.alpha = OPAQUE
                holder.homeFlag.alpha = OPAQUE
                holder.homeScore.alpha = OPAQUE
                holder.awayFlag.alpha = OPAQUE
                holder.awayName.alpha = OPAQUE
                holder.awayNick.alpha = OPAQUE
                holder.awayScore.alpha = OPAQUE
                holder.leftPos.alpha = OPAQUE
                holder.leftStreak.alpha = OPAQUE
                holder.leftWinLoss.alpha = OPAQUE
                holder.leftPerc.alpha = OPAQUE
                holder.rightPos.alpha = OPAQUE
                holder.rightStreak.alpha = OPAQUE
                holder.rightWinLoss.alpha = OPAQUE
                holder.rightPerc.alpha = OPAQUE
            }
        }
    }

   /**
    * Scans the stored keys for this match's id. Win or lose markers are set only for completed
    * matches with a non-null selection, while opacity follows the stored selection whether or not
    * the match is completed. Rows with no stored entry keep what updateTipsNonSelectionView set.
    */
   fun setUpSelectionView(match: Match, holder: TipsViewHolder, isHomeWinning: Boolean) {

            val tipSelectionMapSharedPref = SettingsManager.getUserTipSelection(context)

            if (tipSelectionMapSharedPref != null) {
                for (id in tipSelectionMapSharedPref.keys) {
                    if (id == match.getId()) {
                        val selection = tipSelectionMapSharedPref[id]
                        if (match.isCompleted && selection != null) {
                            when (selection) {
                                UserSelectionTip.UserSelection.Home -> {
                                    // A home pick shows the home win marker when home won and the
                                    // home lose marker otherwise. The away markers are hidden so
                                    // the row shows a single marker.
                                    if (isHomeWinning) {
                                        holder.teamHomeWin.visibility = View.VISIBLE
                                    } else {
                                        holder.teamHomeLose.visibility = View.VISIBLE
                                    }
                                    holder.teamAwayWin.visibility = View.GONE
                                    holder.teamAwayLose.visibility = View.GONE
                                }
                                UserSelectionTip.UserSelection.Away -> {
                                    if (!isHomeWinning) {
                                        holder.teamAwayWin.visibility = View.VISIBLE
                                    } else {
                                        holder.teamAwayLose.visibility = View.VISIBLE
                                    }
                                    holder.teamHomeWin.visibility = View.GONE
                                    holder.teamHomeLose.visibility = View.GONE
                                }
                                else -> {
                                    holder.teamHomeWin.visibility = View.GONE
                                    holder.teamHomeLose.visibility = View.GONE
                                    holder.teamAwayWin.visibility = View.GONE
                                    holder.teamAwayLose.visibility = View.GONE
                                }
                            }

                        }
                        setupImageAlpha(holder, selection)
                    }
                }
            }
        }

        /**
         * Caps the header grid at MAX columns, so 3 teams give 3 columns and 8 teams give 5.
         */
        fun getSpanCount(size: Int): Int{
            return if(size >= MAX) MAX else size
        }

    companion object {
        /**
         * View type values: header 0, match row 1, footer 2. getItemViewType and
         * onCreateViewHolder must agree on them.
         */
        private const val TIPS_NORMAL_VIEW_TYPE = 1
        private const val TIPS_COMPLETE_VIEW_TYPE = 2
        private const val TIPS_HEADER_VIEW_TYPE = 0

        private const val SEMI_TRANSPARENT = 0.5f
        private const val OPAQUE = 1f
        private const val MAX = 5
    }

    interface OnItemClickListener {
        /**
         * count is the recomputed correct-tip total from getCount. showHeader and
         * isCompleteCountEqual are the header state at the moment of the tap.
         */
        fun onItemClick(match: Match, isHomeClick: Boolean, count: Int, position: Int,showHeader: Boolean,isCompleteCountEqual: Boolean)
    }

    class TipsViewHolder(private val view: View) : RecyclerView.ViewHolder(view){

        private val tipsPreview: LinearLayout = view.findViewById<View>(id.tips_preview_container)as LinearLayout
        val homeName: TextView = view.findViewById<View>(id.home_name)as TextView
        val homeNick: TextView = view.findViewById<View>(id.home_nick)as TextView
        val homeFlag: ImageView = view.findViewById<View>(id.home_flag)as ImageView
        val homeScore: TextView = view.findViewById<View>(id.home_score)as TextView
        val teamHomeWin: ImageView = view.findViewById<View>(id.team_home_win)as ImageView
        val teamHomeLose: ImageView = view.findViewById<View>(id.team_home_lose) as ImageView
        val teamAwayWin: ImageView = view.findViewById<View>(id.team_away_win) as ImageView
        val teamAwayLose: ImageView = view.findViewById<View>(id.team_away_lose) as ImageView
        val awayNick: TextView = view.findViewById<View>(id.away_nick) as TextView
        val awayName: TextView = view.findViewById<View>(id.away_name) as TextView
        val awayFlag: ImageView = view.findViewById<View>(id.away_flag) as ImageView
        val awayScore: TextView = view.findViewById<View>(id.away_score)as TextView
        val leftPos: TextView = view.findViewById<View>(id.leftPos)as TextView
        private val centerPos: TextView = view.findViewById<View>(id.centerPos)as TextView
        val rightPos: TextView = view.findViewById<View>(id.rightPos)as TextView
        val leftStreak: TextView = view.findViewById<View>(id.leftStreak)as TextView
        private val centerStreak: TextView = view.findViewById<View>(id.centerStreak)as TextView
        val rightStreak: TextView = view.findViewById<View>(id.rightStreak) as TextView
        val leftWinLoss: TextView = view.findViewById<View>(id.leftWinLoss) as TextView
        private val centerWinLoss: TextView = view.findViewById<View>(id.centerWinLoss) as TextView
        val rightWinLoss: TextView = view.findViewById<View>(id.rightWinLoss) as TextView
        val leftPerc: TextView = view.findViewById<View>(id.leftPerc) as TextView
        private val centerPerc: TextView = view.findViewById<View>(id.centerPerc) as TextView
        val rightPerc: TextView = view.findViewById<View>(id.rightPerc) as TextView

        private var teams: ArrayMap<String, Team> = ArrayMap()


       /**
        * After UIUtils fills both lines, the text is shrunk from 12dp to 11dp when either line has
        * 14 or more characters. For example, a 15-character name uses 11dp for both lines.
        */
       fun setupTwoLineTeamName(team: Team?, team1name: TextView, team1Nick: TextView) {
            val context = team1name.context

            UIUtils.setupTwoLineTeamName(team, team1name, team1Nick)
            val twolineChar =  if( team1name.text.length < 14 && team1Nick.text.length < 14 ) 0 else 1
            val textSize = UIUtils.getPixelsForDip(context,12f-twolineChar).toFloat()
            team1name.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            team1Nick.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
        }

       fun bindItems(match: Match) {
            val gotNumberScores = match.ms != null && match.ms!!.equals("s", ignoreCase = true)

            // Teams are looked up by the string form of the match's h and a ids. A missing team
            // leaves that side's name views as they were, which on a recycled view is the previous
            // row's text.
            teams = SMApplicationCore.getInstance().teams
            val team1 = if (teams != null) teams!![match.h.toString()] else null
            val team2 = if (teams != null) teams!![match.a.toString()] else null

            if (team1 != null) {
                setupTwoLineTeamName(team1, homeName, homeNick)
            }

            if (team2 != null) {
                setupTwoLineTeamName(team2, awayName, awayNick)
            }
            TeamImageManager2.getInstance().loadLarge(homeFlag, match.h)
            TeamImageManager2.getInstance().loadLarge(awayFlag, match.a)

            // Completed matches show scores and hide the stats preview, while upcoming matches
            // hide the scores and show the preview only when tipping data exists.
            if (match.isCompleted) {
                tipsPreview.visibility = View.INVISIBLE
                homeScore.visibility = View.VISIBLE
                awayScore.visibility = View.VISIBLE
                homeScore.text = match.hs
                awayScore.text = match.`as`
            } else {
                homeScore.visibility = View.GONE
                awayScore.visibility = View.GONE

                // Expects at least four tipping entries, read in a fixed order into the position,
                // streak, win-loss and percentage rows, and non-empty streak strings, because the
                // first character is read directly.
                if(!Utils.isEmpty(match.tipping)) {
                    tipsPreview.visibility = View.VISIBLE
                    leftPos.text = match.tipping[0].home
                    centerPos.text = match.tipping[0].title
                    rightPos.text = match.tipping[0].away

                    leftStreak.text = match.tipping[1].home

                    // The streak background depends only on the first character, case-insensitive:
                    // W and L get their own colours, and anything else gets the deuce colour.
                    if (match.tipping[1].home[0].equals('W', ignoreCase = true)) {
                        leftStreak.setBackgroundResource(R.color.tips_streak_won)
                    } else if (match.tipping[1].home[0].equals('L', ignoreCase = true)) {
                        leftStreak.setBackgroundResource(R.color.tips_streak_loss)
                    } else {
                        leftStreak.setBackgroundResource(R.color.deuce)
                    }

                    centerStreak.text = match.tipping[1].title

                    rightStreak.text = match.tipping[1].away

                    if (match.tipping[1].away[0].equals('W', ignoreCase = true)) {
                        rightStreak.setBackgroundResource(R.color.tips_streak_won)
                    } else if (match.tipping[1].away[0].equals('L', ignoreCase = true)) {
                        rightStreak.setBackgroundResource(R.color.tips_streak_loss)
                    } else {
                        rightStreak.setBackgroundResource(R.color.deuce)
                    }

                    leftWinLoss.text = match.tipping[2].home
                    centerWinLoss.text = match.tipping[2].title
                    rightWinLoss.text = match.tipping[2].away

                    leftPerc.text = match.tipping[3].home
                    centerPerc.text = match.tipping[3].title
                    rightPerc.text = match.tipping[3].away
                } else {
                    tipsPreview.visibility = View.INVISIBLE
                }
            }
        }

    }
    class TipsFooterViewHolder(private val view : View) : RecyclerView.ViewHolder(view) {
        val tipsCompletedContainer: ConstraintLayout = view.findViewById<View>(id.tips_completed_container)as ConstraintLayout
    }

    class TipsHeaderViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val tipsHeader: RecyclerView = view.findViewById<View>(id.tips_header_rv)as RecyclerView
        val tipsHeaderCount :TextView = view.findViewById<View>(id.tips_correct_count)as TextView
    }

}
