/*
 * Reads the location from the hosting activity's intent, not from fragment arguments, and fills
 * the text fields. It keeps the location in a field so each click handler launches with the same
 * value it displays, and the close button pops the back stack.
 */
package it.tsc.cinecitta2.function.contatti;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.helper.FragmentHelper;
import com.selmevia.cinecitta2.utils.GenericUtils;

import it.tsc.cinecitta2.R;
import it.tsc.json.bean.LocationOneResponse;

/**
 * The contacts of the location the activity was started with: address, telephone, e-mail and web
 * site, each opening its intent.
 */
public class ContattiFragment extends BaseFragment {

    private LocationOneResponse location;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_location_details, container, false);
        // The activity must have been started with a "LOCATION" extra holding a
        // LocationOneResponse, because every field below reads from it.
        location = (LocationOneResponse) getActivity().getIntent().getSerializableExtra("LOCATION");

        ((TextView) view.findViewById(R.id.name_location)).setText(location.getName());
        ((TextView) view.findViewById(R.id.type_location)).setText(location.getAddress() + "\n" + location.getZipCode()
                + " " + location.getCity() + " (" + location.getProvince() + ")");
        ((TextView) view.findViewById(R.id.telephone_number)).setText(location.getTelephoneNumber());
        ((TextView) view.findViewById(R.id.email)).setText(location.getEmail());
        ((TextView) view.findViewById(R.id.web_site)).setText(location.getWww());

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this card by popping the fragment back stack.
                FragmentHelper.popBackStack(getFragmentManager(), getActivity());
            }
        });
        view.findViewById(R.id.phone_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer prefilled through a tel: URI; placing the call is left to the
                // user.
                GenericUtils.openTelephone(location.getTelephoneNumber(), getActivity());
            }
        });
        view.findViewById(R.id.email_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ACTION_SENDTO intent with a mailto: URI, so only apps that handle mailto:
                // links are offered.
                GenericUtils.openEmail(location.getEmail(), getActivity());
            }
        });
        view.findViewById(R.id.web_site_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GenericUtils.openSite(location.getWww(), getActivity());
            }
        });
        return view;
    }
}
