package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the remote theme and wallpaper store host. It runs on 127.0.0.1 and builds its
 * answers from a folder of the project:
 * themes/NAME/ is one theme (preview.png, its files, and an optional theme.properties with label,
 * package, likes, downloads, date, category, prime, tags (comma-separated)); wallpapers/CATEGORY/FILE
 * is one wallpaper.
 * GET /theme/theme_list.txt and /wallpaper/wallpaper_list.txt give the JSON lists,
 * GET /theme/files/NAME.zip a theme's files zipped, GET /theme/files/NAME/FILE and
 * /wallpaper/files/CATEGORY/FILE single files, POST /theme/like.php (theme_id, change) counts a
 * like. POST /hot/gethotword.php and /hot/gethotsite.php give hot/gethotword.txt and
 * hot/gethotsite.txt (the search screen's hot words and top sites). live/NAME/ is one live wallpaper
 * (live.properties with its type, preview.png and its files): GET /wallpaper/live_wallpaper_list.txt
 * gives their JSON list, whose wallpaper_url is the folder zipped (/wallpaper/live/NAME.zip) or, for a
 * video, its .mp4 (/wallpaper/live/NAME/FILE). POST /feedback/get_reply.php (time, ms) gives the
 * developer's replies of feedback/replies.txt (lines "TIME_MS TEXT") newer than time, as a JSON
 * array of {content, time}. cdn/PATH are the files of the asset host (the clock style list and its previews), GET
 * /PATH gives one, and /PATH.zip a folder of them zipped. Anything else is a 404.
 */
public final class StoreServer implements AutoCloseable {

    private final File root;
    private final ServerSocket socket;
    private final Map<String, Integer> likes = new HashMap<>();

    public StoreServer(File root) throws IOException {
        this.root = root;
        socket = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "store-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** The server to put in the app.server property, ending in '/'. */
    public String host() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    /** The likes counted for the theme so far (its theme.properties value plus the changes). */
    public synchronized int likes(String themeId) {
        Integer change = likes.get(themeId);
        return baseLikes(themeId) + (change == null ? 0 : change);
    }

    private void serve() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                // one thread a connection: a client may open one and send nothing on it
                Thread thread = new Thread(() -> handle(client), "store-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void handle(Socket socket) {
        try (Socket client = socket) {
            InputStream in = client.getInputStream();
            String line = readLine(in);
            int length = 0;
            for (String header; !(header = readLine(in)).isEmpty(); ) {
                if (header.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            byte[] body = new byte[length];
            for (int off = 0, n; off < length && (n = in.read(body, off, length - off)) > 0; ) {
                off += n;
            }
            String[] parts = line.split(" ");
            String target = parts.length > 1 ? parts[1] : "/";
            int query = target.indexOf('?');
            answer(client.getOutputStream(), query >= 0 ? target.substring(0, query) : target,
                    new String(body, StandardCharsets.UTF_8));
        } catch (IOException e) {
            // the client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    private void answer(OutputStream out, String path, String form) throws IOException {
        byte[] body = null;
        String type = "application/octet-stream";
        if (path.equals("/theme/theme_list.txt")) {
            body = themeList().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else if (path.equals("/wallpaper/wallpaper_list.txt")) {
            body = wallpaperList().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else if (path.equals("/wallpaper/live_wallpaper_list.txt")) {
            body = liveList().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else if (path.startsWith("/wallpaper/live/") && path.endsWith(".zip")) {
            File dir = new File(new File(root, "live"), path.substring(16, path.length() - 4));
            if (dir.isDirectory() && dir.getParentFile().equals(new File(root, "live"))) {
                body = zip(dir);
                type = "application/zip";
            }
        } else if (path.startsWith("/wallpaper/live/")) {
            body = file(new File(root, "live"), path.substring(16));
        } else if (path.equals("/feedback/get_reply.php")) {
            body = replies(Long.parseLong(parseForm(form).getOrDefault("time", "0"))).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else if (path.equals("/theme/like.php")) {
            Map<String, String> params = parseForm(form);
            String id = params.get("theme_id");
            if (id != null) {
                synchronized (this) {
                    likes.merge(id, Integer.parseInt(params.getOrDefault("change", "0")), Integer::sum);
                }
                body = "ok".getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.startsWith("/theme/files/") && path.endsWith(".zip")) {
            File dir = new File(new File(root, "themes"), path.substring(13, path.length() - 4));
            if (dir.isDirectory() && dir.getParentFile().equals(new File(root, "themes"))) {
                body = zip(dir);
                type = "application/zip";
            }
        } else if (path.startsWith("/theme/files/")) {
            body = file(new File(root, "themes"), path.substring(13));
        } else if (path.startsWith("/wallpaper/files/")) {
            body = file(new File(root, "wallpapers"), path.substring(17));
        } else if (path.equals("/hot/gethotword.php") || path.equals("/hot/gethotsite.php")) {
            body = file(new File(root, "hot"), path.substring(5, path.length() - 4) + ".txt");
            type = "text/plain; charset=utf-8";
        } else if (path.startsWith("/test/")) {
            File cdn = new File(root, "cdn");
            body = file(cdn, path.substring(1));
            File dir = new File(cdn, path.substring(1, Math.max(1, path.length() - 4)));
            if (body == null && path.endsWith(".zip") && dir.isDirectory()
                    && dir.getCanonicalPath().startsWith(cdn.getCanonicalPath() + File.separator)) {
                body = zip(dir);
                type = "application/zip";
            }
        }
        if (body == null) {
            out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        } else {
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                    + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body);
        }
        out.flush();
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] file(File dir, String relative) throws IOException {
        File file = new File(dir, URLDecoder.decode(relative, "UTF-8"));
        if (file.isFile() && file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
            return Files.readAllBytes(file.toPath());
        }
        return null;
    }

    private Properties properties(String name) {
        Properties props = new Properties();
        File file = new File(new File(new File(root, "themes"), name), "theme.properties");
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                // no properties: defaults
            }
        }
        return props;
    }

    private int baseLikes(String name) {
        return Integer.parseInt(properties(name).getProperty("likes", "0"));
    }

    private static File[] sorted(File[] files) {
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    private String themeList() {
        StringBuilder sb = new StringBuilder("{\"version\":1,\"themes\":[");
        boolean first = true;
        for (File dir : sorted(new File(root, "themes").listFiles(File::isDirectory))) {
            String name = dir.getName();
            Properties props = properties(name);
            if (!first) {
                sb.append(',');
            }
            first = false;
            sb.append("{\"theme_id\":").append(quote(name))
                    .append(",\"name\":").append(quote(name))
                    .append(",\"label\":").append(quote(props.getProperty("label", name)))
                    .append(",\"package_name\":").append(quote(props.getProperty("package", "")))
                    .append(",\"download_url\":").append(quote(host() + "theme/files/" + name + ".zip"))
                    .append(",\"preview_url\":").append(quote(host() + "theme/files/" + name + "/preview.png"))
                    .append(",\"like_count\":").append(likes(name))
                    .append(",\"download_count\":").append(props.getProperty("downloads", "0"))
                    .append(",\"date\":").append(quote(props.getProperty("date", "")))
                    .append(",\"category\":").append(quote(props.getProperty("category", "")))
                    .append(",\"prime\":").append(Boolean.parseBoolean(props.getProperty("prime", "false")))
                    .append(",\"tags\":[");
            String tags = props.getProperty("tags", "");
            boolean firstTag = true;
            for (String tag : tags.split(",")) {
                if (!tag.trim().isEmpty()) {
                    sb.append(firstTag ? "" : ",").append(quote(tag.trim()));
                    firstTag = false;
                }
            }
            sb.append("]}");
        }
        return sb.append("]}").toString();
    }

    private String wallpaperList() {
        StringBuilder sb = new StringBuilder("{\"version\":1,\"wallpapers\":[");
        boolean first = true;
        for (File category : sorted(new File(root, "wallpapers").listFiles(File::isDirectory))) {
            for (File file : sorted(category.listFiles(File::isFile))) {
                String name = file.getName();
                String url = host() + "wallpaper/files/" + category.getName() + "/" + name;
                if (!first) {
                    sb.append(',');
                }
                first = false;
                sb.append("{\"wallpaper_name\":").append(quote(name.substring(0, Math.max(name.lastIndexOf('.'), 0))))
                        .append(",\"wallpaper_url\":").append(quote(url))
                        .append(",\"wallpaper_preview_url\":").append(quote(url))
                        .append(",\"category_name\":[").append(quote(category.getName())).append(']')
                        .append(",\"isfress\":true,\"stat\":0,\"describtion\":\"\"}");
            }
        }
        return sb.append("]}").toString();
    }

    private String liveList() {
        StringBuilder sb = new StringBuilder("{\"version\":1,\"wallpapers\":[");
        boolean first = true;
        for (File dir : sorted(new File(root, "live").listFiles(File::isDirectory))) {
            String name = dir.getName();
            Properties props = new Properties();
            try (InputStream in = new FileInputStream(new File(dir, "live.properties"))) {
                props.load(in);
            } catch (IOException e) {
                continue;
            }
            File[] videos = dir.listFiles((d, n) -> n.endsWith(".mp4"));
            String url = host() + "wallpaper/live/" + (videos != null && videos.length > 0
                    ? name + "/" + videos[0].getName() : name + ".zip");
            sb.append(first ? "" : ",").append("{\"wallpaper_name\":").append(quote(name))
                    .append(",\"type\":").append(quote(props.getProperty("type", "")))
                    .append(",\"wallpaper_url\":").append(quote(url))
                    .append(",\"wallpaper_preview_url\":").append(quote(host() + "wallpaper/live/" + name + "/preview.png"))
                    .append('}');
            first = false;
        }
        return sb.append("]}").toString();
    }

    private String replies(long since) throws IOException {
        StringBuilder sb = new StringBuilder("[");
        File file = new File(new File(root, "feedback"), "replies.txt");
        for (String line : file.isFile() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : java.util.List.<String>of()) {
            int space = line.indexOf(' ');
            if (space > 0 && Long.parseLong(line.substring(0, space)) > since) {
                sb.append(sb.length() > 1 ? "," : "").append("{\"content\":").append(quote(line.substring(space + 1)))
                        .append(",\"time\":").append(line, 0, space).append('}');
            }
        }
        return sb.append(']').toString();
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** The folder's files as zip entries without a folder (they unpack into the theme's folder). */
    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File file : sorted(dir.listFiles(File::isFile))) {
                if (file.getName().equals("live.properties")) {
                    continue;
                }
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
