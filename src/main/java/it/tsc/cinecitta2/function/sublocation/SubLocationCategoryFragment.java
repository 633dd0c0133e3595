/*
 * Lists shop categories from a CategoryListResponse passed in the arguments, after giving each
 * category an icon chosen by its numeric id. Tapping a row starts a SubLocationListTask for that
 * category. This fragment is the task's Callback: on success it pushes a SubLocationFragment with
 * the result, and otherwise it shows an error dialog. The adapter is built once in onCreate and
 * only attached to the list in onCreateView.
 */
package it.tsc.cinecitta2.function.sublocation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.helper.FragmentHelper;
import com.selmevia.cinecitta2.utils.ApplicationCode;
import com.selmevia.cinecitta2.utils.MessageDialog;

import it.tsc.cinecitta2.MainActivity;
import it.tsc.cinecitta2.R;
import it.tsc.cinecitta2.SplashActivity;
import it.tsc.json.bean.Category;
import it.tsc.json.bean.CategoryListResponse;
import it.tsc.json.bean.SubLocationListResponse;

import java.util.ArrayList;
import java.util.Arrays;

public class SubLocationCategoryFragment  extends BaseFragment implements AbsListView.OnItemClickListener, SubLocationListTask.Callback {

    /**
     * Argument key under which callers must put the CategoryListResponse.
     */
    public static final String ARG_PARAM1 = "categoryListResponse";

    private CategoryListResponse categoryListResponse;
    private ArrayList<Category> categoryArrayList;

    private CategoryListAdapter mAdapter;
    private AbsListView mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryListResponse = (CategoryListResponse) getArguments().getSerializable(ARG_PARAM1);


        }

        // Keeps the categories in server order. onItemClick indexes this list by row position,
        // which works because the adapter's list is built from the same objects in the same order.
        categoryArrayList = new ArrayList<Category>(Arrays.asList(categoryListResponse.getCategory()));
        ArrayList<Category> categoryArrayTemp = new ArrayList<Category>();

        for( Category category: categoryArrayList){
            // Each category id must be a decimal integer string; otherwise parseInt throws
            // NumberFormatException and onCreate fails.
            int id = Integer.parseInt(category.getCategoryID());

            // Ids 1 to 11 each pick an icon. Any other id, such as 0 or 12, falls to the default
            // and gets the same icon as id 10.
            switch(id){
                case 1:  {

                    category.setResourceID(R.drawable.sicon_dress);
                    break;
                }
                case 2:  {
                    category.setResourceID(R.drawable.sicon_bag);
                    break;
                }
                case 3:  {
                    category.setResourceID(R.drawable.sicon_bar);
                    break;
                }
                case 4:  {
                    category.setResourceID(R.drawable.sicon_home);
                    break;
                }
                case 5:  {
                    category.setResourceID(R.drawable.sicon_jewler);
                    break;
                }
                case 6:  {
                    category.setResourceID(R.drawable.sicon_intimo);
                    break;
                }
                case 7:  {
                    category.setResourceID(R.drawable.sicon_cure);
                    break;
                }
                case 8:  {
                    category.setResourceID(R.drawable.sicon_setting);
                    break;
                }
                case 9:  {
                    category.setResourceID(R.drawable.sicon_shopping);
                    break;
                }
                case 10:  {
                    category.setResourceID(R.drawable.sicon_alimentari);
                    break;
                }
                case 11:  {
                    category.setResourceID(R.drawable.sicon_altribeni);
                    break;
                }

                default :{
                    category.setResourceID(R.drawable.sicon_alimentari);
                    break;
                }
            }

            // Adds the same Category object that was just updated, so the icon set above is what
            // the adapter shows.
            categoryArrayTemp.add(category);
        }

        // Built in onCreate, so it outlives a re-created view; onCreateView only reattaches it.
        mAdapter = new CategoryListAdapter(getActivity(), categoryArrayTemp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sublocation, container, false);

        // Set the adapter
        mListView = (AbsListView) view.findViewById(android.R.id.list);
        // The layout must contain an AbsListView with the id android.R.id.list.
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Each tap starts a new task with the app's location id and the tapped row's category id,
        // so quick repeated taps send several requests.
        SubLocationListTask task =  new SubLocationListTask(this,SplashActivity.LOCATION_APP_ID,Integer.parseInt(categoryArrayList.get(position).getCategoryID()));
        task.execute();
    }

    @Override
    public void onSubcategoryListReturn(Integer esito, SubLocationListResponse subLocationListResponse) {

        // The user may have left the screen while the request ran.
        if (!isAdded()) {
            return;
        }

        ((MainActivity) getActivity()).dismissProgressDialog();

        // The boxed code is unboxed for the switch. CANCELLED and FAILURE both fall to the error
        // dialog.
        switch (esito) {
            case ApplicationCode.SUCCESS: {

                    Bundle bundle=new Bundle();
                    bundle.putSerializable("subLocationListResponse", subLocationListResponse);
                    // SubLocationFragment reads the result under the key
                    // "subLocationListResponse".
                    Fragment fragment=Fragment.instantiate(getActivity(), SubLocationFragment.class.getName(), bundle);

                    // Added into content_frame with the back-stack flag set to true and a slide
                    // animation.
                    FragmentHelper.add(getActivity().getSupportFragmentManager(), fragment, R.id.content_frame, true,FragmentHelper.ANIMATION_SLIDE);
                break;
            }

            default: {
               // Both button callbacks are empty, so the dialog only informs the user and then
               // closes.
               MessageDialog.show(getActivity(),
                        getResources().getString(R.string.dialog_title_errore),
                        "Ops! si e' verificato un errore",
                        "OK",
                        null,
                        10,
                        new MessageDialog.ISimpleDialogListener() {
                            @Override
                            public void onPositiveButtonClicked(int requestCode) {
                            }

                            @Override
                            public void onNegativeButtonClicked(int requestCode) {
                            }
                        }, MessageDialog.MESSAGE_TYPE_ERROR);
                break;
            }
        }
    }
}
