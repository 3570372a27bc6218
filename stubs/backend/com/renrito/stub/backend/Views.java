// Stand-in backend (see StubBackend): JSON shapes the app reads, built from the stored data.
// Key names follow the app's response classes (network/response, core/delivery/model).
package com.renrito.stub.backend;

import static com.renrito.stub.backend.StubBackend.*;
import static com.renrito.stub.backend.Store.*;

import com.google.gson.*;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.*;

final class Views {
  final Store db;
  Views(Store db) { this.db = db; }

  static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }
  static String storeLink(int id) { return "cupping://doCommand?type=2&value1=" + id; }
  static String brandLink(int id) { return "cupping://doCommand?type=7&value1=" + id; }
  String dealUrl(Deal d) { return db.url("/pages/deals/" + d.ID); }
  String dealLink(Deal d) { return "cupping://doCommand?type=4&value1=13&value2=" + d.ID + "&value3=" + enc(dealUrl(d)); }

  // ---------------------------------------------------------------- member, points, wallet

  JsonObject links() {
    JsonObject l = new JsonObject();
    db.seed.links.entrySet().forEach(e -> l.addProperty(e.getKey(), db.url(e.getValue().getAsString())));
    return l;
  }

  String lastNoteId(Member m) { List<Note> n = notes(m); return n.isEmpty() ? null : n.get(0).id; }

  JsonObject member(Member m) {
    if (m == null) return null;
    return o("loginId", m.loginId, "name", m.name, "mobile", m.mobile, "email", m.email, "division", m.division,
        "enableEmailUpdate", m.division == 1 ? 1 : 0, "enablePassword", m.division == 1 ? 1 : 0, "enableCard", 1,
        "enableRegularPayment", 0, "snsType", m.division, "uid", String.valueOf(m.uid), "isActive", m.isActive,
        "isValidAuth", m.isValidAuth, "certificated", m.certificated, "identification", m.certificated,
        "notificationSms", m.notificationSms, "enableAlarm", m.push == 1 ? "Y" : "N", "enableAutoLogin", "Y",
        "cashReceipt", cashReceipt(m), "lastNotificationID", lastNoteId(m));
  }

  static JsonObject cashReceipt(Member m) {
    return m.cashReceiptType == null ? null : o("type", m.cashReceiptType, "number", m.cashReceiptNumber);
  }

  JsonObject point(Member m) {
    long now = now(), soon = now + 30 * DAY;
    int remain = m == null ? 0 : db.balance(m);
    int charged = m == null ? 0 : m.points.stream().filter(p -> p.type == 4).mapToInt(p -> p.amount).sum();
    int paid = Math.min(remain, charged);
    int expiring = m == null ? 0 : m.points.stream().filter(p -> p.amount > 0 && p.expires > now && p.expires < soon).mapToInt(p -> p.amount).sum();
    int earned = m == null ? 0 : m.points.stream().filter(p -> p.amount > 0).mapToInt(p -> p.amount).sum();
    return o("remainAmount", String.valueOf(remain), "freeAmount", remain - paid, "paidAmount", paid,
        "expiringAmount", Math.min(expiring, remain), "expectationAmount", 0, "accumulationAmount", earned,
        "expiringDescription", "30일 이내 소멸 예정 포인트", "amountUnit", "P");
  }

  static JsonObject card(Card c) {
    return o("walletCardID", c.walletCardID, "cardName", c.cardName, "companyCode", c.companyCode,
        "number", "************" + c.number.substring(c.number.length() - 4));
  }

  JsonObject wallets(Member m) {
    return o("cards", m.cards.stream().map(Views::card).toList(), "point", point(m), "cashReceipt", cashReceipt(m),
        "isIdentified", m.certificated, "usableTicketCount", db.usableTickets(m), "usableCouponCount", db.usableCoupons(m));
  }

  JsonObject login(Session s, Member m) {
    return o("token", s.token, "member", member(m), "point", point(m), "usableTicketCount", db.usableTickets(m), "likePopup", !m.favStores.isEmpty());
  }

  // ---------------------------------------------------------------- deals

  JsonObject deal(Deal d, Member m, double lat, double lon) {
    DealItem min = d.products.stream().flatMap(p -> p.children.stream()).min(Comparator.comparingInt(i -> i.price)).orElseThrow();
    int ratio = min.originPrice > 0 ? 100 - min.price * 100 / min.originPrice : 0;
    double[] rv = db.reviewStats(d.storeID);
    boolean onSale = d.products.stream().flatMap(p -> p.children.stream()).anyMatch(i -> i.stock > i.sold);
    return o("ID", d.ID, "storeID", d.storeID, "name", d.name, "image", db.img(d.image), "conditionText", d.conditionText,
        "discountText", ratio + "%", "rewardText", (int) d.rewardRatio + "% 적립", "pointRewardRatio", d.rewardRatio,
        "priceText", won(min.price), "originPriceText", won(min.originPrice), "locationText", d.locationText,
        "regionText", d.locationText, "reviewPoint", rv[0], "reviewCount", (int) rv[1],
        // The app caps the quantity at limitCount, so a deal without a per-member limit offers its stock.
        "limitType", o("type", d.limitCount > 0 ? 1 : 0, "purchasedCount", db.purchased(m, d), "limitCount",
            d.limitCount > 0 ? d.limitCount : d.products.stream().flatMap(p -> p.children.stream()).mapToInt(i -> i.stock - i.sold).sum()),
        "lat", d.lat, "lon", d.lon, "link", dealLink(d), "url", dealUrl(d), "isPurchase", onSale ? 1 : 0,
        "purchaseText", onSale ? "구매하기" : "품절", "companyName", d.companyName, "memo", d.memo,
        "isReserveInfo", d.isReserveInfo, "isMemo", d.isMemo, "useType", d.useType, "tag", d.tag, "isActive", onSale ? 1 : 0,
        "distanceText", lat != 0 ? kmText(km(lat, lon, d.lat, d.lon)) : null);
  }

  /** ResTicketDeal: as ResDeal, but limitType is a list. */
  JsonObject ticketDeal(Deal d, Member m) {
    JsonObject j = deal(d, m, 0, 0);
    JsonArray lt = new JsonArray();
    lt.add(j.remove("limitType"));
    j.add("limitType", lt);
    return j;
  }

  JsonArray products(Deal d) {
    JsonArray out = new JsonArray();
    for (DealProduct p : d.products) {
      JsonArray ch = new JsonArray();
      int max = 0, maxOrigin = 0;
      for (DealItem i : p.children) {
        int ratio = i.originPrice > 0 ? 100 - i.price * 100 / i.originPrice : 0;
        boolean out0 = i.stock <= i.sold;
        JsonObject price = o("currency", "KRW", "originPrice", i.originPrice, "price", i.price, "discountRatio", ratio, "discountText", ratio + "%");
        JsonObject opt = o("optionID", i.optionID, "name", i.name, "qty", i.stock, "saledQty", i.sold, "remainQty", i.stock - i.sold,
            "isSoldout", out0 ? 1 : 0, "price", List.of(price));
        ch.add(o("productID", i.productID, "name", i.name, "fullName", p.name + " " + i.name, "isSoldout", out0 ? 1 : 0, "isDisplay", 1,
            "options", List.of(o("alias", "PRICE", "title", i.name, "children", opt))));
        max = Math.max(max, i.price);
        maxOrigin = Math.max(maxOrigin, i.originPrice);
      }
      out.add(o("productID", p.productID, "name", p.name, "fullName", p.name, "depth", 1, "isSoldout", 0, "isDisplay", 1,
          "maxPrice", max, "maxOriginPrice", maxOrigin, "maxdiscountRatio", maxOrigin > 0 ? 100 - max * 100 / maxOrigin : 0,
          "productDescription", List.of(o("title", "사용 방법", "value", d.memo, "type", "TEXT")),
          "children", ch, "lastChildCount", p.children.size()));
    }
    return out;
  }

  JsonArray payTools(List<Integer> types) {
    JsonArray a = new JsonArray();
    for (JsonElement e : db.seed.payTools) {
      JsonObject t = e.getAsJsonObject();
      int type = gi(t, "type");
      if (types != null && !types.contains(type)) continue;
      a.add(o("type", type, "value", gs(t, "value"), "enabled", 1, "image", db.img("paytool-" + type),
          "eventText", gs(t, "eventText"), "balanceUrl", gi(t, "balance") == 1 ? db.url("/pages/balance") : null));
    }
    return a;
  }

  /** ResDetailedCategories of a deal: its service and region, each with its child. */
  JsonArray dealCategories(Deal d) {
    JsonArray out = new JsonArray();
    int type = 1;
    for (JsonElement c : db.seed.ticketCategories) {
      for (JsonElement it : ga(c.getAsJsonObject(), "items"))
        for (JsonElement ch : ga(it.getAsJsonObject(), "children")) {
          int id = gi(ch.getAsJsonObject(), "id");
          if (id == d.sc || id == d.rc)
            out.add(o("type", type, "ID", gi(it.getAsJsonObject(), "id"), "name", gs(it.getAsJsonObject(), "name"),
                "children", o("type", type, "ID", id, "name", gs(ch.getAsJsonObject(), "name"))));
        }
      type++;
    }
    return out;
  }

  // ---------------------------------------------------------------- stores and brands

  static List<JsonObject> keywords(List<String> ks) {
    String[] colors = {"FF5A5F", "2D9CDB", "27AE60"};
    List<JsonObject> out = new ArrayList<>();
    for (int i = 0; i < ks.size(); i++) out.add(o("keyword", ks.get(i), "color", colors[i % 3], "type", 1));
    return out;
  }

  static String saleText(Sale s) { return s == null || s.value <= 0 ? null : s.type == 1 ? won(s.value) + " 할인" : s.value + "% 할인"; }

  String couponText(Shop s) { return db.offered(s, null).isEmpty() ? null : "할인 쿠폰"; }

  /** ResDeliveryStore / Store / ResFavoriteStore row (a superset of the three). */
  JsonObject storeRow(Shop s, Member m, double lat, double lon) {
    double[] rv = db.reviewStats(s.ID);
    JsonObject review = o("point", rv[0], "count", (int) rv[1]);
    return o("ID", s.ID, "id", s.ID, "name", s.name, "recommendMenuText", s.recommendMenuText, "isNew", s.ID > 4 ? 1 : 0,
        "storeType", s.storeType, "enableOrder", s.enableReception, "keywords", keywords(s.keywords), "imageUrl", db.img(s.image),
        "enableReception", s.enableReception, "review", review, "discountText", saleText(s.deliverySale),
        "rewardText", s.pointRatio + "% 적립", "isPickupSale", saleText(s.pickupSale) != null ? 1 : 0, "description", s.description,
        "couponText", couponText(s), "pickupDiscountText", saleText(s.pickupSale),
        "storeTypeText", s.isDelivery == 1 && s.isPickup == 1 ? "배달 / 포장" : s.isDelivery == 1 ? "배달" : "포장",
        "distance", lat != 0 ? kmText(km(lat, lon, s.lat, s.lon)) : null, "likeCustomer", db.likeCount(s), "likeCount", db.likeCount(s),
        "isDelivery", s.isDelivery, "isPickup", s.isPickup, "isLike", m != null && m.regularStores.contains(s.ID) ? 1 : 0);
  }

  JsonObject storeInfo(Shop s, Member m, double lat, double lon) {
    double[] rv = db.reviewStats(s.ID);
    Brand b = s.brandID > 0 ? db.brand(s.brandID) : null;
    List<JsonObject> tiers = new ArrayList<>();
    tiers.add(o("minOrderAmount", won(s.minDeliveryPrice), "deliveryFee", won(s.deliveryFee)));
    for (int[] t : s.feeTiers) tiers.add(o("minOrderAmount", won(t[0]), "deliveryFee", won(t[1])));
    if (s.freeDeliveryPrice > 0) tiers.add(o("minOrderAmount", won(s.freeDeliveryPrice), "deliveryFee", won(0)));
    boolean purchased = m != null && db.orders.stream().anyMatch(x -> x.member == m && x.storeID == s.ID && x.status == 1 && !x.reviewed);
    String cat = stream(db.seed.deliveryCategories).flatMap(c -> stream(ga(c.getAsJsonObject(), "items"))).map(JsonElement::getAsJsonObject)
        .filter(it -> gi(it, "id") == s.categoryID).map(it -> gs(it, "name")).findFirst().orElse("");
    List<String> sales = Stream.of(saleText(s.deliverySale) == null ? null : "배달 " + saleText(s.deliverySale),
        saleText(s.pickupSale) == null ? null : "포장 " + saleText(s.pickupSale)).filter(Objects::nonNull).toList();
    return o("ID", s.ID, "name", s.name, "link", storeLink(s.ID), "phone", s.phone, "zipcode", s.zipcode, "address", s.address,
        "lat", s.lat, "lon", s.lon, "open", s.open, "payType", s.payType, "images", List.of(db.img(s.image), db.img(s.image + "-2")),
        "storeType", s.storeType, "likeDescription", "단골 고객에게 소식과 쿠폰을 보내 드려요", "isLike", m != null && m.favStores.contains(s.ID),
        "isLikeRegular", m != null && m.regularStores.contains(s.ID), "likeCount", db.likeCount(s),
        "review", o("point", rv[0], "count", (int) rv[1], "key", "store-" + s.ID, "link", db.link("/pages/stores/" + s.ID + "/reviews")),
        "maxDeliveryCount", s.maxDeliveryCount, "deliveryFee", lat != 0 ? db.fee(s, 0, lat, lon) : s.deliveryFee,
        "freeDeliveryPrice", s.freeDeliveryPrice, "minDeliveryPrice", s.minDeliveryPrice, "enableReception", s.enableReception,
        "pointRatio", s.pointRatio, "deliveryPayType", 1, "holiday", s.holiday, "distanceText", lat != 0 ? kmText(km(lat, lon, s.lat, s.lon)) : null,
        "saleStatus", s.saleStatus, "categories", List.of(o("ID", s.categoryID, "name", cat, "type", 1, "children", o("ID", s.categoryID, "name", cat, "type", 1))),
        "keywords", keywords(s.keywords), "discountInfo", o("delivery", o("orderAmount", won(s.deliverySale.minPrice), "discountAmount", saleText(s.deliverySale)),
            "pickup", o("orderAmount", won(s.pickupSale.minPrice), "discountAmount", saleText(s.pickupSale)), "summary", o("title", "할인 혜택", "values", sales)),
        "payTools", payTools(s.payTools), "storeNotice", blank(s.notice) ? null : o("content", s.notice, "images", List.of(o("url", db.img("notice-" + s.ID), "width", 160, "height", 100))),
        "coupon", o("isDisplay", couponText(s) != null ? 1 : 0, "displayText", couponText(s)),
        "deliverySale", s.deliverySale, "pickupSale", s.pickupSale,
        "banner", b == null ? null : o("url", db.img(b.image), "link", brandLink(b.ID), "width", 160, "height", 100),
        "detailInfo", List.of(o("title", "영업시간", "value", s.open), o("title", "휴무일", "value", s.holiday), o("title", "주소", "value", s.address)),
        "delivery", o("payType", 1, "payTypeText", "앱에서 결제", "extraFees", s.extraFee > 0 ? List.of(o("title", "3km 초과", "value", "+" + won(s.extraFee))) : List.of(),
            "extraFeeRegionText", s.extraFee > 0 ? "3km 초과 주소는 " + won(s.extraFee) + " 추가" : null,
            "feeTitle", "배달팁", "feeText", won(s.deliveryFee), "enableFee", 1, "enableFeeDetail", 1, "orderAmounts", tiers),
        "isPickup", s.isPickup, "isDelivery", s.isDelivery, "isPurchase", purchased ? 1 : 0, "standardDeliveryFee", s.deliveryFee);
  }

  JsonObject menuItem(Item i, boolean options) {
    JsonObject j = o("productID", i.productID, "name", i.name, "imageUrl", db.img(i.image), "productDescription", i.description,
        "recommend", i.recommend, "isSoldout", i.isSoldout, "alcohol", i.alcohol, "promotionText", i.promotionText, "orderCount", i.orderCount);
    if (options) j.add("options", el(i.options.stream().map(this::group).toList()));
    return j;
  }

  JsonObject group(OptGroup g) { return group(g, g.children); }
  JsonObject group(OptGroup g, List<Opt> children) {
    return o("title", g.title, "alias", g.alias != null ? g.alias : "SIZE", "type", g.type, "limitChildren", g.limitChildren, "children", children.stream().map(this::opt).toList());
  }

  JsonObject opt(Opt p) {
    JsonObject krw = o("originPrice", p.originPrice > 0 ? p.originPrice : p.price, "price", p.price, "currency", "KRW");
    return o("optionID", p.optionID, "name", p.name, "isSoldout", p.isSoldout, "prices", o("KRW", krw, "CUP", krw),
        "promotion", o("isPromotion", p.maxCount > 0 ? 1 : 0, "maxCount", p.maxCount));
  }

  JsonObject menuCat(MenuCat c, List<Item> items) {
    return o("categoryID", c.categoryID, "categoryName", c.categoryName, "description", c.description, "represent", 0, "categoryFold", 0,
        "products", items.stream().map(i -> menuItem(i, false)).toList());
  }

  /** The brand in every brand shape (ResDeliveryBrand, ResFranchiseBrand, ResFavoriteStore). */
  JsonObject brand(Brand b, Member m, double lat, double lon) {
    List<Shop> stores = db.shops().stream().filter(s -> s.brandID == b.ID).toList();
    Shop near = stores.stream().min(Comparator.comparingDouble(s -> lat == 0 ? s.ID : km(lat, lon, s.lat, s.lon))).orElse(null);
    int count = stores.stream().mapToInt(s -> (int) db.reviewStats(s.ID)[1]).sum();
    double score = count == 0 ? 0 : stores.stream().mapToDouble(s -> db.reviewStats(s.ID)[0] * db.reviewStats(s.ID)[1]).sum() / count;
    return o("ID", b.ID, "id", b.ID, "name", b.name, "imageUrl", db.img(b.image), "mainImageUrl", db.img(b.image + "-main"), "link", brandLink(b.ID),
        "isLike", m != null && m.likedBrands.contains(b.ID) ? 1 : 0, "likeDescription", b.likeDescription, "rankings", b.rankings,
        "reviewCount", count, "reviewScore", Math.round(score * 10) / 10.0, "review", o("point", Math.round(score * 10) / 10.0, "count", count),
        "likeCount", db.likeCount(b), "color", b.color, "recommendMenuText", b.likeDescription, "isDelivery", 1, "isPickup", 1,
        "nearStore", near == null ? null : o("ID", near.ID, "distance", lat != 0 ? kmText(km(lat, lon, near.lat, near.lon)) : "", "enableOrder", near.enableReception));
  }

  JsonObject brandNotice(Brand b, Article a) {
    String url = db.url("/pages/brands/" + b.ID + "/notices/" + a.articleID);
    return o("articleID", a.articleID, "typeText", a.header, "header", a.header, "subject", a.subject, "content", a.content,
        "created", a.created, "commentCount", 0, "url", url, "landingUrl", web(url));
  }

  // ---------------------------------------------------------------- coupons

  static String couponDiscountText(CouponTpl t) { return t.kind.equals("fee") ? "배달팁 " + won(t.amount) + " 할인" : won(t.amount) + " 할인"; }
  String scopeText(CouponTpl t) {
    return t.scope.equals("store") ? db.shop(t.target).name + " 전용" : t.scope.equals("brand") ? db.brand(t.target).name + " 전 매장" : "전체 매장";
  }

  JsonObject coupon(WCoupon c, Shop s, int goods, int fee, int type) {
    CouponTpl t = c.tpl;
    int[] dc = s == null ? new int[]{0, 0} : db.discount(t, s, goods, fee, type);
    return o("walletCouponID", c.walletCouponID, "name", t.name, "discountText", couponDiscountText(t), "useConditionText", scopeText(t),
        "minOrderPriceText", t.minOrder > 0 ? won(t.minOrder) + " 이상 주문 시" : "주문 금액 제한 없음", "extraDeliveryFeeText", t.kind.equals("fee") ? "배달팁에 적용" : null,
        "expiredDateText", date(c.expires) + "까지", "link", t.scope.equals("store") ? storeLink(t.target) : t.scope.equals("brand") ? brandLink(t.target) : null,
        "detailText", scopeText(t) + ", " + (t.minOrder > 0 ? won(t.minOrder) + " 이상 주문 시" : "주문 금액 제한 없음"),
        "discountTotalAmount", dc[0], "discountDeliveryFee", dc[1], "isUsable", s == null || dc[0] + dc[1] > 0 ? 1 : 0, "keywords", keywords(List.of(scopeText(t))));
  }

  JsonObject releasable(CouponTpl t, Member m) {
    return o("key", t.key, "issueType", t.requiresLike == 1 ? 2 : 1, "name", t.name, "discountText", couponDiscountText(t),
        "useConditionText", (t.minOrder > 0 ? won(t.minOrder) + " 이상 주문 시" : "주문 금액 제한 없음") + (t.requiresLike == 1 ? ", 단골 전용" : ""),
        "expiredDateText", "다운로드 후 " + t.days + "일", "issue", db.has(m, t) ? 1 : 0, "keywords", keywords(List.of(scopeText(t))));
  }

  JsonObject releasables(List<CouponTpl> list, Member m) {
    boolean all = !list.isEmpty() && list.stream().allMatch(t -> db.has(m, t));
    return o("coupons", list.stream().map(t -> releasable(t, m)).toList(), "isAllDown", all ? 1 : 0,
        "toolTipText", list.stream().anyMatch(t -> t.requiresLike == 1) ? "단골 고객 전용 쿠폰이 있어요" : null);
  }

  // ---------------------------------------------------------------- categories, templates, home blocks

  JsonArray categories(JsonArray tree, boolean delivery) {
    JsonArray out = tree.deepCopy();
    for (JsonElement c : out)
      for (JsonElement ie : ga(c.getAsJsonObject(), "items")) {
        JsonObject it = ie.getAsJsonObject();
        int id = gi(it, "id");
        it.addProperty("ID", id);
        it.addProperty("iconOn", db.img("category-" + id));
        if (!it.has("isFranchise")) it.addProperty("isFranchise", 0);
        it.addProperty("link", delivery ? "cupping://doCommand?type=4&value1=10&value2=2&value3=" + id
            : gs(c.getAsJsonObject(), "alias").equals("SERVICE") ? "cupping://doCommand?type=4&value1=12&value2=2&value3=" + id
            : "cupping://doCommand?type=4&value1=12&value2=1&value4=" + id);
        for (JsonElement ch : ga(it, "children")) ch.getAsJsonObject().addProperty("ID", gi(ch.getAsJsonObject(), "id"));
      }
    return out;
  }

  JsonObject deliveryFilter() {
    JsonObject f = db.seed.deliveryFilter.deepCopy(), cond = new JsonObject(), values = new JsonObject();
    for (JsonElement e : ga(f, "arrayValues")) {
      JsonObject v = e.getAsJsonObject();
      cond.addProperty(gs(v, "type"), gi(v, "condition"));
      for (JsonElement x : ga(v, "values")) if (!x.getAsJsonObject().has("selectTitle")) x.getAsJsonObject().add("selectTitle", x.getAsJsonObject().get("title"));
      values.add(gs(v, "type"), v);
    }
    f.add("conditions", cond);
    f.add("values", values);
    return f;
  }

  JsonObject templateItem(String title, String link, String image, String kind, JsonObject item) {
    return o("title", title, "link", link, "image", image, "item", kind == null ? null : o(kind, item));
  }

  /** Builds templates from the seed specs: deals, stores, brands, images, categories, my-page, regular stores. */
  JsonArray templates(String which, Member m, double lat, double lon) {
    JsonArray out = new JsonArray();
    for (JsonElement e : ga(db.seed.templates, which)) {
      JsonObject spec = e.getAsJsonObject();
      List<JsonObject> items = new ArrayList<>();
      for (JsonElement id : ga(spec, "deals")) {
        Deal d = db.deal(id.getAsInt());
        JsonObject j = deal(d, m, lat, lon);
        items.add(templateItem(d.name, dealLink(d), db.img(d.image), "DEAL", j));
      }
      List<Shop> shops = new ArrayList<>();
      for (JsonElement id : ga(spec, "stores")) shops.add(db.shop(id.getAsInt()));
      if (gi(spec, "regular") == 1 && m != null) m.regularStores.forEach(id -> shops.add(db.shop(id)));
      for (Shop s : shops) {
        JsonObject j = storeRow(s, m, lat, lon);
        double[] rv = db.reviewStats(s.ID);
        j.addProperty("type", "STORE");
        j.addProperty("subTitle", s.recommendMenuText);
        j.addProperty("reviewPoint", rv[0]);
        j.addProperty("reviewCount", (int) rv[1]);
        items.add(templateItem(s.name, storeLink(s.ID), db.img(s.image), "STORE", j));
      }
      int rank = 1;
      for (JsonElement id : ga(spec, "brands")) {
        Brand b = db.brand(id.getAsInt());
        JsonObject bj = brand(b, m, lat, lon);
        boolean coupons = !db.offered(null, b).isEmpty();
        items.add(templateItem(b.name, brandLink(b.ID), db.img(b.image), "BRAND", o("ID", b.ID, "subTitle", b.likeDescription, "ranking", rank,
            "rankingText", rank++ + "위", "likeCustomer", db.likeCount(b), "reviewPoint", bj.get("reviewScore"), "reviewCount", bj.get("reviewCount"),
            "subImage", db.img(b.image + "-sub"), "description", b.likeDescription, "couponText", coupons ? "할인 쿠폰" : null)));
      }
      for (JsonElement ie : ga(spec, "images")) {
        JsonObject im = ie.getAsJsonObject();
        items.add(templateItem(gs(im, "title"), db.link(gs(im, "link")), db.img(gs(im, "image")), "IMAGE", o("width", 160, "height", 100)));
      }
      if (gs(spec, "categories") != null) {
        boolean dl = gs(spec, "categories").equals("delivery");
        JsonArray cats = categories(dl ? db.seed.deliveryCategories : db.seed.ticketCategories, dl);
        for (JsonElement ie : ga(cats.get(0).getAsJsonObject(), "items")) {
          JsonObject it = ie.getAsJsonObject();
          items.add(templateItem(gs(it, "name"), gs(it, "link"), gs(it, "iconOn"), "IMAGE", o("width", 64, "height", 64)));
        }
      }
      if (gi(spec, "mypage") == 1)
        items.add(templateItem(gs(spec, "title"), null, null, "MYPAGE", o("usableCouponCount", db.usableCoupons(m), "usableTicketCount", db.usableTickets(m))));
      out.add(o("template", gi(spec, "template"), "title", gs(spec, "title"), "link", gs(spec, "link"), "items", items));
    }
    return out;
  }

  JsonObject noticeBlock() {
    List<JsonObject> items = db.seed.notices.stream().limit(3)
        .map(n -> o("header", gs(n, "tag"), "title", gs(n, "subject"), "link", db.link("/pages/notices/" + gi(n, "ID")))).toList();
    return o("items", items, "link", "cupping://doCommand?type=4&value1=4");
  }

  JsonArray eventBanners() {
    JsonArray a = new JsonArray();
    for (JsonElement e : db.seed.events) {
      JsonObject ev = e.getAsJsonObject();
      a.add(o("title", gs(ev, "title"), "image", o("url", db.img(gs(ev, "image")), "link", db.link(gs(ev, "link")), "title", gs(ev, "title"), "subTitle", gs(ev, "subTitle"))));
    }
    return a;
  }

  JsonObject popup() {
    JsonObject p = db.seed.popup;
    return o("ID", gi(p, "ID"), "imageUrl", db.img(gs(p, "image")), "landingUrl", db.link(gs(p, "landing")), "expireTerm", gi(p, "expireTerm"));
  }

  // ---------------------------------------------------------------- orders, notifications, boards

  JsonObject history(Order o) {
    Shop s = db.shop(o.storeID);
    Deal d = o.ticket() ? db.deal(o.dealID) : null;
    String products = o.lines.stream().map(l -> l.name + (l.opts.isEmpty() ? "" : " (" + l.opts.stream().map(p -> p.name).collect(Collectors.joining(", ")) + ")") + " x" + l.qty)
        .collect(Collectors.joining(", "));
    boolean review = o.status == 1 && !o.reviewed;
    return o("orderNo", o.orderNo, "storeID", o.storeID, "title", d != null ? d.name : s.name, "productText", products, "type", o.ticket() ? 1 : o.type == 0 ? 2 : 3,
        "imageUrl", db.img(d != null ? d.image : s.image), "url", db.url("/pages/orders/" + o.orderNo),
        "orderStatusText", o.status == 0 ? "결제 대기" : o.status == 2 ? "주문 취소" : won(o.payable) + " 결제 완료",
        "orderTimeText", time(o.created), "producingStatus", o.ticket() ? 0 : db.step(o), "producingStatusText", o.ticket() ? null : db.stepText(o),
        "receptionNo", o.receptionNo, "links", List.of(), "reviewLink", db.link("/pages/orders/" + o.orderNo + "/review"),
        "enableReviewWrite", review ? 1 : 0, "reviewPoint", o.reviewed ? (double) db.board("store-" + o.storeID).stream().filter(a -> o.orderNo.equals(a.orderNo)).mapToInt(a -> a.score).findFirst().orElse(0) : 0);
  }

  /** Notification-centre items of a member (or the public ones for a guest), newest first. */
  List<Note> notes(Member m) {
    return db.notes.stream().filter(n -> n.member == null || n.member == m).sorted(Comparator.comparingInt((Note n) -> num(n.id)).reversed()).toList();
  }

  JsonObject note(Note n, Member m) {
    CouponTpl c = n.couponKey == null ? null : db.coupon(n.couponKey);
    JsonObject images = n.image == null ? null : o("url", db.img(n.image), "width", 160, "height", 100);
    return o("notificationID", n.id, "type", n.type, "title", n.title, "content", n.content, "link", n.link, "images", images,
        "created", time(n.at), "coupon", c == null ? null : o("key", c.key, "discountText", couponDiscountText(c), "issue", db.has(m, c) ? 1 : 0),
        "profile", o("images", images), "histories", n.order == null ? null : db.histories(n.order));
  }

  JsonObject article(Article a) {
    return o("articleID", a.articleID, "companyID", a.storeID, "storeID", a.storeID, "isDisplay", "Y", "memberID", String.valueOf(a.uid),
        "memberName", a.memberName, "orderNo", a.orderNo, "subject", a.subject, "header", a.header, "content", a.content, "score", a.score,
        "created", a.created, "lastModified", a.created, "product", a.product, "commentCount", String.valueOf(a.comment == null ? 0 : 1),
        "images", IntStream.range(0, a.images.size()).mapToObj(i -> o("imageID", i + 1, "imageUrl", db.img(a.images.get(i)))).toList(),
        "comments", a.comment == null ? List.of() : List.of(o("commentID", "1", "memberName", "사장님", "content", a.comment, "created", a.created, "isDisplay", "Y")));
  }
}
