// Stand-in backend (see StubBackend): routes of the ticket host (api.md 3.1), the legacy WMPO host
// (3.4, same port and compatible paths) and the storage host (3.3).
package com.renrito.stub.backend;

import static com.renrito.stub.backend.StubBackend.*;
import static com.renrito.stub.backend.Store.*;

import com.google.gson.*;
import java.util.*;
import java.util.stream.*;

final class TicketRoutes {
  static final String INQUIRY_BOARD = "9dc37b2ae7e6fe6";

  static void register(StubBackend app, List<Route> l) {
    Store db = app.db;
    Views v = new Views(db);

    // ---- start-up (T1, T2, L1, L2)
    on(l, "GET", "/init", r -> init(r, db, v, r.p("os") != null));
    on(l, "GET", "/wakeup", r -> init(r, db, v, true));
    on(l, "GET", "/app-rebase", r -> o("ticket", o("categories", v.categories(db.seed.ticketCategories, false)),
        "delivery", o("categories", v.categories(db.seed.deliveryCategories, true), "filter", v.deliveryFilter())));

    // ---- home, gate, events (T3-T6)
    on(l, "GET", "/home", r -> o("templates", v.templates("ticket", r.member(), r.d("lat"), r.d("lon")), "searchKeywords", db.seed.searchKeywords));
    on(l, "GET", "/gate", r -> gate(r, db, v));
    on(l, "GET", "/events/banners", r -> o("banners", v.eventBanners()));

    // ---- deals (T7-T11, L3)
    on(l, "GET", "/deals/{}", r -> {
      Deal d = db.deal(r.gi(0));
      if (d == null) throw fail(901, "더 이상 판매하지 않는 티켓입니다.");
      return o("deal", v.deal(d, r.member(), 0, 0), "products", v.products(d), "payTools", v.payTools(null), "categories", v.dealCategories(d));
    });
    on(l, "GET", "/search", r -> dealList(r, db, v, r.p("q"), 0, 0, 0));
    on(l, "GET", "/around/deals", r -> dealList(r, db, v, null, r.n("sc", 0), 0, r.n("d", 0)));
    on(l, "GET", "/deals", r -> dealList(r, db, v, null, r.n("sc", 0), r.n("rc", 0), 0));
    on(l, "GET", "/my/favorite-deals", r -> {
      Member m = r.need();
      List<Deal> list = m.favDeals.stream().map(db::deal).filter(Objects::nonNull).toList();
      return o("deals", r.page(list, 10).stream().map(d -> v.ticketDeal(d, m)).toList());
    });
    on(l, "POST", "/deals/{}/dislike", r -> {
      if (!r.need().favDeals.remove(r.gi(0))) throw fail(901, "찜한 티켓이 아닙니다.");
      return null;
    });
    on(l, "POST", "/deals/{}/like", r -> {
      if (db.deal(r.gi(0)) == null) throw fail(901, "더 이상 판매하지 않는 티켓입니다.");
      r.need().favDeals.add(r.gi(0));
      return null;
    });

    // ---- tickets and ticket orders (T12-T15)
    on(l, "GET", "/my/deals", r -> myTickets(r, db, v));
    on(l, "POST", "/stores/{}/using", r -> {
      Member m = r.need();
      List<Ticket> use = new ArrayList<>();
      for (JsonElement e : ga(r.json, "tickets")) {
        String code = gs(e.getAsJsonObject(), "code");
        Ticket t = db.tickets(m).stream().filter(x -> x.code.equals(code)).findFirst().orElseThrow(() -> fail(901, "티켓 " + code + "을(를) 찾을 수 없습니다."));
        if (t.storeID != r.gi(0)) throw fail(901, "티켓 " + code + "은(는) 이 매장에서 사용할 수 없습니다.");
        if (!db.usable(t)) throw fail(901, "티켓 " + code + "은(는) 이미 사용했거나 기간이 만료되었습니다.");
        use.add(t);
      }
      if (use.isEmpty()) throw fail(901, "사용할 티켓을 선택해 주세요.");
      use.forEach(t -> t.usedAt = now());
      return result(101, use.size() + "장의 티켓을 사용했습니다.", db.url("/pages/use?codes=" + use.stream().map(t -> t.code).collect(Collectors.joining(","))), null);
    });
    on(l, "POST", "/stores/{}/orders", r -> {
      Order o = db.placeTicket(r.need(), r.g(0), r.json == null ? new JsonObject() : r.json);
      return result(101, "결제를 진행해 주세요.", db.url("/pay/" + o.orderNo), o("orderNo", o.orderNo, "storeID", o.storeID));
    });
    on(l, "GET", "/my/orders", r -> orderHistory(r, db, v, true));

    // ---- points, my page, member, wallet (T16-T24)
    on(l, "GET", "/my/point", r -> points(r, db));
    on(l, "GET", "/my/point/expiring", r -> {
      Member m = r.need();
      long now = now(), soon = now + 30 * DAY;
      List<Point> list = m.points.stream().filter(p -> p.amount > 0 && p.expires > now && p.expires < soon).toList();
      int sum = list.stream().mapToInt(p -> p.amount).sum();
      return o("point", r.page(list, 10).stream().map(p -> o("title", p.title, "amount", p.amount, "amountUnit", "P",
          "executeDate", date(p.at), "expireDate", date(p.expires))).toList(),
          "search", o("description", sum + " P가 30일 이내에 소멸됩니다"));
    });
    on(l, "GET", "/mypage", r -> {
      Member m = r.member();
      return o("wallets", m == null ? o("cards", List.of(), "point", v.point(null), "usableTicketCount", 0, "usableCouponCount", 0) : v.wallets(m),
          "member", v.member(m), "banners", v.eventBanners(), "notice", v.noticeBlock(), "links", v.links());
    });
    on(l, "GET", "/me", r -> { JsonObject me = v.member(r.need()); me.add("links", v.links()); return me; });
    on(l, "PUT", "/me", r -> putMe(r));
    on(l, "POST", "/my/password-confirm", r -> {
      Member m = r.need();
      if (m.password == null || !m.password.equals(r.p("password"))) throw fail(402, "비밀번호가 맞지 않습니다.");
      return null;
    });
    on(l, "GET", "/my/wallets", r -> v.wallets(r.need()));
    on(l, "DELETE", "/my/paymethods/{}", r -> {
      if (!r.need().cards.removeIf(c -> c.walletCardID == r.gi(0))) throw fail(901, "등록되지 않은 카드입니다.");
      return null;
    });

    // ---- sign-in, sign-up, sign-out (T24-T26, L4-L17)
    on(l, "POST", "/signout", r -> {
      if (r.session != null) { r.session.member = null; r.session.pending = null; }
      return null;
    });
    on(l, "GET", "/signin", r -> {
      boolean captcha = r.session != null && r.session.fails >= 3;
      String id = null;
      if (captcha) {
        id = UUID.randomUUID().toString().substring(0, 8);
        db.captchas.put(id, db.code(4));
      }
      if (r.session != null) r.session.captcha = id; // the login screen shows this one, or none
      return o("isValidAccess", captcha ? 0 : 1, "secureCode", captcha ? o("imageUrl", db.url("/captcha/" + id + ".png")) : null);
    });
    on(l, "POST", "/signin", r -> signin(r, db, v));
    on(l, "POST", "/signup", r -> signup(r, db, v));
    on(l, "POST", "/signup/valid", r -> {
      String id = r.p("loginId");
      if (blank(id) || !id.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(901, "올바른 이메일 주소를 입력해 주세요.");
      if (db.byLogin(id) != null) throw fail(402, "이미 사용 중인 이메일입니다.");
      return null;
    });
    on(l, "POST", "/signup/certification/valid", r -> {
      Session s = r.session;
      Member m = s == null ? null : s.pending != null ? s.pending : s.member;
      if (m == null) throw fail(903, "먼저 로그인해 주세요.");
      boolean ok = m.emailCertified == 1;
      if (ok) { s.member = m; s.pending = null; }
      return o("member", v.member(m), "token", s.token, "isConfirm", ok);
    });
    on(l, "POST", "/signup/certification/resend", r -> {
      Member m = r.session == null ? null : r.session.pending != null ? r.session.pending : r.session.member;
      if (m == null || m.emailCertified == 1) throw fail(901, "인증할 이메일이 없습니다.");
      db.mail(m, "이메일 인증", "/pages/certify");
      return result(1, "인증 메일을 다시 보냈습니다.", null, null);
    });
    on(l, "POST", "/find-password/valid", r -> {
      Member m = db.byLogin(r.p("loginId"));
      if (m == null || m.division != 1) throw fail(901, "이 이메일로 가입한 회원이 없습니다.");
      return null;
    });
    on(l, "POST", "/findPassword", r -> {
      Member m = db.byLogin(r.p("loginId"));
      if (m == null || m.division != 1) throw fail(901, "이 이메일로 가입한 회원이 없습니다.");
      db.mail(m, "비밀번호 재설정", "/pages/reset");
      return result(1, "비밀번호를 재설정할 수 있는 메일을 보냈습니다.", null, null);
    });
    on(l, "POST", "/member/active", r -> {
      r.need().isActive = 1;
      return result(1, "휴면 상태가 해제되었습니다.", null, null);
    });

    // ---- push, inquiry, review, upload (T27-T30, S1)
    Handler push = r -> {
      int agree = r.n("isAgree", 0);
      if (r.session != null) {
        r.session.enablePush = agree;
        if (r.p("mobileToken") != null) r.session.mobileToken = r.p("mobileToken");
        if (r.p("deviceId") != null) r.session.deviceId = r.p("deviceId");
      }
      if (r.member() != null) r.member().push = agree;
      return result(1, agree == 1 ? "푸시 알림을 켰습니다." : "푸시 알림을 껐습니다.", null, null);
    };
    on(l, "POST", "/my/preferences/push", push);
    on(l, "PUT", "/my/preferences/push", push);
    on(l, "POST", "/boards/" + INQUIRY_BOARD + "/articles", r -> {
      Member m = r.need();
      if (blank(r.p("subject")) || blank(r.p("content"))) throw fail(901, "제목과 문의 내용을 입력해 주세요.");
      Article a = new Article();
      a.articleID = ++db.seq; a.uid = m.uid; a.memberName = m.name; a.subject = r.p("subject"); a.content = r.p("content"); a.created = time(now());
      db.board(INQUIRY_BOARD).add(0, a);
      return result(1, "문의가 등록되었습니다.", null, null);
    });
    on(l, "POST", "/my/orders/{}/review", r -> {
      db.review(r.need(), r.g(0), r.n("score", 0), r.p("content"), r.all("images[]"));
      return result(1, "리뷰를 남겨 주셔서 감사합니다.", null, null);
    });
    on(l, "POST", "/file/upload", r -> {
      Part f = r.parts.stream().filter(p -> p.filename != null && p.data.length > 0).findFirst()
          .orElse(r.parts.stream().filter(p -> p.data.length > 0).findFirst().orElse(null));
      if (f == null) throw fail(901, "전송된 파일이 없습니다.");
      String ext = f.filename != null && f.filename.contains(".") ? f.filename.substring(f.filename.lastIndexOf('.') + 1) : "jpg";
      String name = (++db.seq) + "." + ext.replaceAll("[^A-Za-z0-9]", "");
      db.files.put(name, f.data);
      return o("returnUrl", db.url("/files/" + name));
    });
  }

  // ---------------------------------------------------------------- handlers

  static JsonObject init(Req r, Store db, Views v, boolean legacy) {
    Session s = r.session != null ? r.session : db.newSession();
    if (r.p("deviceId") != null) s.deviceId = r.p("deviceId");
    if (r.p("mobileToken") != null) s.mobileToken = r.p("mobileToken");
    if (r.p("enablePush") != null) s.enablePush = r.n("enablePush", 0);
    Member m = s.member;
    Order review = m == null ? null : db.toReview(m);
    JsonObject member = v.member(m);
    if (member == null && legacy) member = o("isActive", 1, "isValidAuth", 1, "certificated", 0);
    return o("token", s.token, "tutorial", stream(db.seed.tutorial).map(e -> db.img(e.getAsString())).toList(),
        "enablePush", m != null && m.push >= 0 ? m.push : s.enablePush, "isLogin", m != null ? 1 : 0,
        "services", o("wmpo", o("hosts", o("api", db.tBase)), "cupping", o("hosts", o("api", db.dBase)), "storage", o("hosts", o("api", db.tBase))),
        "popup", v.popup(), "categories", o("ticket", v.categories(db.seed.ticketCategories, false), "delivery", v.categories(db.seed.deliveryCategories, true)),
        "reviewInduce", review == null ? null : o("orderNo", review.orderNo, "storeName", db.shop(review.storeID).name, "productName", summary(review),
            "placeholder", summary(review) + " 어떠셨나요?"),
        "member", member, "links", v.links(), "likePopup", m != null && !m.favStores.isEmpty());
  }

  /** T4 and T5 share /gate: the union of ResGate and ResGateHome. */
  static JsonObject gate(Req r, Store db, Views v) {
    Member m = r.member();
    double lat = r.d("lat"), lon = r.d("lon");
    List<JsonObject> alarms = new ArrayList<>();
    if (m != null) {
      db.orders.stream().filter(o -> o.member == m && !o.ticket() && o.status == 1 && db.step(o) < 4).forEach(o -> alarms.add(o("type", 2,
          "typeText", "배달", "statusText", db.shop(o.storeID).name + ": " + db.stepText(o), "url", db.url("/pages/orders/" + o.orderNo))));
      int n = db.usableTickets(m);
      if (n > 0) alarms.add(o("type", 1, "typeText", "티켓", "statusText", "사용 가능한 티켓 " + n + "장", "url", db.url("/pages/tickets")));
    }
    List<JsonObject> banners = new ArrayList<>();
    v.templates("gate", m, lat, lon).forEach(t -> { if (t.getAsJsonObject().get("template").getAsInt() == 12) banners.add(t.getAsJsonObject()); });
    banners.addAll(stream(v.templates("category", m, lat, lon)).map(JsonElement::getAsJsonObject).toList());
    return o("topAlarm", alarms, "isLogin", m != null ? 1 : 0, "pointRemainAmountText", String.format("%,d P", m == null ? 0 : db.balance(m)),
        "usableTicketCount", db.usableTickets(m), "usableCouponCount", db.usableCoupons(m), "banners", banners, "notice", v.noticeBlock(),
        "favoriteStores", m == null ? List.of() : m.favStores.stream().map(id -> v.storeRow(db.shop(id), m, lat, lon)).toList(),
        "links", v.links(), "footer", db.seed.footer, "popup", List.of(v.popup()),
        "categories", o("ticket", v.categories(db.seed.ticketCategories, false), "delivery", v.categories(db.seed.deliveryCategories, true)),
        "templates", v.templates("gate", m, lat, lon));
  }

  /** Deal lists (T8 search, T9 around, L3 category): keyword, categories, radius, use type, sort, paging. */
  static JsonObject dealList(Req r, Store db, Views v, String q, int sc, int rc, int radius) {
    double lat = r.d("lat"), lon = r.d("lon");
    String useType = r.p("useType"), kw = q == null ? "" : q.trim().toLowerCase();
    // FilterActivity sends its picks as comma lists with a trailing comma ("1,3,"); the first sort picked orders the list.
    List<String> useTypes = Arrays.stream(Optional.ofNullable(useType).orElse("").split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList();
    List<String> sorts = Arrays.stream(Optional.ofNullable(r.p("sort")).orElse("").split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList();
    int sort = sorts.isEmpty() ? 1 : num(sorts.get(0));
    Stream<Deal> s = db.seed.deals.stream()
        .filter(d -> kw.isEmpty() || (d.name + " " + d.companyName + " " + d.locationText + " " + d.tag).toLowerCase().contains(kw))
        .filter(d -> useTypes.isEmpty() || useTypes.contains("A") || useTypes.contains(d.useType))
        .filter(d -> db.catMatch(db.seed.ticketCategories, d.sc, sc) && db.catMatch(db.seed.ticketCategories, d.rc, rc))
        .filter(d -> radius <= 0 || lat == 0 || km(lat, lon, d.lat, d.lon) <= radius);
    Comparator<Deal> c = sort == 2 ? Comparator.comparingInt((Deal d) -> -d.ID)
        : sort == 3 ? Comparator.comparingInt(d -> d.products.stream().flatMap(p -> p.children.stream()).mapToInt(i -> i.price).min().orElse(0))
        : sort == 4 && lat != 0 ? Comparator.comparingDouble(d -> km(lat, lon, d.lat, d.lon)) : Comparator.comparingInt(d -> d.ID);
    List<Deal> all = s.sorted(c).toList();
    List<Deal> page = r.p("page") == null ? all : r.page(all, 10);
    JsonObject filters = db.seed.ticketFilter.deepCopy();
    filters.add("condition", o("sort", sort, "useType", blank(useType) ? "A" : useType, "distance", String.valueOf(radius)));
    return o("deals", page.stream().map(d -> v.deal(d, r.member(), lat, lon)).toList(), "filters", filters);
  }

  /** T12: tickets grouped per deal; type 1 = usable, 2 = used or expired. */
  static JsonObject myTickets(Req r, Store db, Views v) {
    Member m = r.need();
    boolean usableTab = r.n("type", 1) != 2;
    Map<Integer, List<Ticket>> byDeal = new LinkedHashMap<>();
    List<Ticket> mine = new ArrayList<>(db.tickets(m));
    Collections.reverse(mine);
    for (Ticket t : mine) if (db.usable(t) == usableTab) byDeal.computeIfAbsent(t.dealID, k -> new ArrayList<>()).add(t);
    List<JsonObject> groups = new ArrayList<>();
    byDeal.forEach((id, ts) -> {
      Deal d = db.deal(id);
      int remain = (int) ts.stream().filter(db::usable).count();
      groups.add(o("ID", d.ID, "storeID", d.storeID, "image", db.img(d.image), "name", d.name,
          "validTimeText", date(ts.stream().mapToLong(t -> t.expires).max().orElse(0)) + "까지", "totalCount", ts.size(), "remainCount", remain,
          "usable", remain > 0 ? 1 : 0, "statusText", remain > 0 ? remain + "장 사용 가능" : "사용 완료/만료",
          "bookingTypeText", d.useType.equals("2") ? "예약" : "모바일 티켓", "isLink", 0,
          "tickets", ts.stream().map(t -> o("code", t.code, "productText", t.productText,
              "statusText", t.used() ? "사용 완료 " + time(t.usedAt) : db.usable(t) ? "사용 가능" : "기간 만료",
              "usable", db.usable(t) ? 1 : 0, "url", db.url("/pages/tickets/" + t.code))).toList()));
    });
    int total = byDeal.values().stream().mapToInt(List::size).sum();
    return o("totalTicketCount", total, "deals", r.page(groups, 10), "filters", db.seed.myTicketFilter);
  }

  /** T15 (ticket orders) and D33 (delivery orders). */
  static JsonObject orderHistory(Req r, Store db, Views v, boolean tickets) {
    Member m = r.need();
    List<Order> list = db.orders.stream().filter(o -> o.member == m && o.ticket() == tickets)
        .sorted(Comparator.comparingLong((Order o) -> o.created).reversed()).toList();
    return o("orders", r.page(list, 10).stream().map(v::history).toList());
  }

  static final String[] POINT_TYPES = {"", "적립", "사용", "소멸", "충전"};

  /** T16: point history, newest first; executeType 0 all, 1 earned, 2 used, 3 expired, 4 charged. */
  static JsonObject points(Req r, Store db) {
    Member m = r.need();
    int type = r.n("executeType", 0);
    long now = now();
    List<Point> list = new ArrayList<>(m.points);
    Collections.reverse(list);
    list.removeIf(p -> {
      boolean expired = p.amount > 0 && p.expires > 0 && p.expires < now;
      return type == 3 ? !expired : type != 0 && (p.type != type || expired);
    });
    return o("point", r.page(list, 20).stream().map(p -> {
          boolean expired = p.amount > 0 && p.expires > 0 && p.expires < now;
          int t = expired ? 3 : p.type;
          return o("title", p.title, "orderNo", p.orderNo, "pointTitleText", POINT_TYPES[t], "amount", p.amount, "amountUnit", "P",
              "executeDate", date(p.at), "expireDate", p.expires > 0 ? date(p.expires) : null, "statusText", POINT_TYPES[t], "status", t,
              "detailUrl", p.orderNo == null ? null : db.url("/pages/orders/" + p.orderNo));
        }).toList(),
        "search", o("description", String.format("보유 포인트 %,d P", db.balance(m)), "condition", o("executeType", type, "term", 0),
            "executeType", db.seed.pointTypes, "term", List.of()));
  }

  /** T20 and L10: password change, cash-receipt setting, e-mail; none of them is "later" for a password change that is due. */
  static Object putMe(Req r) {
    Member m = r.need();
    boolean any = false;
    if (r.p("passwordNew") != null) {
      if (m.password != null && !m.password.equals(r.p("password"))) throw fail(401, "현재 비밀번호가 맞지 않습니다.");
      if (r.p("passwordNew").length() < 6) throw fail(901, "비밀번호는 6자 이상으로 입력해 주세요.");
      m.password = r.p("passwordNew");
      m.isValidAuth = 1;
      any = true;
    }
    if (r.p("cashReceiptType") != null) {
      if (!List.of("1", "2").contains(r.p("cashReceiptType")) || blank(r.p("cashReceiptNumber"))) throw fail(901, "현금영수증 번호를 입력해 주세요.");
      m.cashReceiptType = r.p("cashReceiptType");
      m.cashReceiptNumber = r.p("cashReceiptNumber");
      any = true;
    }
    if (!blank(r.p("email"))) {
      if (!r.p("email").contains("@")) throw fail(901, "올바른 이메일 주소를 입력해 주세요.");
      m.email = r.p("email");
      any = true;
    }
    if (!any && m.isValidAuth == 1) throw fail(901, "변경할 내용이 없습니다.");
    return result(1, "저장되었습니다.", null, null);
  }

  /** The key that identifies an SNS or shop-mall member: the shop-mall cookie token, else snsUserKey, else snsAccessToken. */
  static String snsKey(Req r, Store db, int division) {
    if (division == 5) return db.mallTokens.get(Optional.ofNullable(r.p("snsAccessToken")).orElse(""));
    return !blank(r.p("snsUserKey")) ? r.p("snsUserKey") : r.p("snsAccessToken");
  }

  static void bind(Session s, Member m) { s.member = m; s.pending = null; s.fails = 0; s.captcha = null; }

  /** T25, L5-L8: division 1 = e-mail + password (captcha once an init after 3 failures handed one out), 2-5 = SNS / shop-mall key. */
  static JsonObject signin(Req r, Store db, Views v) {
    Session s = r.session != null ? r.session : db.newSession();
    int div = r.n("division", 1);
    Member m;
    if (div == 1) {
      // only a screen whose init handed out a captcha shows it; its answer is checked against that one
      if (s.captcha != null && !(s.captcha.equals(r.headers.getFirst("sc")) && db.captchas.get(s.captcha).equals(r.p("secureCode"))))
        throw fail(403, "그림에 보이는 문자를 입력해 주세요.");
      m = db.byLogin(r.p("loginId"));
      if (m == null || m.password == null || !m.password.equals(r.p("password"))) {
        s.fails++;
        throw fail(401, "이메일과 비밀번호를 확인해 주세요.");
      }
      if (m.emailCertified == 0) {
        s.pending = m;
        throw fail(301, "먼저 이메일 인증을 완료해 주세요.");
      }
    } else {
      String key = snsKey(r, db, div);
      if (blank(key)) throw fail(401, div == 5 ? "쇼핑몰 로그인이 만료되었습니다. 다시 로그인해 주세요." : "SNS 로그인에 실패했습니다.");
      m = db.byKey(div, key);
      if (m == null) throw fail(302, "아직 회원이 아닙니다. 회원가입을 해 주세요.");
    }
    bind(s, m);
    return v.login(s, m);
  }

  /** T26 (SNS / shop-mall, returns ResLogin) and L11 (e-mail + password, certification mail). */
  static JsonObject signup(Req r, Store db, Views v) {
    Session s = r.session != null ? r.session : db.newSession();
    int div = r.n("division", 1);
    String loginId = r.p("loginId"), name = r.p("name");
    if (r.p("password") != null || div == 1) {
      if (blank(loginId) || !loginId.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(901, "올바른 이메일 주소를 입력해 주세요.");
      if (db.byLogin(loginId) != null) throw fail(402, "이미 사용 중인 이메일입니다.");
      if (r.p("password") == null || r.p("password").length() < 6) throw fail(901, "비밀번호는 6자 이상으로 입력해 주세요.");
      if (blank(name)) throw fail(901, "이름을 입력해 주세요.");
      Member m = db.newMember(loginId, name, 1);
      m.password = r.p("password");
      m.emailCertified = 0;
      db.mail(m, "이메일 인증", "/pages/certify");
      s.pending = m;
      return result(1, loginId + "(으)로 인증 메일을 보냈습니다.", null, o("token", s.token));
    }
    if (div < 2 || div > 5) throw fail(901, "알 수 없는 가입 유형입니다.");
    String key = snsKey(r, db, div);
    if (blank(key)) throw fail(401, div == 5 ? "쇼핑몰 로그인이 만료되었습니다. 다시 로그인해 주세요." : "SNS 로그인에 실패했습니다.");
    Member m = db.byKey(div, key);
    if (m == null) {
      if (div == 5 && blank(name)) name = db.seed.shopmall.stream().filter(a -> key.equals(gs(a, "id"))).map(a -> gs(a, "name")).findFirst().orElse(key);
      m = db.newMember(blank(loginId) ? key : loginId, name, div);
      m.snsUserKey = key;
    }
    bind(s, m);
    return v.login(s, m);
  }
}
