/*
 * Shows a grid of up to six function tiles for one location, and turns each tap into a new screen
 * inside MainActivity's content frame. onCreateView reads the function group and the location from
 * the fragment arguments and binds the six slot views. It then calls setUpView, which fills the
 * slots in list order and asks generateClickListenerFromType for each tile's action. Some actions
 * push a fragment at once; others show MainActivity's progress dialog and start a request, mostly
 * through the LocationCallback methods here, which dismiss the dialog and push the matching screen
 * or show an error. The news action chains a news request and then a deals request, sharing
 * bundleNews between them, and the add-photo action keeps the screen it pushed in the fragment
 * field so onEditComplete can hand it the photo later.
 */
package it.tsc.cinecitta2.location.details;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.selmevia.cinecitta2.helper.FragmentHelper;
import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;
import com.selmevia.cinecitta2.utils.MessageDialog;

import it.tsc.cinecitta2.MainActivity;
import it.tsc.cinecitta2.R;
import it.tsc.cinecitta2.SplashActivity;
import it.tsc.cinecitta2.bean.FunctionBean;
import it.tsc.cinecitta2.bean.FunctionBeanGroup;
import it.tsc.cinecitta2.function.contatti.ContattiFragment;
import it.tsc.cinecitta2.function.forum.FragmentForum;
import it.tsc.cinecitta2.function.gallery.AddPhotoDialog;
import it.tsc.cinecitta2.function.insidemap.FragmentInsideMap;
import it.tsc.cinecitta2.function.insidemap.InsideMapTask;
import it.tsc.cinecitta2.function.news_offerte.FragmentOfferteNews;
import it.tsc.cinecitta2.function.sublocation.CategoryListTask;
import it.tsc.cinecitta2.function.sublocation.SubLocationCategoryFragment;
import it.tsc.cinecitta2.login.FragmentFacebookLogin;
import it.tsc.cinecitta2.lovecard.FragmentLoveCard;
import it.tsc.cinecitta2.profile.FragmentProfile;
import it.tsc.commons.CodecUtils;
import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.CategoryListResponse;
import it.tsc.json.bean.DealsListResponse;
import it.tsc.json.bean.ForumListResponse;
import it.tsc.json.bean.InsideMapListResponse;
import it.tsc.json.bean.LocationOneResponse;
import it.tsc.json.bean.NewsListResponse;

import java.io.File;

/**
 * Serves as the dialog listener and as the callback target for the tasks it starts, so their
 * results arrive on this instance. Every callback and several listeners cast getActivity() to
 * MainActivity, so this page must be hosted there.
 */
public class LocationFunctionPageFragment extends Fragment implements MessageDialog.ISimpleDialogListener, LocationCallback {

    /**
     * Six fixed tile containers: slot N shows the function at list index N-1 and receives that
     * function's click listener.
     */
    private LinearLayout function1;
    private LinearLayout function2;
    private LinearLayout function3;
    private LinearLayout function4;
    private LinearLayout function5;
    private LinearLayout function6;
    /**
     * Icon and label views for each slot, filled from the FunctionBean resource id and name in
     * setUpView.
     */
    private ImageView image_function1;
    private ImageView image_function2;
    private ImageView image_function3;
    private ImageView image_function4;
    private ImageView image_function5;
    private ImageView image_function6;
    private TextView text_function1;
    private TextView text_function2;
    private TextView text_function3;
    private TextView text_function4;
    private TextView text_function5;
    private TextView text_function6;

    /**
     * Set from the LOCATION_TYPE argument; its bean list decides which slots are filled and what
     * each one does.
     */
    private FunctionBeanGroup functionBeanGroup;
    /**
     * Set from the LOCATION argument; its code is sent with the forum, news, deals and photo
     * requests and passed to the screens they open.
     */
    private LocationOneResponse locationOne;
    /**
     * Read only at tap time: a non-empty userEmail counts as logged in, and lovacard holds the
     * saved card number.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Holds the add-photo screen last pushed by onScattaClicked or onScegliClicked; onEditComplete
     * delivers a photo to it only while it is a FragmentAddPhoto.
     */
    private Fragment fragment;
    /**
     * Created by onTaskComplete_ListNews on success, and completed with the deals list in
     * onDownloadDealsTaskEnd.
     */
    private Bundle bundleNews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // getArguments() is used without a check, so this fragment must be instantiated with a
        // bundle that holds both LOCATION_TYPE and LOCATION.
        functionBeanGroup = (FunctionBeanGroup) getArguments().getSerializable("LOCATION_TYPE");
        locationOne = (LocationOneResponse) getArguments().getSerializable("LOCATION");

