// Stand-in for the service host (usage statistics and security-control reminders over HTTP JSON), for tests and
// runs: java stubs/ServiceHostStub.java PORT (PORT 0: a free port). Prints the port it listens on.
//   POST /usage  [{"subsId": ..., ...}, ...]  adds usage rows (flat objects)
//   POST /stat/querySubsUsage  {"params": {"subsIds": [...]}}  answers code "2001" and rows [[the rows of those subsIds]]
//   POST /remind/collectRemindContent, /remind/remindTask  {"params": {"startTime", "endTime"}}  records the window:
//        code "2001", or "4001" when the window is missing
//   GET /received  what it received: [{"path": ..., "body": ...}, ...]
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

public class ServiceHostStub {
    static final Pattern ROW = Pattern.compile("\\{[^{}]*\\}");
    static final Map<String, List<String>> usage = new HashMap<>();
    static final List<String> received = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = answer(ex.getRequestURI().getPath(), body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        System.out.println(server.getAddress().getPort());
    }

    static void addUsage(String rows) {
        Matcher m = ROW.matcher(rows);
        while (m.find()) {
            Matcher id = Pattern.compile("\"subsId\"\\s*:\\s*\"?([^\",}]*)").matcher(m.group());
            if (id.find()) usage.computeIfAbsent(id.group(1), k -> new ArrayList<>()).add(m.group());
        }
    }

    static String answer(String path, String body) {
        if (path.equals("/received")) return "[" + String.join(",", received) + "]";
        if (path.equals("/usage")) {
            addUsage(body);
            return "{\"code\":\"2001\"}";
        }
        received.add("{\"path\":\"" + path + "\",\"body\":" + body + "}");
        if (path.equals("/stat/querySubsUsage")) {
            Matcher ids = Pattern.compile("\"subsIds\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(body);
            List<String> rows = new ArrayList<>();
            if (ids.find()) {
                for (String id : ids.group(1).replace("\"", "").split(",")) rows.addAll(usage.getOrDefault(id.trim(), List.of()));
            }
            return "{\"code\":\"2001\",\"rows\":[[" + String.join(",", rows) + "]]}";
        }
        if (path.equals("/remind/collectRemindContent") || path.equals("/remind/remindTask")) {
            boolean window = body.contains("\"startTime\"") && body.contains("\"endTime\"");
            return window ? "{\"code\":\"2001\",\"msg\":\"window recorded\"}" : "{\"code\":\"4001\",\"msg\":\"no window\"}";
        }
        return "{\"code\":\"4004\",\"msg\":\"no such service " + path + "\"}";
    }
}
