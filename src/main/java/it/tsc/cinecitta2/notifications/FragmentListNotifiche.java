/*
 * Shows the stored push notifications newest first, marks them all read when the view is built,
 * and lets each row be swiped or tapped to reveal an open action and a delete action. onCreateView
 * loads the sorted results into the shared notificationGCM field, which onViewCreated hands to the
 * adapter. deleteRecord, openRecord and onRefresh each run the same date-descending query again,
 * so a list position points at the same record as long as the store has not changed in between.
 * Opening a record fetches its details over HTTP and pushes a detail fragment, or shows a dialog
 * when the request fails.
 */
package it.tsc.cinecitta2.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.seltetra.NotificationGCM;
import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.helper.FragmentHelper;
import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.http.HttpUtils;
import com.selmevia.cinecitta2.utils.MessageDialog;

import io.realm.Realm;
import io.realm.Sort;

import it.tsc.cinecitta2.MainActivity;
import it.tsc.cinecitta2.R;
import it.tsc.json.bean.AttivitaBean;
import it.tsc.json.bean.NewsBean;

import java.util.List;

/**
 * Also serves as the dialog listener passed to every MessageDialog.show call and as the refresh
 * target for MainActivity; both dialog button callbacks do nothing.
 */
public class FragmentListNotifiche extends BaseFragment implements MessageDialog.ISimpleDialogListener,MainActivity.CallbackRefreshList {

