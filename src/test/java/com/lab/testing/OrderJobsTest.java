/*
 * Robolectric tests drive the app's order screens (order tabs, recycle bin, order detail and order
 * files) against a stub LabServer that is started fresh for each test and logged into. Tests seed
 * or change rows of the server's "orders" table through server.find and server.table, open a
 * screen, act on it through views and dialog buttons, then check both the views and the server
 * rows. A row's deleted field moves from "0" (listed) to "1" (in the recycle bin) to "2" (gone for
 * good), and a cancel sets flowStatus to "5". The helpers reach the list sections through the main
 * ViewPager, bind rows straight through each adapter, and click dialog buttons by resource name.
 * The click throttle in ClickUtils is reset before each test, and again wherever two clicks come
 * close together.
 */
package com.lab.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lab.testing.adapter.OrderStatusAdapter;
import com.lab.testing.fragment.OrderFormListFragment;
import com.lab.testing.module.bean.OrderStatusBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.module.http.RequestConfig;
import com.lab.testing.service.DownloadFileService;
import com.lab.testing.ui.FileListDownloadActivity;
import com.lab.testing.ui.MAppWebViewActivity;
import com.lab.testing.ui.MainActivity;
import com.lab.testing.ui.MergePayActivity;
import com.lab.testing.ui.MyPayerActivity;
import com.lab.testing.ui.OrderDetailActivity;
import com.lab.testing.ui.OrderDustbinActivity;
import com.lab.testing.ui.SearchMoreActivity;
import com.lab.testing.ui.StaffManageActivity;
import com.lab.testing.ui.SystemMessageActivity;
import com.lab.testing.ui.TaskInfoActivity;
import com.lab.testing.utils.ClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.LabServer;

