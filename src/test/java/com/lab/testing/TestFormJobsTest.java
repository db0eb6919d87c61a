/*
 * Drives whole test-application jobs through the app's screens as a user would, then checks what
 * the server stored. setUp starts a server and stores a login. Each test walks the screens with
 * Harness taps and typing. The private helpers stand for a person's steps: fillNewTestForm goes
 * from the application-type screen to TestingFinishActivity, sign, pickStamp, attachFile and
 * addSample fill in the last page, and submit sends it. Results are read back from the server's
 * tables, and lastForm takes the newest testForms row. Views are found by resource id name through
 * views and find, which walk the whole view tree.
 */
package com.lab.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lab.testing.adapter.OrderInfoAdapter;
import com.lab.testing.module.bean.TestFormInfoBean;
import com.lab.testing.ui.CustomerOperateActivity;
import com.lab.testing.ui.FcmsTestActivity;
import com.lab.testing.ui.MainActivity;
import com.lab.testing.ui.SignatureActivity;
import com.lab.testing.ui.TestingActivity;
import com.lab.testing.ui.TestingFinishActivity;
import com.lab.testing.ui.TestingReportActivity;
import com.lab.testing.utils.SignatureUtils;
import com.lab.testing.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.LabServer;

/**
 * General test application, test items, import of a test form, FCMS application,
 * import of an FCMS form, signature: each from the screen the app starts it from, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TestFormJobsTest {
    /**
     * Shared by the tests and lastForm; started before each test and stopped after it.
     */
    private LabServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        Harness.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newTestApplicationIsSubmittedAsAnOrderWithItsFiles() throws Exception {
        // With false, the invoice branch is skipped and the form keeps the payer it starts with.
        Activity finish = fillNewTestForm(false);
        addSample(finish, "领口");
        sign(finish);
        pickStamp(finish);
        attachFile(finish, "检测说明.pdf");
        submit(finish);
        assertEquals(finish.getString(R.string.submit_successfully), Harness.toast());
        assertTrue(finish.isFinishing());
        JsonObject form = lastForm();
        // A submitted form carries operateStatus "1". The draft test expects "0" for a saved
        // draft, and the authorise test expects "2".
        assertEquals("1", text(form, "operateStatus"));
        assertEquals("纯棉衬衫", text(form, "sampleName"));
        assertEquals("Chinese", text(form, "reportLanguage"));
        assertEquals("领口", text(form.getAsJsonArray("testFormMoreMaterialList").get(0), "partOfSampleName"));
        assertEquals("检测说明.pdf", text(form.getAsJsonObject("fileJson").getAsJsonArray("otherArray").get(0), "name"));
        assertFalse(text(form, "signature").isEmpty());
        assertFalse(text(form, "stamp").isEmpty());
        // The form points to its order through orderId. Here that order must have orderType 2,
        // formType 1 (the FCMS test expects formType 2), customer 1 and flowStatus 0.
        JsonObject order = server.find("orders", "orderId", text(form, "orderId"));
        assertEquals("2", text(order, "orderType"));
        assertEquals("1", text(order, "formType"));
        assertEquals("1", text(order, "customerId"));
        assertEquals("0", text(order, "flowStatus"));
        // A fresh MainActivity must list the new order on its orders tab, described as the
        // "[Testing]Remark: " prefix followed by the sample name.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.idle(0);
        Harness.click(main, "lyt_tab_orderform");
        List<String> rows = orderRows(main);
        assertTrue(rows.toString(), rows.contains("[Testing]Remark: 纯棉衬衫"));
    }

    @Test
    public void draftIsReopenedFromItsOrderThenSubmittedAndLocked() throws Exception {
        Activity finish = fillNewTestForm(false);
        // The guard is reset before the revise tap, because this tap follows the form pages' taps
        // closely.
        allowClick();
        // On the last page, txt_revise followed by confirm saves the form as a draft instead of
        // submitting it.
        Harness.click(finish, "txt_revise");
        dialogClick("txt_confirm");
        assertEquals(finish.getString(R.string.save_successfully), Harness.toast());
        JsonObject draft = lastForm();
        assertEquals("0", text(draft, "operateStatus"));
        assertEquals("草稿", text(server.find("orders", "orderId", text(draft, "orderId")), "flowStatusValue"));
        // The order count is taken now so that the later check can show the submit reuses the
        // draft's order and adds none.
        int orders = server.table("orders").size();

        // Reopening by testFormId, as from an order, must load the saved contact and the
        // report-delivery choice.
        Activity testing = openForm(TestingActivity.class, text(draft, "testFormId"));
        assertEquals("张明", textOf(testing, "edit_contacts"));
        assertEquals(testing.getString(R.string.with_the_applicant), textOf(testing, "txt_report_send"));
        Harness.click(testing, "btn_next");
        Activity sample = Harness.next(testing);
        assertEquals("纯棉衬衫", textOf(sample, "edit_name"));
        // The sample name is changed so that the submitted form can be told apart from the draft.
        Harness.type(sample, "edit_name", "纯棉衬衫 M码");
        Harness.click(sample, "btn_next");
        Activity report = Harness.next(sample);
        assertEquals(report.getString(R.string.chinese), textOf(report, "txt_report_language"));
        Harness.click(report, "btn_next");
        finish = Harness.next(report);
        addSample(finish, "袖口");
        sign(finish);
        pickStamp(finish);
        submit(finish);
        // Submitting an existing form answers with this message instead of submit_successfully.
        assertEquals("修改成功", Harness.toast());
        JsonObject form = lastForm();
        // The same testFormId, a submitted status, no new order, and the order moves from "草稿" to
        // "待报价".
        assertEquals(text(draft, "testFormId"), text(form, "testFormId"));
        assertEquals("1", text(form, "operateStatus"));
        assertEquals("纯棉衬衫 M码", text(form, "sampleName"));
        assertEquals(orders, server.table("orders").size());
        assertEquals("待报价", text(server.find("orders", "orderId", text(form, "orderId")), "flowStatusValue"));

        // Once submitted, the form reopens read-only: the company field is disabled and the revise
        // link is hidden.
        testing = openForm(TestingActivity.class, text(form, "testFormId"));
        assertFalse(Harness.view(testing, "edit_companyname").isEnabled());
        assertEquals(View.GONE, Harness.view(testing, "txt_revise").getVisibility());
    }

    @Test
    public void submitNamesTheMissingFieldWhileAuthoriseSendsTheFormAsItIs() throws Exception {
        Activity finish = fillNewTestForm(false);
        sign(finish);
        // The count is compared again after both refused submits, to show that neither one stored
        // a form.
        int forms = server.table("testForms").size();
        // The form is signed but has no stamp, so submit stops at a dialog that names the stamp.
        submit(finish);
        assertEquals(finish.getString(R.string.upload_stamped), dialogText("txt_message"));
        // A second form with a different payer whose taxpayer ID is blank; the dialog names the
        // taxpayer field, not the missing signature or stamp.
        finish = fillNewTestForm(true);
        submit(finish);
        assertEquals(finish.getString(R.string.enter_drawer_taxpaye), dialogText("txt_message"));
        assertEquals(forms, server.table("testForms").size());
        // btn_accredit sends the same incomplete form without those checks. It is stored with
        // operateStatus 2, isPayment 1 and the payer typed in fillNewTestForm.
        Harness.click(finish, "btn_accredit");
        assertEquals(finish.getString(R.string.submit_successfully), Harness.toast());
        JsonObject form = lastForm();
        assertEquals("2", text(form, "operateStatus"));
        assertEquals("1", text(form, "isPayment"));
        assertEquals("宁波港发物流有限公司", text(form, "paymentCompanyName"));
    }

    @Test
    public void unknownFormIsRefusedByTheServerAndShownAsItsMessage() {
        // Opening an id the server does not know shows the server's own message as a toast.
        openForm(TestingActivity.class, "nope");
        assertEquals("申请单不存在", Harness.toast());
        // A bean holding only an unknown orderId is enough to build the last page; authorising it
        // fails with the same message, and the screen stays open.
        TestFormInfoBean.DataBean bean = new TestFormInfoBean.DataBean();
        bean.setOrderId("nope");
        Activity finish = Robolectric.buildActivity(TestingFinishActivity.class, new Intent()
                .putExtra("testFormInfoBean", bean)).setup().get();
        Harness.click(finish, "btn_accredit");
        assertEquals("申请单不存在", Harness.toast());
        assertFalse(finish.isFinishing());
    }

    @Test
    public void samplesReturnedToAnotherAddressNeedThatAddress() {
        Activity report = Robolectric.buildActivity(TestingReportActivity.class, new Intent()
                .putExtra("testFormInfoBean", new TestFormInfoBean.DataBean())).setup().get();
        // Kept so the test can show that a failed save leaves the field unchanged.
        String treatment = textOf(report, "txt_sample_treatment");
        Harness.click(report, "txt_sample_treatment");
        // Choosing return and then another address makes the address required.
        dialogClick("cb_checkreturn");
        dialogClick("cb_checkother");
        dialogClick("btn_save");
        // Saving with an empty address shows a toast, keeps the dialog open and leaves the report
        // page untouched.
        assertEquals("请输入地址", Harness.toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(treatment, textOf(report, "txt_sample_treatment"));
        ((TextView) views(dialogView(), "edit_address").get(0)).setText("宁波市北仑区港口路6号");
        dialogClick("btn_save");
        assertEquals("宁波市北仑区港口路6号", textOf(report, "txt_sampel_address"));
        Harness.click(report, "btn_next");
        // The choice travels to the next page inside the testFormInfoBean extra, as the type
        // "Others" plus the address text.
        TestFormInfoBean.DataBean bean = (TestFormInfoBean.DataBean) Harness.next(report).getIntent().getSerializableExtra("testFormInfoBean");
        assertEquals("Others", bean.getWithdrawAddressType());
        assertEquals("宁波市北仑区港口路6号", bean.getWithdrawAddressOther());
    }

    @Test
    public void signatureIsSavedAsAJpgThatTheCallerFinds() {
        Activity signature = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        // Save starts disabled because nothing has been drawn yet.
        assertFalse(Harness.view(signature, "save_button").isEnabled());
        View pad = Harness.view(signature, "signature_pad");
        long t = SystemClock.uptimeMillis();
        // One down and up pair counts as a stroke, which enables clear.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 70, 30, 0));
        assertTrue(Harness.view(signature, "clear_button").isEnabled());
        // Clearing empties the pad, which disables save again.
        Harness.click(signature, "clear_button");
        assertFalse(Harness.view(signature, "save_button").isEnabled());
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 70, 30, 0));
        Harness.click(signature, "save_button");
        // Save returns RESULT_OK with the image bytes in resultbit and a time extra.
        Intent result = shadowOf(signature).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(signature).getResultCode());
        assertNotNull(result.getByteArrayExtra("resultbit"));
        // The caller finds the file again by building Signature_<time>.jpg and asking
        // SignatureUtils for its album path; the file must not be empty.
        File jpg = SignatureUtils.getAlbumStorageDir(String.format("Signature_%d.jpg", result.getLongExtra("time", 0)));
        assertTrue(jpg.length() > 0);
    }

    @Test
    public void testItemsArePickedDownTheFourLevelsAndRemovedAgain() {
        Activity report = Robolectric.buildActivity(TestingReportActivity.class, new Intent()
                .putExtra("testFormInfoBean", new TestFormInfoBean.DataBean())).setup().get();
        // Opens the first of the four levels of test items; on every level each entry is a row
        // whose text view has the id content.
        Harness.click(report, "ll_items_and_demand");
        Activity first = Harness.next(report);
        assertEquals(asList("纺织品", "玩具"), texts(first, "content"));
        Activity second = open(first, "纺织品").get();
        assertEquals(asList("色牢度", "成分分析"), texts(second, "content"));
        // The third level is kept as a controller so that it can be paused and resumed around the
        // return from the fourth.
        ActivityController<? extends Activity> third = open(second, "色牢度");
        Activity fourth = open(third.get(), "耐洗色牢度").get();
        assertEquals(asList("GB/T 3921-2008", "ISO 105-C06:2010"), texts(fourth, "content"));
        // Every standard on this fourth level is ticked, which here means both of them.
        for (View check : views(fourth.getWindow().getDecorView(), "rl_check")) check.performClick();
        fourth.onBackPressed();
        // The third level is paused, resumed and idled as the device would do on return, before
        // another of its items is opened.
        third.pause().resume();
        Harness.idle(0);
        fourth = open(third.get(), "耐摩擦色牢度").get();
        // Only the first standard is picked on this screen.
        views(fourth.getWindow().getDecorView(), "rl_check").get(0).performClick();
        fourth.onBackPressed();
        // The test backs out level by level, then hands the first level's result to the report
        // page.
        third.get().onBackPressed();
        second.onBackPressed();
        first.onBackPressed();
        Harness.returnResult(first, report);
        // Each picked item is shown as its full path, with levels joined by "/": three items from
        // two fourth-level screens.
        assertEquals(asList("纺织品/色牢度/耐洗色牢度/GB/T 3921-2008", "纺织品/色牢度/耐洗色牢度/ISO 105-C06:2010",
                "纺织品/色牢度/耐摩擦色牢度/GB/T 3920-2008"), texts(report, "txt_name"));
        // Deleting the first row and confirming removes GB/T 3921-2008 from both lists passed on.
        views(report.getWindow().getDecorView(), "txt_delete").get(0).performClick();
        dialogClick("btn_confirm");
        Harness.click(report, "btn_next");
        TestFormInfoBean.DataBean bean = (TestFormInfoBean.DataBean) Harness.next(report).getIntent().getSerializableExtra("testFormInfoBean");
        // The bean carries the ids and the paths as two comma-joined lists in the same order;
        // after the deletion they are t1112 and t1121 with their two paths.
        assertEquals("t1112,t1121", bean.getTestItemRequirement());
        assertEquals("纺织品/色牢度/耐洗色牢度/ISO 105-C06:2010,纺织品/色牢度/耐摩擦色牢度/GB/T 3920-2008", bean.getTestItemRequirementValue());
    }

    @Test
    public void earlierTestFormIsImportedIntoANewForm() throws Exception {
        Activity testing = Robolectric.buildActivity(TestingActivity.class).setup().get();
        // On a new TestingActivity, txt_revise opens the history of earlier forms; on the last
        // page it saves a draft instead.
        Harness.click(testing, "txt_revise");
        Activity history = Harness.next(testing);
        assertEquals(2, texts(history, "txt_label").size());
        // the list can't tell the two kinds apart (its request names none), the import does
        Harness.type(history, "et_search", "餐盒");
        Harness.idle(0);
        views(history.getWindow().getDecorView(), "lay_choose").get(0).performClick();
        Harness.returnResult(history, testing);
        assertEquals("申请单不存在", Harness.toast());
        Harness.click(testing, "txt_revise");
        history = Harness.next(testing);
        Harness.type(history, "et_search", "T恤");
        Harness.idle(0);
        // The search narrows the list to one row, labelled with the form number and the sample
        // name.
        assertEquals(singletonList("T20261020101 全棉针织T恤"), texts(history, "txt_label"));
        views(history.getWindow().getDecorView(), "lay_choose").get(0).performClick();
        Harness.returnResult(history, testing);
        // The import fills the first page from the earlier form: delivery to the payer and the
        // business number.
        assertEquals(testing.getString(R.string.payer), textOf(testing, "txt_report_send"));
        assertEquals("91310115MA1H000001", textOf(testing, "edit_business"));
        Harness.click(testing, "btn_next");
        Activity sample = Harness.next(testing);
        assertEquals("全棉针织T恤", textOf(sample, "edit_name"));
        Harness.click(sample, "btn_next");
        Activity report = Harness.next(sample);
        Harness.click(report, "btn_next");
        Activity finish = Harness.next(report);
        // The earlier form's sample part is carried onto the last page as well.
        assertEquals(singletonList("前片"), texts(finish, "txt_name"));
        allowClick();
        Harness.click(finish, "txt_revise");
        dialogClick("txt_confirm");
        // The draft is a new form: it must not use the source's order to1, and the source tf1 must
        // stay submitted.
        JsonObject copy = lastForm();
        assertEquals("全棉针织T恤", text(copy, "sampleName"));
        assertFalse("to1".equals(text(copy, "orderId")));
        assertEquals("1", text(server.find("testForms", "testFormId", "tf1"), "operateStatus"));
    }

    @Test
    public void fcmsApplicationWithPartsIsSubmittedAsAnOrder() throws Exception {
        Activity type = Robolectric.buildActivity(CustomerOperateActivity.class).setup().get();
        // click_fcms leads to FcmsTestActivity instead of TestingActivity.
        Harness.click(type, "click_fcms");
        Activity fcms = Harness.next(type);
        Harness.type(fcms, "edit_contacts", "张明");
        Harness.click(fcms, "txt_headreport");
        pick(0);
        Harness.click(fcms, "txt_report_send");
        // pick(1) takes the second delivery option, which the stored form records as "Payer".
        pick(1);
        Harness.click(fcms, "btn_next");
        Activity sample = Harness.next(fcms);
        Harness.type(sample, "edit_name", "硅胶铲");
        Harness.click(sample, "btn_next");
        Activity report = Harness.next(sample);
        Harness.click(report, "cb_wate");
        Harness.click(report, "cb_fat");
        Harness.click(report, "txt_temperature");
        // choose counts from 0, so the fourth temperature row and then the fifth time row are
        // taken; they are stored as "40<T≤70" and "2<T≤6h".
        choose(3);
        Harness.click(report, "txt_fmc_time");
        choose(4);
        Harness.click(report, "txt_report_language");
        dialogClick("cb_checkenglish");
        dialogClick("txt_finish");
        Harness.click(report, "txt_report");
        dialogClick("cb_celectronic");
        dialogClick("btn_save");
        // An empty part name is refused with fcms_part_empty and the part screen stays open, so
        // the name is typed there and saved again.
        Activity part = addPart(report, "");
        assertEquals(part.getString(R.string.fcms_part_empty), Harness.toast());
        Harness.type(part, "edit_part_name", "铲头");
        Harness.click(part, "btn_part_save");
        Harness.returnResult(part, report);
        Harness.returnResult(addPart(report, "手柄"), report);
        // Index 1 is the second part row; tapping it reopens that part for editing.
        views(report.getWindow().getDecorView(), "lay_info").get(1).performClick();
        part = Harness.next(report);
        assertEquals("手柄", textOf(part, "edit_part_name"));
        Harness.type(part, "edit_part_name", "手柄(PP)");
        Harness.click(part, "btn_part_save");
        Harness.returnResult(part, report);
        // The edit replaces the row where it was: still two parts, in the same order.
        assertEquals(asList("铲头", "手柄(PP)"), texts(report, "txt_name"));
        Harness.click(report, "btn_next");
        Activity finish = Harness.next(report);
        sign(finish);
        pickStamp(finish);
        submit(finish);
        assertEquals(finish.getString(R.string.submit_successfully), Harness.toast());
        JsonObject form = lastForm();
        // testFormType 2 and the order's formType 2 mark an FCMS form. Food types are joined with
        // ", ", and the parts go into itemList in their order.
        assertEquals("2", text(form, "testFormType"));
        assertEquals("Aqueous foods, Fatty foods", text(form, "contactFoodType"));
        assertEquals("40<T\u226470", text(form, "contactTemperature"));
        assertEquals("2<T\u22646h", text(form, "contactTime"));
        assertEquals("Payer", text(form, "reportDelivered"));
        assertEquals("手柄(PP)", text(form.getAsJsonArray("itemList").get(1), "locationName"));
        assertEquals("2", text(server.find("orders", "orderId", text(form, "orderId")), "formType"));

        // Reopened after submit, the FCMS form is read-only and keeps the payer delivery.
        fcms = openForm(FcmsTestActivity.class, text(form, "testFormId"));
        assertEquals(fcms.getString(R.string.payer), textOf(fcms, "txt_report_send"));
        assertFalse(Harness.view(fcms, "edit_contacts").isEnabled());
    }

    @Test
    public void earlierFcmsFormIsImportedWithItsFoodContactAndParts() {
        Activity fcms = Robolectric.buildActivity(FcmsTestActivity.class).setup().get();
        Harness.click(fcms, "txt_revise");
        Activity history = Harness.next(fcms);
        Harness.type(history, "et_search", "餐盒");
        Harness.idle(0);
        // The 餐盒 form that the general import refused is accepted here.
        views(history.getWindow().getDecorView(), "lay_choose").get(0).performClick();
        Harness.returnResult(history, fcms);
        assertEquals("张明", textOf(fcms, "edit_contacts"));
        Harness.click(fcms, "btn_next");
        Activity sample = Harness.next(fcms);
        assertEquals("不锈钢餐盒", textOf(sample, "edit_name"));
        Harness.click(sample, "btn_next");
        Activity report = Harness.next(sample);
        // The import restores the food types, the temperature, the framework and both parts.
        assertTrue(((CheckBox) Harness.view(report, "cb_wate")).isChecked());
        assertTrue(((CheckBox) Harness.view(report, "cb_acidity")).isChecked());
        assertEquals("70<T\u2264100", textOf(report, "txt_temperature"));
        assertEquals(report.getString(R.string.a_test), textOf(report, "txt_report_framework"));
        assertEquals(asList("盒体", "盒盖"), texts(report, "txt_name"));
        Harness.click(report, "btn_next");
        Activity finish = Harness.next(report);
        // Authorised without signature or stamp; the copy must get its own order, not the source's
        // to2.
        Harness.click(finish, "btn_accredit");
        JsonObject copy = lastForm();
        assertEquals("不锈钢餐盒", text(copy, "sampleName"));
        assertEquals("Aqueous foods, Acidic foods", text(copy, "contactFoodType"));
        assertFalse("to2".equals(text(copy, "orderId")));
    }

    // ---- the screens of the job, as a person goes through them ----

    /** Home -> application type -> test form, filled through the report page, at the last page. */
    private Activity fillNewTestForm(boolean invoice) {
        Activity type = Robolectric.buildActivity(CustomerOperateActivity.class).setup().get();
        Harness.click(type, "click_test");
        Activity testing = Harness.next(type);
        assertEquals(TestingActivity.class, testing.getClass());
        // The company name must already be filled in before anything is typed.
        assertFalse(textOf(testing, "edit_companyname").isEmpty());
        Harness.type(testing, "edit_contacts", "张明");
        // The first address, zm@huajian, is refused with enter_email and no page opens; the
        // accepted address is typed afterwards.
        Harness.type(testing, "edit_mail", "zm@huajian");
        Harness.click(testing, "btn_next");
        assertEquals(testing.getString(R.string.enter_email), Harness.toast());
        assertNull(Harness.next(testing));
        Harness.type(testing, "edit_mail", "zm@huajian.example");
        if (invoice) {
            // Only the authorise test passes true; picking the first invoice option must show
            // lay_payerinfo.
            Harness.click(testing, "txt_invoice");
            pick(0);
            assertTrue(Harness.view(testing, "lay_payerinfo").isShown());
            // Another payer than the default one the form starts with, its taxpayer ID left out.
            Harness.type(testing, "edit_pay_companyname", "宁波港发物流有限公司");
            Harness.type(testing, "txt_payitin", "");
        }
        Harness.click(testing, "txt_headreport");
        // The first option on both lists; the draft test reads the delivery back as
        // with_the_applicant.
        pick(0);
        Harness.click(testing, "txt_report_send");
        pick(0);
        Harness.click(testing, "btn_next");
        Activity sample = Harness.next(testing);
        Harness.type(sample, "edit_name", "纯棉衬衫");
        Harness.type(sample, "edit_model", "CS-01");
        Harness.type(sample, "edit_quantityr", "3");
        Harness.click(sample, "btn_next");
        Activity report = Harness.next(sample);
        Harness.click(report, "txt_report_language");
        // Chinese is ticked as the report language, and the submitted form stores it as "Chinese".
        dialogClick("cb_checkchinese");
        dialogClick("txt_finish");
        Harness.click(report, "txt_report_framework");
        pick(0);
        Harness.click(report, "txt_report");
        dialogClick("cb_celectronic");
        dialogClick("btn_save");
        Harness.click(report, "txt_service");
        pick(1);
        Harness.click(report, "txt_sample_treatment");
        // The samples are kept ("reserved"), and with that choice the page moves on without asking
        // for an address.
        dialogClick("cb_checkreserved");
        dialogClick("btn_save");
        Harness.click(report, "btn_next");
        Activity finish = Harness.next(report);
        assertEquals(TestingFinishActivity.class, finish.getClass());
        return finish;
    }

    /**
     * Adds one sample part with the test project 耐洗色牢度 and hands it back to the last page; the
     * submitted form lists it in testFormMoreMaterialList.
     */
    private void addSample(Activity finish, String part) {
        Harness.click(finish, "txt_update");
        Activity situation = Harness.next(finish);
        Harness.type(situation, "edit_part_name", part);
        Harness.type(situation, "edit_test_project", "耐洗色牢度");
        Harness.click(situation, "btn_save");
        Harness.returnResult(situation, finish);
    }

    /** The signature as the form uses it: a stroke on the pad, saved. */
    private void sign(Activity form) {
        Harness.click(form, "txt_signer");
        Activity signature = Harness.next(form);
        View pad = Harness.view(signature, "signature_pad");
        long t = SystemClock.uptimeMillis();
        // Down, move and up make one stroke; the signature test shows that a stroke is what
        // enables save_button.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 60, 0));
        Harness.click(signature, "save_button");
        // The screen must finish on save before its result is handed back to the form.
        assertTrue(signature.isFinishing());
        Harness.returnResult(signature, form);
    }

    /** The stamp from the album (the picker lists the pictures on the device). */
    private void pickStamp(Activity form) throws Exception {
        // A 20x20 PNG is written to DCIM first so that the album picker has a picture to list.
        File png = deviceFile("DCIM/stamp.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Harness.click(form, "stampImg");
        // The stamp tap opens a PopupWindow rather than a dialog, so it is found through the
        // application shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_album).performClick();
        Harness.idle(0);
        Activity picker = Harness.next(form);
        ListView list = find(picker.getWindow().getDecorView(), ListView.class).get(0);
        // The first picture row is chosen, then the second Button in the picker's view tree is
        // pressed.
        list.performItemClick(list, 0, 0);
        find(picker.getWindow().getDecorView(), Button.class).get(1).performClick();
        Harness.returnResult(picker, form);
    }

    /** A document from the device through the file picker, uploaded at once. */
    private void attachFile(Activity form, String name) throws Exception {
        // A small file beginning with a PDF header is written to Download, and read permission is
        // granted so that the picker can list it.
        try (FileOutputStream out = new FileOutputStream(deviceFile("Download/" + name))) {
            out.write("%PDF-1.4 test".getBytes());
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Harness.click(form, "txt_fileupdate");
        Activity picker = Harness.next(form);
        Harness.idle(0);
        for (View box : views(picker.getWindow().getDecorView(), "checkbox")) {
            // Each checkbox is matched by the title view in the same parent, so only the row with
            // this file name is ticked.
            if (((TextView) ((ViewGroup) box.getParent()).findViewById(R.id.title)).getText().toString().equals(name)) {
                box.performClick();
            }
        }
        Harness.click(picker, "btn_file_confirm");
        Harness.returnResult(picker, form);
    }

    private void submit(Activity finish) throws Exception {
        // The click guard is reset first, then the confirm dialog that submit opens is answered.
        allowClick();
        Harness.click(finish, "btn_submit");
        dialogClick("btn_confirm");
    }

    /** Checks the Nth row of the open temperature / time list (scrolled to it) and submits it. */
    private static void choose(int n) {
        // Rows are recycled views, so the row has to be scrolled to and laid out before
        // findViewHolderForAdapterPosition returns it; in these rows the check box id is
        // cb_checkchinese.
        RecyclerView list = find(dialogView(), RecyclerView.class).get(0);
        list.scrollToPosition(n);
        Harness.idle(0);
        list.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.cb_checkchinese).performClick();
        Harness.idle(0);
        dialogClick("btn_save");
    }

    /**
     * Returns the part screen still open. After a valid name it has finished and is ready for
     * returnResult; after an empty name it still shows the error.
     */
    private static Activity addPart(Activity report, String name) {
        Harness.click(report, "txt_part");
        Activity part = Harness.next(report);
        Harness.type(part, "edit_part_name", name);
        Harness.click(part, "btn_part_save");
        return part;
    }

    /** The descriptions of the orders tab's first list, each row scrolled into view. */
    private static List<String> orderRows(Activity main) {
        List<String> rows = new ArrayList<>();
        // Only the first list with an OrderInfoAdapter is read, and the result is empty if there
        // is none.
        for (RecyclerView list : find(main.getWindow().getDecorView(), RecyclerView.class)) {
            if (!(list.getAdapter() instanceof OrderInfoAdapter)) continue;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                Harness.idle(0);
                TextView row = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_order_describe);
                // Zero-width spaces are removed so that the description compares as plain text.
                rows.add(row.getText().toString().replace("\u200b", ""));
            }
            return rows;
        }
        return rows;
    }

    // ---- dialogs and views ----

    /** Opens a saved form as OrderDetailActivity does: the form's id, nothing read-only. */
    private static Activity openForm(Class<? extends Activity> screen, String testFormId) {
        // Only testFormId is passed, and the screen loads the rest from the server, which is why
        // the idle follows.
        Activity form = Robolectric.buildActivity(screen, new Intent().putExtra("testFormId", testFormId)).setup().get();
        Harness.idle(0);
        return form;
    }

    /** Taps the row of a test-items level that has the name and returns the next level. */
    private static ActivityController<? extends Activity> open(Activity level, String name) {
        for (View row : views(level.getWindow().getDecorView(), "content")) {
            View item = row;
            while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
            if (((TextView) row).getText().toString().equals(name)) item.performClick();
        }
        Harness.idle(0);
        return Harness.nextController(level);
    }

    private static List<String> texts(Activity activity, String id) {
        List<String> texts = new ArrayList<>();
        for (View v : views(activity.getWindow().getDecorView(), id)) {
            // Only views actually shown are counted, so rows hidden behind another page or dialog
            // are left out.
            if (v.isShown()) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    /** Checks the Nth label of the open bottom-sheet picker (unless it opened checked) and finishes it. */
    private static void pick(int n) {
        CheckBox box = (CheckBox) views(dialogView(), "cb_label").get(n);
        // A box that opened checked is left alone, because tapping it would uncheck it.
        if (!box.isChecked()) box.performClick();
        dialogClick("txt_finish");
    }

    private static void dialogClick(String id) {
        views(dialogView(), id).get(0).performClick();
        Harness.idle(0);
    }

    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test when no dialog has been shown; otherwise it always uses the newest one.
        assertNotNull(dialog);
        return dialog.getWindow().getDecorView();
    }

    private static String dialogText(String id) {
        return ((TextView) views(dialogView(), id).get(0)).getText().toString();
    }

    private static List<View> views(View root, String id) {
        // The id is resolved by name at run time, so a name with no matching resource finds no
        // views.
        int want = root.getResources().getIdentifier(id, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> found = new ArrayList<>();
        for (View v : find(root, View.class)) {
            if (v.getId() == want) found.add(v);
        }
        return found;
    }

    private static <T extends View> List<T> find(View v, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth-first with the parent before its children, so the list follows layout order, which
        // callers rely on in get(0) and get(1).
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(find(((ViewGroup) v).getChildAt(i), type));
        }
        return found;
    }

    private static String textOf(Activity activity, String id) {
        return ((TextView) Harness.view(activity, id)).getText().toString();
    }

    private static File deviceFile(String path) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates the parent folders so that callers can open a FileOutputStream on the file.
        file.getParentFile().mkdirs();
        return file;
    }

    /** Utils.isFastClick lets one click a second through; the test's clicks come faster. */
    private static void allowClick() {
        Harness.forgetLastClick();
    }

    // ---- the server's state ----

    private JsonObject lastForm() {
        // The newest row of testForms, read right after a submit or save; on an empty table
        // get(-1) throws.
        return server.table("testForms").get(server.table("testForms").size() - 1).getAsJsonObject();
    }

    private static String text(JsonElement o, String field) {
        // Converts to an object first, so callers can pass array elements directly.
        return LabServer.text(o.getAsJsonObject(), field);
    }
}
