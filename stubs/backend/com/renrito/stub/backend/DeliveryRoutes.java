// Stand-in backend (see StubBackend): routes of the delivery host (api.md 3.2).
package com.renrito.stub.backend;

import static com.renrito.stub.backend.StubBackend.*;
import static com.renrito.stub.backend.Store.*;

import com.google.gson.*;
import java.util.*;
import java.util.stream.*;

final class DeliveryRoutes {
  static void register(StubBackend app, List<Route> l) {
    Store db = app.db;
    Views v = new Views(db);

    // ---- home, category lists, stores, brands (D1-D10)
    on(l, "GET", "/home", r -> o("templates", v.templates("delivery", r.member(), r.d("lat"), r.d("lon"))));
    on(l, "GET", "/categories/{}/stores", r -> storeList(r, db, v));
    on(l, "GET", "/stores/{}", r -> v.storeInfo(shop(db, r.gi(0)), r.member(), r.d("aLat"), r.d("aLon")));
    on(l, "GET", "/brands", r -> {
      List<Brand> list = db.seed.brands.stream().filter(b -> db.catMatch(db.seed.deliveryCategories, b.categoryID, r.n("categoryID", 0))).toList();
      return o("brands", r.page(list, 20).stream().map(b -> v.brand(b, r.member(), 0, 0)).toList());
    });
    on(l, "GET", "/brands/{}/stores", r -> {
      Brand b = brand(db, r.gi(0));
      double lat = r.d("lat"), lon = r.d("lon");
      int type = r.n("type", 1); // the tab: 1 nearby (delivering) stores, 2 all stores
      List<Shop> list = db.shops().stream().filter(s -> s.brandID == b.ID && (type == 2 || s.isDelivery == 1))
          .sorted(Comparator.comparingDouble(s -> lat == 0 ? s.ID : km(lat, lon, s.lat, s.lon))).toList();
      List<JsonObject> rows = r.page(list, 10).stream().map(s -> v.storeRow(s, r.member(), lat, lon)).toList();
      return o("brand", v.brand(b, r.member(), lat, lon), "notice", b.notices.isEmpty() ? null : v.brandNotice(b, b.notices.get(b.notices.size() - 1)),
          "stores", rows, "count", rows.size(), "totalCount", list.size());
    });
    on(l, "GET", "/brands/{}/home", r -> {
      Brand b = brand(db, r.gi(0));
      List<CouponTpl> offered = db.offered(null, b);
      List<JsonObject> images = b.banners.stream().map(x -> o("url", db.img(gs(x, "image")), "link", db.link(gs(x, "link")),
          "title", gs(x, "title"), "subTitle", gs(x, "subTitle"))).toList();
      return o("banners", List.of(o("type", 1, "image", images)), "brand", v.brand(b, r.member(), r.d("lat"), r.d("lon")),
          "notices", b.notices.stream().map(a -> v.brandNotice(b, a)).toList(),
          "coupon", o("isDisplay", offered.isEmpty() ? 0 : 1, "displayText", offered.isEmpty() ? null : offered.size() + "장의 쿠폰을 받을 수 있어요"));
    });
    on(l, "POST", "/brands/{}/open-request", r -> {
      Brand b = brand(db, r.gi(0));
      if (blank(r.p("address"))) throw fail(901, "주소를 입력해 주세요.");
      db.openRequests.add(new String[]{String.valueOf(b.ID), r.p("address"), r.member() == null ? "" : r.member().loginId});
      return result(1, b.name + "에 " + r.p("address") + " 근처 매장 입점을 요청했습니다.", null, null);
    });
    on(l, "GET", "/my/favorite-brands", r -> {
      Member m = r.need();
      List<Brand> list = m.likedBrands.stream().map(db::brand).filter(Objects::nonNull).toList();
      return o("brands", r.page(list, 10).stream().map(b -> v.brand(b, m, 0, 0)).toList());
    });
    on(l, "POST", "/brands/{}/like", r -> {
      Brand b = brand(db, r.gi(0));
      boolean like = "true".equalsIgnoreCase(r.p("like"));
      if (like) r.need().likedBrands.add(b.ID); else r.need().likedBrands.remove(b.ID);
      return o("likeTitle", like ? b.name + " 단골이 되었습니다" : b.name + " 단골을 해제했습니다",
          "likeContent", like ? b.likeDescription : b.name + " 소식을 더 이상 받지 않습니다.");
    });

    // ---- coupons (D11-D19)
    on(l, "GET", "/my/coupons", r -> {
      Member m = r.need();
      List<WCoupon> list = db.usable(m);
      r.paging = o("page", 1, "limit", list.size(), "totalCount", list.size());
      return o("coupons", list.stream().map(c -> v.coupon(c, null, 0, 0, 0)).toList());
    });
    on(l, "POST", "/my/coupons", r -> {
      Member m = r.need();
      String code = r.p("code"), key = r.p("key");
      CouponTpl t = code != null ? db.seed.coupons.stream().filter(c -> code.trim().equalsIgnoreCase(c.code)).findFirst().orElse(null)
          : key != null ? db.coupon(key) : null;
      if (code == null && key == null) throw fail(901, "쿠폰 코드를 입력해 주세요.");
      if (t == null) throw fail(401, "쿠폰 코드를 확인해 주세요.");
      if (t.disabled == 1) throw fail(401, "종료된 쿠폰입니다.");
      if (db.has(m, t)) throw fail(401, "이미 보유한 쿠폰입니다.");
      db.issue(m, t);
      return result(201, "\"" + t.name + "\" 쿠폰이 쿠폰함에 담겼습니다.", null, null);
    });
    on(l, "GET", "/my/usable-coupons", r -> {
      Member m = r.need();
      Shop s = shop(db, r.n("storeID", 0));
      int type = r.n("type", 1) == 1 ? 0 : 1;
      List<JsonObject> list = db.usable(m).stream().map(c -> v.coupon(c, s, r.n("orderTotalAmount", 0), r.n("deliveryFee", 0), type))
          .sorted(Comparator.comparingInt(j -> -j.get("isUsable").getAsInt())).toList();
      return o("usableCoupons", list);
    });
    on(l, "GET", "/stores/{}/coupons", r -> v.releasables(db.offered(shop(db, r.gi(0)), null), r.member()));
    on(l, "GET", "/brands/{}/coupons", r -> v.releasables(db.offered(null, brand(db, r.gi(0))), r.member()));
    // a store's or a brand's coupons (r.g(0) says which): all of them, or the one whose key ends the path
    on(l, "POST", "/my/get/(stores|brands)/{}/coupons", r -> {
      Shop s = r.g(0).equals("stores") ? shop(db, r.gi(1)) : null;
      Brand b = s == null ? brand(db, r.gi(1)) : null;
      return db.download(r.session, r.need(), db.offered(s, b), s, b, r.n("confirm", 0));
    });
    on(l, "POST", "/my/get/(stores|brands)/{}/coupons/{}", r -> {
      Shop s = r.g(0).equals("stores") ? shop(db, r.gi(1)) : null;
      Brand b = s == null ? brand(db, r.gi(1)) : null;
      return db.download(r.session, r.need(), one(db.offered(s, b), r.g(2)), s, b, r.n("confirm", 0));
    });

    // ---- menus (D20, D21)
    on(l, "GET", "/stores/{}/products", r -> {
      Shop s = shop(db, r.gi(0));
      List<Item> rec = db.menu(s).stream().flatMap(c -> c.products.stream()).filter(i -> i.recommend == 1).toList();
      MenuCat recCat = new MenuCat();
      recCat.categoryName = "추천 메뉴";
      recCat.description = "";
      return o("origin", "닭고기: 국내산, 쌀: 국내산, 쇠고기: 호주산", "originUrl", db.url("/pages/stores/" + s.ID + "/origin"),
          "legalNotices", List.of(o("title", "알레르기 정보", "url", db.url("/pages/stores/" + s.ID + "/origin")),
              o("title", "사업자 정보", "url", db.url("/pages/terms/businessLicense"))),
          "recommend", v.menuCat(recCat, rec), "products", db.menu(s).stream().map(c -> v.menuCat(c, c.products)).toList());
    });
    on(l, "GET", "/stores/{}/products/{}/options", r -> {
      Item i = db.item(shop(db, r.gi(0)), r.gi(1));
      if (i == null) throw fail(901, "더 이상 판매하지 않는 메뉴입니다.");
      return v.menuItem(i, true);
    });

    // ---- favourite and regular stores (D22-D24)
    on(l, "POST", "/stores/{}/like", r -> {
      Shop s = shop(db, r.gi(0));
      Member m = r.need();
      boolean like = "true".equalsIgnoreCase(r.p("like"));
      Set<Integer> set = r.n("type", 2) == 1 ? m.favStores : m.regularStores;
      if (like) set.add(s.ID); else set.remove(s.ID);
      return o("likeTitle", like ? s.name + " 단골 매장으로 등록했습니다" : s.name + " 단골 매장을 해제했습니다",
          "likeContent", like ? s.name + "의 소식과 쿠폰을 받을 수 있습니다." : s.name + "의 소식을 더 이상 받지 않습니다.");
    });
    on(l, "GET", "/my/favorite-stores", r -> {
      Member m = r.need();
      List<Shop> list = (r.n("type", 2) == 1 ? m.favStores : m.regularStores).stream().map(db::shop).filter(Objects::nonNull).toList();
      return o("stores", r.page(list, 10).stream().map(s -> v.storeRow(s, m, 0, 0)).toList());
    });
    on(l, "PUT", "/my/favorite-stores", r -> {
      Member m = r.need();
      int n = m.favStores.size();
      m.regularStores.addAll(m.favStores);
      m.favStores.clear();
      return result(1, n + "개 매장이 단골 매장이 되었습니다.", null, null);
    });
    on(l, "DELETE", "/my/favorite-stores", r -> {
      r.need().favStores.clear();
      return result(1, "찜한 매장을 삭제했습니다.", null, null);
    });

    // ---- boards, notices, notification centre (D25-D28)
    on(l, "GET", "/boards/{}/articles", r -> {
      String key = r.g(0);
      boolean inquiry = key.equals(TicketRoutes.INQUIRY_BOARD);
      Shop s = key.startsWith("store-") ? db.shop(num(key.substring(6))) : null;
      if (s == null && !inquiry) throw fail(901, "없는 게시판입니다.");
      Member m = inquiry ? r.need() : null;
      List<Article> list = db.board(key).stream().filter(a -> !inquiry || a.uid == m.uid).toList();
      double[] rv = s == null ? new double[]{0, list.size()} : db.reviewStats(s.ID);
      return o("board", o("companyID", s == null ? 0 : s.ID, "type", inquiry ? 2 : 1, "scoreAverage", rv[0], "key", key,
          "name", s == null ? "1:1 문의" : s.name + " 리뷰", "articleCount", list.size()),
          "article", r.page(list, 10).stream().map(v::article).toList());
    });
    on(l, "GET", "/notices", r -> r.page(db.seed.notices, 10).stream().map(n -> o("ID", gi(n, "ID"), "tag", gs(n, "tag"), "subject", gs(n, "subject"),
        "url", db.url("/pages/notices/" + gi(n, "ID")), "createdText", gs(n, "created"))).toList());
    on(l, "GET", "/brands/{}/notices", r -> {
      Brand b = brand(db, r.gi(0));
      List<Article> list = new ArrayList<>(b.notices);
      Collections.reverse(list);
      return o("article", r.page(list, 10).stream().map(a -> v.brandNotice(b, a)).toList());
    });
    on(l, "GET", "/my/notices", r -> {
      Member m = r.member();
      return o("items", r.page(v.notes(m), 10).stream().map(n -> v.note(n, m)).toList(),
          "footerText", "알림은 30일 동안 보관됩니다.");
    });

    // ---- search and address (D29, D30)
    on(l, "GET", "/search", r -> {
      String kw = Optional.ofNullable(r.p("keyword")).orElse("").trim().toLowerCase();
      double lat = r.d("lat"), lon = r.d("lon");
      List<Shop> list = kw.isEmpty() ? List.of() : (r.n("type", 1) == 2 ? db.seed.stores : db.shops()).stream().filter(s -> (s.name + " " + s.recommendMenuText + " " + String.join(" ", s.keywords) + " "
          + db.menu(s).stream().flatMap(c -> c.products.stream()).map(i -> i.name).collect(Collectors.joining(" "))).toLowerCase().contains(kw))
          .sorted(Comparator.comparingDouble(s -> lat == 0 ? s.ID : km(lat, lon, s.lat, s.lon))).toList();
      return o("tips", db.seed.tips, "banners", stream(db.seed.searchBanners).map(e -> o("imageUrl", db.img(gs(e.getAsJsonObject(), "image")),
          "link", db.link(gs(e.getAsJsonObject(), "link")))).toList(),
          "stores", r.page(list, 10).stream().map(s -> v.storeRow(s, r.member(), lat, lon)).toList(), "placeholder", db.seed.placeholder);
    });
    on(l, "GET", "/address", r -> {
      double lat = r.d("lat"), lon = r.d("lon");
      String kw = Optional.ofNullable(r.p("keyword")).orElse("").trim().toLowerCase();
      Stream<JsonObject> s = stream(db.seed.addresses).map(JsonElement::getAsJsonObject);
      List<JsonObject> list = "K".equals(r.p("searchType"))
          ? s.filter(a -> !kw.isEmpty() && (gs(a, "address") + " " + gs(a, "streetAddress") + " " + gs(a, "placeName")).toLowerCase().contains(kw)).toList()
          : s.sorted(Comparator.comparingDouble(a -> km(lat, lon, gd(a, "latitude"), gd(a, "longitude")))).limit(3).toList();
      return r.page(list, 10).stream().map(a -> o("address", gs(a, "address"), "streetAddress", gs(a, "streetAddress"), "detailAddress", "",
          "placeName", gs(a, "placeName"), "latitude", gd(a, "latitude"), "longitude", gd(a, "longitude"),
          "lat", gd(a, "latitude"), "lon", gd(a, "longitude"), "displayText", gs(a, "address"))).toList();
    });

    // ---- cart quote, orders, history, reorder, wallet (D31-D36)
    on(l, "GET", "/stores/{}/orders", r -> {
      if (r.member() == null) throw fail(401, "로그인이 만료되었습니다. 다시 로그인해 주세요.");
      Shop s = shop(db, r.gi(0));
      return o("store", o("deliveryFee", s.isDelivery == 1 ? db.fee(s, r.n("totalAmount", 0), r.d("aLat"), r.d("aLon")) : 0));
    });
    on(l, "POST", "/stores/{}/orders", r -> {
      Order o = db.placeDelivery(r.need(), r.g(0), r.json == null ? new JsonObject() : r.json);
      return result(101, "결제를 진행해 주세요.", db.url("/pay/" + o.orderNo), o("orderNo", o.orderNo, "storeID", o.storeID));
    });
    on(l, "GET", "/my/orders", r -> TicketRoutes.orderHistory(r, db, v, false));
    on(l, "GET", "/my/reorder/{}", r -> {
      Member m = r.need();
      Order o = db.order(r.g(0));
      if (o == null || o.member != m || o.ticket()) throw fail(901, "주문 내역을 찾을 수 없습니다.");
      Shop s = db.shop(o.storeID);
      List<JsonObject> products = new ArrayList<>();
      for (Line line : o.lines) {
        Item i = db.item(s, line.productID);
        if (i == null || i.isSoldout == 1) continue;
        JsonObject p = v.menuItem(i, false);
        p.addProperty("orderQty", line.qty);
        List<JsonObject> groups = new ArrayList<>();
        for (OptGroup g : i.options) {
          List<Opt> chosen = g.children.stream().filter(x -> line.opts.stream().anyMatch(y -> y.optionID == x.optionID) && x.isSoldout == 0).toList();
          if (!chosen.isEmpty()) groups.add(v.group(g, chosen));
        }
        p.add("options", el(groups));
        products.add(p);
      }
      if (products.isEmpty()) throw fail(901, "이 주문의 메뉴는 더 이상 판매하지 않습니다.");
      return o("store", v.storeInfo(s, m, 0, 0), "products", products);
    });
    on(l, "GET", "/my/wallets", r -> v.wallets(r.need()));
    on(l, "POST", "/my/paymethods", r -> addCard(r, db, v));
  }