/** Browse and search orders, cancel/delete, recycle bin, detail and progress, remark, order files. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Stub server for the current test, replaced in every setUp and stopped in tearDown, so a row
     * changed by one test cannot leak into the next.
     */
    private LabServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        Harness.login();
        // ClickUtils keeps the last click time in a static field that outlives a single test, so
        // it is cleared here to keep an earlier test's click from swallowing this test's first
        // click.
        noFastClick();
    }

    @After
    public void tearDown() {
        // Stopping the server lets the next setUp start a new one with fresh seed data.
        server.stop();
    }

    @Test
    public void ordersTabListsEachSectionWithTheUnpaidTotalAndOpensTheDetail() {
        Activity main = ordersTab();
        // Requiring more than 11 matching orders means the count of 11 below proves a first-page
        // limit rather than simply showing every order.
        assertTrue(held("0", "1") > 11);
        assertEquals(11, list(main, 0).getAdapter().getItemCount());
        assertEquals(held("2", "3", "4", "5"), list(main, 1).getAdapter().getItemCount());
        assertEquals(held("6"), list(main, 2).getAdapter().getItemCount());
        assertEquals(main.getString(R.string.order_unpaid_info, 2, "3800.00"), text(main, "txt_unpaid_info"));
        row(list(main, 2), 0).findViewById(R.id.lay_order).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("o3", detail.getStringExtra("orderId"));
        assertEquals("3", detail.getStringExtra("orderType"));
    }

    @Test
    public void loadMoreAppendsTheNextRangeWithoutGapOrRepeat() throws Exception {
        Activity main = ordersTab();
        RecyclerView pending = list(main, 0);
        loadMore(main, 0);
        assertEquals(held("0", "1"), pending.getAdapter().getItemCount());
        assertEquals(List.of("C20261210102", "T20261210111", "T20261201001"), numbers(pending).subList(10, 13));
    }

    @Test
    public void cancelAfterLoadMoreShowsEachOrderOnceAndNotTheCancelledOne() throws Exception {
        Activity main = ordersTab();
        RecyclerView pending = list(main, 0);
        loadMore(main, 0);
        row(pending, numbers(pending).indexOf("T20261201001")).findViewById(R.id.btn_cancle).performClick();
        confirm("btn_confirm");
        assertEquals("取消成功", Harness.toast());
        List<String> shown = numbers(pending);
        assertFalse(shown.contains("T20261201001"));
        assertEquals(shown.size(), new HashSet<>(shown).size());
    }

    private static void loadMore(Activity main, int section) {
        // Each section fragment has its own srl_refresh layout, so the load-more gesture is sent
        // to the chosen section only.
        Harness.loadMore(page(main, section).getView().findViewById(R.id.srl_refresh));
    }

    @Test
    public void searchFiltersTheSectionAndShowsNoDataWhenNothingMatches() {
        Activity main = ordersTab();
        View page = page(main, 0).getView();
        ((TextView) page.findViewById(R.id.et_search)).setText("甲醛");
        Harness.idle(0);
        assertEquals(List.of("T20261217118", "T20261211112"), numbers(list(main, 0)));
        ((TextView) page.findViewById(R.id.et_search)).setText("无此订单");
        Harness.idle(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view_layout).getVisibility());
        assertEquals(main.getString(R.string.no_data), ((TextView) page.findViewById(R.id.empty_view)).getText().toString());
    }

    @Test
    public void cancelThenDeleteMovesTheOrderToTheRecycleBin() {
        Activity main = ordersTab();
        search(main, 0, "T20261201001");
        row(list(main, 0), 0).findViewById(R.id.btn_cancle).performClick();
        confirm("btn_confirm");
        assertEquals("取消成功", Harness.toast());
        assertEquals("5", order("o1", "flowStatus"));
        assertEquals(main.getString(R.string.order_unpaid_info, 1, "2600.00"), text(main, "txt_unpaid_info"));
        search(main, 1, "T20261201001");
        assertEquals("已取消", ((TextView) row(list(main, 1), 0).findViewById(R.id.txt_order_status)).getText().toString());
        row(list(main, 1), 0).findViewById(R.id.btn_delete).performClick();
        confirm("btn_confirm");
        assertEquals(main.getString(R.string.delete_succeed), Harness.toast());
        assertEquals("1", order("o1", "deleted"));
        assertEquals(List.of("I20261205002", "C20261201101"), numbers(list(main, 1)));
    }

    @Test
    public void ordersInOtherStatesAreRefusedByTheAppAndByTheServer() {
        Activity main = ordersTab();
        row(list(main, 1), 0).findViewById(R.id.btn_delete).performClick();
        assertEquals("This order cannot be deleted in its current state", Harness.toast());
        // Either no dialog exists at all or the latest one is not showing; both mean the delete
        // was stopped before a confirmation.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        search(main, 0, "T20261201001");
        // The list was loaded before this change, so the row still shows the cancel button the
        // server will now refuse.
        server.find("orders", "orderId", "o1").addProperty("flowStatus", "2");
        row(list(main, 0), 0).findViewById(R.id.btn_cancle).performClick();
        // bt_canel dismisses the confirmation, so this first try must leave the order untouched
        // and only show the order_delete toast.
        confirm("bt_canel");
        assertEquals(main.getString(R.string.order_delete), Harness.toast());
        row(list(main, 0), 0).findViewById(R.id.btn_cancle).performClick();
        confirm("btn_confirm");
        assertEquals("订单当前状态不可取消", Harness.toast());
        assertEquals("2", order("o1", "flowStatus"));
        assertEquals("0", order("o2", "deleted"));
    }

    @Test
    public void recycleBinRecoversAnOrderAndDeletesAnotherForGood() {
        // Marking o1 deleted "1" puts it in the recycle bin next to o22, which the later checks
        // show was seeded there already.
        server.find("orders", "orderId", "o1").addProperty("deleted", "1");
        Activity bin = Robolectric.buildActivity(OrderDustbinActivity.class).setup().get();
        Harness.idle(0);
        RecyclerView rows = Harness.view(bin, "recyclervieworder");
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 1 is o22: recovering it sets its deleted field back to "0" and leaves one row. o1 is
        // then cancelled inside the bin, which hides its cancel button, and deleted for good
        // (deleted "2"), which empties the bin.
        row(rows, 1).findViewById(R.id.btn_recover).performClick();
        confirm("btn_confirm");
        assertEquals(bin.getString(R.string.recover), Harness.toast());
        assertEquals("0", order("o22", "deleted"));
        assertEquals(1, rows.getAdapter().getItemCount());
        row(rows, 0).findViewById(R.id.btn_cancle).performClick();
        confirm("btn_confirm");
        assertEquals("取消成功", Harness.toast());
        assertEquals("5", order("o1", "flowStatus"));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.btn_cancle).getVisibility());
        row(rows, 0).findViewById(R.id.btn_delete).performClick();
        confirm("btn_confirm");
        assertEquals(bin.getString(R.string.delete_succeed), Harness.toast());
        assertEquals("2", order("o1", "deleted"));
        assertEquals(View.VISIBLE, Harness.view(bin, "empty_view_layout").getVisibility());
    }

    @Test
    public void recycleBinKeepsItsSearchAfterACancel() {
        // The search keyword must still filter the bin after the list reloads for a cancel, so
        // only the searched order remains listed.
        server.find("orders", "orderId", "o1").addProperty("deleted", "1");
        Activity bin = Robolectric.buildActivity(OrderDustbinActivity.class).setup().get();
        Harness.type(bin, "et_search", "T20261201001");
        Harness.idle(0);
        RecyclerView rows = Harness.view(bin, "recyclervieworder");
        row(rows, 0).findViewById(R.id.btn_cancle).performClick();
        confirm("btn_confirm");
        assertEquals(List.of("T20261201001"), numbers(rows));
    }

    @Test
    public void recycleBinLoadsMoreWithoutGapOrRepeatAfterAFailedTry() {
        // Every order is moved to the bin, and the seed customer's orders are counted along the
        // way, so the bin has more than one page to load.
        int orders = 0;
        for (JsonElement e : server.table("orders")) {
            e.getAsJsonObject().addProperty("deleted", "1");
            if ("1".equals(LabServer.text(e.getAsJsonObject(), "customerId"))) orders++;
        }
        Activity bin = Robolectric.buildActivity(OrderDustbinActivity.class).setup().get();
        Harness.idle(0);
        RecyclerView rows = Harness.view(bin, "recyclervieworder");
        // Pointing the API at Harness.NO_SERVER makes the first load more fail. The list must stay
        // visible, and the retry after restoring server.url() must neither skip nor repeat a
        // range.
        JRetrofitHelper.setDataApiService(Harness.NO_SERVER);
        Harness.loadMore(Harness.view(bin, "srl_refresh"));
        assertEquals(View.VISIBLE, rows.getVisibility());
        JRetrofitHelper.setDataApiService(server.url());
        Harness.loadMore(Harness.view(bin, "srl_refresh"));
        List<String> shown = numbers(rows);
        // The expected count is the customer's bin orders, capped at 21 for the first load plus
        // one successful load more. Fewer rows would mean the failed try moved the paging on; a
        // repeat would fail the HashSet check.
        assertEquals(Math.min(orders, 21), shown.size());
        assertEquals(shown.size(), new HashSet<>(shown).size());
    }

    @Test
    public void recycleBinAsksOnceForEachKeystrokeAfterComingBack() {
        ActivityController<OrderDustbinActivity> bin = Robolectric.buildActivity(OrderDustbinActivity.class).setup();
        // Pausing and resuming first means a search listener added again on resume would show up
        // as a second request for the same keystroke.
        bin.pause().resume();
        Harness.idle(0);
        AtomicInteger asked = new AtomicInteger();
        // The route is replaced only after the initial load has gone idle, so the counter sees
        // only requests caused by typing. The empty array keeps the reply valid.
        server.route("server/order/v1_0/queryOrderInfos.action", (s, call) -> {
            asked.incrementAndGet();
            return LabServer.ok(new JsonArray());
        });
        Harness.type(bin.get(), "et_search", "T");
        Harness.idle(0);
        assertEquals(1, asked.get());
    }

    @Test
    public void listScreensStopListeningForReloadsOnceClosed() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Each screen is put through setup, a pause/resume, then pause, stop and destroy. Any
        // receiver it registered and kept would leave the count above this starting value.
        int before = app.getRegisteredReceivers().size();
        for (Class<? extends Activity> screen : List.of(MergePayActivity.class, MyPayerActivity.class, StaffManageActivity.class,
                OrderDustbinActivity.class, SearchMoreActivity.class, SystemMessageActivity.class, TaskInfoActivity.class)) {
            ActivityController<? extends Activity> shown = Robolectric.buildActivity(screen).setup();
            Harness.idle(0);
            shown.pause().resume().pause().stop().destroy();
        }
        assertEquals(before, app.getRegisteredReceivers().size());
    }

    @Test
    public void detailShowsTheOrderAndItsProgressSteps() {
        // o2 (type "1") is expected to show 7 progress steps with the first 4 complete. Step index
        // 2 has its next step complete (index 3) and index 3 does not (index 4). No waybill is
        // shown for it.
        ActivityController<OrderDetailActivity> inspection = shown("o2", "1", null);
        // The detail goes through a pause and resume before the checks, so they must also hold
        // after a resume.
        Activity detail = inspection.pause().resume().get();
        Harness.idle(0);
        assertEquals("I20261205002", text(detail, "txt_order_number"));
        assertEquals("检验中", text(detail, "txt_order_status"));
        assertEquals("2600.00", text(detail, "txt_tail"));
        assertEquals(View.GONE, Harness.view(detail, "lay_waybill").getVisibility());
        assertEquals(7, steps(detail).size());
        assertEquals(4, completed(steps(detail)));
        assertTrue(steps(detail).get(2).isNextComplete());
        assertFalse(steps(detail).get(3).isNextComplete());

        // The same screen with order type "2" builds 8 steps with 1 complete, so the step list
        // depends on the order type.
        Activity test = detail("o1", "2", null);
        assertEquals(8, steps(test).size());
        assertEquals(1, completed(steps(test)));

        // The type "3" order o3 is fully complete (7 of 7) and has a waybill. The copy control
        // must put that number on the clipboard and show the copy_success toast.
        Activity coc = shown("o3", "3", null).pause().resume().get();
        Harness.idle(0);
        assertEquals(7, steps(coc).size());
        assertEquals(7, completed(steps(coc)));
        assertEquals("SF1234567890", text(coc, "txt_waybill_number"));
        Harness.click(coc, "txt_cpoy");
        assertEquals("SF1234567890", ((ClipboardManager) coc.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals(coc.getString(R.string.copy_success), Harness.toast());
    }

    @Test
    public void readOnlyEntryHidesTheActionsAndAnOrderGoneForGoodIsRefused() {
        // Passing true under ORDER_DETAIL_ENTER_KEY hides the remark and the download button, and
        // clicking the hidden button must start nothing.
        Activity read = detail("o3", "3", true);
        assertEquals(View.GONE, Harness.view(read, "txt_desc").getVisibility());
        assertEquals(View.GONE, Harness.view(read, "btn_download").getVisibility());
        Harness.click(read, "btn_download");
        assertNull(Harness.next(read));
        Activity editable = detail("o3", "3", false);
        assertEquals(View.VISIBLE, Harness.view(editable, "btn_download").getVisibility());
        // A deleted value of "2" means gone for good, so opening o1's detail must be refused with
        // a toast.
        server.find("orders", "orderId", "o1").addProperty("deleted", "2");
        detail("o1", "1", null);
        assertEquals("订单不存在", Harness.toast());
    }

    @Test
    public void applicationOfASeededOrderOpensItsOwnFormFilled() {
        // The application of type "2" order o1 opens a form that needs btn_next before the filled
        // name appears. The type "3" order shows its filled country at once. No toast may appear,
        // which rules out an error while filling.
        Activity test = detail("o1", "2", true);
        Harness.click(test, "txt_application");
        Activity testForm = Harness.next(test);
        Harness.click(testForm, "btn_next");
        assertEquals("纯棉T恤、Polo衫", text(Harness.next(testForm), "edit_name"));
        Activity coc = detail("o3", "3", true);
        Harness.click(coc, "txt_application");
        assertEquals("Saudi Arabia", text(Harness.next(coc), "txt_country"));
        assertNull(Harness.toast());
    }

    @Test
    public void editedRemarkIsSavedAndShownAgain() {
        // The remark is edited in a dialog. The new text must reach the server's orderUserDesc
        // field and show again in a newly opened detail.
        Activity detail = detail("o3", "3", null);
        assertEquals("证书寄到公司前台", text(detail, "txt_desc"));
        Harness.click(detail, "txt_desc");
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.edit_desc)).setText("证书寄到仓库");
        confirm("btn_confirm");
        assertEquals("证书寄到仓库", order("o3", "orderUserDesc"));
        assertEquals("证书寄到仓库", text(detail("o3", "3", null), "txt_desc"));
    }

    @Test
    public void filesAreListedPreviewedAndAFreeOneDownloaded() throws Exception {
        // Storage permission is granted first so the free download can write its file.
        allowStorage();
        Activity files = files("o3");
        RecyclerView rows = Harness.view(files, "recyclervieworder");
        // o3 has three files: row 0 is free to download, row 2 must be paid for, and row 1 is
        // previewed straight from its file URL.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(files.getString(R.string.download_free), ((TextView) row(rows, 0).findViewById(R.id.btn_download)).getText().toString());
        assertEquals(files.getString(R.string.download_pay), ((TextView) row(rows, 2).findViewById(R.id.btn_download)).getText().toString());
        row(rows, 1).findViewById(R.id.btn_preview).performClick();
        Intent photo = shadowOf(files).getNextStartedActivity();
        assertEquals(MAppWebViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(server.url() + "files/of-2", photo.getStringExtra("url"));
        row(rows, 0).findViewById(R.id.btn_preview).performClick();
        // Row 0's preview URL is not the bare file address; it ends with furl= followed by that
        // address.
        assertTrue(shadowOf(files).getNextStartedActivity().getStringExtra("url").endsWith("furl=" + server.url() + "files/of-1"));

        File saved = new File(DownloadFileService.DOWNLOAD_SAVE_PATH, "COC申请表.pdf");
        // Any file left by an earlier run is removed, so the content check below reads this
        // download.
        saved.delete();
        row(rows, 0).findViewById(R.id.btn_download).performClick();
        // The download finishes off the main thread, so the toast is polled for up to 100 × 50 ms
        // = 5 seconds.
        for (int i = 0; i < 100 && !files.getString(R.string.download_complete).equals(Harness.toast()); i++) {
            Thread.sleep(50);
            Harness.idle(0);
        }
        assertEquals(files.getString(R.string.download_complete), Harness.toast());
        // The exact text of the saved file proves the file came from the stub server for this
        // order.
        assertEquals("COC application form of order C20261110003", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aPaidFileGoesToPaymentWhichAnswersUnpaidAndIsNotDownloaded() throws Exception {
        Activity files = files("o3");
        RecyclerView rows = Harness.view(files, "recyclervieworder");
        // With no storage permission granted, the first download click must only show the
        // storage_permission toast.
        row(rows, 2).findViewById(R.id.btn_download).performClick();
        Harness.idle(0);
        assertEquals(files.getString(R.string.storage_permission), Harness.toast());
        allowStorage();
        // The second click comes right after the first, so the click throttle is reset to keep it
        // from being taken as a double click.
        noFastClick();
        row(rows, 2).findViewById(R.id.btn_download).performClick();
        Harness.idle(0);
        // The payment dialog is answered with WeChat, and the test expects the toast asking to
        // install the client, so no payment completes.
        ShadowDialog.getLatestDialog().findViewById(R.id.cb_wechat).performClick();
        confirm("btn_pay");
        assertEquals("请安装微信APP客户端", Harness.toast());
        // The sleep and idle give any background download time to start, so the missing file
        // proves none was saved.
        Thread.sleep(300);
        Harness.idle(0);
        assertFalse(new File(DownloadFileService.DOWNLOAD_SAVE_PATH, "COC证书.pdf").exists());

        // o1 has no files, so its file list shows the empty view.
        Activity none = files("o1");
        assertEquals(View.VISIBLE, Harness.view(none, "empty_view_layout").getVisibility());
    }

    // ---- helpers ----

    private Activity ordersTab() {
        // Opens the main screen, waits for its first load, then switches to the orders tab.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.idle(0);
        Harness.click(main, "lyt_tab_orderform");
        return main;
    }

    private static OrderFormListFragment page(Activity main, int index) {
        // Section indices follow the ViewPager: 0, 1 and 2 are the three order sections checked in
        // the first test.
        ViewPager pager = Harness.view(main, "vp_order_form");
        return (OrderFormListFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static RecyclerView list(Activity main, int index) {
        return page(main, index).getView().findViewById(R.id.recyclervieworder);
    }

    /** The row as the list's adapter binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // A new holder is created and bound for each call, so rows off the visible area can be
        // read and clicked too. Each call gives a new view bound by the adapter's own code.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(Activity activity, String id) {
        return ((TextView) Harness.view(activity, id)).getText().toString();
    }

    /** Clicks a button of the dialog on top. */
    private static void confirm(String id) {
        // Idling first lets the dialog appear. The button is found by its resource name in the
        // dialog's package, and the second idle lets the click's request and result finish.
        Harness.idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName())).performClick();
        Harness.idle(0);
    }

    /** How many of the seed customer's listed orders are in those flow states (every area's seed adds some). */
    private int held(String... states) {
        // Counts rows with customerId "1" and deleted "0" whose flowStatus is among the given
        // states. For example held("6") is the row count expected in section 2.
        int n = 0;
        for (JsonElement e : server.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("1".equals(LabServer.text(o, "customerId")) && "0".equals(LabServer.text(o, "deleted"))
                    && Arrays.asList(states).contains(LabServer.text(o, "flowStatus"))) n++;
        }
        return n;
    }

    /** Types the keywords into the search box of a section. */
    private static void search(Activity main, int index, String keywords) {
        ((TextView) page(main, index).getView().findViewById(R.id.et_search)).setText(keywords);
        // Lets the search finish before the caller reads the list.
        Harness.idle(0);
    }

    /** The order numbers of a list, in its order. */
    private static List<String> numbers(RecyclerView list) {
        // Binds every position through row, so the numbers follow the adapter's order rather than
        // what is laid out on screen.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(R.id.txt_order_number)).getText().toString());
        }
        return out;
    }

    private String order(String orderId, String field) {
        // Reads the server's current value, so this reflects what a request changed and not what
        // the screen shows.
        return LabServer.text(server.find("orders", "orderId", orderId), field);
    }

    private static Activity detail(String orderId, String orderType, Boolean read) {
        // A null read flag leaves the extra out of the intent, so the detail's own default entry
        // mode is used.
        return shown(orderId, orderType, read).get();
    }

    private static ActivityController<OrderDetailActivity> shown(String orderId, String orderType, Boolean read) {
        // orderId and orderType are both needed by the detail, and the same intent form is checked
        // in the first test's click.
        Intent intent = new Intent().putExtra("orderId", orderId).putExtra("orderType", orderType);
        if (read != null) intent.putExtra(OrderDetailActivity.ORDER_DETAIL_ENTER_KEY, read);
        // Returning the controller lets callers drive lifecycle steps such as pause and resume
        // after the first load.
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        Harness.idle(0);
        return detail;
    }

    @SuppressWarnings("unchecked")
    private static List<OrderStatusBean> steps(Activity detail) {
        try {
            // The adapter's progress list is private, so it is read by reflection. A missing or
            // renamed field becomes an IllegalStateException that fails the test.
            Field list = OrderStatusAdapter.class.getDeclaredField("arrayList");
            list.setAccessible(true);
            return (List<OrderStatusBean>) list.get(((RecyclerView) Harness.view(detail, "recyclerViewpros")).getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int completed(List<OrderStatusBean> steps) {
        int n = 0;
        // Counts steps whose current-complete flag is set. An empty list gives 0.
        for (OrderStatusBean step : steps) if (step.isCurrentComplete()) n++;
        return n;
    }

    private static Activity files(String orderId) {
        // The files screen takes the order id under RequestConfig.ORDER_ID_KEY and is idled until
        // its list is loaded.
        Intent intent = new Intent().putExtra(RequestConfig.ORDER_ID_KEY, orderId);
        Activity files = Robolectric.buildActivity(FileListDownloadActivity.class, intent).setup().get();
        Harness.idle(0);
        return files;
    }

    /** Forgets the last click, so that ClickUtils takes the next one as no double click. */
    private static void noFastClick() throws ReflectiveOperationException {
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // lastClickTime is static, so the receiver is null, and 0 puts the last click far enough
        // in the past.
        last.setLong(null, 0);
    }

    private static void allowStorage() {
        // Grants both storage permissions, which the download flow checks before saving a file.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
