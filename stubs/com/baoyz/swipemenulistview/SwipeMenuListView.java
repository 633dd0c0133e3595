// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): each row carries the menu the
// creator builds, hidden until smoothOpenMenu(position) shows it; a tap on item index calls
// OnMenuItemClickListener.onMenuItemClick(position, menu, index).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * There is no touch handling here: unlike the library, a swipe never opens a row's menu; only
 * smoothOpenMenu does.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private int openPosition = -1;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Unlike the library's animated open, this only marks the row and redraws the list, so the
     * menu appears at once.
     */
    public void smoothOpenMenu(int position) {
        openPosition = position;
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        openPosition = -1;
        super.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                super.registerDataSetObserver(observer);
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                super.unregisterDataSetObserver(observer);
                adapter.unregisterDataSetObserver(observer);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.addView(adapter.getView(position, null, row),
                        new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                if (position == openPosition && menuCreator != null) {
                    row.addView(menuView(position));
                }
                return row;
            }
        });
    }

    private View menuView(final int position) {
        final SwipeMenu menu = new SwipeMenu();
        menuCreator.create(menu);
        LinearLayout layout = new LinearLayout(getContext());
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            ImageView view = new ImageView(getContext());
            view.setBackground(item.getBackground());
            view.setImageResource(item.getIcon());
            view.setScaleType(ImageView.ScaleType.CENTER);
            final int index = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPosition = -1;
                    if (onMenuItemClickListener != null) {
                        // The menu always closes and the listener's return value is ignored, while
                        // in the library returning true keeps it open.
                        onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                    ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                }
            });
            layout.addView(view, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
        return layout;
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
