/*
 * Drives the payment screens end to end against the LabServer that Harness starts, checking what
 * each screen shows and what the server's tables hold afterwards. Each test is set up by setUp,
 * which logs in and puts one receipt picture on external storage so that the album picker always
 * has something to pick. Most tests open an order's detail and then follow the buttons into the
 * quotation, confirmation, payment-mode and voucher-upload screens. Other tests build those
 * screens directly from intents when the route to them is not what is being checked. The private
 * helpers at the end click through the shared sub-flows: signing, confirming the terms, picking a
 * picture and uploading a voucher.
 */
package com.lab.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lab.testing.module.bean.OrderDetailBean;
import com.lab.testing.ui.MainActivity;
import com.lab.testing.ui.MergePayActivity;
import com.lab.testing.ui.MonthlyBillActivity;
import com.lab.testing.ui.MyVoucherActivity;
import com.lab.testing.ui.OrderDetailActivity;
import com.lab.testing.ui.OrderPayConfirmActivity;
import com.lab.testing.ui.PaymentModeActivity;
import com.lab.testing.ui.QuotaionTestActivity;
import com.lab.testing.ui.QuotationCocActivity;
import com.lab.testing.ui.QuotationInspectActivity;
import com.lab.testing.ui.TaskInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.LabServer;

