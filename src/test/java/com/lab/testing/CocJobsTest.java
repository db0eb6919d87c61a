/*
 * Drives the COC certificate screens under Robolectric against a LabServer that is started fresh
 * for each test, then checks both the screens and the server's tables. Each test builds a screen,
 * clicks views found by resource name through Harness, and follows the screens it starts with
 * Harness.next. A step's result reaches its caller only when Harness.returnResult hands it back.
 * Dialog checks read only the most recently shown dialog. The helpers at the end build the extras
 * the flow screens pass along, add products, pick files and wait out the one-second click guard.
 */
package com.lab.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lab.testing.module.bean.CertificateCocFormBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.CertificatioTypeActivity;
import com.lab.testing.ui.CocInspectReportActivity;
import com.lab.testing.ui.CocOtherActivity;
import com.lab.testing.ui.FinalFileActivity;
import com.lab.testing.ui.PCFormFileActivity;
import com.lab.testing.ui.RequestCertificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stubserver.LabServer;

/**
 * The COC application, invoice/packing list and test report request, importing an
 * earlier application, the final data files, the SC/PC form files.
 */
@RunWith(RobolectricTestRunner.class)
public class CocJobsTest {
    /**
     * Replaced in every setUp and stopped in tearDown, so lastOrder and the table checks see only
     * the seed data plus what the current test wrote.
     */
    private LabServer server;

