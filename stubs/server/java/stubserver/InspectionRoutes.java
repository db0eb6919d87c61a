package stubserver;

import static stubserver.LabServer.fail;
import static stubserver.LabServer.ok;
import static stubserver.LabServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;


/**
 * The paths of the inspection application jobs (see LabServer): the inspection form (kept in
 * "inspectForms", each form also an order of type "1", the type OrderInfoAdapter shows as an
 * inspection and OrderDetailActivity opens in InspectActivity), its dictionaries
 * ("inspectItems", "inspectStandards"), the files the form keeps ("files", FormRoutes), the earlier forms to
 * import and the test reports / PC certificates of earlier orders to cite ("files" of subFilePath
 * /test/report and /certificate/pc whose otherId is the order).
 */
final class InspectionRoutes {
    private static final String ORDER = "server/order/v1_0/";
    private static final String CERT = "server/certificate/v1_0/";
    /** The list parts of a form submit and the fileJson list each one fills. */
    private static final String[][] FILE_PARTS = {{"attachedJsonStr", "attachedArray"},
            {"packingInvoiceJsonStr", "packingInvoiceArray"}, {"testReportJsonStr", "testReportArray"},
            {"testReportInJsonStr", "testReportInArray"}};

    private InspectionRoutes() {
    }

