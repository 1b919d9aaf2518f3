/*
 * Displays two swipeable pages, MyPosterFragment and MyFavoriteFragment, in a ViewPager, with two
 * menu views acting as tab headers. Two maps translate between menu view ids and page indexes in
 * both directions. Tapping a menu restyles the headers through resetMenu and moves the pager.
 * Swiping fires onPageSelected, which maps the page back to its menu and restyles the headers. The
 * "showFavorite" extra opens the activity on the second page.
 */
package com.elrimex.shopshow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elrimex.shopshow.R;
import com.elrimex.shopshow.activity.myposter.MyFavoriteFragment;
import com.elrimex.shopshow.activity.myposter.MyPosterFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MyPosterActivity extends FragmentActivity {

    /**
     * Keyed by each menu view's id, which resetMenu compares against the selected menu id.
     */
    private Map<Integer, View> menuMap = new ConcurrentHashMap<Integer, View>();
    /**
     * This map and the next must match the order of the fragments list: index 0 is the poster page
     * and index 1 is the favorite page.
     */
    private Map<Integer, Integer> menuId2fragmentIdMap = new ConcurrentHashMap<Integer, Integer>();
    private Map<Integer, Integer> fragmentId2MenuIdMap = new ConcurrentHashMap<Integer, Integer>();
    private List<Fragment> fragments;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_poster);
        menuMap.put(R.menu.myPoster, findViewById(R.menu.myPoster));
        menuMap.put(R.menu.favorite, findViewById(R.menu.favorite));
        MenuOnClickListener listener = new MenuOnClickListener();
        for (View v : menuMap.values()) {
            v.setOnClickListener(listener);
        }
        findViewById(R.btn.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        fragments = new ArrayList<Fragment>();
        fragments.add(new MyPosterFragment());
        fragments.add(new MyFavoriteFragment());

        menuId2fragmentIdMap.put(R.menu.myPoster, 0);
        menuId2fragmentIdMap.put(R.menu.favorite, 1);
        fragmentId2MenuIdMap.put(0, R.menu.myPoster);
        fragmentId2MenuIdMap.put(1, R.menu.favorite);

        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps both fragments alive while either one is
        // showing.
        viewPager.setOffscreenPageLimit(1);
        // Set before the "showFavorite" check below, so that moving to page 1 also restyles the
        // menu headers.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only indexes 0 and 1 are mapped, which matches the two fragments.
                int id = fragmentId2MenuIdMap.get(i);
                resetMenu(id);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            boolean favorite = intent.getBooleanExtra("showFavorite", false);
            if (favorite) {
                // Without the extra, the pager stays on page 0 and no restyle runs, so the headers
                // keep the appearance defined in the layout.
                viewPager.setCurrentItem(1);
            }
        }
    }

    private void resetMenu(int menuId) {
        for (Integer id : menuMap.keySet()) {
            View view = menuMap.get(id);
            View line = view.findViewById(R.id.line);
            TextView menu = (TextView) view.findViewById(R.txt.menu);
            // The view's id equals its map key, because each view was found by that id. Exactly
            // one header gets the selected line colour and text style; the other becomes
            // transparent and normal.
            if (view.getId() == menuId) {
                line.setBackgroundColor(getResources().getColor(R.color.line_menu_my_poster_select));
                menu.setTextAppearance(this, R.style.Text_Menu_My_Poster_15SP_Select);
            } else {
                line.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                menu.setTextAppearance(this, R.style.Text_Menu_Poster_15SP_Normal);
            }
        }
    }

    private class MenuOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Restyles the headers at once, then moves the pager to the page mapped from the
            // tapped menu id.
            resetMenu(view.getId());
            viewPager.setCurrentItem(menuId2fragmentIdMap.get(view.getId()));
        }
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instances created in onCreate, in the same order as the index maps.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
