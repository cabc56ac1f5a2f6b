/*
 * Adapter that shows a list of NewsItem tweets as cards. onCreateViewHolder inflates a card and
 * fixes its width on phones. onBindViewHolder fills the headline, sub-headline and text, then
 * loads the avatar through Picasso with a placeholder fallback.
 */
package com.telrozo.core.ui.team;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.data.NewsItem;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import nba.live.R;

public class TeamTwitterRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; both the item count and binding read it directly.
     */
    public List<NewsItem> tweets;

    public TeamTwitterRecyclerViewAdapter(List<NewsItem> tweets) {
        // Rejecting null here means getItem, binding and getItemCount never see a null list.
        if(tweets == null){
            throw new RuntimeException("Tweets list can't be null");
        }
        this.tweets = tweets;
    }

    public NewsItem getItem(int position) {
        return tweets.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.team_twitter_item, parent, false);

        // On phones each card is fixed at 300dp, converted to pixels for the current density;
        // tablets keep the width from the layout.
        if(!parent.getContext().getResources().getBoolean(R.bool.tablet)){
            itemView.getLayoutParams().width = UIUtils.getPixelsForDip(parent.getContext(), 300);
        }

        return new TwitterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsItem twitterItem = tweets.get(position);
        TwitterViewHolder twitterViewHolder = (TwitterViewHolder)holder;
        twitterViewHolder.txtHeadline.setText(twitterItem.getHeadline());
        twitterViewHolder.txtSubHeadline.setText(twitterItem.getSubHeadline());
        twitterViewHolder.txtText.setText(twitterItem.getAbstractText());
        loadImage(twitterViewHolder.imgAvatar, twitterItem.getImageUrl(), R.drawable.news_normal_small_placeholder);
    }

    public final void loadImage(final ImageView imageView, String imageUrl, int placeHolderImageResId) {
        try {
            // A null or empty URL shows the placeholder directly. Otherwise the URL is rebuilt
            // from its template with size "800x360", and the placeholder shows while the image
            // loads.
            if (!TextUtils.isEmpty(imageUrl)) {
                Picasso.get()
                        .load(ImageUtils.createUrlByTemplate(imageUrl, "800x360"))
                        .placeholder(placeHolderImageResId)
                        .into(imageView);
            } else {
                imageView.setImageResource(placeHolderImageResId);
            }
        } catch (Exception e) {
            imageView.setImageResource(placeHolderImageResId);
        }
    }

    @Override
    public int getItemCount() {
        return tweets.size();
    }

    public static class TwitterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_twitter_avatar)
        public ImageView imgAvatar;

        @BindView(R.id.txt_twitter_headline)
        public TextView txtHeadline;

        @BindView(R.id.txt_twitter_sub_headline)
        public TextView txtSubHeadline;

        @BindView(R.id.txt_twitter_text)
        public TextView txtText;

        public TwitterViewHolder(View v){
            super(v);
            // Fills the four annotated fields through the generated binding class.
            ButterKnife.bind(this, v);
        }
    }


}
