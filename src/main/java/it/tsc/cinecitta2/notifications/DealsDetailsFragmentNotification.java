/*
 * Shows one news item passed in the arguments under "News" as a deal: title, subtitle, text, the
 * first part of its validity value and an optional photo. onCreateView inflates the layout, reads
 * the bean and looks up the views. onViewCreated runs after it and fills them, so it relies on the
 * fields that onCreateView set.
 */
package it.tsc.cinecitta2.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selmevia.cinecitta2.base.BaseFragment;

import it.tsc.cinecitta2.R;
import it.tsc.json.bean.NewsBean;

import java.util.StringTokenizer;

public class DealsDetailsFragmentNotification extends BaseFragment{



    private NewsBean newsBean;


    private TextView deals_title;
    private TextView deals_sub_title;
    private TextView deals_description;
    private ImageView deals_image;
    private TextView deals_date;






    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.fragment_deals_details, container, false);

        // The arguments must hold a NewsBean under this key; it is stored here so onViewCreated
        // can read it.
        newsBean = (NewsBean) getArguments().getSerializable("News");



        deals_title = (TextView) view.findViewById(R.id.deals_title);

        deals_sub_title = (TextView) view.findViewById(R.id.deals_sub_title);

        deals_description = (TextView) view.findViewById(R.id.deals_description);

        deals_image = (ImageView) view.findViewById(R.id.deals_image);

        deals_date = (TextView) view.findViewById(R.id.deals_date);


        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);


        deals_title.setText(newsBean.getTitle());
        deals_sub_title.setText(newsBean.getSubTitle());
        deals_description.setText(newsBean.getText());
        // Keep only the date part of the validity timestamp
        StringTokenizer tok = new StringTokenizer(newsBean.getValidTo());
        // nextToken(" ") returns the text up to the first space, so a value "A B" shows "A". An
        // empty validTo has no token, and nextToken then throws NoSuchElementException.
        deals_date.setText("Valido fino al: " + tok.nextToken(" "));

        // With no photo URL the image view is set to GONE instead of showing the placeholder, so
        // it takes no space in the layout.
        if(newsBean.getPhotoUrl()!=null) {
            Glide.with(getActivity()).load(newsBean.getPhotoUrl()).placeholder(R.drawable.placeholderimage).fitCenter().into(deals_image);
        } else {
            deals_image.setVisibility(View.GONE);
        }



    }

    @Override
    public void onResume() {
        // Only delegates to the superclass.
        super.onResume();
    }
}
