/*
 * Drives the four-step inspection application under Robolectric against a stub lab server, then
 * reads the server's orders, inspectForms and files tables to check what the app stored. setUp
 * starts the server, logs in and resets a static flag, so every test begins as the same signed-in
 * customer. A form is reached from the main screen, from an empty InspectActivity, or through
 * openForm for an existing form id and status. stepThree and stepFour then press Next through the
 * steps, each opening the next activity. Dialog helpers find views of the latest dialog by
 * resource name.
 */
package com.lab.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lab.testing.ui.CiteTestActivity;
import com.lab.testing.ui.InspectActivity;
import com.lab.testing.ui.LoginActivity;
import com.lab.testing.ui.MainActivity;
import com.lab.testing.ui.OrderDetailActivity;
import com.lab.testing.ui.TestReqsActivity;
import com.lab.testing.utils.RoleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.LabServer;

/**
 * The inspection application (create, draft, edit, submit), importing an earlier one,
 * citing test forms and PCs, choosing inspection standards; and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionJobsTest {
    private LabServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        Harness.login();
        // isRead is static, so without this its value would carry over from an earlier test in the
        // same JVM.
        OrderDetailActivity.isRead = false;
        // as allowed on the first run's permission screen (SplashActivity)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newApplicationIsSubmittedAsAnInspectionOrder() {
        // the company's stamp on file, which the form takes over (selectImporterAndPaymentByCustomerId)
        server.find("customers", "userId", "1").addProperty("companySeal", "upload/inspect/stamp/ifile5_stamp.png");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.idle(0);
        Harness.click(main, "txt_inpsect");
        Activity one = Harness.next(main);
        // Step one opens prefilled with the logged-in customer's company name.
        assertEquals("上海华检贸易有限公司", text(one, "edit_companyname"));
        Harness.type(one, "edit_impcompanyname", "Riyadh Trading Co.");
        Harness.type(one, "txt_impcompanyadress", "King Fahd Rd 12, Riyadh");
        Harness.type(one, "edit_impcontacts", "Ahmed Ali");
        Harness.click(one, "btn_next");
        Activity two = Harness.next(one);
        Harness.click(two, "txt_report");
        dialogClick("cb_celectronic");
        dialogClick("btn_save");
        // Saving the second dialog with its field empty gives a toast; the test then fills the
        // field of the same latest dialog and saves again.
        Harness.click(two, "txt_past");
        dialogClick("btn_save");
        assertEquals("填写内容不能为空", Harness.toast());
        ((TextView) dialogView("edit_opinion")).setText("qc@riyadh-trading.example");
        dialogClick("btn_save");
        Harness.click(two, "txt_report_language");
        dialogClick("cb_checkenglish");
        dialogClick("txt_finish");
        // The date picker is accepted with its preset date through the positive button.
        Harness.click(two, "txt_survey_date");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Harness.idle(0);
        // The address screen hands the typed address back to step two through returnResult, which
        // is what fills txt_inspection_address.
        Harness.click(two, "txt_inspection_address");
        Activity place = Harness.next(two);
        Harness.type(place, "edit_location_address", "宁波市北仑区港口路6号");
        Harness.click(place, "btn_location_confirm");
        Harness.returnResult(place, two);
        assertEquals("宁波市北仑区港口路6号", text(two, "txt_inspection_address"));
        Harness.click(two, "btn_next");
        Activity three = Harness.next(two);
        ViewGroup items = Harness.view(three, "lay_testitem");
        // Step three lists eight test items; checking the first two makes the second stored item
        // 'checked'.
        assertEquals(8, items.getChildCount());
        items.getChildAt(0).findViewById(R.id.cb_item).performClick();
        items.getChildAt(1).findViewById(R.id.cb_item).performClick();
        Harness.click(three, "txt_criterion");
        dialogClick("cb_iso");
        dialogClick("btn_confim");
        Harness.click(three, "txt_aql");
        // The AQL list is a RecyclerView inside the dialog; checking its row 1 leads to level 'II'
        // in the stored form.
        RecyclerView levels = (RecyclerView) dialogView("recyclerView");
        levels.getChildAt(1).findViewById(R.id.cb_checkchinese).performClick();
        Harness.idle(0);
        dialogClick("btn_save");
        addProduct(three, "Cotton T-shirt", "2000", "TS-100", "Huajian");
        addProduct(three, "Polo shirt", "1200", "PS-200", "Huajian");
        Harness.click(three, "btn_next");
        Activity four = Harness.next(three);
        // One stroke is drawn on the pad and saved; the stored signature must then be non-empty.
        Harness.click(four, "txt_signer");
        Activity pad = Harness.next(four);
        sign(Harness.view(pad, "signature_pad"));
        Harness.click(pad, "save_button");
        Harness.returnResult(pad, four);
        Harness.click(four, "btn_submit");
        dialogClick("btn_confirm");
        assertEquals(four.getString(R.string.submit_successfully), Harness.toast());
        // A successful submit finishes all four step screens, not only the last.
        assertTrue(one.isFinishing() && two.isFinishing() && three.isFinishing() && four.isFinishing());
        // The new order is the last row of the table, and its form is found by that order's id.
        JsonObject order = server.table("orders").get(server.table("orders").size() - 1).getAsJsonObject();
        assertEquals("1", LabServer.text(order, "orderType"));
        assertEquals("1", LabServer.text(order, "customerId"));
        assertEquals("待报价", LabServer.text(order, "flowStatusValue"));
        JsonObject form = server.find("inspectForms", "orderId", LabServer.text(order, "orderId"));
        assertEquals("Riyadh Trading Co.", LabServer.text(form, "importerName"));
        assertEquals("Air,LCL", LabServer.text(form, "methodOfShipment"));
        assertEquals("Digital Report", LabServer.text(form, "reportType"));
        assertEquals("Applicant,other", LabServer.text(form, "reportSentType"));
        assertEquals("English", LabServer.text(form, "inspectReportLanguage"));
        assertEquals("宁波市北仑区港口路6号", LabServer.text(form, "inspectPlace"));
        assertEquals("ISO 2859-1", LabServer.text(form, "inspectStandard"));
        assertEquals("II", LabServer.text(form, "aqlSamplingLevel"));
        assertEquals(2, form.getAsJsonArray("productList").size());
        assertEquals("checked", LabServer.text(form.getAsJsonArray("inspectItemArray").get(1).getAsJsonObject(), "checkbox"));
        assertFalse(LabServer.text(form, "signature").isEmpty());
        // A fresh main screen's order tab, searched by the new order number, must show it among
        // the visible rows. shown() skips hidden subtrees, so a row that exists but is hidden
        // would not count.
        Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.click(again, "lyt_tab_orderform");
        View pending = Harness.view(again, "vp_order_form");
        ((TextView) pending.findViewById(R.id.et_search)).setText(LabServer.text(order, "orderNo"));
        Harness.idle(0);
        assertTrue(shown(pending, R.id.txt_order_number).contains(LabServer.text(order, "orderNo")));
    }

    @Test
    public void draftOpenedFromItsOrderIsEditedAndSubmitted() {
        // Form if1 is set to operateStatus '0' so that openForm with '0' opens it editable, as the
        // enabled company field checks.
        server.find("inspectForms", "inspectFormId", "if1").addProperty("operateStatus", "0");
        // Remembered so the test can check that submitting an edited draft adds no order.
        int orders = server.table("orders").size();
        Activity one = openForm("if1", "o2", "0");
        assertEquals("Riyadh Trading Co.", text(one, "edit_impcompanyname"));
        assertTrue(Harness.view(one, "edit_companyname").isEnabled());
        Harness.type(one, "edit_impcontacts", "Fatima Saleh");
        Harness.click(one, "btn_next");
        Activity two = Harness.next(one);
        assertEquals("上海市浦东新区张江路88号", text(two, "txt_inspection_address"));
        Harness.type(two, "edit_po", "PO-7788");
        Harness.click(two, "btn_next");
        Activity three = Harness.next(two);
        // Step three shows the form's two stored products.
        assertEquals(2, ((ViewGroup) Harness.view(three, "lay_product")).getChildCount());
        Harness.click(three, "btn_next");
        Activity four = Harness.next(three);
        Harness.click(four, "btn_submit");
        dialogClick("btn_confirm");
        assertEquals(four.getString(R.string.submit_successfully), Harness.toast());
        // The order count is unchanged: the submit updated form if1 and order o2 (now
        // operateStatus '1') rather than creating new ones.
        assertEquals(orders, server.table("orders").size());
        JsonObject form = server.find("inspectForms", "inspectFormId", "if1");
        assertEquals("Fatima Saleh", LabServer.text(form, "importerContact"));
        assertEquals("PO-7788", LabServer.text(form, "poNo"));
        assertEquals("1", LabServer.text(server.find("orders", "orderId", "o2"), "operateStatus"));
        // Reopened with status '1', the form shows the edited contact but no longer lets it be
        // changed.
        Activity reopened = openForm("if1", "o2", "1");
        assertEquals("Fatima Saleh", text(reopened, "edit_impcontacts"));
        assertFalse(Harness.view(reopened, "edit_impcontacts").isEnabled());
    }

    @Test
    public void earlierApplicationIsImportedIntoANewOne() {
        Activity one = Robolectric.buildActivity(InspectActivity.class).setup().get();
        Harness.idle(0);
        // txt_revise on an empty step one opens the list of earlier applications.
        Harness.click(one, "txt_revise");
        Activity history = Harness.next(one);
        // The first keyword finds no earlier application and shows the empty layout; the second
        // finds one, labelled with its order number and description.
        search(history, "纺织品");
        assertEquals(View.VISIBLE, Harness.view(history, "empty_view_layout").getVisibility());
        search(history, "玩具");
        RecyclerView rows = Harness.view(history, "recyclervieworder");
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals("I20261205002 出口玩具装船前检验", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_label)).getText().toString());
        // Choosing the row and returning its result fills step one with that application's data.
        rows.getChildAt(0).findViewById(R.id.lay_choose).performClick();
        Harness.returnResult(history, one);
        assertEquals("Ahmed Ali", text(one, "edit_impcontacts"));
        Harness.click(one, "btn_next");
        Activity two = Harness.next(one);
        Harness.click(two, "btn_next");
        Activity three = Harness.next(two);
        Harness.click(three, "btn_next");
        Activity four = Harness.next(three);
        // Saving rather than submitting stores a new order with draft status.
        Harness.click(four, "btn_save");
        assertEquals(four.getString(R.string.save_successfully), Harness.toast());
        JsonObject order = server.table("orders").get(server.table("orders").size() - 1).getAsJsonObject();
        assertEquals("草稿", LabServer.text(order, "flowStatusValue"));
        JsonObject form = server.find("inspectForms", "orderId", LabServer.text(order, "orderId"));
        // The import goes into a new form: its id differs from if1, its first product is copied,
        // and if1 keeps operateStatus '1'.
        assertFalse("if1".equals(LabServer.text(form, "inspectFormId")));
        assertEquals("Cotton T-shirt", LabServer.text(form.getAsJsonArray("productList").get(0).getAsJsonObject(), "productName"));
        assertEquals("1", LabServer.text(server.find("inspectForms", "inspectFormId", "if1"), "operateStatus"));
    }

    @Test
    public void filesAreUploadedAndTestReportsOfAnEarlierTestOrderCited() throws Exception {
        // A small PDF is written to the external storage's Documents folder so the file picker has
        // a file to offer, and read permission is granted for it.
        File documents = new File(Environment.getExternalStorageDirectory(), "Documents");
        documents.mkdirs();
        Files.write(new File(documents, "packing_list.pdf").toPath(), "%PDF-1.4 packing list".getBytes("UTF-8"));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        server.find("inspectForms", "inspectFormId", "if1").addProperty("operateStatus", "0");
        Activity four = stepFour(openForm("if1", "o2", "0"));
        Harness.click(four, "txt_update");
        Activity picker = Harness.next(four);
        Harness.click(picker, "txt_revise");
        Harness.click(picker, "btn_file_confirm");
        Harness.returnResult(picker, four);
        // split with limit 2 keeps the text before the first newline, so only the first shown line
        // under lay_otherinfo must be the file name.
        assertEquals("packing_list.pdf\n", texts(Harness.view(four, "lay_otherinfo")).split("\n", 2)[0] + "\n");
        // Choosing 'true' clears the 'false' radio, and the stored isTestReport later reads '1'.
        Harness.click(four, "radio_true");
        assertFalse(((android.widget.RadioButton) Harness.view(four, "radio_false")).isChecked());
        Harness.click(four, "txt_add");
        Activity cite = Harness.next(four);
        RecyclerView rows = Harness.view(cite, "recyclervieworder");
        // The cite screen lists one earlier test order; checking it and confirming adds its
        // report, giving lay_report two entries.
        assertEquals(1, rows.getChildCount());
        assertEquals("T20261201001 纺织品色牢度检测", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_label)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.cb_checkchinese).performClick();
        Harness.idle(0);
        Harness.click(cite, "txt_revise");
        Harness.returnResult(cite, four);
        assertEquals(2, ((ViewGroup) Harness.view(four, "lay_report")).getChildCount());
        Harness.click(four, "btn_submit");
        dialogClick("btn_confirm");
        // After submit, the attached file's record in the files table has subFilePath
        // /inspect/attached. The cited report, second in testReportInArray, names order o1 and its
        // report file.
        JsonObject files = server.find("inspectForms", "inspectFormId", "if1").getAsJsonObject("fileJson");
        JsonObject attached = files.getAsJsonArray("attachedArray").get(0).getAsJsonObject();
        assertEquals("/inspect/attached", LabServer.text(server.find("files", "fileId", LabServer.text(attached, "fileId")), "subFilePath"));
        assertEquals("1", LabServer.text(server.find("inspectForms", "inspectFormId", "if1"), "isTestReport"));
        JsonObject cited = files.getAsJsonArray("testReportInArray").get(1).getAsJsonObject();
        assertEquals("o1", LabServer.text(cited, "orderId"));
        assertEquals("Test_Report_PS-200.pdf", LabServer.text(cited, "name"));
    }

    @Test
    public void pcCertificatesAreListedForCitingAndSearched() {
        // With flag 1 the cite screen lists certificates such as the COC one; a keyword matching
        // none of them shows the empty layout and hides the list.
        Activity cite = Robolectric.buildActivity(CiteTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CiteTestActivity.class).putExtra("flag", 1)).setup().get();
        Harness.idle(0);
        RecyclerView rows = Harness.view(cite, "recyclervieworder");
        assertEquals("C20261110003 沙特COC证书", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_label)).getText().toString());
        search(cite, "T2026");
        assertEquals(View.VISIBLE, Harness.view(cite, "empty_view_layout").getVisibility());
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void standardsAreChosenFromTheStandardList() {
        // Reaches step three of a new form, where the standard list screen offers three standards.
        Activity three = stepThree(Robolectric.buildActivity(InspectActivity.class).setup().get());
        Harness.click(three, "txt_standard_list");
        Activity list = Harness.next(three);
        RecyclerView rows = Harness.view(list, "recyclerView");
        assertEquals(3, rows.getChildCount());
        // Rows 0 and 2 are checked. Step three then lists them one per line in lay_criterion and
        // joins them with ', ' in txt_criterion, the same string later stored as inspectStandard.
        rows.getChildAt(0).findViewById(R.id.cb_checkchinese).performClick();
        rows.getChildAt(2).findViewById(R.id.cb_checkchinese).performClick();
        Harness.idle(0);
        Harness.click(list, "btn_save");
        Harness.returnResult(list, three);
        assertEquals("ISO 2859-1\nANSI/ASQ Z1.4\n", texts(Harness.view(three, "lay_criterion")));
        assertEquals("ISO 2859-1, ANSI/ASQ Z1.4", text(three, "txt_criterion"));
        // Reopening the list keeps the earlier choice: row 2 is checked and row 1 is not.
        Harness.click(three, "txt_standard_list");
        RecyclerView again = Harness.view(Harness.next(three), "recyclerView");
        assertTrue(((android.widget.CheckBox) again.getChildAt(2).findViewById(R.id.cb_checkchinese)).isChecked());
        assertFalse(((android.widget.CheckBox) again.getChildAt(1).findViewById(R.id.cb_checkchinese)).isChecked());
        Harness.click(three, "btn_next");
        // Saving from step four creates the order whose form is checked below.
        Harness.click(Harness.next(three), "btn_save");
        JsonObject order = server.table("orders").get(server.table("orders").size() - 1).getAsJsonObject();
        assertEquals("ISO 2859-1, ANSI/ASQ Z1.4", LabServer.text(server.find("inspectForms", "orderId", LabServer.text(order, "orderId")), "inspectStandard"));
    }

    @Test
    public void stepOneRefusesABadApplicantOrImporterEmail() {
        Activity one = Robolectric.buildActivity(InspectActivity.class).setup().get();
        Harness.idle(0);
        // 'service@' is refused with the applicant-email toast. Once that is fixed, an importer
        // address with no '@' is refused with the importer toast, and no next step opens.
        Harness.type(one, "edit_mail", "service@");
        Harness.click(one, "btn_next");
        assertEquals(one.getString(R.string.enter_email), Harness.toast());
        Harness.type(one, "edit_mail", "service@huajian.example");
        Harness.type(one, "edit_impmail", "ahmed.riyadh");
        Harness.click(one, "btn_next");
        assertEquals(one.getString(R.string.importer_email), Harness.toast());
        assertNull(Harness.next(one));
    }

    @Test
    public void productNeedsNameQuantityModelAndBrand() {
        Activity product = Robolectric.buildActivity(TestReqsActivity.class).setup().get();
        // Saving an empty product reports the name first. With name, quantity and model filled,
        // the missing brand is reported and the screen stays open.
        Harness.click(product, "btn_save");
        assertEquals(product.getString(R.string.product_name), text(ShadowDialog.getLatestDialog(), "txt_message"));
        Harness.type(product, "edit_desscription", "Cotton T-shirt");
        Harness.type(product, "edit_count", "2000");
        Harness.type(product, "edit_model", "TS-100");
        Harness.click(product, "btn_save");
        assertEquals(product.getString(R.string.product_brand), text(ShadowDialog.getLatestDialog(), "txt_message"));
        assertFalse(product.isFinishing());
    }

    @Test
    public void submitStopsAtTheFirstMissingPartAndSendsNothing() {
        server.find("inspectForms", "inspectFormId", "if1").addProperty("operateStatus", "0");
        Activity three = stepThree(openForm("if1", "o2", "0"));
        ViewGroup products = Harness.view(three, "lay_product");
        // Both stored products are deleted, each with a confirm; the server still holds 2 products
        // afterwards, so deleting here changes only the screen.
        products.getChildAt(0).findViewById(R.id.txt_delete).performClick();
        dialogClick("btn_confirm");
        products.getChildAt(0).findViewById(R.id.txt_delete).performClick();
        dialogClick("btn_confirm");
        Harness.click(three, "btn_next");
        Activity four = Harness.next(three);
        // Submit stops on the empty product list with a dialog asking for product information, and
        // nothing reaches the server, whose status stays '0'.
        Harness.click(four, "btn_submit");
        dialogClick("btn_confirm");
        assertEquals(four.getString(R.string.add_prodect_info), text(ShadowDialog.getLatestDialog(), "txt_message"));
        assertEquals("0", LabServer.text(server.find("inspectForms", "inspectFormId", "if1"), "operateStatus"));
        assertEquals(2, server.find("inspectForms", "inspectFormId", "if1").getAsJsonArray("productList").size());
    }

    @Test
    public void submittedFormOpensLocked() {
        // Status '1' opens the form read-only: fields are disabled, txt_revise is hidden, and step
        // four has no submit button.
        Activity one = openForm("if1", "o2", "1");
        assertFalse(Harness.view(one, "edit_companyname").isEnabled());
        assertEquals(View.GONE, Harness.view(one, "txt_revise").getVisibility());
        Activity four = stepFour(one);
        assertEquals(View.GONE, Harness.view(four, "btn_submit").getVisibility());
    }

    @Test
    public void serverRefusalsOfASubmitKeepOrEndTheSession() {
        server.find("inspectForms", "inspectFormId", "if1").addProperty("operateStatus", "0");
        Activity four = stepFour(openForm("if1", "o2", "0"));
        // Removing form if1 on the server makes the submit fail with the server's message as a
        // toast, while step four stays open.
        server.table("inspectForms").remove(server.find("inspectForms", "inspectFormId", "if1"));
        Harness.click(four, "btn_submit");
        dialogClick("btn_confirm");
        assertEquals("报验单不存在", Harness.toast());
        assertFalse(four.isFinishing());
        // Once the server forgets the session token, a save sends the user to LoginActivity and
        // the app no longer counts as logged in.
        server.forget(RoleUtils.getToken());
        Harness.click(four, "btn_save");
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(four).getNextStartedActivity().getComponent().getClassName());
        assertFalse(RoleUtils.isLogged());
    }

    /**
     * Adds one product through the product screen opened from step three and returns it to step
     * three.
     */
    private void addProduct(Activity three, String name, String quantity, String model, String brand) {
        Harness.click(three, "txt_add");
        Activity product = Harness.next(three);
        Harness.type(product, "edit_desscription", name);
        Harness.type(product, "edit_count", quantity);
        Harness.type(product, "edit_model", model);
        Harness.type(product, "edit_brand", brand);
        Harness.click(product, "btn_save");
        Harness.returnResult(product, three);
    }

    /** Draws one stroke on the signature pad. */
    private static void sign(View pad) {
        // Events 10 ms apart across three points, then an idle, so the pad has handled them before
        // the caller saves.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 120, 20, 0));
        Harness.idle(0);
    }

    /**
     * Typing alone starts the search; no submit is pressed.
     */
    private static void search(Activity list, String keywords) {
        Harness.type(list, "et_search", keywords);
        Harness.idle(0);
    }

    /** InspectActivity as OrderDetailActivity opens an order's form. */
    private static Activity openForm(String formId, String orderId, String operateStatus) {
        // inspectOperateStatus '0' opens the form editable and '1' locked, as the tests using it
        // check; inspectFormId and orderId pick the form and its order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectActivity.class)
                .putExtra("inspectOperateStatus", operateStatus).putExtra("inspectFormId", formId).putExtra("orderId", orderId);
        Activity one = Robolectric.buildActivity(InspectActivity.class, intent).setup().get();
        Harness.idle(0);
        return one;
    }

    private static Activity stepThree(Activity one) {
        // Idles first so the form's loaded data is in step one before Next is pressed.
        Harness.idle(0);
        Harness.click(one, "btn_next");
        Activity two = Harness.next(one);
        Harness.click(two, "btn_next");
        return Harness.next(two);
    }

    private static Activity stepFour(Activity one) {
        Activity three = stepThree(one);
        Harness.click(three, "btn_next");
        return Harness.next(three);
    }

    /** The texts of the shown views with that id under the view. */
    private static List<String> shown(View v, int id) {
        List<String> found = new ArrayList<>();
        // A hidden view ends the walk for its whole subtree, so texts inside hidden parents are
        // skipped.
        if (v.getVisibility() != View.VISIBLE) return found;
        // The cast assumes any view with that id is a TextView.
        if (v.getId() == id) found.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(shown(((ViewGroup) v).getChildAt(i), id));
        }
        return found;
    }

    /** The texts shown under the view, one a line. */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // Invisible subtrees give nothing; for example, a layout with two visible TextViews
        // showing a and b gives "a\nb\n".
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static String text(Activity activity, String id) {
        return ((TextView) Harness.view(activity, id)).getText().toString();
    }

    private static String text(Dialog dialog, String id) {
        // Resolves the id name in the dialog's own package, since callers pass names rather than R
        // ids.
        return ((TextView) dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()))).getText().toString();
    }

    /** A view of the dialog shown last. */
    private static View dialogView(String id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Looks up the id by name in the com.lab.testing package; getLatestDialog is the dialog
        // shown most recently, usually the one the previous tap opened.
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", "com.lab.testing"));
    }

    private static void dialogClick(String id) {
        // Idles after the click so the dialog's effect, such as a toast or a closed dialog, is in
        // place for the next step.
        dialogView(id).performClick();
        Harness.idle(0);
    }
}
