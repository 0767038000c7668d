/*
 * Shows news entries as full banners, each with an HTML-rendered title and body, a relative "Added
 * …" subtitle, an optional image and a "Read more" button. Its list is taken once, in the
 * constructor, from the news controller's filtered entries. Tapping the button posts an OPEN
 * NewsSelectedEvent on the event bus, carrying the entry and the position stored in the button's
 * tag.
 */
package com.calderio.wear.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.calderio.wear.WearSingleton;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.news.Entry;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.NewsSelectedEvent;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder>
        implements View.OnClickListener {
    private ArrayList<Entry> newsList = new ArrayList();

    private final Context mContext;
    private PrettyTime prettyTime;

    public NewsAdapter(Context context) {
        mContext = context;
        prettyTime = new PrettyTime(new Locale("en"));

        newsList.clear();
        // The cast fails at runtime if the controller returns a list type other than ArrayList.
        newsList = (ArrayList<Entry>) WearSingleton.getInstance().getNewsController().getNewsDiggest().getBothEntries_filtered();


    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.ui_full_banner_news, viewGroup, false);
        return new NewsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder newsViewHolder, int i) {
        Entry entryNews = getItem(i);
        String title = entryNews.getTitle();
        // Title and content are parsed as HTML, so markup and entities in the feed show as styled
        // text, not as raw tags.
        newsViewHolder.title.setText(Html.fromHtml(title));
        String content = entryNews.getContent();
        newsViewHolder.content.setText(Html.fromHtml(content));

        // PrettyTime turns the update time into relative English wording, giving for example
        // "Added 3 days ago".
        String subtitle = new StringBuilder("Added ").append(prettyTime.format(entryNews.getUpdated())).append("").toString();
        String urlPage = entryNews.getShortUrl();
        // The short URL must not be null; it is appended only when non-empty, so "Added 3 days
        // ago" can become "Added 3 days ago, via " followed by that URL.
        if (urlPage.length() > 0)
            subtitle += ", via " + urlPage;

        newsViewHolder.subtitle.setText(subtitle);

        String url = entryNews.getImgurl();
        // Visibility is set in both branches because holders are recycled, and a banner without an
        // image must hide the image shown by an earlier entry.
        if (url != null && url.length() > 0) {
            newsViewHolder.image.setVisibility(View.VISIBLE);

            Glide.with(mContext).
                    load(url)
                    .placeholder(R.drawable.accessories_placeholder_listview)
                    .crossFade()
                    .into(newsViewHolder.image);
        } else {
            newsViewHolder.image.setVisibility(View.GONE);
        }

        newsViewHolder.button.setText("Read more");
        // The position tag is reset on every bind so that onClick opens the entry now shown, not
        // one from an earlier use of the holder.
        newsViewHolder.button.setTag(i);
        newsViewHolder.button.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ui_news_full_element_button) {
            int index = (Integer) v.getTag();
            Entry entry = getItem(index);
            BusProvider.getInstance().post(new NewsSelectedEvent(entry, NewsSelectedEvent.TYPE.OPEN, index));

        }
    }

    @Override
    public int getItemCount() {
        return newsList.size();

    }

    public Entry getItem(int i) {
        return newsList.get(i);
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {

        public NewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }


        public TextView title;

        public TextView subtitle;

        public TextView content;

        public Button button;

        public MaterialRippleLayout button_ripple;

        public ImageView image;

    }
}
