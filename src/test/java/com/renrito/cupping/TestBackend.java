package com.renrito.cupping;

import com.renrito.cupping.config.ServerConfig;
import com.renrito.stub.backend.StubBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The stand-in backend for the tests: one server on free ports for the test JVM, because the
 * app's Retrofit clients keep the host they were first built with. The hosts are set through
 * ServerConfig's setters and AppConstants' host fields, as the app's settings.
 */
public final class TestBackend {

    private static StubBackend server;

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
}
