package stubserver;

import static stubserver.LabServer.fail;
import static stubserver.LabServer.ok;
import static stubserver.LabServer.page;
import static stubserver.LabServer.range;
import static stubserver.LabServer.text;
import static stubserver.Routes.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The paths of the personal centre and contacts jobs (see LabServer): the profile and avatar, the
 * company certification, bills, points, referrals, payers, importers, exporters and company staff.
 * Tables (seed-personal.json): customers (more accounts), companyStaff {companyId, customerId},
 * remarks, bills, integralLogs, payers, importers, exporters.
 */
final class PersonalRoutes {
    private static final String BASE = "server/base/v1_0/";
    /** A party's fields as the forms send them and the beans read them. */
    private static final List<String> PARTY = Arrays.asList("companyName", "companyAddress", "companyContact",
            "companyTel", "companyEmail", "companyLicenseNo", "isDefault");
    private static final List<String> PAYER = Arrays.asList("companyName", "taxpayerNo", "companyAddress",
            "companyTel", "openBank", "bankAccount", "invoiceSent", "isDefault");
    /** The company fields a staff member's profile shows once joined. */
    private static final List<String> COMPANY = Arrays.asList("companyName", "companyAddress", "companyTel",
            "companyEmail", "companySite", "companyLicenseUrl", "logoUrl");

    private PersonalRoutes() {
    }

    static void add(LabServer s) {
        s.load("seed-personal.json");
        profile(s);
        money(s);
        referral(s);
        contacts(s, "payers", "paymentId", "Payment", PAYER);
        contacts(s, "importers", "importerId", "Importer", PARTY);
        contacts(s, "exporters", "exporterId", "Export", PARTY);
        copies(s);
        staff(s);
    }

    private static void profile(LabServer s) {
        s.route(BASE + "modifyCustomer.action", (server, call) -> {
            if (!call.get("customerName").isEmpty()) call.user.addProperty("customerName", call.get("customerName"));
            return ok(null);
        });
        s.route(BASE + "uploadAppHeadImg.action", (server, call) -> {
            if (call.files.isEmpty()) return fail("100002", "请选择头像");
            call.user.addProperty("headImg", upload(server, call, "img"));
            return ok(null);
        });
        // A new request (status 0) or one sent again (status 3, refused) goes to review: status 1.
        LabServer.Route certify = (server, call) -> {
            if (!"2".equals(text(call.user, "accountType"))) return fail("100003", "非企业账号");
            if (!call.get("customerId").equals(text(call.user, "customerId"))) return fail("100004", "无权修改");
            for (String field : Arrays.asList("companyName", "companyAddress", "companyTel", "companyEmail", "companySite")) {
                call.user.addProperty(field, call.get(field));
            }
            if (!call.get("companyLicenseFile").isEmpty()) call.user.addProperty("companyLicenseUrl", upload(server, call, "companyLicenseFile"));
            if (!call.get("logoUrlFile").isEmpty()) call.user.addProperty("logoUrl", upload(server, call, "logoUrlFile"));
            if (text(call.user, "companyLicenseUrl").isEmpty()) return fail("100005", "请上传营业执照");
            call.user.addProperty("certificationStatus", "1");
            return ok(null);
        };
        s.route(BASE + "saveCompanyInfo.action", certify);
        s.route(BASE + "updateCompanyInfo.action", certify);
    }

