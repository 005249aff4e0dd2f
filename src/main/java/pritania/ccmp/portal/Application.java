/*
 * Starts the Spring Boot application with jasypt's encryptable environment, so encrypted property
 * values are resolved before the Application configuration class boots the context.
 */
package pritania.ccmp.portal;

import com.ulisesbocchio.jasyptspringboot.environment.StandardEncryptableEnvironment;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;

@SpringBootApplication //注解指定启动类(注解)
public class Application {
    
	public static void main(String[] args) {
		SpringApplicationBuilder builder = new SpringApplicationBuilder();
		builder.environment(new StandardEncryptableEnvironment());
		builder.sources(Application.class).run(args);
	}
	
}
