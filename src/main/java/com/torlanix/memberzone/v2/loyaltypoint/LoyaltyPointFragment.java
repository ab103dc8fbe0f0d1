/*
 * Hosts the loyalty point screen. onCreateView wires a view wrapper, a service, a converter built
 * on that service and a presenter built on the converter, and links presenter and view both ways.
 * When the VIP feature is enabled it also requests display settings, and that subscription joins
 * the presenter's disposables. Each onResume reloads the first page, each onStop clears every
 * pending request, and onLoadMore, driven by scrolling, asks the presenter for further records.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.R;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData;
import com.torlanix.icon.IconHelper;
import com.torlanix.module.base.retrofit.RetrofitActionBarFragment;
import com.torlanix.module.base.ui.ThemeColorHelper;
import com.torlanix.module.base.views.LoadMoreScrollListener;
import com.torlanix.navigation.NavigationHelper;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.vip.VipMemberHelper;

public class LoyaltyPointFragment extends RetrofitActionBarFragment implements LoadMoreScrollListener.OnLoadMoreListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.member_loyalty_point_layout, container, false);
        LoadMoreScrollListener loadMoreScrollListener = new LoadMoreScrollListener(this);
        // The local view is the inflated root and shadows the field. The field holds the wrapper,
        // and the return at the end hands back the root.
        this.view = new LoyaltyPointView(view, this, loadMoreScrollListener);
        LoyaltyPointService pointService = new LoyaltyPointService();
        LoyaltyPointConverter pointConverter = new LoyaltyPointConverter(pointService);
        this.presenter = new LoyaltyPointPresenter(pointConverter);
        // The presenter must hold its view before the settings request below, because the else
        // branch reaches the view through the presenter.
        this.presenter.view = this.view;
        // Display settings are only requested when the VIP member feature is enabled
        VipMemberHelper vipMemberHelper = new VipMemberHelper(getContext());
        if (vipMemberHelper != null && vipMemberHelper.isEnabled()) {
            // single turns the stream into one result. It falls back to an empty settings object
            // when nothing is emitted.
            presenter.disposableManager.add(TorlaNixApiClient.getVIPMemberDisplaySettings(2042)
                .map(new DisplaySettingsMapper(presenter.converter))
                .single(new VIPMemberDisplaySettingsData())
                .subscribeWith(new DisplaySettingsObserver(presenter)));
        } else {
            presenter.view.hideVipDisplaySettings();
        }
        this.view.presenter = presenter;
        return view;
    }

    @Override public void onResume() {
        super.onResume();
        // Passing false makes a successful load clear the list before it shows the first page
        // again.
        presenter.loadPoints(false);
    }

    @Override public void onStop() {
        super.onStop();
        if (presenter != null) {
            // clear disposes pending requests but leaves the manager usable, so the next onResume
            // can add new ones.
            presenter.disposableManager.compositeDisposable.clear();
        }
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setActionBarTitle(R.string.memberzone_loyalty_point);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        actionBarHelper.setDisplayOptions(false, false);
        inflater.inflate(R.menu.member_level_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_member_level_desc);
        menuItem.setIcon(IconHelper.getTintedDrawable(R.drawable.icon_member_question,
            ThemeColorHelper.getActionBarIconColor(), ThemeColorHelper.getActionBarIconColor()));
    }

    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.action_member_level_desc) {
            NavigationHelper.getMemberLevelDescriptionRoute().open(this.getContext());
        }
        // Returns true for every item, so each selection counts as handled here.
        return true;
    }

    @Override public final void onLoadMore() {
        if (view != null) {
            // The adapter's item count serves as the page index. With 20 items shown and a total
            // of 45, this calls loadPointPage(20), which passes 20 on to the list request; once 45
            // or more are shown, the presenter's guard stops further requests.
            view.presenter.loadPointPage(view.adapter.getItemCount());
        }
    }

    LoyaltyPointPresenter presenter;
    LoyaltyPointView view;
}
