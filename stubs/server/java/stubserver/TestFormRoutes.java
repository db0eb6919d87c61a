package stubserver;

import static stubserver.LabServer.fail;
import static stubserver.LabServer.ok;
import static stubserver.LabServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * The paths of the test application jobs (see LabServer): the general and the FCMS test forms (kept
 * in "testForms", testFormType "1" and "2"; each form is also an order of type "2" whose formType
 * tells the two apart, as OrderDetailActivity reads it), the files the app uploads ("files"), the
 * tree of test items ("itemProjects", levels 0 to 3) and the applicant/payer defaults of a new form.
 */
final class TestFormRoutes {
    private static final String TEST = "server/test/v1_0/";
    private static final String BASE = "server/base/v1_0/";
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
        s.route(BASE + "selectImporterAndPaymentByCustomerId.action", TestFormRoutes::defaults);
        s.route(BASE + "uploadAppFiles.action", (server, call) -> {
            JsonArray stored = new JsonArray();
            for (Map.Entry<String, byte[]> f : call.files.entrySet()) {
                stored.add(store(server, call, f.getKey(), f.getValue().length, call.get("subFilePath")));
            }
            JsonObject data = new JsonObject();
            data.add("fileArray", stored);
            return ok(data);
        });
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
        s.route(TEST + "queryImportTestFormById.action", TestFormRoutes::imported);
        s.route(TEST + "queryImportTestFcmsEuById.action", TestFormRoutes::imported);
    }

    /** A new form is filled with the caller's company, default exporter (else the company) and default payer. */
    private static JsonObject defaults(LabServer server, LabServer.Call call) {
        JsonObject c = call.user;
        JsonObject e = firstDefault(server, "exporters", call);
        JsonObject i = firstDefault(server, "importers", call);
        JsonObject p = firstDefault(server, "payers", call);
        JsonObject data = new JsonObject();
        for (String f : new String[]{"CompanyName", "CompanyAddress", "CompanyTel", "CompanyEmail"}) {
            String field = Character.toLowerCase(f.charAt(0)) + f.substring(1);
            data.addProperty("c" + f, text(c, field));
            data.addProperty("e" + f, text(e == null ? c : e, field));
            data.addProperty("i" + f, text(i, field));
        }
        data.addProperty("cCompanyContact", text(c, "customerName"));
        data.addProperty("eCompanyContact", e == null ? text(c, "customerName") : text(e, "companyContact"));
        data.addProperty("eCompanyLicenseNo", text(e, "companyLicenseNo"));
        data.addProperty("iCompanyContact", text(i, "companyContact"));
        data.addProperty("iCompanyLicense_no", text(i, "companyLicenseNo"));
        data.addProperty("cCompanyStampPath", text(c, "companySeal"));
        data.addProperty("cHeadImgUrl", text(c, "headImg"));
        data.addProperty("cAddressLatitude", text(c, "addressLatitude"));
        data.addProperty("cAddressLongitude", text(c, "addressLongitude"));
        for (String[] f : new String[][]{{"pCompanyName", "companyName"}, {"pTaxpayerNo", "taxpayerNo"},
                {"pCompanyAddress", "companyAddress"}, {"pCompanyTel", "companyTel"}, {"pOpenBank", "openBank"},
                {"pBankAccount", "bankAccount"}, {"pInvoiceSent", "invoiceSent"}}) {
            data.addProperty(f[0], text(p, f[1]));
        }
        return ok(data);
    }

    private static JsonObject firstDefault(LabServer server, String table, LabServer.Call call) {
        for (JsonElement e : Routes.where(server.table(table), "customerId", text(call.user, "customerId"))) {
            if ("1".equals(text(e.getAsJsonObject(), "isDefault"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Keeps an uploaded file of the caller and answers it as the app reads it: fileId, name, url. */
    private static JsonObject store(LabServer server, LabServer.Call call, String name, int size, String subFilePath) {
        JsonObject file = new JsonObject();
        file.addProperty("fileId", "tfile" + server.newId());
        file.addProperty("name", name);
        file.addProperty("size", size);
        file.addProperty("subFilePath", subFilePath);
        file.addProperty("customerId", text(call.user, "customerId"));
        server.table("files").add(file);
        JsonObject out = new JsonObject();
        out.addProperty("fileId", text(file, "fileId"));
        out.addProperty("name", name);
        out.addProperty("url", server.url() + "upload" + subFilePath + "/" + text(file, "fileId") + "_" + name);
        return out;
    }

    /**
     * A new form (add) or a change of the caller's form (modify): the form JSON with its samples,
     * parts and files, the FCMS fields, the stamp and signature files; its order follows.
     */
    private static JsonObject save(LabServer server, LabServer.Call call, boolean modify, String type) {
        JsonObject form = JsonParser.parseString(call.get("testFormJsonStr")).getAsJsonObject();
        String id = call.get("testFormId").isEmpty() ? text(form, "testFormId") : call.get("testFormId");
        JsonObject old = modify ? mine(server, id.isEmpty() ? "orderId" : "testFormId", id.isEmpty() ? text(form, "orderId") : id, call) : null;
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
            JsonObject stored = store(server, call, f.getKey(), f.getValue().length, "/test/sign");
            form.addProperty(f.getKey().startsWith("Signature_") ? "signature" : "stamp", text(stored, "url"));
        }
        for (String kept : new String[]{"signature", "stamp"}) {
            if (text(form, kept).isEmpty() && old != null) form.addProperty(kept, text(old, kept));
        }
        JsonObject order;
        if (old == null) {
            order = new JsonObject();
            order.addProperty("orderId", "t" + server.newId());
            order.addProperty("orderNo", "T" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                    + text(order, "orderId").substring(1));
            order.addProperty("customerId", text(call.user, "customerId"));
            order.addProperty("orderType", "2");
            order.addProperty("orderTypeValue", "检测");
            order.addProperty("formType", type);
            order.addProperty("payType", "");
            order.addProperty("totalFee", "0.00");
            order.addProperty("isPaidFee", "0");
            order.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            order.addProperty("formId", id);
            order.addProperty("deleted", "0");
            server.table("orders").add(order);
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
        JsonObject form = mine(server, "testFormId", call.get("testFormId"), call);
        return form == null || !type.equals(text(form, "testFormType")) ? fail("301002", "申请单不存在") : ok(out(form));
    }

    /** The form of the caller's earlier order, as the start of a new form. */
    private static JsonObject imported(LabServer server, LabServer.Call call) {
        JsonObject form = mine(server, "orderId", call.get("orderId"), call);
        if (form == null) return fail("301002", "申请单不存在");
        JsonObject copy = out(form);
        for (String f : NOT_IMPORTED) copy.remove(f);
        return ok(copy);
    }

    private static JsonObject out(JsonObject form) {
        JsonObject copy = form.deepCopy();
        copy.remove("customerId");
        return copy;
    }

    /** The caller's form whose field has the value, or null. */
    private static JsonObject mine(LabServer server, String field, String value, LabServer.Call call) {
        for (JsonElement e : Routes.where(server.table("testForms"), field, value)) {
            if (text(e.getAsJsonObject(), "customerId").equals(text(call.user, "customerId"))) return e.getAsJsonObject();
        }
        return null;
    }
}
