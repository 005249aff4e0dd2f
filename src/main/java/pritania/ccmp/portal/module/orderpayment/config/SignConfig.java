/*
 * Spring configuration bean that holds the paths, passwords and alias used to sign payment
 * messages, each injected from a payment.* property. AbstractFileProcess autowires this bean and
 * passes it to FileUtil.createBanAccountFile when a reconciliation file is written. The six fields
 * can be changed through setters after injection, and equals and hashCode are built from all six.
 */
package pritania.ccmp.portal.module.orderpayment.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * 签名报文证书路径配置
 */
@Configuration
public class SignConfig {

	/**
	 * Certificate path read from payment.cer.path; this class only stores it, and any file lookup
	 * happens in the code that reads the getter.
	 */
	@Value("${payment.cer.path}")
	private String cerPath;

	@Value("${payment.keystore.path}")
	private String keystorePath;

	@Value("${payment.cer.unionpay}")
	private String cerPathUnion;

	/**
	 * password1 and password2 come from two separate properties and are stored as plain strings;
	 * which key or store each one opens is decided by the code that uses them.
	 */
	@Value("${payment.sign.password1}")
	private String password1;

	@Value("${payment.sign.password2}")
	private String password2;

	/**
	 * Alias read from payment.sign.alias, kept alongside keystorePath so a caller can pick one
	 * entry from the keystore.
	 */
	@Value("${payment.sign.alias}")
	private String alias;

	public String getCerPath() {
		return cerPath;
	}

	public String getKeystorePath() {
		return keystorePath;
	}

	public String getCerPathUnion() {
		return cerPathUnion;
	}

	public String getPassword1() {
		return password1;
	}

	public String getPassword2() {
		return password2;
	}

	public String getAlias() {
		return alias;
	}

	public void setCerPath(String cerPath) {
		this.cerPath = cerPath;
	}

	public void setKeystorePath(String keystorePath) {
		this.keystorePath = keystorePath;
	}

	public void setCerPathUnion(String cerPathUnion) {
		this.cerPathUnion = cerPathUnion;
	}

	public void setPassword1(String password1) {
		this.password1 = password1;
	}

	public void setPassword2(String password2) {
		this.password2 = password2;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	/**
	 * Equal only when all six fields match pairwise, where two nulls count as a match; the fields
	 * are compared in declaration order and the first mismatch returns false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof SignConfig))
			return false;
		SignConfig other = (SignConfig) o;
		if (!other.canEqual(this))
			return false;
		Object this$cerPath = this.getCerPath();
		Object other$cerPath = other.getCerPath();
		if (this$cerPath == null ? other$cerPath != null : !this$cerPath.equals(other$cerPath))
			return false;
		Object this$keystorePath = this.getKeystorePath();
		Object other$keystorePath = other.getKeystorePath();
		if (this$keystorePath == null ? other$keystorePath != null : !this$keystorePath.equals(other$keystorePath))
			return false;
		Object this$cerPathUnion = this.getCerPathUnion();
		Object other$cerPathUnion = other.getCerPathUnion();
		if (this$cerPathUnion == null ? other$cerPathUnion != null : !this$cerPathUnion.equals(other$cerPathUnion))
			return false;
		Object this$password1 = this.getPassword1();
		Object other$password1 = other.getPassword1();
		if (this$password1 == null ? other$password1 != null : !this$password1.equals(other$password1))
			return false;
		Object this$password2 = this.getPassword2();
		Object other$password2 = other.getPassword2();
		if (this$password2 == null ? other$password2 != null : !this$password2.equals(other$password2))
			return false;
		Object this$alias = this.getAlias();
		Object other$alias = other.getAlias();
		if (this$alias == null ? other$alias != null : !this$alias.equals(other$alias))
			return false;
		return true;
	}

	/**
	 * Checked from the other side in equals, so a subclass that overrides it can decline equality
	 * with a plain SignConfig.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof SignConfig;
	}

	/**
	 * Same 59-multiplier fold as PaymentConfig over six fields; with all fields null the fifth
	 * step reaches 1244954382 and the sixth overflows int and wraps to 437864549, which is normal
	 * for this hash.
	 */
	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $cerPath = this.getCerPath();
		result = result * PRIME + ($cerPath == null ? 43 : $cerPath.hashCode());
		Object $keystorePath = this.getKeystorePath();
		result = result * PRIME + ($keystorePath == null ? 43 : $keystorePath.hashCode());
		Object $cerPathUnion = this.getCerPathUnion();
		result = result * PRIME + ($cerPathUnion == null ? 43 : $cerPathUnion.hashCode());
		Object $password1 = this.getPassword1();
		result = result * PRIME + ($password1 == null ? 43 : $password1.hashCode());
		Object $password2 = this.getPassword2();
		result = result * PRIME + ($password2 == null ? 43 : $password2.hashCode());
		Object $alias = this.getAlias();
		result = result * PRIME + ($alias == null ? 43 : $alias.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "SignConfig(cerPath=" + this.getCerPath() + ", keystorePath=" + this.getKeystorePath()
				+ ", cerPathUnion=" + this.getCerPathUnion() + ", password1=" + this.getPassword1() + ", password2="
				+ this.getPassword2() + ", alias=" + this.getAlias() + ")";
	}
}
