/*
 * Converts between objects, JSON text and maps through one shared ObjectMapper. Unknown JSON
 * properties are ignored rather than failing deserialization.
 */
package pritania.ccmp.portal.common.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

/**
 * JSON 转换工具
 */
public class JsonUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonUtils() {
    }

    public static String obj2json(Object obj) throws JsonProcessingException {
        return MAPPER.writeValueAsString(obj);
    }

    public static String obj2prettyjson(Object obj) throws JsonProcessingException {
        return MAPPER.writerWithDefaultPrettyPrinter().writeValueAsString(obj);
    }

    // null 字符串得到 null
    public static Map<String, Object> json2map(String json) throws JsonProcessingException {
        // The anonymous TypeReference keeps the generic type at runtime so Jackson builds a
        // Map<String, Object>; invalid JSON throws JsonProcessingException.
        return json == null ? null : MAPPER.readValue(json, new TypeReference<Map<String, Object>>() {});
    }

    public static <T> T map2pojo(Map<String, Object> map, Class<T> clazz) {
        // convertValue maps keys onto the bean's properties without producing JSON text, and keys
        // with no matching property are skipped under the shared setting.
        return MAPPER.convertValue(map, clazz);
    }
}
