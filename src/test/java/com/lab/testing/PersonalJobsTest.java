/*
 * Drives the personal-centre and contacts screens against the LabServer that Harness starts,
 * checking both the texts on screen and the customer, payer, importer and staff tables the server
 * holds. There is no login in setUp: each test first logs in as the account it needs, and JDBUtils
 * keeps that login for the screens to use. Screens are opened directly with start or reached by
 * clicks from the main tabs. List rows are read or clicked only after rows has forced a layout,
 * because RecyclerView creates no children until it is laid out. Pictures are supplied in one of
 * two ways: pickFirst drives the picker activity, while pickImage registers a content stream and
 * delivers the album result without any picker.
 */
package com.lab.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lab.testing.module.bean.GetMyPayerBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.AddStaffActivity;
import com.lab.testing.ui.BillListActivity;
import com.lab.testing.ui.CoAuthenticationActivity;
import com.lab.testing.ui.ExporterListActivity;
import com.lab.testing.ui.IntegralActivity;
import com.lab.testing.ui.IntegralDetailActivity;
import com.lab.testing.ui.InvitationCodeActivity;
import com.lab.testing.ui.InvitationListActivity;
import com.lab.testing.ui.MainActivity;
import com.lab.testing.ui.MyImportersActivity;
import com.lab.testing.ui.MyPayerActivity;
import com.lab.testing.ui.PayerDetailActivity;
import com.lab.testing.ui.StaffManageActivity;
import com.lab.testing.ui.UserInfoActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.MD5;
import com.lab.testing.utils.Utils;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.LabServer;

