/*
 * News screen that gives TitleListFragment the news array, each item's title, the "News" key and
 * the details class.
 */
package it.tsc.cinecitta2.function.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import it.tsc.cinecitta2.function.TitleListFragment;
import it.tsc.json.bean.News;
import it.tsc.json.bean.NewsListResponse;

/**
 * The "News" tab: the news in the "News" argument; a news item opens its details.
 */
public class FragmentNewsList extends TitleListFragment<News> {

    @Override
    protected News[] items(Bundle arguments) {
        News[] news = ((NewsListResponse) arguments.getSerializable("News")).getNewsList();
        // A response with no list gives an empty array, so the title loop and the click lookup in
        // the base class work on empty input.
        return news == null ? new News[0] : news;
    }

    @Override
    protected String title(News item) {
        return item.getTitle();
    }

    @Override
    protected String key() {
        return "News";
    }

    @Override
    protected Class<? extends Fragment> details() {
        return NewsDetailsFragment.class;
    }
}
