/*
 * Shows one round of a competition's matches in a horizontal list, lets the user tip each match
 * home or away, and keeps a running count of correct tips. Two loaders share id 0. The first
 * fetches every match of the competition to total the correct tips. Its result then restarts id 0
 * with a query for one round only; those rows, without matches whose team is -1 and with stored
 * picks marked clicked, fill TipsListAdapter. The round id is 1-based and is shared by the arrow
 * buttons, the round label and the query. Stored picks from SettingsManager drive the header, the
 * footer count and the status text, and item clicks write back through UserSelectionTip.
 */
package com.telrozo.core.ui.tips

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.getbase.android.db.loaders.CursorLoaderBuilder
import com.telrozo.core.R
import com.telrozo.core.data.Competition
import com.telrozo.core.data.Match
import com.telrozo.core.data.Round
import com.telrozo.core.event.FixtureLoadedEvent
import com.telrozo.core.ui.tips.header.TipsHeaderData
import com.telrozo.core.ui.tips.header.TipsHeaderFlagData
import com.telrozo.core.util.SettingsManager
import com.telrozo.core.util.Utils
import nba.live.R as AppR
import org.greenrobot.eventbus.EventBus

class TipsActivity : AppCompatActivity() {
    /**
     * Holds the loader returned by initLoader; the loaders that restartLoader creates are not
     * stored here.
     */
    private lateinit var loader: Loader<List<Match>>
    /**
     * 1-based round id: the intent's roundId plus one. It is compared as a string with Round.id
     * and passed as the ROUND_ID query argument, so the label and the query always follow the same
     * value.
     */
    var roundId: Int = 0
    /**
     * Replaced by the intent's list in onCreate. Its size is the upper bound for the right arrow,
     * which assumes round ids run from 1 to rounds.size.
     */
    private var rounds = ArrayList<Round>()
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: TipsListAdapter
    /**
     * Set by setupTipsView on every round load, before the status text reads it.
     */
    private lateinit var headerData: TipsHeaderData
    private lateinit var competitionId: String
    private var compName: String = ""
    private var count: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppR.layout.activity_tips)
        // Until the intro button has been pressed once, the list, round controls and status stay
        // hidden behind the introduction. The loaders below still run, so the hidden views are
        // filled in the background.
        if (!SettingsManager.isFirstTipsDone(this)) {
            findViewById<LinearLayout>(R.id.tips_introduction_container).visibility =
                View.VISIBLE
            findViewById<RecyclerView>(R.id.tips_recycler_view).visibility = View.GONE
            findViewById<TextView>(R.id.tips_round_value).visibility = View.INVISIBLE
            findViewById<ImageButton>(R.id.tips_round_left_button).visibility =
                View.GONE
            findViewById<ImageButton>(R.id.tips_round_right_button).visibility =
                View.GONE
            findViewById<TextView>(R.id.tips_status).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tips_introduction_view).text =
                resources.getString(
                    AppR.string.tips_introduction_label,
                    resources.getString(AppR.string.app_name),
                    resources.getString(AppR.string.tips_sports_label)
                )
        }

        // Stores the flag first so later launches skip the intro, then reverses each visibility
        // change made above.
        findViewById<Button>(R.id.tips_introduction_button).setOnClickListener {
            SettingsManager.setFirstTipsDone(this)
            findViewById<RecyclerView>(R.id.tips_recycler_view).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tips_round_value).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.tips_round_left_button).visibility =
                View.VISIBLE
            findViewById<ImageButton>(R.id.tips_round_right_button).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.tips_status).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tips_introduction_container).visibility =
                View.GONE
        }

        findViewById<ImageButton>(R.id.tips_clear_button).setOnClickListener {
            finish()
        }

        // Stops at round 1. Each move updates the label and restarts loader id 0 with the round
        // query, whose onCreateLoader reads the new roundId.
        findViewById<ImageButton>(R.id.tips_round_left_button).setOnClickListener {
            if (roundId != 1) {
                roundId--
                updateRoundLabel(roundId)
                supportLoaderManager.restartLoader(0, null, MatchCursorLoaderCallback())
            }
        }

        findViewById<ImageButton>(R.id.tips_round_right_button).setOnClickListener {
            // Moves up only while roundId is below rounds.size; with 5 rounds, pressing at round 5
            // does nothing.
            if (roundId < rounds.size) {
                roundId++
                updateRoundLabel(roundId)
                supportLoaderManager.restartLoader(0, null, MatchCursorLoaderCallback())
            }
        }


        setupRecyclerView()

        // Both !! extras throw if the launching intent omits them. competitionId must be set
        // before initLoader, because initLoader can call onCreateLoader at once and that query
        // reads it.
        competitionId = intent.getStringExtra("compId")!!
        // A missing extra gives -1 + 1 = 0.
        roundId = intent.getIntExtra("roundId", -1) + 1
        val comps = intent.getParcelableArrayListExtra<Competition>("comps")
        rounds = intent.getParcelableArrayListExtra<Round>("rounds")!!
        loader = supportLoaderManager.initLoader(
            0,
            null,
            CompetitionMatchesCursorLoaderCallback()
        )
        // Must run after competitionId is assigned, because the match is made by id. compName
        // stays empty if no competition in the list has that id.
        setupViews(comps)
        // Runs after rounds is taken from the intent, since it searches that list.
        updateRoundLabel(roundId)
    }

    /**
     * Keeps the name of the last competition whose id equals competitionId. With a null list the
     * label is left unchanged.
     */
    fun setupViews(compList: java.util.ArrayList<Competition>?) {
        compList?.let {
            for (i in it) {
                if (i.id == competitionId) {
                    compName = i.name
                }
            }
            findViewById<TextView>(R.id.tips_total_label).text =
                getString(AppR.string.tips_competition_label, compName)
        }
    }

    /**
     * Sets the label to the name of the round whose id string equals roundId; if none matches, the
     * previous text stays.
     */
    fun updateRoundLabel(roundId: Int) {
        rounds.forEach {
            if (it.id == roundId.toString()) {
                findViewById<TextView>(R.id.tips_round_value).text = it.name
            }
        }
    }


    /**
     * Sets up a horizontal list with nested scrolling off; the adapter is attached later, once the
     * round's matches arrive.
     */
    fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.tips_recycler_view).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.tips_recycler_view).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.tips_recycler_view).setHasFixedSize(false)
    }

    fun setupTipsView(fixture: MutableList<Match>) {
        // The adapter is built only on the first round load. Later loads, such as after an arrow
        // press, reuse it and swap in the new matches.
        if (findViewById<RecyclerView>(R.id.tips_recycler_view).adapter == null) {
            adapter = TipsListAdapter(
                this,
                competitionId,
                count,
                fixture,
                object : TipsListAdapter.OnItemClickListener {
                    override fun onItemClick(
                        item: Match,
                        checked: Boolean,
                        itemCount: Int,
                        index: Int,
                        showEdit: Boolean,
                        showFooterItem: Boolean
                    ) {

                        // Inside with(baseContext), this is the base context, which
                        // UserSelectionTip and SettingsManager receive; dispatchInformation and
                        // itemAutoScroll still resolve to the activity.
                        with(baseContext) {
                            // manageTips runs before the selection map is read, so the containsKey
                            // check below sees whatever it stored. The label then shows itemCount.
                            UserSelectionTip.manageTips(this, item, checked, itemCount)
                            dispatchInformation(itemCount)
                            itemAutoScroll(adapter, index, showEdit, showFooterItem)
                            // Header data is rebuilt from the adapter's current matches only when
                            // this match now has a stored pick.
                            if (SettingsManager.getUserTipSelection(this).containsKey(item.id)) {
                                adapter.setHeaderData(getHeaderDataFromSelectionMap(adapter.matches))
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                })
            adapter.setFooterCountFromView(getFooterCountFromSelectionMap(fixture))
            headerData = getHeaderDataFromSelectionMap(fixture)
            adapter.setHeaderData(headerData)
            findViewById<RecyclerView>(R.id.tips_recycler_view).adapter =
                adapter
        } else {
            // Returns to the first item before swapping in the new round's matches.
            findViewById<RecyclerView>(R.id.tips_recycler_view).scrollToPosition(0)
            adapter.updateRounds(fixture)
            adapter.setFooterCountFromView(getFooterCountFromSelectionMap(fixture))
            headerData = getHeaderDataFromSelectionMap(fixture)
            adapter.setHeaderData(headerData)
            adapter.notifyDataSetChanged()
        }
        // An empty round leaves the status text unchanged. The expected count is fixture.size,
        // minus one when the first match's h is 0: with 9 matches and h of 0 first, 8 clicked
        // matches make the round full.
        if (!Utils.isEmpty(fixture)) {
            // When the round is full and at least one completed match is tipped, the status shows
            // the correct count out of the expected count, for example 3 and 8. A full round with
            // no tipped completed match shows Complete; anything else shows Incomplete.
            if (headerData.isAtleastOneTipSelected &&
                headerData.tipsTotalSelectedCount ==
                fixture.let {
                    if (it[0].h == 0)
                        return@let fixture.size - 1
                    else
                        return@let fixture.size
                }
            ) {
                findViewById<TextView>(R.id.tips_status).text = getString(
                    AppR.string.tips_status_complete,
                    headerData.tipsHeaderCorrectCount,
                    fixture.let {
                        if (it[0].h == 0)
                            return@let fixture.size - 1
                        else
                            return@let fixture.size
                    }
                )
            } else if (headerData.tipsTotalSelectedCount ==
                fixture.let {
                    if (it[0].h == 0)
                        return@let fixture.size - 1
                    else
                        return@let fixture.size
                }
            ) {
                findViewById<TextView>(R.id.tips_status).text =
                    getString(AppR.string.tips_status, "Complete")
            } else {
                findViewById<TextView>(R.id.tips_status).text =
                    getString(AppR.string.tips_status, "Incomplete")
            }
        }
    }

    /**
     * Scrolls the list onward after a pick, based on the slot after the clicked index; the getItem
     * call runs only when that slot is not the footer.
     */
    fun itemAutoScroll(
        adapter: TipsListAdapter,
        index: Int,
        showEdit: Boolean,
        showFooterItem: Boolean
    ) {
        // view type 2 is the footer item
        if (adapter.getItemViewType(index + 1) != 2 && !adapter.getItem(
                index + 1
            ).isClicked
        ) {
            // Skips one slot further when showEdit is false and showFooterItem is true; otherwise
            // it goes to the next item.
            if (!showEdit && showFooterItem) {
                layoutManager.smoothScrollToPosition(
                    findViewById(R.id.tips_recycler_view), null,
                    index + 2
                )
            } else {
                layoutManager.smoothScrollToPosition(
                    findViewById(R.id.tips_recycler_view), null,
                    index + 1
                )
            }
        } else if (adapter.matches.size == 1 && !showEdit) {
            // Reached when the next slot is the footer or an already clicked match. With a single
            // match and edit mode off, it scrolls to index + 2.
            layoutManager.smoothScrollToPosition(
                findViewById(R.id.tips_recycler_view), null,
                index + 2
            )
        } else if (adapter.getItemViewType(index + 1) == 2) {
            // Otherwise a footer in the next slot is scrolled into view. When the next slot is a
            // clicked match and the list has several matches or is in edit mode, the list stays
            // still.
            layoutManager.smoothScrollToPosition(
                findViewById(R.id.tips_recycler_view), null,
                index + 1
            )
        }
    }

    /**
     * Counts this round's matches whose id has a stored pick. A null map gives 0, and duplicate
     * ids in fixture are counted twice.
     */
    fun getFooterCountFromSelectionMap(fixture: List<Match>): Int {
        val selectionMap = SettingsManager.getUserTipSelection(this)
        var count = 0
        fixture.forEach {
            if (selectionMap != null && selectionMap.containsKey(it.id)) {
                count++
            }
        }
        return count
    }

    /**
     * Builds the header stats in one pass. Only completed matches with a stored pick add a flag
     * entry, add to the correct count and set isAtleastOneTipSelected. Every completed match adds
     * to the completed count, tipped or not. tipsTotalSelectedCount counts isClicked matches,
     * completed or not.
     */
    fun getHeaderDataFromSelectionMap(fixture: List<Match>): TipsHeaderData {
        val headerData = TipsHeaderData()
        var correctCount = 0
        var tipsTotalSelectedCount = 0
        var tipsHeaderCompletedCount = 0
        var tipsHeaderTeamList = ArrayList<TipsHeaderFlagData>()
        var isAtleastOneTipSelected = false
        val selectionMap = SettingsManager.getUserTipSelection(this)
        fixture.forEach {
            if (it.isCompleted) {
                if (selectionMap != null && selectionMap.containsKey(it.id)) {
                    val isHomeWinning = isHomeWinning(it)
                    val data = TipsHeaderFlagData()
                    val selection = selectionMap[it.id]
                    // The flag shows the picked side's team id: h for Home, a for any other
                    // selection.
                    data.teamId =
                        if (selection == UserSelectionTip.UserSelection.Home) it.h else it.a
                    // A tie makes isHomeWinning false, so on a draw an Away pick is marked correct
                    // and a Home pick wrong.
                    data.correctTip =
                        (selection == UserSelectionTip.UserSelection.Home && isHomeWinning) || (
                                selection == UserSelectionTip.UserSelection.Away && !isHomeWinning)
                    if ((selection == UserSelectionTip.UserSelection.Home && isHomeWinning) || (
                                selection == UserSelectionTip.UserSelection.Away && !isHomeWinning)
                    )
                        correctCount++
                    tipsHeaderTeamList.add(data)
                    isAtleastOneTipSelected = true
                }
                tipsHeaderCompletedCount++
            }
            if (it.isClicked)
                tipsTotalSelectedCount++
        }
        headerData.tipsTotalSelectedCount = tipsTotalSelectedCount
        headerData.tipsHeaderCompletedCount = tipsHeaderCompletedCount
        headerData.teamList = tipsHeaderTeamList
        headerData.isAtleastOneTipSelected = isAtleastOneTipSelected
        headerData.tipsHeaderCorrectCount = correctCount
        return headerData
    }

    /**
     * Parses the text that Utils.getStringWithinParentheses returns for hs and as as integers.
     * Integer.parseInt throws NumberFormatException if that text is not a whole number, and equal
     * scores return false.
     */
    fun isHomeWinning(data: Match): Boolean {
        val homeScore = Utils.getStringWithinParentheses(data.hs)
        val homeTeamScore: Int = Integer.parseInt(homeScore)
        val awayScore = Utils.getStringWithinParentheses(data.`as`)
        val awayTeamScore: Int = Integer.parseInt(awayScore)
        return homeTeamScore > awayTeamScore
    }

    /**
     * Loads the matches of the current competition and round, sorted by S, and passes them to
     * setupTipsView.
     */
    inner class MatchCursorLoaderCallback : LoaderManager.LoaderCallbacks<List<Match>> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<Match>> {
            // Reads roundId when the loader is created, so a restartLoader after an arrow press
            // queries the new round.
            return createByRoundLoader(competitionId, roundId.toString())
        }

        fun createByRoundLoader(
            competitionId: String,
            roundId: String
        ): Loader<List<Match>> {
            return CursorLoaderBuilder.forUri(Match.Db.CONTENT_URI)
                .projection(*Match.PROJECTION_FIXTURE)
                .where("${Match.Db.COMPETITION_ID}=? AND ${Match.Db.ROUND_ID}=?", competitionId, roundId)
                .orderBy(Match.Db.S)
                .transformRow(Match.TRANSFORM_CURSOR)
                .build(this@TipsActivity)
        }

        override fun onLoadFinished(loader: Loader<List<Match>>, data: List<Match>) {
            // Filters a copy so the loop can iterate over data while removing from tempData. The
            // Match objects are shared, so isClicked set through data also shows in tempData.
            val tempData = data.toMutableList()
            val selectionMap = SettingsManager.getUserTipSelection(applicationContext)
            data.forEach {
                if (it.h == -1 || it.a == -1)
                    tempData.remove(it)
                if (selectionMap != null && selectionMap.containsKey(it.id)) {
                    it.isClicked = true
                }
            }
            setupTipsView(tempData)
            // Posted only after setupTipsView has returned.
            EventBus.getDefault().post(FixtureLoadedEvent())
        }

        override fun onLoaderReset(loader: Loader<List<Match>>) {
            //do nothing
        }
    }

    /**
     * Loads all matches of the competition under loader id 0 to total the correct tips; its result
     * replaces it with the round loader.
     */
    inner class CompetitionMatchesCursorLoaderCallback : LoaderManager.LoaderCallbacks<List<Match>> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<Match>> {
            return CursorLoaderBuilder.forUri(Match.Db.CONTENT_URI)
                .projection(*Match.PROJECTION_FIXTURE)
                .where("${Match.Db.COMPETITION_ID}=?", competitionId)
                .orderBy(Match.Db.S)
                .transformRow(Match.TRANSFORM_CURSOR)
                .build(this@TipsActivity)
        }


        override fun onLoadFinished(loader: Loader<List<Match>>, data: List<Match>) {
            setupCompetitionTipsView(data)
        }

        override fun onLoaderReset(loader: Loader<List<Match>>) {
            //do nothing
        }
    }

    /**
     * With data, restarts id 0 as the round loader, counts correct picks across the competition's
     * completed matches, and writes the total to the label and through manageTipsCount. With no
     * data, it calls initLoader on id 0 with the round callbacks; LoaderManager reuses an existing
     * loader with that id instead of creating a new one.
     */
    fun setupCompetitionTipsView(data: List<Match>) {
        var correctCount = 0
        if (!data.isEmpty()) {
            supportLoaderManager.restartLoader(
                0,
                null,
                MatchCursorLoaderCallback()
            )
            val selectionMap = SettingsManager.getUserTipSelection(this)
            if (selectionMap != null) {
                // Example: Home picks on two completed home wins and an Away pick on one completed
                // home win give a correctCount of 2. Picks on unfinished matches or on other
                // competitions add nothing.
                for ((key, _) in selectionMap) {
                    for (e in data) {
                        if (e.isCompleted && key == e.id) {
                            val userTipSelection: UserSelectionTip.UserSelection =
                                selectionMap[key]!!
                            // As in the header, a draw counts as the home side not winning, so an
                            // Away pick scores.
                            if (isHomeWinning(e)) {
                                if (userTipSelection == UserSelectionTip.UserSelection.Home)
                                    correctCount++
                            } else {
                                if (userTipSelection == UserSelectionTip.UserSelection.Away)
                                    correctCount++
                            }
                        }
                    }
                }
                dispatchInformation(correctCount)
            } else {
                // A null map still updates the label, with 0.
                dispatchInformation(0)
            }
        } else {
            loader = supportLoaderManager.initLoader(
                0,
                null,
                MatchCursorLoaderCallback()
            )
        }
    }

    /**
     * Writes the competition label followed by the number, and stores that number for
     * competitionId through manageTipsCount. Callers pass either the competition-wide correct
     * count or the itemCount from a click, and the later call overwrites the earlier one.
     */
    internal fun dispatchInformation(itemCount: Int) {
        // compName is set by setupViews. Before then, or without a matching competition, it is empty.
        findViewById<TextView>(R.id.tips_total_label).text =
            "${this.getString(AppR.string.tips_competition_label, compName)} $itemCount"
        UserSelectionTip.manageTipsCount(baseContext, competitionId, itemCount)
    }

}
