package stubserver;

import static stubserver.LabServer.fail;
import static stubserver.LabServer.ok;
import static stubserver.LabServer.page;
import static stubserver.LabServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The paths of the stand-in server (see LabServer), grouped as the app's screens use them. */
final class Routes {
    private static final String BASE = "server/base/v1_0/";
    private static final String PASS = "server/pass/v1_0/";
    private static final String ORDER = "server/order/v1_0/";
    private static final int LOCK_MINUTES = 30;

    private Routes() {
    }

    static void addAll(LabServer s) {
        account(s);
        home(s);
        orders(s);
        messages(s);
        AccountRoutes.add(s);
        HomeRoutes.add(s);
        OrderRoutes.add(s);
        FormRoutes.add(s);
        TestFormRoutes.add(s);
        InspectionRoutes.add(s);
        CocRoutes.add(s);
        PaymentRoutes.add(s);
        PersonalRoutes.add(s);
        MessageRoutes.add(s);
    }

    private static void account(LabServer s) {
        s.route(PASS + "loginCustomer.action", (server, call) -> {
            JsonObject user = server.find("customers", "loginName", call.get("loginName"));
            if (user == null) user = server.find("customers", "userTel", call.get("loginName"));
            if (user == null) return fail("102001", "用户不存在");
            // Five wrong passwords lock the account for LOCK_MINUTES (102005); until then every
            // log-in is refused with the minutes left (102003), and the count starts again after.
            long now = System.currentTimeMillis();
            long lockedUntil = user.has("lockedUntil") ? user.get("lockedUntil").getAsLong() : 0;
            if (lockedUntil > now) return fail("102003", String.valueOf((lockedUntil - now + 59999) / 60000));
            if (!AccountRoutes.passwordMd5(user).equalsIgnoreCase(call.get("loginPwd"))) {
                int wrong = user.has("wrongTimes") ? user.get("wrongTimes").getAsInt() + 1 : 1;
                user.addProperty("wrongTimes", wrong % 5);
                if (wrong < 5) return fail("102004", String.valueOf(wrong));
                user.addProperty("lockedUntil", now + LOCK_MINUTES * 60000L);
                return fail("102005", String.valueOf(LOCK_MINUTES));
            }
            user.addProperty("wrongTimes", 0);
            JsonObject data = new JsonObject();
            data.addProperty("userId", text(user, "userId"));
            data.addProperty("token", server.logIn(user));
            data.add("customerInfo", profile(user));
            return ok(data);
        });
        s.route(BASE + "getRongUserInfo.action", (server, call) -> {
            JsonObject rong = new JsonObject();
            rong.addProperty("customerRongUserId", text(call.user, "userId"));
            rong.addProperty("customerRongUserToken", "rong-" + text(call.user, "userId"));
            rong.addProperty("customerRongUserName", text(call.user, "customerName"));
            rong.addProperty("customerRongPortraitUri", text(call.user, "headImg"));
            JsonObject data = new JsonObject();
            data.add("customerRongUser", rong);
            JsonObject service = server.find("employees", "userId", text(call.user, "serviceEmployeeId"));
            if (service != null) {
                JsonObject employee = new JsonObject();
                employee.addProperty("employeeRongUserId", text(service, "userId"));
                employee.addProperty("employeeRongUserToken", "rong-" + text(service, "userId"));
                employee.addProperty("employeeRongUserName", text(service, "userName"));
                employee.addProperty("employeeRongPortraitUri", text(service, "portraitUri"));
                data.add("employeeRongUser", employee);
            }
            return ok(data);
        });
        s.route(BASE + "queryCustomerById.action", (server, call) -> ok(profile(call.user)));
    }

    private static void home(LabServer s) {
        s.route(BASE + "queryArticleInfos.action", (server, call) ->
                ok(where(server.table("articles"), "articleType", call.get("articleType"))));
        s.route(BASE + "queryCustomerTodayOrderInfo.action", (server, call) ->
                page(HomeRoutes.withTravelMillis(where(customerOrders(server, call), "inspectDate", server.today())), call));
        s.route(BASE + "queryNoHandleInfoTotal.action", (server, call) -> {
            JsonObject data = new JsonObject();
            data.addProperty("noHandleTaskTotal",
                    where(mine(server, "tasks", call), "handled", "0").size());
            data.addProperty("noHandleSysMessageInfoTotal",
                    where(mine(server, "sysMessages", call), "isHandle", "0").size());
            return ok(data);
        });
    }

