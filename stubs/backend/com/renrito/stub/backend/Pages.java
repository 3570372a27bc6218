// Stand-in backend (see StubBackend): the web pages the app's web views open (api.md 4.1) and the
// images Glide loads (4.2), as plain HTML and solid-colour PNGs. Pages follow BaseWebViewActivity:
// a URL containing #complete, #gate-home, #signin, #signout, #inquiry... or a cupping:// deep link
// is caught by the app; token comes as a header on first load and is kept in the cookie "stk".
package com.renrito.stub.backend;

import static com.renrito.stub.backend.StubBackend.*;
import static com.renrito.stub.backend.Store.*;

import com.google.gson.*;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.List;
import java.util.stream.*;
import javax.imageio.ImageIO;

final class Pages {
  static final Map<String, byte[]> PNGS = new HashMap<>();

  static void register(StubBackend app, List<Route> l) {
    Store db = app.db;

    // ---- images
    on(l, "GET", "/static/{}", r -> new Raw(200, "image/png", png(r.g(0), r.n("w", 320), r.n("h", 200), null)));
    on(l, "GET", "/files/{}", r -> {
      byte[] b = db.files.get(r.g(0));
      if (b == null) return new Raw(404, "text/plain", "no such file".getBytes());
      return new Raw(200, r.g(0).endsWith(".png") ? "image/png" : "image/jpeg", b);
    });
    on(l, "GET", "/captcha/{}", r -> {
      String id = r.g(0).replace(".png", "");
      String answer = db.captchas.get(id);
      if (answer == null) return new Raw(404, "text/plain", "no such captcha".getBytes());
      return new Raw(200, "image/png", png("captcha", 200, 80, answer)).header("sc", id);
    });

    // ---- information pages
    on(l, "GET", "/pages/terms/{}", r -> {
      JsonArray t = db.seed.terms.getAsJsonArray(r.g(0));
      if (t == null) return notFound(r);
      return html(r, t.get(0).getAsString(), p(t.get(1).getAsString()));
    });
    on(l, "GET", "/pages/faq", r -> html(r, "자주 묻는 질문", stream(db.seed.faq).map(e -> "<h4>" + esc(e.getAsJsonArray().get(0).getAsString()) + "</h4>"
        + p(e.getAsJsonArray().get(1).getAsString())).collect(Collectors.joining()) + "<a class=btn href=\"/pages/done#inquiry\">문의하기</a>"));
    on(l, "GET", "/pages/events", r -> {
      StringBuilder b = new StringBuilder();
      int i = 0;
      for (JsonElement e : db.seed.events) {
        JsonObject ev = e.getAsJsonObject();
        b.append("<p><a href=\"/pages/events/").append(i++).append("\"><img src=\"").append(db.img(gs(ev, "image"))).append("\" width=100%><br>")
            .append(esc(gs(ev, "title"))).append("</a></p>");
      }
      return html(r, "이벤트", b.toString());
    });
    on(l, "GET", "/pages/events/{}", r -> {
      if (r.gi(0) >= db.seed.events.size()) return notFound(r);
      JsonObject ev = db.seed.events.get(r.gi(0)).getAsJsonObject();
      return html(r, gs(ev, "title"), "<img src=\"" + db.img(gs(ev, "image")) + "\" width=100%>" + p(gs(ev, "subTitle"))
          + "<a class=btn href=\"" + esc(db.link(gs(ev, "link"))) + "\">바로 가기</a>");
    });
    on(l, "GET", "/pages/notices/{}", r -> db.seed.notices.stream().filter(n -> gi(n, "ID") == r.gi(0)).findFirst()
        .map(n -> html(r, gs(n, "subject"), "<small>" + esc(gs(n, "tag")) + " · " + gs(n, "created") + "</small>" + p(gs(n, "content")))).orElse(notFound(r)));
    on(l, "GET", "/pages/brands/{}/notices/{}", r -> {
      Brand b = db.brand(r.gi(0));
      Article a = b == null ? null : b.notices.stream().filter(x -> x.articleID == r.gi(1)).findFirst().orElse(null);
      return a == null ? notFound(r) : html(r, a.subject, "<small>" + esc(b.name) + " · " + a.created + "</small>" + p(a.content));
    });
    on(l, "GET", "/pages/stores/{}/origin", r -> {
      Shop s = db.shop(r.gi(0));
      return s == null ? notFound(r) : html(r, "원산지 및 알레르기 정보", p(s.name) + p("닭고기: 국내산, 쌀: 국내산, 쇠고기: 호주산.") + p("메뉴에 밀, 우유, 대두, 달걀이 들어 있을 수 있습니다."));
    });
    on(l, "GET", "/pages/stores/{}/reviews", r -> html(r, "리뷰", reviews(db, db.board("store-" + r.gi(0)))));
    on(l, "GET", "/pages/done", r -> html(r, "완료", p("이 페이지를 닫아도 됩니다.")));

    // ---- deals and tickets
    on(l, "GET", "/pages/deals/{}", r -> {
      Deal d = db.deal(r.gi(0));
      if (d == null) return notFound(r);
      Member m = r.member();
      String items = d.products.stream().flatMap(x -> x.children.stream()).map(i -> "<tr><td>" + esc(i.name) + "</td><td><s>" + won(i.originPrice)
          + "</s> " + won(i.price) + "</td><td>" + (i.stock - i.sold) + "개 남음</td></tr>").collect(Collectors.joining());
      String like = m == null ? "" : "<form method=post action=\"/pages/deals/" + d.ID + "/like\"><button>"
          + (m.favDeals.contains(d.ID) ? "찜 해제" : "찜하기") + "</button></form>";
      return html(r, d.name, "<img src=\"" + db.img(d.image) + "\" width=100%>" + p(d.description) + "<table width=100%>" + items + "</table>"
          + p(d.companyName + " · " + d.locationText + " · " + d.conditionText) + p(d.memo) + like
          + "<button onclick=\"" + bridge("expandOption()") + "\">옵션 선택</button>");
    });
    on(l, "GET", "/pages/tickets/{}", r -> db.tickets.stream().filter(t -> t.code.equals(r.g(0))).findFirst().map(t -> html(r, db.deal(t.dealID).name,
        "<h1 style=\"letter-spacing:4px\">" + t.code.replaceAll("(\\d{4})", "$1 ") + "</h1>" + p(t.productText)
            + p(t.used() ? "사용 완료 " + time(t.usedAt) : db.usable(t) ? date(t.expires) + "까지 사용 가능" : "기간 만료 " + date(t.expires)))).orElse(notFound(r)));
    on(l, "GET", "/pages/use", r -> {
      List<Ticket> ts = Arrays.stream(Optional.ofNullable(r.p("codes")).orElse("").split(","))
          .map(c -> db.tickets.stream().filter(t -> t.code.equals(c)).findFirst().orElse(null)).filter(Objects::nonNull).toList();
      if (ts.isEmpty()) return notFound(r);
      return html(r, "티켓 사용 완료", p("이 화면을 직원에게 보여 주세요.") + ts.stream().map(t -> p(db.deal(t.dealID).name + " · " + t.productText
          + " · " + t.code + " · 사용 " + time(t.usedAt))).collect(Collectors.joining()) + "<a class=btn href=\"/pages/done#complete\">닫기</a>");
    });

    // ---- orders: payment, detail, review
    on(l, "GET", "/pay/{}", r -> {
      Order o = db.order(r.g(0));
      if (o == null) return notFound(r);
      if (o.status == 1) return html(r, "결제", p("이미 결제한 주문입니다.") + go(doneLink(o)));
      if (o.status == 2) return html(r, "결제", p("취소된 주문입니다.") + "<a class=btn href=\"/pages/done#complete\">닫기</a>");
      String tool = stream(db.seed.payTools).map(JsonElement::getAsJsonObject).filter(t -> gi(t, "type") == o.payTool).map(t -> gs(t, "value")).findFirst().orElse("");
      return html(r, "결제", orderTable(db, o) + p("결제 수단: " + tool + (o.walletCardID > 0 ? " (카드 " + o.walletCardID + ")" : ""))
          + "<a class=btn href=\"/pay/" + o.orderNo + "/confirm\">" + won(o.payable) + " 결제하기</a>"
          + "<a class=btn style=\"background:#999\" href=\"/pay/" + o.orderNo + "/cancel\">취소</a>");
    });
    on(l, "GET", "/pay/{}/confirm", r -> {
      Order o = db.order(r.g(0));
      if (o == null) return notFound(r);
      if (o.status == 2) return html(r, "결제", p("취소된 주문입니다.") + "<a class=btn href=\"/pages/done#complete\">닫기</a>");
      db.pay(o);
      return html(r, "결제 완료", p("주문 " + o.orderNo + " 결제가 완료되었습니다: " + won(o.payable) + ".")
          + "<data name=\"usableTicketCount\" value=\"" + db.usableTickets(o.member) + "\"></data>" + go(doneLink(o)));
    });
    on(l, "GET", "/pay/{}/cancel", r -> {
      Order o = db.order(r.g(0));
      if (o == null) return notFound(r);
      db.cancel(o);
      return html(r, "주문 취소", p(o.status == 2 ? "주문이 취소되었습니다." : "결제한 주문은 여기서 취소할 수 없습니다.") + go("/pages/done#complete"));
    });
    on(l, "GET", "/pages/orders/{}", r -> {
      Order o = db.order(r.g(0));
      if (o == null) return notFound(r);
      String status = o.ticket() ? (o.status == 1 ? "결제 완료" : o.status == 2 ? "주문 취소" : "결제 대기") : db.stepText(o);
      return html(r, "주문 " + o.orderNo, p(status + " · 주문 " + time(o.created)) + orderTable(db, o)
          + (o.ticket() ? "" : db.histories(o).stream().map(Pages::p).collect(Collectors.joining()))
          + (o.status == 0 ? "<a class=btn href=\"/pay/" + o.orderNo + "\">결제하기</a>" : ""));
    });
    on(l, "GET", "/pages/orders/{}/review", r -> {
      Order o = db.order(r.g(0));
      if (o == null) return notFound(r);
      if (o.reviewed) return html(r, "리뷰", p("이미 리뷰를 작성한 주문입니다.") + reviews(db, db.board("store-" + o.storeID).stream()
          .filter(a -> o.orderNo.equals(a.orderNo)).toList()));
      return html(r, "리뷰 쓰기", p(summary(o)) + "<form method=post><p>별점 <select name=score>"
          + IntStream.rangeClosed(1, 5).map(i -> 6 - i).mapToObj(i -> "<option>" + i + "</option>").collect(Collectors.joining())
          + "</select></p><textarea name=content rows=5></textarea><button>등록</button></form>");
    });
    on(l, "POST", "/pages/orders/{}/review", r -> {
      Order o = db.order(r.g(0));
      if (o == null) return notFound(r);
      try {
        db.review(o.member, o.orderNo, r.n("score", 0), r.p("content"), List.of());
      } catch (Fail f) {
        return html(r, "리뷰", p(f.getMessage()) + "<a class=btn href=\"/pages/orders/" + o.orderNo + "/review\">돌아가기</a>");
      }
      return html(r, "리뷰", p("리뷰를 남겨 주셔서 감사합니다.") + "<data name=\"reviewPopup\" value=\"1\"></data>" + go("/pages/done#complete"));
    });
    on(l, "GET", "/pages/balance", r -> {
      Member m = r.member();
      int used = m == null ? 0 : db.orders.stream().filter(o -> o.member == m && o.status == 1 && o.payTool == 5).mapToInt(o -> o.payable).sum();
      int balance = m == null ? 0 : 100_000 - used, amount = r.n("amount", 0);
      String json = GSON.toJson(o("balance", balance, "amount", amount, "zipcode", r.p("zipcode"), "enough", balance >= amount));
      return html(r, "제로페이 잔액", p("잔액 " + won(balance) + ", 결제 금액 " + won(amount) + ".")
          + "<button onclick='" + bridge("getBalance(" + GSON.toJson(json) + ")").replace("'", "&#39;") + "'>제로페이 사용</button>");
    });

    // ---- member pages (login needed: the token header of the first load, then the cookie)
    mp(l, "GET", "/pages/mobile-auth", (r, m) -> html(r, "휴대폰 본인 확인", p("휴대폰 번호를 입력해 주세요(10~11자리 숫자).")
        + "<form method=post><input name=mobile type=tel value=\"" + esc(m.mobile) + "\"><button>확인</button></form>"));
    mp(l, "POST", "/pages/mobile-auth", (r, m) -> {
      String mobile = Optional.ofNullable(r.p("mobile")).orElse("").replaceAll("[^0-9]", "");
      if (mobile.length() < 10 || mobile.length() > 11) return html(r, "휴대폰 본인 확인", p("번호를 확인해 주세요.") + go("/pages/mobile-auth"));
      m.mobile = mobile;
      m.certificated = 1;
      return html(r, "휴대폰 본인 확인", p("휴대폰 번호가 확인되었습니다.") + go("/pages/done#gate-home"));
    });
    mp(l, "GET", "/pages/account-closing", (r, m) -> html(r, "회원 탈퇴",
        p("탈퇴하면 포인트, 쿠폰, 티켓이 모두 사라집니다.") + "<form method=post><button>탈퇴하기</button></form>"));
    mp(l, "POST", "/pages/account-closing", (r, m) -> {
      db.members.remove(m);
      db.sessions.values().forEach(s -> { if (s.member == m) s.member = null; });
      return html(r, "회원 탈퇴", p("회원 탈퇴가 완료되었습니다.") + go("/pages/done#gate-home"));
    });
    mp(l, "GET", "/pages/notification-sms", (r, m) -> html(r, "SMS 알림", p("SMS 알림이 " + (m.notificationSms == 1 ? "켜져 있습니다." : "꺼져 있습니다."))
        + "<form method=post><input type=hidden name=on value=" + (m.notificationSms == 1 ? 0 : 1) + "><button>" + (m.notificationSms == 1 ? "끄기" : "켜기") + "</button></form>"));
    mp(l, "POST", "/pages/notification-sms", (r, m) -> {
      m.notificationSms = r.n("on", 0);
      return html(r, "SMS 알림", p("저장되었습니다.") + go("/pages/done#complete"));
    });
    mp(l, "GET", "/pages/point-voucher", (r, m) -> html(r, "포인트 상품권", p("상품권 코드를 입력해 주세요.") + "<form method=post><input name=code><button>충전하기</button></form>"));
    mp(l, "POST", "/pages/point-voucher", (r, m) -> {
      String code = Optional.ofNullable(r.p("code")).orElse("").trim().toUpperCase(), title = "상품권 " + code;
      JsonElement amount = db.seed.vouchers.get(code);
      if (amount == null || m.points.stream().anyMatch(x -> title.equals(x.title)))
        return html(r, "포인트 상품권", p(amount == null ? "상품권 코드를 확인해 주세요." : "이미 사용한 상품권입니다.") + go("/pages/point-voucher"));
      db.addPoints(m, title, null, amount.getAsInt(), 4);
      return html(r, "포인트 상품권", p(amount.getAsInt() + " P가 충전되었습니다.") + go("/pages/done#complete"));
    });
    mp(l, "GET", "/pages/qna", (r, m) -> html(r, "내 문의", db.board(TicketRoutes.INQUIRY_BOARD).stream().filter(a -> a.uid == m.uid)
        .map(a -> "<h4>" + esc(a.subject) + "</h4>" + p(a.content + " (" + a.created + ")")).collect(Collectors.joining())
        + "<a class=btn href=\"/pages/done#inquiry\">문의하기</a>"));
    mp(l, "GET", "/pages/myreview", (r, m) -> html(r, "내 리뷰",
        reviews(db, db.boards.values().stream().flatMap(List::stream).filter(a -> a.uid == m.uid && a.score > 0).toList())));
    mp(l, "GET", "/pages/tickets", (r, m) -> html(r, "내 티켓", db.tickets(m).stream().filter(db::usable).map(t -> "<p><a href=\"/pages/tickets/" + t.code + "\">"
        + esc(db.deal(t.dealID).name + " · " + t.productText) + "</a></p>").collect(Collectors.joining())
        + "<a class=btn href=\"cupping://doCommand?type=4&value1=15\">내 티켓 보기</a>"));
    mp(l, "POST", "/pages/deals/{}/like", (r, m) -> {
      if (!m.favDeals.remove(r.gi(0))) m.favDeals.add(r.gi(0));
      return html(r, "찜", p(m.favDeals.contains(r.gi(0)) ? "찜 목록에 추가했습니다." : "찜 목록에서 삭제했습니다.") + go("/pages/deals/" + r.gi(0)));
    });

    // ---- e-mail flows (mails are shown in a mailbox page instead of being sent)
    on(l, "GET", "/pages/mailbox", r -> {
      Member m = db.byLogin(r.p("loginId"));
      return html(r, "메일함", m == null ? p("주소 뒤에 ?loginId=이메일주소 를 붙여 주세요.") : m.mails.stream()
          .map(x -> "<p>" + x[0] + " <a href=\"" + x[2] + "\">" + esc(x[1]) + "</a></p>").collect(Collectors.joining()));
    });
    on(l, "GET", "/pages/certify/{}/{}", r -> {
      Member m = mailed(db, r);
      if (m == null) return html(r, "이메일", p("더 이상 유효하지 않은 링크입니다."));
      m.emailCertified = 1;
      return html(r, "이메일", p("이메일 인증이 완료되었습니다. 앱으로 돌아가 주세요."));
    });
    on(l, "GET", "/pages/reset/{}/{}", r -> mailed(db, r) == null ? html(r, "비밀번호", p("더 이상 유효하지 않은 링크입니다."))
        : html(r, "새 비밀번호", "<form method=post><input name=password type=password><button>저장</button></form>"));
    on(l, "POST", "/pages/reset/{}/{}", r -> {
      Member m = mailed(db, r);
      if (m == null || r.p("password") == null || r.p("password").length() < 6) return html(r, "비밀번호", p("6자 이상 입력해 주세요."));
      m.password = r.p("password");
      m.mailCode = null;
      return html(r, "비밀번호", p("비밀번호가 변경되었습니다."));
    });

    // ---- shop-mall login: sets the signinToken cookie, then #signin hands it to the app
    on(l, "GET", "/shopmall/signin", r -> html(r, "쇼핑몰 로그인", "<form method=post><p>아이디 <input name=id></p>"
        + "<p>비밀번호 <input name=password type=password></p><button>로그인</button></form>"));
    on(l, "POST", "/shopmall/signin", r -> {
      JsonObject acc = db.seed.shopmall.stream().filter(a -> gs(a, "id").equals(r.p("id")) && gs(a, "password").equals(r.p("password"))).findFirst().orElse(null);
      if (acc == null) return html(r, "쇼핑몰 로그인", p("아이디와 비밀번호를 확인해 주세요.") + go("/shopmall/signin"));
      String t = UUID.randomUUID().toString().replace("-", "");
      db.mallTokens.put(t, gs(acc, "id"));
      return html(r, "쇼핑몰 로그인", p(gs(acc, "name") + "님, 환영합니다.") + go("/pages/done#signin")).header("Set-Cookie", "signinToken=" + t + "; Path=/");
    });
  }

