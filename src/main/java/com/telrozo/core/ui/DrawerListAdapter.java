package com.telrozo.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import nba.live.R;

/**
 * Rows of the navigation drawer: the icon and title of each drawer option. The selected row is
 * highlighted. Empty slots of the options array get no row.
 */
public class DrawerListAdapter extends BaseAdapter {
    public Context context;
    public List<SideNavigationConfig.Option> options = new ArrayList<>();
    public int selectedPosition = -1;

    public DrawerListAdapter(Context context, SideNavigationConfig.Option[] options) {
        this.context = context;
        for (SideNavigationConfig.Option option : options) {
            if (option != null) {
                this.options.add(option);
            }
        }
    }

    /**
     * -1 clears the highlight.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public SideNavigationConfig.Option getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : createRow();
        SideNavigationConfig.Option option = getItem(position);

        row.setText(option.isRemote() ? option.getTitleString() : context.getString(option.getTitle()));
        // Remote options carry no icon resource (0), which leaves the row without one.
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(option.getIcon(), 0, 0, 0);
        row.setActivated(position == selectedPosition);
        return row;
    }

    public final TextView createRow() {
        float density = context.getResources().getDisplayMetrics().density;
        TextView row = new TextView(context);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setMinHeight(Math.round(48 * density));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPaddingRelative(Math.round(16 * density), 0, Math.round(16 * density), 0);
        row.setCompoundDrawablePadding(Math.round(32 * density));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The drawer is white; the toolbar's context this adapter gets gives light text.
        row.setTextColor(ContextCompat.getColor(context, R.color.dark_text));

        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlHighlight});
        int highlight = a.getColor(0, Color.TRANSPARENT);
        a.recycle();
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(highlight));
        row.setBackground(background);
        return row;
    }
}