/**
 * The personal centre and contacts jobs, from the screens the app opens, against the stand-in
 * server: personal centre, profile and avatar, company certification, bills,
 * points, invitation, payers / importers / exporters, copies between the two
 * party lists, staff, inviting staff. Accounts (seed-personal.json): 13800000001 personal
 * "1", 13800000002 certified company p1 (staff "1" and p3), 13800000003 uncertified company p2,
 * 13800000005 free personal p4.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {
    /**
     * Replaced by setUp before each test, so any table a test edits starts fresh in the next one.
     */
    private LabServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the server only; which account is logged in is chosen inside each test.
        server = Harness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void personalCentreShowsTheCustomerAndOpensTheProfile() {
        // A personal account shows its name, the red dot on the avatar and the inspection entry,
        // with the staff entry hidden.
        login("13800000001");
        Activity main = start(MainActivity.class);
        Harness.click(main, "lyt_tab_personal");
        assertEquals("张明", text(main, "tv_user_name"));
        assertEquals(View.VISIBLE, Harness.view(main, "img_head_red").getVisibility());
        assertEquals(View.VISIBLE, Harness.view(main, "lay_inspect_q").getVisibility());
        assertEquals(View.GONE, Harness.view(main, "lay_staff").getVisibility());
        Harness.click(main, "rl_user_center");
        assertEquals(UserInfoActivity.class, Harness.next(main).getClass());
    }

    @Test
    public void companyCentreShowsStaffAndKeepsItShutUntilCertified() {
        // An uncertified company account shows its phone number as its name and hides the
        // inspection entry. Its staff entry is refused with a toast, and its user-centre row opens
        // certification instead of the profile.
        login("13800000003");
        Activity main = start(MainActivity.class);
        Harness.click(main, "lyt_tab_personal");
        assertEquals("13800000003", text(main, "tv_user_name"));
        assertEquals(View.GONE, Harness.view(main, "lay_inspect_q").getVisibility());
        Harness.click(main, "lay_staff");
        assertEquals("当前公司账号未认证", Harness.toast());
        assertNull(Harness.next(main));
        Harness.click(main, "rl_user_center");
        assertEquals(CoAuthenticationActivity.class, Harness.next(main).getClass());
    }

    @Test
    public void profileNicknameAndAvatarShowOnALaterRead() throws Exception {
        login("13800000001");
        Activity info = start(UserInfoActivity.class);
        assertEquals("上海华检贸易有限公司", text(info, "edit_companyname"));
        Harness.type(info, "edit_nickname", "张明远");
        // The guarded click is used because save ignores a second click that comes within a second
        // of the last.
        click(info, "btn_save");
        assertEquals("修改成功", Harness.toast());
        assertTrue(info.isFinishing());

        // A second instance of the screen reads the profile from the server again, so the new
        // nickname shows that the save was stored.
        Activity again = start(UserInfoActivity.class);
        assertEquals("张明远", text(again, "edit_nickname"));
        // Written before the avatar click, so the picker already lists this file.
        picture("head.png");
        Harness.click(again, "img_my_head");
        popup("tv_album");
        Activity picker = Harness.next(again);
        pickFirst(picker);
        Harness.returnResult(picker, again);
        assertEquals("上传成功", Harness.toast());
        // The avatar upload stores a headImg path ending in the picked file's name.
        assertTrue(customer("1").get("headImg").getAsString().endsWith("/head.png"));
    }

    @Test
    public void certificationSendsTheCompanyForReview() throws Exception {
        login("13800000003");
        Activity co = start(CoAuthenticationActivity.class);
        fillCompany(co);
        // The business licence is required; the refusal test below shows that saving without it
        // fails on up_business.
        pickImage(co, "img_profile");
        click(co, "btn_save");
        assertEquals(co.getString(R.string.submit_successfully), Harness.toast());
        assertTrue(co.isFinishing());
        // Submitting sets certificationStatus to "1". A reopened screen then shows the name with
        // the field disabled and hides save.
        assertEquals("1", customer("p2").get("certificationStatus").getAsString());
        // Although the picked file is a PNG, the stored licence path ends in .jpg.
        assertTrue(customer("p2").get("companyLicenseUrl").getAsString().endsWith(".jpg"));

        Activity again = start(CoAuthenticationActivity.class);
        assertEquals("杭州新检电子有限公司", text(again, "edit_companyname"));
        assertFalse(Harness.view(again, "edit_companyname").isEnabled());
        assertEquals(View.GONE, Harness.view(again, "btn_save").getVisibility());
    }

    @Test
    public void certificationChecksItsFieldsAndResendsARefusal() throws Exception {
        login("13800000003");
        // A company whose status is "3" can fill in and submit the form again.
        customer("p2").addProperty("certificationStatus", "3");
        Activity co = start(CoAuthenticationActivity.class);
        // Validation runs in a fixed order: company name, then a valid contact phone, then the
        // business licence; each failed save toasts only the first problem.
        click(co, "btn_save");
        assertEquals(co.getString(R.string.enter_company_name), Harness.toast());
        fillCompany(co);
        // "12345" is refused as a contact number, while "0571-88880001" is accepted.
        Harness.type(co, "edit_telephone", "12345");
        click(co, "btn_save");
        assertEquals(co.getString(R.string.valid_contact), Harness.toast());
        Harness.type(co, "edit_telephone", "0571-88880001");
        click(co, "btn_save");
        assertEquals(co.getString(R.string.up_business), Harness.toast());
        pickImage(co, "img_profile");
        click(co, "btn_save");
        assertEquals(co.getString(R.string.submit_successfully), Harness.toast());
        assertEquals("1", customer("p2").get("certificationStatus").getAsString());
    }

    @Test
    public void billsOfAMonthFilteredByKeyword() {
        login("13800000001");
        Activity bills = start(BillListActivity.class);
        RecyclerView rows = Harness.view(bills, "recyclervieworder");
        // Three bill rows are shown at first, and the first row's amount is -1200.00.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("-1200.00", texts(rows, "txt_wallet_amount").get(0));
        // The keyword filter keeps only the rows that match, here one row of +200.00.
        fill(bills, "et_search=退款");
        assertEquals(List.of("+200.00"), texts(Harness.view(bills, "recyclervieworder"), "txt_wallet_amount"));
        // The picker's months count from 0, so 10 is shown as month 11 in txt_date. Month 9 has no
        // bills and shows the empty view.
        pickMonth(bills, 2026, 10);
        assertEquals("2026-11", text(bills, "txt_date"));
        assertEquals(List.of("订单C20261110003证书费"), texts(Harness.view(bills, "recyclervieworder"), "txt_wallet_title"));
        pickMonth(bills, 2026, 9);
        assertEquals(View.VISIBLE, Harness.view(bills, "empty_view_layout").getVisibility());
    }

    @Test
    public void pointsBalanceAndTheMonthsLog() {
        login("13800000001");
        Activity points = start(IntegralActivity.class);
        assertEquals("200.00", text(points, "txt_amount"));
        Harness.click(points, "txt_revise");
        Activity log = Harness.next(points);
        assertEquals(IntegralDetailActivity.class, log.getClass());
        // The points log lists the month's entries in the order the server returns them.
        assertEquals(List.of("50", "120"), texts(Harness.view(log, "recyclervieworder"), "txt_wallet_amount"));
    }

    @Test
    public void invitationCodeIsCopiedSharedAndItsPeopleListed() {
        login("13800000001");
        Activity code = start(InvitationCodeActivity.class);
        assertEquals("LT1", text(code, "txt_code"));
        // The invitation count is the number from the server followed by the people suffix.
        assertEquals("2" + code.getString(R.string.people), text(code, "txt_invitation_num"));
        Harness.click(code, "txt_copy");
        assertEquals("LT1", ((ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals(code.getString(R.string.copy_success), Harness.toast());
        Harness.chooseMenuItem(code, "分享");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wx).performClick();
        // With no share client installed, the share sheet's option ends in a failure toast that
        // contains ShareAction.NO_SHARE_CLIENT.
        assertEquals("失败" + ShareAction.NO_SHARE_CLIENT, ShadowToast.getTextOfLatestToast());
        Harness.chooseMenuItem(code, "我的二维码");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.imag_qc));
        Harness.click(code, "lay_num");
        Activity people = Harness.next(code);
        assertEquals(InvitationListActivity.class, people.getClass());
        assertEquals(List.of("李华", "王芳"), texts(Harness.view(people, "recyclerview"), "txt_name"));
    }

    @Test
    public void payersAreEditedAddedAndDeleted() {
        login("13800000001");
        Activity list = start(MyPayerActivity.class);
        // Row 1 opens that payer's detail; after the save the list behind it shows the new text in
        // row 1.
        row(list, "recyclerviewstuden", 1, "ll_content_view");
        Activity detail = Harness.next(list);
        assertEquals("宁波港玩具制造有限公司", text(detail, "edit_name"));
        Harness.type(detail, "edit_location", "宁波市北仑区新港路8号");
        click(detail, "btn_save");
        assertEquals(detail.getString(R.string.modify_succeed), Harness.toast());
        assertEquals("宁波市北仑区新港路8号", texts(Harness.view(list, "recyclerviewstuden"), "txt_name").get(1));

        Harness.click(list, "btn_new");
        Activity add = Harness.next(list);
        Harness.type(add, "edit_name", "杭州新检电子有限公司");
        click(add, "btn_save");
        // A new payer with only a name is refused for its taxpayer number; this check comes before
        // the other fields are tested.
        assertEquals(add.getString(R.string.enter_taxpayer), Harness.toast());
        fill(add, "edit_itin=91330108MA2B000003", "edit_location=杭州市滨江区网商路1号", "edit_telephone=0571-88880001",
                "edit_address=杭州市滨江区网商路1号 前台", "edit_account=6222020000000003", "edit_bank=工商银行杭州滨江支行");
        // Marks the new payer as the one to pay by. After the save the server clears isDefault on
        // pp1, and the list grows to three.
        Harness.click(add, "pay_need");
        click(add, "btn_save");
        assertEquals(add.getString(R.string.new_succeed), Harness.toast());
        assertEquals(3, count(list, "recyclerviewstuden"));
        assertEquals("0", server.find("payers", "paymentId", "pp1").get("isDefault").getAsString());

        row(list, "recyclerviewstuden", 0, "tv_delete");
        // Delete asks for confirmation in a dialog, and nothing is removed until its confirm is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Harness.idle(0);
        assertEquals(list.getString(R.string.delete_succeed), Harness.toast());
        // Deleting row 0 removes pp1 from the server, so pp1 was listed first.
        assertNull(server.find("payers", "paymentId", "pp1"));
        assertEquals(2, count(list, "recyclerviewstuden"));
    }

    @Test
    public void payerScreensBearAMissingIdARefusalAndNoNetwork() {
        login("13800000001");
        Activity list = start(MyPayerActivity.class);
        Harness.click(list, "txt_test");
        // txt_test opens a blank payer detail without any id.
        Activity blank = Harness.next(list);
        assertEquals(PayerDetailActivity.class, blank.getClass());
        assertEquals("", text(blank, "edit_name"));
        // Takes pp1 off the server while its row is still listed, so the next delete gets the
        // server's not-found message.
        server.table("payers").remove(server.find("payers", "paymentId", "pp1"));
        row(list, "recyclerviewstuden", 0, "tv_delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Harness.idle(0);
        assertEquals("记录不存在", Harness.toast());
        // Points the API at NO_SERVER, so the same delete now fails in the network and shows
        // network_failed.
        JRetrofitHelper.setDataApiService(Harness.NO_SERVER);
        row(list, "recyclerviewstuden", 0, "tv_delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Harness.idle(0);
        assertEquals(list.getString(R.string.network_failed), Harness.toast());
    }

    @Test
    public void importersAreEditedWithASealAddedAndDeleted() throws Exception {
        login("13800000001");
        Activity list = start(MyImportersActivity.class);
        row(list, "recyclerviewstuden", 1, "ll_content_view");
        Activity detail = Harness.next(list);
        assertEquals("Dubai Home Goods LLC", text(detail, "edit_name"));
        Harness.type(detail, "edit_contacts", "Khalid Omar");
        pickImage(detail, "rl_upload_company_seal");
        click(detail, "btn_save");
        assertEquals(detail.getString(R.string.modify_succeed), Harness.toast());
        // The list only reloads once the detail's result is delivered back to it, so returnResult
        // comes before the list is read.
        Harness.returnResult(detail, list);
        assertEquals("Khalid Omar", texts(Harness.view(list, "recyclerviewstuden"), "txt_name").get(1));
        assertTrue(server.find("importers", "importerId", "pm2").get("companySeal").getAsString().endsWith(".jpg"));

        Harness.click(list, "btn_new");
        Activity add = Harness.next(list);
        fill(add, "edit_name=Doha Lights WLL", "edit_address=Salwa Rd 3, Doha", "edit_contacts=Ali Hassan", "edit_telephone=+974-4000003");
        click(add, "btn_save");
        // Among the fields filled here, a new importer still needs its email; the save succeeds
        // once edit_exmali is given.
        assertEquals(add.getString(R.string.enter_mailbox), Harness.toast());
        Harness.type(add, "edit_exmali", "ali@doha-lights.example");
        click(add, "btn_save");
        assertEquals(add.getString(R.string.new_succeed), Harness.toast());
        Harness.returnResult(add, list);
        assertEquals(3, count(list, "recyclerviewstuden"));

        row(list, "recyclerviewstuden", 0, "tv_delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Harness.idle(0);
        assertEquals(2, count(list, "recyclerviewstuden"));
    }

    @Test
    public void exportersAreAddedEditedAndDeleted() {
        login("13800000001");
        Activity list = start(ExporterListActivity.class);
        Harness.click(list, "btn_new");
        Activity add = Harness.next(list);
        fill(add, "edit_name=宁波港玩具制造有限公司", "edit_address=宁波市北仑区港口路6号", "edit_telephone=0574-86860002",
                "edit_exmali=export@nbtoys.example");
        click(add, "btn_save");
        // A new exporter needs a contact name; the list then shows two rows, with the new one
        // second.
        assertEquals(add.getString(R.string.enter_contacts), Harness.toast());
        Harness.type(add, "edit_contacts", "刘强");
        click(add, "btn_save");
        assertEquals(add.getString(R.string.new_succeed), Harness.toast());
        Harness.returnResult(add, list);
        assertEquals(List.of("张明", "刘强"), texts(Harness.view(list, "recyclerviewexport"), "txt_name"));

        // Editing row 1 and returning to the list shows the changed contact; deleting row 0 leaves
        // only that row.
        row(list, "recyclerviewexport", 1, "ll_content_view");
        Activity detail = Harness.next(list);
        assertEquals("export@nbtoys.example", text(detail, "edit_exmali"));
        Harness.type(detail, "edit_contacts", "刘强强");
        click(detail, "btn_save");
        Harness.returnResult(detail, list);
        assertEquals("刘强强", texts(Harness.view(list, "recyclerviewexport"), "txt_name").get(1));

        row(list, "recyclerviewexport", 0, "tv_delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Harness.idle(0);
        assertEquals(List.of("刘强强"), texts(Harness.view(list, "recyclerviewexport"), "txt_name"));
    }

    @Test
    public void aPartyIsCopiedFromOneListToTheOther() {
        login("13800000001");
        Activity importers = start(MyImportersActivity.class);
        // tv_default on a row copies that party into the other list. Copying importer row 0 adds
        // it as the second exporter, and copying exporter row 0 back puts it third among the
        // importers.
        row(importers, "recyclerviewstuden", 0, "tv_default");
        assertEquals(importers.getString(R.string.import_success), Harness.toast());
        Activity exporters = start(ExporterListActivity.class);
        assertEquals(List.of("上海华检贸易有限公司", "Riyadh Trading Co."),
                texts(Harness.view(exporters, "recyclerviewexport"), "txt_addrss"));
        row(exporters, "recyclerviewexport", 0, "tv_default");
        assertEquals(exporters.getString(R.string.import_success), Harness.toast());
        assertEquals("上海华检贸易有限公司", texts(Harness.view(start(MyImportersActivity.class), "recyclerviewstuden"), "txt_addrss").get(2));
    }

    @Test
    public void contactListsHandTheTappedRowBackToAForm() {
        login("13800000001");
        // With flag set to 1 a contact list acts as a chooser: tapping a row finishes it with
        // RESULT_OK.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MyPayerActivity.class).putExtra("flag", 1);
        Activity payers = Robolectric.buildActivity(MyPayerActivity.class, pick).setup().get();
        Harness.idle(0);
        row(payers, "recyclerviewstuden", 1, "ll_content_view");
        assertTrue(payers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payers).getResultCode());
        // The chosen payer comes back as the serializable dataBean extra, and row 1 is payer pp2.
        GetMyPayerBean.DataBean payer = (GetMyPayerBean.DataBean) shadowOf(payers).getResultIntent().getSerializableExtra("dataBean");
        assertEquals("pp2", payer.getPaymentId());
        Activity exporters = Robolectric.buildActivity(ExporterListActivity.class,
                new Intent(pick).setClass(payers, ExporterListActivity.class)).setup().get();
        Harness.idle(0);
        row(exporters, "recyclerviewexport", 0, "ll_content_view");
        assertEquals(Activity.RESULT_OK, shadowOf(exporters).getResultCode());
    }

    @Test
    public void staffAreListedSearchedAndRemoved() {
        login("13800000002");
        Activity main = start(MainActivity.class);
        Harness.click(main, "lyt_tab_personal");
        Harness.click(main, "lay_staff");
        Activity staff = Harness.next(main);
        assertEquals(StaffManageActivity.class, staff.getClass());
        assertEquals(List.of("张明", "李华"), texts(Harness.view(staff, "recyclerviewstaff"), "txt_name"));
        // The search keeps the one matching staff member; deleting that row sets isJoin "0" for
        // p3. Clearing the search then lists the remaining staff.
        fill(staff, "et_search=李");
        assertEquals(List.of("13800000004"), texts(Harness.view(staff, "recyclerviewstaff"), "txt_phone"));
        row(staff, "recyclerviewstaff", 0, "img_delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Harness.idle(0);
        assertEquals(staff.getString(R.string.delete_succeed), Harness.toast());
        assertEquals("0", customer("p3").get("isJoin").getAsString());
        fill(staff, "et_search=");
        assertEquals(List.of("张明"), texts(Harness.view(staff, "recyclerviewstaff"), "txt_name"));
    }

    @Test
    public void staffPagesShowEveryoneOnceThroughAFailedOrEmptyLoadMoreAndARemoval() {
        login("13800000002");
        // Adds twelve staff, s10 to s21, to company p1. Together with the two already there that
        // makes 14, more than the first page holds.
        for (int i = 10; i < 22; i++) {
            JsonObject person = new JsonObject();
            person.addProperty("customerId", "s" + i);
            person.addProperty("customerName", "员工" + i);
            person.addProperty("loginName", "139000000" + i);
            server.table("customers").add(person);
            JsonObject link = new JsonObject();
            link.addProperty("companyId", "p1");
            link.addProperty("customerId", "s" + i);
            server.table("companyStaff").add(link);
        }
        Activity staff = start(StaffManageActivity.class);
        // The first load-more goes to NO_SERVER and fails, and the list must stay visible after
        // the failure.
        JRetrofitHelper.setDataApiService(Harness.NO_SERVER);
        Harness.loadMore(Harness.view(staff, "srl_refresh"));
        assertEquals(View.VISIBLE, Harness.view(staff, "recyclerviewstaff").getVisibility());
        JRetrofitHelper.setDataApiService(server.url());
        // With the server restored, load-more brings the count to 14. A further load-more finds
        // nothing new and leaves the count at 14.
        Harness.loadMore(Harness.view(staff, "srl_refresh"));
        assertEquals(14, count(staff, "recyclerviewstaff"));
        Harness.loadMore(Harness.view(staff, "srl_refresh"));
        assertEquals(View.VISIBLE, Harness.view(staff, "recyclerviewstaff").getVisibility());
        assertEquals(14, count(staff, "recyclerviewstaff"));
        row(staff, "recyclerviewstaff", 1, "img_delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Harness.idle(0);
        List<String> names = texts(Harness.view(staff, "recyclerviewstaff"), "txt_name");
        assertFalse(names.contains("李华"));
        // After removing row 1, no name may appear twice, so the pages must not be merged twice
        // across the failed load, the empty load and the removal.
        assertEquals(names.size(), new HashSet<>(names).size());
    }

    @Test
    public void aFoundPersonalAccountIsInvitedAsStaff() {
        login("13800000002");
        Activity staff = start(StaffManageActivity.class);
        Harness.click(staff, "txt_revise");
        Activity add = Harness.next(staff);
        assertEquals(AddStaffActivity.class, add.getClass());
        // Searching by phone finds a personal account that is not yet staff, and the invite button
        // is shown.
        search(add, "13800000005");
        assertEquals("王芳", text(add, "txt_name"));
        Harness.click(add, "txt_invite");
        assertEquals(add.getString(R.string.invitation_successful), Harness.toast());
        assertTrue(add.isFinishing());
        // The invite writes the inviting company's name onto p4, and the staff list behind the
        // screen now shows three people.
        assertEquals("上海华检贸易有限公司", customer("p4").get("companyName").getAsString());
        assertEquals(List.of("张明", "李华", "王芳"), texts(Harness.view(staff, "recyclerviewstaff"), "txt_name"));
    }

    @Test
    public void inviteIsOfferedOnlyToAFreePersonalAccount() {
        login("13800000002");
        Activity add = start(AddStaffActivity.class);
        // The invite button is hidden for someone who is already staff and for a company account.
        search(add, "13800000004");
        assertEquals("李华", text(add, "txt_name"));
        assertEquals(View.GONE, Harness.view(add, "txt_invite").getVisibility());
        search(add, "13800000003");
        assertEquals(View.GONE, Harness.view(add, "txt_invite").getVisibility());
        // An unknown number shows the empty view and hides the found-person layout.
        search(add, "13900000000");
        assertEquals(View.VISIBLE, Harness.view(add, "empty_view_layout").getVisibility());
        assertEquals(View.GONE, Harness.view(add, "lay_staff").getVisibility());
    }

    private static void login(String phone) {
        // Logs in through the same Retrofit call the app uses, sending the MD5 of
        // Harness.PASSWORD. It blocks for the first response and saves it in JDBUtils under the
        // current role, so screens started afterwards see that account as logged in.
        JDBUtils.save(JDBUtils.getRole(), JRetrofitHelper.login(phone, MD5.encode(Harness.PASSWORD)).toBlocking().first());
    }

    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        // Idles so the screen's first server load has finished before the test reads its views.
        Harness.idle(0);
        return activity;
    }

    private JsonObject customer(String id) {
        // Returns the server's own object; the tests change it in place, as in the refusal test,
        // and the screens then read the change.
        return server.find("customers", "customerId", id);
    }

    private static String text(Activity activity, String id) {
        return ((TextView) Harness.view(activity, id)).getText().toString();
    }

    private static void fill(Activity activity, String... fields) {
        // Each field is written as "id=text" and split at the first '='. So "et_search=" types an
        // empty string, and any later '=' stays in the text.
        for (String field : fields) Harness.type(activity, field.substring(0, field.indexOf('=')), field.substring(field.indexOf('=') + 1));
        // Idles once, after every field is typed, so watchers such as search filters have run.
        Harness.idle(0);
    }

    /** A click on a button that ignores a second click within a second of the last (Utils.isFastClick). */
    private static void click(Activity activity, String id) {
        // The guard itself is inside Harness.guardedClick.
        Harness.guardedClick(activity, id);
    }

    private static void fillCompany(Activity co) {
        fill(co, "edit_companyname=杭州新检电子有限公司", "edit_address=杭州市滨江区网商路1号", "edit_telephone=0571-88880001",
                "edit_exmali=qa@xinjian.example", "edit_website=http://www.xinjian.example");
    }

    /** Lays the list out and returns the texts of that view in each row. */
    private static List<String> texts(RecyclerView list, String id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.add(((TextView) row.findViewById(id(list, id))).getText().toString());
        return out;
    }

    private static List<View> rows(RecyclerView list) {
        // Measures with exact sizes of 1080 by 4000 pixels and lays out, so the RecyclerView
        // creates its row views without being attached to a visible window. Only rows that fit in
        // that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    private static int count(Activity activity, String list) {
        // Counts the adapter's items, not the laid-out rows, so it also includes rows that would
        // lie below the 4000 pixel height.
        return ((RecyclerView) Harness.view(activity, list)).getAdapter().getItemCount();
    }

    /** Clicks a view in the nth row of a list. */
    private static void row(Activity activity, String list, int n, String id) {
        RecyclerView rows = Harness.view(activity, list);
        // Throws IndexOutOfBoundsException if n is not a laid-out row, and idles afterwards so any
        // request the click started completes.
        rows(rows).get(n).findViewById(id(rows, id)).performClick();
        Harness.idle(0);
    }

    private static int id(View view, String name) {
        // Looks the id up by name at runtime; getIdentifier returns 0 for an unknown name, and
        // findViewById then finds nothing.
        return view.getResources().getIdentifier(name, "id", view.getContext().getPackageName());
    }

    private static void popup(String id) {
        // The photo choice opens as a popup window, so its content has to be reached through the
        // application's latest popup and not through the activity.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.findViewById(id(content, id)).performClick();
        Harness.idle(0);
    }

    /** A picture of the device's storage, as the picker finds it. */
    private static File picture(String name) throws Exception {
        // Creates Pictures under external storage if it is missing, and writes a real 8 by 8 PNG
        // there so the picker lists it.
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/" + name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Checks the first picture the picker lists and confirms. */
    private static void pickFirst(Activity picker) {
        ListView list = find(picker.getWindow().getDecorView(), ListView.class).get(0);
        list.performItemClick(null, 0, 0);
        // Clicks each button in the picker whose text equals the platform OK string, which
        // confirms the checked picture.
        for (Button b : find(picker.getWindow().getDecorView(), Button.class)) {
            if (b.getText().toString().equals(picker.getString(android.R.string.ok))) b.performClick();
        }
        Harness.idle(0);
    }

    /** Picks an image from the album through the photo popup that the view opens. */
    private static void pickImage(Activity activity, String id) throws Exception {
        File png = picture("licence.png");
        Harness.click(activity, id);
        popup("tv_album");
        // The album intent the activity started is answered directly, so no picker activity is
        // involved.
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Registers the picture's bytes under a fixed content URI, so the screen can read them
        // through its ContentResolver as it would read an album result.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(png));
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(uri));
        Harness.idle(0);
    }

    /** Picks a month in the year-month picker that txt_date opens (month from 0). */
    private static void pickMonth(Activity activity, int year, int month) {
        Harness.click(activity, "txt_date");
        // The picker dialog is a support DialogFragment tagged "all", so the activity has to be a
        // FragmentActivity.
        Dialog dialog = ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("all")).getDialog();
        // Only the year and month matter here, so the day is fixed at 1.
        find(dialog.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(year, month, 1);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.idle(0);
    }

    /** Types a phone number and presses the keyboard's search key. */
    private static void search(Activity add, String phone) {
        EditText box = Harness.view(add, "et_search");
        box.setText(phone);
        // Triggers the field's editor-action listener the way the keyboard's search key does, and
        // idles so the lookup completes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Harness.idle(0);
    }

    /**
     * Depth-first search that adds each matching view before its children, so get(0) is the
     * outermost first match.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }
}
