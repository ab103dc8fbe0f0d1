/*
 * Tests the launcher's home info list and InfoListFragment routed with a type, both against
 * FakeShopApi. Helpers open an activity up to resume, count ListView rows and check the empty
 * view. pull() triggers a refresh through the SwipeRefreshLayout's private listener and waits
 * until refreshing stops. Info lists request 100 items per page, starting from page 1.
 */
package com.torlanix.module.infomodule;

import static com.torlanix.FakeShopApi.await;
import static com.torlanix.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.*;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.*;
import com.torlanix.*;
import com.torlanix.module.coupon.provider.*;
import com.torlanix.module.infomodule.ui.list.InfoListFragment;
import com.torlanix.router.*;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoModuleTest {
    /**
     * AB is a two-item list, so count() should reach 2 after one page and 4 after two.
     */
    static final String HOME = "api/info/home", LIST = "api/info/list", AB = "[{\"title\":\"A\"},{\"title\":\"B\"}]";
    Application app = RuntimeEnvironment.getApplication();
    FakeShopApi api;
    Fragment f;

    @Before public void start() throws Exception { api = new FakeShopApi(); }

    @After public void stop() { api.stop(); }

    void launch() {
        open(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    void list(String type) {
        RouteBuilder route = RouteBuilder.from(InfoListFragment.class);
        route.bundle = new Bundle();
        route.bundle.putString("com.torlanix.extra.info.type", type);
        route.open(app);
        open(FragmentHostActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** Not made visible: a laid-out short list would page by itself. */
    void open(Class<? extends FragmentActivity> type, Intent intent) {
        f = Robolectric.buildActivity(type, intent).create().start().resume().get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Example: q("Album", 1) is /api/info/list?shopId=2042&type=Album&page=1&count=100.
     */
    String q(String type, int page) { return "/" + LIST + "?shopId=2042&type=" + type + "&page=" + page + "&count=100"; }

    int count() { return ((ListView) f.getView().findViewById(info_list)).getCount(); }

    boolean empty() { return f.getView().findViewById(info_empty_view).getVisibility() == View.VISIBLE; }

    /**
     * A null answer keeps whatever is registered, so the refresh can hit an unanswered path. LIST
     * or HOME is chosen from the open fragment's class.
     */
    void pull(String answer) throws Exception {
        if (answer != null) api.ok(f instanceof InfoListFragment ? LIST : HOME, answer);
        SwipeRefreshLayout refresh = f.getView().findViewById(info_refresh);
        // The listener field is private, so it is read by reflection and called directly, as a
        // real pull would, without touch events. setRefreshing(true) comes first so await can see
        // the fragment turn it off when the load ends.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(await(() -> !refresh.isRefreshing()));
    }

    @Test public void launcherShowsHomeInfo() {
        api.ok(HOME, AB);
        launch();
        assertTrue(await(() -> count() == 2));
        assertEquals("/" + HOME + "?shopId=2042", api.request(HOME));
        assertFalse(empty());
    }

    /**
     * Sequence: with no answer, the 500 response leaves neither rows nor the empty view. [] shows
     * the empty view. AB shows two rows. data null clears the rows and shows the empty view again.
     */
    @Test public void homeInfoBranches() throws Exception {
        launch();
        pull(null);
        assertFalse(empty() || count() > 0);
        pull("[]");
        assertTrue(empty());
        pull(AB);
        assertFalse(empty() || count() != 2);
        pull("null");
        assertTrue(empty() && count() == 0);
    }

    /**
     * Both "news" and "article" are opened, yet only Article requests are recorded. An unknown
     * type therefore sends nothing, and the type is matched ignoring case and sent as Article.
     * onLoadMore appends page 2, giving 4 rows.
     */
    @Test public void infoListLoadsPagesOfKnownTypes() {
        api.ok(LIST, AB);
        list("news");
        list("article");
        assertTrue(await(() -> count() == 2));
        ((InfoListFragment) f).onLoadMore();
        assertTrue(await(() -> count() == 4));
        assertEquals(List.of(q("Article", 1), q("Article", 2)), api.requests);
    }

    /**
     * "ALBUM" in upper case is still sent as Album. A pull replaces the current rows rather than
     * appending, and a failed next page toasts the API message.
     */
    @Test public void infoListBranches() throws Exception {
        api.ok(LIST, "[]");
        list("ALBUM");
        assertTrue(await(this::empty));
        assertEquals(q("Album", 1), api.request(LIST));
        pull(AB);
        assertFalse(empty() || count() != 2);
        pull("[]");
        assertTrue(empty() && count() == 0);
        api.answer(LIST, "API0002", "Oops", "null", 0);
        ((InfoListFragment) f).onLoadMore();
        assertTrue(await(() -> "Oops".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * The coupon module's shop id provider gives the same 2042 that every API request carries as
     * shopId.
     */
    @Test public void couponShopIdIs2042() {
        assertEquals(2042, (int) new ShopIdProvider(new CouponModule()).get());
    }
}
