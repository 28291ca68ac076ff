package Engine.src.org_act_ws_provider.src.org.act.services.provider;

import java.lang.reflect.Method;
import java.util.Map;

public class JavaProvider extends Provider {
	private Map cachedMethods;
    private Object instance;

    // Obtains the instance through the class's static no-argument getInstance() method
    private Object getInstance(Class cls) throws Exception {
	    Method method = cls.getMethod("getInstance", new Class[0]);
	    Object obj;
		// The null target works only because getInstance is static; otherwise invoke throws
		// NullPointerException.
		obj = method.invoke(null, new Object[0]);
		return obj;
}
    
}
