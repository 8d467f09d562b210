// Stand-in for the app's lesson server, which can't be had here: serves the lesson lists
// (/youtube/list-post?cat=N), a tiny glossary translator (/translate.php?t=..&l=..) and
// static files (images, MP3s) from a data directory, on the JDK's built-in HTTP server.
package lessonserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LessonServer {
	private static final String[] FIELDS = {"id", "videoid", "title", "content", "listen", "idcat", "mp3", "thumbnaix", "timepost"};
	private static final Pattern WORD = Pattern.compile("\\p{L}+(?:'\\p{L}+)*");

	public static void main(String[] args) throws InterruptedException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, args.length > 1 ? args[1] : "stubs/server");
		Thread.currentThread().join();
	}

	public static void start(int port, final String dataDir) {
		final HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress(port), 0);
		} catch (BindException e) {
			return; // already running (e.g. started by an earlier test in this JVM)
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/", ex -> {
			try {
				handle(ex, dataDir);
			} catch (IOException | RuntimeException e) {
				try {
					send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
				} catch (IOException | RuntimeException ignored) {
					// headers were already sent
				}
			} finally {
				ex.close();
			}
		});
		// the dispatcher thread inherits daemon status from the thread that starts the server
		Thread t = new Thread(server::start);
		t.setDaemon(true);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static void handle(HttpExchange ex, String dataDir) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		if (path.equals("/youtube/list-post")) {
			String host = ex.getRequestHeaders().getFirst("Host");
			if (host == null) host = "localhost:" + ex.getLocalAddress().getPort();
			StringBuilder sb = new StringBuilder("{\"videos\":[");
			List<String> lines = Files.readAllLines(new File(dataDir, "lessons.tsv").toPath(), StandardCharsets.UTF_8);
			int n = 0;
			for (String line : lines.subList(1, lines.size())) {
				String[] c = line.split("\t", -1);
				if (c.length < 10 || !c[0].equals(q.get("cat"))) continue;
				sb.append(n++ > 0 ? ",{" : "{");
				for (int i = 0; i < FIELDS.length; i++) {
					sb.append(i > 0 ? "," : "").append(json(FIELDS[i])).append(':').append(json(c[i + 1]));
					if (FIELDS[i].equals("mp3"))
						sb.append(",\"linkmp3\":").append(json(c[i + 1].isEmpty() ? "" : "http://" + host + "/" + c[i + 1]));
				}
				sb.append('}');
			}
			sendJson(ex, sb.append("]}").toString());
		} else if (path.equals("/translate.php")) {
			Map<String, String> dict = new HashMap<>();
			String lang = q.containsKey("l") ? q.get("l") : "";
			for (String line : Files.readAllLines(new File(dataDir, "glossary.tsv").toPath(), StandardCharsets.UTF_8)) {
				String[] c = line.split("\t", -1);
				if (c.length >= 3 && c[0].equalsIgnoreCase(lang)) dict.put(c[1].toLowerCase(), c[2]);
			}
			Matcher m = WORD.matcher(q.containsKey("t") ? q.get("t") : "");
			StringBuffer out = new StringBuffer();
			while (m.find()) {
				String tr = dict.get(m.group().toLowerCase());
				m.appendReplacement(out, Matcher.quoteReplacement(tr != null ? tr : m.group()));
			}
			sendJson(ex, "{\"trans\":" + json(m.appendTail(out).toString()) + "}");
		} else {
			File f = new File(dataDir, path);
			if (path.contains("..") || !f.isFile()) {
				send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
					: path.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
			send(ex, 200, type, Files.readAllBytes(f.toPath()));
		}
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<>();
		if (raw == null) return q;
		for (String p : raw.split("&")) {
			int i = p.indexOf('=');
			String k = i < 0 ? p : p.substring(0, i);
			q.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), "UTF-8"));
		}
		return q;
	}

	private static String json(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') sb.append('\\').append(c);
			else if (c == '\n') sb.append("\\n");
			else if (c == '\r') sb.append("\\r");
			else if (c == '\t') sb.append("\\t");
			else if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
			else sb.append(c);
		}
		return sb.append('"').toString();
	}

	private static void sendJson(HttpExchange ex, String body) throws IOException {
		send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = ex.getRequestMethod().equals("HEAD");
		ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
		if (!head) {
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		}
	}
}
