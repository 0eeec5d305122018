// Stand-in for the bus-list web service, not part of the app's build: answers mof_to_all, mof_to_one,
// city_to_all and city_to_one with the buses of a data file (kind,from,to,via,type,time a line),
// filtered by b_from and, where given, b_to. Run: java stubs/server/busservice/BusListServer.java
package busservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusListServer {

    public static HttpServer start(int port, String dataFile) throws IOException {
        List<String[]> buses = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(dataFile))) {
            if (!line.isBlank()) {
                buses.add(line.split(","));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        for (String[] kind : new String[][] {{"mof", "mofussil"}, {"city", "city"}}) {
            server.createContext("/" + kind[0] + "_to_all", ex -> answer(ex, buses, kind[1]));
            server.createContext("/" + kind[0] + "_to_one", ex -> answer(ex, buses, kind[1]));
        }
        server.start();
        return server;
    }

    static void answer(HttpExchange ex, List<String[]> buses, String kind) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        StringBuilder out = new StringBuilder("{\"bus_list\":[");
        for (String[] b : buses) {
            if (b[0].equals(kind) && b[1].equalsIgnoreCase(query.get("b_from"))
                    && (!query.containsKey("b_to") || b[2].equalsIgnoreCase(query.get("b_to")))) {
                out.append(out.charAt(out.length() - 1) == '}' ? "," : "").append(String.format(
                        "{\"bus_from\":\"%s\",\"bus_to\":\"%s\",\"bus_via\":\"%s\",\"bus_type\":\"%s\",\"bus_time\":\"%s\"}",
                        b[1], b[2], b[3], b[4], b[5]));
            }
        }
        byte[] body = out.append("]}").toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(8080, args.length > 0 ? args[0] : "stubs/server/buses.csv");
        System.out.println("Bus-list service on http://localhost:8080/");
    }
}
