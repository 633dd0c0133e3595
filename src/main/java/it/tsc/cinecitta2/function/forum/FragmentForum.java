/*
 * Forum screen for one location: it lists the comments passed in the arguments and lets the user
 * post a new title and text. A send click opens the progress dialog and starts WriteCommentTask.
 * Its result comes back in onTaskComplete_WriteRating, which on success starts ForumTask.
 * onTaskComplete_ListForum then closes the dialog and swaps in a new adapter. The progress dialog
 * stays open across both tasks and is closed either on a failed post or when the list returns.
 */
package it.tsc.cinecitta2.function.forum;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.utils.ApplicationCode;
import com.selmevia.cinecitta2.utils.MessageDialog;

import it.tsc.cinecitta2.R;
import it.tsc.cinecitta2.location.details.ForumTask;
import it.tsc.cinecitta2.location.details.LocationCallback;
import it.tsc.json.bean.CategoryListResponse;
import it.tsc.json.bean.DealsListResponse;
import it.tsc.json.bean.Forum;
import it.tsc.json.bean.ForumListResponse;
import it.tsc.json.bean.LocationOneResponse;
import it.tsc.json.bean.NewsListResponse;
import it.tsc.json.bean.WriteCommentResponse;

import java.util.ArrayList;
import java.util.Arrays;

public class FragmentForum extends BaseFragment implements WriteListener, LocationCallback, MessageDialog.ISimpleDialogListener {

    private ForumTask forumTask;
    private LocationOneResponse details;
    private String locationCode;
    private ImageView send;
    private EditText text;
    private EditText title;
    private SharedPreferences sharedPreferences;
    private String email;
    /**
     * Rebuilt from each list response; the adapter holds the current copy.
     */
    private ArrayList<Forum> forumList;
    private ListView forumListView;
    /**
     * Only the list passed in the arguments; later reloads do not update it.
     */
    private ForumListResponse response;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list_rating, container, false);

        sharedPreferences = getActivity().getSharedPreferences("CinecittaDue", Context.MODE_PRIVATE);
        // Falls back to an empty string when no email is stored, and that value is sent with the
        // comment as is.
        email = sharedPreferences.getString("userEmail", "");

        // Both the location object and its code come from the arguments, so the fragment must be
        // created with them set.
        details = (LocationOneResponse) getArguments().getSerializable("LOCATION");
        locationCode = getArguments().getString("LOCATION_CODE");

        text = (EditText) view.findViewById(R.id.text);
        title = (EditText) view.findViewById(R.id.title);

        send = (ImageView) view.findViewById(R.id.send);

        forumListView = (ListView) view.findViewById(R.id.list_forum);

        //mostro la lista delle recensioni
        if (getArguments().getSerializable("FORUM") != null) {

            response = (ForumListResponse) getArguments().getSerializable("FORUM");
            // Copies the array into a new ArrayList for the adapter.
            forumList = new ArrayList<>(Arrays.asList(response.getForumArray()));
            ForumListViewAdapter adapter = new ForumListViewAdapter(getActivity(), forumList);
            forumListView.setAdapter(adapter);
        }

        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both fields must have at least one character; otherwise the click does nothing
                // and shows no message.
                if (!TextUtils.isEmpty(title.getText()) && !TextUtils.isEmpty(text.getText())) {
                    showProgressDialog();

                    // A new task for each click, since an AsyncTask can run only once.
                    WriteCommentTask writeCommentTask = new WriteCommentTask(FragmentForum.this, locationCode, title.getText().toString(), text.getText().toString(), email);
                    writeCommentTask.execute();

                }

            }
        });

        return view;
    }

    @Override
    public void onTaskComplete_WriteRating(Integer esito, WriteCommentResponse response) {
        // The user may have left the screen while the comment was sent.
        if (!isAdded()) {
            dismissProgressDialog();
            return;
        }
        // Only SUCCESS keeps the progress dialog open for the reload; USER_NOT_FOUND,
        // RATING_ALREADY_EXISTS, CANCELLED and FAILURE all get the same generic error.
        switch (esito) {
            case ApplicationCode.SUCCESS:
                // The list is fetched again rather than adding the new comment locally, so the
                // screen shows what the server stored.
                forumTask = new ForumTask(this, locationCode);
                forumTask.execute();
                break;
            default:
                dismissProgressDialog();
                MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore), "Ops! si e' verificato un errore", "Ok", null, 10, this, MessageDialog.MESSAGE_TYPE_ERROR);
                break;
        }
    }

    @Override
    public void onTaskComplete_ListNews(Integer esito, NewsListResponse newsListResponse) {

    }

    @Override
    public void onCategoryListReturn(Integer esito, CategoryListResponse response) {

    }

    @Override
    public void onEditComplete(Bitmap photo, String photoBase64) {

    }

    @Override
    public void onTaskComplete_AddPhotoLocation(Integer esito) {

    }

    @Override
    public void onTaskComplete_ListForum(Integer esito, ForumListResponse forumListResponse) {
        // Dismissed before the isAdded check so the dialog never outlives a screen the user has
        // left.
        dismissProgressDialog();
        // The user may have left the screen while the list loaded.
        if (!isAdded()) {
            return;
        }
        Bundle bundle = new Bundle();

        switch (esito) {
            case ApplicationCode.SUCCESS:
                // A fresh adapter replaces the old one, discarding the list shown before.
                forumList = new ArrayList<>(Arrays.asList(forumListResponse.getForumArray()));
                ForumListViewAdapter adapter = new ForumListViewAdapter(getActivity(), forumList);
                forumListView.setAdapter(adapter);
                break;
            // FAILURE and any other code show the same error dialog.
            case ApplicationCode.FAILURE:
                MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore), "Ops! si e' verificato un errore", "Ok", null, 10, this, MessageDialog.MESSAGE_TYPE_ERROR);
                break;
            default:
                MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore), "Ops! si e' verificato un errore", "Ok", null, 10, this, MessageDialog.MESSAGE_TYPE_ERROR);
                break;
        }
    }

    @Override
    public void onDownloadDealsTaskEnd(boolean esito, int valore, DealsListResponse response) {

    }

    /**
     * The error dialogs here use request code 10, and neither button leads to any further action.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode) {

    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    /**
     * Animates a ProgressBar from one value to another over 1000 ms in a straight line: from 0 to
     * 10 at interpolatedTime 0.55 gives 5.5, which the int cast truncates to 5.
     */
    public class ProgressBarAnimation extends Animation {
        private ProgressBar progressBar;
        private float from;
        private float to;

        public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
            super();
            setDuration(1000);
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }

    }
}
