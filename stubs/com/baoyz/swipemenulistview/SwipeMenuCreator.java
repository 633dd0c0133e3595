// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): builds the menu of a row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
