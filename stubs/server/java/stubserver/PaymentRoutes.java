package stubserver;

import static stubserver.LabServer.fail;
import static stubserver.LabServer.ok;
import static stubserver.LabServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The paths of the quotation and payment jobs (see LabServer). The customer confirms (signed and
 * stamped) or rejects the test, inspection and COC quotations of seed-payment.json, each linked to
 * its order, which handles the task that points at it; pays an order, an order's balance, several
 * orders together, a monthly statement or an order's file online, or uploads an offline payment
 * voucher for them; and may apply a voucher (coupon) of 50.
 * An online payment only opens a payment record and builds what the Alipay or WeChat app would be
 * handed: nothing here marks anything paid, that is the payment service's notice, which never comes.
 * An offline voucher is recorded against its orders, to be checked by the lab.
 */
final class PaymentRoutes {
    private static final String BASE = "server/base/v1_0/";
    private static final String ORDER = "server/order/v1_0/";
    /** Per kind of quotation: table, id field, path prefix, name in the paths, JSON form field, type of its task. */
    private static final String[][] KINDS = {
            {"testQuotations", "testQuotationId", "server/test/v1_0/", "TestQuotation", "testQuotationJsonStr", "5"},
            {"inspectQuotations", "inspectQuotationId", ORDER, "InspectQuotation", "inspectQuotationJsonStr", "2"},
            {"cocQuotations", "certificateQuotationId", "server/certificate/v1_0/", "CertificateCocQuotation", "certificateCocQuotationJsonStr", "8"},
    };

    private PaymentRoutes() {
    }

