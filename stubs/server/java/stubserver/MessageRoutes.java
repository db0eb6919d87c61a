/*
 * Registers routes on a LabServer, after loading seed-messages.json, that list unhandled tasks and
 * the caller's system messages, read one (setting its isHandle to "1"), mark all handled, or
 * delete one.
 */
package stubserver;

import static stubserver.LabServer.fail;
import static stubserver.LabServer.ok;
import static stubserver.LabServer.page;
import static stubserver.LabServer.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The paths of the messages and system jobs: pending tasks and system messages (see LabServer). */
final class MessageRoutes {
    private static final String BASE = "server/base/v1_0/";

    private MessageRoutes() {
    }

    static void add(LabServer s) {
        s.load("seed-messages.json");
        s.route("server/order/v1_0/queryNoHandleTaskInfos.action", (server, call) ->
                page(Routes.where(Routes.mine(server, "tasks", call), "handled", "0"), call));
        s.route(BASE + "querySysMessageInfoList.action", (server, call) -> page(Routes.mine(server, "sysMessages", call), call));
        s.route(BASE + "querySysMessageInfo.action", (server, call) -> {
            JsonObject message = message(server, call);
            if (message == null) return fail("103001", "消息不存在");
            message.addProperty("isHandle", "1");
            return ok(message);
        });
        s.route(BASE + "updateAllSysMessageInfoToIsHandle.action", (server, call) -> {
            for (JsonElement e : Routes.mine(server, "sysMessages", call)) e.getAsJsonObject().addProperty("isHandle", "1");
            return ok(null);
        });
        s.route(BASE + "deleteSysMessageInfo.action", (server, call) -> {
            JsonObject message = message(server, call);
            if (message == null) return fail("103001", "消息不存在");
            server.table("sysMessages").remove(message);
            return ok(null);
        });
    }

    private static JsonObject message(LabServer server, LabServer.Call call) {
        for (JsonElement e : Routes.mine(server, "sysMessages", call)) {
            if (text(e.getAsJsonObject(), "id").equals(call.get("id"))) return e.getAsJsonObject();
        }
        return null;
    }
}
