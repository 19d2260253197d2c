/*
 * Answers without checking any request header, although the real service requires an API key, and
 * each answer carries only results and response, leaving out the real envelope's get, parameters,
 * errors and paging fields.
 */
package football;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the football API server (v3.football.api-sports.io), which these machines can't
 * reach: an HTTP server on localhost that answers /fixtures/headtohead?h2h=A-B&season=Y and
 * /fixtures?live=all from a fixtures data file, and serves the team logos from a folder as
 * /football/teams/ID.png. In the data file each fixture names its season as yearsAgo (0 for this
 * year's) and its date without the year, which is the season's.
 */
public class FootballApiServer {
    private static final List<String> LIVE = Arrays.asList("1H", "HT", "2H", "ET", "BT", "P", "SUSP", "INT", "LIVE");
    private final HttpServer server;
    private final File fixtures;
    private final File logos;

    public FootballApiServer(File fixtures, File logos) throws IOException {
        this.fixtures = fixtures;
        this.logos = logos;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fixtures", this::answerFixtures);
        server.createContext("/football/teams/", this::answerLogo);
        server.start();
    }

    /** The base address, for the system property football.api.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answerFixtures(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String h2h = parameter(query, "h2h");
        String season = parameter(query, "season");
        boolean live = "all".equals(parameter(query, "live"));
        if (!(path.equals("/fixtures/headtohead") && h2h != null) && !(path.equals("/fixtures") && live)) {
            send(exchange, 404, "application/json", "{\"errors\":{\"endpoint\":\"unknown\"}}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            JSONArray data = new JSONArray(new String(Files.readAllBytes(fixtures.toPath()), StandardCharsets.UTF_8));
            JSONArray response = new JSONArray();
            for (int i = 0; i < data.length(); i++) {
                JSONObject fixture = data.getJSONObject(i);
                int year = thisYear - fixture.getInt("yearsAgo");
                JSONObject home = fixture.getJSONObject("home");
                JSONObject away = fixture.getJSONObject("away");
                boolean wanted = live
                        ? LIVE.contains(fixture.getJSONObject("status").getString("short"))
                        : (h2h.equals(home.getInt("id") + "-" + away.getInt("id")) || h2h.equals(away.getInt("id") + "-" + home.getInt("id")))
                                && (season == null || season.equals(String.valueOf(year)));
                if (wanted) {
                    // Each fixture holds only date, status, season, teams and goals, far fewer
                    // fields than the real service returns.
                    response.put(new JSONObject()
                            .put("fixture", new JSONObject().put("date", year + "-" + fixture.getString("date"))
                                    .put("status", fixture.getJSONObject("status")))
                            .put("league", new JSONObject().put("season", year))
                            .put("teams", new JSONObject().put("home", team(home)).put("away", team(away)))
                            .put("goals", fixture.getJSONObject("goals")));
                }
            }
            JSONObject answer = new JSONObject().put("results", response.length()).put("response", response);
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject team(JSONObject team) throws JSONException {
        // Logo links point back at this server rather than the service's separate media host, so
        // the images come from the logos folder.
        return new JSONObject().put("id", team.getInt("id")).put("name", team.getString("name"))
                .put("logo", url() + "/football/teams/" + team.getInt("id") + ".png");
    }

    private void answerLogo(HttpExchange exchange) throws IOException {
        File logo = new File(logos, exchange.getRequestURI().getPath().substring("/football/teams/".length()));
        if (logo.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(logo.toPath()));
        } else {
            send(exchange, 404, "text/plain", "no such logo".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String parameter(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