    static void add(LabServer s) {
        s.load("seed-inspection.json");
        s.route(ORDER + "queryInspectFormDics.action", (server, call) -> {
            JsonObject data = new JsonObject();
            data.add("inspectItem", server.table("inspectItems"));
            data.add("inspectStandard", server.table("inspectStandards"));
            return ok(data);
        });
        s.route(ORDER + "addInspectForm.action", (server, call) -> save(server, call, false));
        s.route(ORDER + "modifyInspectForm.action", (server, call) -> save(server, call, true));
        s.route(ORDER + "queryInspectFormById.action", (server, call) -> {
            JsonObject form = Routes.mine(server, "inspectForms", "inspectFormId", call.get("inspectFormId"), call);
            return form == null ? fail("201001", "报验单不存在") : ok(form);
        });
        s.route(ORDER + "queryImportInspectForms.action", (server, call) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : Routes.mine(server, "inspectForms", call)) {
                JsonObject order = server.find("orders", "orderId", text(e.getAsJsonObject(), "orderId"));
                String desc = text(order, "orderNo") + " " + text(order, "orderDesc");
                if (order == null || "1".equals(text(order, "deleted")) || !desc.contains(call.get("keywords"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("orderId", text(order, "orderId"));
                row.addProperty("desc", desc);
                rows.add(row);
            }
            return LabServer.range(rows, call);
        });
        s.route(ORDER + "queryImportInspectFormById.action", (server, call) -> {
            JsonObject form = Routes.mine(server, "inspectForms", "orderId", call.get("orderId"), call);
            if (form == null) return fail("201001", "报验单不存在");
            // What a new application takes over: parties, shipment, products, items, stamp and
            // signature; not the old order, its state or its files.
            JsonObject copy = form.deepCopy();
            for (String field : new String[]{"inspectFormId", "orderId", "orderNo", "operateStatus", "operateNum",
                    "status", "fileJson", "customerId"}) {
                copy.remove(field);
            }
            return ok(copy);
        });
        s.route(CERT + "queryQuoteTestForms.action", (server, call) -> quotes(server, call, "2", "/test/report"));
        s.route(CERT + "queryQuotePCs.action", (server, call) -> quotes(server, call, "3", "/certificate/pc"));
    }

    /**
     * A new form (add) or a change of the caller's form (modify, found by the draft's inspectFormId
     * part or by the form's own id): the form JSON with its products, items and files, the product,
     * stamp and signature files; its order follows.
     */
    private static JsonObject save(LabServer server, LabServer.Call call, boolean modify) {
        JsonObject form = JsonParser.parseString(call.get("inspectFormJsonStr")).getAsJsonObject();
        JsonObject old = null;
        if (modify) {
            String id = call.get("inspectFormId").isEmpty() ? text(form, "inspectFormId") : call.get("inspectFormId");
            old = Routes.mine(server, "inspectForms", "inspectFormId", id, call);
            if (old == null) return fail("201001", "报验单不存在");
        }
        String id = old == null ? "if" + server.newId() : text(old, "inspectFormId");
        JsonArray products = JsonParser.parseString(call.get("productArrayJsonStr")).getAsJsonArray();
        for (JsonElement p : products) {
            p.getAsJsonObject().addProperty("productId", "ip" + server.newId());
            p.getAsJsonObject().addProperty("inspectFormId", id);
        }
        form.add("productList", products);
        form.add("inspectItemArray", items(server, call.get("inspectItemJsonStr")));
        JsonObject files = new JsonObject();
        for (String[] part : FILE_PARTS) {
            if (!call.get(part[0]).isEmpty() && !"null".equals(call.get(part[0]))) {
                JsonArray list = JsonParser.parseString(call.get(part[0])).getAsJsonArray();
                for (JsonElement f : list) {
                    JsonObject byUrl = byUrl(server, text(f.getAsJsonObject(), "url"));
                    if (byUrl != null) f.getAsJsonObject().addProperty("fileId", text(byUrl, "fileId"));
                }
                files.add(part[1], list);
            }
        }
        for (String[] part : new String[][]{{"productFile", "/inspect/product"}, {"stampFile", "/inspect/stamp"},
                {"signatureFile", "/inspect/sign"}}) {
            String name = call.get(part[0]);
            if (name.isEmpty()) continue;
            JsonObject stored = FormRoutes.fileOut(server, FormRoutes.store(server, call, name, call.files.get(name), part[1], id));
            if (part[0].equals("productFile")) {
                files.add("productJson", stored);
            } else {
                form.addProperty(part[0].replace("File", ""), text(stored, "url"));
            }
        }
        if (old != null && !files.has("productJson") && old.has("fileJson")
                && old.getAsJsonObject("fileJson").has("productJson") && "0".equals(text(form, "productMethod"))) {
            files.add("productJson", old.getAsJsonObject("fileJson").get("productJson"));
        }
        form.add("fileJson", files);
        for (String kept : new String[]{"signature", "stamp"}) {
            if (text(form, kept).isEmpty() && old != null) form.addProperty(kept, text(old, kept));
        }
        JsonObject order;
        if (old == null) {
            order = FormRoutes.newOrder(server, call, "i", "1", id);
            server.table("inspectForms").add(form);
        } else {
            order = server.find("orders", "orderId", text(old, "orderId"));
            JsonArray forms = server.table("inspectForms");
            for (int i = 0; i < forms.size(); i++) {
                if (forms.get(i) == old) forms.set(i, form);
            }
        }
        form.addProperty("inspectFormId", id);
        form.addProperty("orderId", text(order, "orderId"));
        form.addProperty("orderNo", text(order, "orderNo"));
        form.addProperty("customerId", text(call.user, "customerId"));
        boolean submitted = !"0".equals(text(form, "operateStatus"));
        StringBuilder desc = new StringBuilder();
        for (JsonElement p : products) desc.append(desc.length() > 0 ? "、" : "").append(text(p.getAsJsonObject(), "productName"));
        order.addProperty("orderDesc", desc.append(desc.length() > 0 ? " " : "").append("验货").toString());
        order.addProperty("flowStatus", "0");
        order.addProperty("flowStatusValue", submitted ? "待报价" : "草稿");
        order.addProperty("operateStatus", text(form, "operateStatus"));
        order.addProperty("inspectDate", text(form, "inspectDate").split(" ")[0]);
        order.addProperty("inspectPlace", (text(form, "inspectPlace") + " " + text(form, "inspectPlaceDetail")).trim());
        for (String f : new String[]{"companyName", "companyAddress", "siteContact", "siteTel", "addressLatitude",
                "addressLongitude"}) {
            order.addProperty(f, text(form, f));
        }
        // Samples the lab takes for testing need a test application of their own.
        boolean needsTest = submitted && "Send to LTI".equals(text(form, "approvalSampleGet"))
                && text(form, "sampleUse").contains("Testing");
        return ok(new JsonPrimitive(needsTest ? "1" : "0"));
    }

    /** Every catalog item, checked with its requirement when chosen, then the items the person added. */
    private static JsonArray items(LabServer server, String json) {
        JsonArray chosen = json.isEmpty() ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement e : server.table("inspectItems")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject pick = null;
            for (JsonElement c : chosen) {
                if (text(c.getAsJsonObject(), "itemName").equals(text(item, "itemName"))) pick = c.getAsJsonObject();
            }
            item.addProperty("inspectRequirement", pick == null ? "" : text(pick, "inspectRequirement"));
            item.addProperty("checkbox", pick == null ? "" : "checked");
            item.addProperty("button", "");
            item.addProperty("readOnly", "");
            out.add(item);
        }
        for (JsonElement c : chosen) {
            if (server.find("inspectItems", "itemName", text(c.getAsJsonObject(), "itemName")) != null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("itemId", "");
            item.addProperty("itemName", text(c.getAsJsonObject(), "itemName"));
            item.addProperty("inspectRequirement", text(c.getAsJsonObject(), "inspectRequirement"));
            item.addProperty("checkbox", "checked");
            item.addProperty("button", "button");
            item.addProperty("readOnly", "");
            out.add(item);
        }
        return out;
    }

    /** The caller's orders of the type that have files of that kind, with those files, as CiteTestBean reads them. */
    private static JsonObject quotes(LabServer server, LabServer.Call call, String orderType, String subFilePath) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : Routes.where(Routes.customerOrders(server, call), "orderType", orderType)) {
            JsonObject order = e.getAsJsonObject();
            String desc = text(order, "orderNo") + " " + text(order, "orderDesc");
            if ("1".equals(text(order, "deleted")) || !desc.contains(call.get("keywords"))) continue;
            JsonArray files = new JsonArray();
            for (JsonElement f : Routes.where(server.table("files"), "otherId", text(order, "orderId"))) {
                if (subFilePath.equals(text(f.getAsJsonObject(), "subFilePath"))) files.add(FormRoutes.fileOut(server, f.getAsJsonObject()));
            }
            if (files.size() == 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("orderId", text(order, "orderId"));
            row.addProperty("desc", desc);
            row.add("fileArray", files);
            rows.add(row);
        }
        return LabServer.range(rows, call);
    }

    private static JsonObject byUrl(LabServer server, String url) {
        for (JsonElement e : server.table("files")) {
            if (text(FormRoutes.fileOut(server, e.getAsJsonObject()), "url").equals(url)) return e.getAsJsonObject();
        }
        return null;
    }
}
