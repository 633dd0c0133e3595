/*
 * Shows one news item taken from the fragment arguments under the key "News". onCreateView
 * inflates fragment_news_details, finds the views with the deals_* ids and fills them with the
 * title, subtitle, text and date. It loads the photo with Glide, or hides the image view when the
 * item has no photo URL.
 */
package it.tsc.cinecitta2.function.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selmevia.cinecitta2.base.BaseFragment;

import it.tsc.cinecitta2.R;
import it.tsc.json.bean.News;

import java.util.StringTokenizer;

public class NewsDetailsFragment extends BaseFragment {

    /**
     * Set only in onCreateView and returned by getNews, so it is null until the view has been
     * created.
     */
    private News news;
    private TextView news_title;
    private TextView news_sub_title;
    private TextView news_date;
    private TextView news_description;



    private ImageView news_image;

    public NewsDetailsFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_news_details, container, false);
        // The arguments must hold a News under "News"; the fields are read below with no null
        // check.
        news = (News)  getArguments().getSerializable("News");

        news_title = (TextView) view.findViewById(R.id.deals_title);
        news_sub_title = (TextView) view.findViewById(R.id.deals_sub_title);
        news_date = (TextView) view.findViewById(R.id.deals_date);
        news_description = (TextView) view.findViewById(R.id.deals_description);
        news_image = (ImageView) view.findViewById(R.id.deals_image);
        news_title.setText(news.getTitle());
        news_sub_title.setText(news.getSubTitle());
        news_description.setText(news.getText());
        // Only the first space-separated token of getValidTo is shown, so a value holding a date
        // and then a time after a space shows just the date. The value must contain at least one
        // non-space character, or nextToken throws.
        StringTokenizer tok = new StringTokenizer(news.getValidTo());
        news_date.setText(tok.nextToken(" "));

        // A null or empty URL sets the image view to GONE so it takes no space. Otherwise Glide
        // shows the placeholder first, then a copy at one tenth of full size, then the full image.
        if( news.getPhotoUrl()!=null && !news.getPhotoUrl().isEmpty() )
            Glide.with(getActivity()).load(news.getPhotoUrl()).placeholder(R.drawable.placeholderimage).thumbnail(0.1f).into(news_image);
        else {
            news_image.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public News getNews() {
        return news;
    }
}
