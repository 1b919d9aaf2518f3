/*
 * Stand-in for the ShopShow app's HTTP server "dataService" (Constants.getServiceUrl(), not part of
 * this tree). Written from the app's callers (com.elrimex.shopshow.function.**, BossService): it
 * keeps templates, keywords, users, posters and the current version in memory, seeded from
 * stubs/dataservice/seed.json, and serves the preview photos, template zips and apk that its
 * replies name. Placeholder images are plain solid-colour files generated at start.
 */
package dataservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * dataService 服务端替身。
 * Calls: {@code /poster/dataService?fun=NAME&param=JSON} (JSON URL-encoded twice, text fields
 * Base64), replies {@code {"code":int,...}} with 0 for success; files under {@code /poster/files/}.
 */
public class DataService {

	/** 返回码，与 Constants.Code 相同 */
	static final int OK = 0, USER_REGISTER_ERROR = 101, VERSION_UPDATE = 102, PHOTO_ERROR = -300, SERVER_ERROR = -500;

	private final File dir;
	private final JSONObject version;
	/** 模板，按种子顺序 */
	private final List<JSONObject> templates = new ArrayList<JSONObject>();
	/** 关键字及其被搜索的次数 */
	private final Map<String, Integer> keywords = new LinkedHashMap<String, Integer>();
	private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	private final List<JSONObject> posters = new ArrayList<JSONObject>();
	/** mac 下载过（userDown）的模板 gid */
	private final Map<String, Set<String>> downs = new HashMap<String, Set<String>>();
	private HttpServer server;