  static Shop shop(Store db, int id) {
    Shop s = db.shop(id);
    if (s == null) throw fail(901, "없는 매장입니다.");
    return s;
  }

  static Brand brand(Store db, int id) {
    Brand b = db.brand(id);
    if (b == null) throw fail(901, "없는 브랜드입니다.");
    return b;
  }

  static List<CouponTpl> one(List<CouponTpl> offered, String key) {
    List<CouponTpl> l = offered.stream().filter(c -> c.key.equals(key)).toList();
    if (l.isEmpty()) throw fail(401, "종료된 쿠폰입니다.");
    return l;
  }

  /** D36: checks the card and adds it to the wallet (at most 3). */
  static JsonObject addCard(Req r, Store db, Views v) {
    Member m = r.need();
    String number = Optional.ofNullable(r.p("number")).orElse("").replaceAll("[^0-9]", "");
    int year = r.n("validYear", 0), month = r.n("validMonth", 0), type = r.n("type", 1);
    // a personal card's six-digit birth comes in birth; a company card's number comes in companyNo
    String birth = Optional.ofNullable(r.p(type == 2 ? "companyNo" : "birth")).orElse("");
    if (year < 100) year += 2000;
    Calendar now = Calendar.getInstance();
    if (number.length() < 14 || number.length() > 16) throw fail(901, "카드 번호를 확인해 주세요.");
    if (month < 1 || month > 12 || year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) throw fail(901, "유효기간을 확인해 주세요.");
    if (type == 1 ? birth.length() != 6 : type == 2 ? birth.length() != 10 : true) throw fail(901, type == 2 ? "사업자 번호를 확인해 주세요." : "생년월일 6자리를 확인해 주세요.");
    if (r.p("pass") == null || !r.p("pass").matches("[0-9]{2}")) throw fail(901, "카드 비밀번호 앞 2자리를 입력해 주세요.");
    if (m.cards.size() >= 3) throw fail(901, "카드는 최대 3장까지 등록할 수 있습니다.");
    if (m.cards.stream().anyMatch(c -> c.number.equals(number))) throw fail(901, "이미 등록된 카드입니다.");
    Card c = new Card();
    c.number = number; c.validYear = year; c.validMonth = month;
    db.nameCard(c);
    m.cards.add(c);
    return o("walletCardID", c.walletCardID, "myWallets", m.cards.stream().map(Views::card).toList());
  }

