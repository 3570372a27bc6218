/*
 * Keeps the cart as two JSON arrays in preferences: CartItem entries under "TABLE_CART" and
 * CartOption entries under "TABLE_OPTION", linked by cartID. Each change reads the whole list,
 * edits it in memory and writes the whole list back. Each read parses fresh objects with Gson, so
 * editing a returned object changes nothing stored until a save method writes it. Deleting an item
 * does not delete its options; deleteOptionTable has to be called for that cartID as well.
 */
package com.renrito.cupping.core.delivery.cart;

import android.content.Context;

import com.appboy.Appboy;
import com.appboy.models.outgoing.AppboyProperties;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrito.cupping.core.delivery.model.StoreInfo;
import com.renrito.cupping.core.delivery.model.detail.OptionGroup;
import com.renrito.cupping.core.delivery.model.detail.Product;
import com.renrito.cupping.util.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class CartStorage {

    /**
     * An empty stored string means no cart has been saved yet, and it returns an empty list
     * instead of parsing.
     */
    private static ArrayList<CartItem> readCarts(Context context) {
        Gson gson = new Gson();
        if ("".equals(PreferenceStore.getPreferencesString(context, "TABLE_CART", "WMPO"))) {
            return new ArrayList<>();
        }
        return gson.fromJson(PreferenceStore.getPreferencesString(context, "TABLE_CART", "WMPO"), new TypeToken<ArrayList<CartItem>>() {}.getType());
    }

    private static ArrayList<CartOption> readOptions(Context context) {
        Gson gson = new Gson();
        if ("".equals(PreferenceStore.getPreferencesString(context, "TABLE_OPTION", "WMPO"))) {
            return new ArrayList<>();
        }
        return gson.fromJson(PreferenceStore.getPreferencesString(context, "TABLE_OPTION", "WMPO"), new TypeToken<ArrayList<CartOption>>() {}.getType());
    }

    /**
     * Overwrites the whole stored array with the given list. Passing an empty list stores "[]".
     */
    private static void saveCarts(Context context, ArrayList<CartItem> carts) {
        Gson gson = new Gson();
        PreferenceStore.setPreferencesString(context, "TABLE_CART", gson.toJson(carts), "WMPO");
    }

    private static void saveOptions(Context context, ArrayList<CartOption> options) {
        Gson gson = new Gson();
        PreferenceStore.setPreferencesString(context, "TABLE_OPTION", gson.toJson(options), "WMPO");
    }

    /**
     * Copies a snapshot of the store and product into a new cart line and appends it without
     * checking for duplicates. storeInfo.pickupSale and storeInfo.deliverySale are dereferenced,
     * so both must be non-null.
     */
    public static void createCartTable(Context context, long cartID, StoreInfo storeInfo, Product product, int orderCount) {

        CartItem cartItem = new CartItem();

        cartItem.cartID = cartID;
        cartItem.storeID = storeInfo.ID;
        cartItem.storeName = storeInfo.name;
        cartItem.zipcode = storeInfo.zipcode;
        cartItem.minDeliveryPrice = storeInfo.minDeliveryPrice;
        cartItem.maxDeliveryCount = storeInfo.maxDeliveryCount;
        cartItem.payType = storeInfo.payType;
        cartItem.payTools = storeInfo.payTools;
        cartItem.categories = storeInfo.categories;
        cartItem.isDelivery = storeInfo.isDelivery;
        cartItem.isPickup = storeInfo.isPickup;
        cartItem.standardDeliveryFee = storeInfo.standardDeliveryFee;
        cartItem.deliveryFee = storeInfo.deliveryFee;
        cartItem.deliveryPayType = storeInfo.deliveryPayType;
        cartItem.freeDeliveryPrice = storeInfo.freeDeliveryPrice;
        cartItem.pickupSaleType = storeInfo.pickupSale.type;
        cartItem.pickupSaleValue = storeInfo.pickupSale.value;
        cartItem.pickupSaleMinPrice = storeInfo.pickupSale.minPrice;
        cartItem.deliverySaleType = storeInfo.deliverySale.type;
        cartItem.deliverySaleValue = storeInfo.deliverySale.value;
        cartItem.deliverySaleMinPrice = storeInfo.deliverySale.minPrice;
        // Only the first store image is kept. imageUrl stays null when there are no images.
        if (storeInfo.images != null && storeInfo.images.size() > 0) {
            cartItem.imageUrl = storeInfo.images.get(0);
        }
        cartItem.pointRatio = storeInfo.pointRatio;
        cartItem.productID = product.productID;
        cartItem.productName = product.name;
        cartItem.alcohol = product.alcohol;
        cartItem.orderCount = orderCount;
        cartItem.lat = storeInfo.lat;
        cartItem.lon = storeInfo.lon;

        ArrayList<CartItem> carts = readCarts(context);
        carts.add(cartItem);
        saveCarts(context, carts);

        // After saving, an "add_to_cart" event is logged to Appboy with the current date, the
        // store's category names, and the store name and ID.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        StringBuilder builder = new StringBuilder();
        // Category names are joined with "/", for example ["Coffee", "Dessert"] becomes
        // "Coffee/Dessert". No categories give an empty string.
        if (cartItem.categories != null && !cartItem.categories.isEmpty()) {
            for (int i = 0; i < cartItem.categories.size(); i++) {
                builder.append(cartItem.categories.get(i).name);
                if(i != cartItem.categories.size() -1){
                    builder.append("/");
                }
            }
        }
        AppboyProperties properties = new AppboyProperties();
        properties.addProperty("date", date);
        properties.addProperty("category", builder.toString());
        properties.addProperty("product_shop_name", cartItem.storeName);
        properties.addProperty("product_shop_id", cartItem.storeID);
        Appboy.getInstance(context).logCustomEvent("add_to_cart", properties);
    }

    /**
     * Appends one option row for cartID. The group supplies alias, title and type, and the option
     * supplies its ID, name, KRW prices and promotion data, which must be non-null.
     */
    public static void createOptionTable(Context context, long cartID, OptionGroup optionGroup, OptionGroup.Option option) {
        CartOption cartOption = new CartOption();

        cartOption.cartID = cartID;
        cartOption.alias = optionGroup.alias;
        cartOption.title = optionGroup.title;
        cartOption.type =  optionGroup.type;
        cartOption.optionID = option.optionID;
        cartOption.optionName = option.name;
        cartOption.currency = option.prices.KRW.currency;
        cartOption.originPrice = option.prices.KRW.originPrice;
        cartOption.price = option.prices.KRW.price;
        cartOption.isPromotion = option.promotion.isPromotion;
        cartOption.maxCount = option.promotion.maxCount;

        ArrayList<CartOption> cartOptions = readOptions(context);
        cartOptions.add(cartOption);
        saveOptions(context, cartOptions);
    }

    /**
     * Removes only the first item with this cartID. Its options stay in "TABLE_OPTION".
     */
    public static void deleteCartTable(Context context, long cartID) {
        ArrayList<CartItem> carts = readCarts(context);
        Iterator<CartItem> iterator = carts.iterator();
        while(iterator.hasNext()) {
            CartItem cart = iterator.next();
            if (cart.cartID == cartID) {
                iterator.remove();
                break;
            }
        }
        saveCarts(context, carts);
    }

    /**
     * Saves an empty item list. The options are cleared separately by deleteAllOptionTable.
     */
    public static void deleteAllCartTable(Context context) {
        ArrayList<CartItem> carts = readCarts(context);
        carts.clear();
        saveCarts(context, carts);
    }

    public static void deleteAllOptionTable(Context context) {
        ArrayList<CartOption> cartOptions = readOptions(context);
        cartOptions.clear();
        saveOptions(context, cartOptions);
    }

    /**
     * Unlike deleteCartTable, this removes every option with the cartID, because one cart line
     * usually has several options.
     */
    public static void deleteOptionTable(Context context, long cartID) {
        ArrayList<CartOption> cartOptions = readOptions(context);
        Iterator<CartOption> iterator = cartOptions.iterator();
        while(iterator.hasNext()) {
            CartOption option = iterator.next();
            if (option.cartID == cartID) {
                iterator.remove();
            }
        }
        saveOptions(context, cartOptions);
    }

    public static ArrayList<CartItem> selectAllCartTable(Context context) {

        ArrayList<CartItem> cartList = new ArrayList<>();

        cartList = readCarts(context);
        return cartList;
    }

    public static ArrayList<CartOption> selectAllOptionTable(Context context) {
        ArrayList<CartOption> cartOptionList = new ArrayList<>();

        cartOptionList = readOptions(context);

        return cartOptionList;
    }

    /**
     * Returns the options of one cart line, or an empty list when none match.
     */
    public static ArrayList<CartOption> selectAllOptionTable(Context context, long cartID) {
        ArrayList<CartOption> optionList = new ArrayList<>();
        optionList = readOptions(context);

        Iterator<CartOption> iterator = optionList.iterator();
        while(iterator.hasNext()) {
            CartOption option = iterator.next();
            if (option.cartID != cartID) {
                iterator.remove();
            }
        }
        return optionList;
    }

    /**
     * Returns the first item with this cartID, or null.
     */
    public static CartItem selectOneCartTable(Context context, long cartID) {

        ArrayList<CartItem> cartList = new ArrayList<>();
        cartList = readCarts(context);

        for (CartItem cart: cartList) {
            if (cart.cartID == cartID) {
                return cart;
            }
        }
        return null;
    }

    /**
     * Returns the first stored option. An empty table makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public static CartOption selectOneOptionTable(Context context) {

        ArrayList<CartOption> cartOptionList = new ArrayList<>();

        cartOptionList = readOptions(context);
        return cartOptionList.get(0);
    }


    /**
     * Returns the first stored item, or null when the cart is empty. Storage may be read and
     * parsed up to three times.
     */
    public static CartItem selectOneCartTable(Context context) {
        if (readCarts(context) == null || readCarts(context).size() <= 0) {
            return null;
        } else {
            return readCarts(context).get(0);
        }
    }

    public static CartOption selectOneOptionTable(Context context, long cartID) {
        ArrayList<CartOption> cartOptionList = new ArrayList<>();

        cartOptionList = readOptions(context);
        for (CartOption option: cartOptionList) {
            if (option.cartID == cartID) {
                return option;
            }
        }
        return null;
    }

    /**
     * Adds count to orderCount, so a negative count lowers it; for example, 2 with count -1 gives
     * 1. No lower bound is applied.
     */
    public static void updateCartTable(Context context, long cartID, int count) {

        ArrayList<CartItem> carts = readCarts(context);

        for (CartItem cart: carts) {
            if(cart.cartID == cartID) {
                cart.orderCount = cart.orderCount + count;
            }
        }
        saveCarts(context, carts);
    }

    /**
     * Counts units, not lines: it adds up orderCount over all items.
     */
    public static int getCartCount (Context context) {
        int count = 0;
        ArrayList<CartItem> cartList = new ArrayList<>();

        cartList = selectAllCartTable(context);

        if (cartList != null) {
            for (CartItem item: cartList) {
                count = count + item.orderCount;
            }
        }

        // The result is capped at 99, for example 60 + 50 = 110 gives 99.
        if (count > 99) count = 99;

        return count;
    }

    /**
     * Sets the same deliveryFee on every item. It returns false and writes nothing when the cart
     * is empty.
     */
    public static boolean updateAllStoreInfo(Context context, int deliveryFee) {
        ArrayList<CartItem> carts = readCarts(context);
        if (carts != null && carts.size() > 0) {
            for (CartItem item: carts) {
                item.deliveryFee = deliveryFee;
            }
            saveCarts(context, carts);
            return true;
        }
        return false;
    }

    /**
     * Looks for a cart line with the same product ID, the same product name and the same option
     * IDs, and returns its cartID, or -1 when there is none.
     */
    public static long isMenuDuplicate(Context context, int productId, String title, ArrayList<OptionGroup.Option> options) {
        long cartID = -1;
        int dup = -1;

        ArrayList<CartItem> carts = selectAllCartTable(context);

        if (carts == null || carts.size() == 0) {
            return cartID;
        }
        ArrayList<Integer> list = new ArrayList<>();

        int index = 0;
        // First, the indexes of all items with a matching product ID and name are collected.
        for (CartItem cart: carts) {
            if(cart.productID == productId && cart.productName.equals(title)) {
                list.add(index);
                dup = 1;
            }
            index++;
        }

        if (dup == 1) {
            // A duplicate needs the same product and exactly the same options
            for (Integer itemIndex: list) {
                long checkCartId = carts.get(itemIndex).cartID;
                int count = 0;
                ArrayList<CartOption> checkOption = new ArrayList<>();
                checkOption = selectAllOptionTable(context, checkCartId);
                // A different option count can never match, so it is skipped before comparing IDs.
                if (checkOption.size() != options.size()) continue;

                // Each stored option is counted once for every new option that has the same ID.
                // For example, stored {3,7} against new {7,3} gives count 2, while {3,8} gives 1.
                for (CartOption cartOption: checkOption) {
                    for (OptionGroup.Option option : options) {
                        if (cartOption.optionID == option.optionID) {
                            count++;
                        }
                    }
                }
                // When every stored option found a match, the first such line is the duplicate.
                if (count == checkOption.size()) {
                    cartID = checkCartId;
                    break;
                }
            }
        }

        return cartID;
    }

}
