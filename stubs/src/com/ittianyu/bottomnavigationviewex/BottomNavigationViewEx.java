/*
 * Stand-in for BottomNavigationViewEx (com.github.ittianyu, not served): the material
 * BottomNavigationView with the members the home screen calls, done through the public API of
 * the served material 1.2.1 view.
 */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses only public view calls, where the library changes private fields through reflection;
 * enableAnimation(false) just evens out the label text sizes and keeps the old sizes in
 * labelSizes, and enableAnimation(true) restores them.
 */
public class BottomNavigationViewEx extends BottomNavigationView {
    // Label sizes as they were before enableAnimation(false) evened them out.
    private final Map<TextView, Float> labelSizes = new HashMap<>();

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * On: with more than three items only the selected item shows its label. Off: every item
     * shows its label.
     */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /**
     * Whether the selected item moves sideways when the items fill the bar.
     */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /**
     * Off: the selected item's label keeps the size of the others, so a selection changes no
     * text size. On: the labels get their own sizes back.
     */
    public void enableAnimation(boolean enable) {
        BottomNavigationMenuView menuView = getMenuView();
        if (menuView == null) {
            return;
        }
        for (int i = 0; i < menuView.getChildCount(); i++) {
            List<TextView> labels = new ArrayList<>();
            collectLabels(menuView.getChildAt(i), labels);
            if (enable) {
                for (TextView label : labels) {
                    Float size = labelSizes.remove(label);
                    if (size != null) {
                        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                    }
                }
            } else if (!labels.isEmpty()) {
                float smallest = Float.MAX_VALUE;
                for (TextView label : labels) {
                    if (!labelSizes.containsKey(label)) {
                        labelSizes.put(label, label.getTextSize());
                    }
                    smallest = Math.min(smallest, labelSizes.get(label));
                }
                for (TextView label : labels) {
                    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallest);
                }
            }
        }
    }

    /**
     * Menu index of the selected item, or -1 when none is selected.
     */
    public int getCurrentItem() {
        Menu menu = getMenu();
        int selectedId = getSelectedItemId();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == selectedId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Selects the item at a menu index, as a tap on it would, so the selection listener is told.
     */
    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    /**
     * The item view at a menu index.
     */
    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return (BottomNavigationItemView) getMenuView().getChildAt(position);
    }

    private BottomNavigationMenuView getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomNavigationMenuView) {
                return (BottomNavigationMenuView) getChildAt(i);
            }
        }
        return null;
    }

    private static void collectLabels(View view, List<TextView> labels) {
        if (view instanceof TextView) {
            labels.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectLabels(group.getChildAt(i), labels);
            }
        }
    }
}
