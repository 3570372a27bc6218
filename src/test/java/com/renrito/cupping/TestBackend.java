package com.renrito.cupping;

import android.content.Context;

import com.renrito.cupping.config.ServerConfig;
import com.renrito.cupping.util.PreferenceStore;
import com.renrito.stub.backend.StubBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in backend for the tests: one server on free ports for the test JVM, because the
 * app's Retrofit clients keep the host they were first built with. The hosts are set through
 * ServerConfig's setters and AppConstants' host fields, as the app's settings.
 */
public final class TestBackend {

    private static StubBackend server;
    private static final AtomicInteger SEQ = new AtomicInteger();

    private TestBackend() {
    }

    /** Starts the server once and points the app at it; call after the application was created. */
    public static synchronized StubBackend use() {
        try {
            if (server == null) {
                server = StubBackend.start(0, 0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ServerConfig.Companion.setTicketHost(server.ticketUrl());
        ServerConfig.Companion.setStorageHost(server.ticketUrl());
        ServerConfig.Companion.setDeliveryHost(server.deliveryUrl());
        AppConstants.URL_WMPO_HOST = server.ticketUrl();
        AppConstants.URL_CUPPING_HOST = server.deliveryUrl();
        return server;
    }

    /** A form POST on the ticket host, answered as JSON. */
    public static JsonObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(use().ticketUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A new SNS member of its own, signed in as the app's login keeps it. */
    public static void signUp(Context context, String name) {
        keepLogin(context, post("/signup", "division=3&snsUserKey=" + name + "-" + SEQ.incrementAndGet() + "&name=" + name));
    }

    /** The seeded email member (user@example.com), signed in as the app's login keeps it. */
    public static void signInSeeded(Context context) {
        signIn(context, "user@example.com", "password1");
    }

    /** A seeded email member, signed in as the app's login keeps it. */
    public static void signIn(Context context, String email, String password) {
        keepLogin(context, post("/signin", "division=1&loginId=" + email.replace("@", "%40") + "&password=" + password));
    }

    private static void keepLogin(Context context, JsonObject response) {
        PreferenceStore.setPreferencesString(context, "TOKEN", response.getAsJsonObject("data").get("token").getAsString(), "WMPO");
        PreferenceStore.setPreferencesInt(context, "IS_LOGIN", 1, "WMPO");
    }

    /**
     * A request with the stored token, as the app's clients send it; a body that starts with { goes
     * as JSON, any other as a form. Answers the response text, of an error status too.
     */
    public static String call(Context context, String method, String url, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            String token = PreferenceStore.getPreferencesString(context, "TOKEN", "WMPO");
            if (!token.isEmpty()) c.setRequestProperty("token", token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
