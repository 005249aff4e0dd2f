/*
 * Uniform result of the portal's interfaces; ok gives code "0" with message success and error
 * gives code "1" with message error.
 */
package pritania.ccmp.portal.common.entity;

import lombok.Data;

/**
 * 接口统一返回结果
 */
@Data
public class Result {

    private static final String SUCCESS_CODE = "0";

    private static final String ERROR_CODE = "1";

    private String code;

    private String msg;

    /**
     * Each factory call builds a new instance, so changing msg on one result never affects another
     * caller's.
     */
    public static Result ok() {
        Result result = new Result();
        result.setCode(SUCCESS_CODE);
        result.setMsg("success");
        return result;
    }

    public static Result error() {
        Result result = new Result();
        result.setCode(ERROR_CODE);
        result.setMsg("error");
        return result;
    }
}
