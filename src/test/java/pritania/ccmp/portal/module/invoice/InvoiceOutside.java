package pritania.ccmp.portal.module.invoice;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.PublicKey;
import java.util.List;

import org.apache.sshd.common.config.keys.KeyUtils;
import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.springframework.test.context.DynamicPropertyRegistry;

/**
 * What the invoice job reaches outside the program, for the tests: a real SFTP server (Apache
 * MINA SSHD) on a free port, serving {@link #sftpRoot} as the account's "/", and local folders in
 * a temporary folder. The client checks the server's host key against ~/.ssh/known_hosts, so the
 * test JVM's user.home is that temporary folder, with the key in its .ssh/known_hosts. Started
 * once for the shared context; the cron is switched off, the tests call the job.
 */
public final class InvoiceOutside {

    public static Path sftpRoot;
    public static Path localDir;
    private static int sftpPort;

    private InvoiceOutside() {}

    public static synchronized void register(DynamicPropertyRegistry registry) throws Exception {
        // Started only on the first call; later calls reuse the same server, port and folders.
        if (sftpRoot == null) {
            start();
        }
        registry.add("sftp.port", () -> sftpPort);
        registry.add("ftp.localPath.path", () -> localDir + "/in/");
        registry.add("ftp.fileLocalBackDirection.path", () -> localDir + "/backup/");
        registry.add("ftp.fileLocalBackDirection.verifyPath", () -> localDir + "/verify/");
        // "-" switches the cron off.
        registry.add("spring.invoice.time.download", () -> "-");
    }

    private static void start() throws Exception {
        Path tmp = Files.createTempDirectory("invoice");
        localDir = tmp.resolve("local");
        // The root is the parent of invoice/, so the job sees the files under /invoice.
        sftpRoot = Files.createDirectories(tmp.resolve("sftp/invoice")).getParent();

        SimpleGeneratorHostKeyProvider hostKey = new SimpleGeneratorHostKeyProvider(tmp.resolve("host-key"));
        hostKey.setAlgorithm(KeyUtils.EC_ALGORITHM);
        hostKey.setKeySize(256);
        SshServer server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        // Port 0 takes a free port, which is read back after start.
        server.setPort(0);
        server.setKeyPairProvider(hostKey);
        server.setPasswordAuthenticator((user, password, session) -> "ccmpsftp".equals(user) && "ccmpsftp123".equals(password));
        server.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        server.setFileSystemFactory(new VirtualFileSystemFactory(sftpRoot));
        server.start();
        sftpPort = server.getPort();

        PublicKey key = hostKey.loadKeys(null).iterator().next().getPublic();
        Files.writeString(Files.createDirectories(tmp.resolve(".ssh")).resolve("known_hosts"),
                "[127.0.0.1]:" + sftpPort + " " + PublicKeyEntry.toString(key) + "\n");
        // This must be set before the client first reads known_hosts.
        System.setProperty("user.home", tmp.toString());
    }
}