	/**
	 * Loads the seed and writes the placeholder photos, template zips and apk into dir.
	 */
	public DataService(File seedFile, File dir) throws IOException, JSONException {
		this.dir = dir;
		dir.mkdirs();
		JSONObject seed = new JSONObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));
		version = seed.getJSONObject("version");
		JSONArray words = seed.getJSONArray("keywords");
		for (int i = 0; i < words.length(); i++) {
			keywords.put(words.getString(i), 0);
		}
		JSONArray list = seed.getJSONArray("templates");
		for (int i = 0; i < list.length(); i++) {
			JSONObject t = list.getJSONObject(i);
			JSONObject layout = t.getJSONObject("layout");
			Color color = Color.decode(t.getString("color"));
			String gid = t.getString("gid");
			// the preview at the template's size: the editor starts its poster from it
			writeImage(new File(dir, gid + "-photo.jpg"), layout.getInt("width"), layout.getInt("height"), color);
			ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, gid + ".zip")));
			Set<String> names = new LinkedHashSet<String>();
			collectSources(layout, names);
			int n = 0;
			for (String name : names) {
				ByteArrayOutputStream image = new ByteArrayOutputStream();
				if (name.startsWith("bg.")) {
					// canvas background: a light tint of the template colour
					writeImage(image, name, layout.getInt("width") / 10, layout.getInt("height") / 10,
							new Color((color.getRed() + 765) / 4, (color.getGreen() + 765) / 4, (color.getBlue() + 765) / 4));
				} else if (name.endsWith(".png")) {
					// filter, foreground and plugin images: plain opaque white
					writeImage(image, name, 32, 32, Color.WHITE);
				} else {
					// slot photos: one hue step per slot so the slots tell apart
					float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
					writeImage(image, name, 32, 32, Color.getHSBColor(hsb[0] + 0.12f * n++, hsb[1], hsb[2]));
				}
				zip.putNextEntry(new ZipEntry(name));
				zip.write(image.toByteArray());
				zip.closeEntry();
			}
			zip.close();
			templates.add(t);
		}
		// The apk is a placeholder archive, not an installable package.
		ZipOutputStream apk = new ZipOutputStream(new FileOutputStream(new File(dir, apkName())));
		apk.putNextEntry(new ZipEntry("README.txt"));
		apk.write("Placeholder apk served by the dataService stand-in.\n".getBytes(StandardCharsets.UTF_8));
		apk.close();
	}

	/**
	 * Starts listening on host:port (port 0 picks a free one).
	 */
	public void start(String host, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext("/poster/dataService", this::call);
		server.createContext("/poster/files/", this::file);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The value for Constants.getServiceUrl(): it ends in "fun=".
	 */
	public String getServiceUrl() {
		InetSocketAddress a = server.getAddress();
		return "http://" + a.getHostString() + ":" + a.getPort() + "/poster/dataService?fun=";
	}

	/**
	 * Usage: DataService [port [seed file [data dir]]]; defaults 18080, stubs/dataservice/seed.json,
	 * a new temporary folder. Listens on 127.0.0.1 and prints the service URL.
	 */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		File seed = new File(args.length > 1 ? args[1] : "stubs/dataservice/seed.json");
		File dir = args.length > 2 ? new File(args[2]) : Files.createTempDirectory("dataservice").toFile();
		DataService service = new DataService(seed, dir);
		service.start("127.0.0.1", port);
		System.out.println("dataService stand-in: " + service.getServiceUrl() + " (files in " + dir + ")");
		System.out.println("point the app at it: -Dshopshow.serviceUrl=" + service.getServiceUrl());
	}

	private void call(HttpExchange ex) throws IOException {
		String fun = "";
		JSONObject reply;
		try {
			JSONObject param = new JSONObject();
			String query = ex.getRequestURI().getRawQuery();
			for (String pair : (query == null ? "" : query).split("&")) {
				int eq = pair.indexOf('=');
				if (eq < 0) {
					continue;
				}
				String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
				if (pair.startsWith("fun=")) {
					fun = value;
				} else if (pair.startsWith("param=")) {
					// the app encodes the JSON twice
					param = new JSONObject(URLDecoder.decode(value, "UTF-8"));
				}
			}
			Map<String, byte[]> files = "POST".equals(ex.getRequestMethod()) ? multipart(ex) : new HashMap<String, byte[]>();
			synchronized (this) {
				reply = answer(fun, param, files, base(ex));
			}
		} catch (Exception e) {
			reply = new JSONObject(Map.of("code", SERVER_ERROR, "msg", String.valueOf(e)));
		}
		String text = reply.toString();
		System.out.println(fun + " -> " + (text.length() > 300 ? text.substring(0, 300) + "..." : text));
		send(ex, 200, "application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private JSONObject answer(String fun, JSONObject p, Map<String, byte[]> files, String base) throws Exception {
		String mac = p.optString("mac");
		switch (fun) {
			case "getModelCount":
				return code(OK).put("count", templates.size());
			case "getPublicModel": {
				int type = p.optInt("type");
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject t : templates) {
					if (type == 0 || t.getInt("type") == type) {
						found.add(t);
					}
				}
				return page(found, p, mac, base);
			}
			case "getPublicModelByKWords": {
				List<String> keys = new ArrayList<String>();
				for (String k : b64(p.optString("keywords")).split("[,，\\s]+")) {
					if (!k.isEmpty()) {
						keys.add(k);
						if (keywords.containsKey(k)) {
							keywords.put(k, keywords.get(k) + 1);
						}
					}
				}
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject t : templates) {
					String text = t.getString("keyword") + "," + t.getString("title") + "," + t.getString("describe");
					for (String k : keys) {
						if (text.contains(k)) {
							found.add(t);
							break;
						}
					}
				}
				return page(found, p, mac, base);
			}
			case "getKWords": {
				// most searched first; ties keep the seed order
				List<String> words = new ArrayList<String>(keywords.keySet());
				words.sort((a, b) -> keywords.get(b) - keywords.get(a));
				JSONArray list = new JSONArray();
				for (String w : words) {
					list.put(new JSONObject().put("keyword", b64e(w)));
				}
				return code(OK).put("wordlLists", list);
			}
			case "userDown":
			case "userLike": {
				// the app sends userLike when a template's detail is viewed (its view count), so
				// only userDown marks the template for the mac
				JSONObject t = template(p.optString("gid"));
				if (t == null) {
					return code(SERVER_ERROR).put("msg", "no template " + p.optString("gid"));
				}
				boolean down = fun.equals("userDown");
				String count = down ? "downCount" : "likeCount";
				t.put(count, t.getInt(count) + 1);
				if (down) {
					marks(downs, mac).add(t.getString("gid"));
				}
				return code(OK);
			}
			case "getVersion": {
				if (version.getString("type").equals(p.optString("type")) && newer(version.getString("v"), p.optString("version"))) {
					return code(VERSION_UPDATE).put("v", version.getString("v")).put("remark", b64e(version.getString("remark")))
							.put("m", base + apkName());
				}
				return code(OK);
			}
			case "useMac": {
				if (mac.isEmpty()) {
					return code(USER_REGISTER_ERROR);
				}
				JSONObject user = new JSONObject().put("mac", mac).put("name", b64(p.optString("uName")))
						.put("address", b64(p.optString("uAddress"))).put("tel", p.optString("uTel"))
						.put("url", p.optString("uUrl")).put("type", p.optString("type"))
						.put("location", p.optJSONObject("uLocation")).put("time", System.currentTimeMillis());
				if (files.containsKey("file_0")) {
					String name = mac.replaceAll("[^A-Za-z0-9]", "_") + "-header.jpg";
					Files.write(new File(dir, name).toPath(), files.get("file_0"));
					user.put("header", base + name);
				} else if (users.containsKey(mac)) {
					user.put("header", users.get(mac).optString("header"));
				}
				users.put(mac, user);
				System.out.println("user stored: " + user + " (" + users.size() + " users)");
				return code(OK);
			}
			case "upPoster": {
				byte[] photo = files.get("file_0");
				if (photo == null || photo.length == 0) {
					return code(PHOTO_ERROR);
				}
				String posId = "pos-" + (posters.size() + 1);
				Files.write(new File(dir, posId + ".jpg").toPath(), photo);
				JSONObject poster = new JSONObject().put("posId", posId).put("mac", mac).put("gid", p.optString("gid"))
						.put("posPlat", b64(p.optString("posPlat"))).put("posRemark", b64(p.optString("posRemark")))
						.put("posTime", p.opt("posTime")).put("posUrl", base + posId + ".jpg");
				posters.add(poster);
				System.out.println("poster stored: " + poster + " (" + posters.size() + " posters)");
				return code(OK).put("posId", posId);
			}
			default:
				return code(SERVER_ERROR).put("msg", "unknown fun " + fun);
		}
	}

	/**
	 * One page of found (page from 1, limit rows) in the reply form the list calls parse; count is
	 * the number of all found. No call tells the server of favourites (the app keeps them), so the
	 * rows carry no "like".
	 */
	private JSONObject page(List<JSONObject> found, JSONObject p, String mac, String base) throws JSONException {
		int limit = p.optInt("limit") > 0 ? p.optInt("limit") : 10;
		int from = (Math.max(p.optInt("page"), 1) - 1) * limit;
		JSONArray list = new JSONArray();
		for (int i = from; i < found.size() && i < from + limit; i++) {
			JSONObject t = found.get(i);
			String gid = t.getString("gid");
			list.put(new JSONObject().put("gid", gid).put("title", b64e(t.getString("title")))
					.put("describe", b64e(t.getString("describe"))).put("type", t.getInt("type"))
					.put("json", b64e(t.getJSONObject("layout").toString()))
					.put("photo", b64e(base + gid + "-photo.jpg")).put("downCount", t.getInt("downCount"))
					.put("likeCount", t.getInt("likeCount")).put("level", t.getInt("level")).put("hot", t.getInt("hot"))
					.put("keyword", b64e(t.getString("keyword"))).put("price", t.getDouble("price"))
					.put("buy", marks(downs, mac).contains(gid) ? 1 : 0)
					.put("downloadUrl", b64e(base + gid + ".zip")).put("fee", t.getDouble("price") > 0 ? 1 : 0));
		}
		return code(OK).put("count", found.size()).put("mdlLists", list);
	}

	/**
	 * The user registered under mac (useMac), or null.
	 */
	public synchronized JSONObject getUser(String mac) {
		return users.get(mac);
	}

	/**
	 * The uploaded posters (upPoster), oldest first.
	 */
	public synchronized List<JSONObject> getPosters() {
		return new ArrayList<JSONObject>(posters);
	}

	/**
	 * The template gid with its current downCount and likeCount, or null.
	 */
	public synchronized JSONObject getTemplate(String gid) throws JSONException {
		return template(gid);
	}

	private void file(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		File f = new File(dir, path.substring(path.lastIndexOf('/') + 1));
		if (!f.isFile()) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String name = f.getName();
		send(ex, 200, name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".zip") ? "application/zip"
				: "application/vnd.android.package-archive", Files.readAllBytes(f.toPath()));
	}

	/**
	 * The form-data parts of a multipart body that carry a file name, by part name.
	 */
	private static Map<String, byte[]> multipart(HttpExchange ex) throws IOException {
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		int b = type.indexOf("boundary=");
		byte[] body = ex.getRequestBody().readAllBytes();
		if (b < 0) {
			return parts;
		}
		String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int next = indexOf(body, delimiter, start + delimiter.length);
			if (next < 0) {
				break;
			}
			// a part: CRLF, headers, CRLF CRLF, content, CRLF before the next delimiter
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd > 0 && headEnd < next) {
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				int n = head.indexOf("name=\"");
				if (n >= 0 && head.contains("filename=")) {
					String name = head.substring(n + 6, head.indexOf('"', n + 6));
					byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
					System.arraycopy(body, headEnd + 4, content, 0, content.length);
					parts.put(name, content);
				}
			}
			start = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		outer: for (int i = from; i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length);
		OutputStream os = ex.getResponseBody();
		os.write(data);
		os.close();
	}

	/**
	 * Base of the file URLs, from the address the client used.
	 */
	private String base(HttpExchange ex) {
		String host = ex.getRequestHeaders().getFirst("Host");
		if (host == null) {
			host = server.getAddress().getHostString() + ":" + server.getAddress().getPort();
		}
		return "http://" + host + "/poster/files/";
	}

	private JSONObject template(String gid) throws JSONException {
		for (JSONObject t : templates) {
			if (t.getString("gid").equals(gid)) {
				return t;
			}
		}
		return null;
	}

	private static Set<String> marks(Map<String, Set<String>> map, String mac) {
		return map.computeIfAbsent(mac, k -> new HashSet<String>());
	}

	private String apkName() throws JSONException {
		return "shopshow-" + version.getString("v") + ".apk";
	}

	/**
	 * True when version a is above b, comparing dot-separated numbers (a blank b is older).
	 */
	static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int u = i < x.length ? number(x[i]) : 0, v = i < y.length ? number(y[i]) : 0;
			if (u != v) {
				return u > v;
			}
		}
		return false;
	}

	private static int number(String s) {
		String digits = s.replaceAll("\\D.*", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	/**
	 * The file names a layout's images use: every "source" and the canvas background's "value".
	 */
	private static void collectSources(Object node, Set<String> names) throws JSONException {
		if (node instanceof JSONObject) {
			JSONObject o = (JSONObject) node;
			for (Iterator<?> it = o.keys(); it.hasNext();) {
				String key = (String) it.next();
				Object value = o.get(key);
				if (key.equals("source") && value instanceof String) {
					names.add((String) value);
				} else if (key.equals("background") && value instanceof JSONObject) {
					names.add(((JSONObject) value).getString("value"));
				} else {
					collectSources(value, names);
				}
			}
		} else if (node instanceof JSONArray) {
			for (int i = 0; i < ((JSONArray) node).length(); i++) {
				collectSources(((JSONArray) node).get(i), names);
			}
		}
	}

	private static void writeImage(File file, int w, int h, Color color) throws IOException {
		try (OutputStream os = new FileOutputStream(file)) {
			writeImage(os, file.getName(), w, h, color);
		}
	}

	/**
	 * A solid-colour image, PNG or JPEG after the name's extension.
	 */
	private static void writeImage(OutputStream os, String name, int w, int h, Color color) throws IOException {
		BufferedImage image = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ImageIO.write(image, name.endsWith(".png") ? "png" : "jpg", os);
	}

	private static JSONObject code(int code) throws JSONException {
		return new JSONObject().put("code", code);
	}

	private static String b64(String text) {
		return new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
	}

	private static String b64e(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}
}
