package com.renrito.cupping.screen.home;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.address.AddressManager;
import com.renrito.cupping.network.response.ResAddress;


/** The home tab tests' calls to the stand-in backend, with the stored token as the app sends it. */
final class HomeBackend {

    static final double LAT = 37.51;
    static final double LON = 127.06;

    private HomeBackend() {
    }

    /** The current address, as the address search saves it. */
    static ResAddress saveAddress(Context context) {
        ResAddress address = new ResAddress();
        address.address = "서울 강남구 삼성동 1";
        address.displayText = "삼성동 1";
        address.latitude = LAT;
        address.longitude = LON;
        AddressManager.Companion.setCurrentAddress(context, address);
        return address;
    }

    /** The seeded dormant member whose password is due (drowsy@example.com, only this test's), signed in as the app keeps it. */
    static void signInDormant(Context context) {
        TestBackend.signIn(context, "drowsy@example.com", "password7");
    }

    static JsonObject ticket(Context context, String method, String path) {
        return json(TestBackend.call(context, method, TestBackend.use().ticketUrl() + path, null));
    }

    static JsonObject delivery(Context context, String method, String path, String json) {
        return json(TestBackend.call(context, method, TestBackend.use().deliveryUrl() + path, json));
    }

    private static JsonObject json(String text) {
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }
}
