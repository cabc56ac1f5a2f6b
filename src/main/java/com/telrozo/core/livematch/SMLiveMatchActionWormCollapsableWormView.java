/*
 * Draws a score graph strip that changes between a 50dp collapsed look and a 174dp expanded look,
 * driven by the height a scrolling list reports through setWormHeight. Each report stores the
 * height, list position and top offset, recomputes the margin label and invalidates. onDraw then
 * turns the height into a smoothstep factor. That factor fades the team logos and margin label out
 * while the gridlines, labels, sponsor image and vertical team abbreviations fade in. Data points,
 * periods and list heights appear only once the caller has set them.
 */
package com.telrozo.core.livematch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.image.TeamImageManager2;

import java.util.ArrayList;
import java.util.List;

import nba.live.R;

@Deprecated
public class SMLiveMatchActionWormCollapsableWormView extends View implements SMLiveMatchActionWormCollapsableListView.WormHeightListener
{
	/**
	 * Graph vertices: x is used directly as pixels, while y is scaled by wormHeight over 174dp at
	 * draw time, so y values are laid out for the expanded height.
	 */
	public ArrayList<Point> wormDataPoints;
	public Paint paintScoreWorm, paintScoreWormFilled;

	public List<LiveMatchOld.LiveMatchActionTimeLinePeriod> periods;

	public int totalListLength;
	/**
	 * Heights of the list rows, summed by getOffsetForListItemIndex; being non-null is all
	 * areListPropertiesSet checks before the scroll marker is drawn.
	 */
	public ArrayList<Integer> listItemHeights = null;
	/**
	 * Per-row values read by setMargin at currentListItem; the shown label is the negated entry.
	 */
	public ArrayList<Integer> listItemMargins = null;
	public int wormHeight;
	public int margin;
	public String marginText = "";
	public int listViewHieght;
	/**
	 * Receives the listTop from the list, which is subtracted from the row offset when placing the
	 * scroll marker.
	 */
	public int getTop;
	public int currentListItem;

	public int matchHomeId, matchAwayId;
	public String teamHomeAbbreviation, teamAwayAbbreviation;

	/**
	 * Width of each side column that holds logos, labels and abbreviations; the graph spans the
	 * screen width minus two of these.
	 */
	public static final int SCORES_MARGIN = (int)(30 * SMApplicationCore.getScreenDensity());

	public Rect bounds = new Rect();
	public Paint textPaint, edgePaint, paint, quarterPaint, bitmapPaint;
	public Path path;
	public Bitmap sponsorImage;

	public SMLiveMatchActionWormCollapsableWormView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		textPaint = new Paint();
		paint = new Paint();
		quarterPaint = new Paint();
		edgePaint = new Paint();
		bitmapPaint = new Paint();
		path = new Path();
		sponsorImage = null;

