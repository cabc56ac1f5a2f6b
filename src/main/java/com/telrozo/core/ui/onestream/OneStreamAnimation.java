/*
 * Lays out up to twelve team logos on an elliptical ring around the middle of an AbsoluteLayout,
 * then loops them into the centre and back out. setupAnimation builds one container per team,
 * holding a OneStreamView and a logo, and places it on the ring. It calls create twice per
 * container: one set flies the container to the centre, the other returns it to its slot. The two
 * groups are joined into moveAnim and rotateAnim, and each group starts the other when its last
 * member finishes.
 */
package com.telrozo.core.ui.onestream;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Team;
import com.telrozo.core.util.CircleImageTransform;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import nba.live.R;

/**
 * Creates the orbiting team logos animation.
 */

public class OneStreamAnimation {

    /**
     * Each ObjectAnimator gets only an end value, so it starts from the view's current translation
     * or rotation when the set starts. That lets the same sets replay from wherever the previous
     * pass left the view.
     */
    public static AnimatorSet create(View view, float distX, float distY, float angle, int delay, boolean attachListener,
                                      AnimatorSet relatedAnimation) {
        final ObjectAnimator moveX = ObjectAnimator.ofFloat(view, "translationX", distX);
        final ObjectAnimator moveY = ObjectAnimator.ofFloat(view, "translationY", distY);
        final ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", angle);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(moveX, moveY, rotate);
        animatorSet.setDuration(800);
        animatorSet.setStartDelay(delay);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        // The listener is attached to the rotate animator, not to the set. relatedAnimation is
        // only read when that rotation ends, so it may still be empty when create is called.
        if(attachListener) {
            rotate.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    relatedAnimation.start();
                }
            });
        }

        return animatorSet;
    }

    public static void setupAnimation(Activity ctx, AbsoluteLayout al) {
        // Circle orbit radius.
        int orbitX = 160;
        int orbitY = 100;

        // Logo orbit width and height.
        int orbitWidth = 100;
        int orbitHeight = 60;
        int logoSize = 20;

        int centerX = SMApplicationCore.getScreenWidth() / 2;
        // Reads the declared layout height, so al needs a fixed pixel height for this to be a real
        // centre. MATCH_PARENT or WRAP_CONTENT would give a negative value here.
        int centerY = al.getLayoutParams().height / 2;

        // centerX and centerY are already in pixels; only the dp sizes are converted.
        orbitX = UIUtils.getPixelsForDip(ctx, orbitX);
        orbitY = UIUtils.getPixelsForDip(ctx, orbitY);
        logoSize = UIUtils.getPixelsForDip(ctx, logoSize);
        orbitWidth = UIUtils.getPixelsForDip(ctx, orbitWidth);
        orbitHeight = UIUtils.getPixelsForDip(ctx, orbitHeight);

        DisplayMetrics metrics = new DisplayMetrics();
        ctx.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        ArrayMap<String, Team> teams = SMApplicationCore.getInstance().getTeams();

        // Without team data, the existing children and animations are left as they are.
        if(teams == null)
            return;

        al.removeAllViews();
        List<Animator> animList = new ArrayList<>();
        List<Animator> rotateAnimList = new ArrayList<>();

        AnimatorSet moveAnim = new AnimatorSet();
        AnimatorSet rotateAnim = new AnimatorSet();

        int j = 0;
        for(String id : teams.keySet()) {
            // j is raised before the check, so it runs from 1 to 12 and at most twelve teams are
            // shown.
            if(++j == 13)
                break;

            Team t = teams.get(id);
            float startAngle = (float) Math.random() * 360;

            // Add the orbit animation view.
            OneStreamView v = new OneStreamView(ctx);
            ViewGroup fl = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.atest, al, false);
            // Each container starts at a random rotation in [0, 360), which the inward pass turns
            // away from and the outward pass returns to.
            fl.setRotation(startAngle);
            fl.addView(v);

            // Add the team logo view.
            ImageView logo = new ImageView(ctx);
            fl.addView(logo);

            al.addView(fl);

            Picasso.get().load(ImageUtils.getTeamSmallImageRawId(ctx, t))
                    .transform(new CircleImageTransform(true)).into(logo);

            AbsoluteLayout.LayoutParams lpLogo = (AbsoluteLayout.LayoutParams) logo.getLayoutParams();
            lpLogo.width = logoSize;
            lpLogo.height = logoSize;
            // Centres the logo on the oval's edge at 225 degrees. At 1 px per dp, x = (100 - 20) /
            // 2 + 50 * cos(225°) ≈ 40 - 35.4 = 4, and the y line gives 20 - 21.2 ≈ -1, the
            // upper-left of the oval.
            lpLogo.x = (int) ((orbitWidth - logoSize) / 2 + (orbitWidth / 2) * Math.cos(1.25f * Math.PI));
            lpLogo.y = (int) ((orbitHeight - logoSize) / 2 + (orbitHeight / 2) * Math.sin(1.25f * Math.PI));

            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) fl.getLayoutParams();
            // Slots sit 30 degrees apart on an ellipse with radii orbitX and orbitY about the
            // centre. For j = 3 the angle is 90 degrees, so the container sits orbitY straight
            // below the centre; j = 12 lands on the same slot as angle 0.
            lp.x = centerX - orbitWidth / 2 + (int) (orbitX * Math.cos(2 * Math.PI * 0.083333336f * j));
            lp.y = centerY - orbitHeight / 2 + (int) (orbitY * Math.sin(2 * Math.PI * 0.083333336f * j));

            // Starts are staggered by 100 ms, so j = 12 starts at 1200 ms and ends at 2000 ms,
            // later than every other container. That is why only j == 12 chains to the other
            // group. With fewer than twelve teams no chain is attached, and the inward pass runs
            // once.
            int animTime = j * 100;
            // Translating by the distance from the slot to the centre position brings every
            // container to the same point while turning it 120 degrees back from its start.
            animList.add(create(fl, centerX - orbitWidth / 2 - lp.x, centerY - orbitHeight / 2 - lp.y, startAngle - 120, animTime, j == 12, rotateAnim));
            rotateAnimList.add(create(fl, 0, 0, startAngle, animTime, j == 12, moveAnim));
        }

        // Both groups are filled only after the loop. The listeners still see the children because
        // they hold these set objects, not their contents.
        moveAnim.playTogether(animList);
        rotateAnim.playTogether(rotateAnimList);
        moveAnim.start();
    }
}
