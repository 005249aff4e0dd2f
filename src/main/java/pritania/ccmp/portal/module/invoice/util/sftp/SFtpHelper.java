/*
 * Moves single files over an already connected SFTP channel and prepares remote directories.
 * Uploads and downloads compare the size of the file at each end before sending: equal sizes count
 * as done, a larger target is refused, and a smaller target is resumed. Remote names are
 * re-encoded byte for byte before listing or deleting, and uploads first enter or create the
 * target directory, leaving the channel inside it. A new progress monitor logs each transfer.
 */
package pritania.ccmp.portal.module.invoice.util.sftp;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.SftpProgressMonitor;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SFtpHelper {

    private static final Logger logger = LoggerFactory.getLogger(SFtpHelper.class);
    
    private static final String LOG_REMOTE_FILE_NOT_FOUND = "remote file [{}] not found!";

    /**
     * Names are turned into bytes with this platform charset and read back as ISO-8859-1, which
     * maps every byte to exactly one char.
     */
    private static final String ENCODING = System.getProperty("file.encoding");
    
    /**
     * Returns false when the local file is missing, the directory cannot be prepared, or the
     * remote copy is larger; returns true when sizes already match or after a put. Example: remote
     * 400 bytes and local 1000 bytes, so RESUME sends the remaining 600.
     */
    @SuppressWarnings("unchecked")
    public static boolean uploadFile(ChannelSftp client,String localPath, String remoteDirPath, String remoteRename) 
            throws UnsupportedEncodingException, SftpException {  
        boolean result = false;
        File localFile = new File(localPath);
        if(!localFile.exists()){
            logger.warn("local file [{}] not found!",localPath);
            return result;
        }
        // remoteDirPath is joined without a separator, so it must end with a slash for the logged
        // remote path to name the file.
        StringBuilder remotePathBuilder = new StringBuilder(remoteDirPath);
        String fileName = remoteRename;
        if (StringUtils.isBlank(remoteRename)) {
            fileName = localFile.getName();
        }
        remotePathBuilder.append(fileName);
        String remotePath = remotePathBuilder.toString();
        // Also leaves the channel inside the target directory, which is why ls and put below use
        // the bare file name; nothing is put when the directory cannot be made or entered.
        if (!createDir(client, remoteDirPath)) {
            return result;
        }
        Vector<ChannelSftp.LsEntry> remoteFiles = null;
        try {
            // Only the first listed entry is compared below; a listing error is treated like an
            // absent file and leads to a full OVERWRITE upload.
            remoteFiles = client.ls(new String(fileName.getBytes(ENCODING), "ISO-8859-1"));
        } catch (SftpException e) {//找不到文件不处理异常
            ;
        }
        if(null != remoteFiles && !remoteFiles.isEmpty()){
            ChannelSftp.LsEntry remoteFile = remoteFiles.get(0);
            SftpATTRS attrs = remoteFile.getAttrs();
            if(attrs.getSize() == localFile.length()){
                logger.warn("file [{}] extis !", remotePath);
                return true;
            }else if(attrs.getSize() > localFile.length()){
                logger.warn("remote file size > local file size");
                return false;
            }else{//远程文件小于本地文件，继续上传剩余部分
                logger.info("local file [{}] ready execute flashGet! remotePath [{}]",localPath,fileName);
                client.put(localPath, fileName, new ProgressMonitorByBytes(), ChannelSftp.RESUME);//断点续传
            }
        }else{
            logger.info("local file [{}] ready execute upload! remotePath [{}]",localPath,fileName);
            client.put(localPath, fileName, new ProgressMonitorByBytes(), ChannelSftp.OVERWRITE);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static boolean downloadFile(ChannelSftp client,String remotePath, String localDirPath, String rename) throws IOException, SftpException{  
        boolean result = false;
        Vector<ChannelSftp.LsEntry> remoteFiles;  
        try {
            remoteFiles = client.ls(new String(remotePath.getBytes(ENCODING), "ISO-8859-1"));
        } catch (SftpException e) {
            logger.error("remote file [{}] not find!", remotePath);
            return false;
        }
        if (remoteFiles.isEmpty()) {
            logger.error("remote file [{}] not find!", remotePath);
            return false;
        }
        ChannelSftp.LsEntry remoteFile = remoteFiles.get(0);
        File localDir = new File(localDirPath);
        if (!localDir.exists()) {
            localDir.mkdirs();
        }
        StringBuilder localPathBuilder = new StringBuilder(localDirPath);
        if (StringUtils.isBlank(rename)) {
            localPathBuilder.append(String.format("/%s", remoteFile.getFilename()));
        }else {
            localPathBuilder.append(String.format("/%s", rename));
        }
        String localPath = localPathBuilder.toString();
        logger.debug("sftp remotePath ===> [{}], localPath ===> [{}]", remotePath,localPath);
        long localSize = 0;
        File localFile = new File(localPath);
        if(localFile.exists()){
            localSize = localFile.length();
            // Mirrors the upload check: 300 local bytes of a 1000-byte remote file resume from
            // byte 300, while a local file larger than the remote returns false.
            if(localSize == remoteFile.getAttrs().getSize()){
                logger.warn("file [{}] extis !", remotePath);
                return true;
            }else if(localSize > remoteFile.getAttrs().getSize()){
                logger.warn("local file size > remote file size");
                return result;
            }else{
                client.get(remotePath, localPath, new ProgressMonitorByBytes(), ChannelSftp.RESUME);//断点续传
            }
        }else{
            client.get(remotePath, localPath, new ProgressMonitorByBytes(), ChannelSftp.OVERWRITE);
        }
        return true;
    }

    /**
     * Uses the same byte-preserving re-encoding as the listings; a missing file or refused delete
     * reaches the caller as an SftpException.
     */
    public static boolean deleteFile(ChannelSftp client,String remotePath) throws SftpException{  
        try {
            client.rm(new String(remotePath.getBytes(ENCODING), "ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            logger.warn("sftp delete file [{}] error!", remotePath, e);
            return true;
        }  
        logger.info("remote file [{}] delete success!", remotePath);
        return true;
    }
    
    /**
     * Enters the directory part of remotePath starting from the remote home, creating it when ls
     * fails. A '.' after the first char marks a file path and cuts it after the last slash, e.g.
     * "in/batch/a.xml" becomes "in/batch/"; a '.' only at index 0 does not.
     */
    private static boolean createDir(ChannelSftp client,String remotePath){  
        String path = remotePath;  
        if(0 < remotePath.indexOf('.', 0)){  
            path = remotePath.substring(0,remotePath.lastIndexOf('/')+1);  
        }  
        try {
            // Going home first makes relative paths independent of where an earlier user of a
            // pooled channel left it.
            client.cd(client.getHome());
            if(null == client.ls(path)){
                return false;
            }else{//目录已存在，直接进入
                client.cd(path);
            }  
        } catch (SftpException e) {
            return recursionCreateDir(client,path);
        }
        return true;  
    }  
     
    /**
     * Walks one segment at a time relative to the current directory, or from the root for an
     * absolute path, creating each that cannot be entered; stops at the first mkdir failure.
     */
    private static boolean recursionCreateDir(ChannelSftp client,String path){  
        String[] folders = path.split( "/" );  
        // "/a/b" splits into "", "a", "b"; making the first piece "/" starts the walk at the root,
        // and empty pieces from doubled slashes are skipped.
        if (path.startsWith("/")) {
            folders[0] = "/";
        }
        boolean result = true;
        for(String folder : folders){
            if(folder.length()>0){  
                try {
                    client.cd(folder);
                } catch (SftpException e) {  
                    try {
                        client.mkdir(folder);
                        client.cd(folder);
                    } catch (SftpException ex) {
                        logger.error("recursionCreateDir error!",ex);
                        result = false;
                        break;
                    }  
                }  
            }
        }  
        return result;
    } 
      
    /**
     * Totals accumulate in the instance, so each transfer needs a new monitor, as every put and
     * get here creates.
     */
    public static class ProgressMonitorByBytes implements SftpProgressMonitor {  

        private String fromPath;
        
        private String toPath;
        
        private Long totalsize;
        
        private long transfered;
        
        @Override  
        public void init(int preset, String fromPath, String toPath, long totalsize) {  
            this.fromPath = fromPath;
            this.toPath = toPath;
            this.totalsize = totalsize;
            logger.info("progress => fromPath [{}], toPath [{}], totalsize [{}]!",fromPath,toPath,totalsize);
        }  
  
        @Override  
        public boolean count(long count) {  
            // Returning false tells JSch to cancel the transfer, which happens once the running
            // count passes the size given to init.
            transfered = transfered + count;  
            if(transfered > totalsize){
                return false;
            }
            sendmsg();
            return true;  
        }  
  
        @Override  
        public void end() {  
            logger.info("progress => fromPath [{}], toPath [{}], transfered [{}], totalsize [{}] END!",fromPath,toPath,transfered,totalsize);
        }  
  
        public void sendmsg(){  
            DecimalFormat df = new DecimalFormat("#.##");  
            // At most two decimals, e.g. 250 of 1000 bytes logs 25 and 1 of 3 logs 33.33.
            String per = df.format(100*(1.0f*transfered/totalsize));
            logger.info("progress => fromPath [{}], toPath [{}], transfered [{}], totalsize [{}], per [%{}]!",fromPath,toPath,transfered,totalsize,per);
        }  
  
    }  
}