		init();
	}

	public void setWormDataPoints(ArrayList<Point> wormPoints)
	{
		wormDataPoints = wormPoints;
	}

	/**
	 * Negates the stored entry for currentListItem and prefixes a plus sign only when the result
	 * is positive, so -5 becomes "+5", 3 becomes "-3" and 0 stays "0". A non-null list must hold
	 * an entry at currentListItem.
	 */
	public final void setMargin()
	{
		if (listItemMargins != null && listItemMargins.get(currentListItem) != null)
		{
			margin = -listItemMargins.get(currentListItem);
		}
		else
		{
			margin = 0;
		}

		if (margin <= 0)
		{
			marginText = "" + margin;
		}
		else
		{
			marginText = "+" + margin;
		}
	}

	/**
	 * Six right-column labels: entries 0 to 2 name the upper three gridlines and entries 3 to 5
	 * the lower three.
	 */
	public String[] labels;

	public void init()
	{
		paintScoreWorm = new Paint();
		paintScoreWorm.setColor(getResources().getColor(R.color.worm_graph_line));
		paintScoreWorm.setAntiAlias(true);
		paintScoreWorm.setStrokeWidth((int)(1.5 * SMApplicationCore.getScreenDensity()));
		paintScoreWorm.setStyle(Paint.Style.STROKE);

		paintScoreWormFilled = new Paint();
		paintScoreWormFilled.setColor(paintScoreWorm.getColor());
		paintScoreWormFilled.setAntiAlias(paintScoreWorm.isAntiAlias());
		paintScoreWormFilled.setStrokeWidth(paintScoreWorm.getStrokeWidth());
		paintScoreWormFilled.setStyle(Paint.Style.FILL);

		wormDataPoints = new ArrayList<Point>();
	}

	/**
	 * Draws text reading bottom to top, offset by half its measured bounds. It translates by half
	 * the height and half the width, rotates -90 degrees and draws at the new origin. It then
	 * undoes the rotation before the translation, so the canvas ends as it started.
	 */
	public final void drawVerticalText(String text, Canvas canvas, Paint textPaint, int x, int y)
	{
		textPaint.getTextBounds(text, 0, text.length(), bounds);

		float scaledX = x + bounds.height() / 2.f;
		float scaledY = y + bounds.width() / 2.f;
		canvas.translate(scaledX, scaledY);
		canvas.rotate(-90.0f);

		canvas.drawText(text, 0.f, 0.f, textPaint);

		canvas.rotate(90.0f);
		canvas.translate(-scaledX, -scaledY);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		// Clipping to wormHeight hides anything drawn below the current strip height while it
		// collapses.
		canvas.clipRect(0, 0, SMApplicationCore.getScreenWidth(), wormHeight);

		super.onDraw(canvas);

		int screenWidth = SMApplicationCore.getScreenWidth();
		quarterPaint.setColor(0x17292101);
		int scoreWormWidth = screenWidth - SCORES_MARGIN * 2;

		edgePaint.setColor(0x44292101);
		canvas.drawRect(0, 0, SCORES_MARGIN, wormHeight, edgePaint);
		canvas.drawRect(SMApplicationCore.getScreenWidth() - SCORES_MARGIN, 0, SMApplicationCore.getScreenWidth(), wormHeight, edgePaint);

		// COLLAPSED state 50dp, EXPANDED state 174dp
		int range = (int)(174 * SMApplicationCore.getScreenDensity() - 50 * SMApplicationCore.getScreenDensity());
		// Maps the height to 0 at 50dp and 1 at 174dp, then smoothsteps it with 3p² - 2p³: p 0.25
		// gives about 0.156 and p 0.5 gives 0.5.
		double percentage = (wormHeight - 50 * SMApplicationCore.getScreenDensity()) / range;
		float interpolation = (float) (3 * Math.pow(percentage, 2) + (-2 * Math.pow(percentage, 3)));

		// Add in team logos (if possible)
		Bitmap confederationLargeImage = TeamImageManager2.getInstance().loadBitmapSmall(this.getContext(), matchHomeId);
		Bitmap homeLargeImage = TeamImageManager2.getInstance().loadBitmapSmall(this.getContext(), matchAwayId);
		// Logos are opaque when collapsed and invisible when expanded; the first bitmap is centred
		// in the upper half of the column and the second in the lower half.
		this.bitmapPaint.setAlpha((int)((1.0 - interpolation) * 255.0));
		if (confederationLargeImage != null)
		{
			canvas.drawBitmap(confederationLargeImage, (SCORES_MARGIN - confederationLargeImage.getWidth())/2, (wormHeight/2 - confederationLargeImage.getHeight())/2, this.bitmapPaint);
		}
		if (homeLargeImage != null)
		{
			canvas.drawBitmap(homeLargeImage, (SCORES_MARGIN - homeLargeImage.getWidth())/2, (wormHeight + wormHeight/2 - homeLargeImage.getHeight())/2, this.bitmapPaint);
		}

		int textColor = 0xfff7f7f7;
		int finalColor = Color.argb(Math.round(interpolation * Color.alpha(textColor)),
				Color.red(textColor), Color.green(textColor),
				Color.blue(textColor));
		this.textPaint.setColor(finalColor);
		this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		this.textPaint.setTextSize((4 + (10 * interpolation)) * SMApplicationCore.getScreenDensity());

		int lighterGray = 0x44ffffff;
		finalColor = Color.argb(Math.round(interpolation * Color.alpha(lighterGray)),
				Color.red(lighterGray), Color.green(lighterGray),
				Color.blue(lighterGray));
		// Gridlines sit at wormHeight * i / 8 for i from 1 to 7, skipping i 4 because the brighter
		// centre line is drawn there later; at 348px the first lands at 87 / 2 = 43. Index i-1
		// above the centre and i-2 below map the six lines to labels 0 to 5.
		for (int i = 1; i < 8; ++i)
		{
			if (i != 4)
			{
				int wormBreakY = (wormHeight * i) / 4;
				paint.setColor(finalColor);
				canvas.drawRect(SCORES_MARGIN, (wormBreakY / 2) - 1, SCORES_MARGIN + scoreWormWidth, (wormBreakY / 2) + 1, paint);
				if (labels != null)
				{
					String label;
					if (i < 4)
					{
						label = labels[i - 1];
					}
					else
					{
						label = labels[i - 2];
					}
					textPaint.getTextBounds(label, 0, label.length(), bounds);
					canvas.drawText(label, screenWidth - SCORES_MARGIN + SCORES_MARGIN/2 - (bounds.width()/2), (wormBreakY / 2) + (bounds.height()/2), this.textPaint);
				}
			}
		}

		// The margin label uses the reverse fade: fully opaque with 14dp text when collapsed,
		// shrinking to 4dp and invisible when expanded, drawn in the right column at a quarter of
		// the height.
		float inverseInterpolation = 1.0f - interpolation;
		finalColor = Color.argb(Math.round(inverseInterpolation * Color.alpha(textColor)),
				Color.red(textColor), Color.green(textColor),
				Color.blue(textColor));
		this.textPaint.setColor(finalColor);
		this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		this.textPaint.setTextSize((4 + (10 * inverseInterpolation)) * SMApplicationCore.getScreenDensity());
		this.textPaint.getTextBounds(marginText, 0, marginText.length(), bounds);
		canvas.drawText(marginText, (int)(screenWidth - SCORES_MARGIN + SCORES_MARGIN/2 - bounds.width()/2.0), (int)(wormHeight/4.0 + bounds.height()/2.0), this.textPaint);

		paint.setColor(0xaaffffff);
		canvas.drawRect(0, wormHeight / 2 - 2, SMApplicationCore.getScreenWidth(), wormHeight / 2 + 2, paint);

		paint.setColor(0x66ffffff);
		canvas.drawRect(SCORES_MARGIN - 1, 0, SCORES_MARGIN + 1, wormHeight, paint);
		paint.setColor(0x66ffffff);
		canvas.drawRect(SCORES_MARGIN + scoreWormWidth - 1, 0, SCORES_MARGIN + scoreWormWidth + 1, wormHeight, paint);

		// Without periods, the graph, the scroll marker, the sponsor image and the abbreviations
		// are all skipped.
		if (periods == null || periods.size() == 0)
		{
			return;
		}

		// Draw the quarters
		int periodWidth = (int)(scoreWormWidth/periods.size());
		int periodOffset = 0;
		// Each period's width is its proportional length times the graph width, truncated to whole
		// pixels and accumulated so the stripes abut; only even-indexed periods get the
		// translucent fill.
		for(int i = 0; i < periods.size(); i ++)
		{
			double dpLength = periods.get(i).getProportionalLength() * scoreWormWidth;
			int periodLength = (int)dpLength;
			if (i % 2 == 0)
			{
				canvas.drawRect(SCORES_MARGIN + periodOffset, 0, SCORES_MARGIN + periodOffset + periodLength, wormHeight, quarterPaint);
			}
			periodOffset += periodLength;
		}

		// At collapsed height this ratio is 50/174, about 0.29, which squeezes y values laid out
		// for the expanded strip.
		float dpToPixelRatio = wormHeight / (174 * SMApplicationCore.getScreenDensity());
		Point lastPoint, dataPoint;

		if (wormDataPoints.size() > 0)
		{
			// Dots mark the first point and, when there are two or more points, the last;
			// dataPoint ends on the last point, which anchors the scroll marker.
			lastPoint = wormDataPoints.get(0);
			dataPoint = lastPoint;
			int lastPointYScaled = (int)(lastPoint.y * dpToPixelRatio);
			canvas.drawCircle(lastPoint.x, lastPointYScaled, 5, paintScoreWormFilled);

			if (wormDataPoints.size() > 1)
			{
				path.reset();
				int lastPointYCached = (int)(lastPoint.y * dpToPixelRatio);
				path.moveTo(lastPoint.x, lastPointYCached);

				for (int i = 1; i < wormDataPoints.size(); i++) {

					dataPoint = wormDataPoints.get(i);
					int dataPointYScaled = (int)(dataPoint.y * dpToPixelRatio);

					path.lineTo(dataPoint.x, dataPointYScaled);
				}

				canvas.drawPath(path, paintScoreWorm);

				lastPointYCached = (int)(dataPoint.y * dpToPixelRatio);
				canvas.drawCircle(dataPoint.x, lastPointYCached, 5, paintScoreWormFilled);
			}

			// The offset fraction is the summed height of the rows before currentListItem - 1,
			// less the list top, over totalListLength. The marker starts at the last point's x and
			// moves toward SCORES_MARGIN by that fraction of the span, plus the same amount scaled
			// by wormBarRatio. It is then clamped at SCORES_MARGIN. Last x 500, margin 60,
			// fraction 0.25 and ratio 1 give 500 - (110 + 110) = 280.
			if (areListPropertiesSet() && currentListItem > 0)
			{
				// Draw a line that moves from left to right iff the current list item is greater than zero
				float thisItemOffset = (float)(getOffsetForListItemIndex(currentListItem - 1) - getTop) / ((float)totalListLength);
				float wormBarRatio = (float)(listViewHieght - 50 * SMApplicationCore.getScreenDensity()) / ((float)totalListLength);
				int bigLinePos = (int)(dataPoint.x - ((dataPoint.x - SCORES_MARGIN) * thisItemOffset + (int)(wormBarRatio * (dataPoint.x - (float)SCORES_MARGIN) * thisItemOffset)));
				if (bigLinePos < SCORES_MARGIN) bigLinePos = SCORES_MARGIN;
				paint.setColor(0xffffffff);
				canvas.drawRect(bigLinePos - 2, 0, bigLinePos + 2, wormHeight, paint);
			}
		}

		// Sponsor image fades in as the worm expands
		float fadeIn = 1.0f - inverseInterpolation;
		// fadeIn equals interpolation; the sponsor image is aligned to the bottom of the strip
		// against the right column.
		this.bitmapPaint.setAlpha((int)(255.0f * fadeIn));
		if (sponsorImage != null)
		{
			canvas.drawBitmap(sponsorImage, screenWidth - SCORES_MARGIN - sponsorImage.getWidth(), wormHeight - sponsorImage.getHeight(), this.bitmapPaint);
		}

		finalColor = Color.argb(Math.round(fadeIn * Color.alpha(textColor)),
				Color.red(textColor), Color.green(textColor),
				Color.blue(textColor));
		this.textPaint.setColor(finalColor);
		this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		// Abbreviations grow from 4dp to 16dp as they fade in and are written vertically in the
		// left column, at a quarter and at three quarters of the height.
		this.textPaint.setTextSize((4 + (12 * fadeIn)) * SMApplicationCore.getScreenDensity());
		if (teamHomeAbbreviation != null)
		{
			this.textPaint.getTextBounds(teamHomeAbbreviation, 0, teamHomeAbbreviation.length(), bounds);
			drawVerticalText(teamHomeAbbreviation, canvas, textPaint, SCORES_MARGIN/2, wormHeight/4);
		}
		if (teamAwayAbbreviation != null)
		{
			this.textPaint.getTextBounds(teamAwayAbbreviation, 0, teamAwayAbbreviation.length(), bounds);
			drawVerticalText(teamAwayAbbreviation, canvas, textPaint, SCORES_MARGIN/2, (wormHeight * 3)/4);
		}
	}

	/**
	 * Stores the reported top, first visible item and height, refreshes the margin label for that
	 * item, then invalidate schedules onDraw with the new values.
	 */
	@Override
	public void setWormHeight(int wormHeight, int currentListItem, int lisTop)
	{
		this.getTop = lisTop;
		this.currentListItem = currentListItem;
		this.wormHeight = wormHeight;

		setMargin();
		invalidate();
	}

	public final boolean areListPropertiesSet()
	{
		return (listItemHeights != null);
	}

	/**
	 * Sums the heights of rows 0 to index - 1: index 0 or less gives 0, and index 3 with heights
	 * 100, 120 and 80 gives 300. listItemHeights must hold at least index entries.
	 */
	public final int getOffsetForListItemIndex(int index)
	{
		int offset = 0;

		for (int i = 0; i < index; i++)
		{
			offset += listItemHeights.get(i);
		}

		return offset;
	}

	public void setPeriods(List<LiveMatchOld.LiveMatchActionTimeLinePeriod> periods)
	{
		this.periods = periods;
	}

	public void setMatchHomeId(int matchHomeId) { this.matchHomeId = matchHomeId; }
	public void setMatchAwayId(int matchAwayId) { this.matchAwayId = matchAwayId; }
	public void setTeamHomeAbbreviation(String abbreviation) { this.teamHomeAbbreviation = abbreviation; }
	public void setTeamAwayAbbreviation(String abbreviation) { this.teamAwayAbbreviation = abbreviation; }
}
