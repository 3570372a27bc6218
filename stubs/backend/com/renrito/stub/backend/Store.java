// Stand-in backend data (see StubBackend): the in-memory store seeded from seed.json and the work
// that changes it (sessions, members, orders, tickets, points, coupons, likes, reviews, notifications).
package com.renrito.stub.backend;

import static com.renrito.stub.backend.StubBackend.*;

import com.google.gson.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.*;

final class Store {
  static final long DAY = 86_400_000L;

  // ---------------------------------------------------------------- entities (field names as in seed.json)

  static class Deal {
    int ID, storeID, sc, rc, limitCount, validDays = 30, isReserveInfo, isMemo;
    String name, image, conditionText, locationText, useType = "1", tag, companyName, memo, description;
    double lat, lon, rewardRatio;
    List<DealProduct> products = new ArrayList<>();
  }
  static class DealProduct { int productID; String name; List<DealItem> children = new ArrayList<>(); }
  static class DealItem { int productID, optionID, price, originPrice, stock, sold; String name; }

  static class Shop {
    int ID, categoryID, brandID, storeType, isDelivery, isPickup, minDeliveryPrice, deliveryFee, freeDeliveryPrice,
        extraFee, maxDeliveryCount, pointRatio, enableReception = 1, saleStatus = 1, likeBase;
    String name, image, phone, zipcode = "", address, open, holiday = "없음", payType = "100", description, recommendMenuText, notice;
    double lat, lon;
    Sale deliverySale = new Sale(), pickupSale = new Sale();
    List<String> keywords = new ArrayList<>();
    List<Integer> payTools = new ArrayList<>();
    List<int[]> feeTiers = new ArrayList<>();
    List<MenuCat> menu;
  }
  static class Sale { int type = 1, value, minPrice; }
  static class MenuCat { int categoryID; String categoryName, description; List<Item> products = new ArrayList<>(); }
  static class Item {
    int productID, recommend, alcohol, isSoldout, orderCount;
    String name, image, description, promotionText;
    List<OptGroup> options = new ArrayList<>();
  }
  static class OptGroup { String title, alias; int type = 1, limitChildren = 1; List<Opt> children = new ArrayList<>(); }
  static class Opt { int optionID, price, originPrice, isSoldout, maxCount; String name; }

  static class Brand {
    int ID, categoryID, likeBase;
    String name, image, color, likeDescription;
    List<JsonObject> rankings = new ArrayList<>(), banners = new ArrayList<>();
    List<Article> notices = new ArrayList<>();
    List<MenuCat> menu;
  }

  static class CouponTpl { String key, code, name, scope = "all", kind = "order"; int target, amount, minOrder, days = 30, requiresLike, disabled; }

  static class Member {
    int uid, division = 1, certificated, emailCertified = 1, isActive = 1, isValidAuth = 1, notificationSms = -1, push = -1;
    String loginId, password, name, mobile = "", email, snsUserKey, cashReceiptType, cashReceiptNumber, mailCode;
    List<Point> points = new ArrayList<>();
    List<Card> cards = new ArrayList<>();
    List<String> couponKeys = new ArrayList<>();
    List<WCoupon> coupons = new ArrayList<>();
    Set<Integer> favDeals = new LinkedHashSet<>(), favStores = new LinkedHashSet<>(), regularStores = new LinkedHashSet<>(), likedBrands = new LinkedHashSet<>();
    List<String[]> mails = new ArrayList<>();
  }
  static class Card { int walletCardID, validYear, validMonth; String number, cardName, companyCode; }
  static class Point { String title, orderNo; int amount, type, daysAgo, expireDays; long at, expires; }
  static class WCoupon { int walletCouponID; CouponTpl tpl; long expires; String usedBy; }

  static class Session { String token, deviceId, mobileToken, captcha; int enablePush, fails; Member member, pending; }

  static class Order {
    String orderNo, receptionNo;
    int kind, storeID, dealID, type, status, goods, fee, sale, discount, points, payable, payTool, walletCardID, walletCouponID;
    Member member;
    long created, paidAt;
    boolean reviewed;
    List<Line> lines = new ArrayList<>();
    boolean ticket() { return kind == 1; }
  }
  static class Line { int productID, qty; String name; List<Opt> opts = new ArrayList<>(); }
  static class Ticket { String code, productText; int dealID, storeID; Member member; long expires, usedAt; boolean used() { return usedAt > 0; } }

