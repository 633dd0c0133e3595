package it.tsc.cinecitta2.function.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.tsc.cinecitta2.R;
import it.tsc.json.bean.Forum;

import java.util.ArrayList;

/**
 * One row a comment: its title, then who wrote it, when, and its text.
 */
public class ForumListViewAdapter extends ArrayAdapter<Forum> {

    public ForumListViewAdapter(Context context, ArrayList<Forum> comments) {
        super(context, R.layout.row_list, comments);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.row_list, parent, false);
            row.findViewById(R.id.icon).setVisibility(View.GONE);
        }
        Forum comment = getItem(position);
        ((TextView) row.findViewById(R.id.name)).setText(comment.getTitle());
        ((TextView) row.findViewById(R.id.description)).setText(comment.getName() + " - " + comment.getDateSend()
                + "\n" + (comment.getText() == null ? "" : comment.getText()));
        return row;
    }
}
