/*
 * Stand-in for the app's outside hosts, which can't be reached here: the news search, the club
 * news feeds, the Twitter search and its avatar images. It listens on port 80 of this machine;
 * the hosts file beside this folder, given to the JVM as jdk.net.hosts.file, points the app's host
 * names here. It answers out of the articles, tweets and avatars held in stubs/hosts.
 */
package stubhosts;

import com.lorvaza.wp.CNST;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class HostsServer {

	static final File DATA = new File("stubs/hosts");
	static final String AVATARS = "http://a0.twimg.com/profile_images/";
	private static HttpServer server;

	/**
	 * Starts the server once; later calls find it running. Each Robolectric sandbox loads this
	 * class anew, so a port that is taken already is taken by this server.
	 */
	public static synchronized void start() throws IOException {
		if (server == null) {
			try {
				server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
			} catch (BindException e) {
				return;
			}
			server.createContext("/", HostsServer::handle);
			server.start();
		}
	}

	static void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		byte[] body = null;
		String type = null;
		if (host.equals("news.google.com") && path.equals("/news")) {
			body = rss(search(query.get("q"), Integer.parseInt(query.get("num"))), "UTF-8");
			type = "application/rss+xml; charset=UTF-8";
		} else if (host.equals("search.twitter.com") && path.equals("/search.json")) {
			// Only from: queries naming an account in tweets.tsv are answered, and parameters
			// other than q and rpp are ignored; the real search took free text and paging.
			body = tweets(query.get("q").replaceFirst("^from:", ""), Integer.parseInt(query.get("rpp")));
			type = "application/json; charset=UTF-8";
		} else if (host.equals("a0.twimg.com") && path.startsWith("/profile_images/")) {
			File avatar = new File(DATA, "avatars/" + new File(path).getName());
			if (avatar.isFile()) {
				body = Files.readAllBytes(avatar.toPath());
				type = "image/png";
			}
		} else {
			int feed = Arrays.asList(CNST.RSS_FEEDS_LINKS).indexOf("http://" + host + path);
			if (feed >= 0) {
				String encoding = CNST.RSS_FEEDS_ENCODING[feed];
				body = rss(rows("articles.tsv", CNST.RSS_FEEDS_LINKS[feed]), encoding);
				type = "application/rss+xml; charset=" + encoding;
			}
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return params;
	}

	/** The rows of a data file whose first column is key, without that column. */
	static List<String[]> rows(String file, String key) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(new File(DATA, file).toPath(), StandardCharsets.UTF_8)) {
			String[] cells = line.split("\t");
			if (cells[0].equals(key)) {
				rows.add(Arrays.copyOfRange(cells, 1, cells.length));
			}
		}
		return rows;
	}

	/** The search's articles that hold every word of the query, at most max. */
	static List<String[]> search(String words, int max) throws IOException {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] article : rows("articles.tsv", "news")) {
			String text = (article[0] + " " + article[3]).toLowerCase(Locale.ROOT);
			boolean all = true;
			for (String word : words.toLowerCase(Locale.ROOT).split("\\s+")) {
				all &= text.contains(word);
			}
			if (all && found.size() < max) {
				found.add(article);
			}
		}
		return found;
	}

	/** An RSS 2.0 document of articles (title, date, link, description), in the given encoding. */
	static byte[] rss(List<String[]> articles, String encoding) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n");
		xml.append("<rss version=\"2.0\"><channel><title>News</title>\n");
		for (String[] a : articles) {
			xml.append("<item><title>").append(escape(a[0])).append("</title><pubDate>").append(escape(a[1]))
					.append("</pubDate><link>").append(escape(a[2])).append("</link><description>")
					.append(escape(a[3])).append("</description></item>\n");
		}
		return xml.append("</channel></rss>\n").toString().getBytes(java.nio.charset.Charset.forName(encoding));
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** The account's tweets (id, time, text), newest first, at most max, as the search's JSON. */
	@SuppressWarnings("unchecked")
	static byte[] tweets(String account, int max) throws IOException {
		List<String[]> rows = rows("tweets.tsv", account);
		rows.sort((a, b) -> Long.compare(Long.parseLong(b[0]), Long.parseLong(a[0])));
		JSONArray results = new JSONArray();
		for (String[] t : rows.subList(0, Math.min(max, rows.size()))) {
			JSONObject tweet = new JSONObject();
			tweet.put("id", Long.parseLong(t[0]));
			tweet.put("created_at", t[1]);
			tweet.put("text", t[2]);
			tweet.put("from_user", account);
			// The avatar link is built from the account name, whereas real results gave each
			// image's own stored path.
			tweet.put("profile_image_url", AVATARS + account + ".png");
			results.add(tweet);
		}
		JSONObject answer = new JSONObject();
		answer.put("results", results);
		return answer.toJSONString().getBytes(StandardCharsets.UTF_8);
	}
}