    private static void money(LabServer s) {
        s.route(BASE + "queryCustomerBills.action", (server, call) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : Routes.mine(server, "bills", call)) {
                JsonObject o = e.getAsJsonObject();
                if (text(o, "billDate").startsWith(call.get("searchDate")) && text(o, "billDesc").contains(call.get("billDesc"))) rows.add(o);
            }
            return page(rows, call);
        });
        s.route(BASE + "queryIntegral.action", (server, call) -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement e : Routes.mine(server, "integralLogs", call)) sum = sum.add(new BigDecimal(text(e.getAsJsonObject(), "integralNum")));
            JsonObject data = new JsonObject();
            data.addProperty("integral", sum.setScale(2).toPlainString());
            return ok(data);
        });
        s.route(BASE + "queryCustomerIntegralLogs.action", (server, call) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : Routes.mine(server, "integralLogs", call)) {
                if (text(e.getAsJsonObject(), "createTime").startsWith(call.get("searchDate"))) rows.add(e);
            }
            JsonObject answer = page(rows, call);
            JsonObject data = new JsonObject();
            data.add("integralLogJsonList", answer.remove("data"));
            answer.add("data", data);
            return answer;
        });
    }

    private static void referral(LabServer s) {
        s.route("server/pass/v1_0/queryRemarkInfoByType.action", (server, call) -> {
            JsonObject remark = server.find("remarks", "remarkNo", call.get("remarkNo"));
            JsonObject data = new JsonObject();
            if (remark != null) data.addProperty("desc", text(remark, "desc"));
            return ok(data);
        });
        s.route(BASE + "queryReferralInfo.action", (server, call) -> {
            String code = referralCode(call.user);
            JsonObject data = new JsonObject();
            data.addProperty("referralCode", code);
            data.addProperty("count", String.valueOf(where(server.table("customers"), "groomCode", code).size()));
            data.addProperty("customerName", text(call.user, "customerName"));
            // The invitation page, and its QR code as a plain placeholder (one solid square).
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>邀请注册</title></head><body><p>"
                    + text(call.user, "customerName") + " 邀请您注册，注册时填写推荐码 <b>" + code + "</b></p></body></html>";
            data.addProperty("shareUrl", server.store("share/" + code + ".html", page.getBytes(StandardCharsets.UTF_8)));
            data.addProperty("qrCodeUrl", server.store("share/" + code + ".png", square()));
            return ok(data);
        });
        s.route(BASE + "queryBeReferraList.action", (server, call) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : where(server.table("customers"), "groomCode", referralCode(call.user))) {
                JsonObject row = new JsonObject();
                row.addProperty("customerName", text(e.getAsJsonObject(), "customerName"));
                row.addProperty("headImg", text(e.getAsJsonObject(), "headImg"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("beReferraCusInfoList", list);
            return ok(data);
        });
    }

    /** A PNG of one solid square. */
    private static byte[] square() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_BYTE_GRAY), "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    /** A customer's own code; a new account typed it as groomCode when it registered. */
    static String referralCode(JsonObject user) {
        String code = text(user, "referralCode");
        return code.isEmpty() ? "LT" + text(user, "customerId").toUpperCase() : code;
    }

    /**
     * List (index..num, both included, as the list screens send them), one by id, add, modify and
     * delete of the caller's payers, importers or exporters. Only one of them is the default.
     */
    private static void contacts(LabServer s, String table, String key, String name, List<String> fields) {
        String query = "Export".equals(name) ? "queryExportInfo" : "query" + name + "Info";
        s.route(BASE + query + "s.action", (server, call) -> range(Routes.mine(server, table, call), call));
        s.route(BASE + query + "ById.action", (server, call) -> {
            JsonObject row = own(server, call, table, key, call.get("Export".equals(name) ? "exportId" : key));
            return row == null ? fail("100404", "记录不存在") : ok(row);
        });
        s.route(BASE + "add" + name + "Info.action", (server, call) -> {
            JsonObject row = new JsonObject();
            row.addProperty(key, "p" + server.newId());
            row.addProperty("customerId", text(call.user, "customerId"));
            row.addProperty("companySeal", "");
            server.table(table).add(row);
            return save(server, call, table, row, fields);
        });
        s.route(BASE + "modify" + name + "Info.action", (server, call) -> {
            JsonObject row = own(server, call, table, key, call.get(key));
            return row == null ? fail("100404", "记录不存在") : save(server, call, table, row, fields);
        });
        s.route(BASE + "delete" + name + "Info.action", (server, call) -> {
            JsonObject row = own(server, call, table, key, call.get(key));
            if (row == null) return fail("100404", "记录不存在");
            server.table(table).remove(row);
            return ok(null);
        });
    }

    private static JsonObject save(LabServer server, LabServer.Call call, String table, JsonObject row, List<String> fields) {
        for (String field : fields) row.addProperty(field, call.get(field));
        if (!"1".equals(call.get("isDefault"))) row.addProperty("isDefault", "0");
        if (!call.get("companySealFile").isEmpty()) row.addProperty("companySeal", upload(server, call, "companySealFile"));
        if ("1".equals(call.get("isDefault"))) {
            for (JsonElement e : Routes.mine(server, table, call)) {
                if (e != row) e.getAsJsonObject().addProperty("isDefault", "0");
            }
        }
        return ok(null);
    }

    /** A party copied to the other list, as a new row that is not the default. */
    private static void copies(LabServer s) {
        s.route(BASE + "importerToExporter.action", (server, call) ->
                copy(server, call, "importers", "importerId", "exporters", "exporterId"));
        s.route(BASE + "exporterToImporter.action", (server, call) ->
                copy(server, call, "exporters", "exporterId", "importers", "importerId"));
    }

    private static JsonObject copy(LabServer server, LabServer.Call call, String from, String fromKey, String to, String toKey) {
        JsonObject source = own(server, call, from, fromKey, call.get(fromKey));
        if (source == null) return fail("100404", "记录不存在");
        JsonObject row = source.deepCopy();
        row.remove(fromKey);
        row.addProperty(toKey, "p" + server.newId());
        row.addProperty("isDefault", "0");
        server.table(to).add(row);
        return ok(null);
    }

    /** A certified company account's staff: personal accounts it invited. */
    private static void staff(LabServer s) {
        s.route(BASE + "queryCustomerInfos.action", (server, call) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : where(server.table("companyStaff"), "companyId", text(call.user, "customerId"))) {
                JsonObject c = server.find("customers", "customerId", text(e.getAsJsonObject(), "customerId"));
                if (c != null && (text(c, "customerName").contains(call.get("keywords")) || text(c, "loginName").contains(call.get("keywords")))) {
                    rows.add(card(c));
                }
            }
            return range(rows, call);
        });
        s.route(BASE + "queryCustomerInfo.action", (server, call) -> {
            JsonObject c = server.find("customers", "userTel", call.get("userTel"));
            return c == null ? fail("102001", "用户不存在") : ok(card(c));
        });
        s.route(BASE + "saveCompanyCustomer.action", (server, call) -> {
            if (!"2".equals(text(call.user, "accountType")) || !"2".equals(text(call.user, "certificationStatus"))) {
                return fail("100006", "当前企业未认证");
            }
            JsonObject c = server.find("customers", "customerId", call.get("customerAccountId"));
            if (c == null || !"1".equals(text(c, "accountType"))) return fail("102001", "用户不存在");
            if ("1".equals(text(c, "isJoin"))) return fail("100007", "该用户已加入企业");
            JsonObject link = new JsonObject();
            link.addProperty("companyId", text(call.user, "customerId"));
            link.addProperty("customerId", text(c, "customerId"));
            server.table("companyStaff").add(link);
            c.addProperty("isJoin", "1");
            for (String field : COMPANY) c.addProperty(field, text(call.user, field));
            return ok(null);
        });
        s.route(BASE + "deleteCompanyCustomer.action", (server, call) -> {
            for (JsonElement e : where(server.table("companyStaff"), "companyId", text(call.user, "customerId"))) {
                if (text(e.getAsJsonObject(), "customerId").equals(call.get("customerAccountId"))) {
                    server.table("companyStaff").remove(e);
                    JsonObject c = server.find("customers", "customerId", call.get("customerAccountId"));
                    c.addProperty("isJoin", "0");
                    for (String field : COMPANY) c.addProperty(field, "");
                    return ok(null);
                }
            }
            return fail("100404", "该员工不存在");
        });
    }

    /** A customer as the staff screens read it. */
    private static JsonObject card(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String field : Arrays.asList("customerId", "customerName", "loginName", "headImg", "accountType", "isJoin")) {
            o.addProperty(field, text(c, field));
        }
        return o;
    }

    private static JsonObject own(LabServer server, LabServer.Call call, String table, String key, String id) {
        for (JsonElement e : Routes.mine(server, table, call)) {
            if (id.equals(text(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Keeps the file sent in the named multipart field and returns its address. */
    private static String upload(LabServer server, LabServer.Call call, String field) {
        return server.keep(call.get(field), call.files.get(call.get(field)));
    }
}
