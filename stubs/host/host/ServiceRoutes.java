package host;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The floating service's servers in host.Server: the games server (api.gamepad.example: the date
 * of its games list, the list itself, the key configs a phone has) and the statistics servers
 * (stats.example events and behaviour reports, data.gamepad.example start logs), which keep what
 * they are sent. The games list and its date come from data/api.gamepad.example/games.json.
 */
public class ServiceRoutes {

    /** The games list the server offers and the date it was last changed. */
    public static long gamesDate;
    public static final List<String> games = Collections.synchronizedList(new ArrayList<String>());
    /** The config names each upload reported, the event and behaviour reports, the start logs. */
    public static final List<String> configs = Collections.synchronizedList(new ArrayList<String>());
    public static final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public static final List<Map<String, String>> behaviors = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public static final List<JSONObject> startLogs = Collections.synchronizedList(new ArrayList<JSONObject>());

    static void install() throws IOException {
        configs.clear();
        events.clear();
        behaviors.clear();
        startLogs.clear();
        games.clear();
        try {
            JSONObject list = new JSONObject(new String(Files.readAllBytes(new File(Server.data, "api.gamepad.example/games.json").toPath()), "UTF-8"));
            gamesDate = list.getLong("date");
            for (int i = 0; i < list.getJSONArray("list").length(); i++) {
                games.add(list.getJSONArray("list").getString(i));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        Server.routes.put("api.gamepad.example/games/update", ServiceRoutes::update);
        Server.routes.put("api.gamepad.example/games/list", ServiceRoutes::list);
        Server.routes.put("api.gamepad.example/games/configs", ServiceRoutes::configs);
        Server.routes.put("stats.example/pandora/android_event", r -> report(r, events));
        Server.routes.put("stats.example/pandora/android_behavior", r -> report(r, behaviors));
        Server.routes.put("data.gamepad.example/api/android/startLog", ServiceRoutes::startLog);
    }

    /** {"err":0,"action":"get_new_update","date":<date of the games list>}. */
    static Server.Answer update(Server.Request request) throws IOException {
        return json("{\"err\":0,\"action\":\"get_new_update\",\"date\":" + gamesDate + "}");
    }

    /** {"err":0,"action":"get_game_list","date":..., "list":[packages]}. */
    static Server.Answer list(Server.Request request) throws IOException {
        return json("{\"err\":0,\"action\":\"get_game_list\",\"date\":" + gamesDate + ",\"list\":" + new JSONArray(games) + "}");
    }

    /** POST cfgs=<name>,<name>,...: keeps the names, answers how many it took. */
    static Server.Answer configs(Server.Request request) throws IOException {
        String cfgs = form(request.body).get("cfgs");
        if (cfgs == null) {
            return json("{\"err\":1}");
        }
        configs.clear();
        for (String name : cfgs.split(",")) {
            if (!name.isEmpty()) {
                configs.add(name);
            }
        }
        return json("{\"err\":0,\"count\":" + configs.size() + "}");
    }

    /** A report's fields (the app URL-encodes each value before the form encodes it): kept, numbered. */
    static Server.Answer report(Server.Request request, List<Map<String, String>> kept) throws IOException {
        Map<String, String> fields = form(request.body);
        if (!fields.containsKey("key") && !fields.containsKey("type")) {
            return json("{\"err\":1}");
        }
        for (Map.Entry<String, String> field : fields.entrySet()) {
            field.setValue(URLDecoder.decode(field.getValue(), "UTF-8"));
        }
        kept.add(fields);
        return json("{\"err\":0,\"id\":" + kept.size() + "}");
    }

    /** POST data=<JSON of the phone and app>: kept. */
    static Server.Answer startLog(Server.Request request) throws IOException {
        try {
            startLogs.add(new JSONObject(form(request.body).get("data")));
            return json("{\"err\":0,\"id\":" + startLogs.size() + "}");
        } catch (JSONException | NullPointerException e) {
            return json("{\"err\":1}");
        }
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return form;
    }

    private static Server.Answer json(String body) throws IOException {
        return new Server.Answer(200, body.getBytes("UTF-8"));
    }
}
