package it.tsc.cinecitta2.function.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.helper.FragmentHelper;

import it.tsc.cinecitta2.R;
import it.tsc.json.bean.News;
import it.tsc.json.bean.NewsListResponse;

import java.util.ArrayList;

/**
 * The "News" tab: the titles of the news in the "News" argument; a news item opens its details.
 */
public class FragmentNewsList extends BaseFragment implements AdapterView.OnItemClickListener {

    private News[] news;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sublocation, container, false);
        NewsListResponse response = (NewsListResponse) getArguments().getSerializable("News");
        news = response.getNewsList() == null ? new News[0] : response.getNewsList();
        ArrayList<String> titles = new ArrayList<>();
        for (News item : news) {
            titles.add(item.getTitle());
        }
        ListView list = (ListView) view.findViewById(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.row_title, titles));
        list.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("News", news[position]);
        Fragment fragment = Fragment.instantiate(getActivity(), NewsDetailsFragment.class.getName(), bundle);
        FragmentHelper.add(getActivity().getSupportFragmentManager(), fragment, R.id.content_frame, true, 2);
    }
}