  static class Article {
    int articleID, score, storeID, uid;
    String header, subject, content, memberName, orderNo, product, created;
    List<String> images = new ArrayList<>();
    String comment;
  }
  static class Note { String id, type, title, content, link, image, couponKey; Member member; Order order; long at; }

  /** seed.json. Images are names served as /static/NAME.png; a link starting with / is a page on the ticket port. */
  static class Seed {
    int statusStepSeconds = 60;
    JsonObject links, terms, footer, popup, ticketFilter, myTicketFilter, deliveryFilter, templates, vouchers;
    JsonArray tutorial, searchKeywords, tips, searchBanners, events, payTools, cardCompanies, ticketCategories, deliveryCategories, pointTypes, addresses, faq;
    String placeholder;
    List<JsonObject> notices = new ArrayList<>(), notifications = new ArrayList<>(), shopmall = new ArrayList<>(), history = new ArrayList<>();
    List<Deal> deals = new ArrayList<>();
    List<Brand> brands = new ArrayList<>();
    List<Shop> stores = new ArrayList<>();
    List<CouponTpl> coupons = new ArrayList<>();
    List<Member> members = new ArrayList<>();
    List<Article> reviews = new ArrayList<>();
  }

  // ---------------------------------------------------------------- state

  final Seed seed;
  final String tBase, dBase;
  final Map<String, Session> sessions = new HashMap<>();
  final List<Member> members;
  final List<Order> orders = new ArrayList<>();
  final List<Ticket> tickets = new ArrayList<>();
  final List<Note> notes = new ArrayList<>();
  final Map<String, List<Article>> boards = new HashMap<>();
  final Map<String, byte[]> files = new HashMap<>();
  final Map<String, String> captchas = new HashMap<>(), mallTokens = new HashMap<>();
  final List<String[]> openRequests = new ArrayList<>();
  final Random rnd = new Random();
  int seq = 1000;

  Store(String json, String tBase, String dBase) {
    this.tBase = tBase;
    this.dBase = dBase;
    seed = GSON.fromJson(json, Seed.class);
    members = seed.members;
    long now = now();
    for (Member m : members) {
      for (Point p : m.points) { p.at = now - p.daysAgo * DAY; p.expires = p.expireDays > 0 ? now + p.expireDays * DAY : 0; }
      for (Card c : m.cards) nameCard(c);
      for (String k : m.couponKeys) issue(m, coupon(k));
    }
    for (Article a : seed.reviews) {
      a.articleID = ++seq;
      a.created = date(now - (seq % 20) * DAY);
      board("store-" + a.storeID).add(a);
    }
    for (JsonObject n : seed.notifications) {
      Note note = GSON.fromJson(n, Note.class);
      note.id = String.valueOf(++seq);
      note.at = now - DAY;
      notes.add(note);
    }
    for (JsonObject h : seed.history) replay(h);
  }

  /** Places and pays a seed order through the same checks as the app's requests. */
  private void replay(JsonObject h) {
    Member m = byLogin(h.get("loginId").getAsString());
    JsonArray lines = new JsonArray();
    int total = 0;
    if (h.has("dealID")) {
      Deal d = deal(h.get("dealID").getAsInt());
      for (JsonElement e : h.getAsJsonArray("items")) {
        DealItem it = dealItem(d, e.getAsJsonArray().get(0).getAsInt());
        int qty = e.getAsJsonArray().get(1).getAsInt();
        lines.add(o("productID", it.productID, "qty", qty, "options", List.of(o("ID", it.optionID, "price", it.price, "qty", 1))));
        total += qty * it.price;
      }
      JsonObject q = o("dealID", d.ID, "orders", lines, "totalAmount", total, "payTool", 2, "reserve", o("name", m.name, "phone", m.mobile));
      pay(placeTicket(m, String.valueOf(d.storeID), q));
    } else {
      Shop s = shop(h.get("storeID").getAsInt());
      int type = h.get("type").getAsInt();
      for (JsonElement e : h.getAsJsonArray("items")) {
        JsonArray a = e.getAsJsonArray();
        JsonArray opts = new JsonArray();
        int unit = 0;
        for (int i = 2; i < a.size(); i++) {
          Opt o = findOpt(item(s, a.get(0).getAsInt()), a.get(i).getAsInt());
          opts.add(o("ID", o.optionID, "price", o.price, "qty", 1, "currency", "KRW"));
          unit += o.price;
        }
        lines.add(o("productID", a.get(0).getAsInt(), "qty", a.get(1).getAsInt(), "options", opts));
        total += unit * a.get(1).getAsInt();
      }
      JsonObject addr = seed.addresses.get(0).getAsJsonObject();
      JsonObject q = o("type", type, "orders", lines, "totalAmount", total, "payTool", 2,
          "deliveryFee", type == 0 ? fee(s, total, addr.get("latitude").getAsDouble(), addr.get("longitude").getAsDouble()) : 0,
          "saleFee", sale(s, type, total),
          "delivery", o("phone", m.mobile, "address", addr.get("address").getAsString(), "addressLat", addr.get("latitude"), "addressLon", addr.get("longitude")),
          "pickup", o("phone", m.mobile));
      Order ord = placeDelivery(m, String.valueOf(s.ID), q);
      pay(ord);
      ord.paidAt -= DAY;
    }
  }

