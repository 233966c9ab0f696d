package com.ralbevel.obeserve.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbevel.science.history.animals.drawing.R;

/**
 * Holds the ViewPager of the main screen's three tabs: the drawings kept in the app, the online
 * articles and the theatres. The tabs are child fragments, and the view's root is the
 * R.id.container that they hand to setTouchInterceptionViewGroup.
 */
public class ViewPagerTabFragmentParentFragment extends BaseFragment {

	static final String[] TITLES = { "Drawings", "Articles", "Theatres" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_viewpagertab, container,
				false);

		ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				if (position == 0)
					return new LocalArticleListFragment();
				if (position == 1)
					return new NewArticleListViewPagerListMovieListFragment();
				return new ViewPagerListTheatrelist();
			}

			@Override
			public int getCount() {
				return TITLES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TITLES[position];
			}
		});
		return view;
	}
}
