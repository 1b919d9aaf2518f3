/*
 * Shows three TempleteFragment pages in a ViewPager, with a row of three menu views above them.
 * Two maps translate between menu view ids and page positions, so tapping a menu turns to its page
 * and swiping to a page highlights its menu; resetMenu does the restyling in both directions. The
 * back button finishes the screen and the search button opens SearchKeyInputActivity.
 */
package com.elrimex.shopshow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.elrimex.shopshow.R;
import com.elrimex.shopshow.activity.poster.TempleteFragment;
import com.elrimex.shopshow.activity.poster.search.SearchKeyInputActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PosterTempleteActivity extends FragmentActivity implements OnClickListener{

	/**
	 * Keyed by the menu view's own id; the values are used both to register the click listener and
	 * to restyle every menu in resetMenu.
	 */
	private Map<Integer,View>menuMap = new ConcurrentHashMap<Integer, View>();
	/**
	 * This map and the next are inverses of each other and must stay in step; a menu id with no
	 * entry here would unbox null when it is clicked.
	 */
	private Map<Integer,Integer>menuId2fragementIdMap = new ConcurrentHashMap<Integer, Integer>();
	private Map<Integer,Integer>fragmentId2menuIdMap = new ConcurrentHashMap<Integer, Integer>();
	private List<Fragment>fragments;
	private ViewPager viewPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poster_templete);
		
		findViewById(R.btn.back).setOnClickListener(this);
		findViewById(R.btn.search).setOnClickListener(this);
		
		menuMap.put(R.menu.all, findViewById(R.menu.all));
		menuMap.put(R.menu.single, findViewById(R.menu.single));
		menuMap.put(R.menu.group, findViewById(R.menu.group));
		
		MenuOnClickListener listener = new MenuOnClickListener();
		for(View view : menuMap.values()){
			view.setOnClickListener(listener);
		}
		
		viewPager = (ViewPager)findViewById(R.id.viewPager);
		fragments = new ArrayList<Fragment>();
		
		// The order in which fragments are added fixes their page positions 0, 1 and 2, which the
		// two maps record next to each fragment; the types passed are 0, 2 and 3.
		TempleteFragment fragment = new TempleteFragment() ;
		fragment.setType(0);
		fragments.add(fragment);
		menuId2fragementIdMap.put(R.menu.all, 0);
		fragmentId2menuIdMap.put(0, R.menu.all);
		
		fragment = new TempleteFragment() ;
		fragment.setType(2);
		fragments.add(fragment);
		menuId2fragementIdMap.put(R.menu.single, 1);
		fragmentId2menuIdMap.put(1, R.menu.single);
		
		fragment = new TempleteFragment() ;
		fragment.setType(3);
		fragments.add(fragment);
		menuId2fragementIdMap.put(R.menu.group, 2);
		fragmentId2menuIdMap.put(2, R.menu.group);
		
		PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// With three pages and a limit of 2, even from page 0 both other pages are kept, so all
		// three fragments stay alive.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Before the first page change the menu styling is whatever the layout sets, since
				// onCreate never calls resetMenu.
				int menuId = fragmentId2menuIdMap.get(position);
				resetMenu(menuId);
			}
			@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override public void onPageScrollStateChanged(int state) {}
		});
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.btn.back:
			finish();
			break;
		case R.btn.search: {
			Intent intent = new Intent(this, SearchKeyInputActivity.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Each menu view must contain a R.id.line child and a R.txt.menu TextView; the menu matching
	 * menuId gets the select colour and text style, and every other one gets a transparent line
	 * and the normal style.
	 */
	private void resetMenu(int menuId){
		for(int id : menuMap.keySet()){
			View view = menuMap.get(id);
			View line = view.findViewById(R.id.line);
			TextView text = (TextView)view.findViewById(R.txt.menu);
			if(id == menuId){
				line.setBackgroundColor(getResources().getColor(R.color.line_menu_poster_select));
				text.setTextAppearance(this, R.style.Text_Menu_Poster_15SP_Select);
			}else {
				line.setBackgroundColor(getResources().getColor(android.R.color.transparent));
				text.setTextAppearance(this, R.style.Text_Menu_Poster_15SP_Normal);
			}
		}
	}
	
	private class MenuOnClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			// Restyles at once; setCurrentItem then fires onPageSelected when the page actually
			// changes, which restyles again with the same id.
			resetMenu(v.getId());
			int position = menuId2fragementIdMap.get(v.getId());
			viewPager.setCurrentItem(position);
		}
	}
	
	private class PagerAdapter extends FragmentPagerAdapter{
		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			// Hands out the fragments built in onCreate; FragmentPagerAdapter asks for an item
			// only when the fragment manager does not already hold that page.
			return fragments.get(position);
		}
		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
