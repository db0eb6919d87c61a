package stubserver;

import static stubserver.LabServer.fail;
import static stubserver.LabServer.ok;
import static stubserver.LabServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The paths of the COC certificate jobs (see LabServer): the certificate form (kept in "cocForms",
 * each form also an order of type "3"), the files it keeps ("files", FormRoutes), the invoice and packing
 * list the server makes, the final data files and the SC/PC form files of an order ("cocScForms").
 */
final class CocRoutes {
    private static final String CERT = "server/certificate/v1_0/";
    /** The parts of a form submit and the fileJson list each one fills. */
    private static final String[][] FILE_PARTS = {{"testReportJsonStr", "testReportArray"},
            {"testReportInJsonStr", "testReportInArray"}, {"packingInvoiceJsonStr", "packingInvoiceArray"},
            {"idfJsonStr", "idf"}, {"pcJsonStr", "pcArray"}, {"pcInJsonStr", "pcInArray"},
            {"scFormJsonStr", "scFormArray"}, {"otherJsonStr", "otherArray"}};

    private CocRoutes() {
    }

    static void add(LabServer s) {
        s.load("seed-coc.json");
        s.route(CERT + "queryCertificateCocFormDics.action", (server, call) -> {
            JsonObject data = new JsonObject();
            data.add("requestCountry", server.table("cocCountries"));
            return ok(data);
        });
        s.route(CERT + "addCertificateCocForm.action", (server, call) -> save(server, call, false));
        s.route(CERT + "modifyCertificateCocForm.action", (server, call) -> save(server, call, true));
        s.route(CERT + "queryCertificateCocFormById.action", (server, call) -> {
            JsonObject form = Routes.mine(server, "cocForms", "certificateFormId", call.get("certificateFormId"), call);
            return form == null ? fail("301002", "申请单不存在") : ok(form);
        });
        s.route(CERT + "queryImportCertificateCocForms.action", (server, call) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : Routes.where(Routes.customerOrders(server, call), "orderType", "3")) {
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
        s.route(CERT + "queryImportCertificateCocFormById.action", (server, call) -> {
            JsonObject order = Routes.mine(server, "orders", "orderId", call.get("orderId"), call);
            JsonObject form = order == null ? null : server.find("cocForms", "certificateFormId", text(order, "formId"));
            if (form == null) return fail("301002", "申请单不存在");
            // What a new application takes over: parties, shipment and products, not the old
            // order's state, files, signature or stamp.
            JsonObject copy = form.deepCopy();
            for (String field : new String[]{"certificateFormId", "operateStatus", "operateNum", "fileJson",
                    "signature", "stamp", "orderId", "customerId"}) {
                copy.remove(field);
            }
            return ok(copy);
        });
        s.route(CERT + "generateInvoiceAndPackingList.action", (server, call) -> {
            JsonObject form = JsonParser.parseString(call.get("certificateCocFormJsonStr")).getAsJsonObject();
            JsonArray products = JsonParser.parseString(call.get("productArrayJsonStr")).getAsJsonArray();
            if (products.size() == 0) return fail("301003", "请添加产品信息");
            String invoiceNo = text(form, "invoiceNo").isEmpty() ? server.newId() : text(form, "invoiceNo");
            StringBuilder doc = new StringBuilder("INVOICE AND PACKING LIST\nInvoice No.: ").append(invoiceNo)
                    .append("\nDate: ").append(text(form, "invoiceDate")).append("\nSeller: ").append(text(form, "companyName"))
                    .append("\nBuyer: ").append(text(form, "importerName")).append("\n");
            for (JsonElement e : products) {
                JsonObject p = e.getAsJsonObject();
                doc.append(String.format("%s %s %s: %s x %s, %s packages, N.W. %s, G.W. %s%n", text(p, "hsCode"), text(p, "productName"),
                        text(p, "model"), text(p, "quantity"), text(p, "unitPrice"), text(p, "packages"), text(p, "netWeight"), text(p, "grossWeight")));
            }
            JsonObject file = FormRoutes.store(server, call, "Invoice_PackingList_" + invoiceNo + ".txt",
                    doc.toString().getBytes(StandardCharsets.UTF_8), "/certificate/packingInvoice", text(form, "certificateFormId"));
            JsonObject data = new JsonObject();
            data.addProperty("name", text(file, "name"));
            data.addProperty("url", text(FormRoutes.fileOut(server, file), "url"));
            return ok(data);
        });
        s.route(CERT + "queryCertificateFinalDataById.action", (server, call) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : Routes.where(server.table("files"), "otherId", call.get("certificateFormId"))) {
                JsonObject file = e.getAsJsonObject();
                if (!"/certificate/finalData".equals(text(file, "subFilePath"))
                        || !text(file, "customerId").equals(text(call.user, "customerId"))) continue;
                JsonObject out = FormRoutes.fileOut(server, file);
                out.addProperty("ossUrl", text(out, "url"));
                rows.add(out);
            }
            JsonObject data = new JsonObject();
            data.add("finalDataArray", rows);
            return ok(data);
        });
        s.route(CERT + "queryCertificateFromListById.action", (server, call) -> {
            if (Routes.mine(server, "orders", "orderId", call.get("orderId"), call) == null) return fail("301004", "订单不存在");
            JsonObject data = new JsonObject();
            data.add("orderFileArray", Routes.where(server.table("cocScForms"), "orderId", call.get("orderId")));
            return ok(data);
        });
        s.route(CERT + "uploadCertificateCocScForm.action", (server, call) -> {
            if (Routes.mine(server, "orders", "orderId", call.get("orderId"), call) == null) return fail("301004", "订单不存在");
            JsonArray files = server.table("cocScForms");
            for (JsonElement e : Routes.where(files, "orderId", call.get("orderId"))) files.remove(e);
            for (JsonElement e : JsonParser.parseString(call.get("orderFileJsonStr")).getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("orderId", call.get("orderId"));
                files.add(row);
            }
            return ok(null);
        });
    }

    /**
     * A new form (add) or a change of the caller's form (modify, or add with a draft's id): the form
     * JSON with its products and files, the stamp and signature files; its order follows.
     */
    private static JsonObject save(LabServer server, LabServer.Call call, boolean modify) {
        JsonObject form = JsonParser.parseString(call.get("certificateCocFormJsonStr")).getAsJsonObject();
        String id = call.get("certificateFormId").isEmpty() ? text(form, "certificateFormId") : call.get("certificateFormId");
        JsonObject old = id.isEmpty() ? null : Routes.mine(server, "cocForms", "certificateFormId", id, call);
        if (modify && old == null) return fail("301002", "申请单不存在");
        if (old == null) id = "cf" + server.newId();
        form.add("productList", JsonParser.parseString(call.get("productArrayJsonStr")));
        JsonObject files = new JsonObject();
        for (String[] part : FILE_PARTS) {
            if (!call.get(part[0]).isEmpty() && !"null".equals(call.get(part[0]))) {
                files.add(part[1], JsonParser.parseString(call.get(part[0])));
            }
        }
        form.add("fileJson", files);
        for (Map.Entry<String, byte[]> f : call.files.entrySet()) {
            // SignatureActivity names its file Signature_<time>.jpg; the other file is the stamp.
            JsonObject stored = FormRoutes.fileOut(server, FormRoutes.store(server, call, f.getKey(), f.getValue(), "/certificate/sign", id));
            form.addProperty(f.getKey().startsWith("Signature_") ? "signature" : "stamp", text(stored, "url"));
        }
        for (String kept : new String[]{"signature", "stamp"}) {
            if (text(form, kept).isEmpty() && old != null) form.addProperty(kept, text(old, kept));
        }
        JsonObject order;
        if (old == null) {
            order = FormRoutes.newOrder(server, call, "c", "3", id);
            server.table("cocForms").add(form);
        } else {
            order = server.find("orders", "orderId", text(old, "orderId"));
            JsonArray forms = server.table("cocForms");
            forms.set(indexOf(forms, old), form);
        }
        form.addProperty("certificateFormId", id);
        form.addProperty("orderId", text(order, "orderId"));
        form.addProperty("customerId", text(call.user, "customerId"));
        boolean submitted = "1".equals(text(form, "operateStatus"));
        StringBuilder desc = new StringBuilder(text(form, "countryOfDestination")).append(" COC");
        for (JsonElement p : form.getAsJsonArray("productList")) desc.append(' ').append(text(p.getAsJsonObject(), "productName"));
        order.addProperty("orderDesc", desc.toString().trim());
        order.addProperty("flowStatus", "0");
        order.addProperty("flowStatusValue", submitted ? "待报价" : "草稿");
        order.addProperty("operateStatus", text(form, "operateStatus"));
        for (String f : new String[]{"companyName", "companyAddress", "inspectDate", "inspectPlace", "siteContact", "siteTel",
                "addressLatitude", "addressLongitude"}) {
            order.addProperty(f, text(form, f));
        }
        JsonObject data = new JsonObject();
        // A submitted form without a test report of its own goes to the lab for testing first.
        boolean needsTest = submitted && !"1".equals(text(form, "isTestReport"));
        data.addProperty("status", needsTest ? "1" : "0");
        data.addProperty("msg", needsTest ? "您的申请已提交，将由实验室安排产品检测并出具检测报告（订单号 " + text(order, "orderNo") + "）" : "");
        return ok(data);
    }

    /** The position of the row itself (not an equal one) in the rows, or -1. */
    private static int indexOf(JsonArray rows, JsonObject row) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) return i;
        }
        return -1;
    }
}