  // ---------------------------------------------------------------- helpers

  static Member mailed(Store db, Req r) {
    Member m = db.members.stream().filter(x -> x.uid == r.gi(0)).findFirst().orElse(null);
    return m != null && r.g(1).equals(m.mailCode) ? m : null;
  }

  static String doneLink(Order o) {
    return o.ticket() ? "cupping://doCommand?type=4&value1=15" : "cupping://doCommand?type=4&value1=3&value2=100&value3=1";
  }

  static String orderTable(Store db, Order o) {
    StringBuilder b = new StringBuilder("<table width=100%>");
    for (Line l : o.lines)
      b.append("<tr><td>").append(esc(l.name)).append(l.opts.isEmpty() ? "" : " (" + esc(l.opts.stream().map(x -> x.name).collect(Collectors.joining(", "))) + ")")
          .append(" x").append(l.qty).append("</td></tr>");
    String[][] rows = {{"주문금액", won(o.goods)}, {"배달팁", won(o.fee)}, {"매장 할인", "-" + won(o.sale)}, {"쿠폰 할인", "-" + won(o.discount)},
        {"포인트 사용", "-" + won(o.points)}, {"결제 금액", won(o.payable)}};
    for (String[] row : rows) b.append("<tr><td>").append(row[0]).append("</td><td align=right>").append(row[1]).append("</td></tr>");
    return b.append("</table>").toString();
  }

