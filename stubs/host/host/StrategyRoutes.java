package host;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The strategy server's part of host.Server: the floating service asks it for a game's strategy
 * text with the JSON {"pkgname": ...} appended to ApiUrls.strategyUrl. It answers from the file
 * data/api.gamepad.example/strategy/<pkgname>.json: {"err":0, "pkgname", "data": that text}; a game
 * it holds no text for gets err 0 and no data (the app's "no strategy"), a request without a
 * package name err 1. The images the texts name are files under the same folder.
 */
public class StrategyRoutes {

    static final String HOST = "api.gamepad.example";

    static void install() {
        Server.routes.put(HOST + "/strategy/?data=", StrategyRoutes::strategy);
    }

    static Server.Answer strategy(Server.Request request) throws IOException {
        JSONObject out = new JSONObject();
        try {
            String query = URLDecoder.decode(request.path.substring(request.path.indexOf("?data=") + 6), "UTF-8");
            String pkg = new JSONObject(query).optString("pkgname");
            File file = new File(Server.data, HOST + "/strategy/" + pkg + ".json");
            if (pkg.isEmpty()) {
                out.put("err", 1).put("msg", "no pkgname");
            } else if (!file.isFile()) {
                out.put("err", 0).put("pkgname", pkg).put("msg", "no strategy");
            } else {
                out.put("err", 0).put("pkgname", pkg).put("data", new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
            }
        } catch (JSONException | IllegalArgumentException e) {
            return new Server.Answer(400, "{\"err\":1,\"msg\":\"bad request\"}".getBytes("UTF-8"));
        }
        return new Server.Answer(200, out.toString().getBytes("UTF-8"));
    }
}
