/*
 * Shows the details of one activity passed in the arguments under "SUBLOCATION": photo, title,
 * category, phone, email and website, plus a close button that pops the back stack. Each contact
 * field shows a fixed placeholder text when its value is the string "null". Only fields with a
 * real value get a click listener, which hands the value to GenericUtils.openTelephone, openEmail
 * or openSite.
 */
package it.tsc.cinecitta2.notifications;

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
import it.tsc.json.bean.AttivitaBean;

public class AttivitaDetailsFragment extends BaseFragment {


    private View view;

    private ImageView close;

    /**
     * Read once in onCreateView; the click listeners read it later, so it must stay set for as
     * long as the view exists.
     */
    private AttivitaBean attivitaBean;
    private TextView name_location;
    private TextView type_location;
    private TextView telephone_number;
    private TextView email;
    private TextView web_site;
    private ImageView image_location;
    private LinearLayout phone_container;
    private LinearLayout email_container;
    private LinearLayout web_site_container;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The arguments must be present and hold an AttivitaBean under this key, because the cast
        // and every getter call below depend on it.
        attivitaBean = (AttivitaBean) getArguments().getSerializable("SUBLOCATION");


        view = inflater.inflate(
                R.layout.fragment_sub_location_details,
                container, false);

        close = (ImageView) view.findViewById(R.id.close);

        image_location = (ImageView) view.findViewById(R.id.image_location);

        name_location = (TextView) view.findViewById(R.id.name_location);

        type_location = (TextView) view.findViewById(R.id.type_location);

        telephone_number = (TextView) view.findViewById(R.id.telephone_number);

        email = (TextView) view.findViewById(R.id.email);

        web_site = (TextView) view.findViewById(R.id.web_site);

        web_site_container = (LinearLayout) view.findViewById(R.id.web_site_container);

        email_container = (LinearLayout) view.findViewById(R.id.email_container);

        phone_container = (LinearLayout) view.findViewById(R.id.phone_container);



        // Closing pops the back stack through FragmentHelper with this fragment's manager instead
        // of finishing the activity.
        close.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               FragmentHelper.popBackStack(getFragmentManager(), getActivity());
           }
       });


        // The placeholder drawable is shown while the photo loads; passing the activity to
        // Glide.with ties the load to the activity's lifecycle.
        Glide.with(getActivity()).load(attivitaBean.getPhotoUrl()).placeholder(R.drawable.placeholderimage).into(image_location);

        name_location.setText(attivitaBean.getTitle());

        type_location.setText(attivitaBean.getCategoria());

        // The backend sends the literal string "null" for missing values
        telephone_number.setText(attivitaBean.getTelephone().equals("null") ? "nessun numero registrato" : attivitaBean.getTelephone());

        // Same "null" check as the phone line, applied to the email, with its own placeholder
        // message.
        email.setText(attivitaBean.getEmail().equals("null") ? "nessuna email registrata" : attivitaBean.getEmail());

        // Same check again for the website.
        web_site.setText(attivitaBean.getWebsite().equals("null") ? "nessun sito web registrato" : attivitaBean.getWebsite());



        // For a "null" website no listener is set, so tapping the container does nothing while it
        // shows the placeholder text.
        if(!attivitaBean.getWebsite().equals("null")){
            web_site_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GenericUtils.openSite(attivitaBean.getWebsite(), getActivity());
                }
            });
        }

        // Same rule for email: the container is clickable only when a real address is present.
        if(!attivitaBean.getEmail().equals("null")){
            email_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GenericUtils.openEmail(attivitaBean.getEmail(), getActivity());
                }
            });
        }

        // Same rule for the phone number.
        if(!attivitaBean.getTelephone().equals("null")){
            phone_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The telephone string is passed exactly as received, with no formatting.
                    GenericUtils.openTelephone(attivitaBean.getTelephone(), getActivity());
                }
            });
        }


        return view;
    }
}
