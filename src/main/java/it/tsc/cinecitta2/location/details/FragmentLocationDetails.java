/*
 * Builds the paged grid of function shortcuts for a location's detail screen. onCreateView reads
 * the serialized LocationOneResponse argument, falling back to an empty one, and registers itself
 * as the logout callback on MainActivity. setLayoutAction then builds the function list from the
 * location's flags and the login state, splits it into groups of six and hands the groups to a
 * ViewPager adapter. onLogout repeats the same build, so the Login or Profile entry follows the
 * current login state.
 */
package it.tsc.cinecitta2.location.details;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmevia.cinecitta2.base.BaseFragment;

import it.tsc.cinecitta2.MainActivity;
import it.tsc.cinecitta2.R;
import it.tsc.cinecitta2.bean.FunctionBean;
import it.tsc.cinecitta2.bean.FunctionBeanGroup;
import it.tsc.cinecitta2.location.details.adapter.FunctionPageViewAdapter;
import it.tsc.json.bean.LocationOneResponse;

import java.util.ArrayList;

public class FragmentLocationDetails extends BaseFragment implements MainActivity.CallbackLogout{
	
	private final String TAG = "FragmentLocationDetails";

	private View view;
	
	private FunctionPageViewAdapter adapter;
	
	private ArrayList<FunctionBeanGroup> beanGroups;
	private ArrayList<FunctionBean> functionBeans;
	private LocationOneResponse locationOne;
	private SharedPreferences sharedPreferences;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_location_details, container, false);
		sharedPreferences = getActivity().getSharedPreferences("CinecittaDue", Context.MODE_PRIVATE);
		locationOne  = (LocationOneResponse) getArguments().getSerializable(
				"LOCATION");	
		if(locationOne == null){
			Log.d(TAG, "locationOne = null");
			locationOne = new LocationOneResponse();
		}
		((MainActivity)getActivity()).setCallbackLogout(this);
		setLayoutAction();		
		return view;
	}

	/**
	 * @category aggiunta degli oggetti di default della lista
	 */
	private void setLayoutAction() {
		// Both lists are recreated on each call, so repeated rebuilds from onLogout do not append
		// duplicate entries.
		functionBeans = new ArrayList<FunctionBean>();
		beanGroups = new ArrayList<FunctionBeanGroup>();
		functionBeans.add(new FunctionBean(FunctionBean.TYPE_SHOPPING, "Shopping", R.drawable.icon_shopping, true));
		if(locationOne.getIsFidelity()){
			functionBeans.add(new FunctionBean(FunctionBean.TYPE_LOVE, "Love Card", R.drawable.icon_love, true));
		}
		if(locationOne.getIsNews()){
			functionBeans.add(new FunctionBean(FunctionBean.TYPE_NEWS, "News&Promo", R.drawable.icon_novita, true));
		}
		// Shopping, Contatti and one of Profile or Login are always added, so the list holds
		// between three and six entries.
		functionBeans.add(new FunctionBean(FunctionBean.TYPE_CONTATTI, "Contatti", R.drawable.icon_message, true));
		if(locationOne.getIsInsideMap()){
			functionBeans.add(new FunctionBean(FunctionBean.TYPE_MAP, "Mappa", R.drawable.icon_map, true));
		}
		Log.d(TAG, "logged: " + ((MainActivity)getActivity()).isLogged());
		if(((MainActivity)getActivity()).isLogged()){
			functionBeans.add(new FunctionBean(FunctionBean.TYPE_PROFILE, "Profilo", R.drawable.icon_profile, true));
		}else{
			functionBeans.add(new FunctionBean(FunctionBean.TYPE_LOGIN, "Login", R.drawable.icon_secure, true));
		}
		// With at most six entries, i runs from 0 to 5 and i/6 stays 0, equal to counter. Every
		// entry therefore goes into resizeGroup and the pager shows one page.
		int counter = 0, i = 0;
		FunctionBeanGroup group = new FunctionBeanGroup();
		ArrayList<FunctionBean> resizeGroup = new ArrayList<FunctionBean>();
		// split the functions into pages of six
		for(FunctionBean functionBean : functionBeans){
			if(counter == i/6){
				resizeGroup.add(functionBean);
			}else{
				group.setFunctionBeans(resizeGroup);
				beanGroups.add(group);
				resizeGroup = new ArrayList<FunctionBean>();
				group = new FunctionBeanGroup();
				counter = i/6;
			}
			i++;
		}
		// The last group is closed after the loop, because the loop only closes a group when the
		// page index changes.
		group.setFunctionBeans(resizeGroup);
		beanGroups.add(group);
		// A new adapter is built on each call and replaces the pager's previous content.
		adapter = new FunctionPageViewAdapter(getActivity(), beanGroups, locationOne);
		ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
		pager.setAdapter(adapter);
		
	}

	/**
	 * aggiorno il layout quando effettuo il logout
	 */
	@Override
	public void onLogout(boolean logout) {
		// The flag is ignored, and the grid is rebuilt from the current isLogged value.
		setLayoutAction();
	}
}
