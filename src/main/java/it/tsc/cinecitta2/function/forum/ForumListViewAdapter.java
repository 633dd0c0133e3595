/*
 * Plugs forum comments into RowListAdapter with no icon, the comment title as the name and a
 * two-line description.
 */
package it.tsc.cinecitta2.function.forum;

import android.content.Context;

import it.tsc.cinecitta2.function.RowListAdapter;
import it.tsc.json.bean.Forum;

import java.util.ArrayList;

/**
 * One row a comment: its title, then who wrote it, when, and its text.
 */
public class ForumListViewAdapter extends RowListAdapter<Forum> {

    public ForumListViewAdapter(Context context, ArrayList<Forum> comments) {
        super(context, comments);
    }

    @Override
    protected int icon(Forum comment) {
        return 0;
    }

    @Override
    protected String name(Forum comment) {
        return comment.getTitle();
    }

    @Override
    protected String description(Forum comment) {
        // A null text gives an empty second line instead of the word "null"; a null name or date
        // still prints as "null".
        return comment.getName() + " - " + comment.getDateSend() + "\n" + (comment.getText() == null ? "" : comment.getText());
    }
}
