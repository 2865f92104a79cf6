/*
 * Stand-in for the app's backend and for the Weibo REST API (api.weibo.com), which can't be had.
 * JDK com.sun.net.httpserver on 127.0.0.1; state in memory, seeded from stubs/server/seed.json.
 * Compiled as test code: tests call StubServer.start(port); main() runs it alone.
 */
package stubserver;

import com.jalnotor.common.crypto.AesCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class StubServer implements HttpHandler {
	static StubServer running;
	static final long H = 3600000L;
	static final String U8 = "UTF-8";
	final int port;
	final String base, seedText;
	HttpServer http;
	ExecutorService pool;

	Map seed;
	List<Map> users, offs, posts, votes, shop, wins, shows, notices, pushes, wusers, awards, reports, files;
	Map<Long, Long> sessions;
	Map<String, Object[]> captchas;
	Map<String, String> lastCaptcha;
	Map<Long, Map> preloads, statuses;
	Map<String, Long> counts;
	Map<Long, Long> analysis;
	List<long[]> follows;
	long nextId;
	Random rnd;
	String movedTo;

	StubServer(int port, String seedText) {
		this.port = port;
		this.base = "http://127.0.0.1:" + port;
		this.seedText = seedText;
		reset();
	}

	// --- entry points

	/** Starts the server, or returns the one already running. */
	public static synchronized StubServer start(int port) {
		if (running != null) return running;
		try {
			StubServer s = new StubServer(port, readSeed());
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			s.http.createContext("/", s);
			s.http.setExecutor(s.pool = Executors.newCachedThreadPool());
			s.http.start();
			log("stand-in backend listening on " + s.base);
			return running = s;
		} catch (Exception e) {
			throw new RuntimeException("stub server could not start on port " + port, e);
		}
	}

	public synchronized void stop() {
		if (http != null) http.stop(0);
		if (pool != null) pool.shutdownNow();
		http = null;
		synchronized (StubServer.class) { if (running == this) running = null; }
	}

	/** Arguments: [port, default 18765] [seed file]. */
	public static void main(String[] args) {
		if (args.length > 1) System.setProperty("stubserver.seed", args[1]);
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18765);
	}

	public int port() { return port; }

	public String baseUrl() { return base; }

	/** The last captcha printed to the log for that phone, or null. */
	public synchronized String lastCaptcha(String phone) { return lastCaptcha.get(phone); }

	/** The reports received so far (uid, type, id, info, time), oldest first. */
	public synchronized List<Map> reports() { return new ArrayList<Map>(reports); }

	/** Moves an official lottery's window (epoch ms), e.g. so that a timed draw ends while a test watches. */
	public synchronized void setWindow(long lotteryId, long start, long end) {
		Map o = find(offs, "lottory_id", lotteryId);
		o.put("start_time", start);
		o.put("end_time", end);
	}

	/** From now on /lottory/server_ip names this "host:port" as the backend's (null: the host asked). */
	public synchronized void moveTo(String host) { movedTo = host; }

	/** Drops every change and goes back to the seed. */
	public synchronized void reset() {
		seed = (Map) Json.parse(seedText);
		long now = System.currentTimeMillis();
		rnd = new Random(42);
		nextId = 900000;
		movedTo = null;
		sessions = new HashMap(); captchas = new HashMap(); lastCaptcha = new HashMap(); preloads = new HashMap();
		counts = new HashMap(); statuses = new LinkedHashMap(); analysis = new HashMap();
		awards = seed.containsKey("awards") ? lm(seed, "awards") : new ArrayList(); reports = new ArrayList(); files = new ArrayList(); follows = new ArrayList();
		users = lm(seed, "users"); offs = lm(seed, "officials"); posts = lm(seed, "posts"); votes = lm(seed, "votes");
		shop = lm(seed, "shop_items"); wins = lm(seed, "wins"); shows = lm(seed, "shows"); notices = lm(seed, "notices");
		pushes = lm(seed, "pushes"); wusers = lm(seed, "weibo_users");
		for (Map u : users) if (u.containsKey("bind_h")) u.put("bind", now + L(u, "bind_h") * H);
		for (Map u : users) if (u.containsKey("unread")) counts.put("unread|" + u.get("uid"), L(u, "unread"));
		for (Map o : offs) {
			o.put("start_time", now + L(o, "start_h") * H);
			o.put("end_time", now + L(o, "end_h") * H);
			if (o.get("comments") == null) o.put("comments", new ArrayList());
			if (o.get("joined") == null) o.put("joined", new ArrayList());
		}
		for (Map p : posts) {
			p.put("created", now - L(p, "age_h") * H);
			Map st = m("id", p.get("status_id"), "uid", p.get("uid"), "text", String.valueOf(p.get("text")).replace("{base}", base), "created", p.get("created"), "pics", p.get("pic_ids"), "reposts", new ArrayList());
			statuses.put(L(p, "status_id"), st);
			for (Object w : ls(p, "reposts")) addRepost(st, L(w), "转发微博", now - 3 * H);
		}
		for (Object f : ls(seed, "follows")) follows.add(new long[]{L(((List) f).get(0)), L(((List) f).get(1))});
		for (Map v : votes) {
			v.put("created", now - L(v, "age_h") * H);
			if (v.get("comments") == null) v.put("comments", new ArrayList());
			for (Map c : lm(v, "comments")) {
				c.put("time", now - H);
				if (c.get("likes") == null) c.put("likes", new ArrayList());
			}
		}
		for (Map w : wins) {
			w.put("timestamp", now - L(w, "age_h") * H);
			Map o = find(offs, "lottory_id", L(w, "lottory_id"));
			w.put("item", find(lm(o, "items"), "item_id", L(w, "item_id")));
			w.put("lottery", o);
		}
		for (Map s : shows) s.put("timestamp", now - L(s, "age_h") * H);
		for (Map a : awards) a.put("award_time", now - L(a, "age_h") * H);
		for (Map n : notices) {
			n.put("created_at", now - L(n, "age_h") * H);
			if (n.get("subItems") != null) for (Map x : lm(n, "subItems")) x.put("created_at", n.get("created_at"));
		}
	}

	static String readSeed() throws Exception {
		List<File> tries = new ArrayList<File>();
		if (System.getProperty("stubserver.seed") != null) tries.add(new File(System.getProperty("stubserver.seed")));
		tries.add(new File("stubs/server/seed.json"));
		try {
			File d = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			for (; d != null; d = d.getParentFile()) tries.add(new File(d, "stubs/server/seed.json"));
		} catch (Exception ignored) {
		}
		for (File f : tries) if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), U8);
		throw new IllegalStateException("seed.json not found in " + tries);
	}

	static void log(String s) { System.out.println("[stub-server] " + s); }

	// --- HTTP plumbing

	static final class Err extends RuntimeException {
		final int code, http;
		Err(int code, String msg, int http) { super(msg); this.code = code; this.http = http; }
	}

	static Err err(int code, String msg) { return new Err(code, msg, 200); }

	/** One request: its fields (query, form or multipart) and the uploaded file, if any. */
	static final class P {
		final Map<String, String> f = new HashMap<String, String>();
		byte[] file;
		String path, host;
		String s(String k) { return f.get(k); }
		boolean has(String k) { return f.containsKey(k); }
		long l(String k) {
			try { return Long.parseLong(f.get(k).trim()); } catch (Exception e) { return (long) D(f.get(k)); }
		}
	}

	public void handle(HttpExchange ex) {
		int status = 200;
		byte[] out;
		String type = "application/json; charset=utf-8";
		try {
			P p = new P();
			p.path = ex.getRequestURI().getPath();
			p.host = ex.getRequestHeaders().getFirst("Host");
			form(p, ex.getRequestURI().getRawQuery());
			byte[] body = readAll(ex.getRequestBody());
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if (ct != null && ct.startsWith("multipart/")) multipart(p, body, ct);
			else form(p, new String(body, "ISO-8859-1"));
			Object r;
			if (p.path.matches("/(img|bmiddle|thumbnail)/.*")) {
				boolean gif = p.path.endsWith(".gif");
				type = gif ? "image/gif" : "image/png";
				r = gif ? GIF : png(p.path, (int) p.l(p.has("width") ? "width" : "w"), (int) p.l(p.has("high") ? "high" : "h"));
			} else if (p.path.matches("/file/\\d+")) {
				Map fm = find(files, "fid", L(p.path.substring(6)));
				if (fm == null) throw new Err(404, "no such file", 404);
				r = fm.get("data");
				type = (String) fm.get("type");
			} else if (p.path.equals("/sys/apk/lastest")) {
				type = "application/vnd.android.package-archive";
				r = "stand-in: no update is served".getBytes(U8);
			} else {
				String path = p.path.replaceAll("\\.json$", "");
				synchronized (this) {
					settle();
					r = path.startsWith("/2/") ? weibo(path.substring(3), p) : path.startsWith("/lottory/vote/") ? vote(path.substring(14), p) : api(path, p);
				}
			}
			out = r instanceof byte[] ? (byte[]) r : Json.write(r).getBytes(U8);
		} catch (Err e) {
			status = e.http;
			Map m = m("error_code", e.code, "error", e.getMessage(), "error_msg", e.getMessage());
			if (e.http == 400) m.put("request", ex.getRequestURI().getPath());
			out = Json.write(m).getBytes(java.nio.charset.StandardCharsets.UTF_8);
		} catch (Throwable t) {
			t.printStackTrace();
			status = 500;
			out = String.valueOf(t).getBytes(java.nio.charset.StandardCharsets.UTF_8);
		}
		try {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception ignored) {
		}
	}

	static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0; ) bo.write(b, 0, n);
		return bo.toByteArray();
	}

	static void form(P p, String s) throws Exception {
		if (s != null) for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) p.f.put(URLDecoder.decode(kv.substring(0, i), U8), URLDecoder.decode(kv.substring(i + 1), U8));
		}
	}

	/** multipart/form-data: fields go to p.f, the file part to p.file. */
	static void multipart(P p, byte[] body, String ct) throws Exception {
		String sep = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
		String all = new String(body, "ISO-8859-1");
		for (int i = all.indexOf(sep); i >= 0 && !all.startsWith("--", i + sep.length()); ) {
			int next = all.indexOf("\r\n" + sep, i + sep.length());
			if (next < 0) break;
			String part = all.substring(i + sep.length() + 2, next);
			int he = part.indexOf("\r\n\r\n");
			String head = part.substring(0, he), name = attr(head, "name");
			byte[] data = part.substring(he + 4).getBytes("ISO-8859-1");
			if (attr(head, "filename") != null) p.file = data;
			else if (name != null) p.f.put(name, new String(data, U8));
			i = next + 2;
		}
	}

	static String attr(String head, String a) {
		int i = head.indexOf("; " + a + "=\"");
		return i < 0 ? null : head.substring(i + a.length() + 4, head.indexOf('"', i + a.length() + 4));
	}

	// --- small helpers

	static Map m(Object... kv) {
		Map r = new LinkedHashMap();
		for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
		return r;
	}

	static long L(Object o) {
		if (o instanceof Number) return ((Number) o).longValue();
		try { return Long.parseLong(String.valueOf(o)); } catch (Exception e) { return 0; }
	}

	static long L(Map m, String k) { return L(m.get(k)); }

	static double D(Map m, String k) { return L(m, k); }

	static double D(String s) {
		try { return Double.parseDouble(s.trim()); } catch (Exception e) { return 0; }
	}

	static List<Map> lm(Map m, String k) { return (List<Map>) m.get(k); }

	static List ls(Map m, String k) { return (List) m.get(k); }

	static boolean B(Object o) { return Boolean.TRUE.equals(o); }

	static Map find(List<Map> l, String k, long id) {
		for (Map x : l) if (L(x, k) == id) return x;
		return null;
	}

	static Map must(List<Map> l, String k, long id, int code, String msg) {
		Map x = find(l, k, id);
		if (x == null) throw err(code, msg);
		return x;
	}

	/** The page after the element whose key equals cursor (or below cursor once that is gone). */
	static List<Map> page(List<Map> src, long cursor, String k, int n) {
		int from = 0;
		if (cursor > 0) {
			from = -1;
			for (int i = 0; i < src.size(); i++) if (L(src.get(i), k) == cursor) { from = i + 1; break; }
			if (from < 0) { from = src.size(); for (int i = 0; i < src.size(); i++) if (L(src.get(i), k) < cursor) { from = i; break; } }
		}
		return new ArrayList<Map>(src.subList(Math.min(from, src.size()), Math.min(from + n, src.size())));
	}

	static List<Map> desc(List<Map> l, final String k) {
		List<Map> r = new ArrayList<Map>(l);
		Collections.sort(r, new Comparator<Map>() {
			public int compare(Map a, Map b) { return Long.compare(L(b, k), L(a, k)); }
		});
		return r;
	}

	/** A picture path of the seed becomes a URL of this server. */
	String img(Object path) {
		String s = path == null ? "" : path.toString();
		return s.isEmpty() || s.startsWith("http") ? s : base + s + (s.contains("?") ? "" : "?width=180&high=180");
	}

	long count(String k) { Long v = counts.get(k); return v == null ? 0 : v; }

	void bump(String k) { counts.put(k, count(k) + 1); }

	static String day(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }

	static String wbTime(long t) { return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).format(new Date(t)); }

	Map user(long uid) { return find(users, "uid", uid); }

	String uname(long uid) { Map u = user(uid); return u == null ? "" : (String) u.get("username"); }

	String upic(long uid) { Map u = user(uid); return u == null ? "" : img(u.get("pic")); }

	/** The caller (common params login_uid + u_session), or null when not signed in. */
	Map caller(P p) {
		Long uid = sessions.get(p.l("u_session"));
		return uid != null && uid == p.l("login_uid") ? user(uid) : null;
	}

	Map me(P p) {
		Map u = caller(p);
		if (u == null) throw err(1001, "请先登录");
		return u;
	}

	static String enc(Map u, long v) {
		try {
			return URLEncoder.encode(AesCipher.getInstance(String.valueOf(L(u, "uid"))).encrypt(String.valueOf(v).getBytes(U8)), U8);
		} catch (Exception e) { throw new RuntimeException("AesCipher failed", e); }
	}

	static long dec(Map u, String s) {
		try {
			return Long.parseLong(AesCipher.getInstance(String.valueOf(L(u, "uid"))).decrypt(URLDecoder.decode(s, U8)).trim());
		} catch (Exception e) { throw err(1130, "bad encrypted value"); }
	}

	/** Signs the user in: a new u_session. */
	Map login(Map u) {
		long s;
		do s = 100000000L + rnd.nextInt(900000000); while (sessions.containsKey(s));
		sessions.put(s, L(u, "uid"));
		Map r = m("uid", u.get("uid"), "username", u.get("username"), "user_profile_pic", img(u.get("pic")), "user_score", D(u, "score"), "u_session", s, "is_exist", "true");
		if (L(u, "master") > 0) r.put("master_data", m("uid", u.get("master")));
		return r;
	}

	Map lot(P p) { return must(offs, "lottory_id", p.l("lottory_id"), 1701, "活动不存在"); }

	Map byOid(String oid) {
		for (Map y : users) if (String.valueOf(oid).equals(y.get("oid"))) return y;
		return null;
	}

	Map newUser(String oid, String name, String pic) {
		long uid = 100001;
		for (Map y : users) uid = Math.max(uid, L(y, "uid") + 1);
		Map u = m("uid", uid, "oid", oid, "username", name, "pic", pic == null || pic.isEmpty() ? "/img/avatar" + uid + ".png" : pic,
				"description", "", "gender", 0, "score", 0, "gold", 0, "invite_code", "JL" + uid);
		users.add(u);
		return u;
	}

	Map userJson(Map u) {
		return m("uid", u.get("uid"), "username", u.get("username"), "user_profile_pic", img(u.get("pic")), "user_description", u.get("description"),
				"user_gender", u.get("gender"), "user_score", D(u, "score"), "user_experience", L(u, "score"));
	}

	// --- the app's backend

	Object api(String path, P p) {
		long now = System.currentTimeMillis();
		Map u, o, x;
		List l = new ArrayList();
		switch (path) {
		case "/lottory/user/exist":
			if (p.s("oid") == null) throw err(1102, "缺少oid");
			u = byOid(p.s("oid"));
			return u == null ? m("is_exist", "false") : login(u);
		case "/lottory/user/register":
			if (p.s("oid") == null || p.s("oid").isEmpty()) throw err(1102, "缺少oid");
			if ((u = byOid(p.s("oid"))) != null) return login(u);
			if (p.s("username") == null || p.s("username").trim().isEmpty()) throw err(1103, "用户名为空");
			return login(newUser(p.s("oid"), p.s("username").trim(), p.s("user_profile_pic")));
		case "/lottory/user/login":
			if ((u = user(p.l("login_uid"))) == null) throw err(1111, "用户不存在");
			return login(u);
		case "/lottory/user/logout":
			me(p);
			sessions.remove(p.l("u_session"));
			return m("result", true);
		case "/lottory/get_captcha": {
			String ph = p.s("phone"), code = String.valueOf(100000 + rnd.nextInt(900000));
			if (ph == null || !ph.matches("1\\d{10}")) throw err(2004, "手机号码不正确");
			captchas.put(ph, new Object[]{code, now});
			lastCaptcha.put(ph, code);
			log("captcha for " + ph + ": " + code);
			return m("result", true);
		}
		case "/lottory/verify_captcha": {
			String ph = p.s("phone");
			Object[] c = ph == null ? null : captchas.get(ph);
			if (c == null || !c[0].equals(p.s("captcha")) || now - (Long) c[1] > 600000) throw err(2005, "验证码错误");
			captchas.remove(ph);
			return login((u = byOid(ph)) != null ? u : newUser(ph, "手机用户" + ph.substring(7), null));
		}
		case "/lottory/user/show":
			if ((u = user(p.l("uid"))) == null) throw err(1111, "用户不存在");
			return userJson(u);
		case "/lottory/user/update": {
			u = me(p);
			String k = p.s("field_name"), v = p.s("field_value");
			if ("username".equals(k)) {
				if (v == null || v.trim().isEmpty()) throw err(1103, "用户名为空");
				for (Map y : users) if (y != u && v.trim().equals(y.get("username"))) throw err(1104, "用户名已被使用");
				u.put("username", v.trim());
			} else if ("user_profile_pic".equals(k)) u.put("pic", v);
			else throw err(1105, "unknown field");
			return userJson(u);
		}
		case "/lottory/user/address":
			x = (Map) me(p).get("address");
			return x == null ? m("name", "", "post", "", "address", "", "phone", "") : x;
		case "/lottory/user/address_update":
			u = me(p);
			x = m("name", p.s("name"), "post", p.s("post"), "address", p.s("address"), "phone", p.s("phone"));
			for (Object v : x.values()) if (v == null || v.toString().trim().isEmpty()) throw err(1106, "地址信息不完整");
			u.put("address", x);
			return m("result", true);
		case "/lottory/user/gold_value":
			u = me(p);
			return m("gold_value", enc(u, L(u, "gold")));
		case "/lottory/user/score_value":
			u = me(p);
			return m("score_value", enc(u, L(u, "score")));
		case "/lottory/user/set_gold_value":
			u = me(p);
			u.put("gold", dec(u, p.s("gold_value")));
			if (p.has("gold_value_perday")) {
				String d = p.has("perday") ? p.s("perday") : day(now);
				long today = dec(u, p.s("gold_value_perday")), before = d.equals(u.get("perday")) ? L(u, "gold_perday") : 0;
				u.put("perday", d);
				u.put("gold_perday", today);
				if (today > before) commission(u, today - before, now);
			}
			return m("result", true);
		case "/lottory/user/set_score_value":
			u = me(p);
			u.put("score", dec(u, p.s("score_value")));
			return m("result", true);
		case "/lottory/invite_code/bind":
			u = me(p);
			o = null;
			for (Map y : users) if (y.get("invite_code").toString().equalsIgnoreCase(String.valueOf(p.s("invite_code")).trim())) o = y;
			if (o == null) throw err(1108, "无效的邀请码");
			if (o == u) throw err(1110, "不能使用自己的邀请码");
			if (L(u, "master") > 0) throw err(1109, "一个邀请码只能领取一次");
			u.put("master", o.get("uid"));
			u.put("bind", now);
			u.put("gold", L(u, "gold") + 300);
			return m("uid", o.get("uid"), "award_gold", enc(u, 300));
		case "/lottory/my_prentice_info": {
			u = me(p);
			long today = 0, total = 0, sub = 0, all = 0, last = 0;
			for (Map y : users) {
				if (L(y, "master") > 0) all++;
				if (L(y, "master") != L(u, "uid")) continue;
				total++;
				if (day(L(y, "bind")).equals(day(now))) today++;
				for (Map z : users) if (L(z, "master") == L(y, "uid")) sub++;
			}
			for (Map a : awards) if (L(a, "to") == L(u, "uid")) { last = L(a, "award_gold"); break; }
			return m("today_prentice_count", today, "total_prentice_count", total, "total_disciple_count", sub, "last_award_gold", last,
					"total_prentice_count_sum", String.valueOf(all), "invite_qrcode_url", img("/img/qr_" + u.get("invite_code") + ".png?width=240&high=240"), "invite_code", u.get("invite_code"));
		}
		case "/lottory/prentice_gold": {
			u = me(p);
			long since = p.l("since_id"), max = since, gold = 0;
			for (Map a : awards) if (L(a, "to") == L(u, "uid") && L(a, "award_id") > since) {
				gold += L(a, "award_gold");
				max = Math.max(max, L(a, "award_id"));
			}
			return m("max_since_id", max, "gold_value", enc(u, gold));
		}
		case "/lottory/prentice_award_list": {
			u = me(p);
			List<Map> mine = new ArrayList<Map>();
			for (Map a : awards) if (L(a, "to") == L(u, "uid")) mine.add(a);
			for (Map a : page(mine, p.l("cursor"), "award_id", 20)) l.add(m("award_id", a.get("award_id"), "role_name", a.get("role_name"), "username", uname(L(a, "from")),
					"user_profile_pic", upic(L(a, "from")), "prentice_gold", a.get("prentice_gold"), "award_gold", a.get("award_gold"), "award_time", a.get("award_time")));
			return m("prentice_award_list", l);
		}
		case "/lottory/medal/show":
			return medal(me(p), now);
		case "/lottory/home/public_timeline": {
			List<Map> all = new ArrayList<Map>();
			for (Map y : desc(offs, "lottory_id")) if (!"1".equals(p.s("type")) || B(y.get("featured"))) all.add(y);
			for (Map y : page(all, p.l("cursor"), "lottory_id", 10)) l.add(off(y, caller(p), 0));
			return m("official_lottory", l);
		}
		case "/lottory/recommend/guess": {
			List<Map> open = new ArrayList<Map>();
			for (Map y : offs) if (L(y, "end_time") > now) open.add(y);
			if (open.isEmpty()) throw err(1701, "暂无活动");
			return off(open.get(rnd.nextInt(open.size())), caller(p), 0);
		}
		case "/lottory/official/show":
		case "/lottory/official/pre_load": {
			o = lot(p);
			u = path.endsWith("show") ? caller(p) : me(p);
			int n = (int) Math.min(10, Math.max(1, p.has("pre_load_count") ? p.l("pre_load_count") : 3));
			if (u != null && p.has("participate_count")) {
				String k = "done|" + o.get("lottory_id") + "|" + u.get("uid") + "|" + day(now);
				counts.put(k, Math.max(count(k), p.l("participate_count")));
			}
			return path.endsWith("show") ? off(o, u, u == null ? -1 : n) : m("pre_load_data", preload(o, u, n));
		}
		case "/lottory/official/report": {
			u = me(p);
			Map pl = preloads.get(p.l("pre_load_id"));
			if (pl == null || L(pl, "uid") != L(u, "uid") || L(pl, "item") != p.l("item_id") || L(pl, "lid") != p.l("lottory_id") || B(pl.get("used")))
				return m("result", false, "error_code", 1712, "error", "无效的抽奖结果");
			pl.put("used", true);
			o = find(offs, "lottory_id", L(pl, "lid"));
			x = find(lm(o, "items"), "item_id", L(pl, "item"));
			if (x == null) return m("result", false, "error_code", 1713, "error", "没有中奖");
			if (L(x, "item_type") == 111) return m("result", true, "win_id", 0);
			if (x.containsKey("count") && L(x, "won") >= L(x, "count")) return m("result", false, "error_code", 1714, "error", "奖品已发完");
			return m("result", true, "win_id", addWin(u, o, x, now).get("win_id"));
		}
		case "/lottory/official/act":
			u = me(p);
			o = lot(p);
			if (L(o, "officialLotteryType") != 16) throw err(1704, "此活动不能直接参与");
			if (now < L(o, "start_time") || now > L(o, "end_time")) throw err(1702, "不在活动时间内");
			if (ls(o, "joined").contains(u.get("uid"))) throw err(1703, "已经参与过了");
			ls(o, "joined").add(u.get("uid"));
			return m("result", true, "participate_num", participants(o));
		case "/lottory/official/participate_num":
			return m("participate_num", participants(lot(p)));
		case "/lottory/official/comment_list":
			o = lot(p);
			for (Map c : page(lm(o, "comments"), p.l("cursor"), "comment_id", 10)) l.add(comment(c));
			return m("comment_list", l, "comment_count", ls(o, "comments").size());
		case "/lottory/official/comment_send": {
			u = me(p);
			o = lot(p);
			String t = p.s("comment");
			if (t == null || t.trim().isEmpty()) throw err(1707, "评论内容为空");
			for (Map c : lm(o, "comments")) if (L(c, "user_id") == L(u, "uid") && t.equals(c.get("comment"))) throw err(1708, "重复评论");
			ls(o, "comments").add(0, x = m("comment_id", ++nextId, "user_id", u.get("uid"), "comment", t));
			return m("comment_id", x.get("comment_id"));
		}
		case "/lottory/official/winner_list":
			o = lot(p);
			for (Map w : page(winsOf(o), p.l("cursor"), "win_id", 10)) l.add(winner(w));
			return m("winner_list", l, "winner_count", winsOf(o).size());
		case "/lottory/official/my_win_list": {
			u = me(p);
			List<Map> mine = new ArrayList<Map>();
			for (Map w : desc(wins, "win_id")) if (L(w, "uid") == L(u, "uid")) mine.add(w);
			for (Map w : page(mine, p.l("cursor"), "win_id", 10)) {
				Map it = (Map) w.get("item");
				l.add(m("win_id", w.get("win_id"), "lottery_cover_name", ((Map) w.get("lottery")).get("cover_name"), "lottory_id", w.get("lottory_id"),
						"timestamp", w.get("timestamp"), "name_text", it.get("item_name"), "desc_text", it.get("item_desc"), "picurl", img(it.get("pic")),
						"win_type", it.get("item_type"), "win_state", w.get("win_state")));
			}
			return m("win_list", l);
		}
		case "/lottory/official/win_draw":
			u = me(p);
			x = must(wins, "win_id", p.l("win_id"), 1121, "奖品不存在");
			if (L(x, "uid") != L(u, "uid")) throw err(1121, "不是你的奖品");
			if (u.get("address") == null) throw err(1120, "请先填写收货地址");
			if (L(x, "win_state") != 0) throw err(1122, "奖品已经领取");
			x.put("win_state", 1);
			x.put("address", u.get("address"));
			return m("result", true, "win_id", x.get("win_id"));
		case "/lottory/public_timeline":
		case "/lottory/aggregation_timeline":
		case "/lottory/top/public_list":
		case "/lottory/present/public_list":
		case "/lottory/recommend/public_list":
		case "/lottory/sent_list":
		case "/lottory/search":
			return postList(path, p, now);
		case "/lottory/show":
			return post(must(posts, "lottory_id", p.l("lottory_id"), 1206, "抽奖不存在"));
		case "/lottory/lucky_show": {
			// The winners of the Weibo lotteries already drawn: prize, lucky user, draw time.
			List<Map> drawn = new ArrayList<Map>();
			for (Map y : desc(posts, "lottory_id")) if (L(y, "present_d") < 0) drawn.add(y);
			for (Map y : page(drawn, p.l("cursor"), "lottory_id", 10))
				for (Object w : ls(y, "winners") == null ? new ArrayList() : ls(y, "winners"))
					l.add(m("lottory_id", y.get("lottory_id"), "name", y.get("lottory"), "number", wname(L(w)), "time", now + L(y, "present_d") * 24 * H));
			return m("lucky_data", l);
		}
		case "/lottory/action": {
			u = me(p);
			x = find(posts, "lottory_id", p.l("lottory_id"));
			if (x == null) x = must(offs, "lottory_id", p.l("lottory_id"), 1206, "抽奖不存在");
			String k = "act|" + u.get("uid") + "|" + day(now), j = "join|" + u.get("uid") + "|" + x.get("lottory_id");
			if (count(k) >= 3) return m("error_code", 1207, "error", "当天抽奖次数已达最大化", "score", D(u, "score"));
			if (count(j) > 0) return m("error_code", 1208, "error", "已经参与过这个抽奖", "score", D(u, "score"));
			bump(k);
			bump(j);
			bump("hot|" + x.get("lottory_id") + "|" + day(now));
			x.put("participate_num", L(x, "participate_num") + 1);
			u.put("score", L(u, "score") + 2);
			return m("error_code", 0, "score", D(u, "score"));
		}
		case "/lottory/report":
			if ("0".equals(p.s("type")) && (p.s("info") == null || p.s("info").trim().isEmpty())) return m("result", false);
			reports.add(m("uid", caller(p) == null ? 0 : caller(p).get("uid"), "type", p.s("type"), "id", p.s("id"), "info", p.s("info"), "time", now));
			return m("result", true);
		case "/lottory/search/get_hot_querys":
			return m("hot_querys", seed.get("hot_querys"));
		case "/lottory/weibo_analysis":
			return analysis(p.l("id"), now);
		case "/lottory/winner_show/list":
			u = caller(p);
			for (Map s : page(desc(shows, "show_id"), p.l("cursor"), "show_id", 10)) {
				Map w = find(wins, "win_id", L(s, "win_id")), it = (Map) w.get("item");
				List pics = new ArrayList();
				for (Object y : ls(s, "pics")) pics.add(img(y));
				l.add(m("user_id", s.get("uid"), "show_id", s.get("show_id"), "user_name", uname(L(s, "uid")), "timestamp", s.get("timestamp"),
						"user_picurl", upic(L(s, "uid")), "show_text", s.get("text"), "pic_list", pics, "win_item_name", it.get("item_name"),
						"win_item_desc", it.get("item_desc"), "win_item_picurl", img(it.get("pic")), "lottery", off((Map) w.get("lottery"), u, 0),
						"isLiked", u != null && ls(s, "likes").contains(u.get("uid")) ? 1 : 0, "likeCount", ls(s, "likes").size()));
			}
			return m("winner_show", l);
		case "/lottory/winner_show/like":
			u = me(p);
			x = must(shows, "show_id", p.l("show_id"), 1715, "晒奖不存在");
			if (ls(x, "likes").contains(u.get("uid"))) throw err(1711, "已经赞过啦");
			ls(x, "likes").add(u.get("uid"));
			return m("result", true, "likeCount", ls(x, "likes").size());
		case "/lottory/winner_show/send": {
			u = me(p);
			x = must(wins, "win_id", p.l("win_id"), 1709, "奖品不存在");
			String t = p.s("winner_show_text");
			if (L(x, "uid") != L(u, "uid")) throw err(1709, "不是你的奖品");
			if (t == null || t.trim().isEmpty()) throw err(1705, "晒奖文本为空");
			for (Map s : shows) {
				if (L(s, "win_id") == L(x, "win_id")) throw err(1710, "这个奖品已经晒过了");
				if (L(s, "uid") == L(u, "uid") && t.equals(s.get("text"))) throw err(1706, "晒奖文本重复");
			}
			if (p.file != null) l.add("/file/" + store(p));
			shows.add(o = m("show_id", ++nextId, "uid", u.get("uid"), "win_id", x.get("win_id"), "text", t, "pics", l, "likes", new ArrayList(), "timestamp", now));
			return m("result", true, "show_id", o.get("show_id"));
		}
		case "/lottory/winner_show/pics_send":
			u = me(p);
			x = must(shows, "show_id", p.l("show_id"), 1715, "晒奖不存在");
			if (L(x, "uid") != L(u, "uid")) throw err(1716, "不是你的晒奖");
			for (String f : String.valueOf(p.s("pics")).split(",")) {
				if (f.trim().isEmpty()) continue;
				if (find(files, "fid", L(f.trim())) == null) throw err(1717, "no such file: " + f);
				if (!ls(x, "pics").contains("/file/" + L(f.trim())) && !l.contains("/file/" + L(f.trim()))) l.add("/file/" + L(f.trim()));
			}
			ls(x, "pics").addAll(l);
			return m("result", true, "pic_count", ls(x, "pics").size());
		case "/file/upload": {
			me(p);
			if (p.file == null || p.file.length == 0) throw err(1801, "没有上传文件");
			long fid = store(p);
			return m("fid", fid, "thumbnail_middle", base + "/file/" + fid + "?size=middle", "original_pic", base + "/file/" + fid + "?size=large");
		}
		case "/lottory/gold_shop/list":
			for (Map y : page(shop, p.l("cursor"), "item_id", 20)) {
				y = new LinkedHashMap(y);
				y.put("item_pic", img(y.remove("pic")));
				l.add(y);
			}
			return m("gold_shop_items", l);
		case "/lottory/gold_shop/exchange": {
			u = me(p);
			x = must(shop, "item_id", p.l("shop_item_id"), 1809, "商品不存在");
			String k = "exch|" + u.get("uid") + "|" + x.get("item_id");
			if (count(k) >= L(x, "exchange_times")) throw err(1806, "已经不能再兑换");
			if (L(x, "left_count") <= 0) throw err(1807, "已经被抢光了");
			if (L(u, "gold") < L(x, "gold_value")) throw err(1808, "金币不足");
			bump(k);
			x.put("left_count", L(x, "left_count") - 1);
			u.put("gold", L(u, "gold") - L(x, "gold_value"));
			Map it = m("item_id", x.get("item_id"), "item_type", 101, "item_name", x.get("item_name"), "item_desc", x.get("item_desc"), "pic", x.get("pic"));
			wins.add(o = m("win_id", ++nextId, "uid", u.get("uid"), "lottory_id", 0, "win_state", 0, "timestamp", now, "item", it, "lottery", m("cover_name", "金币商城")));
			return m("error_code", 0, "win_id", o.get("win_id"), "left_count", x.get("left_count"));
		}
		case "/lottory/notice": {
			u = caller(p);
			long since = p.l("since_id"), max = since;
			for (Map n : notices) {
				if (L(n, "notice_id") <= since || L(n, "created_at") > now || n.containsKey("uid") && (u == null || L(n, "uid") != L(u, "uid"))) continue;
				l.add(notice(n));
				max = Math.max(max, L(n, "notice_id"));
			}
			return m("max_since_id", max, "notices", l);
		}
		case "/lottory/push":
			for (Map y : pushes)
				if (L(y, "push_id") > p.l("push_since_id"))
					return m("max_since_id", y.get("push_id"), "push_data", m("push_text", y.get("push_text"), "push_title", y.get("push_title"),
							"push_schema", y.get("push_schema"), "push_params", m("lottory_id", y.get("lottory_id"))));
			return m("max_since_id", p.l("push_since_id"));
		case "/lottory/server_ip":
			return m("server_ip", movedTo != null ? movedTo : p.host != null ? p.host : "127.0.0.1:" + port);
		case "/lottory/shop/info":
			if ((u = user(p.l("uid"))) == null) throw err(1111, "用户不存在");
			return m("uid", u.get("uid"), "shop_name", u.containsKey("shop_name") ? u.get("shop_name") : "", "shop_desc", u.containsKey("shop_desc") ? u.get("shop_desc") : "");
		case "/lottory/shop/info_update": {
			u = me(p);
			String n = p.s("shop_name"), d = p.has("shop_desc") ? p.s("shop_desc") : "";
			if (p.has("uid") && p.l("uid") != L(u, "uid")) throw err(1112, "只能修改自己的店铺");
			if (n == null || n.trim().isEmpty() || n.length() > 20 || d.length() > 50) throw err(1113, "店铺信息不合格");
			u.put("shop_name", n.trim());
			u.put("shop_desc", d);
			return m("result", true);
		}
		case "/sys/version/lastest":
			return seed.get("version");
		}
		throw new Err(404, "no such path: " + path, 404);
	}

	/** An apprentice earned gold today: 10% to the master, 5% to the master's master. */
	void commission(Map u, long gained, long now) {
		Map to = user(L(u, "master"));
		for (int level = 0; level < 2 && to != null; level++, to = user(L(to, "master"))) {
			long g = gained * (10 - 5 * level) / 100;
			if (g > 0) awards.add(0, m("award_id", ++nextId, "to", to.get("uid"), "from", u.get("uid"), "role_name", level == 0 ? "徒弟" : "徒孙",
					"prentice_gold", gained, "award_gold", g, "award_time", now));
		}
	}

	Map medal(Map u, long now) {
		long uid = L(u, "uid"), sumT = 0, sumP = 0;
		Map<Long, long[]> n = new HashMap<Long, long[]>();
		for (Map y : users) n.put(L(y, "uid"), new long[]{0, 0, 0, L(y, "score")});
		for (Map w : wins) {
			long[] c = n.get(L(w, "uid"));
			if (c == null || L(w, "lottory_id") == 0) continue;
			c[0]++; sumT++;
			if (now - L(w, "timestamp") < 30 * 24 * H) { c[1]++; sumP++; }
		}
		for (Map v : votes) for (Object k : ((Map) v.get("voters")).keySet()) if (n.containsKey(L(k))) n.get(L(k))[2]++;
		List<Map> rank = new ArrayList<Map>();
		for (Map y : users) rank.add(m("uid", y.get("uid"), "t", n.get(L(y, "uid"))[0], "p", n.get(L(y, "uid"))[1]));
		List total = new ArrayList(), period = new ArrayList();
		int myRank = 0, i = 0;
		for (Map r : desc(rank, "t")) {
			if (L(r, "uid") == uid) myRank = i + 1;
			if (i++ < 10) total.add(m("lottory_num", r.get("t"), "username", uname(L(r, "uid")), "score", D(user(L(r, "uid")), "score")));
		}
		for (Map r : desc(rank, "p")) if (period.size() < 10) period.add(m("lottory_num", r.get("p"), "username", uname(L(r, "uid"))));
		long[] me = n.get(uid);
		return m("score", D(u, "score"), "score_percent", pct(n, 3, me[3]), "vote_act_num", me[2], "vote_act_num_percent", pct(n, 2, me[2]),
				"total_lottory_num", me[0], "total_lottory_num_percent", pct(n, 0, me[0]), "period_lottory_num", me[1], "period_lottory_num_percent", pct(n, 1, me[1]),
				"sum_total_lottory_num", sumT, "sum_period_lottory_num", sumP, "my_rank", myRank, "total_top_lottory_list", total, "peroid_top_lottory_list", period);
	}

	/** Percent of users with less. */
	static double pct(Map<Long, long[]> n, int i, long v) {
		int below = 0;
		for (long[] c : n.values()) if (c[i] < v) below++;
		return Math.round(1000.0 * below / n.size()) / 10.0;
	}

	long store(P p) {
		byte[] d = p.file;
		String t = d.length < 4 ? "" : d[0] == (byte) 0x89 ? "image/png" : d[0] == 'G' ? "image/gif" : d[0] == (byte) 0xFF ? "image/jpeg" : "";
		files.add(m("fid", ++nextId, "type", t.isEmpty() ? "application/octet-stream" : t, "data", d));
		return nextId;
	}

	Map notice(Map n) {
		List subs = new ArrayList();
		if (n.get("subItems") != null) for (Map s : lm(n, "subItems")) subs.add(notice(s));
		return m("notice_id", n.get("notice_id"), "picurl", img(n.get("pic")), "title", n.get("title"), "text", n.get("text"),
				"show_url", n.get("show_url"), "created_at", n.get("created_at"), "subItems", subs);
	}

	// --- official lotteries

	/** A timer lottery (16) that has ended draws its winners once, among those who joined. */
	void settle() {
		long now = System.currentTimeMillis();
		for (Map o : offs) {
			if (L(o, "officialLotteryType") != 16 || L(o, "end_time") > now || B(o.get("drawn"))) continue;
			o.put("drawn", true);
			List pool = new ArrayList(ls(o, "joined"));
			Collections.shuffle(pool, new Random(L(o, "lottory_id")));
			int k = 0;
			for (Map it : lm(o, "items"))
				for (long c = 0; c < L(it, "count") && k < pool.size(); c++) {
					Map u = user(L(pool.get(k++)));
					addWin(u, o, it, now);
					notices.add(m("notice_id", ++nextId, "uid", u.get("uid"), "title", "恭喜中奖", "text", "你在「" + o.get("cover_name") + "」中抽中了" + it.get("item_name") + "，快去领奖吧",
							"pic", it.get("pic"), "show_url", "", "created_at", now));
				}
		}
	}

	Map addWin(Map u, Map o, Map it, long now) {
		it.put("won", L(it, "won") + 1);
		Map w = m("win_id", ++nextId, "uid", u.get("uid"), "lottory_id", o.get("lottory_id"), "win_state", 0, "timestamp", now, "item", it, "lottery", o);
		wins.add(w);
		return w;
	}

	List<Map> winsOf(Map o) {
		List<Map> r = new ArrayList<Map>();
		for (Map w : desc(wins, "win_id")) if (L(w, "lottory_id") == L(o, "lottory_id")) r.add(w);
		return r;
	}

	long participants(Map o) {
		long n = L(o, "base") + ls(o, "joined").size();
		for (Map.Entry<String, Long> e : counts.entrySet()) if (e.getKey().startsWith("done|" + o.get("lottory_id") + "|")) n += e.getValue();
		return n;
	}

	/** Outcomes drawn ahead from the items' weights (item_id 0 = no prize); each may be reported once. */
	List preload(Map o, Map u, int n) {
		List out = new ArrayList();
		long now = System.currentTimeMillis();
		if (L(o, "officialLotteryType") == 16 || now < L(o, "start_time") || now > L(o, "end_time")) return out;
		for (int i = 0; i < n; i++) {
			long total = L(o, "miss"), item = 0;
			List<Map> live = new ArrayList<Map>();
			for (Map it : lm(o, "items"))
				if (!it.containsKey("count") || L(it, "won") < L(it, "count")) { live.add(it); total += L(it, "weight"); }
			long r = (long) (rnd.nextDouble() * total);
			for (Map it : live) if ((r -= L(it, "weight")) < 0) { item = L(it, "item_id"); break; }
			preloads.put(++nextId, m("uid", u.get("uid"), "lid", o.get("lottory_id"), "item", item));
			out.add(m("pre_load_id", nextId, "lottery_id", o.get("lottory_id"), "item_id", item));
		}
		return out;
	}

	/** The LotteryDetail form; pre >= 0 adds what only official/show gives (pre > 0: that many outcomes). */
	Map off(Map o, Map c, int pre) {
		List items = new ArrayList();
		for (Map it : lm(o, "items"))
			items.add(m("item_id", it.get("item_id"), "item_type", it.get("item_type"), "item_gold_value", L(it, "item_gold_value"),
					"item_name", it.get("item_name"), "item_picurl", img(it.get("pic")), "item_desc", it.get("item_desc")));
		List<Map> cs = lm(o, "comments"), ws = winsOf(o);
		Map r = m("lottory_id", o.get("lottory_id"), "officialLotteryType", o.get("officialLotteryType"), "start_time", o.get("start_time"),
				"end_time", o.get("end_time"), "cover_imgurl", img(o.get("cover") + "?width=300&high=200"), "cover_name", o.get("cover_name"),
				"short_desc", o.get("short_desc"), "participate_num", participants(o), "lottery_item", items, "maxFreeTimePerDay", L(o, "maxFreeTimePerDay"),
				"gold_need", L(o, "gold_need"), "short_rule_desc", o.get("short_rule_desc"), "text", o.get("text"), "comment_count", cs.size(),
				"winner_count", ws.size(), "already_act", c != null && ls(o, "joined").contains(c.get("uid")),
				"status_id", o.get("status_id"), "quick_con", o.get("quick_con"));
		Map ad = (Map) o.get("ads");
		if (ad != null) {
			List im = new ArrayList(), th = new ArrayList();
			for (Object x : ls(ad, "imgs")) { im.add(img(x + "?width=480&high=200")); th.add(img(x + "?width=120&high=50")); }
			r.put("rolling_ad_data", m("ad_id", ad.get("ad_id"), "rolling_ad_imgurls", im, "rolling_ad_thumbnailurls", th, "rolling_ad_schema", ad.get("schema"), "rolling_ad_url", ad.get("url")));
		}
		if (pre == 0) return r;
		List cl = new ArrayList(), wl = new ArrayList(), gl = new ArrayList();
		for (Map x : cs.subList(0, Math.min(10, cs.size()))) cl.add(comment(x));
		for (Map w : ws.subList(0, Math.min(3, ws.size()))) wl.add(winner(w));
		r.put("comment_list", cl);
		r.put("winner_list", wl);
		if (pre > 0) r.put("pre_load_data", preload(o, c, pre));
		Map g = (Map) o.get("gif_group");
		if (g != null) {
			for (Map x : lm(g, "gif_datas")) gl.add(m("gif_text", x.get("gif_text"), "gif_url", base + x.get("gif"), "gif_cover_imgurl", img(x.get("gif") + ".png"), "gif_size", GIF.length));
			r.put("gif_group", m("gif_tiny_tips", g.get("gif_tiny_tips"), "gif_datas", gl));
		}
		return r;
	}

	Map comment(Map c) {
		long uid = L(c, "user_id");
		return m("comment_id", c.get("comment_id"), "user_id", uid, "user_name", uname(uid), "user_picurl", upic(uid), "comment", c.get("comment"));
	}

	Map winner(Map w) {
		long uid = L(w, "uid");
		return m("user_id", uid, "user_name", uname(uid), "user_picurl", upic(uid), "name_text", ((Map) w.get("item")).get("item_name"),
				"timestamp", w.get("timestamp"), "win_id", w.get("win_id"), "user_score", L(user(uid), "score"));
	}

	// --- Weibo lottery posts

	Object postList(String path, P p, long now) {
		List<Map> l = new ArrayList<Map>();
		String key = "lottory_data", q = p.has("q") ? p.s("q") : p.has("keyword") ? p.s("keyword") : p.s("query");
		List<Map> all = desc(posts, "created");
		// The hot lists also carry the official lotteries marked "hub" that are still open.
		if (path.endsWith("/top/public_list")) for (Map y : offs) if (B(y.get("hub")) && L(y, "end_time") > now) all.add(y);
		for (Map x : all) {
			if (p.l("category") > 0 && L(x, "category") != p.l("category")
					|| path.endsWith("/sent_list") && L(x, "uid") != p.l("wb_uid")
					|| path.endsWith("/recommend/public_list") && !B(x.get("recommend"))
					|| path.endsWith("/present/public_list") && L(x, "present_d") < 0
					|| path.endsWith("/search") && (q == null || q.trim().isEmpty() || !(x.get("text") + " " + x.get("lottory") + " " + wname(L(x, "uid"))).contains(q.trim())))
				continue;
			long n = x.containsKey("officialLotteryType") ? participants(x) : L(x, "participate_num");
			x.put("rank", "1".equals(p.s("top_type")) ? count("hot|" + x.get("lottory_id") + "|" + day(now)) * 100000 + n : n);
			x.put("soon", -L(x, "present_d"));
			l.add(x);
		}
		if (path.endsWith("/present/public_list")) { key = "present_data"; l = desc(l, "soon"); }
		if (path.endsWith("/recommend/public_list")) key = "recommend_data";
		if (path.endsWith("/top/public_list")) { key = "top_data"; l = desc(l, "rank"); }
		List out = new ArrayList();
		for (Map x : page(l, p.l("cursor"), "lottory_id", 20)) out.add(x.containsKey("officialLotteryType") ? off(x, caller(p), 0) : post(x));
		return m(key, out);
	}

	String wname(long id) { Map w = find(wusers, "id", id); return w == null ? "" : (String) w.get("screen_name"); }

	/** The LotteryPost form. */
	Map post(Map x) {
		List ids = ls(x, "pic_ids");
		Map r = m("uid", x.get("uid"), "lottory_id", x.get("lottory_id"), "source_type", 1, "status_id", x.get("status_id"), "username", wname(L(x, "uid")),
				"thumbnail_pic", ids.isEmpty() ? "" : base + "/thumbnail/" + ids.get(0), "text", String.valueOf(x.get("text")).replace("{base}", base), "lottory", x.get("lottory"), "pic_ids", ids,
				"participate_num", x.get("participate_num"), "created_at", wbTime(L(x, "created")),
				"present_date", day(System.currentTimeMillis() + L(x, "present_d") * 24 * H), "category", x.get("category"), "quick_con", x.get("quick_con"));
		Map s = (Map) x.get("shop");
		if (s != null) {
			List items = new ArrayList();
			for (Map i : lm(s, "items")) items.add(m("num_iid", i.get("num_iid"), "price", i.get("price"), "pic_url", img(i.get("pic")), "title", i.get("title")));
			r.put("shop_items", items);
			r.put("shop_title", s.get("shop_title"));
			r.put("shop_desc", s.get("shop_desc"));
		}
		return r;
	}

	/** First call starts a 3 s analysis of the status's reposts; later calls give its figures. */
	Object analysis(long id, long now) {
		Map st = statuses.get(id);
		if (st == null) for (Map s : statuses.values()) if (find(lm(s, "reposts"), "id", id) != null) st = s;
		if (st == null) throw err(1405, "不是抽奖微博");
		Long ready = analysis.get(L(st, "id"));
		if (ready == null) analysis.put(L(st, "id"), ready = now + 3000);
		if (now < ready) return m("analysis_time", (ready - now + 999) / 1000);
		double[] me = stats(st), top = new double[3];
		for (Map s : statuses.values()) for (int k = 0; k < 3; k++) if (stats(s)[k] > me[k]) top[k] += 100.0 / statuses.size();
		return m("error_code", 0, "total_count", (long) me[0], "total_count_toppercent", Math.round(top[0]), "avaliable_user_count", (long) me[1],
				"avaliable_user_count_toppercent", Math.round(top[1]), "avaliable_user_percent", me[2], "avaliable_user_percent_toppercent", Math.round(top[2]));
	}

	/** Reposts, reposters with at least 10 followers, their share in percent. */
	double[] stats(Map st) {
		Set<Long> who = new HashSet<Long>(), ok = new HashSet<Long>();
		for (Map r : lm(st, "reposts")) {
			who.add(L(r, "uid"));
			if (followers(L(r, "uid")) >= 10) ok.add(L(r, "uid"));
		}
		return new double[]{ls(st, "reposts").size(), ok.size(), who.isEmpty() ? 0 : Math.round(1000.0 * ok.size() / who.size()) / 10.0};
	}

	// --- votes

	Object vote(String op, P p) {
		long now = System.currentTimeMillis();
		List l = new ArrayList();
		if (op.equals("public_timeline") || op.equals("sent")) {
			Map c = op.equals("sent") ? me(p) : caller(p);
			long type = op.equals("sent") ? -1 : p.l("vote_type");
			List<Map> all = new ArrayList<Map>();
			for (Map x : desc(votes, "vote_id")) {
				if (type < 0 && L(x, "uid") != L(c, "uid") || type == 2 && x.get("pic") != null || type == 3 && x.get("pic") == null) continue;
				x.put("total", total(x));
				all.add(x);
			}
			if (type == 1) all = desc(all, "total");
			for (Map x : page(all, p.l("cursor"), "vote_id", 20)) l.add(voteJson(x, c));
			return m("vote_list", l);
		}
		Map u = op.equals("comment_list") ? caller(p) : me(p), v;
		long uid = u == null ? 0 : L(u, "uid"), n = 0;
		switch (op) {
		case "create": {
			String t = p.s("vote_text");
			if (t == null || t.trim().isEmpty()) throw err(1604, "投票题目为空");
			try {
				for (Object x : ls((Map) Json.parse(p.s("vote_options")), "vote_ops")) {
					String s = String.valueOf(((Map) x).get("ops_text")).trim();
					if (!s.isEmpty() && !l.contains(s)) l.add(s);
				}
			} catch (Exception e) {
				l.clear();
			}
			if (l.size() < 2) throw err(1603, "投票选项为空或者少于2个");
			List cnt = new ArrayList();
			for (Object x : l) cnt.add(0L);
			votes.add(v = m("vote_id", ++nextId, "uid", uid, "text", t.trim(), "ops", l, "counts", cnt, "voters", new LinkedHashMap(), "comments", new ArrayList(), "created", now));
			if (p.file != null) v.put("pic", "/file/" + store(p));
			if (p.has("repostId")) v.put("repost", m("repostType", p.l("repostType"), "repostId", p.l("repostId"), "repostUserName", p.s("repostUserName"),
					"repostText", p.s("repostText"), "repostPic", p.s("repostPic")));
			return m("error_code", 0, "vote_id", v.get("vote_id"));
		}
		case "unread_count":
			return m("unread_count", count("unread|" + uid));
		case "reset_unread_count":
			counts.put("unread|" + uid, 0L);
			return m("result", true, "unread_count", 0);
		case "new_vote_unread":
			for (Map x : votes) if (L(x, "vote_id") > p.l("since_id") && L(x, "uid") != uid) n++;
			return m("new_vote_count", n);
		case "user_act_count":
			for (Map x : votes) if (((Map) x.get("voters")).containsKey(String.valueOf(uid))) n++;
			return m("vote_act_count", n);
		}
		v = must(votes, "vote_id", p.l("vote_id"), 1606, "投票不存在");
		Map voters = (Map) v.get("voters");
		List<Map> cs = lm(v, "comments");
		long owner = L(v, "uid");
		switch (op) {
		case "act": {
			List cnt = ls(v, "counts");
			int i = (int) p.l("ops_index");
			if (voters.containsKey(String.valueOf(uid))) throw err(1601, "已经投过票了");
			if (i < 1 || i > cnt.size()) throw err(1602, "没有这个选项");
			cnt.set(i - 1, L(cnt.get(i - 1)) + 1);
			voters.put(String.valueOf(uid), (long) i);
			if (owner != uid) bump("unread|" + owner);
			return voteJson(v, u);
		}
		case "del":
			if (owner != uid) throw err(1605, "只能删除自己的投票");
			votes.remove(v);
			return m("result", true);
		case "comment_list": {
			List hot = new ArrayList();
			for (Map c : page(cs, p.l("cursor"), "vote_cmt_id", 20)) l.add(vcomment(c, uid));
			for (Map c : cs) c.put("nlikes", ls(c, "likes").size());
			for (Map c : desc(cs, "nlikes")) if (L(c, "nlikes") > 0 && hot.size() < 3) hot.add(vcomment(c, uid));
			return m("vote_id", v.get("vote_id"), "comment_count", cs.size(), "hot_comment_list", hot, "comment_list", l);
		}
		case "comment_new": {
			String t = p.s("cmt_text") == null ? "" : p.s("cmt_text").trim();
			if (t.isEmpty()) throw err(1607, "评论内容为空");
			for (Map c : cs) if (L(c, "uid") == uid && t.equals(c.get("cmt_text"))) throw err(1608, "重复评论");
			cs.add(0, m("vote_cmt_id", ++nextId, "uid", uid, "cmt_text", t, "likes", new ArrayList(), "time", now));
			if (owner != uid) bump("unread|" + owner);
			return m("vote_cmt_id", nextId, "vote_comment_count", cs.size());
		}
		case "comment_like": {
			List likes = ls(must(cs, "vote_cmt_id", p.l("vc_id"), 1610, "评论不存在"), "likes");
			if (likes.contains(uid)) throw err(1609, "已经赞过啦");
			likes.add(uid);
			return m("result", true, "like_count", likes.size());
		}
		}
		throw new Err(404, "no such path: /lottory/vote/" + op, 404);
	}

	static long total(Map v) {
		long t = 0;
		for (Object c : ls(v, "counts")) t += L(c);
		return t;
	}

	Map voteJson(Map v, Map c) {
		List cnt = ls(v, "counts"), ops = ls(v, "ops"), out = new ArrayList();
		long t = total(v), uid = L(v, "uid");
		for (int i = 0; i < ops.size(); i++)
			out.add(m("ops_index", i + 1, "ops_text", ops.get(i), "count", L(cnt.get(i)), "percent", t == 0 ? 0.0 : Math.round(1000.0 * L(cnt.get(i)) / t) / 10.0));
		Object mine = c == null ? null : ((Map) v.get("voters")).get(String.valueOf(c.get("uid")));
		Map r = m("vote_id", v.get("vote_id"), "vote_uid", uid, "vote_user_pic", upic(uid), "vote_user_name", uname(uid), "vote_timestamp", v.get("created"),
				"vote_text", v.get("text"), "vote_pic", v.get("pic") == null ? "" : img(v.get("pic") + "?size=middle"), "vote_totalcount", t,
				"voted", mine == null ? 0 : 1, "voted_option", L(mine), "vote_type", v.get("pic") == null ? 2 : 3, "vote_comment_count", ls(v, "comments").size(), "vote_ops", out);
		if (v.get("repost") != null) r.put("repost", v.get("repost"));
		return r;
	}

	Map vcomment(Map c, long me) {
		long uid = L(c, "uid");
		int liked = ls(c, "likes").contains(me) ? 1 : 0;
		return m("vote_cmt_id", c.get("vote_cmt_id"), "uid", uid, "user_name", uname(uid), "user_pic", upic(uid), "cmt_text", c.get("cmt_text"),
				"like_count", ls(c, "likes").size(), "timestamp", c.get("time"), "liked", liked, "type", liked);
	}

	// --- Weibo REST API stand-in (errors: HTTP 400)

	static Err wbErr(int code, String msg) { return new Err(code, msg, 400); }

	long token(P p) {
		// Tokens are looked up in the seed's weibo_tokens map and never expire in this stub,
		// unlike Weibo, where an access token stops working once its lifetime has passed.
		Object uid = ((Map) seed.get("weibo_tokens")).get(p.s("access_token"));
		if (uid == null) throw wbErr(21332, "invalid_access_token");
		return L(uid);
	}

	long followers(long id) {
		long n = L(find(wusers, "id", id), "followers");
		for (long[] f : follows) if (f[1] == id) n++;
		return n;
	}

	Map wu(long id) {
		Map w = find(wusers, "id", id);
		if (w == null) throw wbErr(20003, "用户不存在");
		long friends = 0;
		for (long[] f : follows) if (f[0] == id) friends++;
		String pic = base + "/img/wb_" + id + ".png";
		// The user object here holds only id, screen_name, description, two avatar URLs and the
		// follower and friend counts, unlike Weibo's user object, which carries many more fields
		// (such as name, location and profile_image_url).
		return m("id", id, "screen_name", w.get("screen_name"), "description", w.get("description"), "avatar_large", pic + "?width=180&high=180",
				"avatar_hd", pic + "?width=480&high=480", "followers_count", followers(id), "friends_count", friends);
	}

	Map addRepost(Map st, long uid, String text, long t) {
		Map r = m("id", 4000000000000000L + ++nextId, "uid", uid, "text", text, "created", t);
		ls(st, "reposts").add(0, r);
		return r;
	}

	Map status(Map st, Map r) {
		Map s = r == null ? st : r;
		List pics = new ArrayList();
		if (r == null) for (Object x : ls(st, "pics")) pics.add(m("thumbnail_pic", base + "/thumbnail/" + x));
		// The status object here holds only id, created_at, text, reposts_count, pic_urls and user
		// (plus retweeted_status for a repost), unlike Weibo's, which also gives fields such as
		// comments_count, attitudes_count and source.
		Map j = m("id", s.get("id"), "created_at", wbTime(L(s, "created")), "text", s.get("text"), "reposts_count", r == null ? ls(st, "reposts").size() : 0,
				"pic_urls", pics, "user", wu(L(s, "uid")));
		if (r != null) j.put("retweeted_status", status(st, null));
		return j;
	}

	Object weibo(String op, P p) {
		long now = System.currentTimeMillis(), me, to = 0;
		Map st = statuses.get(p.l("id"));
		List out = new ArrayList();
		switch (op) {
		case "users/show":
			token(p);
			for (Map w : wusers) if (!p.has("uid") && w.get("screen_name").equals(p.s("screen_name"))) to = L(w, "id");
			return wu(p.has("uid") ? p.l("uid") : to);
		case "statuses/repost_timeline":
			// repost_timeline is answered here without any access_token check and heeds only
			// max_id and count, unlike Weibo, which requires an access_token on every call and
			// also takes since_id and page.
			if (st == null) throw wbErr(20101, "不存在的微博");
			for (Map r : lm(st, "reposts"))
				if ((!p.has("max_id") || L(r, "id") <= p.l("max_id")) && out.size() < (p.has("count") ? p.l("count") : 20)) out.add(status(st, r));
			return m("reposts", out, "total_number", ls(st, "reposts").size());
		case "statuses/repost": {
			// Any HTTP method is accepted here, unlike Weibo, whose write calls such as
			// statuses/repost and friendships/create only take POST.
			me = token(p);
			String t = p.has("status") ? p.s("status") : "转发微博";
			if (st == null) throw wbErr(20101, "不存在的微博");
			if (L(st, "uid") == me) throw wbErr(20103, "不能转发自己的微博");
			if (t.codePointCount(0, t.length()) > 140) throw wbErr(20012, "输入文字太长，请确认不超过140个字符");
			for (Map r : lm(st, "reposts")) if (L(r, "uid") == me && t.equals(r.get("text"))) throw wbErr(20019, "提交相同的信息");
			return status(st, addRepost(st, me, t, now));
		}
		case "friendships/create":
			me = token(p);
			for (Map w : wusers) if (w.get("screen_name").equals(p.s("screen_name")) || L(w, "id") == p.l("uid")) to = L(w, "id");
			if (to == 0) throw wbErr(20003, "用户不存在");
			if (to == me) throw wbErr(20504, "你不能关注自己");
			for (long[] f : follows) if (f[0] == me && f[1] == to) throw wbErr(20506, "已经关注此用户");
			follows.add(new long[]{me, to});
			return wu(to);
		case "friendships/friends":
		case "friendships/followers": {
			token(p);
			int a = op.endsWith("friends") ? 0 : 1;
			wu(p.l("uid"));
			// Every matching user is returned at once with total_number only, unlike Weibo, which
			// pages these lists by count (default 50) and cursor and returns next_cursor and
			// previous_cursor; this stub also finds the user by uid alone, not by screen_name.
			for (long[] f : follows) if (f[a] == p.l("uid")) out.add(wu(f[1 - a]));
			return m("users", out, "total_number", out.size());
		}
		}
		throw new Err(404, "no such path: /2/" + op, 404);
	}

	// --- pictures it serves

	static final byte[] GIF = {71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, -1, -128, 0, 0, 0, 0, 33, -7, 4, 0, 0, 0, 0, 0,
			44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59};

	/** A solid picture in a colour taken from its name, with a darker frame. */
	static byte[] png(String name, int w, int h) throws Exception {
		w = w <= 0 ? 180 : Math.min(w, 800);
		h = h <= 0 ? w : Math.min(h, 800);
		int c = name.hashCode(), f = Math.max(2, Math.min(w, h) / 16);
		byte[] rgb = {(byte) (80 + (c & 0x7f)), (byte) (80 + (c >> 8 & 0x7f)), (byte) (80 + (c >> 16 & 0x7f))};
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		DeflaterOutputStream z = new DeflaterOutputStream(raw);
		for (int y = 0; y < h; y++) {
			z.write(0);
			for (int x = 0; x < w; x++)
				for (byte v : rgb) z.write(x < f || y < f || x >= w - f || y >= h - f ? (v & 0xff) / 2 : v);
		}
		z.close();
		ByteArrayOutputStream o = new ByteArrayOutputStream(), ihdr = new ByteArrayOutputStream();
		int32(ihdr, w);
		int32(ihdr, h);
		ihdr.write(new byte[]{8, 2, 0, 0, 0});
		o.write(new byte[]{-119, 80, 78, 71, 13, 10, 26, 10});
		chunk(o, "IHDR", ihdr.toByteArray());
		chunk(o, "IDAT", raw.toByteArray());
		chunk(o, "IEND", new byte[0]);
		return o.toByteArray();
	}

	static void chunk(ByteArrayOutputStream o, String type, byte[] d) throws Exception {
		byte[] t = type.getBytes("ISO-8859-1");
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(d);
		int32(o, d.length);
		o.write(t);
		o.write(d);
		int32(o, crc.getValue());
	}

	static void int32(ByteArrayOutputStream o, long v) { for (int s = 24; s >= 0; s -= 8) o.write((int) (v >> s)); }
}
