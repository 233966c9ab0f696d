package com.ralbevel.obeserve.widget;

import android.support.v4.app.Fragment;

/**
 * The support fragment that the tabs of the main screen extend.
 */
public class BaseFragment extends Fragment {
}
