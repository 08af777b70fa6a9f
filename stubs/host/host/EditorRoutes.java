package host;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The key-config server's part of host.Server: the list of the configs it offers for a game. It
 * holds them as data/cfg.gamepad.example/cfg/<package>/<name>.cfg (key-config files, GB2312); the
 * list names each with its description (the file's "233,<text>" line) and download URL, which
 * Server's file route answers.
 */
public class EditorRoutes {

    static final String HOST = "cfg.gamepad.example";

    static void install() {
        Server.routes.put(HOST + "/cfglist/", EditorRoutes::list);
    }

    /** GET ?data={"pkgname":…}: {"err":0,"action":"get_cfg_list","pkgname":…,"list":[{name,desc,url}]}. */
    static Server.Answer list(Server.Request request) throws IOException {
        JSONObject out = new JSONObject();
        try {
            String data = request.path.substring(request.path.indexOf("?data=") + 6);
            String pkg = new JSONObject(URLDecoder.decode(data, "UTF-8")).getString("pkgname");
            JSONArray list = new JSONArray();
            String[] names = new File(Server.data, HOST + "/cfg/" + pkg).list();
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) {
                    if (name.endsWith(".cfg")) {
                        list.put(new JSONObject().put("name", name.substring(0, name.length() - 4))
                                .put("desc", desc(new File(Server.data, HOST + "/cfg/" + pkg + "/" + name)))
                                .put("url", "http://" + HOST + "/cfg/" + pkg + "/" + name));
                    }
                }
            }
            out.put("err", 0).put("action", "get_cfg_list").put("pkgname", pkg).put("list", list);
        } catch (JSONException e) {
            return new Server.Answer(200, "{\"err\":1}".getBytes("UTF-8"));
        }
        return new Server.Answer(200, out.toString().getBytes("UTF-8"));
    }

    private static String desc(File file) throws IOException {
        for (String line : new String(Files.readAllBytes(file.toPath()), "GB2312").split("\r?\n")) {
            if (line.startsWith("233,")) {
                return line.substring(4);
            }
        }
        return "";
    }
}
