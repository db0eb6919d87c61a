package stubserver;

import static stubserver.LabServer.ok;
import static stubserver.LabServer.page;
import static stubserver.LabServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/** The paths of the home and search jobs (see LabServer). */
final class HomeRoutes {
    private static final String BASE = "server/base/v1_0/";
    /** Rows of each kind that the full search shows; the rest are under "more" (fullTextSearchByType). */
    private static final int FIRST_ROWS = 3;

    private HomeRoutes() {
    }

    static void add(LabServer s) {
        s.load("seed-home.json");
        s.route(BASE + "fullTextSearch.action", (server, call) -> {
            // Only the kinds with hits are sent; no hit at all sends no data.
            JsonObject data = new JsonObject();
            for (String type : new String[]{"order", "article", "inspectpass"}) {
                JsonArray all = found(server, call, type);
                JsonArray first = new JsonArray();
                for (int i = 0; i < all.size() && i < FIRST_ROWS; i++) first.add(all.get(i));
                if (first.size() > 0) data.add(type, first);
            }
            return ok(data.size() == 0 ? null : data);
        });
        // SearchMoreActivity sends index = first row, num = page size.
        s.route(BASE + "fullTextSearchByType.action", (server, call) -> page(found(server, call, call.get("type")), call));
    }

    /** The rows of one kind (SearchType: order, article, inspectpass) that hold the keywords, shaped as the search beans. */
    private static JsonArray found(LabServer server, LabServer.Call call, String type) {
        String keywords = call.get("keywords").trim().toLowerCase();
        JsonArray out = new JsonArray();
        if (keywords.isEmpty()) return out;
        if (type.equals("order")) {
            for (JsonElement e : Routes.where(Routes.customerOrders(server, call), "deleted", "0")) {
                JsonObject o = e.getAsJsonObject();
                if (holds(keywords, o, "orderNo", "orderDesc", "orderUserDesc")) {
                    out.add(copy(o, "id", "orderId", "orderNo", "orderNo", "createTime", "createTime",
                            "orderDesc", "orderDesc", "orderUserDesc", "orderUserDesc", "orderType", "orderType"));
                }
            }
        } else if (type.equals("article")) {
            for (JsonElement e : server.table("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (holds(keywords, a, "articleTitle", "articleContent")) {
                    out.add(copy(a, "id", "articleId", "articleTitle", "articleTitle", "createTime", "createTime",
                            "articleContent", "articleContent", "surfaceUrl", "surfaceUrl"));
                }
            }
        } else if (type.equals("inspectpass")) {
            for (JsonElement e : server.table("inspectpass")) {
                if (holds(keywords, e.getAsJsonObject(), "value")) out.add(e);
            }
        }
        return out;
    }

    private static boolean holds(String keywords, JsonObject row, String... fields) {
        for (String field : fields) {
            if (text(row, field).toLowerCase().contains(keywords)) return true;
        }
        return false;
    }

    /** A new object with the given pairs: the bean's name, then the row's field. */
    private static JsonObject copy(JsonObject row, String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], text(row, pairs[i + 1]));
        return o;
    }

    /**
     * Today's orders as the home list reads them: the state keeps travelBeginTime as
     * "yyyy-MM-dd HH:mm:ss"; the app reads it as milliseconds (FirstOrderAdapter, TrackQueryActivity).
     */
    static JsonArray withTravelMillis(JsonArray orders) {
        JsonArray out = new JsonArray();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            try {
                LocalDateTime begin = LocalDateTime.parse(text(o, "travelBeginTime"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                o.addProperty("travelBeginTime", String.valueOf(begin.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
            } catch (DateTimeParseException empty) {
                // no time yet (""): left as it is
            }
            out.add(o);
        }
        return out;
    }
}
