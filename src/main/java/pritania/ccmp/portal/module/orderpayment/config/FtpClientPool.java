package pritania.ccmp.portal.module.orderpayment.config;

import org.apache.commons.net.ftp.FTPClient;

/**
 * FTP客户端池类    FTP(File Transfer Protocol)文件传送协议，是用于Internet上的控制文件的双向传送的协议
 * 由于FTP协议复杂，建立一个FTP连接非常耗时，如果FTP连接数太多容易到达上限
 * 而如果对线程进行线程控制的话，每此对FTP连接之前都要进行FTP连接的开启、命令应答、使用和关闭则非常耗时
 * 因此预先将FTP连接保存到缓存中，之后FTP连接则直接从缓存池中获取
 *
 *  FtpClientPool继承AbstractFtpClientPool抽象类，目的是重用FTPClient。
 */
public class FtpClientPool extends AbstractFtpClientPool<FTPClient> {

    /**
     * FtpClientPool构造方法
     * @param factory FTPClient对象工厂
     */
    public FtpClientPool(final FtpClientFactory factory) {
        // The pool settings come from the same factory that builds clients, so pool limits and
        // connection settings always share one config object.
        super(factory.getFtpClientConfig(), factory);
    }
}
