/*
 * MyBatis type handler for the three listed enums. On write it stores a constant as
 * String.valueOf(getValue()). On read it scans the enum's constants for the one whose value text
 * equals the column text. The constants array is taken once in the constructor, from the enum
 * class MyBatis passes in. Both null columns and unmatched text read back as null.
 */
package pritania.ccmp.portal.common.utils;

import pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange.CardStatusEnum;
import pritania.ccmp.portal.common.client.ctboss.model.servicestopopen.ServiceType;
import pritania.ccmp.portal.module.autorule.enums.ServiceStatus;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedTypes;

/**
 * Stores an enum that implements BaseEnum as its getValue() text, and reads it back by that value.
 */
@MappedTypes({CardStatusEnum.class, ServiceStatus.class, ServiceType.class})
public class BaseEnumTypeHandler<E extends Enum<E> & BaseEnum> extends BaseTypeHandler<E> {

    private final E[] constants;

    public BaseEnumTypeHandler(Class<E> type) {
        this.constants = type.getEnumConstants();
    }

    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, E parameter, JdbcType jdbcType) throws SQLException {
        ps.setString(i, String.valueOf(parameter.getValue()));
    }

    @Override
    public E getNullableResult(ResultSet rs, String columnName) throws SQLException {
        return valueOf(rs.getString(columnName));
    }

    @Override
    public E getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        return valueOf(rs.getString(columnIndex));
    }

    @Override
    public E getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        return valueOf(cs.getString(columnIndex));
    }

    // Linear search; for ServiceType, column text "2" gives SMS, while "9" or a null column
    // matches nothing, since equals(null) is false, and gives null.
    private E valueOf(String value) {
        for (E constant : constants) {
            if (String.valueOf(constant.getValue()).equals(value)) {
                return constant;
            }
        }
        return null;
    }
}