    /**
     * Query results shared by every method; each method that queries again replaces them.
     */
    private List<NotificationGCM> notificationGCM;
    private NotificheListAdapter notificheListAdapter;
    private SwipeMenuListView list_view;
    private SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listnotifiche, container, false);
        // Kept for openRecord, which reads the love card entry from these preferences.
        sharedPreferences = getActivity().getSharedPreferences("CinecittaDue", Context.MODE_PRIVATE);

        list_view = (SwipeMenuListView) view.findViewById(R.id.my_list_view);
        list_view.setDividerHeight(1);
        Realm realm = Realm.getDefaultInstance();
        // Newest first; every other query here uses the same field and order, so positions match
        // the rows on screen.
        notificationGCM = realm.where(NotificationGCM.class).findAllSorted("date", Sort.DESCENDING);
        // Changing managed objects needs an open write transaction, so every record is flagged
        // read inside one transaction that commits after the loop; with no stored notifications it
        // simply commits nothing.
        realm.beginTransaction();
        for(int i=0;i<notificationGCM.size();i++){
            notificationGCM.get(i).setRead(true);
            Log.d(TAG, "categoria: "+notificationGCM.get(i).getNotificationType());

        }
        realm.commitTransaction();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on onCreateView having already filled notificationGCM, which the fragment
        // lifecycle ensures by running it before onViewCreated.
        notificheListAdapter = new NotificheListAdapter( notificationGCM, getActivity());
        // Builds two items per row in a fixed order that the click listener's index depends on:
        // first the open item, then the delete item, each 130 wide.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
                openItem.setBackground(getResources().getDrawable(R.color.dark_gray));
                // set item width
                openItem.setWidth(130);
                // set a icon
                openItem.setIcon(R.drawable.ic_local_post_office);
                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(130);
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        list_view.setMenuCreator(creator);
        list_view.setAdapter(notificheListAdapter);
        list_view.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The index follows the order the items were added in the creator: 0 is the open
                // item and 1 the delete item; any other index does nothing.
                switch (index) {
                    case 0:
                        openRecord(position);
                        break;
                    case 1:
                        deleteRecord(position);
                        break;
                }
                return false;
            }
        });

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A plain tap opens the row's swipe menu instead of acting on the record directly.
                list_view.smoothOpenMenu(position);
            }
        });
    }

    /**
     * Queries again, removes the record at the tapped position inside a write transaction, then
     * binds a new adapter over the fresh results instead of notifying the old one.
     */
    private void deleteRecord(int position) {
        Realm realm = Realm.getDefaultInstance();
        notificationGCM = realm.where(NotificationGCM.class).findAllSorted("date", Sort.DESCENDING);
        realm.beginTransaction();
        notificationGCM.remove(position);
        realm.commitTransaction();
        notificheListAdapter = new NotificheListAdapter( notificationGCM, getActivity());
        list_view.setAdapter(notificheListAdapter);
        // The instance opened in onCreateView keeps the results the list shows.
        realm.close();

    }

    private void openRecord(int position) {
        Realm realm = Realm.getDefaultInstance();
        notificationGCM = realm.where(NotificationGCM.class).findAllSorted("date", Sort.DESCENDING);

        // The position indexes into the re-run query, so position 0 is the newest notification.
        String locationId =notificationGCM.get(position).getLocationId();

        // Only this type loads a sublocation and opens AttivitaDetailsFragment; the type is
        // compared with equals, so it must not be null.
        if(notificationGCM.get(position).getNotificationType().equals("Nuova apertura")){

            HttpUtils.getNewSublocation(getActivity(),locationId, new HttpUtils.CallbackSublocation() {
                @Override
                public void onFinish(AttivitaBean location) {
                    ((MainActivity)getActivity()).closeNotificationCenter();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SUBLOCATION", location);

                    Fragment fragmentSub = Fragment.instantiate(getActivity(), AttivitaDetailsFragment.class.getName(), bundle);
                    FragmentHelper.add(getActivity().getSupportFragmentManager(), fragmentSub, R.id.content_frame, true, FragmentHelper.ANIMATION_PUSH);
                }

                @Override
                public void onError(String msg) {
                    MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore), msg, "OK", null, 10, FragmentListNotifiche.this, MessageDialog.MESSAGE_TYPE_ERROR);
                }
            });


        }else {

            // For example, a NEWS record picks NEWS_DETAILS, both deals types pick DEALS_DETAILS,
            // and a type not listed here is sent with the empty url.
            String url="";
            if(notificationGCM.get(position).getNotificationType().equals("NEWS")){
                url= HttpService.NEWS_DETAILS;
            }else if(notificationGCM.get(position).getNotificationType().equals("Offerte")){
                url= HttpService.DEALS_DETAILS;
            }else if(notificationGCM.get(position).getNotificationType().equals("Offerte di LOVECARD")){
                url= HttpService.DEALS_DETAILS;
            }
            HttpUtils.getNews(getActivity(),locationId,url,notificationGCM.get(position).getNotificationType(), new HttpUtils.CallbackNews() {
                @Override
                public void onFinish(NewsBean newsBean,String categoria) {
                    ((MainActivity)getActivity()).closeNotificationCenter();

                    Bundle mBundle = new Bundle();
                    Log.d(TAG, "titolo: "+newsBean.getTitle());
                    // Plain news and plain deals open the detail screen straight away.
                    if (categoria.equals("NEWS")||categoria.equals("Offerte")) {
                        mBundle.putSerializable("News",newsBean);
                        Fragment fragmentDeals = Fragment.instantiate(getActivity(), DealsDetailsFragmentNotification.class.getName(), mBundle);
                        FragmentHelper.add(getActivity().getSupportFragmentManager(), fragmentDeals, R.id.content_frame, true, FragmentHelper.ANIMATION_PUSH);
                    }else   if (categoria.equals("Offerte di LOVECARD")) {
                        // A love card deal opens only when a love card value is stored; getString
                        // returns the empty default when the key is missing, so an absent key and
                        // an empty value both lead to the warning dialog.
                        if(!sharedPreferences.getString("lovacard","").equals("")){
                            mBundle.putSerializable("News",newsBean);
                            Fragment fragmentDeals = Fragment.instantiate(getActivity(), DealsDetailsFragmentNotification.class.getName(), mBundle);
                            FragmentHelper.add(getActivity().getSupportFragmentManager(), fragmentDeals, R.id.content_frame, true, FragmentHelper.ANIMATION_PUSH);
                        }else{
                            MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore), "devi inserire il numero della tua love card \n per visualizzare le offerte", "OK", null, 10, FragmentListNotifiche.this, MessageDialog.MESSAGE_TYPE_WARNING);

                        }
                    }
                }
                @Override
                public void onError(String msg) {

                    MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore), msg, "OK", null, 10, FragmentListNotifiche.this, MessageDialog.MESSAGE_TYPE_ERROR);
                }
            });
        }
        // The answers above read nothing from the store.
        realm.close();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onPositiveButtonClicked(int sDialogRequestCode) {

    }

    @Override
    public void onNegativeButtonClicked(int sDialogRequestCode) {

    }

    /**
     * Called through MainActivity.CallbackRefreshList; puts the new query into the existing
     * adapter and redraws it, whereas deleteRecord builds a new adapter.
     */
    @Override
    public void onRefresh() {

        Realm realm = Realm.getDefaultInstance();
        notificationGCM = realm.where(NotificationGCM.class).findAllSorted("date", Sort.DESCENDING);

        notificheListAdapter.setNotificationGCMList(notificationGCM);
        notificheListAdapter.notifyDataSetChanged();
        realm.close();

    }
}
