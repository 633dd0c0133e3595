/*
 * Shows a detail card for one SubLocation passed in the arguments under "SUBLOCATION": image,
 * name, category, phone, email and website. A contact field equal to the string "null" counts as
 * missing. In that case Italian "not registered" text is shown and its row gets no click listener.
 * Otherwise tapping the row opens the site, mail or dialer through GenericUtils. The close icon
 * leaves the screen through FragmentHelper.popBackStack.
 */
package it.tsc.cinecitta2.function.sublocation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.helper.FragmentHelper;
import com.selmevia.cinecitta2.utils.GenericUtils;

import it.tsc.cinecitta2.R;
import it.tsc.json.bean.SubLocation;

public class SubLocationDetailsFragment extends BaseFragment {

    private SubLocation subLocation;
    private View view;
    private ImageView close;
    private ImageView image_location;
    private TextView name_location;
    private TextView type_location;
    private TextView telephone_number;
    private TextView email;
    private TextView web_site;
    private LinearLayout web_site_container;
    private LinearLayout email_container;
    private LinearLayout phone_container;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments must hold a SubLocation under this key, and the phone, email and website
        // getters must not return null, since equals is called on each of them.
        subLocation = (SubLocation) getArguments().getSerializable("SUBLOCATION");
        view = inflater.inflate(R.layout.fragment_sub_location_details, container, false);
        close = (ImageView)   view.findViewById(R.id.close);
        image_location = (ImageView) view.findViewById(R.id.image_location);
        name_location = (TextView)view.findViewById(R.id.name_location);
        type_location = (TextView)view.findViewById(R.id.type_location);
        telephone_number = (TextView)view.findViewById(R.id.telephone_number);
        email = (TextView)view.findViewById(R.id.email);
        web_site = (TextView)view.findViewById(R.id.web_site);
        web_site_container = (LinearLayout)view.findViewById(R.id.web_site_container);
        email_container = (LinearLayout)view.findViewById(R.id.email_container);
        phone_container = (LinearLayout)view.findViewById(R.id.phone_container);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses this fragment's own manager, so the screen is removed from the stack it was
                // added to.
                FragmentHelper.popBackStack(getFragmentManager(),getActivity());
            }
        });

        // The placeholder shows until the image loads, and a copy at one tenth of full size comes
        // first.
        Glide.with(getActivity()).load(subLocation.getImageUrl()).placeholder(R.drawable.placeholderimage).thumbnail(0.1f).into(image_location);


        name_location.setText(subLocation.getName());
        type_location.setText(subLocation.getCategoryName());
        // A stored value equal to the four-letter text "null" is treated as missing and replaced
        // with a message; any other value is shown as it is.
        telephone_number.setText(subLocation.getTelephoneNumber().equals("null") ? "nessun numero registrato" : subLocation.getTelephoneNumber());
        email.setText( subLocation.getEmail().equals("null") ? "nessuna email registrata"     : subLocation.getEmail());
        web_site.setText( subLocation.getWebSite().equals("null") ? "nessun sito web registrato"  : subLocation.getWebSite());

        // The if has no braces, so it guards only the listener call. It runs the same test as the
        // text line above, so a row labelled as missing stays inert when tapped.
        if(!subLocation.getWebSite().equals("null"))
        web_site_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the website again when tapped, using the same SubLocation object set in
                // onCreateView.
                GenericUtils.openSite(subLocation.getWebSite(),getActivity());
            }
        });
        if(!subLocation.getEmail().equals("null"))
        email_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GenericUtils.openEmail(subLocation.getEmail(),getActivity());
            }
        });
        if(!subLocation.getTelephoneNumber().equals("null"))
        phone_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GenericUtils.openTelephone(subLocation.getTelephoneNumber(),getActivity());
            }
        });

        return view;
    }
}
