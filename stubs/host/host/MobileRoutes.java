package host;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the feedback server the phone screens (com.mobile.activity) post to: it keeps every
 * feedback it is sent and answers with the number it filed it under.
 */
public class MobileRoutes {

    /** The feedback received, each as its form fields. */
    public static final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    static void install() {
        Server.routes.put("data.gamepad.example/api/android/feedback", MobileRoutes::feedback);
    }

    /** POST of type, content, contact: {"err":0,"id":n}, or {"err":1} when there is no content. */
    static Server.Answer feedback(Server.Request request) throws IOException {
        Map<String, String> form = ServiceRoutes.form(request.body);
        String answer;
        if (!request.method.equals("POST") || form.getOrDefault("content", "").isEmpty()) {
            answer = "{\"err\":1}";
        } else {
            feedback.add(form);
            answer = "{\"err\":0,\"id\":" + feedback.size() + "}";
        }
        return new Server.Answer(200, answer.getBytes("UTF-8"));
    }
}
