package stubserver;

import static stubserver.LabServer.fail;
import static stubserver.LabServer.ok;
import static stubserver.LabServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * What the test, inspection and COC forms share (see LabServer): the defaults of a new form, the
 * files the app uploads or deletes ("files"), and the order that a new form becomes.
 */
final class FormRoutes {
    private static final String BASE = "server/base/v1_0/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private FormRoutes() {
    }

    static void add(LabServer s) {
        s.route(BASE + "selectImporterAndPaymentByCustomerId.action", FormRoutes::defaults);
        s.route(BASE + "uploadAppFiles.action", (server, call) -> {
            JsonArray stored = new JsonArray();
            for (Map.Entry<String, byte[]> f : call.files.entrySet()) {
                stored.add(fileOut(server, store(server, call, f.getKey(), f.getValue(),
                        call.get("subFilePath"), call.get("otherId"))));
            }
            JsonObject data = new JsonObject();
            data.add("fileArray", stored);
            return ok(data);
        });
        s.route(BASE + "deleteAppFile.action", (server, call) -> {
            JsonObject file = null;
            for (JsonElement e : Routes.where(server.table("files"), "fileId", call.get("fileId"))) {
                if (text(e.getAsJsonObject(), "customerId").equals(text(call.user, "customerId"))) file = e.getAsJsonObject();
            }
            if (file == null) return fail("301001", "文件不存在");
            server.table("files").remove(file);
            return ok(null);
        });
    }

    /** The caller's default exporter (e, else the caller's company), importer (i) and payer (p), and the caller's company (c). */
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
        for (JsonElement e : Routes.mine(server, table, call)) {
            if ("1".equals(text(e.getAsJsonObject(), "isDefault"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Keeps an uploaded or generated file of the caller: its record, and its bytes in the server's file store. */
    static JsonObject store(LabServer server, LabServer.Call call, String name, byte[] bytes, String subFilePath, String otherId) {
        JsonObject file = new JsonObject();
        file.addProperty("fileId", "file" + server.newId());
        file.addProperty("name", name);
        file.addProperty("size", bytes.length);
        server.store(text(file, "fileId") + "/" + name, bytes);
        file.addProperty("subFilePath", subFilePath);
        file.addProperty("otherId", otherId);
        file.addProperty("customerId", text(call.user, "customerId"));
        server.table("files").add(file);
        return file;
    }

    /** A file as the app reads it: fileId, name and its address in the server's file store. */
    static JsonObject fileOut(LabServer server, JsonObject file) {
        JsonObject out = new JsonObject();
        out.addProperty("fileId", text(file, "fileId"));
        out.addProperty("name", text(file, "name"));
        out.addProperty("url", server.url() + "files/" + text(file, "fileId") + "/" + text(file, "name"));
        return out;
    }

    /**
     * The new order of a new form of the caller, made now (orderId and the letter of its number from
     * the letter given): not quoted yet, so nothing to pay (isPaidFee "", as queryCountAndTotalFee
     * counts only "0"). The order lists show the newest first (queryOrderInfos sorts by createTime).
     */
    static JsonObject newOrder(LabServer server, LabServer.Call call, String letter, String orderType, String formId) {
        JsonObject order = new JsonObject();
        String id = server.newId();
        LocalDateTime now = LocalDateTime.now();
        order.addProperty("orderId", letter + id);
        order.addProperty("orderNo", letter.toUpperCase() + now.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + id);
        order.addProperty("customerId", text(call.user, "customerId"));
        order.addProperty("orderType", orderType);
        order.addProperty("payType", "");
        order.addProperty("totalFee", "0.00");
        order.addProperty("isPaidFee", "");
        order.addProperty("createTime", now.format(TIME));
        order.addProperty("formId", formId);
        order.addProperty("deleted", "0");
        server.table("orders").add(order);
        return order;
    }
}
