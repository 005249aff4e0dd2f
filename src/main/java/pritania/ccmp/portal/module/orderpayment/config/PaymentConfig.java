/*
 * Spring configuration bean that carries four payment request settings, each injected from a
 * property under payment.request: a local directory, a remote directory, a local back directory
 * and a domain string. Spring fills the fields by field injection when it creates the bean, and
 * the setters can overwrite them afterwards. equals, hashCode and toString all read the same four
 * fields through the getters, so a new setting has to be added to all three to take part.
 */
package pritania.ccmp.portal.module.orderpayment.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * 接口地址参数配置
 */
@Configuration
public class PaymentConfig {

	/**
	 * Resolved from the property of the same name when the bean is created; if the placeholder
	 * cannot be resolved and has no default, the application context fails to start.
	 */
	@Value("${payment.request.fileLocalDirection}")
	private String fileLocalDirection;

	@Value("${payment.request.fileRemoteDirection}")
	private String fileRemoteDirection;

	@Value("${payment.request.fileLocalBackDirection}")
	private String fileLocalBackDirection;

	public String getFileLocalDirection() {
		return fileLocalDirection;
	}

	public String getFileRemoteDirection() {
		return fileRemoteDirection;
	}

	public String getFileLocalBackDirection() {
		return fileLocalBackDirection;
	}

	/**
	 * unionDomain is declared further down but is injected like the other fields, because field
	 * order has no effect on injection.
	 */
	public String getUnionDomain() {
		return unionDomain;
	}

	public void setFileLocalDirection(String fileLocalDirection) {
		this.fileLocalDirection = fileLocalDirection;
	}

	public void setFileRemoteDirection(String fileRemoteDirection) {
		this.fileRemoteDirection = fileRemoteDirection;
	}

	public void setFileLocalBackDirection(String fileLocalBackDirection) {
		this.fileLocalBackDirection = fileLocalBackDirection;
	}

	public void setUnionDomain(String unionDomain) {
		this.unionDomain = unionDomain;
	}

	@Value("${payment.request.unionDomain}")
	private String unionDomain;

	/**
	 * Two instances are equal only when each of the four fields is equal or null on both sides;
	 * the canEqual call on the other object keeps equality symmetric if a subclass narrows
	 * canEqual.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof PaymentConfig))
			return false;
		PaymentConfig other = (PaymentConfig) o;
		if (!other.canEqual(this))
			return false;
		Object this$fileLocalDirection = this.getFileLocalDirection();
		Object other$fileLocalDirection = other.getFileLocalDirection();
		if (this$fileLocalDirection == null ? other$fileLocalDirection != null
				: !this$fileLocalDirection.equals(other$fileLocalDirection))
			return false;
		Object this$fileRemoteDirection = this.getFileRemoteDirection();
		Object other$fileRemoteDirection = other.getFileRemoteDirection();
		if (this$fileRemoteDirection == null ? other$fileRemoteDirection != null
				: !this$fileRemoteDirection.equals(other$fileRemoteDirection))
			return false;
		Object this$fileLocalBackDirection = this.getFileLocalBackDirection();
		Object other$fileLocalBackDirection = other.getFileLocalBackDirection();
		if (this$fileLocalBackDirection == null ? other$fileLocalBackDirection != null
				: !this$fileLocalBackDirection.equals(other$fileLocalBackDirection))
			return false;
		Object this$unionDomain = this.getUnionDomain();
		Object other$unionDomain = other.getUnionDomain();
		if (this$unionDomain == null ? other$unionDomain != null : !this$unionDomain.equals(other$unionDomain))
			return false;
		return true;
	}

	/**
	 * Lets equals reject objects whose class opts out of equality with PaymentConfig; a subclass
	 * that adds state would override this.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof PaymentConfig;
	}

	/**
	 * Folds each field into result as result * 59 plus the field's hash, with 43 standing in for
	 * null; with all four fields null the steps give 102, 6061, 357642 and finally 21100921.
	 */
	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $fileLocalDirection = this.getFileLocalDirection();
		result = result * PRIME + ($fileLocalDirection == null ? 43 : $fileLocalDirection.hashCode());
		Object $fileRemoteDirection = this.getFileRemoteDirection();
		result = result * PRIME + ($fileRemoteDirection == null ? 43 : $fileRemoteDirection.hashCode());
		Object $fileLocalBackDirection = this.getFileLocalBackDirection();
		result = result * PRIME + ($fileLocalBackDirection == null ? 43 : $fileLocalBackDirection.hashCode());
		Object $unionDomain = this.getUnionDomain();
		result = result * PRIME + ($unionDomain == null ? 43 : $unionDomain.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "PaymentConfig(fileLocalDirection=" + this.getFileLocalDirection() + ", fileRemoteDirection="
				+ this.getFileRemoteDirection() + ", fileLocalBackDirection=" + this.getFileLocalBackDirection()
				+ ", unionDomain=" + this.getUnionDomain() + ")";
	}
}