  static String reviews(Store db, List<Article> list) {
    if (list.isEmpty()) return p("아직 리뷰가 없습니다.");
    return list.stream().map(a -> "<h4>" + "★".repeat(Math.max(0, a.score)) + " " + esc(a.memberName) + "</h4>" + p(a.content)
        + a.images.stream().map(i -> "<img src=\"" + db.img(i) + "\" width=80> ").collect(Collectors.joining())
        + (a.comment == null ? "" : p("사장님: " + a.comment))).collect(Collectors.joining());
  }

  /** Calls a method of the app's JS interface, whatever name it is registered under. */
  static String bridge(String call) {
    return "for(var k in window){try{var b=window[k];if(b&&b." + call.substring(0, call.indexOf('(')) + "){b." + call + ";break}}catch(e){}}";
  }

  interface MemberPage { Raw page(Req r, Member m) throws Exception; }

  static void mp(List<Route> l, String method, String path, MemberPage h) {
    on(l, method, path, r -> r.member() == null ? loginPage(r) : h.page(r, r.member()));
  }

  static Raw loginPage(Req r) {
    return html(r, "로그인", p("먼저 로그인해 주세요.") + "<a class=btn href=\"/pages/done#gosignin\">로그인</a>");
  }

  static Raw notFound(Req r) {
    Raw raw = html(r, "페이지 없음", p("없는 페이지입니다."));
    return new Raw(404, raw.type, raw.body);
  }