    static void add(LabServer s) {
        s.load("seed-payment.json");
        for (String[] kind : KINDS) {
            for (JsonElement e : s.table(kind[0])) link(s, e.getAsJsonObject(), kind[1]);
            quotations(s, kind);
        }
        vouchers(s);
        online(s);
        s.route(ORDER + "queryNoPayOrderInfos.action", (server, call) -> {
            JsonArray rows = new JsonArray();
            for (Map.Entry<JsonObject, BigDecimal> owed : owing(server, call).entrySet()) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"orderId", "orderNo", "orderDesc", "createTime"}) row.addProperty(f, text(owed.getKey(), f));
                row.addProperty("payFee", owed.getValue());
                rows.add(row);
            }
            return ok(rows);
        });
        s.route(ORDER + "queryOrderInfoByMonthlyStatementId.action", (server, call) -> {
            JsonObject bill = Routes.mine(server, "monthlyStatements", "monthlyStatementId", call.get("monthlyStatementId"), call);
            if (bill == null) return fail("106004", "月结账单不存在");
            JsonArray rows = new JsonArray();
            for (JsonObject o : billOrders(server, bill)) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"orderNo", "orderDesc", "createTime"}) row.addProperty(f, text(o, f));
                row.addProperty("actuallyPaidFee", due(o, false).toPlainString());
                rows.add(row);
            }
            JsonObject answer = ok(rows);
            answer.addProperty("desc", text(bill, "desc"));
            answer.addProperty("totalAmount", billTotal(server, bill).toPlainString());
            return answer;
        });
        s.route(BASE + "queryVoucherInfos.action", (server, call) -> LabServer.page(
                Routes.where(Routes.mine(server, "vouchers", call), "used", "0"), call));
    }

    /** Query, confirm or reject, and the offline voucher of one kind of quotation. */
    private static void quotations(LabServer s, String[] kind) {
        String name = kind[3];
        s.route(kind[2] + "query" + name + "ById.action", (server, call) -> {
            JsonObject q = Routes.mine(server, kind[0], kind[1], call.get(kind[1]), call);
            return q == null ? fail("105001", "报价单不存在") : ok(q);
        });
        s.route(kind[2] + "modify" + name + ".action", (server, call) -> {
            JsonObject sent;
            try {
                sent = JsonParser.parseString(call.get(kind[4])).getAsJsonObject();
            } catch (RuntimeException e) {
                return fail("105000", "报价单数据有误");
            }
            JsonObject q = Routes.mine(server, kind[0], kind[1], text(sent, kind[1]), call);
            if (q == null) return fail("105001", "报价单不存在");
            if (!text(q, "operateStatus").equals("1") && !text(q, "operateStatus").equals("7")) {
                return fail("105002", "报价单已处理");
            }
            String to = text(sent, "operateStatus");
            if (to.equals("3")) {
                for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                    String field = file.getKey().startsWith("Signature_") ? "firstPartySignature" : "firstPartyStamp";
                    q.addProperty(field, server.keep(file.getKey(), file.getValue()));
                }
                if (text(q, "firstPartySignature").isEmpty()) return fail("105003", "请上传签名");
                if (text(q, "firstPartyStamp").isEmpty()) return fail("105004", "请上传盖章");
                q.addProperty("firstPartyDate", server.today());
            } else if (to.equals("6")) {
                if (text(sent, "customerToDismiss").trim().isEmpty()) return fail("105005", "请输入驳回原因");
                q.addProperty("customerToDismiss", text(sent, "customerToDismiss").trim());
            } else {
                return fail("105006", "操作不正确");
            }
            q.addProperty("operateStatus", to);
            link(server, q, kind[1]);
            handle(server, kind[5], text(q, kind[1]));
            JsonObject order = server.find("orders", "orderId", text(q, "orderId"));
            // What is to be paid now: nothing after a rejection; once the deposit is paid, the
            // balance (what the order owes) in one payment.
            JsonObject data = new JsonObject();
            data.addProperty("operateStatus", to);
            for (String f : new String[]{"payType", "paidFee", "actuallyPaidFee"}) data.addProperty(f, to.equals("3") ? text(q, f) : "");
            if (to.equals("3") && text(q, "payType").equals("2") && text(order, "isPaidFee").equals("1")) {
                data.addProperty("payType", "1");
                data.addProperty("actuallyPaidFee", owed(order).toPlainString());
            }
            data.addProperty("orderDesc", text(order, "orderDesc"));
            return ok(data);
        });
        s.route(kind[2] + Character.toLowerCase(name.charAt(0)) + name.substring(1) + "UploadVoucher.action", (server, call) -> {
            JsonObject q = Routes.mine(server, kind[0], kind[1], call.get(kind[1]), call);
            if (q == null) return fail("105001", "报价单不存在");
            if (!text(q, "operateStatus").equals("3")) return fail("105007", "报价单尚未确认");
            List<JsonObject> orders = new ArrayList<>();
            orders.add(server.find("orders", "orderId", text(q, "orderId")));
            JsonObject answer = record(server, call, "quotation", orders);
            if (answer.has("data")) q.addProperty("bankVoucher", text(answer.getAsJsonObject("data"), "file"));
            return answer;
        });
    }

    /** The offline vouchers of an order's balance, of several orders and of a monthly statement. */
    private static void vouchers(LabServer s) {
        s.route(ORDER + "uploadPaymentVoucher.action", (server, call) -> {
            List<JsonObject> orders = orders(server, call.get("orderId"), call);
            return orders == null ? fail("104001", "订单不存在") : record(server, call, "balance", orders);
        });
        s.route(ORDER + "uploadOrderCombineVoucher.action", (server, call) -> {
            List<JsonObject> orders = orders(server, call.get("orderIds"), call);
            return orders == null ? fail("104001", "订单不存在") : record(server, call, "combine", orders);
        });
        s.route(ORDER + "uploadMonthlyVoucher.action", (server, call) -> {
            JsonObject bill = Routes.mine(server, "monthlyStatements", "monthlyStatementId", call.get("monthlyStatementId"), call);
            if (bill == null) return fail("106004", "月结账单不存在");
            JsonObject answer = record(server, call, "monthly", billOrders(server, bill));
            if (!answer.has("data")) return answer;
            bill.addProperty("monthlyVoucher", text(answer.getAsJsonObject("data"), "file"));
            bill.addProperty("status", "1");
            handle(server, "13", text(bill, "monthlyStatementId"));
            return answer;
        });
    }

    /** Alipay and WeChat: a payment record in state "0" (waiting for the service), never paid here. */
    private static void online(LabServer s) {
        for (String channel : new String[]{"alipayPay", "weixinPay"}) {
            s.route(BASE + channel + ".action", (server, call) -> {
                List<JsonObject> orders = orders(server, call.get("orderId"), call);
                if (orders == null) return fail("104001", "订单不存在");
                return open(server, call, channel, orders, owed(orders.get(0)));
            });
            s.route(BASE + channel + "UnpaidFee.action", (server, call) -> {
                List<JsonObject> orders = orders(server, call.get("orderId"), call);
                if (orders == null) return fail("104001", "订单不存在");
                return open(server, call, channel, orders, due(orders.get(0), true));
            });
            s.route(BASE + channel + "Combine.action", (server, call) -> {
                List<JsonObject> orders = orders(server, call.get("orderIds"), call);
                if (orders == null) return fail("104001", "订单不存在");
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonObject o : orders) sum = sum.add(owed(o));
                return open(server, call, channel, orders, sum);
            });
            s.route(BASE + channel + "MonthlyStatement.action", (server, call) -> {
                JsonObject bill = Routes.mine(server, "monthlyStatements", "monthlyStatementId", call.get("monthlyStatementId"), call);
                if (bill == null) return fail("106004", "月结账单不存在");
                return open(server, call, channel, billOrders(server, bill), billTotal(server, bill));
            });
            // An order's file that must be paid for before it is downloaded (OrderRoutes.mustPay), at its payFee.
            s.route(BASE + channel + "OrderFile.action", (server, call) -> {
                JsonObject file = server.find("orderFiles", "fileId", call.get("fileId"));
                List<JsonObject> orders = orders(server, call.get("orderId"), call);
                if (file == null || orders == null || !text(file, "orderId").equals(call.get("orderId"))) return fail("201006", "文件不存在");
                if (!OrderRoutes.mustPay(file)) return fail("106005", "该文件无需付费");
                return open(server, call, channel, orders, money(text(file, "payFee")));
            });
        }
    }

    private static JsonObject open(LabServer server, LabServer.Call call, String channel, List<JsonObject> orders, BigDecimal amount) {
        String voucherId = call.get("voucherId");
        if (!voucherId.isEmpty()) {
            JsonObject voucher = Routes.mine(server, "vouchers", "id", voucherId, call);
            if (voucher == null || !text(voucher, "used").equals("0")) return fail("106002", "优惠券不可用");
            amount = amount.subtract(new BigDecimal(text(voucher, "amount")));
        }
        if (amount.signum() <= 0) return fail("106003", "没有待支付的金额");
        String id = "pp" + server.newId();
        JsonObject payment = new JsonObject();
        payment.addProperty("payRecordId", id);
        payment.addProperty("channel", channel);
        payment.addProperty("customerId", text(call.user, "customerId"));
        payment.addProperty("orderIds", ids(orders));
        payment.addProperty("fileId", call.get("fileId"));
        payment.addProperty("voucherId", voucherId);
        payment.addProperty("amount", amount.toPlainString());
        payment.addProperty("status", "0");
        server.table("payRecords").add(payment);
        JsonObject data = new JsonObject();
        if (channel.equals("alipayPay")) {
            data.addProperty("alipayReturn", "out_trade_no=\"" + id + "\"&subject=\"" + ids(orders) + "\"&total_fee=\"" + amount.toPlainString() + "\"");
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("partnerid", "stand-in");
            wx.addProperty("prepayid", id);
            wx.addProperty("noncestr", server.newId());
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", Routes.md5(id + amount.toPlainString()));
            data.add("wxPayReturn", wx);
        }
        return ok(data);
    }

    /** Records an uploaded payment voucher (the first file of the call) against the orders. */
    private static JsonObject record(LabServer server, LabServer.Call call, String kind, List<JsonObject> orders) {
        if (call.files.isEmpty()) return fail("106001", "请上传付款凭证");
        String voucherId = call.get("voucherId");
        JsonObject coupon = null;
        if (!voucherId.isEmpty()) {
            coupon = Routes.mine(server, "vouchers", "id", voucherId, call);
            if (coupon == null || !text(coupon, "used").equals("0")) return fail("106002", "优惠券不可用");
        }
        String name = call.files.keySet().iterator().next();
        JsonObject row = new JsonObject();
        row.addProperty("id", "pu" + server.newId());
        row.addProperty("customerId", text(call.user, "customerId"));
        row.addProperty("kind", kind);
        row.addProperty("orderIds", ids(orders));
        row.addProperty("voucherId", voucherId);
        row.addProperty("file", server.keep(name, call.files.get(name)));
        row.addProperty("size", call.files.get(name).length);
        row.addProperty("status", "0");
        server.table("paymentVouchers").add(row);
        if (coupon != null) coupon.addProperty("used", "1");
        for (JsonObject o : orders) {
            o.addProperty("paymentVoucher", text(row, "file"));
            o.addProperty("taskDesc", "付款凭证已上传，待审核");
        }
        return ok(row);
    }

    /** Copies the quotation's state onto its order, where the order's detail reads it. */
    private static void link(LabServer server, JsonObject q, String idField) {
        JsonObject order = server.find("orders", "orderId", text(q, "orderId"));
        if (order == null) return;
        order.addProperty("quotationId", text(q, idField));
        order.addProperty("quotationOperateStatus", text(q, "operateStatus"));
        for (String fee : new String[]{"paidFee", "actuallyPaidFee"}) {
            if (!text(q, fee).isEmpty()) order.addProperty(fee, text(q, fee));
        }
        if (text(q, "payType").equals("2") && text(order, "isPaidFee").equals("1")) {
            order.addProperty("unpaidFee", money(text(q, "totalFee")).subtract(money(text(q, "paidFee"))).toPlainString());
        }
    }

    /**
     * The caller's orders that owe money, those in the recycle bin left out, each with what it owes:
     * the one rule of the orders tab's unpaid bar, the merged payment and an order's online payment.
     */
    static Map<JsonObject, BigDecimal> owing(LabServer server, LabServer.Call call) {
        Map<JsonObject, BigDecimal> owing = new LinkedHashMap<>();
        for (JsonElement e : Routes.where(Routes.customerOrders(server, call), "deleted", "0")) {
            BigDecimal owed = owed(e.getAsJsonObject());
            if (owed.signum() > 0) owing.put(e.getAsJsonObject(), owed);
        }
        return owing;
    }

    /** What the order owes: nothing once cancelled, its balance once the first payment is made, else that first payment. */
    private static BigDecimal owed(JsonObject order) {
        return text(order, "flowStatus").equals("5") ? BigDecimal.ZERO : due(order, text(order, "isPaidFee").equals("1"));
    }

    /** Marks handled the tasks of that type that point at the row. */
    private static void handle(LabServer server, String taskType, String otherId) {
        for (JsonElement e : Routes.where(server.table("tasks"), "otherId", otherId)) {
            if (text(e.getAsJsonObject(), "taskType").equals(taskType)) e.getAsJsonObject().addProperty("handled", "1");
        }
    }

    /** What the order has to pay: its balance, or its first payment (the deposit for pay type 2). */
    private static BigDecimal due(JsonObject order, boolean balance) {
        if (balance) return money(text(order, "unpaidFee"));
        if (text(order, "payType").equals("2")) return money(text(order, "paidFee"));
        String fee = text(order, "actuallyPaidFee");
        return money(fee.isEmpty() ? text(order, "totalFee") : fee);
    }

    private static BigDecimal money(String value) {
        return value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    private static List<JsonObject> billOrders(LabServer server, JsonObject bill) {
        List<JsonObject> orders = new ArrayList<>();
        for (String id : text(bill, "orderIds").split(",")) {
            JsonObject o = server.find("orders", "orderId", id.trim());
            if (o != null) orders.add(o);
        }
        return orders;
    }

    private static BigDecimal billTotal(LabServer server, JsonObject bill) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : billOrders(server, bill)) sum = sum.add(due(o, false));
        return sum;
    }

    /** The caller's orders of a comma-separated list of ids, or null when one is not the caller's. */
    private static List<JsonObject> orders(LabServer server, String ids, LabServer.Call call) {
        List<JsonObject> orders = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject o = Routes.mine(server, "orders", "orderId", id.trim(), call);
            if (o == null || text(o, "deleted").equals("1")) return null;
            orders.add(o);
        }
        return orders;
    }

    private static String ids(List<JsonObject> orders) {
        StringBuilder ids = new StringBuilder();
        for (JsonObject o : orders) ids.append(ids.length() == 0 ? "" : ",").append(text(o, "orderId"));
        return ids.toString();
    }
}
