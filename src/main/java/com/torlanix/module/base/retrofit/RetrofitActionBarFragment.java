/*
 * Gives fragments a base that turns on their options menu at creation and lets them set the host
 * activity's title and action bar options. Both methods reach the host through getActivity(), so
 * they work only while the fragment is attached to an activity.
 */
package com.torlanix.module.base.retrofit;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A fragment with an options menu that sets its activity's title and action bar.
 */
public class RetrofitActionBarFragment extends Fragment {

    /**
     * Being an inner-class instance, the helper always acts on this fragment's current activity.
     */
    protected final ActionBarHelper actionBarHelper = new ActionBarHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public void setActionBarTitle(int titleResId) {
        getActivity().setTitle(titleResId);
    }

    /**
     * Sets the activity's action bar options, when it has an action bar.
     */
    public class ActionBarHelper {

        public void setDisplayOptions(boolean showHomeAsUp, boolean showLogo) {
            ActionBar actionBar = getActivity().getActionBar();
            // A host without a framework action bar returns null here, and both options are then
            // skipped.
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
                actionBar.setDisplayUseLogoEnabled(showLogo);
            }
        }
    }
}
