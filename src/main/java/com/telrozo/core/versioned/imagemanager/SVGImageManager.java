/*
 * Chooses the pixel width, height, inner bounds rectangle and overlay drawable for one of four
 * flag sizes, based on the device's display density and screen-size class. getSize reads display
 * metrics and the screen layout from the SMApplicationCore singleton on each call. For screens
 * that are not large or extra large, it first snaps the density to a listed value with
 * toListedDensity. It then walks an ordered if/else chain, and each branch holds a table indexed
 * by the size value. The chosen numbers are copied into a mutable Size holder and returned.
 */
package com.telrozo.core.versioned.imagemanager;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.telrozo.core.SMApplicationCore;

import nba.live.R;

public class SVGImageManager {


    // Sizes: 0 = small, 1 = medium, 2 = large, 3 = extra large
    static public Size getSize(int defaultSizeVal) {

        int defaultWidth;
        int defaultHeight;
        Rect defaultBounds;
        // Stays 0 where a branch never sets it, which includes the whole 640/560 branch and every
        // out-of-range size value.
        int defaultOverlayID = 0;

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) SMApplicationCore.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        // Masking keeps only the size-class bits of screenLayout, such as SCREENLAYOUT_SIZE_LARGE.
        final int screenLayoutSize = SMApplicationCore.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Large and extra-large screens keep their raw density, so they reach a density branch
        // only on an exact match. Otherwise they fall through to their layout branch. A phone at
        // 420 dpi snaps to 480, while a large tablet at 420 dpi goes to the LARGE branch.
        final int densityDpi = (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)
                ? displayMetrics.densityDpi : toListedDensity(displayMetrics.densityDpi);