    @Before
    public void setUp() throws Exception {
        // The server must start before the log-in, because login calls JRetrofitHelper, and
        // startServer is what points JRetrofitHelper at the server's url.
        server = Harness.startServer();
        Harness.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newApplicationSavedAsDraftBecomesAnOrderThatReopens() {
        // Walks the whole new-application flow: type screen, request, country list, shipment, the
        // two products, report, other, and then the draft save through txt_revise and its confirm
        // dialog.
        Activity type = Robolectric.buildActivity(CertificatioTypeActivity.class).setup().get();
        Harness.click(type, "click_coc");
        Activity request = Harness.next(type);
        assertEquals("Riyadh Trading Co.", text(request, "edit_impcompanyname"));
        Harness.click(request, "txt_country");
        Activity countries = Harness.next(request);
        // Position 2 is the third row of the country list, and it must be laid out first (see
        // clickRow); the choice shows in txt_country only after returnResult delivers it.
        clickRow(countries, "recyclerView", 2);
        Harness.returnResult(countries, request);
        assertEquals("Saudi Arabia", text(request, "txt_country"));
        Harness.click(request, "btn_next");
        Activity shipment = Harness.next(request);
        Harness.type(shipment, "txt_survey_date", "2026-12-28 10:00:00");
        Harness.type(shipment, "txt_inspection_address", "上海市浦东新区张江路88号");
        addProduct(shipment, "LED台灯", "DL-30");
        addProduct(shipment, "充电手电筒", "FL-8");
        Activity other = toOther(shipment);
        Harness.click(other, "txt_revise");
        // Lets the dialog opened by txt_revise appear and moves the clock past the click guard
        // before its confirm is tapped.
        waitASecond();
        clickInDialog("txt_confirm");
        assertEquals(other.getString(R.string.submit_successfully), Harness.toast());
        // Saving finishes the other screen and also the request screen that began the flow.
        assertTrue(other.isFinishing() && request.isFinishing());

        // A saved new form adds one order as the last row of the orders table, so lastOrder finds
        // it here.
        JsonObject order = lastOrder();
        assertEquals("3", LabServer.text(order, "orderType"));
        assertEquals("1", LabServer.text(order, "customerId"));
        assertEquals("草稿", LabServer.text(order, "flowStatusValue"));
        // Reopening by the order's formId checks that the draft brings back its country and, on
        // the next screen, both products.
        Activity reopened = openForm(LabServer.text(order, "formId"));
        assertEquals("Saudi Arabia", text(reopened, "txt_country"));
        Harness.click(reopened, "btn_next");
        assertEquals(2, ((ViewGroup) Harness.view(Harness.next(reopened), "lay_product")).getChildCount());
    }

    @Test
    public void draftOpenedFromItsOrderIsSubmittedWithItsStampAndSignature() {
        // cf2 is a form in the server's seed data, opened the same way the order detail opens it.
        Activity request = openForm("cf2");
        assertEquals("Riyadh Lighting Co.", text(request, "edit_impcompanyname"));
        Harness.click(request, "btn_next");
        Activity other = toOther(Harness.next(request));
        Harness.click(other, "btn_submit");
        waitASecond();
        clickInDialog("btn_confirm");
        assertEquals(other.getString(R.string.changePassSuccess), Harness.toast());
        assertTrue(other.isFinishing());
        // The submit is checked on the server: the form's operateStatus becomes "1" and its order
        // c2 gets a new flow status.
        assertEquals("1", LabServer.text(server.find("cocForms", "certificateFormId", "cf2"), "operateStatus"));
        assertEquals("待报价", LabServer.text(server.find("orders", "orderId", "c2"), "flowStatusValue"));
    }

    @Test
    public void submitStopsAtTheFirstMissingItem() {
        // Fetched directly and blocking, so that the test can change fields before any screen
        // reads the form.
        CertificateCocFormBean.DataBean form = JRetrofitHelper.queryCertificateCocFormById("cf2").toBlocking().first().getData();
        // With the stamp blank, the first submit is refused with the upload_stamped message.
        form.setStamp("");
        Activity other = Robolectric.buildActivity(CocOtherActivity.class, flowIntent(CocOtherActivity.class, form)).setup().get();
        Harness.click(other, "btn_submit");
        waitASecond();
        clickInDialog("btn_confirm");
        assertEquals(other.getString(R.string.upload_stamped), dialogText("txt_message"));
        // Now both the stamp and the packing invoice are missing, and the invoice message is the
        // one shown, so the invoice check comes before the stamp check.
        form.setIsPackingInvoice("0");
        other = Robolectric.buildActivity(CocOtherActivity.class, flowIntent(CocOtherActivity.class, form)).setup().get();
        Harness.click(other, "btn_submit");
        waitASecond();
        clickInDialog("btn_confirm");
        assertEquals(other.getString(R.string.upload_invoice_packe), dialogText("txt_message"));
        // Neither refused submit reached the server: cf2's operateStatus stays "0".
        assertEquals("0", LabServer.text(server.find("cocForms", "certificateFormId", "cf2"), "operateStatus"));
    }

    @Test
    public void productWithoutANameIsRefused() {
        Activity request = openForm("cf2");
        Harness.click(request, "btn_next");
        Activity shipment = Harness.next(request);
        Harness.click(shipment, "txt_add");
        Activity product = Harness.next(shipment);
        // Only the count is filled, so the save is refused for the missing description.
        Harness.type(product, "edit_count", "10");
        Harness.click(product, "btn_save");
        assertEquals(product.getString(R.string.product_name), dialogText("txt_message"));
        // The refusal keeps the product screen open, so nothing is returned to the shipment
        // screen.
        assertFalse(product.isFinishing());
    }

    @Test
    public void aFormTheServerDoesNotHoldIsReported() {
        // No form with this id exists in the cocForms table; the screen still builds, and a toast
        // is the only report.
        openForm("cf-none");
        assertEquals("申请单不存在", Harness.toast());
    }

    @Test
    @Config(qualifiers = "zh")
    public void havingATestReportOpensItsUploadRowAndIsCarriedOn() {
        // The form is built from order c1 through the import call, the same way a history import
        // builds it.
        CertificateCocFormBean.DataBean form = imported("c1");
        // With isTestReport "0", the screen opens on the generate-report row; radio_true then
        // swaps it for the upload row.
        form.setIsTestReport("0");
        Activity report = Robolectric.buildActivity(CocInspectReportActivity.class, flowIntent(CocInspectReportActivity.class, form)).setup().get();
        assertEquals(View.VISIBLE, Harness.view(report, "lay_generate_report").getVisibility());
        Harness.click(report, "radio_true");
        assertEquals(View.VISIBLE, Harness.view(report, "lay_report_update").getVisibility());
        assertEquals(View.GONE, Harness.view(report, "lay_generate_report").getVisibility());
        Harness.click(report, "btn_next");
        Activity other = Harness.next(report);
        // The next screen gets the choice only through the form in the "cocFormBean" extra, now
        // set to "1".
        assertEquals("1", ((CertificateCocFormBean.DataBean) other.getIntent().getSerializableExtra("cocFormBean")).getIsTestReport());
    }

    @Test
    public void generatedInvoiceIsListedAndTheReportRequestBecomesAnOrder() {
        Activity report = Robolectric.buildActivity(CocInspectReportActivity.class, flowIntent(CocInspectReportActivity.class, imported("c1"))).setup().get();
        // Generating the invoice adds one file row, named after the form's invoice number, and
        // ticks radio_packtrue.
        Harness.click(report, "txt_genterate_invoice");
        ViewGroup invoices = Harness.view(report, "lay_invoice_file");
        assertEquals(1, invoices.getChildCount());
        assertEquals("Invoice_PackingList_INV-2026-118.txt", ((TextView) invoices.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        assertTrue(((android.widget.RadioButton) Harness.view(report, "radio_packtrue")).isChecked());

        // With radio_false, generating the report creates a new order, and the confirm dialog
        // quotes that order's number.
        Harness.click(report, "radio_false");
        Harness.click(report, "txt_genterate_report");
        JsonObject order = lastOrder();
        assertTrue(dialogText("txt_message").contains(LabServer.text(order, "orderNo")));
        clickInDialog("btn_confirm");
        assertEquals(report.getString(R.string.submit_successfully), Harness.toast());
        assertTrue(report.isFinishing());
        JsonObject form = server.find("cocForms", "certificateFormId", LabServer.text(order, "formId"));
        assertEquals("1", LabServer.text(form, "operateStatus"));
        // The form saved on the server carries the generated invoice as the single entry of
        // packingInvoiceArray.
        assertEquals(1, form.getAsJsonObject("fileJson").getAsJsonArray("packingInvoiceArray").size());
    }

    @Test
    public void invoiceNeedsEveryProductField() {
        CertificateCocFormBean.DataBean form = imported("c1");
        // Index 1 is the second of the two imported products.
        form.getProductList().get(1).setBrand("");
        Activity report = Robolectric.buildActivity(CocInspectReportActivity.class, flowIntent(CocInspectReportActivity.class, form)).setup().get();
        // The file count is taken before the click, to prove that the refused invoice added no
        // file on the server.
        int files = server.table("files").size();
        Harness.click(report, "txt_genterate_invoice");
        assertEquals(report.getString(R.string.pro_brand), dialogText("txt_message"));
        assertEquals(files, server.table("files").size());
    }

    @Test
    public void historyImportFillsANewFormFromTheChosenOrder() {
        server.find("orders", "orderId", "c2").addProperty("deleted", "1"); // in the recycle bin: not offered
        Activity type = Robolectric.buildActivity(CertificatioTypeActivity.class).setup().get();
        Harness.click(type, "click_coc");
        Activity request = Harness.next(type);
        Harness.click(request, "txt_revise");
        Activity history = Harness.next(request);
        RecyclerView rows = Harness.view(history, "recyclervieworder");
        // Only one order is offered once c2 is marked as deleted.
        assertEquals(1, rows.getAdapter().getItemCount());
        Harness.type(history, "et_search", "Kenya");
        // Runs the search filter that typing in et_search queued on the main looper.
        Harness.idle(0);
        assertEquals(1, rows.getAdapter().getItemCount());
        clickRow(history, "recyclervieworder", 0);
        Harness.returnResult(history, request);
        assertEquals("Kenya", text(request, "txt_country"));
        assertEquals("Nairobi Home Goods Ltd", text(request, "edit_impcompanyname"));
        // After an import, the company name field stays editable.
        assertTrue(Harness.view(request, "edit_companyname").isEnabled());
        Harness.click(request, "btn_next");
        Activity shipment = Harness.next(request);
        assertEquals("INV-2026-118", text(shipment, "edit_invoice_number"));
        assertEquals(2, ((ViewGroup) Harness.view(shipment, "lay_product")).getChildCount());
    }

    @Test
    public void finalFilesAreListedUploadedAndDeleted() throws IOException {
        // cf1 is a seed form that holds two final files.
        Intent intent = new Intent().putExtra("certificateFormId", "cf1");
        Activity finals = Robolectric.buildActivity(FinalFileActivity.class, intent).setup().get();
        Harness.idle(0);
        RecyclerView rows = Harness.view(finals, "recyclervieworder");
        assertEquals(2, rows.getAdapter().getItemCount());
        Harness.click(finals, "txt_revise");
        pick(finals, "COC证书终稿.pdf");
        assertEquals(finals.getString(R.string.successfully_upload), Harness.toast());
        assertEquals(3, rows.getAdapter().getItemCount());
        // The newest row of the files table is the upload just made.
        assertEquals("COC证书终稿.pdf", LabServer.text(server.table("files").get(server.table("files").size() - 1).getAsJsonObject(), "name"));

        // Gives the RecyclerView a size so that it creates row views; without one, getChildAt(0)
        // returns null.
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        Harness.idle(0);
        clickInDialog("btn_confirm");
        assertEquals(finals.getString(R.string.delete_succeed), Harness.toast());
        assertEquals(2, rows.getAdapter().getItemCount());
        // The deleted row was cfile-f1, and it is gone from the server's files table.
        assertNull(server.find("files", "fileId", "cfile-f1"));
    }

    @Test
    public void scFormFilesAreUploadedAndSavedToTheOrder() throws IOException {
        // Order c1 starts with one SC form file.
        Activity forms = Robolectric.buildActivity(PCFormFileActivity.class, new Intent().putExtra("orderId", "c1")).setup().get();
        Harness.idle(0);
        RecyclerView rows = Harness.view(forms, "recyclervieworder");
        assertEquals(1, rows.getAdapter().getItemCount());
        Harness.click(forms, "txt_revise");
        pick(forms, "SC表格已签.pdf");
        // Picking adds the row only in the screen; nothing reaches cocScForms until btn_save.
        assertEquals(2, rows.getAdapter().getItemCount());
        Harness.click(forms, "btn_save");
        assertEquals(forms.getString(R.string.successfully_upload), Harness.toast());
        assertEquals(2, rows.getAdapter().getItemCount());
        // The newest cocScForms row is the one btn_save wrote, tied to c1 by its orderId.
        JsonObject saved = server.table("cocScForms").get(server.table("cocScForms").size() - 1).getAsJsonObject();
        assertEquals("c1", LabServer.text(saved, "orderId"));
        assertEquals("SC表格已签.pdf", LabServer.text(saved, "name"));
    }

    @Test
    public void formFilesOfAnotherOrderAreRefused() {
        // The server holds no order x9, so the screen shows the server's refusal as a toast and
        // falls back to its empty view.
        Activity forms = Robolectric.buildActivity(PCFormFileActivity.class, new Intent().putExtra("orderId", "x9")).setup().get();
        Harness.idle(0);
        assertEquals("订单不存在", Harness.toast());
        assertEquals(View.VISIBLE, Harness.view(forms, "empty_view_layout").getVisibility());
    }

    /** Opens a form as the order detail does (certificateFormId). */
    private static Activity openForm(String id) {
        Intent intent = new Intent().putExtra("certificateFormId", id);
        Activity request = Robolectric.buildActivity(RequestCertificationActivity.class, intent).setup().get();
        // Network calls run at once, but their results arrive through the main looper, so idle(0)
        // is what fills the form.
        Harness.idle(0);
        return request;
    }

    private static CertificateCocFormBean.DataBean imported(String orderId) {
        return JRetrofitHelper.queryImportCertificateCocFormById(orderId).toBlocking().first().getData();
    }

    /** The extras the steps hand each other, with the lists the next step reads from the form. */
    private static Intent flowIntent(Class<? extends Activity> screen, CertificateCocFormBean.DataBean form) {
        // A new form may have no fileJson; in that case each list taken from it becomes an empty
        // list instead of null.
        CertificateCocFormBean.DataBean.FileJsonBean files = form.getFileJson();
        // The intent names the screen itself, so it can be built directly; the extras the form
        // does not supply get empty lists and an empty StampFileSrc.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen)
                .putExtra("cocFormBean", form)
                .putExtra("productInfoBeans", list(form.getProductList()))
                .putExtra("testReportBeans", list(files == null ? null : files.getTestReportArray()))
                .putExtra("packingInvoiceBeans", list(files == null ? null : files.getPackingInvoiceArray()))
                .putExtra("idfBeanList", list(files == null ? null : files.getIdf()))
                .putExtra("otherArrayBeanList", list(null))
                .putExtra("pcArray", list(null))
                .putExtra("testReportInArray", list(null))
                .putExtra("scFormArrayBeanList", list(null))
                .putExtra("pcInArrayBeanList", list(null))
                .putExtra("StampFileSrc", "");
    }

    private static <T> Serializable list(List<T> items) {
        // Copies into an ArrayList because putExtra takes a Serializable and List is not one; null
        // becomes an empty list, so a receiving screen never gets null for these extras.
        return items == null ? new ArrayList<T>() : new ArrayList<>(items);
    }

    private static Activity toOther(Activity shipment) {
        // bt_up moves from the shipment screen to the report screen, and the report's btn_next
        // moves on to the other screen; each step is followed through Harness.next.
        Harness.click(shipment, "bt_up");
        Activity report = Harness.next(shipment);
        Harness.click(report, "btn_next");
        return Harness.next(report);
    }

    private static void addProduct(Activity shipment, String name, String model) {
        Harness.click(shipment, "txt_add");
        Activity product = Harness.next(shipment);
        // Fills the fields the product screen requires; only the name and model vary between
        // calls.
        Harness.type(product, "edit_desscription", name);
        Harness.type(product, "edit_count", "100");
        Harness.type(product, "edit_model", model);
        Harness.type(product, "edit_manufacturer", "中山灯饰厂");
        Harness.type(product, "edit_unit", "15");
        Harness.click(product, "btn_save");
        // Hands the saved product back, so lay_product on the shipment screen gains one row.
        Harness.returnResult(product, shipment);
    }

    /** Picks a document of the device in the office file picker the screen opened. */
    private static void pick(Activity caller, String name) throws IOException {
        // Writes a small file whose bytes begin like a PDF header into external storage, so that
        // the picker has it to list.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), name))) {
            out.write("%PDF-1.4".getBytes("UTF-8"));
        }
        // storage allowed earlier, as on the permission screen at first start
        org.robolectric.Shadows.shadowOf(caller.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The picker is the screen the caller started when its txt_revise was clicked.
        Activity picker = Harness.next(caller);
        Harness.click(picker, "txt_revise");
        Harness.click(picker, "btn_file_confirm");
        // Delivers the chosen file to the caller; the following idle lets the caller's upload call
        // finish.
        Harness.returnResult(picker, caller);
        Harness.idle(0);
    }

    /** The submit and save confirmations ignore a tap within a second of the last one. */
    private static void waitASecond() {
        // 100 ms more than the guard's one second, so the next tap falls strictly after the
        // guard's limit.
        Harness.idle(1100);
    }

    private static String text(Activity activity, String id) {
        return ((TextView) Harness.view(activity, id)).getText().toString();
    }

    private static void layout(View view) {
        // Exact specs of 720 by 1280 give the list a size, so it binds rows that can then be found
        // and clicked.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    private static void clickRow(Activity activity, String list, int position) {
        RecyclerView rows = Harness.view(activity, list);
        layout(rows);
        // findViewHolderForAdapterPosition finds only rows that are laid out, which is why layout
        // runs first.
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        // The lists' rows differ: some carry lay_choose and others txt_label, so whichever one is
        // present is clicked.
        View label = row.findViewById(R.id.lay_choose) != null ? row.findViewById(R.id.lay_choose) : row.findViewById(R.id.txt_label);
        label.performClick();
        Harness.idle(0);
    }

    private static View inDialog(String id) {
        // Only the most recently shown dialog is searched, so an older dialog that is still open
        // is not reached.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The id is looked up by its name in the dialog's package; an unknown name gives 0, and
        // the lookup finds no view.
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()));
    }

    private static void clickInDialog(String id) {
        inDialog(id).performClick();
        Harness.idle(0);
    }

    private static String dialogText(String id) {
        return ((TextView) inDialog(id)).getText().toString();
    }

    /** The order that the last new form became. */
    private JsonObject lastOrder() {
        // Relies on a new order being appended as the last row of the orders table.
        return server.table("orders").get(server.table("orders").size() - 1).getAsJsonObject();
    }
}
