/*
 * Plots a LineGraph item in order: a background plot area, shaded bands on every other column,
 * grid lines, one polyline per series, then column labels under the plot and row labels at its
 * left. Every position is a fraction from 0 to 1 passed through the two convert methods. Those
 * methods map fractions into a plot area inset 30dp on the left and bottom and 12dp at the top,
 * using the width and height fields. setWidth and setHeight must therefore be called before
 * drawing, and with no graph item set onDraw draws nothing.
 */
package com.telrozo.core.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.LineGraph;
import com.telrozo.core.data.types.VisualStatStyles.PointObject;
import com.telrozo.core.data.types.VisualStatStyles.SeriesObject;

import java.util.ArrayList;

import nba.live.R;

public class LineGraphView extends View{

	public Paint paint;
	public Paint textPaint;
	public int width;
	public int height;
	
	public VisualStatStyles.LineGraph graphItem = null;
	
	public LineGraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		textPaint = new Paint();
	}

    public LineGraphView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		textPaint = new Paint();
	}

	public void setGraphItem(VisualStatStyles.LineGraph graphItem) {
		this.graphItem = graphItem;
	}
	
	public void setWidth(int item) {
		this.width = item;
	}
	
	public void setHeight(int item) {
		this.height = item;
	}
	
	public final int convertToPixel(int dp) {
        return (int) (dp * SMApplicationCore.getScreenDensity());
	}
	
	/**
	 * Maps 0 to the plot's left edge at 30dp and 1 to the view's right edge; with density 2 and
	 * width 500, 0.5 gives 440 * 0.5 + 60 = 280.
	 */
	public final int convertToXViewCoordinate(double value) {
		return (int) ((width - (convertToPixel(0) + convertToPixel(30))) * value + convertToPixel(30));
	}
	
	/**
	 * Flips the axis so 0 is the plot bottom, 30dp above the view's bottom, and 1 is 12dp below
	 * its top; with density 2 and height 400, 0 gives 340 and 1 gives 24.
	 */
	public final int convertToYViewCoordinate(double value) {
		return (int) (height - convertToPixel(30) - (height - (convertToPixel(12) + convertToPixel(30))) * value );
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (graphItem != null) {
			paint.setColor(getResources().getColor(R.color.line_graph_bg));
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(convertToPixel(30), convertToPixel(12), width - convertToPixel(0), height - convertToPixel(30), paint);

			paint.setColor(getResources().getColor(R.color.graph_grid_column));
			int columnTot = graphItem.getColumns().size();
			float delta = 1.0f / columnTot;
			// Even-numbered columns get a filled band over the full plot height, so with four
			// columns the bands cover 0 to 0.25 and 0.5 to 0.75.
			for (int i = 0; i < columnTot; i++) {
				if (i % 2 == 0) {
					System.out.println("Drawing Rect");
					canvas.drawRect(convertToXViewCoordinate(delta * i), convertToYViewCoordinate(1.0f), convertToXViewCoordinate(delta * (i + 1)), convertToYViewCoordinate(0.0f), paint);
				} else {
					System.out.println("Bot Drawing Rect");
				}
			}

			// Series lines are tickLength wide and grid lines half that in whole pixels, e.g. 3
			// and 1 px on large and extra-large screens.
			int tickLength = (int)(1.5 * SMApplicationCore.getScreenDensity());
            int screenWidth = SMApplicationCore.getInstance().getResources().getConfiguration().screenLayout
							  & Configuration.SCREENLAYOUT_SIZE_MASK;
            if (screenWidth == Configuration.SCREENLAYOUT_SIZE_LARGE
				|| screenWidth == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				tickLength = 3;
            }
            paint.setStrokeWidth(tickLength / 2);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(getResources().getColor(R.color.graph_grid_line));
			int rowCount = graphItem.getRows().size();
			// Row lines sit at both ends and evenly between, so five rows give lines at 0, 0.25,
			// 0.5, 0.75 and 1.
			float rowGap = 1.0f / (rowCount - 1);
			for (int i = 0; i <= rowCount - 1; i++) {
				canvas.drawLine(convertToXViewCoordinate(0.0f), convertToYViewCoordinate(rowGap * i), convertToXViewCoordinate(1.0f), convertToYViewCoordinate(rowGap * i), paint);
			}

			int columnCount = graphItem.getColumns().size();
			float columnGap = 1.0f / columnCount;
			for (int i = 0; i <= columnCount; i++) {
				canvas.drawLine(convertToXViewCoordinate(columnGap * i), convertToYViewCoordinate(0.0f), convertToXViewCoordinate(columnGap * i), convertToYViewCoordinate(1.0f), paint);
			}

			paint.setStrokeWidth(tickLength);

			for (VisualStatStyles.SeriesObject object : graphItem.getSeries()) {
				ArrayList<VisualStatStyles.PointObject> points = object.getPoints();
				
				// The first point is read unconditionally, so each series must hold at least one
				// point.
				VisualStatStyles.PointObject graphPoint = points.get(0);
				
				Path path = new Path();
				path.moveTo(convertToXViewCoordinate(graphPoint.getX()), convertToYViewCoordinate(graphPoint.getY()));
				
				for (int i = 1; i < points.size(); i++) {
					graphPoint = points.get(i);
					
					path.lineTo(convertToXViewCoordinate(graphPoint.getX()), convertToYViewCoordinate(graphPoint.getY()));
				}
				// Paint is still in stroke style, so paths are drawn as lines; the colour string
				// must be one Color.parseColor accepts.
				paint.setColor(Color.parseColor(object.getColor()));
				paint.setAntiAlias(true);
			    canvas.drawPath(path, paint);
			    path.close();				
			}
			textPaint.setTextSize(12.0f * SMApplicationCore.getScreenDensity());
			textPaint.setAntiAlias(true);
			textPaint.setColor(getResources().getColor(R.color.feed_item_text));
			int colCount = graphItem.getColumns().size();
			float colGap = 1.0f / colCount;
			Rect Bounds = new Rect();
			for (int i = 0; i < colCount; i++) {
				String stringItem = graphItem.getColumns().get(i);
				paint.getTextBounds(stringItem, 0, stringItem.length(), Bounds);
				// Each column label goes near its column centre, moved left by one and a half text
				// widths, and is vertically centred in the bottom 30dp margin.
				canvas.drawText(stringItem, (int)(convertToXViewCoordinate((i + 0.5f) * colGap) - 1.5f * Bounds.width()), height - (convertToPixel(30) / 2) + (Bounds.height() / 2), textPaint);
			}

			textPaint.setTextSize(12.0f * SMApplicationCore.getScreenDensity());
			int stringCount = graphItem.getRows().size();
			float stringGap = 1.0f / (stringCount - 1);
			Bounds = new Rect();
			// Row label i goes against the line at rowGap * i, so the first row string sits at the
			// plot bottom, its baseline one text height below its line.
			for (int i = 0; i < stringCount; i++) {
				String stringItem = graphItem.getRows().get(i);
				paint.getTextBounds(stringItem, 0, stringItem.length(), Bounds);
				canvas.drawText(stringItem, (convertToPixel(30) / 2) - 1.5f * Bounds.width(), convertToYViewCoordinate(stringGap * i) + Bounds.height(), textPaint);
			}
		}
		
		
	}

}
