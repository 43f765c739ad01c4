/*
 * Stand-in for the app's backend server, which cannot be had. A small HTTP server on the JDK's
 * com.sun.net.httpserver, listening on 127.0.0.1 only, that answers every endpoint named by the
 * app's request classes (@ApiEndpoint). Users, sessions, posts, comments, notifications, loves,
 * follows, private messages, uploaded pictures and product reviews are kept in memory; what the
 * app never writes (forums, products, special topics, editor's choices, weather and suggestions,
 * the latest version) comes from seed.json beside this file, with placeholder pictures in pics/.
 * Parameters are read from the query string, a urlencoded form or a multipart body alike; the
 * session arrives as the query parameter sessionKey. Answers are JSON: {"error":0,"data":{..}}
 * for responses the app marks wrapped, the object itself otherwise, and
 * {"error":code,"errorString":message} for errors (9999 = no valid session).
 * Run alone: java stubserver.StubServer [port]; from a test: new StubServer(port).start(),
 * reset() between tests, stop() at the end.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StubServer {
	public static final int DEFAULT_PORT = 18080;
	static final int VERIFY_ERROR = 9999;
	static final long HOUR = 3600000L, DAY = 24 * HOUR;
	static final int SIGN_UP_CREDIT = 5, SIGN_UP_EXPERIENCE = 5, EXPERIENCE_PER_LEVEL = 20, HOT_REPLIES = 10;

	/** An error answer: {"error": code, "errorString": message}. */
	static class ApiError extends RuntimeException {
		final int code;

		ApiError(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	interface Endpoint {
		JSONObject answer(Call call);
	}

	private final int port;
	private final String base;
	private HttpServer server;
	private final Map<String, Endpoint> routes = new HashMap<>();
	private final Set<String> wrapped = new HashSet<>();

	// State, rebuilt by reset().
	private JSONObject seed;
	private long nextId;
	private final Map<Long, JSONObject> users = new LinkedHashMap<>(), pics = new LinkedHashMap<>(),
			forums = new LinkedHashMap<>(), threads = new LinkedHashMap<>(), replies = new LinkedHashMap<>(),
			notices = new LinkedHashMap<>(), messages = new LinkedHashMap<>(), products = new LinkedHashMap<>(),
			reviews = new LinkedHashMap<>(), topics = new LinkedHashMap<>(), choices = new LinkedHashMap<>();
	private final Map<String, Long> sessions = new HashMap<>();
	/** "follower>followed" pairs. */
	private final Set<String> follows = new HashSet<>();
	/** "uid:type:targetId" to the time of the love, in order of loving. */
	private final Map<String, Long> loves = new LinkedHashMap<>();
	private final Map<String, JSONObject> devices = new HashMap<>();
	private final List<JSONObject> opinions = new ArrayList<>();

	public StubServer(int port) {
		this.port = port;
		this.base = "http://127.0.0.1:" + port + "/";
		// Wrapped answers ({"error":0,"data":{..}}) for the response classes marked
		// @ApiResponse(wrapped = true); the others are the object itself.
		route("checkLogin.do", true, this::checkLogin);
		route("checkAuth.do", true, c -> content(c.me().getString("userName")));
		route("updateUserWithAlias.do", false, this::updateUserWithAlias);
		route("signUp.do", true, this::signUp);
		route("checkVersion.do", true, this::checkVersion);
		route("addOpinion.do", true, this::addOpinion);
		route("modifySkinCareApntoken.do", false, this::modifySkinCareApntoken);
		route("modifyUserSkinInfo.do", false, this::modifyUserSkinInfo);
		route("modifyUserInfo.do", true, this::modifyUserInfo);
		route("modifyAvatar.do", true, this::modifyAvatar);
		route("getUserInfo.do", true, this::getUserInfo);
		route("getUserPostsAndCommentsNum.do", true, this::getUserPostsAndCommentsNum);
		route("follow.do", true, c -> follow(c, true));
		route("unFollow.do", true, c -> follow(c, false));
		route("getMyAttentionList.do", true, c -> userList(c, true));
		route("getMyFollowerList.do", true, c -> userList(c, false));
		route("uploadPics.do", true, this::uploadPics);
		route("listForums.do", true, this::listForums);
		route("listRecommendCircles.do", true, this::listRecommendCircles);
		route("listPosts.do", true, this::listPosts);
		route("addThread.do", true, this::addThread);
		route("getPostDetail.do", true, this::getPostDetail);
		route("addReplyWithPic.do", true, this::addReply);
		route("deleteThread.do", true, this::deleteThread);
		route("deleteComment.do", true, this::deleteComment);
		route("getMyPost.do", true, this::getMyPost);
		route("getMyComments.do", true, this::getMyComments);
		route("getUserLovePostList.do", true, this::getUserLovePostList);
		route("submitLove.do", true, c -> love(c, true));
		route("submitUnlove.do", true, c -> love(c, false));
		route("notificationList.do", true, this::notificationList);
		route("readNotification.do", false, this::readNotification);
		route("addPrivateMessage.do", true, this::addPrivateMessage);
		route("listMySession.do", true, this::listMySession);
		route("listPrivateMessage.do", true, this::listPrivateMessage);
		route("getNewPrivateMessage.do", true, this::getNewPrivateMessage);
		route("getProductList.do", true, this::getProductList);
		route("getProductDetail.do", true, c -> obj("product", product(find(products, c.num("productId"), "产品"))));
		route("listProductReview.do", true, this::listProductReview);
		route("addProductReview.do", false, this::addProductReview);
		route("listProductThread.do", false, this::listProductThread);
		route("listSpeTopic.do", false, this::listSpeTopic);
		route("getSpeTopicDetail.do", false, c -> obj("speTopic", topic(find(topics, c.num("speTopicId"), "专题"))));
		route("listSpeTopicRelatedTopics.do", false, this::listSpeTopicRelatedTopics);
		route("listEditorChoiceTopic.do", false, this::listEditorChoiceTopic);
		route("getWeatherInfo.do", false, this::getWeatherInfo);
		reset();
	}

	private void route(String path, boolean wrap, Endpoint endpoint) {
		routes.put(path, endpoint);
		if (wrap) {
			wrapped.add(path);
		}
	}

	// ---- life cycle ----

	public synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Not synchronized while stopping: a request being handled waits for this object's lock. */
	public void stop() {
		HttpServer running;
		synchronized (this) {
			running = server;
			server = null;
		}
		if (running != null) {
			running.stop(0);
		}
	}

	/** Drops everything stored and loads the seed again. */
	public synchronized void reset() {
		for (Map<Long, JSONObject> table : Arrays.asList(users, pics, forums, threads, replies, notices, messages,
				products, reviews, topics, choices)) {
			table.clear();
		}
		sessions.clear();
		follows.clear();
		loves.clear();
		devices.clear();
		opinions.clear();
		seed = JSON.parseObject(new String(resource("seed.json"), StandardCharsets.UTF_8));
		nextId = 1000;
		long now = System.currentTimeMillis();
		load("users", users, "uid", now);
		load("forums", forums, "fid", now);
		load("products", products, "productId", now);
		load("threads", threads, "postID", now);
		load("topics", topics, "speTopicId", now);
		load("choices", choices, "editorChoiceTopicId", now);
		for (JSONObject t : threads.values()) {
			t.put("updateTime", t.getLongValue("postTime"));
		}
	}

	/** Copies a seed table, turning picture file names into picture ids and "hoursAgo" into a time. */
	private void load(String name, Map<Long, JSONObject> table, String idKey, long now) {
		for (Object o : seed.getJSONArray(name)) {
			JSONObject row = ((JSONObject) o).clone();
			if (row.containsKey("pics")) {
				row.put("pics", row.getJSONArray("pics").stream().map(p -> picByName((String) p))
						.collect(Collectors.toCollection(JSONArray::new)));
			}
			for (String key : new String[] { "avatar", "icon" }) {
				if (row.containsKey(key)) {
					row.put(key, picByName(row.getString(key)));
				}
			}
			if (row.containsKey("hoursAgo")) {
				long time = now - (long) (row.getDoubleValue("hoursAgo") * HOUR);
				row.remove("hoursAgo");
				for (String key : new String[] { "postTime", "creationTime", "registerTime" }) {
					row.put(key, time);
				}
			}
			table.put(row.getLongValue(idKey), row);
		}
	}

	private byte[] resource(String name) {
		try {
			File file = new File("stubs/stubserver/" + name);
			if (file.isFile()) {
				return Files.readAllBytes(file.toPath());
			}
			try (InputStream in = StubServer.class.getResourceAsStream(name)) {
				if (in == null) {
					throw new IOException("missing " + name);
				}
				return in.readAllBytes();
			}
		} catch (IOException e) {
			throw new IllegalStateException("stub server seed: " + e.getMessage(), e);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = DEFAULT_PORT;
		if (args.length > 0) {
			port = Integer.parseInt(args[0]);
		} else {
			File strings = new File("src/main/res/values/strings.xml");
			if (strings.isFile()) {
				Matcher m = Pattern.compile("name=\"api_base_url\">[^<]*:(\\d+)")
						.matcher(new String(Files.readAllBytes(strings.toPath()), StandardCharsets.UTF_8));
				if (m.find()) {
					port = Integer.parseInt(m.group(1));
				}
			}
		}
		new StubServer(port).start();
		System.out.println("stub server on http://127.0.0.1:" + port + "/");
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
		int status = 200;
		String type = "application/json; charset=UTF-8";
		byte[] out;
		try {
			if (path.startsWith("pics/")) {
				JSONObject pic;
				synchronized (this) {
					pic = findBy(pics, "name", path.substring(5));
				}
				if (pic == null) {
					status = 404;
					out = new byte[0];
				} else {
					type = pic.getString("type");
					out = (byte[]) pic.get("bytes");
				}
			} else if (!routes.containsKey(path)) {
				status = 404;
				out = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
			} else {
				JSONObject answer;
				try {
					Call call = new Call(ex);
					synchronized (this) {
						call.uid = sessions.getOrDefault(call.str("sessionKey"), 0L);
						answer = routes.get(path).answer(call);
					}
					if (wrapped.contains(path)) {
						answer = obj("error", 0).fluentPut("data", answer);
					} else if (!answer.containsKey("error")) {
						answer.put("error", 0);
					}
				} catch (ApiError e) {
					answer = obj("error", e.code).fluentPut("errorString", e.getMessage());
				}
				out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** One request's parameters (query, form and multipart merged), its files and its user. */
	final class Call {
		final Map<String, String> params = new HashMap<>();
		final Map<String, List<byte[]>> files = new HashMap<>();
		long uid;

		Call(HttpExchange ex) throws IOException {
			decode(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (contentType.startsWith("multipart/form-data")) {
				multipart(body, contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
			} else if (body.length > 0) {
				decode(new String(body, StandardCharsets.UTF_8));
			}
		}

		private void decode(String encoded) {
			if (encoded == null) {
				return;
			}
			for (String pair : encoded.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}

		private void multipart(byte[] body, String boundary) {
			byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
			Pattern namePattern = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");
			int pos = indexOf(body, delimiter, 0);
			while (pos >= 0 && pos + delimiter.length + 2 <= body.length && body[pos + delimiter.length] != '-') {
				int headersStart = pos + delimiter.length + 2;
				int headersEnd = indexOf(body, blank, headersStart);
				int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
				if (next < 0) {
					break;
				}
				String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
				byte[] data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
				Matcher m = namePattern.matcher(headers);
				if (m.find()) {
					if (headers.contains("filename=")) {
						files.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(data);
					} else {
						params.put(m.group(1), new String(data, StandardCharsets.UTF_8));
					}
				}
				pos = next;
			}
		}

		String str(String name) {
			return params.get(name);
		}

		long num(String name) {
			try {
				return Long.parseLong(params.get(name).trim());
			} catch (RuntimeException e) {
				return 0;
			}
		}

		/** The logged-in user; without a valid session the answer is error 9999. */
		JSONObject me() {
			JSONObject user = users.get(uid);
			if (user == null) {
				throw new ApiError(VERIFY_ERROR, "verify error");
			}
			return user;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	// ---- shared helpers ----

	static JSONObject obj(String key, Object value) {
		return new JSONObject(true).fluentPut(key, value);
	}

	static JSONObject content(String text) {
		return obj("error", 0).fluentPut("content", text);
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private long newId() {
		return nextId++;
	}

	private static JSONObject find(Map<Long, JSONObject> table, long id, String what) {
		JSONObject row = table.get(id);
		if (row == null) {
			throw new ApiError(1, what + "不存在");
		}
		return row;
	}

	private static JSONObject findBy(Map<Long, JSONObject> table, String key, String value) {
		for (JSONObject row : table.values()) {
			if (value.equals(row.getString(key))) {
				return row;
			}
		}
		return null;
	}

	/**
	 * One page of items: "pre" items (20 when absent) from offset "mark" (0 = the first page). The
	 * answer's mark is the offset of the next page, its totalNumber the count of all items.
	 */
	private JSONObject page(Call c, String listKey, List<JSONObject> items, Function<JSONObject, JSONObject> render) {
		int pre = (int) c.num("pre");
		if (pre <= 0) {
			pre = 20;
		}
		int from = (int) Math.min(Math.max(c.num("mark"), 0), items.size());
		int to = Math.min(from + pre, items.size());
		JSONArray list = new JSONArray();
		for (JSONObject item : items.subList(from, to)) {
			list.add(render.apply(item));
		}
		return obj(listKey, list).fluentPut("mark", to).fluentPut("pre", pre).fluentPut("page", from / pre + 1)
				.fluentPut("totalNumber", items.size()).fluentPut("timeStamp", System.currentTimeMillis());
	}

	private static List<JSONObject> newestFirst(List<JSONObject> rows, String timeKey) {
		rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue(timeKey)).reversed());
		return rows;
	}

	private static List<Long> ids(String joined) {
		List<Long> ids = new ArrayList<>();
		if (joined != null) {
			for (String part : joined.split("[^0-9]+")) {
				if (!part.isEmpty()) {
					ids.add(Long.parseLong(part));
				}
			}
		}
		return ids;
	}

	// ---- pictures ----

	private JSONObject addPic(String name, byte[] bytes) {
		int width = 0, height = 0;
		try {
			java.awt.image.BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
			if (image != null) {
				width = image.getWidth();
				height = image.getHeight();
			}
		} catch (IOException | RuntimeException e) {
			// not an image the JDK reads: stored without its size
		}
		boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
		long id = newId();
		JSONObject pic = obj("picID", id).fluentPut("name", name).fluentPut("bytes", bytes)
				.fluentPut("type", png ? "image/png" : "image/jpeg").fluentPut("width", width).fluentPut("height", height);
		pics.put(id, pic);
		return pic;
	}

	/** A seed picture (pics/name), stored on first use. */
	private long picByName(String name) {
		JSONObject pic = findBy(pics, "name", name);
		return (pic != null ? pic : addPic(name, resource("pics/" + name))).getLongValue("picID");
	}

	private JSONObject storeUpload(byte[] bytes) {
		JSONObject pic = addPic(null, bytes);
		pic.put("name", "upload_" + pic.getLongValue("picID") + (pic.getString("type").endsWith("png") ? ".png" : ".jpg"));
		return pic;
	}

	private String picUrl(long id) {
		JSONObject pic = pics.get(id);
		return pic == null ? "" : base + "pics/" + pic.getString("name");
	}

	/** PicResponse: every size is the stored picture itself. */
	private JSONObject picResponse(long id) {
		JSONObject pic = pics.get(id);
		String url = picUrl(id);
		int loves = (int) this.loves.keySet().stream().filter(k -> k.endsWith(":P:" + id)).count();
		return obj("picID", id).fluentPut("org", url).fluentPut("thumb-b", url).fluentPut("thumb-s", url)
				.fluentPut("thumb-l", url).fluentPut("width", pic.getIntValue("width"))
				.fluentPut("height", pic.getIntValue("height")).fluentPut("loveNum", loves);
	}

	private JSONArray picList(JSONArray ids) {
		JSONArray list = new JSONArray();
		if (ids != null) {
			for (Object id : ids) {
				if (pics.containsKey(((Number) id).longValue())) {
					list.add(picResponse(((Number) id).longValue()));
				}
			}
		}
		return list;
	}

	/** Picture ids of a request's "pics" parameter that name stored pictures. */
	private JSONArray picIds(Call c) {
		JSONArray list = new JSONArray();
		for (long id : ids(c.str("pics"))) {
			if (!pics.containsKey(id)) {
				throw new ApiError(1, "图片不存在: " + id);
			}
			list.add(id);
		}
		return list;
	}

	private JSONObject uploadPics(Call c) {
		c.me();
		List<byte[]> parts = c.files.getOrDefault("pic", Collections.emptyList());
		if (parts.isEmpty()) {
			throw new ApiError(1, "没有图片");
		}
		JSONArray list = new JSONArray();
		for (byte[] part : parts) {
			list.add(picResponse(storeUpload(part).getLongValue("picID")));
		}
		return obj("error", 0).fluentPut("pics", list);
	}

	// ---- users ----

	private JSONObject newUser(String name) {
		long id = newId();
		JSONObject user = obj("uid", id).fluentPut("userName", name).fluentPut("avatar", picByName(seed.getString("defaultAvatar")))
				.fluentPut("registerTime", System.currentTimeMillis()).fluentPut("birthYear", -1).fluentPut("skinType", -1);
		users.put(id, user);
		return user;
	}

	private int level(JSONObject u) {
		return Math.min(27, 1 + u.getIntValue("experience") / EXPERIENCE_PER_LEVEL);
	}

	/**
	 * A user as the app's user classes read it (UserResponse, UserInfoItem, UserInfoData,
	 * PrivateMessageToUser): one object carrying the names that any of them reads. A verified
	 * user (is_hair_stylist 1) shows the verified mark.
	 */
	private JSONObject user(long uid) {
		JSONObject u = users.get(uid);
		if (u == null) {
			return null;
		}
		String avatar = u.containsKey("avatarURL") ? u.getString("avatarURL") : picUrl(u.getLongValue("avatar"));
		return obj("uID", uid).fluentPut("userName", u.getString("userName")).fluentPut("loginName", u.getString("loginName"))
				.fluentPut("avatarURL", avatar).fluentPut("orgAvatarURL", avatar).fluentPut("orgAvatarURLString", avatar)
				.fluentPut("sex", u.getIntValue("sex")).fluentPut("role", u.getIntValue("role"))
				.fluentPut("is_hair_stylist", u.getIntValue("verified")).fluentPut("regionId", u.getLongValue("regionId"))
				.fluentPut("level", level(u)).fluentPut("experience", u.getIntValue("experience"))
				.fluentPut("credit", u.getIntValue("credit")).fluentPut("birthYear", u.getIntValue("birthYear"))
				.fluentPut("skinType", u.getIntValue("skinType")).fluentPut("loginNum", u.getIntValue("loginNum"))
				.fluentPut("register_time", u.getLongValue("registerTime"))
				.fluentPut("sinaId", u.getString("sinaId")).fluentPut("tencentId", u.getString("tencentId"))
				.fluentPut("sina_id", u.getString("sinaId")).fluentPut("tencent_id", u.getString("tencentId"))
				.fluentPut("notice_num", unreadNotices(uid)).fluentPut("followerNum", followers(uid).size())
				.fluentPut("attentionNum", following(uid).size()).fluentPut("favoritePostNum", lovedThreads(uid).size());
	}

	private List<Long> following(long uid) {
		return follows.stream().filter(p -> p.startsWith(uid + ">")).map(p -> Long.parseLong(p.substring(p.indexOf('>') + 1)))
				.collect(Collectors.toList());
	}

	private List<Long> followers(long uid) {
		return follows.stream().filter(p -> p.endsWith(">" + uid)).map(p -> Long.parseLong(p.substring(0, p.indexOf('>'))))
				.collect(Collectors.toList());
	}

	/**
	 * Password login: the user is found by user name (userName, else nick, as the app sends it) and
	 * must give the same pwd; an unknown name registers a new user. Weibo or QQ login: the user is
	 * found by SID or TID, which with any non-empty accessToken logs in; an unknown id registers a
	 * new user. Each login opens a new session.
	 */
	private JSONObject checkLogin(Call c) {
		String sid = c.str("SID"), tid = c.str("TID"), token = c.str("accessToken");
		String name = !empty(c.str("userName")) ? c.str("userName") : c.str("nick");
		JSONObject u;
		if (!empty(sid) || !empty(tid)) {
			boolean weibo = !empty(sid);
			String key = weibo ? "sinaId" : "tencentId", id = weibo ? sid : tid;
			if (empty(token)) {
				throw new ApiError(2, "授权已过期，请重新登录");
			}
			u = findBy(users, key, id);
			if (u == null) {
				u = newUser(!empty(name) ? name : weibo ? "微博用户" + id : "QQ用户" + id.substring(0, Math.min(6, id.length())));
				u.put(key, id);
			}
			u.put(key + "Token", token);
		} else if (!empty(name) && !empty(c.str("pwd"))) {
			u = findBy(users, "loginName", name);
			if (u == null) {
				u = newUser(name);
				u.put("loginName", name);
				u.put("pwd", c.str("pwd"));
			} else if (!c.str("pwd").equals(u.getString("pwd"))) {
				throw new ApiError(3, "用户名或密码错误");
			}
		} else {
			throw new ApiError(1, "请输入用户名和密码");
		}
		if (!empty(c.str("avatarURL"))) {
			u.put("avatarURL", c.str("avatarURL"));
		}
		if (c.str("androidAlias") != null) {
			u.put("androidAlias", c.str("androidAlias"));
		}
		u.put("loginNum", u.getIntValue("loginNum") + 1);
		String sessionKey = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sessionKey, u.getLongValue("uid"));
		return obj("error", 0).fluentPut("userInfo", user(u.getLongValue("uid")).fluentPut("sessionKey", sessionKey));
	}

	/** At logout: the push alias leaves the user and the session ends. */
	private JSONObject updateUserWithAlias(Call c) {
		c.me().remove("androidAlias");
		sessions.remove(c.str("sessionKey"));
		return content("已退出登录");
	}

	/** The daily check-in: credit and experience once per calendar day. */
	private JSONObject signUp(Call c) {
		JSONObject u = c.me();
		String today = LocalDate.now().toString();
		if (today.equals(u.getString("signUpDay"))) {
			throw new ApiError(4, "今天已经签到过了");
		}
		u.put("signUpDay", today);
		u.put("credit", u.getIntValue("credit") + SIGN_UP_CREDIT);
		u.put("experience", u.getIntValue("experience") + SIGN_UP_EXPERIENCE);
		return obj("error", 0).fluentPut("content", "签到成功，积分+" + SIGN_UP_CREDIT + "，经验+" + SIGN_UP_EXPERIENCE)
				.fluentPut("credit", SIGN_UP_CREDIT).fluentPut("experiece", SIGN_UP_EXPERIENCE).fluentPut("recReason", "每日签到");
	}

	/** The latest version from the seed; its updateUrl is relative to this server. */
	private JSONObject checkVersion(Call c) {
		JSONObject version = seed.getJSONObject("version").clone();
		version.put("updateUrl", base + version.getString("updateUrl"));
		return version;
	}

	private JSONObject addOpinion(Call c) {
		if (empty(c.str("ct"))) {
			throw new ApiError(1, "反馈内容不能为空");
		}
		opinions.add(obj("uid", c.uid).fluentPut("ct", c.str("ct")).fluentPut("time", System.currentTimeMillis()));
		return content("感谢您的反馈");
	}

	private void skinInfo(Call c, JSONObject target) {
		for (String key : new String[] { "birthYear", "skinType" }) {
			if (c.str(key) != null && c.num(key) != -1) {
				target.put(key, (int) c.num(key));
			}
		}
	}

	/** The device's push token, region and skin data; the logged-in user's too when there is one. */
	private JSONObject modifySkinCareApntoken(Call c) {
		String token = c.str("apntoken");
		if (empty(token)) {
			throw new ApiError(1, "缺少设备标识");
		}
		JSONObject device = devices.computeIfAbsent(token, k -> obj("apntoken", k));
		device.put("regionId", c.num("regionId"));
		skinInfo(c, device);
		JSONObject u = users.get(c.uid);
		if (u != null) {
			u.put("apntoken", token);
			skinInfo(c, u);
		}
		return content("修改成功");
	}

	private JSONObject modifyUserSkinInfo(Call c) {
		skinInfo(c, c.me());
		return content("修改成功");
	}

	private JSONObject modifyUserInfo(Call c) {
		JSONObject u = c.me();
		if (c.str("nick") != null) {
			if (empty(c.str("nick"))) {
				throw new ApiError(1, "昵称不能为空");
			}
			u.put("userName", c.str("nick").trim());
		}
		if (c.num("regionId") > 0) {
			u.put("regionId", c.num("regionId"));
		}
		return obj("error", 0).fluentPut("userInfo", user(c.uid).fluentPut("uid", c.uid));
	}

	private JSONObject modifyAvatar(Call c) {
		JSONObject u = c.me();
		List<byte[]> parts = c.files.getOrDefault("pic", Collections.emptyList());
		if (parts.isEmpty()) {
			throw new ApiError(1, "没有图片");
		}
		u.put("avatar", storeUpload(parts.get(0)).getLongValue("picID"));
		u.remove("avatarURL");
		return obj("error", 0).fluentPut("userInfo", user(c.uid).fluentPut("uid", c.uid));
	}

	/** uidType 1: the user uID; else the logged-in user. */
	private JSONObject getUserInfo(Call c) {
		long uid = c.num("uidType") == 1 ? find(users, c.num("uID"), "用户").getLongValue("uid") : c.me().getLongValue("uid");
		return obj("error", 0).fluentPut("userInfo", user(uid));
	}

	private JSONObject getUserPostsAndCommentsNum(Call c) {
		long uid = c.num("uID") != 0 ? c.num("uID") : c.me().getLongValue("uid");
		return obj("postsNum", postsOf(uid, 0).size()).fluentPut("commentsNum", commentsOf(uid).size());
	}

	private JSONObject follow(Call c, boolean on) {
		long me = c.me().getLongValue("uid"), to = c.num("toUID");
		find(users, to, "用户");
		if (to == me) {
			throw new ApiError(1, "不能关注自己");
		}
		if (on) {
			follows.add(me + ">" + to);
		} else {
			follows.remove(me + ">" + to);
		}
		return content(on ? "关注成功" : "已取消关注");
	}

	/** The users that uID (the caller when absent) follows, or that follow uID. */
	private JSONObject userList(Call c, boolean following) {
		long uid = c.num("uID") != 0 ? c.num("uID") : c.me().getLongValue("uid");
		List<JSONObject> list = (following ? following(uid) : followers(uid)).stream().map(users::get)
				.collect(Collectors.toList());
		return page(c, "userList", list, u -> user(u.getLongValue("uid")));
	}

	// ---- forums, posts and comments ----

	/** ForumResponse: subject the name, content the description, orgPic the icon. */
	private JSONObject forum(long fid) {
		JSONObject f = forums.get(fid);
		if (f == null) {
			return null;
		}
		return obj("fid", fid).fluentPut("subject", f.getString("name")).fluentPut("content", f.getString("description"))
				.fluentPut("orgPic", picUrl(f.getLongValue("icon"))).fluentPut("titleColor", f.getString("titleColor"));
	}

	private JSONArray productList(JSONArray ids) {
		JSONArray list = new JSONArray();
		if (ids != null) {
			for (Object id : ids) {
				JSONObject p = products.get(((Number) id).longValue());
				if (p != null) {
					list.add(product(p));
				}
			}
		}
		return list;
	}

	/** Seed products whose name the text mentions. */
	private JSONArray mentionedProducts(String text) {
		JSONArray ids = new JSONArray();
		for (JSONObject p : products.values()) {
			if (text != null && text.contains(p.getString("name"))) {
				ids.add(p.getLongValue("productId"));
			}
		}
		return ids;
	}

	private List<JSONObject> repliesOf(long postId) {
		return replies.values().stream().filter(r -> r.getLongValue("postId") == postId).collect(Collectors.toList());
	}

	/** ThreadResponse. */
	private JSONObject thread(JSONObject t) {
		long id = t.getLongValue("postID"), now = System.currentTimeMillis();
		int replyNum = repliesOf(id).size();
		JSONArray pics = picList(t.getJSONArray("pics"));
		return obj("postID", id).fluentPut("title", t.getString("title")).fluentPut("content", t.getString("content"))
				.fluentPut("postTime", t.getLongValue("postTime")).fluentPut("updateTime", t.getLongValue("updateTime"))
				.fluentPut("replyNum", replyNum).fluentPut("viewNum", t.getIntValue("viewNum")).fluentPut("pics", pics)
				.fluentPut("user", user(t.getLongValue("uid"))).fluentPut("recommend_num", lovers("T", id))
				.fluentPut("forum_id", t.getLongValue("fid")).fluentPut("isTop", t.getBooleanValue("isTop"))
				.fluentPut("havePic", !pics.isEmpty()).fluentPut("isHot", replyNum >= HOT_REPLIES)
				.fluentPut("isRec", t.getBooleanValue("isRec")).fluentPut("isNew", now - t.getLongValue("postTime") < DAY)
				.fluentPut("isShare", t.getBooleanValue("isShare")).fluentPut("isNeedHelp", t.getBooleanValue("isNeedHelp"))
				.fluentPut("isLive", t.getBooleanValue("isLive")).fluentPut("experience", t.getIntValue("experience"))
				.fluentPut("credit", t.getIntValue("credit")).fluentPut("recReason", t.getString("recReason"))
				.fluentPut("shareURL", base + "share/post/" + id).fluentPut("productList", productList(t.getJSONArray("products")))
				.fluentPut("fromCircle", forum(t.getLongValue("fid")));
	}

	/** ReplyResponse; rReply and rUser name the comment it answers. */
	private JSONObject reply(JSONObject r) {
		JSONObject answered = replies.get(r.getLongValue("rReplyId"));
		JSONObject json = obj("replyID", r.getLongValue("replyID")).fluentPut("postId", r.getLongValue("postId"))
				.fluentPut("content", r.getString("content")).fluentPut("replyTime", r.getLongValue("replyTime"))
				.fluentPut("floorNum", r.getIntValue("floorNum")).fluentPut("user", user(r.getLongValue("uid")))
				.fluentPut("pics", picList(r.getJSONArray("pics"))).fluentPut("productList", productList(r.getJSONArray("products")));
		if (answered != null) {
			json.fluentPut("rUser", user(answered.getLongValue("uid"))).fluentPut("rReply", obj("replyId", answered.getLongValue("replyID"))
					.fluentPut("floorNum", answered.getIntValue("floorNum")).fluentPut("content", answered.getString("content"))
					.fluentPut("replyTime", answered.getLongValue("replyTime")));
		}
		return json;
	}

	private JSONObject listForums(Call c) {
		JSONArray list = new JSONArray();
		for (long fid : forums.keySet()) {
			list.add(forum(fid));
		}
		return obj("forumList", list).fluentPut("timeStamp", System.currentTimeMillis());
	}

	/** Each forum with its newest posts. */
	private JSONObject listRecommendCircles(Call c) {
		JSONArray list = new JSONArray();
		for (long fid : forums.keySet()) {
			JSONArray recent = new JSONArray();
			for (JSONObject t : postsIn(fid, 1).stream().limit(3).collect(Collectors.toList())) {
				recent.add(obj("content", t.getString("title")).fluentPut("thread", thread(t)));
			}
			list.add(obj("title", forums.get(fid).getString("name")).fluentPut("circle", forum(fid)).fluentPut("threadList", recent));
		}
		return obj("recCircleList", list).fluentPut("timeStamp", System.currentTimeMillis());
	}

	/** A forum's posts: order 1 newest published first, else newest reply first. */
	private List<JSONObject> postsIn(long fid, long order) {
		List<JSONObject> list = threads.values().stream().filter(t -> t.getLongValue("fid") == fid).collect(Collectors.toList());
		return newestFirst(list, order == 1 ? "postTime" : "updateTime");
	}

	private JSONObject listPosts(Call c) {
		long fid = c.num("fid");
		find(forums, fid, "圈子");
		List<JSONObject> all = postsIn(fid, c.num("order"));
		List<JSONObject> top = all.stream().filter(t -> t.getBooleanValue("isTop")).collect(Collectors.toList());
		all.removeAll(top);
		JSONObject answer = page(c, "threadList", all, this::thread);
		answer.put("topThreadList", top.stream().map(this::thread).collect(Collectors.toCollection(JSONArray::new)));
		if (c.num("hasForum") == 1) {
			answer.put("forum", forum(fid));
		}
		return answer;
	}

	private JSONObject addThread(Call c) {
		JSONObject u = c.me();
		long fid = c.num("fid");
		find(forums, fid, "圈子");
		String title = c.str("title"), text = c.str("content");
		if (empty(title) && empty(text)) {
			throw new ApiError(1, "内容不能为空");
		}
		long id = newId(), now = System.currentTimeMillis();
		threads.put(id, obj("postID", id).fluentPut("fid", fid).fluentPut("uid", u.getLongValue("uid"))
				.fluentPut("title", title == null ? "" : title).fluentPut("content", text == null ? "" : text)
				.fluentPut("pics", picIds(c)).fluentPut("postTime", now).fluentPut("updateTime", now)
				.fluentPut("products", mentionedProducts(title + " " + text)));
		return content("发布成功").fluentPut("postID", id);
	}

	/**
	 * A post and one page of its comments: order 0 oldest first, 1 newest first, 2 the author's
	 * own only; a replyId starts the page at that comment; hasBody 1 adds the post and counts a view.
	 */
	private JSONObject getPostDetail(Call c) {
		JSONObject t = find(threads, c.num("postId"), "帖子");
		List<JSONObject> list = repliesOf(t.getLongValue("postID"));
		if (c.num("order") == 2) {
			list.removeIf(r -> r.getLongValue("uid") != t.getLongValue("uid"));
		}
		if (c.num("order") == 1) {
			Collections.reverse(list);
		}
		if (list.contains(replies.get(c.num("replyId")))) {
			c.params.put("mark", String.valueOf(list.indexOf(replies.get(c.num("replyId")))));
		}
		JSONObject answer = page(c, "replies", list, this::reply);
		if (c.num("hasBody") == 1) {
			t.put("viewNum", t.getIntValue("viewNum") + 1);
			answer.put("thread", thread(t));
		}
		answer.put("hasMore", answer.getIntValue("mark") < list.size());
		return answer;
	}

	/** A comment on a post, or with replyId a reply to one of its comments. */
	private JSONObject addReply(Call c) {
		JSONObject u = c.me();
		JSONObject t = find(threads, c.num("postId"), "帖子");
		JSONObject answered = null;
		if (c.num("replyId") != 0) {
			answered = find(replies, c.num("replyId"), "评论");
			if (answered.getLongValue("postId") != t.getLongValue("postID")) {
				throw new ApiError(1, "评论不属于该帖子");
			}
		}
		String text = c.str("content");
		JSONArray pics = picIds(c);
		if (empty(text) && pics.isEmpty()) {
			throw new ApiError(1, "内容不能为空");
		}
		long id = newId(), now = System.currentTimeMillis(), me = u.getLongValue("uid");
		int floor = 1 + t.getIntValue("lastFloor");
		t.put("lastFloor", floor);
		t.put("updateTime", now);
		replies.put(id, obj("replyID", id).fluentPut("postId", t.getLongValue("postID")).fluentPut("uid", me)
				.fluentPut("content", text == null ? "" : text).fluentPut("pics", pics).fluentPut("replyTime", now)
				.fluentPut("floorNum", floor).fluentPut("rReplyId", answered == null ? 0 : answered.getLongValue("replyID"))
				.fluentPut("products", mentionedProducts(text)));
		String kind = answered == null ? "评论了你的帖子：" : "在你的帖子里回复了评论：";
		notify(t.getLongValue("uid"), me, t, id, u.getString("userName") + kind + text);
		if (answered != null && answered.getLongValue("uid") != t.getLongValue("uid")) {
			notify(answered.getLongValue("uid"), me, t, id, u.getString("userName") + "回复了你的评论：" + text);
		}
		return content(answered == null ? "评论成功" : "回复成功").fluentPut("replyID", id);
	}

	private JSONObject deleteThread(Call c) {
		JSONObject u = c.me();
		JSONObject t = find(threads, c.num("postId"), "帖子");
		if (t.getLongValue("uid") != u.getLongValue("uid")) {
			throw new ApiError(5, "只能删除自己的帖子");
		}
		threads.remove(t.getLongValue("postID"));
		replies.values().removeIf(r -> r.getLongValue("postId") == t.getLongValue("postID"));
		return content("删除成功");
	}

	private JSONObject deleteComment(Call c) {
		JSONObject u = c.me();
		JSONObject r = find(replies, c.num("replyId"), "评论");
		if (r.getLongValue("uid") != u.getLongValue("uid")) {
			throw new ApiError(5, "只能删除自己的评论");
		}
		replies.remove(r.getLongValue("replyID"));
		return content("删除成功");
	}

	/** The user's posts: order 1 newest published first, else newest reply first. */
	private List<JSONObject> postsOf(long uid, long order) {
		return newestFirst(threads.values().stream().filter(t -> t.getLongValue("uid") == uid).collect(Collectors.toList()),
				order == 1 ? "postTime" : "updateTime");
	}

	private List<JSONObject> commentsOf(long uid) {
		return newestFirst(replies.values().stream().filter(r -> r.getLongValue("uid") == uid).collect(Collectors.toList()), "replyTime");
	}

	private JSONObject getMyPost(Call c) {
		long uid = c.num("uID") != 0 ? c.num("uID") : c.me().getLongValue("uid");
		return page(c, "threadList", postsOf(uid, c.num("order")), this::thread);
	}

	/** CommentResponse items: the comment with the post it belongs to. */
	private JSONObject getMyComments(Call c) {
		long uid = c.num("uID") != 0 ? c.num("uID") : c.me().getLongValue("uid");
		return page(c, "replies", commentsOf(uid), r -> obj("replyID", r.getLongValue("replyID"))
				.fluentPut("content", r.getString("content")).fluentPut("replyTime", r.getLongValue("replyTime"))
				.fluentPut("thread", thread(threads.get(r.getLongValue("postId")))));
	}

	// ---- loves ----

	private int lovers(String type, long id) {
		return (int) loves.keySet().stream().filter(k -> k.endsWith(":" + type + ":" + id)).count();
	}

	/** Posts the user loves, the last loved first. */
	private List<JSONObject> lovedThreads(long uid) {
		List<JSONObject> list = new ArrayList<>();
		for (String key : loves.keySet()) {
			if (key.startsWith(uid + ":T:")) {
				JSONObject t = threads.get(Long.parseLong(key.substring(key.lastIndexOf(':') + 1)));
				if (t != null) {
					list.add(0, t);
				}
			}
		}
		return list;
	}

	/** type T a post, ST a special topic, P a picture, W a work (a post here). */
	private JSONObject love(Call c, boolean on) {
		long me = c.me().getLongValue("uid"), target = c.num("targetId");
		String type = empty(c.str("type")) ? "P" : c.str("type");
		if ("W".equals(type)) {
			type = "T";
		}
		Map<Long, JSONObject> table = "T".equals(type) ? threads : "ST".equals(type) ? topics : "P".equals(type) ? pics : null;
		if (table == null) {
			throw new ApiError(1, "不支持的类型: " + type);
		}
		find(table, target, "内容");
		String key = me + ":" + type + ":" + target;
		if (on) {
			loves.remove(key);
			loves.put(key, System.currentTimeMillis());
		} else {
			loves.remove(key);
		}
		return content(on ? "已喜欢" : "已取消喜欢");
	}

	private JSONObject getUserLovePostList(Call c) {
		long uid = c.num("uID") != 0 ? c.num("uID") : c.me().getLongValue("uid");
		return page(c, "threadList", lovedThreads(uid), this::thread);
	}

	// ---- notifications ----

	private void notify(long to, long from, JSONObject thread, long replyId, String text) {
		if (to == from || !users.containsKey(to)) {
			return;
		}
		long id = newId();
		notices.put(id, obj("notificationId", id).fluentPut("uid", to).fluentPut("fromUid", from)
				.fluentPut("postId", thread.getLongValue("postID")).fluentPut("replyId", replyId)
				.fluentPut("title", thread.getString("title")).fluentPut("content", text)
				.fluentPut("sendTime", System.currentTimeMillis()).fluentPut("isNew", 1));
	}

	private int unreadNotices(long uid) {
		return (int) notices.values().stream().filter(n -> n.getLongValue("uid") == uid && n.getIntValue("isNew") == 1).count();
	}

	private JSONObject notificationList(Call c) {
		long me = c.me().getLongValue("uid");
		List<JSONObject> list = newestFirst(notices.values().stream().filter(n -> n.getLongValue("uid") == me)
				.collect(Collectors.toList()), "sendTime");
		return page(c, "notificationList", list, n -> obj("notificationId", n.getLongValue("notificationId"))
				.fluentPut("fromUser", user(n.getLongValue("fromUid"))).fluentPut("content", n.getString("content"))
				.fluentPut("info", obj("postId", n.getLongValue("postId")).fluentPut("replyId", n.getLongValue("replyId")))
				.fluentPut("sendTime", n.getLongValue("sendTime")).fluentPut("isNew", n.getIntValue("isNew")));
	}

	private JSONObject readNotification(Call c) {
		long me = c.me().getLongValue("uid");
		if (c.num("isAll") == 1) {
			notices.values().stream().filter(n -> n.getLongValue("uid") == me).forEach(n -> n.put("isNew", 0));
		} else {
			JSONObject n = find(notices, c.num("notificationId"), "通知");
			if (n.getLongValue("uid") != me) {
				throw new ApiError(1, "通知不存在");
			}
			n.put("isNew", 0);
		}
		return content("已读");
	}

	// ---- private messages ----

	/** PrivateMessage as the viewer sees it; toUser is the other side of the conversation. */
	private JSONObject message(JSONObject m, long viewer) {
		long from = m.getLongValue("fromUID"), to = m.getLongValue("toUID");
		JSONObject other = user(from == viewer ? to : from);
		JSONObject json = obj("messageId", m.getLongValue("messageId")).fluentPut("fromUID", from)
				.fluentPut("message", m.getString("message")).fluentPut("sendTime", m.getLongValue("sendTime"))
				.fluentPut("ispic", m.getLongValue("pic") != 0)
				.fluentPut("isNew", to == viewer && !m.getBooleanValue("read")).fluentPut("toUser", other);
		if (m.getLongValue("pic") != 0) {
			json.put("pics", new JSONArray(Collections.singletonList(picResponse(m.getLongValue("pic")))));
		}
		return json;
	}

	private List<JSONObject> conversation(long a, long b) {
		return messages.values().stream().filter(m -> (m.getLongValue("fromUID") == a && m.getLongValue("toUID") == b)
				|| (m.getLongValue("fromUID") == b && m.getLongValue("toUID") == a)).collect(Collectors.toList());
	}

	private JSONObject addPrivateMessage(Call c) {
		long me = c.me().getLongValue("uid"), to = c.num("toUID");
		find(users, to, "用户");
		if (to == me) {
			throw new ApiError(1, "不能给自己发私信");
		}
		List<byte[]> parts = c.files.getOrDefault("pic", Collections.emptyList());
		if (empty(c.str("message")) && parts.isEmpty()) {
			throw new ApiError(1, "内容不能为空");
		}
		long id = newId();
		JSONObject m = obj("messageId", id).fluentPut("fromUID", me).fluentPut("toUID", to)
				.fluentPut("message", parts.isEmpty() ? c.str("message") : "")
				.fluentPut("pic", parts.isEmpty() ? 0 : storeUpload(parts.get(0)).getLongValue("picID"))
				.fluentPut("sendTime", System.currentTimeMillis());
		messages.put(id, m);
		return obj("error", 0).fluentPut("message", message(m, me));
	}

	/** One entry per conversation, its latest message, the latest conversation first. */
	private JSONObject listMySession(Call c) {
		long me = c.me().getLongValue("uid");
		Map<Long, JSONObject> latest = new LinkedHashMap<>();
		for (JSONObject m : messages.values()) {
			long from = m.getLongValue("fromUID"), to = m.getLongValue("toUID");
			if (from == me || to == me) {
				latest.put(from == me ? to : from, m);
			}
		}
		List<JSONObject> list = newestFirst(new ArrayList<>(latest.values()), "messageId");
		// The answer's page is counted from mark: the app always asks for page 1 and tells a
		// later page from a reload by the page it gets back.
		return page(c, "pms", list, m -> message(m, me));
	}

	/**
	 * A page of the conversation with toUID, counted from the newest message back; each page in
	 * sending order. Messages to the caller count as read once listed.
	 */
	private JSONObject listPrivateMessage(Call c) {
		long me = c.me().getLongValue("uid");
		List<JSONObject> list = conversation(me, c.num("toUID"));
		Collections.reverse(list);
		JSONObject answer = page(c, "pms", list, m -> {
			JSONObject json = message(m, me);
			if (m.getLongValue("toUID") == me) {
				m.put("read", true);
			}
			return json;
		});
		Collections.reverse(answer.getJSONArray("pms"));
		if (c.str("page") != null) {
			answer.put("page", c.num("page"));
		}
		return answer;
	}

	/** Messages of the conversation newer than lastMessageId, in sending order. */
	private JSONObject getNewPrivateMessage(Call c) {
		long me = c.me().getLongValue("uid"), after = c.num("lastMessageId");
		List<JSONObject> all = conversation(me, c.num("toUID"));
		JSONArray list = new JSONArray();
		for (JSONObject m : all) {
			if (m.getLongValue("messageId") > after) {
				list.add(message(m, me));
				if (m.getLongValue("toUID") == me) {
					m.put("read", true);
				}
			}
		}
		return obj("pms", list).fluentPut("totalNumber", all.size()).fluentPut("timeStamp", System.currentTimeMillis());
	}

	// ---- products ----

	/** ProductItem. */
	private JSONObject product(JSONObject p) {
		long id = p.getLongValue("productId");
		JSONObject json = p.clone();
		json.put("pics", picList(p.getJSONArray("pics")));
		json.put("reviewNum", reviews.values().stream().filter(r -> r.getLongValue("productId") == id).count());
		json.put("topicNum", productPosts(id).size());
		return json;
	}

	private JSONObject getProductList(Call c) {
		String keyword = c.str("keyword") == null ? "" : c.str("keyword").trim().toLowerCase();
		List<JSONObject> list = products.values().stream().filter(p -> (p.getString("name") + " " + p.getJSONObject("brand").getString("name"))
				.toLowerCase().contains(keyword)).collect(Collectors.toList());
		return page(c, "productList", list, this::product);
	}

	private JSONObject listProductReview(Call c) {
		long id = find(products, c.num("productId"), "产品").getLongValue("productId");
		List<JSONObject> list = newestFirst(reviews.values().stream().filter(r -> r.getLongValue("productId") == id)
				.collect(Collectors.toList()), "creationTime");
		return page(c, "productReviewList", list, r -> obj("reviewId", r.getLongValue("reviewId"))
				.fluentPut("user", user(r.getLongValue("uid"))).fluentPut("rating", r.getIntValue("rating"))
				.fluentPut("content", r.getString("content")).fluentPut("creationTime", r.getLongValue("creationTime"))
				.fluentPut("pics", picList(r.getJSONArray("pics"))));
	}

	private JSONObject addProductReview(Call c) {
		JSONObject u = c.me();
		long id = find(products, c.num("productId"), "产品").getLongValue("productId");
		long rating = c.num("rating");
		if (rating < 1 || rating > 5) {
			throw new ApiError(1, "请先评分");
		}
		long reviewId = newId();
		reviews.put(reviewId, obj("reviewId", reviewId).fluentPut("productId", id).fluentPut("uid", u.getLongValue("uid"))
				.fluentPut("rating", rating).fluentPut("content", c.str("content") == null ? "" : c.str("content"))
				.fluentPut("pics", picIds(c)).fluentPut("creationTime", System.currentTimeMillis()));
		return content("点评成功");
	}

	/** Posts and comments that mention the product, newest first. */
	private List<JSONObject> productPosts(long productId) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject t : threads.values()) {
			if (t.getJSONArray("products") != null && t.getJSONArray("products").toJavaList(Long.class).contains(productId)) {
				list.add(obj("threadId", t.getLongValue("postID")).fluentPut("forumId", t.getLongValue("fid"))
						.fluentPut("uid", t.getLongValue("uid")).fluentPut("content", t.getString("title"))
						.fluentPut("time", t.getLongValue("postTime")));
			}
		}
		for (JSONObject r : replies.values()) {
			if (r.getJSONArray("products") != null && r.getJSONArray("products").toJavaList(Long.class).contains(productId)) {
				JSONObject t = threads.get(r.getLongValue("postId"));
				list.add(obj("threadId", t.getLongValue("postID")).fluentPut("forumId", t.getLongValue("fid"))
						.fluentPut("replyId", r.getLongValue("replyID")).fluentPut("floorNum", r.getIntValue("floorNum"))
						.fluentPut("uid", r.getLongValue("uid")).fluentPut("content", r.getString("content"))
						.fluentPut("time", r.getLongValue("replyTime")));
			}
		}
		return newestFirst(list, "time");
	}

	private JSONObject listProductThread(Call c) {
		long id = find(products, c.num("productId"), "产品").getLongValue("productId");
		return page(c, "productThreadList", productPosts(id), p -> {
			JSONObject json = p.clone();
			json.put("infoId", p.getLongValue("replyId") != 0 ? p.getLongValue("replyId") : p.getLongValue("threadId"));
			json.put("user", user(p.getLongValue("uid")));
			return json;
		});
	}

	// ---- special topics and editor's choices ----

	/** SpeTopic. */
	private JSONObject topic(JSONObject t) {
		return obj("speTopicId", t.getLongValue("speTopicId")).fluentPut("title", t.getString("title"))
				.fluentPut("brief", t.getString("brief")).fluentPut("forumId", t.getLongValue("forumId"))
				.fluentPut("creationTime", t.getLongValue("creationTime"))
				.fluentPut("isNew", System.currentTimeMillis() - t.getLongValue("creationTime") < 3 * DAY)
				.fluentPut("pics", picList(t.getJSONArray("pics"))).fluentPut("products", productList(t.getJSONArray("products")))
				.fluentPut("loveNum", lovers("ST", t.getLongValue("speTopicId")));
	}

	/** EditorChoiceTopic. */
	private JSONObject choice(JSONObject e) {
		JSONObject t = threads.get(e.getLongValue("postID"));
		return obj("editorChoiceTopicId", e.getLongValue("editorChoiceTopicId")).fluentPut("title", e.getString("title"))
				.fluentPut("content", e.getString("content")).fluentPut("creationDate", e.getLongValue("creationTime"))
				.fluentPut("pics", picList(e.getJSONArray("pics"))).fluentPut("thread", t == null ? null : thread(t));
	}

	private JSONObject listSpeTopic(Call c) {
		long type = c.num("type");
		List<JSONObject> list = newestFirst(topics.values().stream().filter(t -> t.getLongValue("type") == type)
				.collect(Collectors.toList()), "creationTime");
		return page(c, "speTopicList", list, this::topic);
	}

	private JSONObject listSpeTopicRelatedTopics(Call c) {
		long id = find(topics, c.num("speTopicId"), "专题").getLongValue("speTopicId");
		List<JSONObject> list = newestFirst(choices.values().stream().filter(e -> e.getLongValue("speTopicId") == id)
				.collect(Collectors.toList()), "creationTime");
		return page(c, "editorChoiceTopicList", list, this::choice);
	}

	private JSONObject listEditorChoiceTopic(Call c) {
		return page(c, "editorChoiceTopicList", newestFirst(new ArrayList<>(choices.values()), "creationTime"), this::choice);
	}

	// ---- weather ----

	/**
	 * The seed's weather of the region (of the first seeded region when it has none), with the
	 * suggestions for the skin type and age group. Absent values (-1, region 0) are the logged-in
	 * user's.
	 */
	private JSONObject getWeatherInfo(Call c) {
		JSONObject u = users.getOrDefault(c.uid, new JSONObject());
		for (String key : new String[] { "regionId", "birthYear", "skinType" }) {
			if (c.str(key) == null || c.num(key) == -1 || c.num(key) == 0) {
				c.params.put(key, String.valueOf(u.getLongValue(key)));
			}
		}
		JSONArray regions = seed.getJSONArray("weather");
		JSONObject weather = regions.getJSONObject(0);
		for (int i = 0; i < regions.size(); i++) {
			// A district's id begins with its city's.
			if (c.str("regionId").startsWith(regions.getJSONObject(i).getString("city_id"))) {
				weather = regions.getJSONObject(i);
			}
		}
		weather = weather.clone();
		weather.put("last_update", System.currentTimeMillis());
		weather.put("date", System.currentTimeMillis());
		weather.put("suggestion", suggestion(weather, (int) c.num("skinType"), (int) c.num("birthYear")));
		return obj("error", "0").fluentPut("regionWeatherList", new JSONArray(Collections.singletonList(weather)))
				.fluentPut("timeStamp", System.currentTimeMillis());
	}

	/** WeatherSuggestion: the seed's items whose conditions the weather, skin type and age meet. */
	private JSONObject suggestion(JSONObject weather, int skinType, int birthYear) {
		int age = birthYear > 0 ? LocalDate.now().getYear() - birthYear : -1;
		JSONArray items = new JSONArray();
		for (Object o : seed.getJSONArray("suggestions")) {
			JSONObject s = (JSONObject) o;
			JSONObject when = s.getJSONObject("when");
			if (when != null && ((when.containsKey("skinType") && when.getIntValue("skinType") != skinType)
					|| (when.containsKey("minHumidity") && weather.getIntValue("humidity") < when.getIntValue("minHumidity"))
					|| (when.containsKey("maxHumidity") && weather.getIntValue("humidity") > when.getIntValue("maxHumidity"))
					|| (when.containsKey("minAqi") && weather.getIntValue("aqi") < when.getIntValue("minAqi"))
					|| (when.containsKey("minAge") && (age < 0 || age < when.getIntValue("minAge"))))) {
				continue;
			}
			JSONArray blocks = new JSONArray();
			for (Object b : s.getJSONArray("details")) {
				JSONObject block = ((JSONObject) b).clone();
				if (block.containsKey("pic")) {
					block.put("pic", picResponse(picByName(block.getString("pic"))));
				}
				blocks.add(block);
			}
			items.add(obj("brief", s.getJSONObject("brief")).fluentPut("details", obj("contents", blocks)));
		}
		return obj("items", items);
	}
}
