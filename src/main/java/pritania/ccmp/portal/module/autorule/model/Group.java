package pritania.ccmp.portal.module.autorule.model;

import lombok.Data;

/**
 * 用户组
 */
@Data
public class Group {
}
