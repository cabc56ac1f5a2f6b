/*
 * Helpers for the screens: colour arithmetic and parsing, header gradients and striped pattern
 * bitmaps, dp and system bar sizes, night mode and memory checks, team and player name layout,
 * left/right word swapping, image loading through ImageUtils, and a tablet card wrapper for pager
 * pages. Each method works only from its arguments, the resources and theme, or the teams held by
 * SMApplicationCore; the class keeps no state beyond its constants. Colour strings are anything
 * Color.parseColor reads, usually "#RRGGBB".
 */
package com.telrozo.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Team;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nba.live.R;

/**
 * View, colour and size helpers shared by the screens.
 */
public class UIUtils {

    /**
     * How much darker than the team colour the status bar is when no amount is given.
     */
    private static final float STATUS_BAR_DARKEN = 0.2f;

    /**
     * The word boundaries keep "leftover" and "bright" untouched; case is ignored and group 1
     * holds the word as written.
     */
    private static final Pattern SIDE_WORD = Pattern.compile("\\b(left|right)\\b", Pattern.CASE_INSENSITIVE);

    /**
     * clamp(300, 0, 255) gives 255; when min exceeds max the result is min.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Scales the red, green and blue channels by factor and keeps alpha: 0.8 gives a colour 20%
     * darker.
     */
    public static int colorDarker(int color, float factor) {
        // The cast truncates: red 201 at factor 0.8 gives 160.8, stored as 160; a factor above 1
        // brightens until the clamp stops at 255.
        int red = (int) clamp(Color.red(color) * factor, 0, 255);
        int green = (int) clamp(Color.green(color) * factor, 0, 255);
        int blue = (int) clamp(Color.blue(color) * factor, 0, 255);
        return Color.argb(Color.alpha(color), red, green, blue);
    }

