/*
 * Maps a Map<String,Object> to and from JSON text held in a VARCHAR column for MyBatis. Writes
 * serialize the map through JsonUtils.obj2json and pass the text to setString. Each of the three
 * reads fetches the column string by name, by index or from a callable statement, then parses it
 * with JsonUtils.json2map.
 */
package pritania.ccmp.portal.common.utils;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.TypeHandler;

@MappedJdbcTypes(JdbcType.VARCHAR)
public class JsonTypeHandler implements TypeHandler<Map<String,Object>> {


    @Override
    public void setParameter(PreparedStatement ps, int i, Map<String,Object> parameter, JdbcType jdbcType)
            throws SQLException {
        // A serialization failure fails the statement here, with its cause.
        try {
            ps.setString(i, JsonUtils.obj2json(parameter));
        } catch (JsonProcessingException e) {
            // Wrapping the error in SQLException fits the method's declared throws and keeps the
            // Jackson error as the cause, so the failing statement reports it.
            throw new SQLException("cannot write the map as JSON", e);
        }
    }

    @Override
    public Map<String, Object> getResult(ResultSet rs, String columnName) throws SQLException {
        try {
            // A parse failure only prints its stack trace and yields null instead of failing the
            // query; the other two reads behave the same way.
            return JsonUtils.json2map(rs.getString(columnName));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Map<String, Object> getResult(ResultSet rs, int columnIndex) throws SQLException {
        try {
            return JsonUtils.json2map(rs.getString(columnIndex));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Map<String, Object> getResult(CallableStatement cs, int columnIndex) throws SQLException {
        try {
            return JsonUtils.json2map(cs.getString(columnIndex));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
