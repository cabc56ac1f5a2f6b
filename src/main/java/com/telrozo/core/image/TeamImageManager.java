/*
 * Translates an integer size code into a team-flag placeholder drawable and into logo pixel widths
 * and heights, and derives such a code from a measured width. getWidth, getHeight and getSize take
 * isOfficialImage to choose between the official-logo dimension resources and the plain logo ones.
 * The code that getSize returns is the sizeEnum that the other three methods accept.
 */
package com.telrozo.core.image;

import android.content.Context;

import nba.live.R;

public class TeamImageManager {

    public static final TeamImageManager INSTANCE = new TeamImageManager();

    // Size values: 0 small, 1 medium, 2 large, 3 xlarge, 4 widget
    public static int getPlaceholder(final int sizeEnum) {

        switch (sizeEnum) {
            case 0:
                return R.drawable.placeholder_team_flag_s;
            case 1:
                return R.drawable.placeholder_team_flag_m;
            case 2:
                return R.drawable.placeholder_team_flag_l;
            case 3:
                return R.drawable.placeholder_team_flag_xl;

            // Code 4 and every unknown code fall back to the medium flag placeholder.
            default:
                return R.drawable.placeholder_team_flag_m;
        }
    }

    public static int getWidth(Context context, int sizeEnum, boolean isOfficialImage) {
        // sizeEnum must be 0 to 4: any other value leaves resourceId at 0, and
        // getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = 0;

        // For a non-official logo, code 4 reuses the medium width, because the plain logos have no
        // widget dimension among these resources.
        if (sizeEnum == 0)
            resourceId = isOfficialImage ? R.dimen.team_logo_official_small : R.dimen.team_logo_width_small;
        else if (sizeEnum == 1)
            resourceId = isOfficialImage ? R.dimen.team_logo_official_medium
                    : R.dimen.team_logo_width_medium;
        else if (sizeEnum == 2)
            resourceId = isOfficialImage ? R.dimen.team_logo_official_large
                    : R.dimen.team_logo_width_large;
        else if (sizeEnum == 3)
            resourceId = isOfficialImage ? R.dimen.team_logo_official_xlarge
                    : R.dimen.team_logo_width_xlarge;
        else if (sizeEnum == 4)
            resourceId = isOfficialImage ? R.dimen.team_logo_official_widget : R.dimen.team_logo_width_medium;

        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static int getHeight(Context context, int sizeEnum, boolean isOfficialImage) {
        // getHeight follows the same rules as getWidth: codes outside 0 to 4 fail the lookup, and
        // for non-official logos code 4 reuses the medium height.
        int resourceId = 0;

        if (sizeEnum == 0)
            resourceId = isOfficialImage ? R.dimen.team_logo_official_small : R.dimen.team_logo_height_small;
        else if (sizeEnum == 1)
            resourceId = isOfficialImage ? R.dimen.team_logo_official_medium
                    : R.dimen.team_logo_height_medium;
        else if (sizeEnum == 2)
            resourceId = isOfficialImage ? R.dimen.team_logo_official_large
                    : R.dimen.team_logo_height_large;
        else if (sizeEnum == 3)
            resourceId = isOfficialImage ? R.dimen.team_logo_official_xlarge : R.dimen.team_logo_height_xlarge;
        else if (sizeEnum == 4)
            resourceId = isOfficialImage ? R.dimen.team_logo_official_widget : R.dimen.team_logo_height_medium;

        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static int getSize(Context context, int measuredWidth, boolean isOfficialImage) {
        // All five thresholds are read from resources on every call, each taken from the official
        // or the plain width set according to isOfficialImage.
        int small = context.getResources().getDimensionPixelSize(
                isOfficialImage ? R.dimen.team_logo_official_small : R.dimen.team_logo_width_small);

        // Use this as the widget measurement
        int includeWidget = context.getResources().getDimensionPixelSize(
                isOfficialImage ? R.dimen.team_logo_official_widget : R.dimen.team_logo_width_medium);

        int medium = context.getResources().getDimensionPixelSize(
                isOfficialImage ? R.dimen.team_logo_official_medium : R.dimen.team_logo_width_medium);

        int large = context.getResources().getDimensionPixelSize(
                isOfficialImage ? R.dimen.team_logo_official_large : R.dimen.team_logo_width_large);

        int xLarge = context.getResources().getDimensionPixelSize(
                isOfficialImage ? R.dimen.team_logo_official_xlarge : R.dimen.team_logo_width_xlarge);

        // Small from the small width up, medium below it
        int result = measuredWidth >= small ? 0 : 1;

        // The size value itself is compared against the widget measurement
        if (result >= includeWidget)
            result = 4;

        // Each later check overrides the earlier ones, so the highest threshold the width reaches
        // wins, provided the dimensions grow from small to xlarge. For example, with thresholds of
        // 40, 60, 90 and 120 px, a width of 100 goes 0, then 1, then 2 and stays 2, while a width
        // of 30 starts at 1 and keeps it.
        if (measuredWidth >= medium)
            result = 1;

        if (measuredWidth >= large)
            result = 2;

        if (measuredWidth >= xLarge)
            result = 3;

        // The result is a size code for getPlaceholder, getWidth and getHeight, not a pixel count.
        return result;
    }
}
