package pritania.ccmp.portal.module.orderpayment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.springframework.test.context.DynamicPropertyRegistry;

/**
 * What the order payment jobs reach outside the program, for the tests: a real FTP server
 * (Apache FtpServer) on a free port, serving {@link #ftpRoot}, and local folders in a temporary
 * folder (the payment platform stand-in is IntegrationTest.stub("PaymentPlatformStub")). Started
 * once for the shared context; the crons are switched off, the tests call the jobs.
 */
public final class OrderPaymentOutside {

    public static Path ftpRoot;
    public static Path localDir;
    private static int ftpPort;

    private OrderPaymentOutside() {}

    public static synchronized void register(DynamicPropertyRegistry registry) throws Exception {
        // Started only on the first call; later calls reuse the same server, port and folders.
        if (ftpRoot == null) {
            start();
        }
        registry.add("ftp.port", () -> ftpPort);
        registry.add("payment.request.fileLocalDirection", () -> localDir + "/out/");
        registry.add("payment.request.fileRemoteDirection", () -> localDir + "/in/");
        registry.add("payment.request.fileLocalBackDirection", () -> localDir + "/backup/");
        // "-" switches each of the four crons off.
        for (String cron : List.of("time.generate", "time.upload", "time.download", "payment.query")) {
            registry.add("spring.scheduled." + cron, () -> "-");
        }
    }

    private static void start() throws Exception {
        Path tmp = Files.createTempDirectory("orderpayment");
        localDir = tmp.resolve("local");
        // The root is the parent of in/. out/ is made too, as uploads go there.
        ftpRoot = Files.createDirectories(tmp.resolve("ftp/in")).getParent();
        Files.createDirectories(ftpRoot.resolve("out"));

        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 0 takes a free port, which is read from the listener after start.
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("ccmpftp");
        user.setPassword("ccmpftp123");
        user.setHomeDirectory(ftpRoot.toString());
        // Without write permission, uploads to out/ would be refused.
        user.setAuthorities(List.of(new WritePermission()));
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        ftpPort = factory.getListener("default").getPort();
    }
}
