// Stand-in for the message platform (SMS, mail and API notices over HTTP JSON), for tests and runs:
// java stubs/MessagePlatformStub.java PORT (PORT 0: a free port). Prints the port it listens on.
//   POST /sms/send, /mail/send, /apimsg/send  records the message; respCode "000000" when it has sendTo and
//                                             templateCodeOrContent, else "100001" naming what is missing
//   GET /received                             the messages it received: [{"path": ..., "body": ...}, ...]
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

public class MessagePlatformStub {
    static final List<String> received = Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), answer;
            if (path.equals("/received")) {
                answer = "[" + String.join(",", received) + "]";
            } else {
                received.add("{\"path\":\"" + path + "\",\"body\":" + body + "}");
                List<String> missing = new ArrayList<>();
                if (!List.of("/sms/send", "/mail/send", "/apimsg/send").contains(path)) missing.add("a known path");
                for (String name : List.of("sendTo", "templateCodeOrContent")) {
                    if (!Pattern.compile("\"" + name + "\"\\s*:\\s*\"[^\"]").matcher(body).find()) missing.add(name);
                }
                answer = missing.isEmpty() ? "{\"respCode\":\"000000\",\"respDesc\":\"accepted\"}"
                        : "{\"respCode\":\"100001\",\"respDesc\":\"missing " + String.join(", ", missing) + "\"}";
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        System.out.println(server.getAddress().getPort());
    }
}
