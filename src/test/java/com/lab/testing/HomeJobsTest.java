/*
 * Exercises the home screen and the screens it opens, under Robolectric against a stub lab server
 * that is started before each test and stopped after it. It covers the dashboard's banner and
 * today's orders, calling and tracking an inspector, global search and its paged list of more
 * results, the application-type menus, the gate on uncertified company accounts, and the article
 * web viewer. Most tests enter through main(), which logs in and stores the role locally before
 * MainActivity is built, so the screen loads as that user. Rows are read through row(), which
 * forces a layout first, and started screens are read from the activity's shadow.
 */
package com.lab.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lab.testing.baiduMap.track.TrackQueryActivity;
import com.lab.testing.fragment.HomePageFragment;
import com.lab.testing.module.bean.RoleBean;
import com.lab.testing.module.bean.search.SearchType;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.CertificatioTypeActivity;
import com.lab.testing.ui.CustomerOperateActivity;
import com.lab.testing.ui.FcmsTestActivity;
import com.lab.testing.ui.InspectActivity;
import com.lab.testing.ui.MAppWebViewActivity;
import com.lab.testing.ui.MainActivity;
import com.lab.testing.ui.OrderDetailActivity;
import com.lab.testing.ui.RequestCertificationActivity;
import com.lab.testing.ui.SearchInfoActivity;
import com.lab.testing.ui.SearchMoreActivity;
import com.lab.testing.ui.TestingActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;

import stubserver.LabServer;