    /**
     * Returns -1 when the colour string is null or not a colour Color.parseColor reads.
     */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return -1;
        }
    }

    public static GradientDrawable createGradientDrawable(GradientDrawable.Orientation orientation, int[] colors) {
        return new GradientDrawable(orientation, colors);
    }

    /**
     * Left to right from the home colour to the away colour, both "#RRGGBB".
     */
    public static GradientDrawable createHeaderGradientDrawable(String leftColor, String rightColor) {
        // Unlike parseColor above, Color.parseColor here throws on a string it cannot read.
        return createGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(leftColor), Color.parseColor(rightColor)});
    }

    /**
     * A screen-wide header image of the given height: the background drawable with a faint
     * pattern of diagonal stripes over it.
     */
    public static Bitmap createHeaderPatternBitmap(Resources resources, Drawable background, int height) {
        // The width comes from the display, not from a view, so the bitmap spans the screen in its
        // current orientation.
        int width = resources.getDisplayMetrics().widthPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The background is drawn first so the stripes sit on top of it.
        background.setBounds(0, 0, width, height);
        background.draw(canvas);

        float density = resources.getDisplayMetrics().density;
        // Stripes are 12 dp apart and 1 dp thick; alpha 20 of 255 makes them faint white.
        float spacing = 12 * density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(20);
        paint.setStrokeWidth(density);
        // Each stripe rises at 45 degrees; starting one height to the left covers the lower left
        // corner.
        for (float x = -height; x < width; x += spacing) {
            canvas.drawLine(x, height, x + height, 0, paint);
        }
        return bitmap;
    }

    /**
     * Rounded to the nearest pixel: 10 dp at density 3 gives 30.
     */
    public static int getPixelsForDip(Context context, float dip) {
        // 10 dp at density 2.625 is 26.25, rounded to 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics()));
    }

    /**
     * The theme's action bar height in pixels, 0 when the theme defines none.
     */
    public static int getActionBarHeight(Activity activity) {
        TypedValue value = new TypedValue();
        // Resolving references follows the attribute to its dimension; complexToDimensionPixelSize
        // converts it to whole pixels.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * The system's status bar height in pixels, 0 when the system does not publish it.
     */
    public static int getStatusBarHeight(Resources resources) {
        // Looked up by name in the system's own resources; an id of 0 means no such dimension.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Top and bottom padding of the vertical video pager. A quarter of the height left beside a
     * screen-wide 16:9 video goes above and below the page, leaving half for the page's title and
     * date; it is never less than brightcover_page_padding_small.
     */
    public static int getVerticalViewPagerPadding(Activity activity) {
        Resources resources = activity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // For a 1080 x 1920 screen, status bar 63 and action bar 147: available is 1710, video
        // height 1080 * 9 / 16 = 607, and (1710 - 607) / 4 = 275, unless the minimum padding is
        // larger.
        int available = metrics.heightPixels - getStatusBarHeight(resources) - getActionBarHeight(activity);
        int videoHeight = metrics.widthPixels * 9 / 16;
        return Math.max((available - videoHeight) / 4, resources.getDimensionPixelSize(R.dimen.brightcover_page_padding_small));
    }

    /**
     * Whether the current configuration is in night mode.
     */
    public static boolean isNightModeOn(Context context) {
        // uiMode packs other flags too, so only the night bits are compared.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Devices that can afford the full-size pattern header bitmaps: all but those the system marks
     * as low on memory.
     */
    public static boolean isNewDevice(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        return !activityManager.isLowRamDevice();
    }

    /**
     * The app's accent colour from the theme as "#RRGGBB", used for the app's side in graphs
     * at night.
     */
    public static String getAppSpecificColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        // The mask drops alpha so "%06X" prints six hex digits: 0xFF112233 gives "#112233".
        return String.format("#%06X", 0xFFFFFF & value.data);
    }

    /**
     * The jumper text colour of a team, null for an unknown team.
     */
    public static String getTeamJumperTextColor(String teamId) {
        Team team = SMApplicationCore.getInstance().getTeamById(teamId);
        return team == null ? null : team.getJumperTextColor();
    }

    /**
     * Uses the default amount of 0.2, keeping 80% of each channel.
     */
    public static void setStatusBarColor(Activity activity, String color) {
        setStatusBarColor(activity, color, STATUS_BAR_DARKEN);
    }

    /**
     * Colours the status bar with the "#RRGGBB" colour made darker by the given amount (0.3 keeps
     * 70% of each channel). An empty colour leaves the status bar as it is.
     */
    public static void setStatusBarColor(Activity activity, String color, float darken) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be off and the bar-background flag on for setStatusBarColor to
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // "#FF0000" with darken 0.2 is scaled by 0.8, giving red 204.
        window.setStatusBarColor(colorDarker(Color.parseColor(color), 1f - darken));
    }

    /**
     * Splits the team's two-line name ("Golden State\nWarriors") over the two views. A name on
     * one line goes in the top view and leaves the bottom one empty; a null team empties both.
     */
    public static void setupTwoLineTeamName(Team team, TextView top, TextView bottom) {
        String name = team == null ? null : team.getTwoLineName();
        if (TextUtils.isEmpty(name)) {
            top.setText("");
            bottom.setText("");
            return;
        }
        // Only the first line break splits: "A\nB\nC" puts "B\nC" in the bottom view.
        int lineBreak = name.indexOf('\n');
        top.setText(lineBreak < 0 ? name : name.substring(0, lineBreak));
        bottom.setText(lineBreak < 0 ? "" : name.substring(lineBreak + 1));
    }

    /**
     * One part of a player's name for its own line of a two-line name: its words are joined by
     * non-breaking spaces so the part never wraps onto a further line. Null gives "".
     */
    public static String setupTwoLinePlayerName(String name) {
        if (name == null) {
            return "";
        }
        return name.trim().replaceAll("\\s+", "\u00A0");
    }

    /**
     * For apps that show the home team on the right: the words "left" and "right" in feed text
     * trade places, keeping their case ("Left" becomes "Right").
     */
    public static String swapLeftToRight(String text) {
        return swapSides(text);
    }

    /**
     * The same exchange as swapLeftToRight, used on text blocks when the teams are flipped.
     */
    public static String swapRightToLeft(String text) {
        return swapSides(text);
    }

    /**
     * Both public swaps come here, so they behave the same.
     */
    private static String swapSides(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        Matcher matcher = SIDE_WORD.matcher(text);
        // appendReplacement takes a StringBuffer in the Android Matcher API.
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String word = matcher.group(1);
            String other = word.equalsIgnoreCase("left") ? "right" : "left";
            // All caps is tested first: "LEFT" becomes "RIGHT", "Left" becomes "Right", and "lEFT"
            // falls to plain "right". The replacements hold no "$" or "\\", so appendReplacement
            // takes them literally.
            if (word.equals(word.toUpperCase(Locale.ENGLISH))) {
                other = other.toUpperCase(Locale.ENGLISH);
            } else if (Character.isUpperCase(word.charAt(0))) {
                other = Character.toUpperCase(other.charAt(0)) + other.substring(1);
            }
            matcher.appendReplacement(result, other);
        }
        // Copies the text after the last match; with no match the whole text is copied.
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * URL of a news image for the home screen widget: the template filled with a size as wide as
     * the screen (at most 800 px) in the 800x360 news proportion.
     */
    public static String createWidgetImageUrl(Context context, String urlTemplate) {
        // A 720 px screen gives "720x324"; a 1080 px screen is capped at 800 and gives "800x360".
        int width = Math.min(context.getResources().getDisplayMetrics().widthPixels, 800);
        int height = width * 360 / 800;
        return ImageUtils.createUrlByTemplate(urlTemplate, width + "x" + height);
    }

    /**
     * Loads with no placeholder.
     */
    public static void loadImage(Context context, String image, ImageView imageView) {
        loadImage(context, image, imageView, 0);
    }

    /**
     * Loads a versioned image or URL at the view's layout size (or screen-wide 16:9 when the
     * layout sets no size). A placeholder of 0 means none; with nothing to load the view shows
     * the placeholder or is cleared.
     */
    public static void loadImage(Context context, String image, ImageView imageView, int placeholder) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        String dimension;
        // MATCH_PARENT and WRAP_CONTENT are negative, so only fixed sizes count; otherwise a 1080
        // px screen asks for "1080x607".
        if (lp != null && lp.width > 0 && lp.height > 0) {
            dimension = lp.width + "x" + lp.height;
        } else {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            dimension = width + "x" + (width * 9 / 16);
        }
        // The dimension becomes part of the image URL path.
        ImageUtils.loadVersionedImage(imageView, image, dimension, placeholder);
    }

    /**
     * A titled card that starts hidden, for pages that show it once their data has loaded. A
     * title of -1 means no title.
     */
    public static View inflateCardViewWrapperIfTablet(ViewGroup container, View view, int titleResId, int positionType) {
        // A title of -1 becomes null, so a header row appears only if there is link text, which
        // this overload never passes.
        String title = titleResId == -1 ? null : view.getContext().getString(titleResId);
        return inflateCardViewWrapperIfTablet(container, view, title, null, null, positionType, false);
    }

    /**
     * Same card with a title string and no link; visible chooses whether it starts shown.
     */
    public static View inflateCardViewWrapperIfTablet(ViewGroup container, View view, String title, int positionType, boolean visible) {
        return inflateCardViewWrapperIfTablet(container, view, title, null, null, positionType, visible);
    }

    /**
     * On tablets, wraps a pager page in a card (id card_view) with an optional title row, whose
     * link text calls linkListener; on phones the view is returned as it is. positionType comes
     * from MatchLivePagerAdapter.getPositionType: 0 first page, 1 last page, 2 in between. Outer
     * edges get a full margin and edges shared with a neighbouring page half of one. The card
     * starts hidden unless visible is set. The returned view takes the layout params the page was
     * inflated with for container.
     */
    public static View inflateCardViewWrapperIfTablet(ViewGroup container, View view, String title, String linkText,
                                                      View.OnClickListener linkListener, int positionType, boolean visible) {
        Context context = view.getContext();
        // R.bool.tablet comes from resources, so phones receive the bare page unchanged.
        if (!context.getResources().getBoolean(R.bool.tablet)) {
            return view;
        }

        // On the first page the left padding is 16 dp and the right 8 dp, on the last the reverse,
        // and inner pages get 8 dp on both sides, so neighbouring cards end up 16 dp apart.
        int full = getPixelsForDip(context, 16);
        int half = getPixelsForDip(context, 8);

        FrameLayout wrapper = new FrameLayout(context);
        if (view.getLayoutParams() != null) {
            // The page's own params are replaced when it is added to content below, so they are
            // handed to the wrapper first.
            wrapper.setLayoutParams(view.getLayoutParams());
        }
        wrapper.setPadding(positionType == 0 ? full : half, full, positionType == 1 ? full : half, full);

        CardView card = new CardView(context);
        // The fixed id lets a page find the card with findViewById and show it once its data has
        // loaded.
        card.setId(R.id.card_view);
        card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.main_background));
        // INVISIBLE rather than GONE keeps the card's space in the layout while data loads.
        card.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        // The header is built when there is either a title or a link; the title view is added even
        // when empty so it takes the spare width.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(linkText)) {
            LinearLayout header = new LinearLayout(context);
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setPadding(full, half, full, half);

            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.dark_text));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Width 0 with weight 1 fills what the link leaves, pushing the link to the right end.
            header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            if (!TextUtils.isEmpty(linkText)) {
                TextView linkView = new TextView(context);
                linkView.setText(linkText);
                linkView.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
                linkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                linkView.setOnClickListener(linkListener);
                header.addView(linkView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            content.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Height 0 with weight 1 lets the page fill the card below the header.
        content.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        card.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return wrapper;
    }
}