  static String p(String s) { return s == null || s.isEmpty() ? "" : "<p>" + esc(s) + "</p>"; }

  static String esc(String s) {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** Shows a link and follows it after a moment (a script navigation, so the app's URL checks see it). */
  static String go(String url) {
    return "<a class=btn href=\"" + esc(url) + "\">계속</a><script>setTimeout(function(){location.href=" + GSON.toJson(url) + "},800)</script>";
  }

  static Raw html(Req r, String title, String body) {
    String h = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
        + "<meta name=\"cupping:title\" content=\"" + esc(title) + "\"><meta name=\"cupping:action\" content=\"back\"><title>" + esc(title) + "</title>"
        + "<style>body{font-family:sans-serif;margin:16px}input,textarea{width:100%}.btn,button{display:block;box-sizing:border-box;margin:8px 0;padding:12px;background:#ff5a5f;"
        + "color:#fff;text-align:center;border:0;width:100%;text-decoration:none;font-size:16px}</style></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    Raw raw = new Raw(200, "text/html; charset=utf-8", h.getBytes(StandardCharsets.UTF_8));
    if (!blank(r.token())) raw.header("Set-Cookie", "stk=" + r.token() + "; Path=/");
    return raw;
  }

  /** A solid PNG coloured from its name; text (captcha) is drawn on it when fonts are available. */
  static synchronized byte[] png(String name, int w, int h, String text) throws Exception {
    w = Math.max(1, Math.min(w, 1000));
    h = Math.max(1, Math.min(h, 1000));
    String key = name + w + "x" + h + text;
    if (PNGS.containsKey(key)) return PNGS.get(key);
    System.setProperty("java.awt.headless", "true");
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
    g.fillRect(0, 0, w, h);
    if (text != null) {
      try {
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, h / 2));
        g.drawString(text, w / 8, h * 2 / 3);
      } catch (Throwable e) {
        System.err.println("captcha text not drawn: " + e);
      }
    }
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    if (text == null) PNGS.put(key, out.toByteArray());
    return out.toByteArray();
  }
}
