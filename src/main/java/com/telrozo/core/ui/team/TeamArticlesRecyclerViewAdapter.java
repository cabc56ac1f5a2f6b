/*
 * RecyclerView adapter that shows a fixed list of news items as rows with headline, relative time,
 * an optional video play badge and an image. Rows are inflated from team_article_item, and
 * ArticlesViewHolder binds their views. onBindViewHolder fills each row from the item at its
 * position and picks a placeholder image URL when the item has none.
 */
package com.telrozo.core.ui.team;

import android.content.Context;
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
import com.telrozo.core.ui.BaseRecyclerAdapter;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

import nba.live.R;

public class TeamArticlesRecyclerViewAdapter extends RecyclerView.Adapter implements BaseRecyclerAdapter {

    public List<NewsItem> articles;

    public TeamArticlesRecyclerViewAdapter(List<NewsItem> articles) {

        // Rejects null up front so getItem and getItemCount can use the list without checks.
        if (articles == null) {
            throw new RuntimeException("Articles list can't be null");
        }
        this.articles = articles;
    }

    @Override
    public NewsItem getItem(int position) {
        return articles.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_article_item, parent, false);
        return new ArticlesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NewsItem article = articles.get(position);
        ArticlesViewHolder articlesViewHolder = (ArticlesViewHolder) holder;

        articlesViewHolder.txtArticleTitle.setText(article.getHeadline());
        // Every occurrence of "ago" is removed from the relative time: if getTimeSince returned "5
        // min ago", the row would show "5 min ".
        articlesViewHolder.txtArticleTime.setText(DateUtils.getTimeSince(new Date(article.getDateTime())).replace("ago", ""));

        // Set both ways on every bind, because recycled holders keep the previous row's
        // visibility.
        articlesViewHolder.imgYoutubePlay.setVisibility(article.isYouTube() ? View.VISIBLE : View.GONE);

        try {

            // No image URL: load the item's placeholder image, versioned at 704x656, with the
            // bundled placeholder shown while it loads.
            if (TextUtils.isEmpty(article.getImageUrl())) {
                Context context = ((ArticlesViewHolder) holder).imageView.getContext();
                String url = ImageUtils.createVersionedImageUrl(context, article.getImagePlaceholder(), "704x656");
                Picasso.get().load(url).placeholder(R.drawable.news_article_placeholder_bak).into(((ArticlesViewHolder) holder).imageView);

            } else {
                loadImage(((ArticlesViewHolder) holder).imageView, article.getImageUrl(), R.drawable.news_article_placeholder_bak);
            }

        } catch (Exception e) {
            // Any exception while building the URL or starting the load leaves the bundled
            // placeholder in the image view.
            articlesViewHolder.imageView.setImageResource(R.drawable.news_article_placeholder_bak);

        }
    }

    /**
     * Rewrites the URL with the 800x360 size template before handing it to Picasso. An empty URL
     * sets the placeholder drawable directly.
     */
    public final void loadImage(final ImageView imageView, String url, int placeholderId) throws Exception {

        if (!TextUtils.isEmpty(url)) {
            final String imgSize = "800x360";
            url = ImageUtils.createUrlByTemplate(url, imgSize);

            Picasso.get().load(url).placeholder(placeholderId).into(imageView);

        } else {
            imageView.setImageResource(placeholderId);
        }
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public static class ArticlesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.news_article_image)
        public ImageView imageView;

        @BindView(R.id.youtube_play_button)
        public ImageView imgYoutubePlay;

        @BindView(R.id.txt_article_title)
        public TextView txtArticleTitle;

        @BindView(R.id.txt_article_time)
        public TextView txtArticleTime;

        /**
         * ButterKnife fills the four annotated fields from the row view; they stay bound for the
         * holder's lifetime.
         */
        public ArticlesViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
