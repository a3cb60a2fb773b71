package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** The paid side of the backend stand-in, which tests alone set: what they put into the Store pays; nothing shipped does. */
public final class Paid {
    private Paid() {
    }

    /** A scratch card (type 1) worth the value in VND, unused. */
    public static void card(Store store, String serial, String code, int value) {
        file(store, "cards").getAsJsonArray("cards").add(JsonParser.parseString(
                "{\"type\": \"1\", \"serial\": \"" + serial + "\", \"code\": \"" + code + "\", \"value\": " + value + "}"));
    }

    /** A bank card that pays on the bank page. */
    public static void bankCard(Store store, String number) {
        file(store, "cards").getAsJsonArray("bank_cards").add(number);
    }

    /** A ClipTV code for the catalogue's package. */
    public static void code(Store store, String code, int packageId) {
        file(store, "clip_codes").getAsJsonArray("codes").add(JsonParser.parseString(
                "{\"code\": \"" + code + "\", \"package_id\": " + packageId + "}"));
    }

    /** A coupon for the catalogue's package, good once for each of 100 accounts. */
    public static void coupon(Store store, String coupon, int packageId) {
        file(store, "app").getAsJsonObject("coupons").add(coupon, JsonParser.parseString(
                "{\"package_id\": " + packageId + ", \"uses\": 100}"));
    }

    /** The free month for numbers that have not had it. */
    public static void trial(Store store) {
        file(store, "app").add("trial_package", JsonParser.parseString("{\"id\": 1, \"code\": \"trial\", \"duration\": 30}"));
    }

    private static JsonObject file(Store store, String name) {
        return store.data(name).getAsJsonObject();
    }
}
