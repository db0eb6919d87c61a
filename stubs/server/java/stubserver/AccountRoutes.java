package stubserver;

import static stubserver.LabServer.fail;
import static stubserver.LabServer.ok;
import static stubserver.LabServer.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * The paths of the account jobs: register, password, settings, version, feedback (see LabServer).
 * SMS codes: the server keeps the code it issued per phone and kind (table smsCodes: userTel, type
 * "1" register / "3" retrieve, code, checked) and checks it; a test reads it there, a run sees the
 * "SMS" printed, and the system property server.smsCode fixes the code for a run. Passwords set
 * here are kept as the MD5 the app sends (passwordMd5). The version record (table appVersions)
 * comes from seed-account.json; the system property server.appVersion, when set, makes the server
 * offer that version instead (e.g. -Dserver.appVersion=1.1 for a run of the update). Each record's
 * package is kept in the server's file store (LabServer.store) and served at its versionUrl.
 */
final class AccountRoutes {
    private static final String BASE = "server/base/v1_0/";
    private static final String PASS = "server/pass/v1_0/";
    private static final String REGISTER = "1";
    private static final String RETRIEVE = "3";
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void add(LabServer s) {
        s.load("seed-account.json");
        String offered = System.getProperty("server.appVersion", "");
        for (JsonElement e : s.table("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (!offered.isEmpty()) {
                v.addProperty("versionNo", offered);
                v.addProperty("versionPath", "lab_" + offered + ".apk");
            }
            s.store(text(v, "versionPath"), packageBytes(text(v, "versionNo")));
        }
        s.route(PASS + "sendTelVerificationCode.action", (server, call) -> sendCode(server, call.get("userTel"), call.get("type")));
        s.route(PASS + "sendUserGetbackPasswordCode.action", (server, call) -> sendCode(server, call.get("userTel"), RETRIEVE));
        s.route(PASS + "validateIdentifyingCode.action", (server, call) -> {
            JsonObject code = code(server, call.get("userTel"), call.get("type"));
            if (code == null || !text(code, "code").equals(call.get("verificationCode"))) return fail("301010", "验证码错误");
            code.addProperty("checked", true);
            return ok(null);
        });
        s.route(PASS + "saveCustomerRegisterInfo.action", (server, call) -> {
            String tel = call.get("userTel");
            JsonObject code = code(server, tel, REGISTER);
            if (code == null || !text(code, "code").equals(call.get("verificationCode"))) return fail("301010", "验证码错误");
            if (server.find("customers", "userTel", tel) != null) return fail("301009", "该手机号已注册");
            if (call.get("loginPwd").isEmpty()) return fail("301011", "密码不能为空");
            String id = server.newId();
            JsonObject user = new JsonObject();
            user.addProperty("userId", id);
            user.addProperty("customerId", id);
            user.addProperty("loginName", tel);
            user.addProperty("userTel", tel);
            user.addProperty("passwordMd5", call.get("loginPwd"));
            user.addProperty("accountType", call.get("accountType"));
            user.addProperty("groomCode", call.get("groomCode"));
            user.addProperty("customerName", "");
            user.addProperty("certificationStatus", "0");
            user.addProperty("isJoin", "0");
            user.addProperty("headImg", "");
            user.addProperty("createTime", server.today());
            server.table("customers").add(user);
            server.table("smsCodes").remove(code);
            return ok(null);
        });
        s.route(PASS + "commitUserGetbackPassword.action", (server, call) -> {
            JsonObject user = server.find("customers", "userTel", call.get("userTel"));
            if (user == null) return fail("102012", "手机号未注册，请先注册");
            JsonObject code = code(server, call.get("userTel"), RETRIEVE);
            if (code == null || !code.has("checked")) return fail("301010", "请先验证手机验证码");
            if (call.get("password").isEmpty()) return fail("301011", "密码不能为空");
            setPassword(user, call.get("password"));
            server.table("smsCodes").remove(code);
            return ok(null);
        });
        s.route(BASE + "updateCustomerPassword.action", (server, call) -> {
            if (!passwordMd5(call.user).equalsIgnoreCase(call.get("oldPassword"))) return fail("102006", "原密码错误");
            if (call.get("password").isEmpty()) return fail("301011", "密码不能为空");
            setPassword(call.user, call.get("password"));
            return ok(null);
        });
        s.route(BASE + "getNewToken.action", (server, call) -> {
            if (server.userOf(call.get("token")) != call.user) return fail("101003", "登录已失效，请重新登录");
            JsonObject data = new JsonObject();
            data.addProperty("token", server.issueToken(call.user));
            return ok(data);
        });
        s.route(PASS + "queryAppVersionByType.action", (server, call) -> {
            for (JsonElement e : server.table("appVersions")) {
                JsonObject v = e.getAsJsonObject();
                if (text(v, "appType").equals(call.get("appType")) && text(v, "versionType").equals(call.get("versionType"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("versionNo", text(v, "versionNo"));
                    data.addProperty("versionUrl", server.url() + "files/" + text(v, "versionPath"));
                    return ok(data);
                }
            }
            return ok(null);
        });
        s.route(BASE + "addFeedbackInfo.action", (server, call) -> {
            JsonObject feedback;
            try {
                feedback = JsonParser.parseString(call.get("feedbackInfoJsonStr")).getAsJsonObject();
            } catch (RuntimeException e) {
                return fail("300001", "参数错误");
            }
            if (!text(feedback, "userId").equals(text(call.user, "userId"))) return fail("300001", "参数错误");
            if (text(feedback, "feedbackContent").trim().isEmpty()) return fail("300001", "反馈内容不能为空");
            feedback.addProperty("feedbackId", server.newId());
            server.table("feedbacks").add(feedback);
            return ok(null);
        });
    }

    /** The MD5 of the user's password, as the app sends it (seed rows keep the password itself). */
    static String passwordMd5(JsonObject user) {
        return user.has("passwordMd5") ? text(user, "passwordMd5") : Routes.md5(text(user, "password"));
    }

    private static void setPassword(JsonObject user, String md5) {
        user.remove("password");
        user.addProperty("passwordMd5", md5);
    }

    /** Issues a new code for the phone and kind, replacing the one issued before. */
    private static JsonObject sendCode(LabServer server, String tel, String type) {
        if (!tel.matches("1\\d{10}")) return fail("301008", "手机号格式不正确");
        boolean registered = server.find("customers", "userTel", tel) != null;
        if (REGISTER.equals(type) && registered) return fail("301009", "该手机号已注册");
        if (RETRIEVE.equals(type) && !registered) return fail("102012", "手机号未注册，请先注册");
        JsonObject old = code(server, tel, type);
        if (old != null) server.table("smsCodes").remove(old);
        JsonObject code = new JsonObject();
        code.addProperty("userTel", tel);
        code.addProperty("type", type);
        code.addProperty("code", System.getProperty("server.smsCode", String.format("%06d", RANDOM.nextInt(1000000))));
        server.table("smsCodes").add(code);
        System.out.println("SMS to " + tel + ": " + text(code, "code"));
        return ok(null);
    }

    /** The code last issued for the phone and kind, or null. */
    static JsonObject code(LabServer server, String tel, String type) {
        for (JsonElement e : server.table("smsCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (text(c, "userTel").equals(tel) && text(c, "type").equals(type)) return c;
        }
        return null;
    }

    /** A small file standing for the package of that version. */
    private static byte[] packageBytes(String version) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 64 * 1024) sb.append("stand-in package of version ").append(version).append('\n');
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }
}
