/*
 * Holds string constants for HTTP handling: three charset names, the Content-Type header name and
 * a session identifier name.
 */
package pritania.ccmp.portal.module.orderpayment;

/** 
 * HTTP请求相关的常量定义 
 */ 
public class HttpConstant {  
    // 防止被实例化  
    private HttpConstant() {  
    }  
  
    // 编码格式  
    public static final String ISO_8859_1 = "ISO-8859-1";
    /**
     * Charset names match without regard to case, so "utf-8" names the same charset as "UTF-8".
     */
    public static final String UTF8 = "utf-8";
    public static final String GB2312 = "GB2312";

    public static final String CONTENT_TYPE = "Content-Type";  
  
    // 会话ID名称  
    public static final String SESSION_ID_NAME = "SESSION";  
}
