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
 * The paths of the COC certificate jobs (see LabServer): the certificate form (kept in "cocForms",
 * each form also an order of type "3"), the files the app uploads ("files"), the invoice and packing
 * list the server makes, the final data files and the SC/PC form files of an order ("cocScForms").
 */
final class CocRoutes {
    private static final String CERT = "server/certificate/v1_0/";
    private static final String BASE = "server/base/v1_0/";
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
        s.route(BASE + "selectImporterAndPaymentByCustomerId.action", CocRoutes::defaults);
        s.route(BASE + "uploadAppFiles.action", (server, call) -> {
            JsonArray stored = new JsonArray();
            for (Map.Entry<String, byte[]> f : call.files.entrySet()) {
                stored.add(fileOut(server, store(server, call, f.getKey(), f.getValue().length,
                        call.get("subFilePath"), call.get("otherId"))));
            }
            JsonObject data = new JsonObject();
            data.add("fileArray", stored);
            return ok(data);
        });
        s.route(BASE + "deleteAppFile.action", (server, call) -> {
            JsonObject file = mine(server, "files", "fileId", call.get("fileId"), call);
            if (file == null) return fail("301001", "文件不存在");
            server.table("files").remove(file);
            return ok(null);
        });
        s.route(CERT + "addCertificateCocForm.action", (server, call) -> save(server, call, false));
        s.route(CERT + "modifyCertificateCocForm.action", (server, call) -> save(server, call, true));
        s.route(CERT + "queryCertificateCocFormById.action", (server, call) -> {
            JsonObject form = mine(server, "cocForms", "certificateFormId", call.get("certificateFormId"), call);
            return form == null ? fail("301002", "申请单不存在") : ok(form);
        });
        s.route(CERT + "queryImportCertificateCocForms.action", (server, call) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : Routes.where(Routes.customerOrders(server, call), "orderType", "3")) {
                JsonObject order = e.getAsJsonObject();
                String desc = text(order, "orderNo") + " " + text(order, "orderDesc");
                if (text(order, "formId").isEmpty() || !desc.contains(call.get("keywords"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("orderId", text(order, "orderId"));
                row.addProperty("desc", desc);
                rows.add(row);
            }
            return LabServer.range(rows, call);
        });
        s.route(CERT + "queryImportCertificateCocFormById.action", (server, call) -> {
            JsonObject order = mine(server, "orders", "orderId", call.get("orderId"), call);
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
            JsonObject file = store(server, call, "Invoice_PackingList_" + invoiceNo + ".pdf", products.size(),
                    "/certificate/packingInvoice", text(form, "certificateFormId"));
            JsonObject data = new JsonObject();
            data.addProperty("name", text(file, "name"));
            data.addProperty("url", text(fileOut(server, file), "url"));
            return ok(data);
        });
        s.route(CERT + "queryCertificateFinalDataById.action", (server, call) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : Routes.where(server.table("files"), "otherId", call.get("certificateFormId"))) {
                JsonObject file = e.getAsJsonObject();
                if (!"/certificate/finalData".equals(text(file, "subFilePath"))
                        || !text(file, "customerId").equals(text(call.user, "customerId"))) continue;
                JsonObject out = fileOut(server, file);
                out.addProperty("ossUrl", text(out, "url"));
                rows.add(out);
            }
            JsonObject data = new JsonObject();
            data.add("finalDataArray", rows);
            return ok(data);
        });
        s.route(CERT + "queryCertificateFromListById.action", (server, call) -> {
            if (mine(server, "orders", "orderId", call.get("orderId"), call) == null) return fail("301004", "订单不存在");
            JsonObject data = new JsonObject();
            data.add("orderFileArray", Routes.where(server.table("cocScForms"), "orderId", call.get("orderId")));
            return ok(data);
        });
        s.route(CERT + "uploadCertificateCocScForm.action", (server, call) -> {
            if (mine(server, "orders", "orderId", call.get("orderId"), call) == null) return fail("301004", "订单不存在");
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

    /** The caller's default exporter (e), importer (i) and payer (p), and the caller's company (c). */
    private static JsonObject defaults(LabServer server, LabServer.Call call) {
        JsonObject c = call.user;
        JsonObject e = firstDefault(server, "exporters", call);
        JsonObject i = firstDefault(server, "importers", call);
        JsonObject p = firstDefault(server, "payers", call);
        JsonObject data = new JsonObject();
        for (String f : new String[]{"CompanyName", "CompanyAddress", "CompanyTel", "CompanyEmail"}) {
            String field = Character.toLowerCase(f.charAt(0)) + f.substring(1);
            data.addProperty("c" + f, text(c, field));
            data.addProperty("e" + f, e == null ? text(c, field) : text(e, field));
            data.addProperty("i" + f, text(i, field));
        }
        data.addProperty("cCompanyContact", text(c, "customerName"));
        data.addProperty("eCompanyContact", e == null ? text(c, "customerName") : text(e, "companyContact"));
        data.addProperty("eCompanyLicenseNo", text(e, "companyLicenseNo"));
        data.addProperty("iCompanyContact", text(i, "companyContact"));
        data.addProperty("iCompanyLicense_no", text(i, "companyLicenseNo"));
        data.addProperty("iCompanySeal", text(c, "companySeal"));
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

    /**
     * A new form (add) or a change of the caller's form (modify, or add with a draft's id): the form
     * JSON with its products and files, the stamp and signature files; its order follows.
     */
    private static JsonObject save(LabServer server, LabServer.Call call, boolean modify) {
        JsonObject form = JsonParser.parseString(call.get("certificateCocFormJsonStr")).getAsJsonObject();
        String id = call.get("certificateFormId").isEmpty() ? text(form, "certificateFormId") : call.get("certificateFormId");
        JsonObject old = id.isEmpty() ? null : mine(server, "cocForms", "certificateFormId", id, call);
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
            JsonObject stored = fileOut(server, store(server, call, f.getKey(), f.getValue().length, "/certificate/sign", id));
            form.addProperty(f.getKey().startsWith("Signature_") ? "signature" : "stamp", text(stored, "url"));
        }
        for (String kept : new String[]{"signature", "stamp"}) {
            if (text(form, kept).isEmpty() && old != null) form.addProperty(kept, text(old, kept));
        }
        JsonObject order;
        if (old == null) {
            order = new JsonObject();
            order.addProperty("orderId", "c" + server.newId());
            order.addProperty("orderNo", "C" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                    + text(order, "orderId").substring(1));
            order.addProperty("customerId", text(call.user, "customerId"));
            order.addProperty("orderType", "3");
            order.addProperty("payType", "");
            order.addProperty("totalFee", "0.00");
            order.addProperty("isPaidFee", "0");
            order.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            order.addProperty("formId", id);
            order.addProperty("deleted", "0");
            // Newest first, as the order lists show them.
            JsonArray orders = new JsonArray();
            orders.add(order);
            orders.addAll(server.table("orders"));
            server.db.add("orders", orders);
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

    /** Keeps an uploaded or generated file of the caller. */
    private static JsonObject store(LabServer server, LabServer.Call call, String name, int size, String subFilePath, String otherId) {
        JsonObject file = new JsonObject();
        file.addProperty("fileId", "cfile" + server.newId());
        file.addProperty("name", name);
        file.addProperty("size", size);
        file.addProperty("subFilePath", subFilePath);
        file.addProperty("otherId", otherId);
        file.addProperty("customerId", text(call.user, "customerId"));
        server.table("files").add(file);
        return file;
    }

    /** A file as the app reads it: fileId, name and its address on this server. */
    private static JsonObject fileOut(LabServer server, JsonObject file) {
        JsonObject out = new JsonObject();
        out.addProperty("fileId", text(file, "fileId"));
        out.addProperty("name", text(file, "name"));
        out.addProperty("url", server.url() + "upload" + text(file, "subFilePath") + "/" + text(file, "fileId") + "_" + text(file, "name"));
        return out;
    }

    /** The caller's row of the table whose field has the value, or null. */
    private static JsonObject mine(LabServer server, String table, String field, String value, LabServer.Call call) {
        for (JsonElement e : Routes.where(server.table(table), field, value)) {
            if (text(e.getAsJsonObject(), "customerId").equals(text(call.user, "customerId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static int indexOf(JsonArray rows, JsonObject row) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) return i;
        }
        return -1;
    }
}
