// Stand-in for CT BOSS, the CRM middle platform (HTTP JSON), for tests and runs: java stubs/CtBossStub.java PORT
// (PORT 0: a free port). Prints the port it listens on. State in memory:
//   POST /CRM_modifySubsStatus    applies the operType's transition (StopTypeEnum) to the subscriber's status:
//                                 respCode "0", or "1001" when the subscriber's status is not the transition's from-status
//   POST /CRM_serviceStopOpen     stops or opens each listed service of the msisdn: respCode "0" ("1002" with no services)
//   POST /state  {"subsId": "status", ...} sets subscribers' statuses; GET /state reads statuses and services
//   GET /received                 what it received: [{"path": ..., "body": ...}, ...]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.*;

public class CtBossStub {
    // operType -> {from status, to status}, as StopTypeEnum gives them
    static final Map<String, String[]> TRANSITIONS = Map.of("1", new String[]{"6", "7"}, "2", new String[]{"6", "1"},
            "3", new String[]{"6", "2"}, "4", new String[]{"7", "1"}, "5", new String[]{"7", "2"}, "6", new String[]{"1", "7"},
            "7", new String[]{"1", "2"}, "9", new String[]{"2", "4"}, "11", new String[]{"4", "2"});
    static final Map<String, String> statuses = new TreeMap<>();
    static final Map<String, String> services = new TreeMap<>();
    static final List<String> received = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", CtBossStub::handle);
        server.start();
        System.out.println(server.getAddress().getPort());
    }

    static synchronized void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().toString().split("\\?")[0];
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        if (path.equals("/received")) {
            answer = "[" + String.join(",", received) + "]";
        } else if (path.equals("/state")) {
            Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
            while (m.find()) statuses.put(m.group(1), m.group(2));
            answer = "{\"statuses\":" + json(statuses) + ",\"services\":" + json(services) + "}";
        } else {
            received.add("{\"path\":\"" + path + "\",\"body\":" + (body.isEmpty() ? "null" : body) + "}");
            answer = reply(path, body);
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static String reply(String path, String body) {
        String code = "0", desc = "success";
        if (path.equals("/CRM_modifySubsStatus")) {
            String subsId = field(body, "subsId"), operType = field(body, "operType"), status = statuses.get(subsId);
            String[] move = TRANSITIONS.get(operType);
            if (move == null || !move[0].equals(status)) {
                code = "1001";
                desc = "operType " + operType + " does not apply to subscriber " + subsId + " in status " + status;
            } else {
                statuses.put(subsId, move[1]);
            }
        } else if (path.equals("/CRM_serviceStopOpen")) {
            Matcher m = Pattern.compile("\\{[^{}]*\"serviceType\"[^{}]*\\}").matcher(body);
            int n = 0;
            for (; m.find(); n++) {
                String service = field(body, "msisdn") + "/" + field(m.group(), "serviceType") + "/" + field(m.group(), "apnName");
                services.put(service, field(m.group(), "operType"));
            }
            if (n == 0) {
                code = "1002";
                desc = "no service to stop or open";
            }
        } else {
            code = "1404";
            desc = "no such service " + path;
        }
        return "{\"ccmpSeq\":\"" + field(body, "ccmpSeq") + "\",\"respTime\":\"" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + "\",\"respCode\":\"" + code + "\",\"respDesc\":\"" + desc + "\",\"data\":null}";
    }

    // the first value of "name" in the JSON text, a string or a number; null when absent
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}\\]]*)").matcher(json);
        return m.find() ? m.group(1).trim() : null;
    }

    static String json(Map<String, String> map) {
        StringJoiner out = new StringJoiner(",", "{", "}");
        map.forEach((k, v) -> out.add("\"" + k + "\":\"" + v + "\""));
        return out.toString();
    }
}
