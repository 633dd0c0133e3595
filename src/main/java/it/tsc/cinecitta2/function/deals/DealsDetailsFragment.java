/*
 * Shows one deal passed in the arguments under "DEALS": its title, subtitle, text and end date,
 * plus an image loaded with Glide that is hidden when the deal has no photo URL. The arguments
 * must hold a Deals object, or onCreateView fails before any view is filled.
 */
package it.tsc.cinecitta2.function.deals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selmevia.cinecitta2.base.BaseFragment;

import it.tsc.cinecitta2.R;
import it.tsc.json.bean.Deals;

import java.util.StringTokenizer;

public class DealsDetailsFragment extends BaseFragment {


    //UI
    private TextView deals_title;
    private TextView deals_sub_title;
    private TextView deals_description;
    private TextView deals_date;
    private ImageView deals_image;
    private Deals deals;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deals_details, container, false);

        deals = (Deals) getArguments().getSerializable("DEALS");

        deals_title = (TextView) view.findViewById(R.id.deals_title);
        deals_sub_title = (TextView) view.findViewById(R.id.deals_sub_title);
        deals_description = (TextView) view.findViewById(R.id.deals_description);
        deals_image = (ImageView) view.findViewById(R.id.deals_image);
        deals_date = (TextView) view.findViewById(R.id.deals_date);

        deals_title.setText(deals.getTitle());
        deals_sub_title.setText(deals.getSubTitle());
        deals_description.setText(deals.getText());

        // The tokenizer starts with the default whitespace delimiters, but nextToken(" ") switches
        // them to the space alone and returns the text before the first space, so a value with a
        // time part after a space shows only its first word; an empty or all-space value has no
        // token and throws NoSuchElementException.
        StringTokenizer tok = new StringTokenizer(deals.getDataEnd());
        deals_date.setText("Valido fino al: " + tok.nextToken(" "));

        // Glide shows the placeholder until the image arrives.
        if (deals.getPhotoUrl() != null) {
            Glide.with(getActivity()).load(deals.getPhotoUrl())
                    .placeholder(R.drawable.placeholderimage)
                    .fitCenter()
                    .into(deals_image);
        } else {
            deals_image.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Null until onCreateView has read the arguments.
     */
    public Deals getDeals() {
        return deals;
    }
}
