package stubserver;

import static stubserver.LabServer.fail;
import static stubserver.LabServer.ok;
import static stubserver.LabServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * The paths of the test application jobs (see LabServer): the general and the FCMS test forms (kept
 * in "testForms", testFormType "1" and "2"; each form is also an order of type "2" whose formType
 * tells the two apart, as OrderDetailActivity reads it) and the tree of test items ("itemProjects",
 * levels 0 to 3); the defaults of a new form and its files are FormRoutes'.
 */
final class TestFormRoutes {
    private static final String TEST = "server/test/v1_0/";
    /** The fields of the FCMS part (testFcmsEuJsonStr) that the form bean reads back. */
    private static final String[] FCMS_FIELDS = {"contactFoodType", "contactFoodTypeOther", "contactTemperature",
            "contactTemperatureOther", "contactTime", "contactTimeOther"};
    /** What an imported form leaves behind: it becomes a new form of its own. */
    private static final String[] NOT_IMPORTED = {"testFormId", "orderId", "operateStatus", "operateNum", "status",
            "signature", "fcmsEuId"};

    private TestFormRoutes() {
    }

    static void add(LabServer s) {
        s.load("seed-testforms.json");
        s.route(TEST + "queryItemProjects", (server, call) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : Routes.where(server.table("itemProjects"), "itemLevel", call.get("itemLevel"))) {
                JsonObject item = e.getAsJsonObject();
                if (text(item, "itemParId").equals(call.get("itemParId")) && "1".equals(text(item, "itemStatus"))) rows.add(item);
            }
            return ok(rows);
        });
        s.route(TEST + "addTestForm.action", (server, call) -> save(server, call, false, "1"));
        s.route(TEST + "modifyTestForm.action", (server, call) -> save(server, call, true, "1"));
        s.route(TEST + "addTestFcmsEu.action", (server, call) -> save(server, call, false, "2"));
        s.route(TEST + "modifyTestFcmsEu.action", (server, call) -> save(server, call, true, "2"));
        s.route(TEST + "queryTestFormById.action", (server, call) -> byId(server, call, "1"));
        s.route(TEST + "queryTestFcmsEuById.action", (server, call) -> byId(server, call, "2"));
        s.route(TEST + "queryImportTestForms.action", (server, call) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : Routes.where(Routes.customerOrders(server, call), "orderType", "2")) {
                JsonObject order = e.getAsJsonObject();
                String desc = text(order, "orderNo") + " " + text(order, "orderDesc");
                if (text(order, "formId").isEmpty() || "1".equals(text(order, "deleted")) || !desc.contains(call.get("keywords"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("orderId", text(order, "orderId"));
                row.addProperty("desc", desc);
                rows.add(row);
            }
            return LabServer.range(rows, call);
        });
        s.route(TEST + "queryImportTestFormById.action", (server, call) -> imported(server, call, "1"));
        s.route(TEST + "queryImportTestFcmsEuById.action", (server, call) -> imported(server, call, "2"));
    }

    /**
     * A new form (add) or a change of the caller's form (modify): the form JSON with its samples,
     * parts and files, the FCMS fields, the stamp and signature files; its order follows.
     */
    private static JsonObject save(LabServer server, LabServer.Call call, boolean modify, String type) {
        JsonObject form = JsonParser.parseString(call.get("testFormJsonStr")).getAsJsonObject();
        String id = call.get("testFormId").isEmpty() ? text(form, "testFormId") : call.get("testFormId");
        JsonObject old = modify ? Routes.mine(server, "testForms", id.isEmpty() ? "orderId" : "testFormId", id.isEmpty() ? text(form, "orderId") : id, call) : null;
        if (modify && old == null) return fail("301002", "申请单不存在");
        if (old == null) id = "tf" + server.newId();
        form.add("testFormMoreMaterialList", array(call, "moreMaterialArrayJsonStr"));
        JsonObject files = new JsonObject();
        files.add("2".equals(type) ? "otherFcmsArray" : "otherArray", array(call, "2".equals(type) ? "otherFcmsJsonStr" : "otherJsonStr"));
        form.add("fileJson", files);
        if ("2".equals(type)) {
            JsonObject fcms = call.get("testFcmsEuJsonStr").isEmpty() ? new JsonObject()
                    : JsonParser.parseString(call.get("testFcmsEuJsonStr")).getAsJsonObject();
            for (String f : FCMS_FIELDS) form.addProperty(f, text(fcms, f));
            form.addProperty("fcmsEuId", old == null ? "fe" + server.newId() : text(old, "fcmsEuId"));
            form.add("itemList", array(call, "testFcmsEuItemJsonStr"));
        }
        for (Map.Entry<String, byte[]> f : call.files.entrySet()) {
            // SignatureActivity names its file Signature_<time>.jpg; the other file is the stamp.
            JsonObject stored = FormRoutes.fileOut(server, FormRoutes.store(server, call, f.getKey(), f.getValue(), "/test/sign", id));
            form.addProperty(f.getKey().startsWith("Signature_") ? "signature" : "stamp", text(stored, "url"));
        }
        for (String kept : new String[]{"signature", "stamp"}) {
            if (text(form, kept).isEmpty() && old != null) form.addProperty(kept, text(old, kept));
        }
        JsonObject order;
        if (old == null) {
            order = FormRoutes.newOrder(server, call, "t", "2", id);
            order.addProperty("orderTypeValue", "检测");
            order.addProperty("formType", type);
            server.table("testForms").add(form);
        } else {
            order = server.find("orders", "orderId", text(old, "orderId"));
            JsonArray forms = server.table("testForms");
            for (int i = 0; i < forms.size(); i++) {
                if (forms.get(i) == old) forms.set(i, form);
            }
        }
        form.addProperty("testFormId", id);
        form.addProperty("testFormType", type);
        form.addProperty("orderId", text(order, "orderId"));
        form.addProperty("customerId", text(call.user, "customerId"));
        order.addProperty("orderDesc", ("2".equals(type) ? "FCMS " : "") + text(form, "sampleName"));
        order.addProperty("flowStatus", "0");
        order.addProperty("flowStatusValue", "0".equals(text(form, "operateStatus")) ? "草稿" : "待报价");
        order.addProperty("operateStatus", text(form, "operateStatus"));
        order.addProperty("companyName", text(form, "companyName"));
        order.addProperty("companyAddress", text(form, "companyAddress"));
        return ok(null);
    }

    /** A JSON array part of the request; none, "" or "null" is an empty list. */
    private static JsonArray array(LabServer.Call call, String part) {
        JsonElement e = call.get(part).isEmpty() ? null : JsonParser.parseString(call.get(part));
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    private static JsonObject byId(LabServer server, LabServer.Call call, String type) {
        JsonObject form = Routes.mine(server, "testForms", "testFormId", call.get("testFormId"), call);
        return form == null || !type.equals(text(form, "testFormType")) ? fail("301002", "申请单不存在") : ok(out(form));
    }

    /** The form of the caller's earlier order, if of that type (general "1" or FCMS "2"), as the start of a new form. */
    private static JsonObject imported(LabServer server, LabServer.Call call, String type) {
        JsonObject form = Routes.mine(server, "testForms", "orderId", call.get("orderId"), call);
        if (form == null || !type.equals(text(form, "testFormType"))) return fail("301002", "申请单不存在");
        JsonObject copy = out(form);
        for (String f : NOT_IMPORTED) copy.remove(f);
        return ok(copy);
    }

    private static JsonObject out(JsonObject form) {
        JsonObject copy = form.deepCopy();
        copy.remove("customerId");
        return copy;
    }
}