  /** D2: stores of a category with the filter chips (sort, type, minOrder, fees, discount); page 1 also has templates. */
  static JsonObject storeList(Req r, Store db, Views v) {
    int cat = r.gi(0), type = r.n("type", 0), minOrder = r.n("minOrder", 0), fees = r.n("fees", 0), discount = r.n("discount", 0), sort = r.n("sort", 1);
    double lat = r.d("lat"), lon = r.d("lon");
    Comparator<Shop> c = sort == 2 ? Comparator.comparingDouble((Shop s) -> -db.reviewStats(s.ID)[0])
        : sort == 3 && lat != 0 ? Comparator.comparingDouble(s -> km(lat, lon, s.lat, s.lon))
        : sort == 4 ? Comparator.comparingInt((Shop s) -> -db.likeCount(s)) : Comparator.comparingInt(s -> s.ID);
    List<Shop> list = db.shops().stream().filter(s -> db.catMatch(db.seed.deliveryCategories, s.categoryID, cat))
        .filter(s -> type == 0 || type == 1 && s.isDelivery == 1 || type == 2 && s.isPickup == 1)
        .filter(s -> minOrder == 0 || s.minDeliveryPrice <= minOrder)
        // fees: 1 = free delivery only, otherwise the highest fee accepted
        .filter(s -> fees == 0 || (fees == 1 ? s.deliveryFee == 0 : s.deliveryFee <= fees))
        .filter(s -> discount == 0 || Views.saleText(s.deliverySale) != null || Views.saleText(s.pickupSale) != null)
        .sorted(c).toList();
    List<JsonObject> rows = r.page(list, 10).stream().map(s -> v.storeRow(s, r.member(), lat, lon)).toList();
    return o("templates", r.n("page", 1) == 1 ? v.templates("category", r.member(), lat, lon) : new JsonArray(), "stores", rows);
  }
}
