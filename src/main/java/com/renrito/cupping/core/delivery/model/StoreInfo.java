/*
 * Describes one store as a single object tree: identity, location and images; like and review
 * state; delivery, pickup and discount pricing; notices, banner, coupon and payment tools; and
 * company and detail info rows. Every nested class here, and the InfoRow, Keyword and
 * ReviewSummary types it holds, implements Serializable, so the whole tree can be written out with
 * Java serialization.
 */
package com.renrito.cupping.core.delivery.model;

import com.renrito.cupping.core.delivery.model.detail.InfoRow;
import com.renrito.cupping.core.delivery.model.detail.Keyword;
import com.renrito.cupping.core.delivery.model.detail.ReviewSummary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Any new field whose type does not implement Serializable makes serializing a StoreInfo fail with
 * NotSerializableException.
 */
public class StoreInfo implements Serializable {

    public int ID;
    public String name;
    public String link;
    public String phone;
    public String zipcode;
    public String address;
    /**
     * lat and lon are doubles, the same type as the aLat and aLon query values OrderApi sends.
     */
    public double lat;
    public double lon;
    public String open;
    public String payType;
    public ArrayList<String> images;

    public int storeType;
    public String likeDescription;
    public boolean isLike;
    public boolean isLikeRegular;

    public int likeCount;
    public ReviewSummary review;
    public int maxDeliveryCount;
    public int deliveryFee;
    public int freeDeliveryPrice;

    public int minDeliveryPrice;
    public int enableReception;
    public int pointRatio;
    public int deliveryPayType;
    public String holiday;

    public String distanceText;
    public int saleStatus;

    /**
     * The object and list fields have no initializers, so each one is null when the response omits
     * it and must be checked before use or iteration.
     */
    public ReviewNotice reviewNotice;
    public ArrayList<Precaution> precautions;
    public ArrayList<Category> categories;
    public ArrayList<Keyword> keywords;

    public DiscountInfo discountInfo;
    public ArrayList<PayTool> payTools;
    public StoreNotice storeNotice;
    public Coupon coupon;
    public DeliverySale deliverySale;

    public PickupSale pickupSale;
    public Banner banner;
    /**
     * companyInfo and detailInfo use the shared InfoRow title/value type, while
     * DeliveryInfo.extraFees uses the look-alike StoreInfoRow nested here.
     */
    public ArrayList<InfoRow> companyInfo;
    public ArrayList<InfoRow> detailInfo;
    public DeliveryInfo delivery;

    /**
     * isPickup, isDelivery and isPurchase are ints, unlike the boolean isLike and isLikeRegular,
     * so they have to be tested as numbers.
     */
    public int isPickup;
    public int isDelivery;
    public int isPurchase;
    public int standardDeliveryFee;

    /**
     * children holds a single SubCategory object, not a list, so each category has at most one
     * child.
     */
    public static class Category implements Serializable {
        public int ID;
        public String name;
        public int type;
        public SubCategory children;

        public static class SubCategory implements Serializable {
            public int ID;
            public String name;
            public int type;
        }
    }

    public static class Precaution implements Serializable {
        public String color;
        public String imageUrl;
        public String title;
        public String value;
    }

    public static class ReviewNotice implements Serializable {
        public String icon;
        public String subject;
        public String content;
        public String ceo;
        public ArrayList<ReviewNoticeImage> images;

        public static class ReviewNoticeImage implements Serializable {
            public String url;
        }
    }

    /**
     * Store notice images carry width and height, unlike review notice images, which carry only a
     * url.
     */
    public static class StoreNotice implements Serializable {
        public String content;
        public ArrayList<StoreNoticeImage> images;

        public static class StoreNoticeImage implements Serializable {
            public String url;
            public int width;
            public int height;
        }
    }

    public static class Coupon  implements Serializable {
        public int isDisplay;
        public String displayText;
    }

    /**
     * DeliverySale and PickupSale have the same three int fields but are separate classes, so code
     * written for one does not accept the other.
     */
    public static class DeliverySale implements Serializable {
        public int type;
        public int value;
        public int minPrice;
    }

    public static class PickupSale implements Serializable {
        public int type;
        public int value;
        public int minPrice;
    }

    public static class Banner implements Serializable {
        public String url;
        public String link;
        public int width;
        public int height;
    }

    /**
     * Discount amounts are held as strings, so they stay as received and must be parsed before any
     * arithmetic.
     */
    public static class DiscountInfo implements Serializable {
        public DeliveryDiscount delivery;
        public PickupDiscount pickup;
        public DiscountSummary summary;
        public ArrayList<DiscountMenuItem> menu;

        public static class DeliveryDiscount implements Serializable {
            public String orderAmount;
            public String discountAmount;
        }

        public static class PickupDiscount implements Serializable {
            public String orderAmount;
            public String discountAmount;
        }

        public static class DiscountSummary implements Serializable {
            public String title;
            public ArrayList<String> values;
        }

        public static class DiscountMenuItem implements Serializable {
            public String targetTimeText;
            public String discountAmount;
        }
    }

    public static class StoreInfoRow implements Serializable {

        public String title;
        public String value;
    }

    /**
     * Delivery terms: a pay type with its text, extra fees as title/value rows, fee title and
     * text, int enable switches, and the fee tiers in orderAmounts.
     */
    public static class DeliveryInfo implements Serializable {
        public int payType;
        public String payTypeText;
        public ArrayList<StoreInfoRow> extraFees;
        public String extraFeeRegionText;

        public String feeTitle;
        public String feeText;

        public int enableFee;
        public int enableFeeDetail;
        public ArrayList<DeliveryCondition> orderAmounts;
    }

    /**
     * One fee tier pairing a minimum order amount with its delivery fee, both held as strings.
     */
    public static class DeliveryCondition implements Serializable {
        public String minOrderAmount;
        public String deliveryFee;
    }

    /**
     * One payment option, whose enabled value is an int and whose other fields are strings taken
     * from the response.
     */
    public static class PayTool implements Serializable {
        public int type;
        public String image;
        public String eventText;
        public String value;
        public int enabled;
        public String balanceUrl;
    }
}
