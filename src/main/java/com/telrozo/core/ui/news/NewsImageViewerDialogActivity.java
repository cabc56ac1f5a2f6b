/*
 * Shows one image, loaded from the URL in the "imageId" extra, in a full-window dialog-style
 * screen, and closes at once when no URL is given.
 */
package com.telrozo.core.ui.news;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.telrozo.core.ui.BaseNoActionBarActivity;
import com.squareup.picasso.Picasso;

import nba.live.R;

public class NewsImageViewerDialogActivity extends BaseNoActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before `setContentView`.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.sm_news_pinch_to_zoom_image_viewer);

        Bundle b = getIntent().getExtras();
        String imageUrl = b.getString("imageId");
        ImageView iv = (ImageView) findViewById(R.id.image_view);

        // A null or empty URL ends the activity without showing anything.
        if (imageUrl == null || imageUrl.equals("")) {
            finish();
        } else {
            Picasso.get().load(imageUrl).placeholder(R.drawable.news_twitter_media_placeholder).into(iv);
            // The window is stretched to full size only when an image is being shown.
            getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        }

    }
}
