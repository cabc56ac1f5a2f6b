/*
 * Draws a compact match timeline: the home and away team images at the left, a horizontal line
 * ending in two rings, one icon for each goal, yellow-card or red-card event spaced evenly along
 * the line, and a thin red marker at the event that matches a list position. init must run before
 * the first draw, because onDraw reads the match and the event count that init stores.
 * updateIndicatorPosition takes the first visible row of a list and redraws when it changes, so
 * the marker follows scrolling.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.util.UIUtils;

import nba.live.R;

import timber.log.Timber;

public class MatchActionWormView2 extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Match match;
    /**
     * Total events across all timeline periods, set by init; it sets the spacing between events
     * and the list position that maps to the first event.
     */
    public int numberOfEvents = 0;
    /**
     * List position marked by the red indicator, counted from the end of the timeline: 1 marks the
     * last event and numberOfEvents marks the first.
     */
    public int curentListItem = 1;
    public int wormWidth, wormHeight, leftPadding, rightPadding, dp05, dp, radius1, radius2, colorLine, colorBackground, colorSeparator;

    public MatchActionWormView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        wormHeight = context.getResources().getDimensionPixelSize(R.dimen.worm_mini2_height);
        wormWidth = MatchActionWormView.getWormWidth(context);
        leftPadding = UIUtils.getPixelsForDip(context, 46);
        rightPadding = UIUtils.getPixelsForDip(context, 20);
        dp05 = UIUtils.getPixelsForDip(context, 0.5f);
        dp = UIUtils.getPixelsForDip(context, 4);
        radius1 = UIUtils.getPixelsForDip(context, 3);
        radius2 = UIUtils.getPixelsForDip(context, 2.5f);
        colorLine = context.getResources().getColor(R.color.worm_line_color);
        colorBackground = context.getResources().getColor(R.color.worm_bg_color);
        colorSeparator = context.getResources().getColor(R.color.worm_separator_color);
    }

    /**
     * Throws on a null match; if there are no periods the count stays 0, and onDraw later stops
     * before drawing any events.
     */
    public void init(Match match) {
        if (match == null) throw new RuntimeException("Match can't be null");
        this.match = match;
        numberOfEvents = 0;
        if (match.getLiveMatch().getActionTimeLinePeriods() == null) return;
        for (LiveMatchOld.LiveMatchActionTimeLinePeriod period : match.getLiveMatch().getActionTimeLinePeriods()) {
            numberOfEvents += period.getEvents().size();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.reset();
        Bitmap bmp1 = TeamImageManager2.getInstance().loadBitmapSmall(getContext(), match.getH());
        Bitmap bmp2 = TeamImageManager2.getInstance().loadBitmapSmall(getContext(), match.getA());
        // Image failures, including running out of memory, are only logged, so the line and events
        // still draw.
        try {
            if (bmp1 != null) {
                Bitmap bmp1scaled = Bitmap.createScaledBitmap(bmp1, 45, 45, true);
                canvas.drawBitmap(bmp1scaled, bmp1.getWidth() / 2, (wormHeight / 2 - bmp1.getHeight()) / 2 + dp, paint);
            }
            if (bmp2 != null) {
                Bitmap bmp2scaled = Bitmap.createScaledBitmap(bmp2, 45, 45, true);
                canvas.drawBitmap(bmp2scaled, bmp2.getWidth() / 2, (wormHeight + wormHeight / 2 - bmp2.getHeight()) / 2 + dp, paint);
            }
        } catch (Exception e) {
            Timber.e(e, "Can't load worm flags");
        } catch (OutOfMemoryError e) {
            Timber.e(e, "Can't load worm flags");
        }

        float leftPos = leftPadding;
        float topPos = wormHeight / 2;
        float rightPos = wormWidth - rightPadding;

        paint.setColor(colorLine);
        paint.setStrokeWidth(dp05);
        canvas.drawLine(leftPos, topPos, rightPos, topPos, paint);

        // Each end gets a ring: a filled circle of radius1 in the line colour, then a smaller
        // background-coloured circle of radius2 drawn over it.
        canvas.drawCircle(leftPos, topPos, radius1, paint);
        canvas.drawCircle(rightPos - radius2, topPos, radius1, paint);

        paint.setColor(colorBackground);
        canvas.drawCircle(leftPos, topPos, radius2, paint);
        canvas.drawCircle(rightPos - radius2, topPos, radius2, paint);

        paint.setColor(colorSeparator);
        canvas.drawLine(0, wormHeight - 1, wormWidth, wormHeight - 1, paint);

        paint.setColor(colorLine);

        if (match.getLiveMatch().getActionTimeLinePeriods() == null) return;
        int events = numberOfEvents;
        float indicatorPosition = 0;
        // Home-team icons are centred at a quarter of the height, above the line; away-team icons
        // are centred at three quarters, below it.
        int height = wormHeight / 4;
        int height1 = wormHeight / 2 + height;
        // Events are spaced evenly from leftPos. For example, a 300 px span with 4 events gives 75
        // px steps at 0, 75, 150 and 225 px, so the last event sits one step short of the right
        // ring.
        float findicator = (rightPos - leftPos) / events;

        for (LiveMatchOld.LiveMatchActionTimeLinePeriod period : match.getLiveMatch().getActionTimeLinePeriods()) {
            for (LiveMatchOld.LiveMatchActionTimeLinePeriodEvent intEvent : period.getEvents()) {
                LiveMatchOld.LiveMatchActionTimeLinePeriodEventCommentary commentary = intEvent.getCommentary();
                String image = commentary.getImage();

                if (!TextUtils.isEmpty(image)) {
                    Bitmap bmp;
                    bmp = null;
                    // The order of these checks matters: an image name containing both "goal" and
                    // "red" gets the goal icon. Icons are decoded on every draw and recycled right
                    // after drawing, since nothing keeps them.
                    if (image.toLowerCase().contains("goal")) {
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.goal);
                    } else if (image.toLowerCase().contains("yellow")) {
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.yellow);
                    } else if (image.toLowerCase().contains("red")) {
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.red);
                    }
                    if (bmp != null) {
                        canvas.drawBitmap(bmp, leftPos - bmp.getWidth() / 2, (commentary.getIsHomeTeam() ? height : height1) - bmp.getHeight() / 2, paint);
                        bmp.recycle();
                    }
                }

                // events counts down from numberOfEvents, so this compares reversed positions:
                // with 4 events, curentListItem 4 marks the first event and 1 marks the last. If
                // no event matches, the marker stays at x 0.
                if (curentListItem == events) {
                    indicatorPosition = leftPos;
                }

                leftPos = leftPos + findicator;
                --events;
            }
        }

        paint.setColor(Color.RED);
        canvas.drawRect(indicatorPosition - dp05, 0, indicatorPosition + dp05, wormHeight, paint);
    }

    public void updateIndicatorPosition(int firstVisibleItem) {
        // Ignores invalid and unchanged positions so the view is not redrawn needlessly.
        if (firstVisibleItem != ListView.INVALID_POSITION && this.curentListItem != firstVisibleItem) {
            // -111 moves the indicator to the first event on the timeline
            this.curentListItem = firstVisibleItem == -111 ? numberOfEvents : firstVisibleItem;
            invalidate();
        }
    }

}
