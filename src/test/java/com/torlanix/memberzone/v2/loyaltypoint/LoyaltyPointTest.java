/*
 * Drives LoyaltyPointFragment inside FragmentHostActivity against FakeShopApi. open() routes
 * through RouteBuilder and builds the recorded intent up to resume. The helpers then treat a
 * hidden loyalty_progress view as the sign that loading has ended. The tests cover VIP settings
 * and the level-description menu, the balance summary, the record list and empty view, error
 * toasts, paging by startIndex and count, and results after stop. Each test gets a new server in
 * @Before, stopped in @After.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import static com.torlanix.FakeShopApi.await;
import static com.torlanix.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.*;
import android.widget.*;
import com.torlanix.FakeShopApi;
import com.torlanix.router.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoyaltyPointTest {
    /**
     * Paths carry no leading slash, as FakeShopApi.answer expects; the expected request strings
     * add "/" back.
     */
    static final String P = "api/memberzone/", TOTAL = P + "loyaltypoint/total", LIST = P + "loyaltypoint/list", VIP = P + "vipsettings";
    /**
     * These views are compared together through text(), which joins their texts with a "|" after
     * each.
     */
    static final int[] SUMMARY = {loyalty_total_point, loyalty_expiring_point, loyalty_expire_date, loyalty_expiring_list};
    Application app = RuntimeEnvironment.getApplication();
    FakeShopApi api;
    ActivityController<FragmentHostActivity> c;
    LoyaltyPointFragment f;

    @Before public void start() throws Exception { api = new FakeShopApi(); }

    @After public void stop() { api.stop(); }

    void open() {
        RouteBuilder.from(LoyaltyPointFragment.class).open(app);
        // The activity is driven through create, start and resume only, which is the point at
        // which the fragment starts its resume-time loads.
        c = Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(app).getNextStartedActivity()).create().start().resume();
        f = (LoyaltyPointFragment) c.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Returns false if the progress view is still shown after await's roughly 5 s limit.
     */
    boolean loaded() { return await(() -> !shown(loyalty_progress)); }

    void load() {
        open();
        assertTrue(loaded());
    }

    /**
     * Pause then resume runs the resume-time loads again, using whatever answers are registered at
     * that moment.
     */
    void reload() {
        c.pause().resume();
        assertTrue(loaded());
    }

    boolean shown(int id) { return f.getView().findViewById(id).getVisibility() == View.VISIBLE; }

    /**
     * Example: views holding "5.0" and "" give "5.0||".
     */
    String text(int... ids) {
        String s = "";
        for (int id : ids) s += ((TextView) f.getView().findViewById(id)).getText() + "|";
        return s;
    }

    /**
     * Builds n empty record objects. For n=2, "[" + "{},{}," + "]" is "[{},{},]", and the replace
     * turns it into "[{},{}]"; n=0 gives "[]". total goes out as totalCount.
     */
    void records(int n, int total) {
        api.answer(LIST, "API0001", "", ("[" + "{},".repeat(n) + "]").replace(",]", "]"), total);
    }

    /**
     * Requests the next page, then waits for the adapter to reach count and checks that the last
     * request used startIndex start with a page size of 20.
     */
    void page(int count, int start) {
        f.onLoadMore();
        assertTrue(await(() -> f.view.adapter.getItemCount() == count));
        assertTrue(api.requests.get(api.requests.size() - 1).endsWith("startIndex=" + start + "&count=20"));
    }

    /**
     * Waits the full 5 s and expects no new request to have been recorded.
     */
    void noRequest() {
        int sent = api.requests.size();
        f.onLoadMore();
        assertFalse(await(() -> api.requests.size() > sent));
    }

    @Test public void opensWithTitleMenuAndVipSettingsWhenEnabled() {
        // Writes the same preference VipMemberHelper reads, before opening, so that vipsettings is
        // requested on open.
        app.getSharedPreferences("com.torlanix.vip", 0).edit().putBoolean("com.torlanix.vip.enabled", true).commit();
        api.ok(VIP, "{\"title\":\"Gold\"}");
        open();
        assertEquals("Loyalty points", c.get().getTitle());
        assertTrue(await(() -> text(loyalty_vip_settings).equals("Gold|") && shown(loyalty_vip_settings)));
        assertEquals("/" + VIP + "?shopId=2042", api.request(VIP));
        // A PopupMenu provides a real Menu to inflate into, as the activity has no action bar
        // here.
        Menu menu = new PopupMenu(c.get(), f.getView()).getMenu();
        f.onCreateOptionsMenu(menu, c.get().getMenuInflater());
        MenuItem item = menu.findItem(action_member_level_desc);
        assertNotNull(item.getIcon());
        f.onOptionsItemSelected(item);
        var next = shadowOf(app).getNextStartedActivity();
        // The level-description item routes to WebBaseFragment with a URL ending in the member
        // level description path.
        assertEquals("com.torlanix.web.WebBaseFragment", next.getStringExtra("com.torlanix.router.fragment"));
        assertTrue(next.getBundleExtra("com.torlanix.router.bundle").getString("com.torlanix.extra.url").endsWith("/v2/Member/LevelDescription"));
    }

    /**
     * On the first pass, 20 records with totalCount 20 fill one page. The summary shows the total,
     * the earliest-expiring point and its list line, and vipsettings is never requested because
     * VIP is off. On the second pass, reload with only a balance and no records shows blank fields
     * and the empty view.
     */
    @Test public void resumeLoadsBalanceAndRecordsOrEmptyView() {
        String point = "{\"description\":\"Spring\",\"balancePoint\":30,\"expireDate\":{\"timestamp\":1700000000000}}";
        api.ok(TOTAL, "{\"totalBalancePoint\":120.5,\"earliestExpirationPoint\":" + point + ",\"pointList\":[" + point + "]}");
        records(20, 20);
        load();
        assertEquals("/" + TOTAL + "?shopId=2042", api.request(TOTAL));
        assertEquals("/" + LIST + "?shopId=2042&startIndex=0&count=20", api.request(LIST));
        assertEquals("120.5|30.0|2023/11/14|Spring  30.0  2023/11/14|", text(SUMMARY));
        assertEquals(20, f.view.adapter.getItemCount());
        assertFalse(shown(loyalty_empty_view) || shown(loyalty_vip_settings));
        assertNull(api.request(VIP));
        api.ok(TOTAL, "{\"totalBalancePoint\":5}");
        records(0, 0);
        reload();
        // With no earliestExpirationPoint, the expiring point shows 0.0 and the date and list are
        // blank.
        assertEquals("5.0|0.0|||", text(SUMMARY));
        assertTrue(shown(loyalty_empty_view) && f.view.adapter.isEmpty());
    }

    /**
     * TOTAL has no answer, so its 500 response produces the connection-error toast. An API0002
     * answer then toasts its message. After these failures, onLoadMore is expected to send no
     * request even though totalCount 45 was reported.
     */
    @Test public void failures() {
        records(20, 45);
        load();
        assertEquals("Connection error, please try again", ShadowToast.getTextOfLatestToast());
        api.answer(TOTAL, "API0002", "Please log in", "null", 0);
        reload();
        assertEquals("Please log in", ShadowToast.getTextOfLatestToast());
        noRequest();
    }

    /**
     * Trace: the first page loads 20 of 45. A failed page toasts its message and keeps 20. The
     * next page from startIndex 20 reaches 40, and 5 more from startIndex 40 reach 45, equal to
     * totalCount, so a further onLoadMore sends nothing.
     */
    @Test public void paging() {
        api.ok(TOTAL, "{}");
        records(20, 45);
        load();
        api.answer(LIST, "API0002", "No more", "null", 0);
        f.onLoadMore();
        assertTrue(await(() -> "No more".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(20, f.view.adapter.getItemCount());
        records(20, 45);
        page(40, 20);
        records(5, 45);
        page(45, 40);
        noRequest();
    }

    /**
     * Stopping right after open is expected to leave the progress view shown through the full
     * wait, meaning results that arrive after stop are not applied.
     */
    @Test public void stopDropsRequests() {
        api.ok(TOTAL, "{}");
        records(1, 1);
        open();
        c.pause().stop();
        assertFalse(loaded());
    }
}
