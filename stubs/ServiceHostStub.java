// Stand-in for the service host (usage statistics and security-control reminders over HTTP JSON), for tests and
// runs: java stubs/ServiceHostStub.java PORT (PORT 0: a free port). Prints the port it listens on.
//   POST /usage  [{"subsId": ..., ...}, ...]  adds usage rows (flat objects)
//   POST /stat/querySubsUsage  {"params": {"subsIds": [...]}}  answers code "2001" and rows [[the rows of those subsIds]]
//   POST /remind/collectRemindContent, /remind/remindTask  {"params": {"startTime", "endTime"}}  records the window:
//        code "2001", or "4001" when the window is missing
//   GET /received  what it received: [{"path": ..., "body": ...}, ...]
// The clients send these paths with a doubled leading slash ("//remind/remindTask"), which the JDK's HttpServer
// refuses as a bad URI: this one reads HTTP from a plain socket, one request a connection.
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

public class ServiceHostStub {
    static final Pattern ROW = Pattern.compile("\\{[^{}]*\\}");
    static final Map<String, List<String>> usage = new HashMap<>();
    static final List<String> received = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getByName("127.0.0.1"));
        System.out.println(server.getLocalPort());
        while (true) {
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(10000);
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                String path = readLine(in).split(" ")[1].split("\\?")[0].replaceAll("/+", "/");
                int length = 0;
                for (String header; !(header = readLine(in)).isEmpty(); ) {
                    if (header.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(header.substring(15).trim());
                }
                byte[] body = new byte[length];
                in.readFully(body);
                byte[] out = answer(path, new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nConnection: close\r\n"
                        + "Content-Length: " + out.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                socket.getOutputStream().write(out);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    static String readLine(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new EOFException();
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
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
