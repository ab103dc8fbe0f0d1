/*
 * Shows info titles of one type in a paged, pull-to-refresh list. The type comes from the fragment
 * arguments, and the page counter starts at 1. A pull resets it to 1 and reloads with the refresh
 * flag true, and reaching the list end asks for the next page. The presenter answers through the
 * contract: replace clears the adapter and stops the spinner, append adds titles, and both end by
 * updating the empty view. The model holds the requests, and onDestroy clears them.
 */
package com.torlanix.module.infomodule.ui.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torlanix.R;
import com.torlanix.module.base.views.LoadMoreScrollListener;
import com.torlanix.module.infomodule.ui.data.InfoModuleItem;

import java.util.List;

/**
 * The info list screen: titles of the type in argument "com.torlanix.extra.info.type", paged on scroll.
 */
public class InfoListFragment extends Fragment implements InfoListContract.View,
    LoadMoreScrollListener.OnLoadMoreListener {

    private final InfoListModel model = new InfoListModel();
    private ListInfoPresenter presenter;
    private ArrayAdapter<String> adapter;
    private TextView emptyView;
    private SwipeRefreshLayout refresh;
    private String type;
    private int page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.info_list_layout, container, false);
        // Null when the fragment has no arguments or no value under that key; it is passed on to
        // the presenter as it is.
        this.type = getArguments() != null ? getArguments().getString("com.torlanix.extra.info.type") : null;
        this.emptyView = root.findViewById(R.id.info_empty_view);
        this.refresh = root.findViewById(R.id.info_refresh);
        this.adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        ListView list = root.findViewById(R.id.info_list);
        list.setAdapter(this.adapter);
        list.setOnScrollListener(new LoadMoreScrollListener(this));
        this.presenter = new ListInfoPresenter(this.model);
        this.presenter.view = this;
        this.refresh.setOnRefreshListener(() -> {
            this.page = 1;
            this.presenter.loadInfoList(1, this.type, true);
        });
        // The first load asks for page 1 and leaves the counter there, so the first load-more asks
        // for page 2.
        this.page = 1;
        this.presenter.loadInfoList(1, this.type, false);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.model.disposableManager.compositeDisposable.clear();
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: after page 1, the first scroll to the end loads page 2, the next one page
        // 3.
        this.presenter.loadInfoList(++this.page, this.type, false);
    }

    @Override
    public void replaceInfoList(List<InfoModuleItem> items) {
        this.adapter.clear();
        this.refresh.setRefreshing(false);
        appendInfoList(items);
    }

    @Override
    public void appendInfoList(List<InfoModuleItem> items) {
        // A null item list adds nothing but still updates the empty view below.
        if (items != null) {
            for (InfoModuleItem item : items) {
                this.adapter.add(item.getTitle());
            }
        }
        showEmptyView();
    }

    /** Shows the empty view only while the list holds nothing (a page past the end keeps the list). */
    @Override
    public void showEmptyView() {
        this.emptyView.setVisibility(this.adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        // Stopping the spinner here ends a pull that failed, since replaceInfoList is not called
        // on an error.
        this.refresh.setRefreshing(false);
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