    private static void orders(LabServer s) {
        s.route(ORDER + "queryOrderInfos.action", (server, call) -> {
            List<String> states = Arrays.asList(call.get("flowStatusSection").split(","));
            String keywords = call.get("keywords");
            List<JsonElement> rows = new ArrayList<>();
            // Section "7" is the recycle bin (deleted "1"): its orders keep the flow status they had.
            boolean bin = call.get("flowStatusSection").equals("7");
            for (JsonElement e : where(customerOrders(server, call), "deleted", bin ? "1" : "0")) {
                JsonObject o = e.getAsJsonObject();
                if ((bin || call.get("flowStatusSection").isEmpty() || states.contains(text(o, "flowStatus")))
                        && (text(o, "orderNo").contains(keywords) || text(o, "orderDesc").contains(keywords))) {
                    rows.add(o);
                }
            }
            // Newest first, as a real server lists them.
            rows.sort(Comparator.comparing((JsonElement o) -> text(o.getAsJsonObject(), "createTime")).reversed());
            JsonArray sorted = new JsonArray();
            rows.forEach(sorted::add);
            return LabServer.range(sorted, call);
        });
        s.route(ORDER + "queryCountAndTotalFee.action", (server, call) -> {
            Map<JsonObject, BigDecimal> owing = PaymentRoutes.owing(server, call);
            BigDecimal total = BigDecimal.ZERO;
            for (BigDecimal owed : owing.values()) total = total.add(owed);
            JsonObject data = new JsonObject();
            data.addProperty("count", String.valueOf(owing.size()));
            data.addProperty("totalFee", total.toPlainString());
            return ok(data);
        });
    }

    private static void messages(LabServer s) {
        // The people the caller deals with: the others of its company (the company's account and
        // its staff, companyStaff), its service employee and the inspectors of its orders.
        s.route(BASE + "queryAllRongFriendsinfo.action", (server, call) -> {
            JsonObject staff = server.find("companyStaff", "customerId", text(call.user, "customerId"));
            String company = staff == null ? text(call.user, "customerId") : text(staff, "companyId");
            List<String> people = new ArrayList<>();
            people.add(company);
            for (JsonElement e : where(server.table("companyStaff"), "companyId", company)) people.add(text(e.getAsJsonObject(), "customerId"));
            JsonArray customers = new JsonArray();
            for (String id : people) {
                JsonObject c = server.find("customers", "customerId", id);
                if (c == null || c == call.user) continue;
                JsonObject friend = new JsonObject();
                friend.addProperty("userId", text(c, "userId"));
                friend.addProperty("userName", text(c, "customerName"));
                friend.addProperty("portraitUri", text(c, "headImg"));
                friend.addProperty("friendType", "1");
                friend.addProperty("serviceType", "");
                customers.add(friend);
            }
            Set<String> employeeIds = new LinkedHashSet<>();
            employeeIds.add(text(call.user, "serviceEmployeeId"));
            for (JsonElement e : customerOrders(server, call)) employeeIds.add(text(e.getAsJsonObject(), "inspectorId"));
            JsonArray employees = new JsonArray();
            for (String id : employeeIds) {
                JsonObject employee = server.find("employees", "userId", id);
                if (employee != null) employees.add(employee);
            }
            JsonObject data = new JsonObject();
            data.add("customerFriends", customers);
            data.add("employeeFriends", employees);
            return ok(data);
        });
    }

    /** The customer's record as the app reads it, without the password. */
    static JsonObject profile(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        o.remove("passwordMd5");
        o.remove("wrongTimes");
        o.remove("lockedUntil");
        return o;
    }

    static JsonArray customerOrders(LabServer server, LabServer.Call call) {
        return mine(server, "orders", call);
    }

    /** The caller's rows of the table. */
    static JsonArray mine(LabServer server, String table, LabServer.Call call) {
        return where(server.table(table), "customerId", text(call.user, "customerId"));
    }

    /** The caller's first row of the table whose field has the value, or null. */
    static JsonObject mine(LabServer server, String table, String field, String value, LabServer.Call call) {
        JsonArray rows = where(mine(server, table, call), field, value);
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    /** The rows whose field has the value. */
    static JsonArray where(JsonArray rows, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (value.equals(text(e.getAsJsonObject(), field))) out.add(e);
        }
        return out;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