  // ---------------------------------------------------------------- lookups and small helpers

  static long now() { return System.currentTimeMillis(); }
  static String date(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }
  static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)); }
  static String won(int n) { return String.format("%,d원", n); }
  static int num(String s) { try { return s == null ? 0 : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; } }
  static boolean blank(String s) { return s == null || s.trim().isEmpty(); }
  static Fail fail(int code, String msg) { return new Fail(code, msg); }
  static int gi(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0; }
  static double gd(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0; }
  static String gs(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }
  static JsonObject go(JsonObject o, String k) { return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null; }
  static JsonArray ga(JsonObject o, String k) { return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray(); }

  String img(String name) { return name == null ? null : name.startsWith("http") ? name : tBase + "/static/" + name + ".png"; }
  String url(String path) { return tBase + path; }
  /** A seed link: "/path" becomes an in-app web view deep link; anything else is kept. */
  String link(String s) { return s == null ? null : s.startsWith("/") ? web(url(s)) : s; }
  static String web(String url) { return "cupping://doCommand?type=5&value1=" + java.net.URLEncoder.encode(url, java.nio.charset.StandardCharsets.UTF_8); }

  Deal deal(int id) { return seed.deals.stream().filter(d -> d.ID == id).findFirst().orElse(null); }
  Shop shop(int id) { return seed.stores.stream().filter(s -> s.ID == id).findFirst().orElse(null); }
  Brand brand(int id) { return seed.brands.stream().filter(b -> b.ID == id).findFirst().orElse(null); }
  CouponTpl coupon(String key) { return seed.coupons.stream().filter(c -> c.key.equals(key)).findFirst().orElse(null); }
  Member byLogin(String id) { return members.stream().filter(m -> id != null && id.equalsIgnoreCase(m.loginId)).findFirst().orElse(null); }
  Member byKey(int division, String key) { return members.stream().filter(m -> m.division == division && key != null && key.equals(m.snsUserKey)).findFirst().orElse(null); }
  Order order(String no) { return orders.stream().filter(o -> o.orderNo.equals(no)).findFirst().orElse(null); }
  List<Article> board(String key) { return boards.computeIfAbsent(key, k -> new ArrayList<>()); }
  List<MenuCat> menu(Shop s) { return s.menu != null ? s.menu : s.brandID > 0 && brand(s.brandID).menu != null ? brand(s.brandID).menu : List.of(); }
  List<Shop> shops() { return seed.stores.stream().filter(s -> s.storeType != 0).toList(); }

  Item item(Shop s, int productID) {
    for (MenuCat c : menu(s)) for (Item i : c.products) if (i.productID == productID) return i;
    return null;
  }
  static Opt findOpt(Item it, int optionID) {
    for (OptGroup g : it.options) for (Opt o : g.children) if (o.optionID == optionID) return o;
    return null;
  }
  static DealItem dealItem(Deal d, int productID) {
    for (DealProduct p : d.products) for (DealItem i : p.children) if (i.productID == productID) return i;
    return null;
  }
  /** Whether a category id equals the wanted id or is one of its children. */
  boolean catMatch(JsonArray tree, int have, int want) {
    if (want == 0 || have == want) return true;
    for (JsonElement c : tree) for (JsonElement it : ga(c.getAsJsonObject(), "items"))
      if (gi(it.getAsJsonObject(), "id") == want)
        for (JsonElement ch : ga(it.getAsJsonObject(), "children")) if (gi(ch.getAsJsonObject(), "id") == have) return true;
    return false;
  }
  static double km(double lat1, double lon1, double lat2, double lon2) {
    double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
        + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lon2 - lon1) * r / 2), 2);
    return 12742 * Math.asin(Math.sqrt(a));
  }
  static String kmText(double km) { return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km); }
  String code(int digits) { StringBuilder b = new StringBuilder(); for (int i = 0; i < digits; i++) b.append(rnd.nextInt(10)); return b.toString(); }

  // ---------------------------------------------------------------- sessions and members

  Session session(String token) { return token == null ? null : sessions.get(token); }

  Session newSession() {
    Session s = new Session();
    s.token = UUID.randomUUID().toString().replace("-", "");
    sessions.put(s.token, s);
    return s;
  }

  Member newMember(String loginId, String name, int division) {
    Member m = new Member();
    m.uid = members.stream().mapToInt(x -> x.uid).max().orElse(0) + 1;
    m.loginId = loginId;
    m.name = blank(name) ? loginId : name;
    m.division = division;
    m.email = loginId != null && loginId.contains("@") ? loginId : "";
    members.add(m);
    return m;
  }

  /** A certification or password mail, kept in the member's mailbox page. */
  void mail(Member m, String subject, String path) {
    m.mailCode = code(8);
    m.mails.add(new String[]{time(now()), subject, url(path + "/" + m.uid + "/" + m.mailCode)});
  }

  void nameCard(Card c) {
    c.walletCardID = ++seq;
    for (JsonElement e : seed.cardCompanies) {
      JsonObject co = e.getAsJsonObject();
      if (c.number.startsWith(gs(co, "prefix"))) { c.companyCode = gs(co, "code"); c.cardName = gs(co, "name"); }
    }
    if (c.companyCode == null) { c.companyCode = "ETC"; c.cardName = "카드"; }
  }

  // ---------------------------------------------------------------- points

  /** Balance: every entry, minus earned entries that have expired. */
  int balance(Member m) {
    long now = now();
    return Math.max(0, m.points.stream().mapToInt(p -> p.amount > 0 && p.expires > 0 && p.expires < now ? 0 : p.amount).sum());
  }

  void addPoints(Member m, String title, String orderNo, int amount, int type) {
    if (amount == 0) return;
    Point p = new Point();
    p.title = title; p.orderNo = orderNo; p.amount = amount; p.type = type; p.at = now();
    p.expires = amount > 0 ? p.at + 365 * DAY : 0;
    m.points.add(p);
  }

  // ---------------------------------------------------------------- coupons

  WCoupon issue(Member m, CouponTpl t) {
    WCoupon c = new WCoupon();
    c.walletCouponID = ++seq;
    c.tpl = t;
    c.expires = now() + t.days * DAY;
    m.coupons.add(c);
    return c;
  }
  boolean has(Member m, CouponTpl t) { return m != null && m.coupons.stream().anyMatch(c -> c.tpl == t); }
  List<WCoupon> usable(Member m) {
    long now = now();
    return m.coupons.stream().filter(c -> c.usedBy == null && c.expires > now).toList();
  }
  /** Coupons a store page or brand home offers. */
  List<CouponTpl> offered(Shop s, Brand b) {
    return seed.coupons.stream().filter(c -> c.disabled == 0 && c.code == null
        && (s != null && (c.scope.equals("store") && c.target == s.ID || c.scope.equals("brand") && c.target == s.brandID)
        || b != null && c.scope.equals("brand") && c.target == b.ID)).toList();
  }
  /** [order discount, delivery-fee discount] of a coupon on an order; both 0 when it does not apply. */
  int[] discount(CouponTpl t, Shop s, int goods, int fee, int type) {
    boolean scope = t.scope.equals("all") || t.scope.equals("store") && t.target == s.ID || t.scope.equals("brand") && t.target == s.brandID;
    if (!scope || goods < t.minOrder) return new int[]{0, 0};
    if (t.kind.equals("fee")) return new int[]{0, type == 0 ? Math.min(t.amount, fee) : 0};
    return new int[]{Math.min(t.amount, goods), 0};
  }

  /**
   * Coupon download for a store page or brand home (D17-D19): when a coupon needs a like that is
   * missing, confirm=0 only answers popupType 1 (store), 2 (brand) or 3 (both); confirm=1 likes and issues.
   */
  JsonObject download(Session ss, Member m, List<CouponTpl> tpls, Shop s, Brand b, int confirm) {
    tpls = tpls.stream().filter(t -> !has(m, t)).toList();
    if (tpls.isEmpty()) throw fail(401, "이미 모두 받은 쿠폰입니다.");
    boolean needStore = false, needBrand = false;
    for (CouponTpl t : tpls) {
      if (t.requiresLike == 0) continue;
      if (t.scope.equals("store") && !m.regularStores.contains(t.target)) needStore = true;
      if (t.scope.equals("brand") && !m.likedBrands.contains(t.target)) needBrand = true;
    }
    if ((needStore || needBrand) && confirm == 0)
      return o("popupType", needStore && needBrand ? 3 : needStore ? 1 : 2, "isLike", 0);
    for (CouponTpl t : tpls) {
      if (t.requiresLike == 1) (t.scope.equals("store") ? m.regularStores : m.likedBrands).add(t.target);
      issue(m, t);
    }
    boolean pushOn = m.push == 1 || m.push < 0 && ss.enablePush == 1;
    return o("popupType", pushOn ? 10 : 0, "isLike", 1);
  }

  // ---------------------------------------------------------------- fees

  /** Delivery fee: tier by order amount, free above freeDeliveryPrice, extraFee beyond 3 km of the address. */
  int fee(Shop s, int goods, double lat, double lon) {
    if (s.freeDeliveryPrice > 0 && goods >= s.freeDeliveryPrice) return 0;
    int fee = s.deliveryFee;
    for (int[] t : s.feeTiers) if (goods >= t[0]) fee = Math.min(fee, t[1]);
    if (lat != 0 && lon != 0 && km(lat, lon, s.lat, s.lon) > 3) fee += s.extraFee;
    return fee;
  }

  /** Store discount for delivery (type 0) or pick-up (type 1): type 1 = fixed amount, else percent. */
  int sale(Shop s, int type, int goods) {
    Sale sale = type == 0 ? s.deliverySale : s.pickupSale;
    if (sale == null || sale.value <= 0 || goods < sale.minPrice) return 0;
    return sale.type == 1 ? Math.min(sale.value, goods) : goods * sale.value / 100;
  }

  // ---------------------------------------------------------------- orders

  private Order newOrder(Member m, int kind, JsonObject q) {
    Order o = new Order();
    o.orderNo = (kind == 1 ? "T" : "D") + new SimpleDateFormat("yyMMdd").format(new Date()) + (++seq);
    o.kind = kind; o.member = m; o.created = now();
    o.payTool = gi(q, "payTool");
    o.walletCardID = gi(q, "walletCardID");
    return o;
  }

  private void checkPayment(Member m, Order o, List<Integer> tools, int before) {
    if (!tools.contains(o.payTool)) throw fail(901, "이 매장에서 사용할 수 없는 결제 수단입니다.");
    if (o.payTool == 1 && m.cards.stream().noneMatch(c -> c.walletCardID == o.walletCardID))
      throw fail(901, "간편 카드결제에 사용할 등록 카드를 선택해 주세요.");
    if (o.points < 0 || o.points > balance(m)) throw fail(901, "보유 포인트가 부족합니다.");
    if (o.points > before) throw fail(901, "사용할 포인트가 결제 금액보다 많습니다.");
    o.payable = before - o.points;
  }

  /** T14: checks the ticket order against the deal and keeps it awaiting payment. */
  Order placeTicket(Member m, String storeID, JsonObject q) {
    Deal d = deal(gi(q, "dealID"));
    if (d == null) throw fail(901, "더 이상 판매하지 않는 티켓입니다.");
    if (d.storeID != num(storeID)) throw fail(901, "티켓과 매장 정보가 맞지 않습니다.");
    Order o = newOrder(m, 1, q);
    o.dealID = d.ID; o.storeID = d.storeID;
    int count = 0;
    for (JsonElement e : ga(q, "orders")) {
      JsonObject p = e.getAsJsonObject();
      DealItem it = dealItem(d, gi(p, "productID"));
      int qty = gi(p, "qty");
      JsonObject opt = ga(p, "options").size() > 0 ? ga(p, "options").get(0).getAsJsonObject() : null;
      if (it == null || opt == null || gi(opt, "ID") != it.optionID) throw fail(901, "더 이상 판매하지 않는 티켓 옵션이 있습니다.");
      if (qty < 1) throw fail(901, "수량을 선택해 주세요.");
      if (gi(opt, "price") != it.price) throw fail(901, it.name + "의 가격이 " + won(it.price) + "으로 변경되었습니다.");
      if (it.stock - it.sold < qty) throw fail(901, it.name + " 상품이 품절되었습니다.");
      Line l = new Line();
      l.productID = it.productID; l.qty = qty; l.name = it.name;
      o.lines.add(l);
      o.goods += qty * it.price;
      count += qty;
    }
    if (o.lines.isEmpty()) throw fail(901, "옵션을 하나 이상 선택해 주세요.");
    if (d.limitCount > 0 && purchased(m, d) + count > d.limitCount)
      throw fail(901, "이 티켓은 최대 " + d.limitCount + "장까지 구매할 수 있습니다.");
    if (gi(q, "totalAmount") != o.goods) throw fail(901, "주문 금액이 " + won(o.goods) + "으로 변경되었습니다.");
    JsonObject reserve = go(q, "reserve");
    if (d.isReserveInfo == 1 && (blank(gs(reserve, "name")) || blank(gs(reserve, "phone"))))
      throw fail(901, "예약자 이름과 연락처를 입력해 주세요.");
    o.points = gi(q, "pointAmount");
    checkPayment(m, o, stream(seed.payTools).map(t -> gi(t.getAsJsonObject(), "type")).toList(), o.goods);
    orders.add(o);
    return o;
  }

  int purchased(Member m, Deal d) {
    return m == null ? 0 : orders.stream().filter(o -> o.member == m && o.dealID == d.ID && o.status == 1)
        .mapToInt(o -> o.lines.stream().mapToInt(l -> l.qty).sum()).sum();
  }

  /** D32: checks the cart against the menu, prices and fees (907 when they changed) and keeps the order awaiting payment. */
  Order placeDelivery(Member m, String storeID, JsonObject q) {
    Shop s = shop(num(storeID));
    if (s == null || s.storeType == 0) throw fail(901, "주문을 받지 않는 매장입니다.");
    if (s.enableReception != 1 || s.saleStatus != 1) throw fail(901, "지금은 주문을 받지 않는 매장입니다.");
    Order o = newOrder(m, 2, q);
    o.storeID = s.ID;
    o.type = gi(q, "type");
    JsonObject dv = go(q, "delivery"), pk = go(q, "pickup");
    if (o.type == 0 && s.isDelivery != 1 || o.type == 1 && s.isPickup != 1 || o.type > 1)
      throw fail(901, o.type == 0 ? "배달하지 않는 매장입니다." : "포장 주문을 받지 않는 매장입니다.");
    if (o.type == 0 && (blank(gs(dv, "address")) || blank(gs(dv, "phone")))) throw fail(901, "배달 주소와 연락처를 입력해 주세요.");
    if (o.type == 1 && blank(gs(pk, "phone"))) throw fail(901, "포장 주문 연락처를 입력해 주세요.");
    int count = 0;
    boolean changed = false;
    for (JsonElement e : ga(q, "orders")) {
      JsonObject p = e.getAsJsonObject();
      Item it = item(s, gi(p, "productID"));
      int qty = gi(p, "qty");
      if (it == null || it.isSoldout == 1) throw fail(901, "장바구니에 더 이상 판매하지 않는 메뉴가 있습니다.");
      if (qty < 1) throw fail(901, "수량을 선택해 주세요.");
      Line l = new Line();
      l.productID = it.productID; l.qty = qty; l.name = it.name;
      int unit = 0;
      for (JsonElement oe : ga(p, "options")) {
        JsonObject ro = oe.getAsJsonObject();
        Opt op = findOpt(it, gi(ro, "ID"));
        if (op == null || op.isSoldout == 1) throw fail(901, it.name + "의 옵션 중 품절된 항목이 있습니다.");
        if (op.maxCount > 0 && qty > op.maxCount) throw fail(901, op.name + "은(는) 최대 " + op.maxCount + "개까지 주문할 수 있습니다.");
        if (gi(ro, "price") != op.price) changed = true;
        l.opts.add(op);
        unit += op.price;
      }
      for (OptGroup g : it.options) {
        long n = g.children.stream().filter(l.opts::contains).count();
        if (g.type == 1 && n != 1) throw fail(901, it.name + "의 " + g.title + "을(를) 하나 선택해 주세요.");
        if (g.limitChildren > 0 && n > g.limitChildren) throw fail(901, g.title + "은(는) 최대 " + g.limitChildren + "개까지 선택할 수 있습니다.");
      }
      o.lines.add(l);
      o.goods += unit * qty;
      count += qty;
    }
    if (o.lines.isEmpty()) throw fail(901, "장바구니가 비어 있습니다.");
    if (o.type == 0 && o.goods < s.minDeliveryPrice) throw fail(901, "배달 최소 주문금액은 " + won(s.minDeliveryPrice) + "입니다.");
    if (o.type == 0 && s.maxDeliveryCount > 0 && count > s.maxDeliveryCount) throw fail(901, "최대 " + s.maxDeliveryCount + "개까지 배달할 수 있습니다.");
    o.fee = o.type == 0 ? fee(s, o.goods, gd(dv, "addressLat"), gd(dv, "addressLon")) : 0;
    o.sale = sale(s, o.type, o.goods);
    if (changed || gi(q, "totalAmount") != o.goods || gi(q, "deliveryFee") != o.fee || gi(q, "saleFee") != o.sale)
      throw fail(907, "가격이나 배달팁이 변경되었습니다: 주문금액 " + won(o.goods) + ", 배달팁 " + won(o.fee) + ", 할인 " + won(o.sale) + ".");
    o.walletCouponID = gi(q, "walletCouponID");
    if (o.walletCouponID > 0) {
      WCoupon c = usable(m).stream().filter(x -> x.walletCouponID == o.walletCouponID).findFirst().orElseThrow(() -> fail(901, "사용할 수 없는 쿠폰입니다."));
      int[] dc = discount(c.tpl, s, o.goods, o.fee, o.type);
      o.discount = dc[0] + dc[1];
      if (o.discount == 0) throw fail(901, "이 주문에는 사용할 수 없는 쿠폰입니다.");
    }
    o.points = gi(q, "pointAmount");
    checkPayment(m, o, s.payTools, o.goods + o.fee - o.sale - o.discount);
    o.receptionNo = String.valueOf(100 + orders.stream().filter(x -> x.storeID == s.ID).count());
    orders.add(o);
    return o;
  }

  /** The payment page confirmed: points and coupon are taken, points earned, tickets issued. */
  void pay(Order o) {
    if (o.status != 0) return;
    o.status = 1;
    o.paidAt = now();
    Member m = o.member;
    addPoints(m, "주문 사용: " + o.orderNo, o.orderNo, -o.points, 2);
    m.coupons.stream().filter(c -> c.walletCouponID == o.walletCouponID && o.walletCouponID > 0).forEach(c -> c.usedBy = o.orderNo);
    if (o.ticket()) {
      Deal d = deal(o.dealID);
      addPoints(m, "적립: " + d.name, o.orderNo, (int) (o.payable * d.rewardRatio / 100), 1);
      for (Line l : o.lines) {
        dealItem(d, l.productID).sold += l.qty;
        for (int i = 0; i < l.qty; i++) {
          Ticket t = new Ticket();
          t.code = code(12); t.productText = l.name; t.dealID = d.ID; t.storeID = d.storeID;
          t.member = m; t.expires = o.paidAt + d.validDays * DAY;
          tickets.add(t);
        }
      }
    } else {
      Shop s = shop(o.storeID);
      addPoints(m, "적립: " + s.name, o.orderNo, o.payable * s.pointRatio / 100, 1);
      for (Line l : o.lines) item(s, l.productID).orderCount += l.qty;
      Note n = new Note();
      n.id = String.valueOf(++seq); n.type = "RECEPTION"; n.member = m; n.order = o; n.at = o.paidAt;
      n.title = s.name; n.content = "주문 " + o.receptionNo + "번: " + summary(o);
      n.link = "cupping://doCommand?type=4&value1=3&value2=100&value3=1";
      n.image = s.image;
      notes.add(n);
    }
  }

  void cancel(Order o) { if (o.status == 0) o.status = 2; }

  static String summary(Order o) {
    Line f = o.lines.get(0);
    return f.name + " x" + f.qty + (o.lines.size() > 1 ? " 외 " + (o.lines.size() - 1) + "건" : "");
  }

  static final String[] DELIVERY_STEPS = {"결제 대기", "주문 접수", "조리 중", "배달 중", "배달 완료"},
      PICKUP_STEPS = {"결제 대기", "주문 접수", "조리 중", "포장 준비 완료", "포장 수령 완료"};

  /** Producing status of a paid delivery order: one step every statusStepSeconds after payment, up to 4. */
  int step(Order o) {
    if (o.status != 1) return 0;
    return (int) Math.min(4, 1 + (now() - o.paidAt) / (Math.max(1, seed.statusStepSeconds) * 1000L));
  }
  String stepText(Order o) { return o.status == 2 ? "주문 취소" : (o.type == 0 ? DELIVERY_STEPS : PICKUP_STEPS)[step(o)]; }
  List<String> histories(Order o) {
    List<String> h = new ArrayList<>();
    for (int i = 1; i <= step(o); i++)
      h.add(time(o.paidAt + (i - 1) * seed.statusStepSeconds * 1000L) + " " + (o.type == 0 ? DELIVERY_STEPS : PICKUP_STEPS)[i]);
    return h;
  }

  /** The member's most recent paid order that has no review yet (init reviewInduce). */
  Order toReview(Member m) {
    return orders.stream().filter(o -> o.member == m && o.status == 1 && !o.reviewed && !o.ticket())
        .max(Comparator.comparingLong(o -> o.paidAt)).orElse(null);
  }

  // ---------------------------------------------------------------- reviews and boards

  /** T30: a review of a paid order goes to the store's board and feeds its score. */
  Article review(Member m, String orderNo, int score, String content, List<String> images) {
    Order o = order(orderNo);
    if (o == null || o.member != m) throw fail(901, "주문 내역을 찾을 수 없습니다.");
    if (o.status != 1) throw fail(901, "결제한 주문만 리뷰를 쓸 수 있습니다.");
    if (o.reviewed) throw fail(901, "이미 리뷰를 작성한 주문입니다.");
    if (score < 1 || score > 5) throw fail(901, "별점은 1점에서 5점 사이로 주세요.");
    if (blank(content)) throw fail(901, "리뷰 내용을 입력해 주세요.");
    Article a = new Article();
    a.articleID = ++seq; a.uid = m.uid; a.score = score; a.content = content; a.storeID = o.storeID;
    a.memberName = m.name; a.orderNo = orderNo; a.product = summary(o); a.created = time(now());
    images.stream().filter(s -> !blank(s)).forEach(a.images::add);
    board("store-" + o.storeID).add(0, a);
    o.reviewed = true;
    return a;
  }

  double[] reviewStats(int storeID) {
    List<Article> b = board("store-" + storeID);
    double avg = b.stream().mapToInt(a -> a.score).average().orElse(0);
    return new double[]{Math.round(avg * 10) / 10.0, b.size()};
  }

  int likeCount(Shop s) { return s.likeBase + (int) members.stream().filter(m -> m.regularStores.contains(s.ID)).count(); }
  int likeCount(Brand b) { return b.likeBase + (int) members.stream().filter(m -> m.likedBrands.contains(b.ID)).count(); }

  List<Ticket> tickets(Member m) { return tickets.stream().filter(t -> t.member == m).toList(); }
  boolean usable(Ticket t) { return !t.used() && t.expires > now(); }
  int usableTickets(Member m) { return m == null ? 0 : (int) tickets(m).stream().filter(this::usable).count(); }
  int usableCoupons(Member m) { return m == null ? 0 : usable(m).size(); }
}
