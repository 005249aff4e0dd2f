/*
 * Stand-in for the payment platform (GPay XML over HTTP) that OrderQueryScheduleService queries
 * through UnionPayService, for tests and runs: java stubs/PaymentPlatformStub.java PORT (PORT 0: a
 * free port), from the project's root. Prints the port it listens on. keys/unionpay.jks (made by
 * scripts/make-keys.sh) holds the platform's key; keys/ccmp.cer, the program's certificate, checks
 * a query's signature.
 *
 * POST /query     a signed GPay order query (U002_001) or refund query (U004_001); answers the
 *                 state held for its OriOrderNo as a GPay document whose Header|Body is signed
 *                 with SHA1withRSA (Base64) and CerID is the certificate's serial in hex, as
 *                 XmlSign checks it. An order it does not hold gets RspCode 015A01, a query
 *                 whose Header|Body does not verify against its SignValue RspCode 015A02.
 * POST /orders    lines "orderNo=resultCode": the orders it holds and their result codes
 * GET  /received  the query documents received so far, one per line
 * State is in memory only.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PaymentPlatformStub {
    static final Map<String, String> orders = new ConcurrentHashMap<>();
    static final List<String> received = new CopyOnWriteArrayList<>();
    static PrivateKey key;
    static String cerId;
    static X509Certificate requester;

    public static void main(String[] args) throws Exception {
        KeyStore ks = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream("keys/unionpay.jks")) {
            ks.load(in, "storepass123".toCharArray());
        }
        key = (PrivateKey) ks.getKey("payment", "keypass123".toCharArray());
        cerId = ((X509Certificate) ks.getCertificate("payment")).getSerialNumber().toString(16).toUpperCase();
        try (FileInputStream in = new FileInputStream("keys/ccmp.cer")) {
            requester = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/query", ex -> answer(ex, query(read(ex))));
        server.createContext("/orders", ex -> {
            for (String line : read(ex).split("\n")) {
                String[] kv = line.trim().split("=");
                if (kv.length == 2) {
                    orders.put(kv[0], kv[1]);
                }
            }
            answer(ex, "orders held: " + orders.size());
        });
        server.createContext("/received", ex -> answer(ex, String.join("\n", received)));
        server.start();
        System.out.println(server.getAddress().getPort());
    }

    static String query(String xml) {
        received.add(xml.replace("\n", ""));
        String orderNo = text(xml, "OriOrderNo");
        String code = orders.get(orderNo);
        boolean signed = verified(xml);
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String header = "<Header><ActionCode>RSP</ActionCode><ActivityCode>" + text(xml, "ActivityCode")
                + "</ActivityCode><ReqSys>" + text(xml, "ReqSys") + "</ReqSys><RcvSys>" + text(xml, "RcvSys")
                + "</RcvSys><ReqDate>" + text(xml, "ReqDate") + "</ReqDate><ReqTransID>" + text(xml, "ReqTransID")
                + "</ReqTransID><ReqDateTime>" + text(xml, "ReqDateTime") + "</ReqDateTime><RcvDate>"
                + now.substring(0, 8) + "</RcvDate><RcvDateTime>" + now + "</RcvDateTime><RspCode>"
                + (!signed ? "015A02" : code == null ? "015A01" : "010A00") + "</RspCode><RspDesc>"
                + (!signed ? "signature check failed" : code == null ? "order " + orderNo + " not found" : "success")
                + "</RspDesc></Header>";
        code = signed ? code : null;
        String body = "<Body><OriReqDate>" + text(xml, "OriReqDate") + "</OriReqDate><OriOrderNo>" + orderNo
                + "</OriOrderNo><OriSettleDate>" + text(xml, "OriSettleDate") + "</OriSettleDate>"
                + (code == null ? "" : "<ResultCode>" + code + "</ResultCode><ResultDesc>order " + orderNo
                        + " result " + code + "</ResultDesc>") + "</Body>";
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initSign(key);
            sig.update((header + "|" + body).getBytes(StandardCharsets.UTF_8));
            String signValue = Base64.getEncoder().encodeToString(sig.sign());
            return "<?xml version='1.0' encoding='UTF-8'?><GPay>" + header + body + "<Sign><CerID>" + cerId
                    + "</CerID><SignValue>" + signValue + "</SignValue></Sign></GPay>";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean verified(String xml) {
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(requester);
            sig.update((element(xml, "Header") + "|" + element(xml, "Body")).getBytes(StandardCharsets.UTF_8));
            return sig.verify(Base64.getDecoder().decode(text(xml, "SignValue")));
        } catch (Exception e) {
            return false;
        }
    }

    static String element(String xml, String name) {
        int start = xml.indexOf("<" + name + ">");
        int end = xml.indexOf("</" + name + ">");
        return start < 0 || end < start ? "" : xml.substring(start, end + name.length() + 3);
    }

    static String text(String xml, String name) {
        int start = xml.indexOf("<" + name + ">");
        int end = xml.indexOf("</" + name + ">");
        return start < 0 || end < start ? "" : xml.substring(start + name.length() + 2, end);
    }

    static String read(HttpExchange ex) throws java.io.IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void answer(HttpExchange ex, String text) throws java.io.IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }
}
