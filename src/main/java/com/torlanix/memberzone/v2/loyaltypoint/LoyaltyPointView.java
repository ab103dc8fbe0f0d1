/*
 * Binds the views of the loyalty point layout and implements the view side of the contract. The
 * presenter pushes totals, dates, record pages and errors in; the only call back to the presenter
 * is pull-to-refresh, which runs loadPoints(true). Records appear in a ListView through
 * RecordAdapter, and scroll events go to the LoadMoreScrollListener passed in. Dates use a fixed
 * yyyy/MM/dd format in UTC, so every device shows the same day. The presenter field must be
 * assigned after construction and before the user can pull to refresh.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torlanix.R;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.memberzone.TotalBalancePointData.PointData;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData;
import com.torlanix.module.base.views.LoadMoreScrollListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shows the loyalty point screen's data in the views of member_loyalty_point_layout.
 */
public class LoyaltyPointView implements LoyaltyPointContract.View {

    /**
     * This field is package-private and not final because it is assigned after construction. The
     * refresh listener reads it only when a refresh fires, so it is null until assigned.
     */
    LoyaltyPointContract.Presenter presenter;
    /**
     * This is package-private; its getItemCount reports how many records are currently loaded.
     */
    final RecordAdapter adapter;
    private final ProgressBar progress;
    private final TextView totalPoint;
    private final TextView expiringPoint;
    private final TextView expireDate;
    private final TextView vipSettings;
    private final TextView expiringList;
    private final TextView emptyView;
    private final SwipeRefreshLayout refresh;

    public LoyaltyPointView(View root, LoyaltyPointFragment fragment, LoadMoreScrollListener listener) {
        this.progress = root.findViewById(R.id.loyalty_progress);
        this.totalPoint = root.findViewById(R.id.loyalty_total_point);
        this.expiringPoint = root.findViewById(R.id.loyalty_expiring_point);
        this.expireDate = root.findViewById(R.id.loyalty_expire_date);
        this.vipSettings = root.findViewById(R.id.loyalty_vip_settings);
        this.expiringList = root.findViewById(R.id.loyalty_expiring_list);
        this.emptyView = root.findViewById(R.id.loyalty_empty_view);
        this.refresh = root.findViewById(R.id.loyalty_refresh);
        // The lambda reads presenter when a refresh happens, not now, which is why the presenter
        // may be attached after this constructor returns.
        this.refresh.setOnRefreshListener(() -> this.presenter.loadPoints(true));
        this.adapter = new RecordAdapter(root.getContext());
        ListView list = root.findViewById(R.id.loyalty_record_list);
        list.setAdapter(this.adapter);
        // The caller's scroll listener receives every scroll event of the record list.
        list.setOnScrollListener(listener);
    }

    @Override
    public void showProgress() {
        this.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        this.progress.setVisibility(View.GONE);
    }

    @Override
    public void showTotalPoint(double point) {
        // String.valueOf on a double always prints a decimal part, so 120 points shows as "120.0".
        this.totalPoint.setText(String.valueOf(point));
    }

    @Override
    public void showExpiringPoint(double point) {
        this.expiringPoint.setText(String.valueOf(point));
    }

    @Override
    public void showExpireDate(TorlanixDate date) {
        // A null date sets empty text, which clears the field.
        this.expireDate.setText(format(date));
    }

    /** Shows the empty view in place of the records and the expiring list (a reload may empty them). */
    @Override
    public void showEmptyView() {
        this.adapter.clear();
        this.expiringList.setText("");
        this.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetList() {
        this.adapter.clear();
    }

    @Override
    public void showPointRecords(List<PointData> records) {
        // The empty view is hidden first, since showEmptyView leaves it visible.
        this.emptyView.setVisibility(View.GONE);
        // The list is cleared before adding, so a reload replaces the rows instead of duplicating
        // them.
        this.adapter.clear();
        this.adapter.addAll(records);
    }

    @Override
    public void showExpiringPointList(List<PointData> points) {
        StringBuilder text = new StringBuilder();
        for (PointData point : points) {
            // A newline is added only between entries, so two points give two lines with no
            // trailing break, and an empty list clears the text.
            text.append(text.length() > 0 ? "\n" : "").append(row(point));
        }
        this.expiringList.setText(text);
    }

    @Override
    public void appendPointRecords(List<PointData> records) {
        // New records are appended without clearing, so earlier pages stay in the list.
        this.adapter.addAll(records);
    }

    @Override
    public void finishRefreshing() {
        // This stops the swipe spinner that the user started by pulling.
        this.refresh.setRefreshing(false);
    }

    @Override
    public void showErrorMessage(String message) {
        // The refresh layout's context is used for the toast because this class keeps no context
        // field of its own.
        Toast.makeText(this.refresh.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showConnectionError() {
        Toast.makeText(this.refresh.getContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showVipDisplaySettings(VIPMemberDisplaySettingsData settings) {
        // A null title shows as empty text, but the view is still made visible.
        this.vipSettings.setText(settings.getTitle());
        this.vipSettings.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVipDisplaySettings() {
        this.vipSettings.setVisibility(View.GONE);
    }

    /** "yyyy/MM/dd" in UTC, or "" for null. */
    private static String format(TorlanixDate date) {
        if (date == null) {
            return "";
        }
        // A new formatter is built on each call because SimpleDateFormat holds mutable state and
        // this method is static. Locale.US keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        // UTC keeps the printed day the same on every device; a timestamp late in the UTC day does
        // not roll over to the next day on a device east of UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(date.getTimestamp()));
    }

    private static String row(PointData point) {
        // Fields are joined by two spaces. A balance of 50 prints as "50.0", a null description
        // prints as "null", and a null date prints as nothing.
        return point.getDescription() + "  " + point.getBalancePoint() + "  " + format(point.getExpireDate());
    }

    /** The record list's rows: "description  balancePoint  date". */
    static final class RecordAdapter extends ArrayAdapter<PointData> {

        RecordAdapter(Context context) {
            // The root view of simple_list_item_1 is a single TextView, which is what getView
            // casts to.
            super(context, android.R.layout.simple_list_item_1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The superclass inflates or recycles the row and sets the item's toString text; that
            // text is then replaced with row().
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(row(getItem(position)));
            return view;
        }

        int getItemCount() {
            // This returns the same value as getCount, the number of records now in the adapter.
            return getCount();
        }
    }
}
