package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the remote config host that serves the first-run guide's
 * online wallpaper list. It runs on 127.0.0.1 and builds its answers from a folder of the project
 * with one sub-folder per wallpaper:
 * GET /wp/guide/parallax.txt (the guide's list) and /wp/parallax.txt (the parallax store's) give the
 * JSON list (name, url, preview, version, type; like_count from the folder's like_count.txt),
 * GET /wp/NAME.zip the folder zipped (entries under NAME/), GET /wp/NAME/FILE one of its files
 * (the preview is wallpaper.png). Anything else is a 404.
 */
public final class GuideConfigServer implements AutoCloseable {

    private final File root;
    private final ServerSocket socket;

    public GuideConfigServer(File root) throws IOException {
        this.root = root;
        socket = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "guide-config-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** The host to put in place of config_host, ending in '/'. */
    public String host() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                String line = readLine(client.getInputStream());
                while (!readLine(client.getInputStream()).isEmpty()) {
                    // skip the headers
                }
                String[] parts = line.split(" ");
                answer(client.getOutputStream(), parts.length > 1 ? parts[1] : "/");
            } catch (IOException e) {
                // closed, or the client went away
            }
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

    private void answer(OutputStream out, String path) throws IOException {
        byte[] body = null;
        String type = "application/octet-stream";
        if (path.equals("/wp/guide/parallax.txt") || path.equals("/wp/parallax.txt")) {
            body = list().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else if (path.startsWith("/wp/") && path.endsWith(".zip")) {
            File dir = new File(root, path.substring(4, path.length() - 4));
            if (dir.isDirectory() && dir.getParentFile().equals(root)) {
                body = zip(dir);
                type = "application/zip";
            }
        } else if (path.startsWith("/wp/")) {
            File file = new File(root, path.substring(4));
            if (file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                body = Files.readAllBytes(file.toPath());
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

    private String list() throws IOException {
        StringBuilder sb = new StringBuilder("[");
        File[] dirs = root.listFiles(File::isDirectory);
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File dir : dirs) {
                String name = dir.getName();
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append("{\"name\":\"").append(name).append("\",\"url\":\"").append(host()).append("wp/")
                        .append(name).append(".zip\",\"preview\":\"").append(host()).append("wp/").append(name)
                        .append("/wallpaper.png\",\"version\":1,\"type\":0");
                // A folder's like_count.txt gives the catalogue's like count of it.
                File likes = new File(dir, "like_count.txt");
                if (likes.isFile()) {
                    sb.append(",\"like_count\":").append(new String(Files.readAllBytes(likes.toPath()),
                            StandardCharsets.UTF_8).trim());
                }
                sb.append('}');
            }
        }
        return sb.append(']').toString();
    }

    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            File[] files = dir.listFiles(File::isFile);
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    zip.putNextEntry(new ZipEntry(dir.getName() + "/" + file.getName()));
                    zip.write(Files.readAllBytes(file.toPath()));
                    zip.closeEntry();
                }
            }
        }
        return bytes.toByteArray();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