/**
 * Review the test, inspection and COC quotations, pay an order online (Alipay and
 * WeChat are not installed), upload offline payment vouchers (balance, merged orders, monthly
 * statement, quotation), and the vouchers of 50.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PaymentJobsTest {
    /**
     * Recreated by setUp before every test, so changes a test makes to its tables never reach
     * another test.
     */
    private LabServer server;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before login, because login goes through it.
        server = Harness.startServer();
        Harness.login();
        // The file is written into Pictures under external storage, where the album picker looks,
        // and the tests later expect stored paths that end in receipt.png.
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "receipt.png"))) {
            // An 8 by 8 bitmap is enough for the picker to list and for the upload to send a
            // non-empty file. PNG is lossless, so the quality argument of 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void tearDown() {
        // Stops the server so the next test's setUp can start a fresh one.
        server.stop();
    }

    @Test
    public void testQuotationIsSignedAndConfirmedThenOffersPayment() {
        // Order type "2" opens the test quotation screen; the next test shows "1" opening the
        // inspection screen and "3" opening the COC screen.
        Activity quotation = quotationOf("o1", "2");
        assertEquals(QuotaionTestActivity.class, quotation.getClass());
        assertEquals("1200.00", text(quotation, "txt_amount"));
        // The first confirm, made before any signature, only raises the upload_signed toast and
        // opens no screen.
        Harness.click(quotation, "btn_confirm");
        assertEquals(quotation.getString(R.string.upload_signed), Harness.toast());
        sign(quotation);
        Harness.click(quotation, "btn_confirm");
        // After a signed confirm the quotation hands off to the pay confirmation for the full
        // 1200.00 and finishes itself.
        Activity pay = Harness.next(quotation);
        assertEquals(OrderPayConfirmActivity.class, pay.getClass());
        assertEquals("¥1200.00", text(pay, "txt_pay_money"));
        assertTrue(quotation.isFinishing());
        JsonObject q = server.find("testQuotations", "testQuotationId", "q1");
        // Confirming moves the quotation's operateStatus to "3", stores a signature whose name
        // contains Signature_, and marks task t1 as handled.
        assertEquals("3", LabServer.text(q, "operateStatus"));
        assertTrue(LabServer.text(q, "firstPartySignature").contains("Signature_"));
        assertEquals("1", LabServer.text(server.find("tasks", "taskId", "t1"), "handled"));
        // A fresh detail screen of the same order now offers the payment button.
        assertEquals(View.VISIBLE, Harness.view(detail("o1", "2"), "txt_payment").getVisibility());
    }

    @Test
    public void inspectionQuotationNeedsTermsSignatureAndStampThenOpensTheBalance() {
        Activity quotation = quotationOf("o2", "1");
        assertEquals(QuotationInspectActivity.class, quotation.getClass());
        assertEquals("1000.00", text(quotation, "txt_deposit"));
        // Every confirm goes through the terms dialog. The checks run in a fixed order: the
        // signature first, then the stamp, and only then a successful submit.
        confirmWithTerms(quotation);
        assertEquals(quotation.getString(R.string.upload_signed), Harness.toast());
        sign(quotation);
        confirmWithTerms(quotation);
        assertEquals(quotation.getString(R.string.upload_stamped), Harness.toast());
        pickPicture(quotation, "first_stampImg");
        confirmWithTerms(quotation);
        Activity pay = Harness.next(quotation);
        assertEquals(OrderPayConfirmActivity.class, pay.getClass());
        // The pay screen asks for 2600.00, not the 1000.00 deposit shown on the quotation; the
        // balance test below shows the same 2600.00 as the order's tail.
        assertEquals("¥2600.00", text(pay, "txt_pay_money"));
        JsonObject q = server.find("inspectQuotations", "inspectQuotationId", "pi1");
        assertEquals("3", LabServer.text(q, "operateStatus"));
        assertTrue(LabServer.text(q, "firstPartyStamp").endsWith("receipt.png"));
    }

    @Test
    public void cocQuotationOnMonthlySettlementIsConfirmedWithoutPaying() {
        // A COC quotation on monthly settlement accepts the same signature and stamp but opens no
        // payment screen: it finishes with a success toast and sets operateStatus to "3".
        Activity quotation = quotationOf("o3", "3");
        assertEquals(QuotationCocActivity.class, quotation.getClass());
        sign(quotation);
        pickPicture(quotation, "first_stampImg");
        confirmWithTerms(quotation);
        assertEquals(quotation.getString(R.string.submit_successfully), Harness.toast());
        assertTrue(quotation.isFinishing());
        assertNull(Harness.next(quotation));
        assertEquals("3", LabServer.text(server.find("cocQuotations", "certificateQuotationId", "pc1"), "operateStatus"));
    }

    @Test
    public void onlinePaymentWithAVoucherStaysUnpaidWithoutTheApps() {
        // Puts the server in the confirmed state directly, so this test begins at payment rather
        // than going through the quotation.
        confirmed("o1", server.find("testQuotations", "testQuotationId", "q1"));
        Activity detail = detail("o1", "2");
        Harness.click(detail, "txt_payment");
        Activity confirm = Harness.next(detail);
        assertEquals("¥1200.00", text(confirm, "txt_pay_money"));
        Harness.click(confirm, "rl_get_voucher");
        Activity vouchers = Harness.next(confirm);
        RecyclerView list = Harness.view(vouchers, "recyclervieworder");
        // Two vouchers are listed; the row at index 1 is the one whose id later arrives at the
        // payment-mode screen as pv2.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).findViewById(R.id.rl_check_voucher).performClick();
        // Hands the voucher pick back to the confirmation screen, which then deducts it: 1200.00
        // minus 50 gives 1150.00.
        Harness.returnResult(vouchers, confirm);
        assertEquals("-50", text(confirm, "txt_voucher_money"));
        assertEquals("¥1150.00", text(confirm, "txt_pay_money"));
        Harness.click(confirm, "btn_pay");
        Activity mode = Harness.next(confirm);
        assertEquals("pv2", mode.getIntent().getStringExtra("voucherId"));
        Harness.click(mode, "txt_alipay_payment");
        // Neither payment app is installed under Robolectric, so each choice only shows a toast.
        // The mode screen stays open, the order keeps isPaidFee "0" and no pay record is written.
        assertEquals("请安装支付宝APP客户端", Harness.toast());
        Harness.click(mode, "txt_wechat_payment");
        assertEquals("请安装微信APP客户端", Harness.toast());
        assertFalse(mode.isFinishing());
        assertEquals("0", LabServer.text(server.find("orders", "orderId", "o1"), "isPaidFee"));
        assertEquals(0, server.table("payRecords").size());
    }

    @Test
    public void offlineVoucherForTheBalanceIsRecordedAgainstTheOrder() {
        Activity detail = detail("o2", "1");
        assertEquals("2600.00", text(detail, "txt_tail"));
        Harness.click(detail, "txt_paymenttail");
        Activity confirm = Harness.next(detail);
        assertEquals("¥2600.00", text(confirm, "txt_pay_money"));
        // On the balance route the voucher row is hidden, so no voucher can be applied to a tail
        // payment.
        assertEquals(View.GONE, Harness.view(confirm, "rl_get_voucher").getVisibility());
        Harness.click(confirm, "btn_pay");
        Activity upload = uploadFrom(Harness.next(confirm));
        // A successful upload closes both the upload screen and the confirmation behind it.
        assertTrue(upload.isFinishing() && confirm.isFinishing());
        JsonObject voucher = server.table("paymentVouchers").get(0).getAsJsonObject();
        assertEquals("balance", LabServer.text(voucher, "kind"));
        // The voucher row carries the kind "balance", the single order id, and a size above zero,
        // which shows the picture bytes reached the server.
        assertEquals("o2", LabServer.text(voucher, "orderIds"));
        assertTrue(voucher.get("size").getAsInt() > 0);
        // A detail screen reopened for the order reads its new state description from the server.
        assertEquals("付款凭证已上传，待审核", text(detail("o2", "1"), "txt_state_description"));
    }

    @Test
    public void mergePayFromTheUnpaidBarTakesOneVoucherForTheChosenOrders() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen's initial requests finish before the tabs are clicked.
        Harness.idle(0);
        Harness.click(main, "lyt_tab_orderform");
        Harness.click(main, "txt_merge_pay");
        Activity merge = Harness.next(main);
        RecyclerView list = Harness.view(merge, "recyclerviebill");
        assertEquals(2, list.getAdapter().getItemCount());
        Harness.click(merge, "btn_merge");
        // Merging with nothing checked only shows a toast and starts no screen.
        assertEquals("请选择要支付的订单", Harness.toast());
        assertNull(Harness.next(merge));
        list.getChildAt(0).findViewById(R.id.cb_order).performClick();
        list.getChildAt(1).findViewById(R.id.cb_order).performClick();
        // Idles so the total is recomputed after both rows are checked: 1200 for o1 plus 2600 for
        // o2 gives 3800.0, which this screen prints with a single decimal place.
        Harness.idle(0);
        assertEquals("3800.0", text(merge, "txt_total_fee"));
        Harness.click(merge, "btn_merge");
        uploadFrom(Harness.next(merge));
        JsonObject voucher = server.table("paymentVouchers").get(0).getAsJsonObject();
        assertEquals("combine", LabServer.text(voucher, "kind"));
        assertEquals("o1,o2", LabServer.text(voucher, "orderIds"));
        // The merged voucher is one file, and its path is also written into o1's paymentVoucher
        // field.
        assertEquals(LabServer.text(voucher, "file"), LabServer.text(server.find("orders", "orderId", "o1"), "paymentVoucher"));
    }

    @Test
    public void mergePayChoosesNothingOnceNoOrderIsLeftToPay() {
        Activity merge = Robolectric.buildActivity(MergePayActivity.class).setup().get();
        Harness.idle(0);
        // Ticks the select-all box first, so the test can check that the later reload leaves
        // nothing chosen.
        Harness.click(merge, "cb_item");
        // Marks both orders with flowStatus "5" on the server, after which the reload triggered by
        // the broadcast is expected to list none of them.
        for (String id : new String[]{"o1", "o2"}) server.find("orders", "orderId", id).addProperty("flowStatus", "5");
        merge.sendBroadcast(new Intent(MergePayActivity.INTENT_MERGEORDERLIST));
        // Idles with 2000 so the reload started by the broadcast completes before the empty view
        // is checked.
        Harness.idle(2000);
        assertEquals(View.VISIBLE, Harness.view(merge, "empty_view_layout").getVisibility());
        Harness.click(merge, "btn_merge");
        assertEquals("请选择要支付的订单", Harness.toast());
        assertNull(Harness.next(merge));
    }

    @Test
    public void monthlyStatementFromItsTaskShowsItsOrdersAndTakesAVoucher() {
        Activity tasks = Robolectric.buildActivity(TaskInfoActivity.class).setup().get();
        Harness.idle(0);
        RecyclerView list = Harness.view(tasks, "recyclerviewedu");
        assertEquals(3, list.getAdapter().getItemCount());
        // The task at index 1 opens the monthly bill of statement pm1. That bill lists one order,
        // totalling 800.00.
        list.getChildAt(1).findViewById(R.id.lay_task).performClick();
        Activity bill = Harness.next(tasks);
        assertEquals(MonthlyBillActivity.class, bill.getClass());
        assertEquals("2026年11月月结账单", text(bill, "header_title"));
        assertEquals("￥800.00", text(bill, "txt_toalfee"));
        assertEquals(1, ((RecyclerView) Harness.view(bill, "recyclerviebill")).getAdapter().getItemCount());
        Harness.click(bill, "txt_payment");
        uploadFrom(Harness.next(bill));
        assertTrue(bill.isFinishing());
        // Uploading from the bill sets the statement's status to "1" and marks its task as
        // handled.
        assertEquals("1", LabServer.text(server.find("monthlyStatements", "monthlyStatementId", "pm1"), "status"));
        assertEquals("1", LabServer.text(server.find("tasks", "taskId", "pt-m1"), "handled"));
    }

    @Test
    public void quotationVoucherWithAVoucherUsesItUpAndMyVouchersShowTheRest() {
        confirmed("o1", server.find("testQuotations", "testQuotationId", "q1"));
        // Builds the order the way the detail screen would pass it, so the payment-mode screen
        // opens straight into order payment with voucher pv1 already chosen.
        OrderDetailBean.DataBean order = new OrderDetailBean.DataBean();
        order.setOrderId("o1");
        order.setOrderType("2");
        order.setQuotationId("q1");
        order.setPayType("1");
        order.setActuallyPaidFee("1200.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentModeActivity.class)
                .putExtra("PayTypeKey", PaymentModeActivity.PayType.ORDER_PAY).putExtra("voucherId", "pv1")
                .putExtra("orderId", "o1").putExtra("testQuotationId", "q1").putExtra("orderinfo", order);
        uploadFrom(Robolectric.buildActivity(PaymentModeActivity.class, intent).setup().get());
        // The upload stores the picture as the quotation's bankVoucher and marks pv1 as used.
        assertTrue(LabServer.text(server.find("testQuotations", "testQuotationId", "q1"), "bankVoucher").endsWith("receipt.png"));
        assertEquals("1", LabServer.text(server.find("vouchers", "id", "pv1"), "used"));
        Activity mine = Robolectric.buildActivity(MyVoucherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyVoucherActivity.class).putExtra(MyVoucherActivity.ISREADKEY, true)).setup().get();
        Harness.idle(0);
        RecyclerView list = Harness.view(mine, "recyclervieworder");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_check_voucher).getVisibility());
    }

    @Test
    public void voucherNeedsAnAmountOf200ForFullAndDepositPayments() {
        // A full payment (pay type "1") of 150.00 is refused a voucher and stays on its screen. A
        // deposit payment (pay type "2") of the same 150.00 with 300.00 paid opens the voucher
        // list.
        Activity small = payConfirm("1", "150.00", null);
        Harness.click(small, "rl_get_voucher");
        assertEquals(small.getString(R.string.order_money_no_200), ShadowToast.getTextOfLatestToast());
        assertNull(Harness.next(small));
        Activity deposit = payConfirm("2", "150.00", "300.00");
        Harness.click(deposit, "rl_get_voucher");
        assertEquals(MyVoucherActivity.class, Harness.next(deposit).getClass());
    }

    @Test
    public void rejectingAQuotationNeedsAReasonAndLeavesNothingToPay() {
        // paid in full: after a rejection nothing is to be paid, whatever the quotation's pay type
        server.find("inspectQuotations", "inspectQuotationId", "pi1").addProperty("payType", "1");
        Activity quotation = quotationOf("o2", "1");
        Harness.click(quotation, "btn_reject");
        // A reason made only of spaces is refused with a toast, and the quotation's operateStatus
        // stays at "7".
        answer("  ");
        assertEquals(quotation.getString(R.string.enter_turn_down_cause), Harness.toast());
        assertEquals("7", LabServer.text(server.find("inspectQuotations", "inspectQuotationId", "pi1"), "operateStatus"));
        Harness.click(quotation, "btn_reject");
        answer("价格过高");
        assertTrue(quotation.isFinishing());
        assertNull(Harness.next(quotation));
        JsonObject q = server.find("inspectQuotations", "inspectQuotationId", "pi1");
        // A real reason rejects the quotation: operateStatus becomes "6", the reason is stored in
        // customerToDismiss, no payment screen opens, and a reopened quotation hides its confirm
        // button.
        assertEquals("6", LabServer.text(q, "operateStatus"));
        assertEquals("价格过高", LabServer.text(q, "customerToDismiss"));
        assertEquals(View.GONE, Harness.view(quotationOf("o2", "1"), "btn_confirm").getVisibility());
    }

    @Test
    public void unknownQuotationShowsTheServersMessage() {
        Robolectric.buildActivity(QuotaionTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuotaionTestActivity.class).putExtra("testQuotationId", "q404")).setup();
        Harness.idle(0);
        // An unknown quotation id gets an error from the server, and the screen shows that message
        // as a toast.
        assertEquals("报价单不存在", Harness.toast());
    }

    @Test
    public void cancelledVoucherPictureCanBePickedAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentModeActivity.class)
                .putExtra("PayTypeKey", PaymentModeActivity.PayType.MONTHLY_PAY).putExtra("monthlyStatementId", "pm1");
        // Opened directly in monthly-pay mode, so that only the upload screen is exercised.
        Activity mode = Robolectric.buildActivity(PaymentModeActivity.class, intent).setup().get();
        Harness.click(mode, "txt_update_voucher");
        Activity upload = Harness.next(mode);
        pickPicture(upload, "lay_update");
        // Cancelling the picked picture shows the upload area again and disables finish; picking
        // again enables finish.
        Harness.click(upload, "img_cancle");
        assertEquals(View.VISIBLE, Harness.view(upload, "lay_update").getVisibility());
        assertFalse(Harness.view(upload, "btn_finish").isEnabled());
        pickPicture(upload, "lay_update");
        assertTrue(Harness.view(upload, "btn_finish").isEnabled());
    }

    /** The order's detail, opened as the orders list opens it. */
    private Activity detail(String orderId, String orderType) {
        // Passes the same two extras, orderId and orderType, that the orders list passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("orderType", orderType);
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Idles so the detail screen's load from the server has finished before callers read or
        // click its views.
        Harness.idle(0);
        return detail;
    }

    private Activity quotationOf(String orderId, String orderType) {
        Activity detail = detail(orderId, orderType);
        Harness.click(detail, "txt_quotation");
        // Returns whichever quotation screen the order type leads to.
        return Harness.next(detail);
    }

    /** The order confirmation of an order with a quotation, as the order's detail opens it. */
    private Activity payConfirm(String payType, String actuallyPaidFee, String paidFee) {
        // Leaves out the payment-mode extras, so the screen under test is the confirmation that
        // decides whether a voucher may be used.
        OrderDetailBean.DataBean order = new OrderDetailBean.DataBean();
        order.setOrderId("o1");
        order.setOrderType("2");
        order.setQuotationId("q1");
        order.setPayType(payType);
        order.setActuallyPaidFee(actuallyPaidFee);
        // A null paidFee stands for an order on which nothing has been paid yet.
        order.setPaidFee(paidFee);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayConfirmActivity.class)
                .putExtra(OrderPayConfirmActivity.OrderDetailBeankey, order);
        return Robolectric.buildActivity(OrderPayConfirmActivity.class, intent).setup().get();
    }

    /** The lab's state once the customer has confirmed the order's quotation. */
    private void confirmed(String orderId, JsonObject quotation) {
        // Edits the objects the server holds, as the later reads in each test rely on. Both the
        // quotation and the order have to say "3" for the detail screen to offer payment.
        quotation.addProperty("operateStatus", "3");
        server.find("orders", "orderId", orderId).addProperty("quotationOperateStatus", "3");
    }

    private void sign(Activity quotation) {
        // Opens the signature pad and saves it, then delivers its result so the quotation screen
        // picks up the signature.
        Harness.click(quotation, "txt_first_signer");
        Activity pad = Harness.next(quotation);
        Harness.click(pad, "save_button");
        Harness.returnResult(pad, quotation);
    }

    /** OK on the quotation, then OK on the terms it shows. */
    private void confirmWithTerms(Activity quotation) {
        Harness.click(quotation, "btn_confirm");
        // The quotation's OK only opens the terms dialog; the terms dialog's own confirm button is
        // what submits.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Harness.idle(0);
    }

    /** Types the reason into the dialog shown and confirms it. */
    private void answer(String reason) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_desc)).setText(reason);
        dialog.findViewById(R.id.btn_confirm).performClick();
        Harness.idle(0);
    }

    /** Taps the view, chooses the album in the sheet it shows and picks the one picture there. */
    private void pickPicture(Activity activity, String id) {
        Harness.click(activity, id);
        // The picture view opens a popup sheet rather than the picker; clicking tv_album in that
        // sheet starts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        Harness.idle(0);
        Activity picker = Harness.next(activity);
        ListView list = all(picker.getWindow().getDecorView(), ListView.class).get(0);
        // The picker may show its list before the list has any entries, so this polls up to 200
        // times at 10 ms each, about two seconds, idling the main looper between checks.
        for (int i = 0; i < 200 && list.getCount() == 0; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            Harness.idle(0);
        }
        list.performItemClick(null, 0, 0);
        // Clicks the second Button found in the picker's window, in the depth-first order that all
        // returns, to confirm the pick.
        all(picker.getWindow().getDecorView(), Button.class).get(1).performClick();
        // Delivers the picker's result to the screen that opened it, which then shows the picture.
        Harness.returnResult(picker, activity);
    }

    /** From the payment screen: upload a voucher picture, which closes the payment screens. */
    private Activity uploadFrom(Activity mode) {
        Harness.click(mode, "txt_update_voucher");
        Activity upload = Harness.next(mode);
        // Finish stays disabled until a picture is picked, so a voucher is never submitted without
        // one.
        assertFalse(Harness.view(upload, "btn_finish").isEnabled());
        pickPicture(upload, "lay_update");
        Harness.click(upload, "btn_finish");
        assertEquals(upload.getString(R.string.submit_successfully), Harness.toast());
        // The success toast and the payment screen finishing are checked together, so every caller
        // starts after the upload has gone through.
        assertTrue(mode.isFinishing());
        return upload;
    }

    private static String text(Activity activity, String id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) Harness.view(activity, id)).getText().toString();
    }

    /**
     * Walks the view tree depth first, adding a view before its children, so the first match is
     * the outermost and earliest one, and an empty list means no match.
     */
    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
