/*
 * Reports, on every draw, how tall a collapsible strip above the list should be, so a listener can
 * resize itself as the list scrolls. While the first row is on screen the height follows that
 * row's top: 174dp when the top sits at 50dp, and less as the row scrolls up. Once the first row
 * is gone the height is fixed at 50dp. The listener also receives the first visible position and a
 * top offset.
 */
package com.telrozo.core.livematch;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListView;

import com.telrozo.core.SMApplicationCore;

@Deprecated
public class SMLiveMatchActionWormCollapsableListView extends ListView
{
	public int wormHeight = (int)(174 * SMApplicationCore.getScreenDensity());

	public interface WormHeightListener
	{
		public void setWormHeight(int wormHeight, int currentListItem, int listTop);
	}

	public WormHeightListener listener = null;

	public SMLiveMatchActionWormCollapsableListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void setListener(WormHeightListener listener)
	{
		this.listener = listener;
	}

	public int getWormHeight()
	{
		return wormHeight;
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		int firstVisibleListItemIndex = getFirstVisiblePosition();

		int listTop = (int)0;

		if (firstVisibleListItemIndex == 0)
		{
			// Without a first child the height stays as it was
			if (getChildAt(0) != null)
			{
				// Example at density 2 with the first child's top at 20px: 348 + (20 - 100) =
				// 248px.
				wormHeight = (int)(174 * SMApplicationCore.getScreenDensity()
						+ (getChildAt(0).getTop() - SMApplicationCore.getScreenDensity() * 50));
			}
		}
		else
		{
			wormHeight = (int)(50 * SMApplicationCore.getScreenDensity());
		}

		if (listener != null)
		{
			if (firstVisibleListItemIndex == 0)
			{
				listTop = (int)0;
			}
			else
			{
				// Past the first row this is the top child's position less 50dp.
				listTop = (int)( getChildAt(0).getTop() - (SMApplicationCore.getScreenDensity() * 50));
			}

			listener.setWormHeight(wormHeight, firstVisibleListItemIndex, listTop);
		}
	}
}
