// Stand-in for the app's own HTTP backend (ticket, delivery, storage and legacy WMPO hosts), which
// cannot be reached here: written from the app's callers (see ../shared/notes/api.md), serving the
// routes, web pages and images the app uses, from in-memory data seeded by seed.json.
package com.renrito.stub.backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Two listeners on 127.0.0.1: the ticket port (also the storage and legacy hosts, and the web pages)
 * and the delivery port. Every API answer is HTTP 200 with the envelope {result, data, paging}.
 * Start: java -cp CLASSES:gson.jar com.renrito.stub.backend.StubBackend [ticketPort] [deliveryPort] [seed.json]
 */
public final class StubBackend {
  static final String DEFAULT_SEED = "stubs/backend/com/renrito/stub/backend/seed.json";
  static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

  final Store db;
  private final HttpServer ticket, delivery;
  private final List<Route> ticketRoutes = new ArrayList<>(), deliveryRoutes = new ArrayList<>();

  public static void main(String[] args) throws IOException {
    StubBackend s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
        args.length > 1 ? Integer.parseInt(args[1]) : 8081, args.length > 2 ? args[2] : null);
    System.out.println("ticket/storage/legacy host: " + s.ticketUrl() + "\ndelivery host: " + s.deliveryUrl());
  }

  /** Starts both listeners; 0 picks a free port. The seed is read from DEFAULT_SEED or the classpath. */
  public static StubBackend start(int ticketPort, int deliveryPort) throws IOException {
    return start(ticketPort, deliveryPort, null);
  }

  public static StubBackend start(int ticketPort, int deliveryPort, String seedPath) throws IOException {
    return new StubBackend(ticketPort, deliveryPort, readSeed(seedPath));
  }

  public int ticketPort() { return ticket.getAddress().getPort(); }
  public int deliveryPort() { return delivery.getAddress().getPort(); }
  public String ticketUrl() { return "http://127.0.0.1:" + ticketPort(); }
  public String deliveryUrl() { return "http://127.0.0.1:" + deliveryPort(); }

  public void stop() {
    ticket.stop(0);
    delivery.stop(0);
  }

  private StubBackend(int tp, int dp, String seed) throws IOException {
    InetAddress lo = InetAddress.getByName("127.0.0.1");
    ticket = HttpServer.create(new InetSocketAddress(lo, tp), 0);
    delivery = HttpServer.create(new InetSocketAddress(lo, dp), 0);
    db = new Store(seed, ticketUrl(), deliveryUrl());
    TicketRoutes.register(this, ticketRoutes);
    DeliveryRoutes.register(this, deliveryRoutes);
    Pages.register(this, ticketRoutes);
    Pages.register(this, deliveryRoutes);
    ticket.createContext("/", x -> serve(x, ticketRoutes));
    delivery.createContext("/", x -> serve(x, deliveryRoutes));
    ticket.start();
    delivery.start();
  }

  static String readSeed(String path) throws IOException {
    Path p = Paths.get(path != null ? path : DEFAULT_SEED);
    if (Files.exists(p)) return Files.readString(p);
    if (path != null) throw new FileNotFoundException(path);
    try (InputStream in = StubBackend.class.getResourceAsStream("seed.json")) {
      if (in == null) throw new FileNotFoundException(DEFAULT_SEED + " (run from the project root or pass the seed path)");
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  // ---------------------------------------------------------------- routing

  interface Handler { Object handle(Req r) throws Exception; }

  static final class Route {
    final String method; final Pattern path; final Handler h;
    Route(String method, Pattern path, Handler h) { this.method = method; this.path = path; this.h = h; }
  }

  /** "{}" in the path stands for one segment, handed to the handler as r.g(0), r.g(1)... */
  static void on(List<Route> list, String method, String path, Handler h) {
    list.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)") + "/?"), h));
  }

  /** A business error: answered as HTTP 200 with this result code. */
  static final class Fail extends RuntimeException {
    final int code;
    Fail(int code, String message) { super(message); this.code = code; }
  }

  /** A non-JSON answer (page, image). */
  static final class Raw {
    final int status; final String type; final byte[] body; final Map<String, String> headers = new LinkedHashMap<>();
    Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    Raw header(String k, String v) { headers.put(k, v); return this; }
  }

  /** An envelope with a code other than 1 (e.g. 101 + action, 201 + message). */
  static JsonObject result(int code, String message, String action, Object data) {
    return o("result", o("code", code, "message", message, "action", action), "data", data);
  }

  private void serve(HttpExchange x, List<Route> routes) {
    try (x) {
      Req r = new Req(x, db);
      Object out = null;
      Route hit = null;
      for (Route rt : routes) {
        Matcher m = rt.path.matcher(r.path);
        if (!m.matches()) continue;
        hit = rt;
        if (!rt.method.equals(r.method)) continue;
        for (int i = 1; i <= m.groupCount(); i++) r.groups.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
        synchronized (db) {
          try {
            out = rt.h.handle(r);
            if (!(out instanceof Raw) && !(out instanceof JsonObject && ((JsonObject) out).has("result")))
              out = o("result", o("code", 1, "message", "정상 처리되었습니다."), "data", out);
          } catch (Fail f) {
            out = o("result", o("code", f.code, "message", f.getMessage()));
          }
        }
        break;
      }
      if (out == null) out = hit == null ? new Raw(404, "text/plain", "no such route".getBytes())
          : new Raw(405, "text/plain", "method not allowed".getBytes());
      if (out instanceof JsonObject && r.paging != null) ((JsonObject) out).add("paging", r.paging);
      Raw raw = out instanceof Raw ? (Raw) out
          : new Raw(200, "application/json; charset=utf-8", GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
      raw.headers.forEach((k, v) -> x.getResponseHeaders().add(k, v));
      x.getResponseHeaders().set("Content-Type", raw.type);
      x.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
      x.getResponseBody().write(raw.body);
    } catch (Exception e) {
      e.printStackTrace();
      try {
        byte[] b = GSON.toJson(o("result", o("code", 901, "message", "서버 오류: " + e))).getBytes(StandardCharsets.UTF_8);
        x.sendResponseHeaders(200, b.length);
        x.getResponseBody().write(b);
      } catch (IOException ignored) { }
    }
  }

  // ---------------------------------------------------------------- request

  /** One request: query and form fields merged, JSON body, multipart parts, session from the token header or cookie. */
  static final class Req {
    final String method, path;
    final Headers headers;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final List<String> groups = new ArrayList<>();
    final List<Part> parts = new ArrayList<>();
    JsonObject json;
    JsonObject paging;
    final Store.Session session;

    Req(HttpExchange x, Store db) throws IOException {
      method = x.getRequestMethod();
      path = x.getRequestURI().getRawPath();
      headers = x.getRequestHeaders();
      parseForm(x.getRequestURI().getRawQuery());
      byte[] body = x.getRequestBody().readAllBytes();
      String ct = Optional.ofNullable(headers.getFirst("Content-Type")).orElse("").toLowerCase();
      if (ct.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8));
      else if (ct.startsWith("multipart/")) parseMultipart(body, headers.getFirst("Content-Type"));
      else if (body.length > 0 && (ct.contains("json") || body[0] == '{')) json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
      String t = headers.getFirst("token");
      if (t == null || t.isEmpty()) t = cookie("stk");
      session = db.session(t);
    }

    String g(int i) { return groups.get(i); }
    int gi(int i) { return Store.num(groups.get(i)); }
    String p(String k) { List<String> v = params.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
    List<String> all(String k) { return params.getOrDefault(k, List.of()); }
    int n(String k, int def) { String v = p(k); try { return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return def; } }
    double d(String k) { String v = p(k); try { return v == null ? 0 : Double.parseDouble(v); } catch (NumberFormatException e) { return 0; } }
    String token() { return headers.getFirst("token"); }
    Store.Member member() { return session == null ? null : session.member; }
    /** The signed-in member, or 903 (login required). */
    Store.Member need() {
      if (member() == null) throw new Fail(903, "먼저 로그인해 주세요.");
      return member();
    }

    String cookie(String name) {
      for (String c : headers.getOrDefault("Cookie", List.of()))
        for (String kv : c.split(";")) {
          String[] p = kv.trim().split("=", 2);
          if (p.length == 2 && p[0].equals(name)) return p[1];
        }
      return null;
    }

    /** Pages one list: sets paging {page, limit, totalCount} from the page param (1-based). */
    <T> List<T> page(List<T> all, int limit) {
      int page = Math.max(1, n("page", 1));
      limit = n("limit", limit) > 0 ? n("limit", limit) : limit;
      paging = o("page", page, "limit", limit, "totalCount", all.size());
      int from = Math.min(all.size(), (page - 1) * limit);
      return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private void parseForm(String s) {
      if (s == null || s.isEmpty()) return;
      for (String kv : s.split("&")) {
        String[] p = kv.split("=", 2);
        params.computeIfAbsent(dec(p[0]), k -> new ArrayList<>()).add(p.length > 1 ? dec(p[1]) : "");
      }
    }

    private static String dec(String s) {
      try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    /** Splits multipart/form-data; byte-exact through ISO-8859-1. */
    private void parseMultipart(byte[] body, String ct) {
      Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
      if (!bm.find()) return;
      String all = new String(body, StandardCharsets.ISO_8859_1), sep = "--" + bm.group(1);
      for (String chunk : all.split(Pattern.quote(sep))) {
        int h = chunk.indexOf("\r\n\r\n");
        if (h < 0) continue;
        String head = chunk.substring(0, h), data = chunk.substring(h + 4);
        if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
        Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head), fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
        if (!nm.find()) continue;
        Part part = new Part(nm.group(1), fm.find() ? fm.group(1) : null, data.getBytes(StandardCharsets.ISO_8859_1));
        Matcher tm = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
        part.type = tm.find() ? tm.group(1) : "application/octet-stream";
        parts.add(part);
      }
    }
  }

  static final class Part {
    final String name, filename; final byte[] data; String type;
    Part(String name, String filename, byte[] data) { this.name = name; this.filename = filename; this.data = data; }
  }

  // ---------------------------------------------------------------- JSON helpers

  /** Builds a JSON object from key, value pairs; null values are left out. */
  static JsonObject o(Object... kv) {
    JsonObject j = new JsonObject();
    for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) j.add((String) kv[i], el(kv[i + 1]));
    return j;
  }

  static java.util.stream.Stream<JsonElement> stream(JsonArray a) { return java.util.stream.StreamSupport.stream(a.spliterator(), false); }

  static JsonElement el(Object v) {
    if (v == null) return JsonNull.INSTANCE;
    if (v instanceof JsonElement) return (JsonElement) v;
    if (v instanceof Number) return new JsonPrimitive((Number) v);
    if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
    if (v instanceof Collection) {
      JsonArray a = new JsonArray();
      for (Object x : (Collection<?>) v) a.add(el(x));
      return a;
    }
    if (v instanceof String || v instanceof Character) return new JsonPrimitive(v.toString());
    return GSON.toJsonTree(v);
  }
}