        // The density checks come before the layout checks. A large tablet whose raw density is
        // exactly 480 therefore uses the 480 table, not the LARGE one.
        if (densityDpi == 640 || densityDpi == 560) {

            switch (defaultSizeVal) {

                case 0:
                    defaultWidth = 78;
                    defaultHeight = 61;
                    defaultBounds = new Rect(6, 6, 64, 53);
                    break;

                case 1:
                    defaultWidth = 133;
                    defaultHeight = 93;
                    defaultBounds = new Rect(10, 6, 123, 80);
                    break;

                case 2:
                    defaultWidth = 320;
                    defaultHeight = 226;
                    defaultBounds = new Rect(12, 8, 308, 200);
                    break;

                case 3:
                    defaultWidth = 480;
                    defaultHeight = 342;
                    defaultBounds = new Rect(14, 8, 466, 310);
                    break;

                default:
                    // Size values outside 0 to 3 give zero dimensions and an empty Rect in every
                    // table.
                    defaultWidth = 0;
                    defaultHeight = 0;
                    defaultBounds = new Rect();
                    break;

            }


        } else if (densityDpi == 480) {

            // These values match the XLARGE table except for the size 3 bounds, which are
            // (12,8,348,234) here and (10,6,350,234) there.
            switch (defaultSizeVal) {

                case 0:
                    defaultWidth = 58;
                    defaultHeight = 46;
                    defaultBounds = new Rect(4, 4, 54, 38);
                    defaultOverlayID = R.drawable.team_flag_small_overlay;
                    break;

                case 1:
                    defaultWidth = 100;
                    defaultHeight = 68;
                    defaultBounds = new Rect(8, 4, 92, 58);
                    defaultOverlayID = R.drawable.team_flag_medium_overlay;
                    break;

                case 2:
                    defaultWidth = 240;
                    defaultHeight = 168;
                    defaultBounds = new Rect(10, 6, 230, 152);
                    defaultOverlayID = R.drawable.team_flag_large_overlay;
                    break;

                case 3:
                    defaultWidth = 360;
                    defaultHeight = 252;
                    defaultBounds = new Rect(12, 8, 348, 234);
                    defaultOverlayID = R.drawable.team_flag_xlarge_overlay;
                    break;

                default:
                    defaultWidth = 0;
                    defaultHeight = 0;
                    defaultBounds = new Rect();
                    break;

            }
        } else if ((SMApplicationCore.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {

            // Large Screens
            System.out.println("******************************************** LARGE SELECTED ****************************************");

            // Uses the same values as the 213/320 table below, so a large screen at any unmatched
            // density gets the 320 dpi sizes.
            switch (defaultSizeVal) {

                case 0:
                    defaultWidth = 38;
                    defaultHeight = 30;
                    defaultBounds = new Rect(4, 4, 34, 24);
                    defaultOverlayID = R.drawable.team_flag_small_overlay;
                    break;

                case 1:
                    defaultWidth = 66;
                    defaultHeight = 46;
                    defaultBounds = new Rect(6, 4, 60, 38);
                    defaultOverlayID = R.drawable.team_flag_medium_overlay;
                    break;

                case 2:
                    defaultWidth = 160;
                    defaultHeight = 114;
                    defaultBounds = new Rect(8, 6, 152, 102);
                    defaultOverlayID = R.drawable.team_flag_large_overlay;
                    break;

                case 3:
                    defaultWidth = 240;
                    defaultHeight = 172;
                    defaultBounds = new Rect(10, 6, 230, 155);
                    defaultOverlayID = R.drawable.team_flag_xlarge_overlay;
                    break;

                default:
                    defaultWidth = 0;
                    defaultHeight = 0;
                    defaultBounds = new Rect();
                    break;
            }

        } else if ((SMApplicationCore.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

            // Extra Large Screens
            System.out.println("******************************************** XLARGE SELECTED ****************************************");

            // Extra-large screens at unmatched densities take the 480 dpi sizes.
            switch (defaultSizeVal) {

                case 0:
                    defaultWidth = 58;
                    defaultHeight = 46;
                    defaultBounds = new Rect(4, 4, 54, 38);
                    defaultOverlayID = R.drawable.team_flag_small_overlay;
                    break;

                case 1:
                    defaultWidth = 100;
                    defaultHeight = 68;
                    defaultBounds = new Rect(8, 4, 92, 58);
                    defaultOverlayID = R.drawable.team_flag_medium_overlay;
                    break;

                case 2:
                    defaultWidth = 240;
                    defaultHeight = 168;
                    defaultBounds = new Rect(10, 6, 230, 152);
                    defaultOverlayID = R.drawable.team_flag_large_overlay;

                    break;

                case 3:
                    defaultWidth = 360;
                    defaultHeight = 252;
                    defaultBounds = new Rect(10, 6, 350, 234);
                    defaultOverlayID = R.drawable.team_flag_xlarge_overlay;
                    break;

                default:
                    defaultWidth = 0;
                    defaultHeight = 0;
                    defaultBounds = new Rect();
                    break;


            }
        } else if (densityDpi == 213 || densityDpi == 320) {

            // 213 dpi uses the large screen sizes
            if (densityDpi == 213) {
                System.out.println("******************************************** LARGE SELECTED ****************************************");
            }

            // 213 and 320 share one table. 213 reaches this branch only as an exact value, because
            // toListedDensity passes it through unchanged.
            switch (defaultSizeVal) {

                case 0:
                    defaultWidth = 38;
                    defaultHeight = 30;
                    defaultBounds = new Rect(4, 4, 34, 24);
                    defaultOverlayID = R.drawable.team_flag_small_overlay;
                    break;

                case 1:
                    defaultWidth = 66;
                    defaultHeight = 46;
                    defaultBounds = new Rect(6, 4, 60, 38);
                    defaultOverlayID = R.drawable.team_flag_medium_overlay;
                    break;

                case 2:
                    defaultWidth = 160;
                    defaultHeight = 114;
                    defaultBounds = new Rect(8, 6, 152, 102);
                    defaultOverlayID = R.drawable.team_flag_large_overlay;

                    break;

                case 3:
                    defaultWidth = 240;
                    defaultHeight = 172;
                    defaultBounds = new Rect(10, 6, 230, 155);
                    defaultOverlayID = R.drawable.team_flag_xlarge_overlay;
                    break;

                default:
                    defaultWidth = 0;
                    defaultHeight = 0;
                    defaultBounds = new Rect();
                    break;

            }
        } else if (densityDpi == 240) {

            // Sizes here are roughly half the 480 dpi values. For example, small is 29x23 against
            // 58x46.
            switch (defaultSizeVal) {

                case 0:
                    defaultWidth = 29;
                    defaultHeight = 23;
                    defaultBounds = new Rect(3, 2, 27, 19);
                    defaultOverlayID = R.drawable.team_flag_small_overlay;
                    break;

                case 1:
                    defaultWidth = 50;
                    defaultHeight = 35;
                    defaultBounds = new Rect(4, 2, 45, 28);
                    defaultOverlayID = R.drawable.team_flag_medium_overlay;
                    break;

                case 2:
                    defaultWidth = 120;
                    defaultHeight = 86;
                    defaultBounds = new Rect(5, 3, 114, 76);
                    defaultOverlayID = R.drawable.team_flag_large_overlay;
                    break;

                case 3:
                    defaultWidth = 180;
                    defaultHeight = 127;
                    defaultBounds = new Rect(6, 3, 173, 113);
                    defaultOverlayID = R.drawable.team_flag_xlarge_overlay;
                    break;

                default:
                    defaultWidth = 0;
                    defaultHeight = 0;
                    defaultBounds = new Rect();
                    break;

            }
        } else if (densityDpi == 160) {

            // Sizes here are roughly a third of the 480 dpi values, in line with 160/480. For
            // example, medium is 33x23 against 100x68.
            switch (defaultSizeVal) {

                case 0:
                    defaultWidth = 19;
                    defaultHeight = 15;
                    defaultBounds = new Rect(2, 2, 16, 11);
                    defaultOverlayID = R.drawable.team_flag_small_overlay;
                    break;

                case 1:
                    defaultWidth = 33;
                    defaultHeight = 23;
                    defaultBounds = new Rect(3, 2, 29, 18);
                    defaultOverlayID = R.drawable.team_flag_medium_overlay;
                    break;

                case 2:
                    defaultWidth = 80;
                    defaultHeight = 57;
                    defaultBounds = new Rect(4, 3, 75, 50);
                    defaultOverlayID = R.drawable.team_flag_large_overlay;
                    break;

                case 3:
                    defaultWidth = 120;
                    defaultHeight = 86;
                    defaultBounds = new Rect(5, 3, 114, 75);
                    defaultOverlayID = R.drawable.team_flag_xlarge_overlay;
                    break;

                default:
                    defaultWidth = 0;
                    defaultHeight = 0;
                    defaultBounds = new Rect();
                    break;

            }
        } else {
            // Reached only when no branch above matches; gives a zero size with no overlay.
            defaultWidth = 0;
            defaultHeight = 0;
            defaultBounds = new Rect();
        }

        // The no-arg constructor is used, and each field is then set from the selected branch.
        Size size = new Size();
        size.height = defaultHeight;
        size.width = defaultWidth;
        size.bounds = defaultBounds;
        size.overlayId = defaultOverlayID;
        return size;
    }

    // Maps a density to the smallest listed density at or above it, or the highest listed one.
    // 213 is matched only exactly, as it takes the larger 320 dpi sizes.
    private static int toListedDensity(int densityDpi) {
        if (densityDpi == 213) {
            return 213;
        }
        // The densities must stay in ascending order so that the first one at or above the input
        // is the smallest such match. 200 returns 240, 420 returns 480, and 120 returns 160.
        final int[] listed = {160, 240, 320, 480, 560, 640};
        for (int listedDpi : listed) {
            if (densityDpi <= listedDpi) {
                return listedDpi;
            }
        }
        // Anything above 640 is capped at 640. For example, 700 returns 640.
        return 640;
    }

    /**
     * A mutable holder with public fields. The two-argument constructor sets only width and
     * height, which leaves bounds null and overlayId 0.
     */
    static public class Size {
        /**
         * An inner rectangle in the same pixel space. In the tables above it always lies within
         * width by height: at 480 dpi size 0, (4,4,54,38) sits inside 58x46.
         */
        public Rect bounds;
        public int width;
        public int height;
        /**
         * A drawable resource id, or 0 when the chosen branch supplies no overlay.
         */
        public int overlayId;

        public Size() {
        }

        public Size(int w, int h) {
            this.width = w;
            this.height = h;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }


    }
}
