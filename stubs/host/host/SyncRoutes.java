package host;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config-sync servers' part of host.Server: the cloud storage (upyun.example) that keeps each
 * uploaded file and gives it back to whoever fetches its URL (the files the sync page offers for
 * download), and the sync server's "file uploaded" request, which takes a stored file into the
 * user's list and answers its download URL.
 */
public class SyncRoutes {

    static final String STORAGE = "upyun.example";
    /** Stored uploads by storage path. */
    public static final Map<String, byte[]> stored = new ConcurrentHashMap<>();

    static void install() {
        stored.clear();
        Server.routes.put(STORAGE + "/", SyncRoutes::storage);
        Server.routes.put("sync.example/cfgsync/uploaded", SyncRoutes::uploaded);
    }

    /** POST stores the Base64 body at the path; GET answers what is stored there. */
    static Server.Answer storage(Server.Request request) throws IOException {
        String path = path(request.path);
        if (request.method.equals("POST")) {
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(request.body);
            } catch (IllegalArgumentException e) {
                return json(400, new JSONObject().toString());
            }
            stored.put(path, bytes);
            return json(200, "{\"code\":200,\"path\":" + JSONObject.quote(path) + ",\"size\":" + bytes.length + "}");
        }
        byte[] bytes = stored.get(path);
        return bytes == null ? new Server.Answer(404, new byte[0]) : new Server.Answer(200, bytes);
    }

    /** Takes {gid, uid, title, path}: err 0 and the download URL when that path holds a file. */
    static Server.Answer uploaded(Server.Request request) throws IOException {
        try {
            JSONObject in = new JSONObject(request.body);
            String path = in.getString("path");
            JSONObject out = new JSONObject();
            if (!stored.containsKey(path)) {
                return json(200, out.put("err", 1).put("msg", "nothing stored at " + path).toString());
            }
            out.put("err", 0).put("gid", in.optString("gid")).put("uid", in.optString("uid"))
                    .put("title", in.optString("title")).put("configpath", url(path));
            return json(200, out.toString());
        } catch (JSONException e) {
            return json(400, "{\"err\":1,\"msg\":\"bad request\"}");
        }
    }

    /** The download URL of a storage path. */
    public static String url(String path) {
        try {
            return new URI("http", STORAGE, path, null).toASCIIString();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String path(String rawPath) throws IOException {
        try {
            return new URI(rawPath).getPath();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static Server.Answer json(int status, String body) throws IOException {
        return new Server.Answer(status, body.getBytes("UTF-8"));
    }
}
