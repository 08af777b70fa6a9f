/*
 * Progress is reported at most once, with the file's length as both values even though the Base64
 * body is longer. Then one completion call follows: true only on HTTP 200, with the response or
 * error body, an empty string, or the exception's text.
 */
package com.upyun.library;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.upyun.library.c.a_2;
import com.upyun.library.c.b_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * Stand-in for the UpYun cloud-storage upload library, which no registry serves. It really sends
 * the file's bytes (Base64 in the body) by HTTP POST to http://upyun.example/<save path>, which
 * host.Server answers, and tells the listeners on the main thread as the library does.
 */
public class Uploader {
    public static final String HOST = "upyun.example";

    public static void upload(final File file, final String savePath, final a_2 complete, final b_2 progress) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                String result;
                try {
                    byte[] body = Base64.encode(read(new FileInputStream(file)), Base64.NO_WRAP);
                    URL url = new URL(new URI("http", HOST, savePath, null).toASCIIString());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setFixedLengthStreamingMode(body.length);
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                    final long sent = file.length();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            progress.a(sent, sent);
                        }
                    });
                    ok = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
                    InputStream in = ok ? conn.getInputStream() : conn.getErrorStream();
                    result = in == null ? "" : new String(read(in), "UTF-8");
                } catch (Exception e) {
                    result = e.toString();
                }
                final boolean success = ok;
                final String answer = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        complete.a(success, answer);
                    }
                });
            }
        }).start();
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