        View v = inflater.inflate(R.layout.fragment_location_funcion_page, container, false);

        function1 = (LinearLayout) v.findViewById(R.id.function1);
        function2 = (LinearLayout) v.findViewById(R.id.function2);
        function3 = (LinearLayout) v.findViewById(R.id.function3);
        function4 = (LinearLayout) v.findViewById(R.id.function4);
        function5 = (LinearLayout) v.findViewById(R.id.function5);
        function6 = (LinearLayout) v.findViewById(R.id.function6);
        image_function1 = (ImageView) v.findViewById(R.id.image_function1);
        image_function2 = (ImageView) v.findViewById(R.id.image_function2);
        image_function3 = (ImageView) v.findViewById(R.id.image_function3);
        image_function4 = (ImageView) v.findViewById(R.id.image_function4);
        image_function5 = (ImageView) v.findViewById(R.id.image_function5);
        image_function6 = (ImageView) v.findViewById(R.id.image_function6);
        text_function1 = (TextView) v.findViewById(R.id.text_function1);
        text_function2 = (TextView) v.findViewById(R.id.text_function2);
        text_function3 = (TextView) v.findViewById(R.id.text_function3);
        text_function4 = (TextView) v.findViewById(R.id.text_function4);
        text_function5 = (TextView) v.findViewById(R.id.text_function5);
        text_function6 = (TextView) v.findViewById(R.id.text_function6);

        // Assigned before setUpView builds the listeners, which read the preferences only when a
        // tile is tapped.
        sharedPreferences = getActivity().getSharedPreferences("CinecittaDue", Context.MODE_PRIVATE);

        // Runs after all eighteen views are found, since it writes into them directly.
        setUpView();

