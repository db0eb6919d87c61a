/*
 * Registers order routes on a LabServer after loading seed-orders.json; each route checks the
 * caller's order by orderId through order, which skips rows whose deleted is "2". Delete turns
 * deleted "0" into "1", any other value into "2". The detail copies the order, adds the
 * orderDetails keys it lacks, and derives unpaidFee, e.g. totalFee 100.00 minus paidFee 30.00
 * gives 70.00.
 */
package stubserver;

import static stubserver.LabServer.fail;
import static stubserver.LabServer.ok;
import static stubserver.LabServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The paths of the order jobs (see LabServer): cancel, delete (to the recycle bin, then for good),
 * recover, an order's detail and remark, and its files. An order's "deleted" is "0" (listed), "1"
 * (in the recycle bin, section "7") or "2" (deleted for good); a cancelled order has flow status "5".
 * The detail is the order's row with its row of orderDetails (form, progress flowDesc, service, ...).
 */
final class OrderRoutes {
    private static final String ORDER = "server/order/v1_0/";

    private OrderRoutes() {
    }

    static void add(LabServer s) {
        s.load("seed-orders.json");
        s.route(ORDER + "cancelOrDelOrderInfo.action", (server, call) -> {
            JsonObject o = order(server, call);
            if (o == null) return fail("201001", "订单不存在");
            String state = text(o, "flowStatus");
            if (call.get("type").equals("cancel")) {
                if (!state.equals("0") && !state.equals("1")) return fail("201002", "订单当前状态不可取消");
                o.addProperty("flowStatus", "5");
                o.addProperty("flowStatusValue", "已取消");
            } else if (call.get("type").equals("del")) {
                if (!Arrays.asList("0", "4", "5").contains(state)) return fail("201003", "订单当前状态不可删除");
                o.addProperty("deleted", text(o, "deleted").equals("0") ? "1" : "2");
            } else {
                return fail("201004", "操作类型有误");
            }
            return ok(null);
        });
        s.route(ORDER + "recoverOrderInfo.action", (server, call) -> {
            JsonObject o = order(server, call);
            if (o == null || !text(o, "deleted").equals("1")) return fail("201005", "订单不在回收站");
            o.addProperty("deleted", "0");
            return ok(null);
        });
        s.route(ORDER + "queryOrderInfoById.action", (server, call) -> {
            JsonObject o = order(server, call);
            if (o == null) return fail("201001", "订单不存在");
            JsonObject d = o.deepCopy();
            JsonObject more = server.find("orderDetails", "orderId", text(o, "orderId"));
            if (more != null) {
                for (String key : more.keySet()) if (!d.has(key)) d.add(key, more.get(key));
            }
            d.addProperty("orderTypeValue", text(o, "orderType").equals("1") ? "检验" : text(o, "orderType").equals("2") ? "检测" : "认证");
            d.addProperty("formStatusDesc", text(o, "flowStatusValue"));
            if (d.has("paidFee") && !text(d, "totalFee").isEmpty()) {
                d.addProperty("unpaidFee", new BigDecimal(text(d, "totalFee")).subtract(new BigDecimal(text(d, "paidFee"))).toPlainString());
            }
            return ok(d);
        });
        s.route(ORDER + "modifyOrderUserDesc.action", (server, call) -> {
            JsonObject o = order(server, call);
            if (o == null) return fail("201001", "订单不存在");
            o.addProperty("orderUserDesc", call.get("orderUserDesc"));
            return ok(null);
        });
        s.route(ORDER + "queryOrderFilesByOrderId.action", (server, call) -> {
            if (order(server, call) == null) return fail("201001", "订单不存在");
            JsonArray files = new JsonArray();
            for (JsonElement e : Routes.where(server.table("orderFiles"), "orderId", call.get("orderId"))) {
                JsonObject f = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String key : new String[]{"fileId", "fileType", "name", "url"}) row.addProperty(key, text(f, key));
                row.addProperty("ossUrl", server.store(text(f, "fileId"), text(f, "content").getBytes(StandardCharsets.UTF_8)));
                files.add(row);
            }
            return ok(files);
        });
        s.route(ORDER + "downloadOrderFile.action", (server, call) -> {
            JsonObject f = server.find("orderFiles", "fileId", call.get("fileId"));
            if (f == null || order(server, call) == null || !text(f, "orderId").equals(call.get("orderId"))) {
                return fail("201006", "文件不存在");
            }
            return ok(new JsonPrimitive(mustPay(f) ? "1" : "0"));
        });
    }

    /** Whether the order's file is paid for (at its payFee) before it is downloaded. */
    static boolean mustPay(JsonObject file) {
        return Arrays.asList("3", "4", "6").contains(text(file, "fileType")) && !text(file, "paid").equals("1");
    }

    /** The caller's order of the request's orderId, unless deleted for good. */
    private static JsonObject order(LabServer server, LabServer.Call call) {
        for (JsonElement e : Routes.customerOrders(server, call)) {
            JsonObject o = e.getAsJsonObject();
            if (text(o, "orderId").equals(call.get("orderId")) && !text(o, "deleted").equals("2")) return o;
        }
        return null;
    }
}
