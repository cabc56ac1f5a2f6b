/*
 * Draws a live match's score-margin "worm" graph as a custom View: shaded period bands, a centre
 * line, scale labels, team flags and abbreviations, an optional sponsor image, and a red indicator
 * that follows a scrolled commentary list. setupWormView stores size, origin and team ids, then
 * generateWorm turns the match's timeline periods and events into a stepped list of points, picks
 * the vertical scale via getMaxMargin and calcScales, and measures commentary rows so list offsets
 * can be mapped onto the graph. The list owner then calls setListProperties(int, int) on scroll to
 * move the indicator, and onDraw renders everything from the shared fields. init, run by both
 * constructors, must create wormDataPoints before generateWorm clears it.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.livematch.SMLiveMatchActionWormCollapsableWormView;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import nba.live.R;

import timber.log.Timber;

public class MatchActionWormView extends View {
    /**
     * Screen-space vertices of the worm: the origin first, then pairs per event (height before and
     * after the score change), so consecutive points at one x form vertical steps.
     */
    public ArrayList<Point> wormDataPoints;
    public int wormOriginX;
    public int wormOriginY;
    public int wormHeight;
    /**
     * Width reserved on both the left (flags, team names) and right (scale labels, margin text) of
     * the plotted area: 30dp in pixels, computed once when the class loads.
     */
    public static final int SCORES_MARGIN = (int) (SMApplicationCore.getScreenDensity() * 30);
    /**
     * Measured commentary row heights, reversed by setListProperties so index 0 is the newest
     * event; null until that call, which areListPropertiesSet checks.
     */
    public ArrayList<Integer> listItemHeights = null;
    /**
     * Scroll offset supplied with the current item, subtracted from that item's computed offset
     * when placing the indicator.
     */
    public int getTop;
    public int currentListItem;
    public int totalListLength;
    public int listViewHieght;
    public String teamHomeAbbreviation;
    public String teamAwayAbbreviation;
    /**
     * Negated running margin after each event, newest first, with a trailing 0 for the match
     * start; setMargin and getMarginText negate it back.
     */
    public ArrayList<Integer> listItemMargins;
    public int margin;
    public String marginText = "";
    public int wormScreenWidth;
    public Rect bounds = new Rect();
    public Paint textPaint = new Paint();
    public Paint paint = new Paint();
    public Paint quarterPaint = new Paint();
    public Paint edgePaint = new Paint();
    public Paint bitmapPaint = new Paint();
    /**
     * Six scale labels: entries 0–2 for the rows above the centre line (max, mid, min) and 3–5 for
     * the rows below (min, mid, max), mirroring the graph.
     */
    public String[] labels;
    public Paint paintScoreWorm;
    public Paint paintScoreWormFilled;
    public int wormScaleMin;
    public int wormScaleMid;
    public int wormScaleMax;
    public int scoresMargin;
    public int matchHomeId;
    public int matchAwayId;
    public List<LiveMatchOld.LiveMatchActionTimeLinePeriod> periods;
    /**
     * Reused on every draw by resetting it, so onDraw does not allocate a Path.
     */
    public Path path = new Path();

    /**
     * Filled asynchronously by a draw that finds a sponsor URL; drawn only once it is non-null.
     */
    public Bitmap sponsorImage = null;
    /**
     * Both constructors run init so the paints and the point list exist before any setup call.
     */
    public MatchActionWormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }



    public MatchActionWormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * On tablets the worm takes only the pager's worm width ratio of the screen, minus 4dp; on
     * phones it spans the full screen width in pixels.
     */
    public static int getWormWidth(Context c) {
        int w = c.getResources().getDisplayMetrics().widthPixels;
        if (c.getResources().getBoolean(R.bool.tablet)) {
            int rw = (int) (w * MatchLivePagerAdapter.getWormWidthRatio());
            return rw - UIUtils.getPixelsForDip(c, 4);
        } else {
            return w;
        }
    }

    public void setWormDataPoints(ArrayList<Point> dataPoints) {
        wormDataPoints = dataPoints;
    }

    /**
     * The heights list is reversed in place, so the caller's list changes too; this puts heights
     * in the same newest-first order as listItemMargins, which generateWorm builds by inserting at
     * the front.
     */
    public void setListProperties(ArrayList<Integer> listItemMargins, ArrayList<Integer> listItemHeights, int totalListLength, int listViewHieght) {
        this.listItemMargins = listItemMargins;
        this.listItemHeights = listItemHeights;
        Collections.reverse(this.listItemHeights);
        this.totalListLength = totalListLength;
        this.listViewHieght = listViewHieght;
    }


    /**
     * Recovers the signed margin of the current list item by negating the stored value: a stored
     * -4 gives margin 4 and text "+4". With no margins list the margin is 0. Called from
     * setWormHeight, which setupWormView runs before generateWorm builds new margins.
     */
    public final void setMargin() {
        if (listItemMargins != null && listItemMargins.get(currentListItem) != null) {
            margin = -listItemMargins.get(currentListItem);
        } else {
            margin = 0;
        }
        if (margin <= 0) {
            marginText = "" + margin;
        } else {
            marginText = "+" + margin;
        }

    }

    /**
     * Same lookup as setMargin but bounds-checked against the list size, and positive margins get
     * no "+" here; the text is also kept in marginText. onDraw's compact layout uses it, so the
     * figure follows the current scroll item.
     */
    private String getMarginText() {
        String text;

        if (listItemMargins != null && listItemMargins.size() > currentListItem && listItemMargins.get(currentListItem) != null) {
            margin = -listItemMargins.get(currentListItem);
        } else {
            margin = 0;
        }
        if (margin <= 0) {
            text = margin+ "";
        } else {
            text = margin+ "";
        }
        marginText = text;
        return text;
    }


    /**
     * Fills labels in the row order onDraw reads them: max, mid, min above the centre line, then
     * min, mid, max below it.
     */
    public void setWormScaleTextValues(int min, int mid, int max, int margin) {

        labels = new String[6];

        labels[0] = "" + max;
        labels[1] = "" + mid;
        labels[5] = "" + max;
        labels[2] = "" + min;
        labels[3] = "" + min;
        labels[4] = "" + mid;
    }

    /**
     * A width of 0 falls back to the screen width. The origin sits at the left margin on the
     * vertical centre, a level score. The home-minus-away difference is stored only when both
     * scores are non-empty; Integer.parseInt throws on non-numeric text. The list view's measured
     * height is read inside generateWorm, so it should already be measured.
     */
    public void setupWormView(Match match, int wormHeight, int wormWidth, RecyclerView listView) {
        if (wormWidth == 0) {
            this.wormScreenWidth = SMApplicationCore.getScreenWidth();
        } else {
            this.wormScreenWidth = wormWidth;
        }

        this.wormOriginY = wormHeight / 2;
        this.wormOriginX = SCORES_MARGIN;
        this.setWormHeight(wormHeight);
        this.setMatchHomeId(match.getH());
        this.setMatchAwayId(match.getA());

        if (!TextUtils.isEmpty(match.getHs()) && !TextUtils.isEmpty(match.getAs())) {
            this.scoresMargin = Integer.parseInt(match.getHs()) - Integer.parseInt(match.getAs());
        }

        this.generateWorm(match, listView);

    }

    /**
     * Rebuilds wormDataPoints from scratch. Each period gets a window proportional to its share of
     * the match, and x starts where the previous windows ended. Each event adds points at the
     * running score before and after its change. It also records the running margin per event for
     * the indicator and, with a list view, measures commentary heights.
     */
    public void generateWorm(Match match, RecyclerView listView) {
        int originX = wormOriginX;
        int originY = wormOriginY;
        // Plot width excludes a side margin on each side, taken from the collapsible worm view's
        // constant.
        int wormGraphXPoints = wormScreenWidth - SMLiveMatchActionWormCollapsableWormView.SCORES_MARGIN * 2;
        // Scores are scaled so wormScaleMax reaches 75% of the half height: height 200 gives 75 px
        // either side of the centre at 100.
        int wormVerticalRange = (int) ((wormHeight / 2) * .75);
        // Holds the negative of the summed score changes, so a positive change moves the line up
        // toward the home half: with max 15 and height 200, score -15 plots at y = 100 - 75 = 25.
        int score = 0;

        wormDataPoints.clear();
        wormDataPoints.add(new Point(originX, originY));
        ArrayList<Integer> listItemMargins = new ArrayList<>();
        // Entry for the match start; later entries are inserted in front, so it ends up last.
        listItemMargins.add(0);

        // The scale is chosen before plotting because every y below divides by wormScaleMax.
        int maxMargin = getMaxMargin(match);
        calcScales(maxMargin);

        ArrayList<LiveMatchOld.LiveMatchActionTimeLinePeriod> actionTimeLinePeriods = match.getLiveMatch().getActionTimeLinePeriods();
        // Plot the points: two for each event - one at the pre-event height, and one at the post-event height
        if (actionTimeLinePeriods != null) {
            for (int p = 0; p < actionTimeLinePeriods.size(); p++) {
                LiveMatchOld.LiveMatchActionTimeLinePeriod period = actionTimeLinePeriods.get(p);
                ArrayList<LiveMatchOld.LiveMatchActionTimeLinePeriodEvent> events = period.getEvents();

                // The period window is the total width of the graph * the proportional length of the period
                int periodWindowWidth = (int) (wormGraphXPoints * period.getProportionalLength());
                for (int e = 0; e < events.size(); e++) {
                    LiveMatchOld.LiveMatchActionTimeLinePeriodEvent liveMatchActionEvent = events.get(e);

                    // Event time as a fraction of the period length maps into the window: 360 s of
                    // a 720 s period in a 200 px window lands 100 px right of the period's start
                    // x.
                    int proposedX = (int) (((float) liveMatchActionEvent.getSeconds() / (float) period.getLength()) * (float) periodWindowWidth) + originX;
                    int proposedY1 = (int) (wormHeight / 2 + (score / (float) wormScaleMax) * wormVerticalRange);
                    // A null score change counts as 0, giving two points at the same height.
                    score = score - (liveMatchActionEvent.getScoreChange() != null ? liveMatchActionEvent.getScoreChange() : 0);
                    int proposedY2 = (int) (wormHeight / 2 + (score / (float) wormScaleMax) * wormVerticalRange);

                    wormDataPoints.add(new Point(proposedX, proposedY1));
                    wormDataPoints.add(new Point(proposedX, proposedY2));

                    // After the very last event, one more pair is added at the clock's elapsed
                    // seconds in the current period, carrying the line to the present; its x uses
                    // the last period's length and window.
                    if (actionTimeLinePeriods.size() - 1 == p && events.size() - 1 == e) {
                        LiveMatchOld.LiveMatchActionTimeLinePeriodEvent liveMatchActionEventZeroSecond = new LiveMatchOld.LiveMatchActionTimeLinePeriodEvent(match.getLiveMatch().getMatchClock().getSecondsElapsedInCurrentPeriod(), null, 0, -1);
                        proposedX = (int) (((float) liveMatchActionEventZeroSecond.getSeconds() / (float) period.getLength()) * (float) periodWindowWidth) + originX;
                        proposedY1 = (int) (wormHeight / 2 + (score / (float) wormScaleMax) * wormVerticalRange);
                        score = score - (liveMatchActionEventZeroSecond.getScoreChange() != null ? liveMatchActionEventZeroSecond.getScoreChange() : 0);
                        proposedY2 = (int) (wormHeight / 2 + (score / (float) wormScaleMax) * wormVerticalRange);
                        wormDataPoints.add(new Point(proposedX, proposedY1));
                        wormDataPoints.add(new Point(proposedX, proposedY2));
                    }
                    // Front insertion keeps index 0 as the most recent event's margin.
                    listItemMargins.add(0, score); // reverse list
                }
                //insert a point on end of period.
                if (((match.getLiveMatch().getMatchClock().getCurrentPeriod()) == (p + 1)) && match.getLiveMatch().getMatchClock().getCurrentPeriodIsComplete()) {
                    // When the clock's current period (1-based, hence p + 1) has ended, two
                    // identical points extend the line flat to the window's right edge.
                    int proposedX = periodWindowWidth + originX;
                    int proposedY1 = (int) (wormHeight / 2 + (score / (float) wormScaleMax) * wormVerticalRange);
                    wormDataPoints.add(new Point(proposedX, proposedY1));
                    wormDataPoints.add(new Point(proposedX, proposedY1));
                }
                // The next period's events start where this window ends.
                originX += periodWindowWidth;
                this.setWormDataPoints(wormDataPoints);
            }
        }

        // List geometry is refreshed only with both a list view and timeline data; otherwise the
        // earlier heights, if any, stay in place.
        if (listView != null && actionTimeLinePeriods != null) {
            this.setListProperties(listItemMargins, measureAllListElements(match.getLiveMatch().getActionTimeLinePeriods()), totalListLength, listView.getMeasuredHeight());
        }

        // Periods are kept for onDraw's bands; invalidate schedules the redraw.
        setPeriods(actionTimeLinePeriods);
        invalidate();
    }

    /**
     * Binds each event's body and clock text into one inflated row view, reused for every event,
     * and measures it with the worm width and screen height as upper bounds. Heights come out in
     * chronological order; their sum goes to totalListLength for the indicator's proportions.
     * wormScreenWidth must be set first.
     */
    public final ArrayList<Integer> measureAllListElements(ArrayList<LiveMatchOld.LiveMatchActionTimeLinePeriod> liveMatchActionTimeLinePeriods) {

        View v = View.inflate(getContext(), R.layout.sm_live_match_worm_commentary_item, null);
        ArrayList<Integer> heights = new ArrayList<>();
        int totalHeight = 0;
        for (LiveMatchOld.LiveMatchActionTimeLinePeriod matchActionTimeLinePeriod : liveMatchActionTimeLinePeriods) {
            for (LiveMatchOld.LiveMatchActionTimeLinePeriodEvent event : matchActionTimeLinePeriod.getEvents()) {
                LiveMatchOld.LiveMatchActionTimeLinePeriodEventCommentary comm = event.getCommentary();
                //set comment text
                String commentText = comm.getText();
                ((TextView) v.findViewById(R.id.comm_item_body)).setText(commentText);
                // set clock text
                String clockText = comm.getSubText();
                ((TextView) v.findViewById(R.id.comm_item_clock)).setText(clockText);

                //Measure the view:
                v.measure(MeasureSpec.makeMeasureSpec(wormScreenWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(SMApplicationCore.getScreenHeight(), MeasureSpec.AT_MOST));
                v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

                //Save Height for each item
                int h = v.getMeasuredHeight();
                heights.add(h);
                totalHeight += h;
            }
        }
        totalListLength = totalHeight;
        return heights;
    }

    /**
     * Zero margin uses 5/10/15. Otherwise the scale grows in steps of 18 points, sign ignored: 20
     * gives multiplier 2 and 10/20/30, -40 gives ceil(2.22) = 3 and 15/30/45. As getMaxMargin
     * returns at least 15 in magnitude, margins up to 18 keep 5/10/15. Labels are refreshed to
     * match.
     */
    public void calcScales(int totalScoreMargin) {
        if (totalScoreMargin == 0) {
            wormScaleMin = 5;
            wormScaleMid = 10;
            wormScaleMax = 15;
        } else {
            //Make sure the score margin is positive.
            double scoreMargin = Math.abs(totalScoreMargin);
            float multiplyer = (float) Math.ceil(scoreMargin / 18);
            wormScaleMin = (int) (5f * multiplyer);
            wormScaleMid = (int) (10f * multiplyer);
            wormScaleMax = (int) (15f * multiplyer);
        }
        setWormScaleTextValues(wormScaleMin, wormScaleMid, wormScaleMax, totalScoreMargin);
    }

    /**
     * Walks the cumulative sum of score changes and keeps the signed sum with the largest
     * magnitude, comparing squares so sign does not matter. Starting at 15, changes 10 and 10
     * reach 20 and replace it, while 3, 10 and -20 (sums 3, 13, -7) leave 15. Null events, null
     * changes and a null period list are skipped.
     */
    public final int getMaxMargin(Match largestMargin) {
        int maxSoFar = 15;
        int potentialMax = 0;
        ArrayList<LiveMatchOld.LiveMatchActionTimeLinePeriod> actionTimeLinePeriods = largestMargin.getLiveMatch().getActionTimeLinePeriods();
        for (int p = 0; actionTimeLinePeriods != null && p < actionTimeLinePeriods.size(); p++) {
            LiveMatchOld.LiveMatchActionTimeLinePeriod period = actionTimeLinePeriods.get(p);
            ArrayList<LiveMatchOld.LiveMatchActionTimeLinePeriodEvent> events = period.getEvents();
            for (int e = 0; e < events.size(); e++) {
                LiveMatchOld.LiveMatchActionTimeLinePeriodEvent liveMatchActionEvent = events.get(e);
                if (liveMatchActionEvent != null && liveMatchActionEvent.getScoreChange() != null) {
                    potentialMax += liveMatchActionEvent.getScoreChange();
                    if ((maxSoFar * maxSoFar) < (potentialMax * potentialMax)) {
                        maxSoFar = potentialMax;
                    }
                }
            }
        }
        return maxSoFar;
    }


    /**
     * Sets up the worm line paint (1.5dp stroke) and a fill paint copying its colour,
     * anti-aliasing and width for the start and end dots, then creates the point list generateWorm
     * refills.
     */
    public void init() {
        paintScoreWorm = new Paint();

        paintScoreWorm.setColor(getResources().getColor(R.color.worm_graph_line));
        paintScoreWorm.setAntiAlias(true);
        paintScoreWorm.setStrokeWidth((int) (1.5 * SMApplicationCore.getScreenDensity()));
        paintScoreWorm.setStyle(Paint.Style.STROKE);

        paintScoreWormFilled = new Paint();

        paintScoreWormFilled.setColor(paintScoreWorm.getColor());
        paintScoreWormFilled.setAntiAlias(paintScoreWorm.isAntiAlias());
        paintScoreWormFilled.setStrokeWidth(paintScoreWorm.getStrokeWidth());
        paintScoreWormFilled.setStyle(Paint.Style.FILL);

        wormDataPoints = new ArrayList<Point>();
    }

    /**
     * Rotates -90 degrees so text reads bottom to top, shifted by half the text's height and width
     * from the given offsets so it sits around that spot. Rotation and translation are undone in
     * reverse order, leaving the canvas as it was; the shared bounds field is overwritten.
     */
    public final void drawVerticalText(String text, Canvas c, Paint paint, int offsetX, int offsetY) {
        paint.getTextBounds(text, 0, text.length(), this.bounds);
        float xOffset = offsetX + (bounds.height() / 2f);
        float yOffset = offsetY + (bounds.width() / 2f);
        c.translate(xOffset, yOffset);
        c.rotate(-90);
        c.drawText(text, 0, 0, paint);
        c.rotate(90);
        c.translate(-xOffset, -yOffset);
    }

    @Override
    public void onDraw(Canvas c) {

        // Clipping to the worm's width and height keeps the drawing off the rest of the view.
        c.clipRect(0, 0, wormScreenWidth, wormHeight);

        super.onDraw(c);

        int wormGraphXPoints = wormScreenWidth - SCORES_MARGIN * 2;
        int wormHeight = this.wormHeight;

        // smoothstep interpolation is used to smooth the size change of fonts and lines with scalar size
        // smoothstep interpolation function is cubic function: y = -2t^3 + 3t^2
        float minWidth = SMApplicationCore.getScreenDensity() * 174;
        // maxWidth is the lower bound (50dp) and minWidth the upper (174dp) of the height range
        // the factor spans.
        float maxWidth = SMApplicationCore.getScreenDensity() * 50;
        int diffWidth = (int) (minWidth - maxWidth);

        // interpolate factor to scale down the font and line based on the worm height
        double scale = (wormHeight - maxWidth) / diffWidth;
        // t = (height - 50dp) / 124dp: at density 1 a 112 px worm gives t = 0.5 and factor 0.5,
        // and 174 px gives 1. t is not clamped, so outside that range the cubic leaves 0–1 (t =
        // 1.5 gives 0).
        float smoothstepFactor = (float) (-2.0 * Math.pow(scale, 3.0) + 3.0 * Math.pow(scale, 2));

        Bitmap awayFlag = null, homeFlag = null;

        // Flag bitmaps are fetched on every draw; a null result skips that flag.
        homeFlag = TeamImageManager2.getInstance().loadBitmapSmall(getContext(), matchHomeId);

        awayFlag = TeamImageManager2.getInstance().loadBitmapSmall(getContext(), matchAwayId);

        try {
            if (homeFlag != null) {
                // Bitmaps 216 or 252 px tall are shrunk to 45x45 px; others are drawn at their own
                // size. Either way the home flag is centred in the left margin and in the top
                // half.
                if ((homeFlag.getHeight() == 216) || (homeFlag.getHeight() == 252)) {
                    Bitmap b1 = Bitmap.createScaledBitmap(homeFlag, 45, 45, true);
                    float xOffset = (SCORES_MARGIN - 45) / 2;
                    float yOffset = (wormHeight / 2 - 45) / 2;
                    c.drawBitmap(b1, xOffset, yOffset, bitmapPaint);
                } else {
                    float xOffset = (SCORES_MARGIN - homeFlag.getWidth()) / 2;
                    float yOffset = (wormHeight / 2 - homeFlag.getHeight()) / 2;
                    c.drawBitmap(homeFlag, xOffset, yOffset, bitmapPaint);
                }
            }

            if (awayFlag != null) {
                if ((awayFlag.getHeight() == 216) || (awayFlag.getHeight() == 252)) {
                    Bitmap b1 = Bitmap.createScaledBitmap(awayFlag, 45, 45, true);
                    float xOffset = (SCORES_MARGIN - 45) / 2;
                    // Centres the away flag on three quarters of the height, the middle of the
                    // bottom half.
                    float yOffset = (wormHeight + wormHeight / 2 - 45) / 2;
                    c.drawBitmap(b1, xOffset, yOffset, bitmapPaint);
                } else {
                    float xOffset = (SCORES_MARGIN - awayFlag.getWidth()) / 2;
                    float yOffset = (wormHeight + wormHeight / 2 - awayFlag.getHeight()) / 2;
                    c.drawBitmap(awayFlag, xOffset, yOffset, bitmapPaint);
                }
            }
        } catch (Exception e) {
            // Flag failures, including running out of memory while scaling, are logged and the
            // rest of the graph still draws.
            Timber.e(e, "Can't load worm flags");
        } catch (OutOfMemoryError oom) {
            Timber.e(oom, "Can't load worm flags");
        }

        // paint quarter colours - use alternating shades based on quarter parity

        quarterPaint.setColor(getResources().getColor(R.color.worm_period_dark));
        paint.setColor(getResources().getColor(R.color.worm_divider_dark));

        // Periods at even indexes get a shaded band with 2 px edge lines; odd ones show the
        // background. offset advances for every period, so bands line up with generateWorm's
        // windows.
        if (this.periods != null) {
            int offset = 0;
            for (int p = 0; p < this.periods.size(); p++) {
                int quarterWidth = (int) ((this.periods.get(p).getProportionalLength()) * (wormGraphXPoints));
                if ((p % 2) == 0) { //set borders alternating between each set
                    int x0 = SCORES_MARGIN + offset; //starting x position
                    int x1 = x0 + quarterWidth; //ending x position
                    c.drawRect(x0, 0, x1, wormHeight, quarterPaint);
                    //Add vertical border lines at edges of each paint group with 2px width total
                    c.drawRect(x0 - 1, 0, x0 + 1, wormHeight, paint);
                    c.drawRect(x1 - 1, 0, x1 + 1, wormHeight, paint);
                }
                offset += quarterWidth;
            }
        }
        //Set middle horizontal border line
        paint.setColor(getResources().getColor(R.color.worm_divider_dark));
        int lineWidth = UIUtils.getPixelsForDip(getContext(), 1); //Line width of horizontal line is 1dp
        int boundHalfHeight = wormHeight / 2;
        // The centre line marks a level score and spans the full width, margins included.
        c.drawRect(0, boundHalfHeight - (lineWidth / 2), wormScreenWidth, boundHalfHeight + (lineWidth / 2), paint);
        //Draw vertical border on right side of graph with 2px width total
        int rightGraphBoundX = wormGraphXPoints + SCORES_MARGIN;
        // Right edge of the plot area, where the right margin begins.
        c.drawRect(rightGraphBoundX - 1, 0, rightGraphBoundX + 1, wormHeight, paint);

        // Labels, margin text, sponsor, worm and team names are drawn only when there is at least
        // one period.
        if (periods != null && periods.size() != 0) {
            textPaint.setColor(getResources().getColor(R.color.worm_team_text));
            textPaint.setAntiAlias(true);
            // Ranges from 1dp at factor 0 to 11dp at factor 1.
            textPaint.setTextSize((float) (1 + 10f * smoothstepFactor) * SMApplicationCore.getScreenDensity());

            // Tall worms (factor above 0.5) get scale lines and labels; shorter ones get a single
            // margin figure instead.
            if (smoothstepFactor > 0.5) {
                // paint features of scale: label - min, mid and max margin
                // TODO: use something instead of hard-coded numbers
                for (int i = 1; i < 8; i++) {
                    if (i != 4) {
                        // Rows are eighths of the height, skipping the centre (i = 4): at height
                        // 200 they sit at 25, 50, 75, 125, 150, 175, where max, mid and min plot
                        // under the 75% range, e.g. mid 10 of max 15 is 50 px from centre.
                        int yCoord = (wormHeight * i / 4) / 2;
                        paint.setColor(getResources().getColor(R.color.worm_scale_line));
                        c.drawRect(SCORES_MARGIN, yCoord - 1, wormGraphXPoints + SCORES_MARGIN, yCoord + 1, paint);
                        if (labels != null) {
                            String label;
                            // Rows 1–3 read labels 0–2 and rows 5–7 read labels 3–5.
                            if (i < 4) {
                                label = labels[i - 1];
                            } else {
                                label = labels[i - 2];
                            }
                            textPaint.getTextBounds(label, 0, label.length(), bounds);
                            // Centres the label in the right margin and vertically on its row.
                            c.drawText(label, wormScreenWidth - SCORES_MARGIN + SCORES_MARGIN / 2 - (bounds.width() / 2), yCoord + bounds.height() / 2, textPaint);
                        }
                    }
                }
            } else {
                paint.setColor(getResources().getColor(R.color.worm_divider_bottom));
                c.drawRect(0, wormHeight - UIUtils.getPixelsForDip(getContext(), 1), wormScreenWidth, wormHeight, paint);
                // Shows the current list item's margin at a fixed 11dp, centred in the right
                // margin a quarter of the way down, above a 1dp bottom divider.
                String text = getMarginText();
                double vPosition = wormHeight;
                double hPosition = wormScreenWidth - SCORES_MARGIN + SCORES_MARGIN / 2;
                float smallTextSize = UIUtils.getPixelsForDip(getContext(), 11);
                textPaint.setTextSize(smallTextSize);
                textPaint.getTextBounds(text, 0, text.length(), bounds);
                hPosition -= bounds.width() / 2d;
                vPosition = (int) ((float) (vPosition / 4) + bounds.height() / 2d);
                c.drawText(text, (int) hPosition, (int) vPosition, textPaint);
            }

            // text size for the margin text bounds grows as the worm height shrinks
            float smoothstep2 = 1f - smoothstepFactor;
            textPaint.setColor(getResources().getColor(R.color.worm_scale_text));
            // Ranges from 14dp at factor 0 down to 4dp at factor 1.
            textPaint.setTextSize((float) (4 + 10f * smoothstep2) * SMApplicationCore.getScreenDensity());
            // Horizontal centre of the left margin, used for the rotated team names.
            int xCoord = SCORES_MARGIN / 2;
            textPaint.getTextBounds(marginText, 0, marginText.length(), bounds);

            // With no bitmap yet a fetch is started; onPostExecute stores the result without an
            // invalidate, so it appears on a later draw.
            if (sponsorImage == null) {
                //SPONSOR IMAGE
                String sponsorWormImageUrl = SettingsManager.getSponsorWormImage(getContext());

                if (!TextUtils.isEmpty(sponsorWormImageUrl)) {
                    try {
                        // Requests the image at the 520x86 size through the app's versioned URL
                        // helper.
                        final String url = ImageUtils.createVersionedImageUrl(getContext(), sponsorWormImageUrl, "520x86");

                        final AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
                            @Override
                            public Bitmap doInBackground(Void... params) {

                                try {
                                    // Picasso's blocking get runs on the background thread; an
                                    // IOException is logged and yields null, leaving sponsorImage
                                    // null so a later draw starts another fetch.
                                    return Picasso.get().load(url).get();
                                } catch (IOException e) {
                                    Timber.e(e, "");
                                }

                                return null;
                            }

                            @Override
                            public void onPostExecute(Bitmap r) {
                                sponsorImage = r;
                            }
                        };
                        task.execute();


                    } catch (Exception e) {
                        Timber.e(e, "");
                    }
                }

            } else {
                // Anchored to the bottom of the worm with its right edge at the start of the right
                // margin.
                c.drawBitmap(sponsorImage, wormScreenWidth - SCORES_MARGIN - sponsorImage.getWidth(), this.wormHeight - sponsorImage.getHeight(), bitmapPaint);
            }
            if (wormDataPoints.size() > 0) {
                //Draw starting circle
                Point p = wormDataPoints.get(0);
                // The start dot has a 5 px radius, filled with the worm colour.
                int vertiPos = (int) (p.y * 1f);
                c.drawCircle(p.x, vertiPos, 5, paintScoreWormFilled);
                if (wormDataPoints.size() > 1) {
                    // Reset each draw; the path runs through every point in order, and
                    // generateWorm's pairs make it a step line.
                    path.reset();
                    vertiPos = (int) (p.y * 1f);
                    path.moveTo(p.x, vertiPos);
                    for (int i = 1; i < wormDataPoints.size(); i++) {
                        p = wormDataPoints.get(i);
                        vertiPos = (int) (p.y * 1f);
                        path.lineTo(p.x, vertiPos);
                    }
                    c.drawPath(path, paintScoreWorm);
                    //Draw ending circle
                    vertiPos = (int) (p.y * 1f);
                    // p now holds the last point, which the indicator below also uses.
                    c.drawCircle(p.x, vertiPos, 5, paintScoreWormFilled);
                }

                //Paint the horizontal movement indicator at position determined by scroll
                if (areListPropertiesSet()) {
                    // The first item (index 0, the newest event) gets no indicator.
                    if (currentListItem > 0) {
                        //Relative scroll position of the current list item within the whole list
                        float uValue = (float) (getOffsetForListItemIndex(currentListItem - 1) - getTop) / totalListLength;

                        //Visible list height relative to the whole list
                        float listHeight = listViewHieght - ((float) 50 * SMApplicationCore.getScreenDensity());
                        // The visible list height less 50dp, as a share of the whole list, adds a
                        // second shift proportional to uValue.
                        float extendedU = listHeight / totalListLength;
                        int extendedCurrentPosition = (int) (extendedU * ((float) p.x - SCORES_MARGIN) * uValue);
                        //Plot the intersection point of the current list item with the worm graph
                        int wormGraphX = (int) (p.x - (uValue * (p.x - SCORES_MARGIN) + extendedCurrentPosition));

                        // Clamped so the indicator never enters the left margin.
                        int indicatorLineX = wormGraphX >= SCORES_MARGIN ? wormGraphX : SCORES_MARGIN;

                        paint.setColor(Color.RED);
                        // 4 px wide, stopping one line width above the bottom.
                        c.drawRect(indicatorLineX - 2, 0, indicatorLineX + 2, wormHeight - lineWidth, paint);
                    }
                }
            }

            // teams' names' abbreviations grow with the worm height
            smoothstep2 = 1f - smoothstep2;
            textPaint.setColor(getResources().getColor(R.color.worm_scale_text));
            textPaint.setTextSize((float) (2 + 10f * smoothstep2) * SMApplicationCore.getScreenDensity());

            //Top Name
            if (teamHomeAbbreviation != null) {
                textPaint.getTextBounds(teamHomeAbbreviation, 0, teamHomeAbbreviation.length(), bounds);
                // Home name centred on the top half, beside the home flag.
                int pos = wormHeight / 4;
                drawVerticalText(teamHomeAbbreviation, c, textPaint, xCoord, pos);
            }
            //Bottom Name
            if (teamAwayAbbreviation != null) {
                textPaint.getTextBounds(teamAwayAbbreviation, 0, teamAwayAbbreviation.length(), bounds);
                // Away name centred on the bottom half.
                int pos = wormHeight * 3 / 4;
                drawVerticalText(teamAwayAbbreviation, c, textPaint, xCoord, pos);
            }
        }
    }

    /**
     * Also refreshes the margin text for the current list item.
     */
    public void setWormHeight(int worm_height) {
        wormHeight = worm_height;
        setMargin();
    }

    /**
     * Scroll update: index of the current commentary item and its scroll offset, then a redraw to
     * move the indicator and margin figure.
     */
    public void setListProperties(int currentListItem, int getTop) {
        this.getTop = getTop;
        this.currentListItem = currentListItem;
        invalidate();
    }

    /**
     * True once generateWorm has stored measured heights; until then onDraw draws no indicator.
     */
    public final boolean areListPropertiesSet() {
        return listItemHeights != null;
    }

    /**
     * Returns the offset of the list item from the top of all items in the list.
     */
    public final int getOffsetForListItemIndex(int itemIndex) {
        // Sums the first itemIndex heights in newest-first order, counting missing entries as 0:
        // heights 40, 60, 30 with index 2 give 100.
        int offset = 0;
        for (int i = 0; i < itemIndex; i++) {
            offset += listItemHeights.size() > i ? listItemHeights.get(i) : 0;
        }
        return offset;
    }

    /**
     * onDraw reads these for band widths and to decide whether to draw anything beyond bands and
     * lines.
     */
    public void setPeriods(List<LiveMatchOld.LiveMatchActionTimeLinePeriod> periods) {
        this.periods = periods;
    }

    /**
     * Team ids that onDraw uses to load the flag bitmaps.
     */
    public void setMatchHomeId(int matchHomeId) {
        this.matchHomeId = matchHomeId;
    }

    public void setMatchAwayId(int matchAwayId) {
        this.matchAwayId = matchAwayId;
    }

    /**
     * Drawn rotated in the left margin's top half; null skips it.
     */
    public void setTeamHomeAbbreviation(String abbreviation) {
        this.teamHomeAbbreviation = abbreviation;
    }

    /**
     * Drawn rotated in the left margin's bottom half; null skips it.
     */
    public void setTeamAwayAbbreviation(String abbreviation) {
        this.teamAwayAbbreviation = abbreviation;
    }
}
