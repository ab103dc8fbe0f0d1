/*
 * Shows the home info titles in a pull-to-refresh list. The view makes a presenter on the shared
 * model, points it at itself, starts a first load with the refresh flag false, and reloads with
 * the flag true on each pull. The presenter answers through the contract methods, which either
 * replace the adapter's titles or show the empty view. The model's request container holds the
 * running requests, and onDestroy clears it.
 */
package com.torlanix.module.infomodule.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.module.infomodule.ui.data.InfoModuleItem;

import java.util.List;

/**
 * The home info screen: a pull-to-refresh list of the info titles.
 */
public class HomeInfoFragment extends Fragment implements HomeInfoContract.View {

    private final HomeInfoModel model = new HomeInfoModel();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;
    private SwipeRefreshLayout refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.info_list_layout, container, false);
        this.emptyView = root.findViewById(R.id.info_empty_view);
        this.refresh = root.findViewById(R.id.info_refresh);
        this.adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        ((ListView) root.findViewById(R.id.info_list)).setAdapter(this.adapter);
        HomeInfoPresenter presenter = new HomeInfoPresenter(this.model);
        // Set before any load starts, because the presenter answers through this field.
        presenter.view = this;
        this.refresh.setOnRefreshListener(() -> presenter.loadInfo(true));
        presenter.loadInfo(false);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the model's request container ends the requests this screen started, so none
        // answers after the fragment is gone.
        this.model.disposableManager.compositeDisposable.clear();
    }

    @Override
    public void showInfoList(List<InfoModuleItem> items) {
        this.emptyView.setVisibility(View.GONE);
        // The list is replaced rather than extended: each result stands for the whole screen.
        this.adapter.clear();
        for (InfoModuleItem item : items) {
            this.adapter.add(item.getTitle());
        }
    }

    @Override
    public void showEmptyView() {
        this.adapter.clear();
        this.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishRefreshing() {
        this.refresh.setRefreshing(false);
    }
}
