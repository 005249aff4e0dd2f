/*
 * Turns XML text into an object of a given JAXB class.
 */
package pritania.ccmp.portal.module.orderpayment.util;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * XML与对象转换
 */
public class JAXBUtil {

    /**
     * XML转对象
     */
    public static Object xmlToBean(Class<?> clazz, String xml) {
        try {
            // A new JAXBContext is built on each call; the caller casts the result, and a parse or
            // binding error is rethrown as IllegalArgumentException.
            return JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal(new StringReader(xml));
        } catch (JAXBException e) {
            throw new IllegalArgumentException("xml to " + clazz.getSimpleName() + " failed", e);
        }
    }
}