/** Home dashboard, call / track the inspector, global search, application type, web viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class HomeJobsTest {
    /**
     * Three latitude,longitude pairs separated by semicolons, fed to the track screen through the
     * baidu.trace.points property; the map is expected to centre on the last pair,
     * 29.8880,121.8470.
     */
    private static final String TRACK = "29.9500,121.7000;29.9000,121.8100;29.8880,121.8470";
    private LabServer server;

    @Before
    public void setUp() throws Exception {
        // Started for every test; tests add rows to its tables directly and then read them back
        // through the app.
        server = Harness.startServer();
        // Location permissions are granted for all tests; CALL_PHONE is granted only by the test
        // that dials, so the others run without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // System properties last for the whole JVM, so the trace points and device position set by
        // the map tests are cleared here to keep them out of later tests.
        System.clearProperty("baidu.trace.points");
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        server.stop();
    }

    @Test
    public void homeShowsBannerArticlesAndTodaysOrders() {
        Activity main = main(Harness.PHONE);
        // The seed gives two banner pages and two orders dated today.
        assertEquals(2, ((ViewPager) Harness.view(main, "vp")).getAdapter().getCount());
        assertEquals(2, today(main).getAdapter().getItemCount());
        // Row 1 belongs to an inspector who has set out and row 0 to one who has not started; the
        // expected status texts come from string resources, so the checks follow the app's locale.
        View row = row(today(main), 1);
        assertEquals("出口玩具装船前检验", text(row, R.id.txt_desc));
        assertEquals("王工", text(row, R.id.txt_contacts));
        assertEquals(main.getString(R.string.set_out), text(row, R.id.txt_inspector));
        assertEquals(main.getString(R.string.not_start), text(row(today(main), 0), R.id.txt_inspector));

        // Copies order o3 under a new id dated today, and deepCopy leaves the seed row unchanged.
        // It then sends the home page's refresh broadcast. The list must grow to 3, with the new
        // row showing the arrived status, which holds only if the broadcast makes the fragment
        // fetch again.
        JsonObject order = server.find("orders", "orderId", "o3").deepCopy();
        order.addProperty("orderId", "h9");
        order.addProperty("inspectDate", server.today());
        server.table("orders").add(order);
        main.sendBroadcast(new Intent(HomePageFragment.INTENT_HOMePAGE));
        Harness.idle(0);
        assertEquals(3, today(main).getAdapter().getItemCount());
        assertEquals(main.getString(R.string.has_arrived), text(row(today(main), 2), R.id.txt_inspector));
    }

    @Test
    public void todaysOrderCallsTheInspectorAndShowsHisTrack() {
        // Set before any screen is built, so the track screen finds the points when it opens.
        System.setProperty("baidu.trace.points", TRACK);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity main = main(Harness.PHONE);
        // Tapping row 0's phone starts an ACTION_CALL intent with a tel: URI of the inspector's
        // number.
        row(today(main), 0).findViewById(R.id.txt_phone).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000003", call.getDataString());

        // Row 1's inspector has set out, so tapping the order opens the track screen with his
        // contact and a startTime of 08:00 today in the system zone, in epoch milliseconds.
        row(today(main), 1).findViewById(R.id.lay_order).performClick();
        Activity track = Harness.next(main);
        assertEquals(TrackQueryActivity.class, track.getClass());
        assertEquals("13700000003", track.getIntent().getStringExtra("inspectorContact"));
        long eight = LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(eight, track.getIntent().getLongExtra("startTime", 0));
        assertMapAt(track, 29.8880, 121.8470);
    }

    @Test
    public void trackOpensOnlyForASetOutInspectorWithGpsOn() {
        Activity main = main(Harness.PHONE);
        // Row 0's inspector has not started, so tapping its order opens nothing.
        row(today(main), 0).findViewById(R.id.lay_order).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // With the GPS provider off, even the set-out row 1 opens nothing and instead shows a
        // dialog whose txt_info holds the GPS hint.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        row(today(main), 1).findViewById(R.id.lay_order).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.gps_no_open_hint), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_info));
    }

    @Test
    public void trackWithoutPointsShowsTheDevicesPosition() {
        // No trace points are set here, so the map must fall back to this device position.
        System.setProperty("baidu.location.lat", "31.2036");
        System.setProperty("baidu.location.lng", "121.5900");
        Harness.login();
        // Opened directly with only the contact extra and no startTime.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackQueryActivity.class).putExtra("inspectorContact", "13700000003");
        Activity track = Robolectric.buildActivity(TrackQueryActivity.class, intent).setup().get();
        Harness.idle(0);
        assertMapAt(track, 31.2036, 121.5900);
    }

    @Test
    public void searchShowsEachKindAndOpensWhatWasFound() {
        Activity search = search("COC");
        RecyclerView list = Harness.view(search, "recyclervieworder");
        // Order hits are capped at 3 and counted from the seed, so the expectation follows the
        // data. The list holds a header at 0, the order rows from 1, then six more rows. With 2
        // matching orders it holds 8, and positions orders+1, orders+3 and orders+5 are 3, 5 and
        // 7.
        int orders = Math.min(3, ordersHolding("COC"));
        assertEquals(orders + 6, list.getAdapter().getItemCount());
        assertEquals(search.getString(R.string.orderform), text(row(list, 0), R.id.title));
        assertEquals("C20261110003", text(row(list, 1), R.id.txt_order_number));
        assertEquals("沙特COC证书更新通知", text(row(list, orders + 3), R.id.txt_name));
        assertEquals("沙特COC" + search.getString(R.string.entrance), text(row(list, orders + 5), R.id.txt_name));

        // Row 1 is the first order hit and opens that order's detail with its orderId, while row
        // orders+5 opens the certification request.
        Intent order = clickRow(search, list, 1);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("o3", order.getStringExtra("orderId"));
        assertEquals(RequestCertificationActivity.class.getName(), clickRow(search, list, orders + 5).getComponent().getClassName());

        // The row after the orders opens the more-results screen typed ARTICLE, which lists 2
        // articles. Tapping the first passes a url made of the server base plus the article page
        // with its articleId.
        row(list, orders + 1).findViewById(R.id.lay_info).performClick();
        Activity more = Harness.next(search);
        assertEquals(SearchType.ARTICLE, more.getIntent().getSerializableExtra(SearchMoreActivity.SEARCH_TYPE_KEY));
        RecyclerView articles = Harness.view(more, "recyclervieworder");
        assertEquals(2, articles.getAdapter().getItemCount());
        Intent page = clickRow(more, articles, 0);
        assertEquals(server.url() + "static/html/appnews.html?articleId=a2", page.getStringExtra("url"));
        assertEquals("COC认证办理指南", page.getStringExtra("title"));
    }

    @Test
    public void searchWithoutHitsShowsNoDataAndMoreLoadsPagesOfTenRetryingAFailedOne() {
        // A keyword with no hits shows the empty layout with the no-data text.
        Activity search = search("无此内容");
        assertEquals(View.VISIBLE, Harness.view(search, "empty_view_layout").getVisibility());
        assertEquals(search.getString(R.string.no_data), ((TextView) Harness.view(search, "empty_view")).getText().toString());

        // Adds 12 matching articles so the results span more than one page: the first load shows
        // 10, and the test expects 14 after the second page.
        for (int i = 0; i < 12; i++) {
            JsonObject article = new JsonObject();
            article.addProperty("articleId", "hx" + i);
            article.addProperty("articleType", "2");
            article.addProperty("articleTitle", "检测资讯" + i);
            server.table("articles").add(article);
        }
        Intent intent = new Intent(search, SearchMoreActivity.class)
                .putExtra(SearchMoreActivity.SEARCH_TYPE_KEY, SearchType.ARTICLE)
                .putExtra(SearchMoreActivity.SEARCH_KEYWORD_KEY, "检测");
        Activity more = Robolectric.buildActivity(SearchMoreActivity.class, intent).setup().get();
        Harness.idle(0);
        RecyclerView list = Harness.view(more, "recyclervieworder");
        assertEquals(10, list.getAdapter().getItemCount());
        // The first pull-up goes to an unreachable server, and the list must stay visible. After
        // switching back, a second pull must bring the count to 14, so the failed page was not
        // lost.
        JRetrofitHelper.setDataApiService(Harness.NO_SERVER);
        pullUp(Harness.view(more, "srl_refresh"));
        assertEquals(View.VISIBLE, list.getVisibility());
        JRetrofitHelper.setDataApiService(server.url());
        pullUp(Harness.view(more, "srl_refresh"));
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void applicationTypeOpensEachApplicationForm() {
        // The test entry opens the customer operation menu, whose entries lead to the testing and
        // FCMS forms; the certification entry opens the certification type menu; the inspection
        // entry opens its form directly.
        Activity main = main(Harness.PHONE);
        Harness.click(main, "txt_test");
        Activity operate = Harness.next(main);
        assertEquals(CustomerOperateActivity.class, operate.getClass());
        assertEquals(TestingActivity.class.getName(), clickTo(operate, "click_test"));
        assertEquals(FcmsTestActivity.class.getName(), clickTo(operate, "click_fcms"));
        Harness.click(main, "txt_certification");
        Activity certification = Harness.next(main);
        assertEquals(CertificatioTypeActivity.class, certification.getClass());
        assertEquals(RequestCertificationActivity.class.getName(), clickTo(certification, "click_coc"));
        assertEquals(FcmsTestActivity.class.getName(), clickTo(certification, "click_fcms"));
        assertEquals(InspectActivity.class.getName(), clickTo(main, "txt_inpsect"));
    }

    @Test
    public void companyAccountOrdersOnlyOnceCertified() {
        // Logs in as a seeded company account not yet certified: each of the four entries shows
        // the pending-certification toast and starts nothing.
        Activity main = main("13800000012");
        for (String id : new String[]{"txt_test", "txt_certification", "txt_inpsect", "et_search"}) {
            Harness.click(main, id);
            assertEquals(main.getString(R.string.company_account_authing), Harness.toast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // Marks customer h2 certified with status '2', clears what JDBUtils saved and logs in
        // again so the role is fetched anew; the test entry then opens.
        server.find("customers", "userId", "h2").addProperty("certificationStatus", "2");
        JDBUtils.clear();
        main = main("13800000012");
        assertEquals(CustomerOperateActivity.class.getName(), clickTo(main, "txt_test"));
    }

    @Test
    public void webViewerLoadsTheArticlePageOfTheServerAndClosesAtIndex() {
        Activity main = main(Harness.PHONE);
        ((ViewPager) Harness.view(main, "vp")).getChildAt(0).performClick();
        // Tapping the first banner page opens the viewer on article a1's page, with the article's
        // title in the header.
        Activity viewer = Harness.next(main);
        assertEquals(MAppWebViewActivity.class, viewer.getClass());
        WebView web = Harness.view(viewer, "app_webview");
        assertEquals(server.url() + "static/html/appnews.html?articleId=a1", shadowOf(web).getLastLoadedUrl());
        assertEquals("出口检测新规解读", ((TextView) Harness.view(viewer, "header_title")).getText().toString());

        // A link to the server's index page is handled as a close: the viewer finishes with
        // RESULT_OK.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "static/html/index.html");
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
    }

    /**
     * Logs in with the shared password MD5-encoded, blocking on the first role the call emits. It
     * saves that role under JDBUtils.getRole() before building MainActivity, so the main screen
     * starts as that user.
     */
    private Activity main(String phone) {
        RoleBean role = JRetrofitHelper.login(phone, MD5.encode(Harness.PASSWORD)).toBlocking().first();
        JDBUtils.save(JDBUtils.getRole(), role);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.idle(0);
        return main;
    }

    /**
     * Opens search by tapping the home screen's search box and types the keywords; no submit is
     * pressed before the results are read.
     */
    private Activity search(String keywords) {
        Activity main = main(Harness.PHONE);
        Harness.click(main, "et_search");
        Activity search = Harness.next(main);
        assertEquals(SearchInfoActivity.class, search.getClass());
        Harness.type(search, "et_search", keywords);
        Harness.idle(0);
        return search;
    }

    private static RecyclerView today(Activity main) {
        return Harness.view(main, "recyclervieworder");
    }

    /**
     * Measures and lays out the list at 720 by 4000 pixels first, because
     * findViewHolderForAdapterPosition returns null for a position with no laid-out holder; the
     * tall height keeps later rows such as orders+5 bound.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** How many of the seed customer's listed orders hold the keyword in their description (each area's seed adds some). */
    private int ordersHolding(String keyword) {
        // Only rows of customer 1 that are not deleted ('0') and whose orderDesc contains the
        // keyword are counted.
        int n = 0;
        for (JsonElement e : server.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("1".equals(LabServer.text(o, "customerId")) && "0".equals(LabServer.text(o, "deleted"))
                    && LabServer.text(o, "orderDesc").contains(keyword)) n++;
        }
        return n;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps the row's lay_info and returns the intent it started, or null if none.
     */
    private static Intent clickRow(Activity screen, RecyclerView list, int position) {
        row(list, position).findViewById(R.id.lay_info).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Returns the class name of the screen the click started; a click that starts nothing ends in
     * a NullPointerException.
     */
    private static String clickTo(Activity screen, String id) {
        Harness.click(screen, id);
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    private static void assertMapAt(Activity track, double lat, double lng) {
        MapStatus status = ((MapView) Harness.view(track, "track_query_mapView")).getMap().getMapStatus();
        assertEquals(lat, status.target.latitude, 1e-6);
        assertEquals(lng, status.target.longitude, 1e-6);
    }

    /** Drags the refresh layout's content (all of it shown) up past its footer, as a finger does to load more. */
    private static void pullUp(View layout) {
        // A 6000-pixel height lays out every loaded row, so the drag starts with the content fully
        // shown.
        layout.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 720, 6000);
        long t = SystemClock.uptimeMillis();
        // Down at y 1000, then sixteen moves in 50-pixel steps from 950 to 200, then up at 200,
        // for an 800-pixel upward drag. The 1000 ms idle afterwards gives the load time to finish.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 1000, 0));
        for (int y = 950; y >= 200; y -= 50) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 200, 0));
        Harness.idle(1000);
    }
}
