package com.renrito.cupping.screen.ticket;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;

/** The ticket tests' requests to the stand-in backend with the member's token, and their look-ups on screen. */
final class TicketMember {

    private TicketMember() {
    }

    /** A request with the member's token, as the app's clients and web view send it. */
    static String http(Context context, String method, String url, String form, String json) {
        return TestBackend.call(context, method, url, form != null ? form : json);
    }

    static JsonObject getJson(Context context, String path) {
        return JsonParser.parseString(http(context, "GET", TestBackend.use().ticketUrl() + path, null, null)).getAsJsonObject();
    }

    /** Orders one piece of a deal's option by credit card and pays it on the payment page; returns the order number. */
    static String buyAndPay(Context context, int storeID, int dealID, int productID, int optionID, int price) {
        String order = "{\"dealID\":" + dealID + ",\"payTool\":2,\"totalAmount\":" + price + ",\"pointAmount\":0,\"orders\":[{\"productID\":"
                + productID + ",\"qty\":1,\"options\":[{\"ID\":" + optionID + ",\"qty\":1,\"price\":" + price + "}]}]}";
        JsonObject r = JsonParser.parseString(http(context, "POST", TestBackend.use().ticketUrl() + "/stores/" + storeID + "/orders", null, order)).getAsJsonObject();
        String no = r.getAsJsonObject("data").get("orderNo").getAsString();
        http(context, "GET", TestBackend.use().ticketUrl() + "/pay/" + no + "/confirm", null, null);
        return no;
    }

    /** Gives a request that should not have been sent the time to come back, running the main looper. */
    static void settle() {
        for (int i = 0; i < 10; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The view with this id inside the row (an ancestor up to four levels) that shows this text. */
    static View inRowOf(View root, String text, int id) {
        TextView label = TestWait.findText(root, text);
        if (label == null) {
            return null;
        }
        View v = label;
        for (int i = 0; i < 4 && v.getParent() instanceof View; i++) {
            v = (View) v.getParent();
            View found = v.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