        return v;
    }

    /**
     * Maps the bean list onto the six slots by index. Example: a list of four beans fills slots 1
     * to 4 and leaves slots 5 and 6 with their layout defaults and no listener set here. Beans
     * past the sixth are never shown.
     */
    private void setUpView() {
        FunctionBean fb1 = null;
        FunctionBean fb2 = null;
        FunctionBean fb3 = null;
        FunctionBean fb4 = null;
        FunctionBean fb5 = null;
        FunctionBean fb6 = null;

        // Each size check guards its get call, so a short list leaves the later fb variables null
        // instead of throwing.
        if (functionBeanGroup.getFunctionBeans().size() > 0) {
            fb1 = functionBeanGroup.getFunctionBeans().get(0);
        }

        if (functionBeanGroup.getFunctionBeans().size() > 1) {
            fb2 = functionBeanGroup.getFunctionBeans().get(1);
        }

        if (functionBeanGroup.getFunctionBeans().size() > 2) {
            fb3 = functionBeanGroup.getFunctionBeans().get(2);
        }

        if (functionBeanGroup.getFunctionBeans().size() > 3) {
            fb4 = functionBeanGroup.getFunctionBeans().get(3);
        }

        if (functionBeanGroup.getFunctionBeans().size() > 4) {
            fb5 = functionBeanGroup.getFunctionBeans().get(4);
        }

        if (functionBeanGroup.getFunctionBeans().size() > 5) {
            fb6 = functionBeanGroup.getFunctionBeans().get(5);
        }

        // An unknown type makes generateClickListenerFromType return null, so the tile still shows
        // its icon and name but a tap on it starts nothing from here.
        if (fb1 != null) {
            function1.setOnClickListener(generateClickListenerFromType(fb1.getTypeFunction()));
            image_function1.setImageResource(fb1.getResourceid());
            text_function1.setText(fb1.getName());
        }
        if (fb2 != null) {
            function2.setOnClickListener(generateClickListenerFromType(fb2.getTypeFunction()));
            image_function2.setImageResource(fb2.getResourceid());
            text_function2.setText(fb2.getName());
        }
        if (fb3 != null) {
            function3.setOnClickListener(generateClickListenerFromType(fb3.getTypeFunction()));
            image_function3.setImageResource(fb3.getResourceid());
            text_function3.setText(fb3.getName());
        }
        if (fb4 != null) {
            function4.setOnClickListener(generateClickListenerFromType(fb4.getTypeFunction()));
            image_function4.setImageResource(fb4.getResourceid());
            text_function4.setText(fb4.getName());
        }
        if (fb5 != null) {
            function5.setOnClickListener(generateClickListenerFromType(fb5.getTypeFunction()));
            image_function5.setImageResource(fb5.getResourceid());
            text_function5.setText(fb5.getName());
        }
        if (fb6 != null) {
            function6.setOnClickListener(generateClickListenerFromType(fb6.getTypeFunction()));
            image_function6.setImageResource(fb6.getResourceid());
            text_function6.setText(fb6.getName());
        }
    }

    /**
     * Builds the tap action for one FunctionBean type constant. The listeners read locationOne and
     * the preferences when tapped, not when built. Returns null when the type matches no case.
     */
    private View.OnClickListener generateClickListenerFromType(int type) {
        View.OnClickListener onClickListener = null;
        switch (type) {
            case FunctionBean.TYPE_MAP:
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).showProgressDialog();
                        InsideMapTask insideMapTask = new InsideMapTask(new InsideMapTask.InsideMapListener() {
                            @Override
                            public void onTaskComplete_InsideMap(int failure, InsideMapListResponse insideMapListResponse) {
                                ((MainActivity) getActivity()).dismissProgressDialog();
                                // Only SUCCESS opens the inside map with the loaded list; any
                                // other code gets the generic error dialog.
                                switch (failure) {
                                    case ApplicationCode.SUCCESS:
                                        Bundle b = new Bundle();
                                        b.putSerializable("INSIDE_MAP_LIST", insideMapListResponse);
                                        Fragment f = Fragment.instantiate(getActivity(), FragmentInsideMap.class.getName(), b);
                                        FragmentHelper.add(getActivity().getSupportFragmentManager(), f, R.id.content_frame, true, FragmentHelper.ANIMATION_SLIDE);
                                        break;
                                    default:
                                        // Dialogs in this class use request code 10 with this
                                        // fragment as the listener, and its button handlers are
                                        // empty, so pressing OK only closes the dialog.
                                        MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore), "Ops! si e' verificato un errore", "OK", null, 10, LocationFunctionPageFragment.this, MessageDialog.MESSAGE_TYPE_ERROR);
                                        break;
                                }
                            }
                        });
                        insideMapTask.execute("1");
                    }
                };
                break;
            case FunctionBean.TYPE_LOVE:
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        // Three outcomes. A user who is not logged in gets a stop dialog. A
                        // logged-in user with no saved card opens the love card screen with an
                        // empty bundle. A logged-in user with a saved card has it checked by the
                        // server first.
                        if (!TextUtils.isEmpty(sharedPreferences.getString("userEmail", null))) {
                            if (!TextUtils.isEmpty(sharedPreferences.getString("lovacard", null))) {
                                String numero_card = sharedPreferences.getString("lovacard", null);
                                Log.d("TAg", "numero carta: " + numero_card);
                                // Example: a saved card 1234 appends &q=1234&w=41 to
                                // LOVE_CARD_URL; the request is sent as a GET and the reply is
                                // parsed as a JSON object.
                                String parameter = "&q=" + numero_card + "&w=41";
                                Ion.with(getActivity())
                                        .load("GET", HttpService.LOVE_CARD_URL + parameter)
                                        .asJsonObject()
                                        .setCallback(new FutureCallback<JsonObject>() {
                                            @Override
                                            public void onCompleted(Exception e, JsonObject result) {
                                                // A request or parse exception shows the generic
                                                // stop dialog and returns before any screen is
                                                // pushed.
                                                if (e != null) {
                                                    MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_stop),
                                                            getResources().getString(R.string.generic_error), "OK", null, 10, LocationFunctionPageFragment.this, MessageDialog.MESSAGE_TYPE_ERROR);
                                                    return;
                                                }
                                                Bundle love_bundle = new Bundle();
                                                // risposta: q = codice esito, w = numero carta, e = nome, r = cognome
                                                String errorCode = result == null ? "" : result.get("q").toString().replaceAll("\"", "");
                                                Log.d("LocationFragment", "errorCode: " + errorCode);
                                                // Only a matching code fills love_bundle with the
                                                // card number, name and surname; any other code
                                                // shows a warning.
                                                if (errorCode.equals(ErrorCode.SUCCESS)) {
                                                    Log.d("LocationFragment", "ok tutto ok: " + errorCode);
                                                    String number_card = result.get("w").toString().replaceAll("\"", "");
                                                    String name = result.get("e").toString().replaceAll("\"", "");
                                                    String surname = result.get("r").toString().replaceAll("\"", "");
                                                    love_bundle.putSerializable("card_number", number_card);
                                                    love_bundle.putSerializable("card_name", name);
                                                    love_bundle.putSerializable("card_surname", surname);
                                                } else {
                                                    MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_attenzione),
                                                            "Numero Carta errato immettere un codice esatto", "OK", null, 10, LocationFunctionPageFragment.this, MessageDialog.MESSAGE_TYPE_WARNING);
                                                }
                                                // Runs after either branch, so a rejected card still
                                                // opens the love card screen, with an empty
                                                // love_bundle.
                                                Fragment f = Fragment.instantiate(getActivity(), FragmentLoveCard.class.getName(), love_bundle);
                                                FragmentHelper.add(getActivity().getSupportFragmentManager(), f, R.id.content_frame, true, FragmentHelper.ANIMATION_PUSH);
                                            }
                                        });
                            } else {
                                Log.d("LocationFagment", "null non c'è il numero della carta");
                                // The empty bundle b is passed, so FragmentLoveCard starts without
                                // card data.
                                Fragment f = Fragment.instantiate(getActivity(), FragmentLoveCard.class.getName(), b);
                                FragmentHelper.add(getActivity().getSupportFragmentManager(), f, R.id.content_frame, true, FragmentHelper.ANIMATION_PUSH);
                            }
                        } else {
                            MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_stop),
                                    "Effettua prima il login per accedere alla love card", "OK", null, 10, LocationFunctionPageFragment.this, MessageDialog.MESSAGE_TYPE_STOP);
                        }
                    }
                };
                break;
            case FunctionBean.TYPE_FOURUM:
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).showProgressDialog();
                        // The fragment passes itself as the callback, so the forum result arrives
                        // in onTaskComplete_ListForum.
                        ForumTask forumTask = new ForumTask(LocationFunctionPageFragment.this, locationOne.getCode());
                        forumTask.execute();
                    }
                };
                break;
            case FunctionBean.TYPE_ADD_PHOTO:
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    // Publishing requires a logged-in user; both choices also pass the saved email
                    // to the add-photo screen as EMAIL.
                    if (TextUtils.isEmpty(sharedPreferences.getString("userEmail", null))) {
                        MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_stop),
                                "Accedi a Cinecitta2 per poter pubblicare immagini", "OK", null, 10, LocationFunctionPageFragment.this, MessageDialog.MESSAGE_TYPE_STOP);
                    } else {
                        AddPhotoDialog.show(getActivity(), new AddPhotoDialog.AddPhotoDialogListener() {
                            @Override
                            public void onScattaClicked() {
                                Bundle b = new Bundle();
                                b.putString("LOCATION_CODE", locationOne.getCode());
                                b.putString("EMAIL", sharedPreferences.getString("userEmail", null));
                                // The add-photo screen is pushed and kept in fragment before the
                                // camera opens, so it is already in place when onEditComplete
                                // delivers the picture.
                                fragment = Fragment.instantiate(getActivity(), FragmentAddPhoto.class.getName(), b);
                                FragmentHelper.add(getActivity().getSupportFragmentManager(), fragment, R.id.content_frame, true, FragmentHelper.ANIMATION_PUSH);
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Called on the activity with request code 1111, so the result
                                // goes to MainActivity's onActivityResult, not to this fragment.
                                getActivity().startActivityForResult(intent, 1111);
                                File file = new File(Environment.getExternalStorageDirectory(), "imgnm_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                                Uri mUri = Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                                intent.putExtra("return-data", true);
                            }

                            @Override
                            public void onScegliClicked() {
                                Bundle b = new Bundle();
                                b.putString("LOCATION_CODE", locationOne.getCode());
                                b.putString("EMAIL", sharedPreferences.getString("userEmail", null));
                                // Overwrites any add-photo screen kept from an earlier tap, so
                                // only the newest one receives photos.
                                fragment = Fragment.instantiate(getActivity(), FragmentAddPhoto.class.getName(), b);
                                FragmentHelper.add(getActivity().getSupportFragmentManager(), fragment, R.id.content_frame, true, FragmentHelper.ANIMATION_PUSH);
                                // Same setup as the camera choice, but opens an image picker
                                // through a chooser with request code 2222.
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                intent.setType("image/*");
                                getActivity().startActivityForResult(Intent.createChooser(intent, "Select File"), 2222);
                            }
                        });
                    }
                    }
                };
                break;
            case FunctionBean.TYPE_SHOPPING:
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).showProgressDialog();
                        // Sends the app-wide SplashActivity.LOCATION_APP_ID, not this location's
                        // code; the answer comes back in onCategoryListReturn.
                        CategoryListTask categoryListTask = new CategoryListTask(LocationFunctionPageFragment.this, SplashActivity.LOCATION_APP_ID);
                        categoryListTask.execute();
                    }
                };
                break;
            case FunctionBean.TYPE_NEWS:
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).showProgressDialog();
                        // First of two chained requests: its result in onTaskComplete_ListNews
                        // starts the deals request.
                        NewsListTask newsListTask = new NewsListTask(LocationFunctionPageFragment.this, locationOne.getCode());
                        newsListTask.execute();
                    }
                };
                break;
            case FunctionBean.TYPE_LOGIN:
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login, profile and contacts push their screens at once, with no
                        // arguments and no network call.
                        Fragment f = Fragment.instantiate(getActivity(), FragmentFacebookLogin.class.getName());
                        FragmentHelper.add(getActivity().getSupportFragmentManager(), f, R.id.content_frame, true, FragmentHelper.ANIMATION_PUSH);
                    }
                };
                break;
            case FunctionBean.TYPE_CHECK:
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                };
                break;
            case FunctionBean.TYPE_PROFILE:
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Fragment f = Fragment.instantiate(getActivity(), FragmentProfile.class.getName());
                        FragmentHelper.add(getActivity().getSupportFragmentManager(), f, R.id.content_frame, true, FragmentHelper.ANIMATION_PUSH);
                    }
                };
                break;
            case FunctionBean.TYPE_CONTATTI:
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Fragment f = Fragment.instantiate(getActivity(), ContattiFragment.class.getName());
                        FragmentHelper.add(getActivity().getSupportFragmentManager(), f, R.id.content_frame, true, FragmentHelper.ANIMATION_SLIDE);
                    }
                };
                break;
            default:
                break;
        }
        // May be null when the type matched no case.
        return onClickListener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onTaskComplete_ListForum(Integer esito, ForumListResponse forumListResponse) {
        ((MainActivity) getActivity()).dismissProgressDialog();
        Bundle b = new Bundle();
        // SUCCESS and RATING_LIST_IS_EMPTY both open the forum, and the empty case only leaves out
        // the FORUM entry. FAILURE shows an error, and any other code only closes the progress
        // dialog.
        switch (esito) {
            case ApplicationCode.SUCCESS:
                b.putSerializable("FORUM", forumListResponse);
                b.putSerializable("LOCATION", locationOne);
                // The code is passed on its own as well as inside LOCATION.
                b.putSerializable("LOCATION_CODE", locationOne.getCode());
                Fragment forum = Fragment.instantiate(getActivity(), FragmentForum.class.getName(), b);
                FragmentHelper.add(getActivity().getSupportFragmentManager(), forum, R.id.content_frame, true, FragmentHelper.ANIMATION_PUSH);
                break;
            case ApplicationCode.FAILURE:
                MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore),
                        "Ops! si e' verificato un errore", "OK", null, 10, this, MessageDialog.MESSAGE_TYPE_ERROR);
                break;
            case ApplicationCode.RATING_LIST_IS_EMPTY:
                b.putSerializable("LOCATION", locationOne);
                b.putSerializable("LOCATION_CODE", locationOne.getCode());
                Fragment forum2 = Fragment.instantiate(getActivity(), FragmentForum.class.getName(), b);
                FragmentHelper.add(getActivity().getSupportFragmentManager(), forum2, R.id.content_frame, true, FragmentHelper.ANIMATION_PUSH);
                break;
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {

    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onDownloadDealsTaskEnd(boolean esito, int valore, DealsListResponse response) {
        ((MainActivity) getActivity()).dismissProgressDialog();
        // A true esito opens the news-and-offers screen with one bundle that holds both the News
        // list from onTaskComplete_ListNews and these DEALS.
        if (esito) {
            // bundleNews exists here because onTaskComplete_ListNews creates it before it starts
            // the deals task that ends in this call.
            bundleNews.putSerializable("DEALS", response);
            Fragment f = Fragment.instantiate(getActivity(), FragmentOfferteNews.class.getName(), bundleNews);
            FragmentHelper.add(getActivity().getSupportFragmentManager(), f, R.id.content_frame, true, FragmentHelper.ANIMATION_SLIDE);
        } else {
            // On failure, the news already loaded is not shown; an alert appears instead, worded
            // by whether the deals list came back empty.
            if (valore == ApplicationCode.DEALS_LIST_IS_EMPTY) {
                CodecUtils.showAlert(getActivity(), "Lista Vuota", "nessuna news da visualizzare");
            } else {
                CodecUtils.showAlert(getActivity(), "Errore", "Ops! si e' verificato un errore");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onCategoryListReturn(Integer esito, CategoryListResponse listResponse) {
        ((MainActivity) getActivity()).dismissProgressDialog();
        switch (esito) {
            case ApplicationCode.SUCCESS:
                Bundle b = new Bundle();
                b.putSerializable("categoryListResponse", listResponse);
                // This local variable hides the field of the same name, so the add-photo screen
                // kept for onEditComplete is not replaced.
                Fragment fragment = Fragment.instantiate(getActivity(), SubLocationCategoryFragment.class.getName(), b);
                FragmentHelper.add(getActivity().getSupportFragmentManager(), fragment, R.id.content_frame, true, FragmentHelper.ANIMATION_SLIDE);
                break;
            default:
                MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore),
                        "Ops! si e' verificato un errore", "OK", null, 10, this, MessageDialog.MESSAGE_TYPE_ERROR);
                break;
        }
    }

    /**
     * The photo taken or chosen, as MainActivity receives it, goes to the add-photo screen this
     * page pushed.
     */
    @Override
    public void onEditComplete(Bitmap photo, String path) {
        // instanceof is false for null, so a photo that arrives before any add-photo choice is
        // dropped.
        if (fragment instanceof FragmentAddPhoto) {
            ((FragmentAddPhoto) fragment).setPhoto(photo, path);
        }
    }

    /**
     * Returns the same object as getLocation.
     */
    public LocationOneResponse getDetails() {
        return locationOne;
    }

    public LocationOneResponse getLocation() {
        return locationOne;
    }

    @Override
    public void onTaskComplete_AddPhotoLocation(Integer esito) {

    }


    @Override
    public void onTaskComplete_ListNews(Integer esito, NewsListResponse newsListResponse) {
        ((MainActivity) getActivity()).dismissProgressDialog();
        switch (esito) {
            case ApplicationCode.SUCCESS:
                // A new bundle on each success, so entries from an earlier news run do not carry
                // over into this one.
                bundleNews = new Bundle();
                bundleNews.putSerializable("News", newsListResponse);
                // Passes this fragment and the same location code, so the deals result arrives in
                // onDownloadDealsTaskEnd.
                DealsListTask dealsListTask = new DealsListTask(this, locationOne.getCode());
                dealsListTask.execute();
                break;
            // Code 30 gets its own warning that there is no news to show; in that case deals are
            // not requested.
            case 30:
                MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_attenzione),
                        "Non c'è nessuna news da visualizzare", "OK", null, 10, this, MessageDialog.MESSAGE_TYPE_WARNING);
                break;
            default:
                MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore),
                        "Ops! si e' verificato un errore", "OK", null, 10, this, MessageDialog.MESSAGE_TYPE_ERROR);
                break;
        }
    }
}
