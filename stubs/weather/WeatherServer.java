// Stand-in for the OpenWeatherMap current-weather service (api.openweathermap.org) that
// WeatherLocator queries: a small local HTTP server answering
// /data/2.5/weather?q=CITY&units=metric&appid=KEY from a built-in city table.
// Start: java -cp <build dir>/classes weather.WeatherServer PORT
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class WeatherServer {

    /** Temperatures in degrees Celsius by city name. */
    public static final Map<String, Double> TEMPERATURES = new HashMap<>();

    static {
        TEMPERATURES.put("London", 11.5);
        TEMPERATURES.put("Oslo", -3.4);
        TEMPERATURES.put("Cairo", 27.8);
        TEMPERATURES.put("Tokyo", 16.2);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    /** Starts the server on 127.0.0.1 at the port (0 picks a free one) and returns it. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/2.5/weather", WeatherServer::answer);
        server.start();
        return server;
    }

    /** {"main":{"temp":..}} for a city in the table, otherwise 404 with an error body. */
    static void answer(HttpExchange exchange) throws IOException {
        String city = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                // Only q is read, so appid and units are ignored: any key works and values stay in
                // Celsius, unlike the real service, which answers 401 for a bad key.
                if (pair.startsWith("q=")) {
                    city = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
                }
            }
        }
        // Names must match one of four cities exactly, with case; a missing q looks up null and
        // gives 404.
        Double temp = TEMPERATURES.get(city);
        int code = temp != null ? 200 : 404;
        String body = temp != null ? "{\"main\":{\"temp\":" + temp + "}}" : "{\"cod\":\"404\",\"message\":\"city not found\"}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
