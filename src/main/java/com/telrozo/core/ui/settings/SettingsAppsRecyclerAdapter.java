/*
 * Feeds a horizontal list of other apps from the settings payload into rows, one AppViewHolder per
 * row. onCreateViewHolder inflates the row layout, and the holder binds its views.
 * onBindViewHolder then fills the name, the installed mark and the icon for the item at that
 * position. getItem lets the click handler outside the adapter map a tapped position back to its
 * app entry.
 */
package com.telrozo.core.ui.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import nba.live.R;

public class SettingsAppsRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and read on every bind; its size is the item count, so the list must not
     * be null.
     */
    public List<SettingsResponse.AppData> items;
    public Context context;

    public SettingsAppsRecyclerAdapter(Context context, List<SettingsResponse.AppData> items) {
        this.items = items;
        this.context = context;
    }

    public SettingsResponse.AppData getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_app_item, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SettingsResponse.AppData item = items.get(position);

        final AppViewHolder settingsViewHolder = (AppViewHolder) holder;
        // The mark shows only when the app's identifier is found installed on the device;
        // INVISIBLE rather than GONE keeps the mark's space in the row either way.
        settingsViewHolder.checkAppIcon.setVisibility(Utils.appInstalledOrNot(context, item.getIdentifier()) ? View.VISIBLE : View.INVISIBLE);
        final ImageView imgApp = settingsViewHolder.imgApp;
        // Line breaks in the name become spaces, so "A\nB" is shown as "A B" on one line.
        settingsViewHolder.txtAppName.setText(item.getName().replace("\n", " "));

        // With no image version, no load starts. Otherwise the URL is built from the version and
        // the fixed "120x120" size, and the placeholder shows until the image arrives.
        if (!TextUtils.isEmpty(item.getImageVersion())) {
            Picasso.get()
                    .load(ImageUtils.createVersionedImageUrl(imgApp.getContext(), item.getImageVersion(), "120x120"))
                    .placeholder(R.drawable.app_placeholder)
                    .into(imgApp);
        }
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_app)
        public ImageView imgApp;
        @BindView(R.id.app_installed_check)
        public CheckBox checkAppIcon;
        @BindView(R.id.txt_app_name)
        public TextView txtAppName;

        public AppViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class, which throws if any
            // of the three views is missing from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
