/*
 * Shows child fragments as swipeable tabs under a tab strip. Subclasses register each tab's title,
 * fragment class and arguments, and a ViewPager built in code pages through them. The three
 * parallel lists are the adapter's only source, so addTab fills them and notifyTabsChanged makes
 * the pager read them again. Child fragments are created from class name and arguments through the
 * child fragment manager. Menu handling is delegated to a MenuHelper that subclasses build each
 * time the menu is created.
 */
package com.torlanix.module.base.retrofit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.R;
import com.torlanix.module.base.menu.MenuHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing tabs of child fragments in a ViewPager with a title strip.
 */
public abstract class RetrofitTabFragment extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * Parallel lists: index i of titles, classNames and arguments describes tab i, and addTab is
     * their only writer, so their sizes stay equal.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<String> classNames = new ArrayList<>();
    private final List<Bundle> arguments = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private MenuHelper menuHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = new ViewPager(getContext());
        // FragmentPagerAdapter tags the fragments it creates with the container id, so the pager
        // needs an id for its children to be found again.
        pager.setId(R.id.tab_pager);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        pager.addView(new PagerTabStrip(getContext()), params);
        // The adapter reads the tab lists live: tabs may be added after the view is made.
        this.adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when no fragment exists yet for the
                // position; instantiate then builds a fresh one from the stored class name and
                // arguments.
                return Fragment.instantiate(getContext(), classNames.get(position), arguments.get(position));
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        pager.setAdapter(this.adapter);
        pager.addOnPageChangeListener(this);
        return pager;
    }

    /** Adds a tab; call notifyTabsChanged() to show it. */
    public void addTab(String title, Class<? extends Fragment> fragmentClass, Bundle argument) {
        this.titles.add(title);
        this.classNames.add(fragmentClass.getName());
        this.arguments.add(argument);
    }

    public void notifyTabsChanged() {
        // The adapter exists only after onCreateView, so this must not be called before the view
        // is made.
        this.adapter.notifyDataSetChanged();
    }

    public List<Fragment> getTabFragments() {
        return getChildFragmentManager().getFragments();
    }

    public abstract MenuHelper createMenuHelper(Menu menu);

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menuHelper = createMenuHelper(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The helper handles the item first; with no helper yet, or an item it does not handle,
        // the default handling decides.
        return this.menuHelper != null && this.menuHelper.onOptionsItemSelected(item)
            || super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
