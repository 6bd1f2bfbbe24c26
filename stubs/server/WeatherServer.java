/*
 * Loads the city list once when constructed, binds a free loopback port, then serves one
 * connection at a time on a background daemon thread until close shuts the socket. For each
 * connection it reads a single request up to the blank line that ends its headers and writes a
 * single HTTP/1.0 reply. The JSON in that reply is built by joining strings, with a forecast
 * file's text placed after a leading location entry.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the weather host of the weather page (com.weather.widget.WidgetWeatherActivity).
 * It runs on 127.0.0.1 and answers from a folder of the project: cities.csv (one place a line:
 * id,city,country,latitude,longitude) and forecast/ID.json (the report of place ID).
 * GET /locations?q=TEXT gives the places whose city starts with TEXT (any case) as a JSON array of
 * {id, city, country}; GET /forecast?id=ID the place's report with its location added; GET
 * /forecast?lat=..&amp;lon=.. the report of the nearest place. Anything else is a 404.
 */
public final class WeatherServer implements AutoCloseable {

    private final File root;
    private final List<String[]> cities = new ArrayList<>();
    private final ServerSocket socket;

    public WeatherServer(File root) throws IOException {
        this.root = root;
        for (String line : Files.readAllLines(new File(root, "cities.csv").toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                cities.add(line.split(","));
            }
        }
        socket = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "weather-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** The server to put in the app.server property, ending in '/'. */
    public String host() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                InputStream in = client.getInputStream();
                String line = readLine(in);
                while (!readLine(in).isEmpty()) {
                    // headers: a GET has no body
                }
                String[] parts = line.split(" ");
                String target = parts.length > 1 ? parts[1] : "/";
                int query = target.indexOf('?');
                answer(client.getOutputStream(), query >= 0 ? target.substring(0, query) : target,
                        query >= 0 ? parseQuery(target.substring(query + 1)) : new HashMap<>());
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

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private void answer(OutputStream out, String path, Map<String, String> params) throws IOException {
        String body = null;
        if (path.equals("/locations") && params.containsKey("q")) {
            String q = params.get("q").toLowerCase(Locale.ROOT);
            StringBuilder sb = new StringBuilder("[");
            for (String[] city : cities) {
                if (!q.isEmpty() && city[1].toLowerCase(Locale.ROOT).startsWith(q)) {
                    sb.append(sb.length() > 1 ? "," : "").append(location(city));
                }
            }
            body = sb.append(']').toString();
        } else if (path.equals("/forecast")) {
            String[] city = params.containsKey("id") ? byId(params.get("id"))
                    : params.containsKey("lat") && params.containsKey("lon")
                    ? nearest(Double.parseDouble(params.get("lat")), Double.parseDouble(params.get("lon"))) : null;
            File file = city == null ? null : new File(new File(root, "forecast"), city[0] + ".json");
            if (file != null && file.isFile()) {
                String report = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
                body = "{\"location\":" + location(city) + "," + report.substring(1);
            }
        }
        if (body == null) {
            out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        } else {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                    + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(bytes);
        }
        out.flush();
    }

    private static String location(String[] city) {
        return "{\"id\":\"" + city[0] + "\",\"city\":\"" + city[1] + "\",\"country\":\"" + city[2] + "\"}";
    }

    private String[] byId(String id) {
        for (String[] city : cities) {
            if (city[0].equals(id)) {
                return city;
            }
        }
        return null;
    }

    private String[] nearest(double lat, double lon) {
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] city : cities) {
            double dLat = Double.parseDouble(city[3]) - lat;
            double dLon = (Double.parseDouble(city[4]) - lon) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = city;
            }
        }
        return best;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
