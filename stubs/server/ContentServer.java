/*
 * Stand-in for the app's content server (content-host.example and app-server.example), which
 * can't be had here. It answers the app's calls from the data files beside it: articles.tsv,
 * theatres.tsv and images/<id>.jpg. The hosts file beside it points those names at this machine.
 * By hand: java stubs/server/ContentServer.java [port], from the project's folder (port 80 by
 * default, as the app's URLs name none).
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class ContentServer {

	final File dir;
	final HttpServer server;

	public ContentServer(File dir, int port) throws IOException {
		this.dir = dir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new ContentServer(new File("stubs/server"), args.length > 0 ? Integer.parseInt(args[0]) : 80);
	}

	void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		byte[] body = null;
		String type = "application/json; charset=utf-8";
		if (path.equals("/geographyofindia/getlist.php")) {
			String request = formField(ex, "request");
			int from = request == null ? 0 : Integer.parseInt(request.trim());
			body = json("list", read("articles.tsv"), from, from + 10);
		} else if (path.equals("/geographyofindia/checknewaritcle.php")) {
			int count = read("articles.tsv").size() - 1;
			body = ("{\"list\":[{\"count\":\"" + count + "\"}]}").getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/admin/Theatreinfo.php")) {
			body = json("theatres", read("theatres.tsv"), 0, Integer.MAX_VALUE);
		} else if (path.startsWith("/geographyofindia/articles/images/") && new File(dir, "images/" + name).isFile()) {
			body = Files.readAllBytes(new File(dir, "images/" + name).toPath());
			type = "image/jpeg";
		} else if (path.startsWith("/geographyofindia/articles/") && name.endsWith(".html")) {
			for (String[] row : read("articles.tsv"))
				if (name.equals(row[0] + ".html")) {
					body = ("<html><body><h1>" + row[1] + "</h1><p>" + row[2] + "</p></body></html>")
							.getBytes(StandardCharsets.UTF_8);
					type = "text/html; charset=utf-8";
				}
		}
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** The rows of a tab-separated data file; the first row names the columns. */
	List<String[]> read(String file) throws IOException {
		List<String[]> rows = new java.util.ArrayList<>();
		for (String line : Files.readAllLines(new File(dir, file).toPath(), StandardCharsets.UTF_8))
			if (!line.isEmpty())
				rows.add(line.split("\t"));
		return rows;
	}

	/** {"key":[{column:value, ...}, ...]} of the data rows from index from to before to. */
	static byte[] json(String key, List<String[]> rows, int from, int to) {
		StringBuilder sb = new StringBuilder("{\"" + key + "\":[");
		String[] columns = rows.get(0);
		for (int i = from + 1; i < rows.size() && i <= to; i++) {
			sb.append(i > from + 1 ? ",{" : "{");
			for (int c = 0; c < columns.length; c++)
				sb.append(c > 0 ? "," : "").append(quote(columns[c])).append(':').append(quote(rows.get(i)[c]));
			sb.append('}');
		}
		return sb.append("]}").toString().getBytes(StandardCharsets.UTF_8);
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static String formField(HttpExchange ex, String field) throws IOException {
		String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals(field))
				return URLDecoder.decode(kv[1], "UTF-8");
		}
		return null;
	}
}
