package pritania.ccmp.portal.module.orderpayment;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.springframework.test.context.DynamicPropertyRegistry;

/**
 * What the order payment jobs reach outside the program, for the tests: a real FTP server
 * (Apache FtpServer) on a free port, serving {@link #ftpRoot}; the payment platform stand-in
 * stubs/PaymentPlatform.java as a process on a free port; local folders in a temporary folder.
 * Started once for the shared context; the crons are switched off, the tests call the jobs.
 */
public final class OrderPaymentOutside {

    public static Path ftpRoot;
    public static Path localDir;
    public static String platformUrl;

    private OrderPaymentOutside() {}

    public static synchronized void register(DynamicPropertyRegistry registry) throws Exception {
        if (ftpRoot == null) {
            start();
        }
        registry.add("ftp.port", () -> ftpPort);
        registry.add("payment.request.unionDomain", () -> platformUrl);
        registry.add("payment.request.fileLocalDirection", () -> localDir + "/out/");
        registry.add("payment.request.fileRemoteDirection", () -> localDir + "/in/");
        registry.add("payment.request.fileLocalBackDirection", () -> localDir + "/backup/");
        for (String cron : List.of("time.generate", "time.upload", "time.download", "payment.query")) {
            registry.add("spring.scheduled." + cron, () -> "-");
        }
    }

    private static int ftpPort;

    private static void start() throws Exception {
        Path tmp = Files.createTempDirectory("orderpayment");
        localDir = tmp.resolve("local");
        ftpRoot = Files.createDirectories(tmp.resolve("ftp/in")).getParent();

        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("ccmpftp");
        user.setPassword("ccmpftp123");
        user.setHomeDirectory(ftpRoot.toString());
        user.setAuthorities(List.of(new WritePermission()));
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        Listener started = factory.getListener("default");
        ftpPort = started.getPort();

        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process platform = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/PaymentPlatform.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(tmp.resolve("platform.log").toFile()).start();
        Runtime.getRuntime().addShutdownHook(new Thread(platform::destroy));
        platformUrl = "http://127.0.0.1:" + port;
        for (int i = 0; i < 300; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("payment platform stand-in did not start, see " + tmp + File.separator + "platform.log");
    }
}
