/*
 * Starts and stops the engine. start() reads conf/server.conf under the working directory, builds
 * named thread pools and pairs of object pools, deploys each .wsar archive and the BPEL processes,
 * and then creates and starts the connectors listed in the config. The maps filled during start()
 * are what the getters later serve to code that reaches this instance through
 * Application.getRuntime(). Order matters: pools exist before deployment, connectors are created
 * only after deployment, and they start only once all of them exist. stop() reverses this,
 * stopping connectors before shutting down the thread pools.
 */
package org.beltavex.services.workflow.runtime;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;
import org.beltavex.services.Handler;
import org.beltavex.services.connector.IObjectPoolConnector;
import org.beltavex.services.connector.TransportConnector;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.pool.ObjectPool;
import org.beltavex.services.provider.JavaProvider;
import org.beltavex.services.runtime.Application;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.runtime.lifecycle.ALifecycle;
import org.beltavex.services.runtime.lifecycle.LiftcycleException;
import org.beltavex.services.thread.ThreadPool;
import org.beltavex.services.utils.FileUtil;
import org.beltavex.services.workflow.context.IWorkflowContextPool;
import org.beltavex.services.workflow.context.WorkflowContext;
import org.beltavex.services.workflow.deploy.DeployManager;
import org.beltavex.services.wsdd.DeployContext;
import org.beltavex.services.wsdl.model.IServicesContextPool;
import org.beltavex.services.wsdl.model.ServicesContext;
import org.beltavex.services.wsdl.model.ServicesMethod;
import org.beltavex.services.wsdl.model.ServicesType;
import org.beltavex.ws.transaction.config.conf;

/**
 * 引擎的运行时：按 conf/server.conf 建立线程池、对象池和连接器，部署 deploy 目录中的服务
 */
public class WSWFRuntime extends ALifecycle implements IRuntime {

	/**
	 * The logger is named after IRuntime, not this class, so its output shares that logger's name
	 * and settings.
	 */
	static Logger log = Logger.getLogger(IRuntime.class.getName());

	/**
	 * Maps pool name to ThreadPool; a second pool with the same name replaces the first.
	 */
	private HashMap threadPools = new HashMap();
	/**
	 * Maps pool name to a two-element IObjectPool array indexed by IObjectPool.IN_MODE and
	 * OUT_MODE.
	 */
	private HashMap objectPools = new HashMap();
	/**
	 * The map gives lookup by name; connectorList keeps config order for start and stop. A
	 * repeated name replaces the map entry, but both connectors stay in the list.
	 */
	private HashMap connectors = new HashMap();
	private List connectorList = new ArrayList();

	public WSWFRuntime() {
	}

	public static IRuntime getRuntime() {
		return Application.getRuntime();
	}

	public void start() throws LiftcycleException {
		// Registered first, so code run during deployment can already find this runtime through
		// getRuntime().
		Application.setRuntime(this);
		String home = System.getProperty("user.dir");
		// The deploy and working directories default to deploy/ and work/ under user.dir only when
		// no value was given beforehand, for example by -D on the command line.
		if (System.getProperty(DeployManager.DEPLOY_DIR) == null) {
			System.setProperty(DeployManager.DEPLOY_DIR, home + File.separator + "deploy");
		}
		if (System.getProperty(DeployManager.WORKING_DIR) == null) {
			System.setProperty(DeployManager.WORKING_DIR, home + File.separator + "work");
		}
		conf.TransactionConf();
		Metaset config;
		try {
			config = Metaset.create(home + File.separator + "conf" + File.separator + "server.conf");
		} catch (Exception e) {
			throw new LiftcycleException(e);
		}
		// The first pass handles only threadpool and objectpool elements; connectors wait for the
		// second pass below.
		for (int i = 0; i < config.getChilds().size(); i++) {
			Metaset element = (Metaset) config.getChilds().get(i);
			if (element.getName().equals("threadpool")) {
				createThreadPool(element);
			} else if (element.getName().equals("objectpool")) {
				createObjectPool(element);
			}
		}
		deployServices();
		DeployManager.deployBPEL();
		// The second pass runs after deployment; a connector whose class cannot be built aborts
		// start() with its class name in the message.
		for (int i = 0; i < config.getChilds().size(); i++) {
			Metaset element = (Metaset) config.getChilds().get(i);
			if (element.getName().equals("connector")) {
				IObjectPoolConnector connector = createPoolConnector(element);
				if (connector == null) {
					throw new LiftcycleException(new Exception("cannot create connector "
							+ element.selector(".\\", "class")));
				}
				putObjectPoolConnector(connector);
			}
		}
		// Connectors start only after all have been created, in the order they appear in
		// server.conf.
		for (int i = 0; i < connectorList.size(); i++) {
			((IObjectPoolConnector) connectorList.get(i)).start();
		}
		log.info("started from " + home);
	}

	/**
	 * 先停止监听端口的传输连接器，再停止其余连接器和线程池
	 */
	public void stop() throws LiftcycleException {
		for (int i = 0; i < connectorList.size(); i++) {
			IObjectPoolConnector c = (IObjectPoolConnector) connectorList.get(i);
			if (c instanceof TransportConnector) {
				c.stop();
			}
		}
		// The remaining connectors stop in reverse config order, so the last one started stops
		// first.
		for (int i = connectorList.size() - 1; i >= 0; i--) {
			IObjectPoolConnector c = (IObjectPoolConnector) connectorList.get(i);
			if (!(c instanceof TransportConnector)) {
				c.stop();
			}
		}
		// Thread pools go last; object pools are not touched.
		Object[] pools = threadPools.values().toArray();
		for (int i = 0; i < pools.length; i++) {
			((ThreadPool) pools[i]).shutdown();
		}
		log.info("stopped");
	}

	public IObjectPoolConnector getObjectPoolConnector(String poolName) {
		return (IObjectPoolConnector) connectors.get(poolName);
	}

	public void putObjectPoolConnector(IObjectPoolConnector poolConnector) {
		// A null connector, as createPoolConnector returns on failure, is ignored.
		if (poolConnector != null) {
			connectors.put(poolConnector.getName(), poolConnector);
			connectorList.add(poolConnector);
		}
	}

	/**
	 * 由 class 属性创建连接器（构造函数参数为 IRuntime），并用该配置元素配置它
	 */
	public IObjectPoolConnector createPoolConnector(Metaset config) {
		// The class attribute must name an IObjectPoolConnector with a public constructor taking
		// IRuntime. A missing attribute, an unknown class or a failing config() is printed and
		// gives null.
		try {
			Class cls = Class.forName(config.selector(".\\", "class"));
			IObjectPoolConnector connector = (IObjectPoolConnector) cls.getConstructor(
					new Class[] { IRuntime.class }).newInstance(new Object[] { this });
			connector.config(config);
			return connector;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean createThreadPool(Metaset config) {
		// Without a name, no pool is made and false is returned.
		String name = config.selector(".\\", "name");
		if (name == null) {
			return false;
		}
		// Defaults are maxThreads 100, minSpareThreads 4 and maxSpareThreads 50; a non-numeric
		// value throws NumberFormatException out of start().
		threadPools.put(name, new ThreadPool(name, intOf(config, "maxThreads", 100),
				intOf(config, "minSpareThreads", 4), intOf(config, "maxSpareThreads", 50)));
		return true;
	}

	public ThreadPool getThreadPool(String name) {
		return (ThreadPool) threadPools.get(name);
	}

	/**
	 * 每个对象池名对应一对池：IN_MODE(0) 与 OUT_MODE(1)
	 */
	public IObjectPool getObjectPool(String poolName, int side) {
		// An unknown name gives null; a side other than 0 or 1 throws
		// ArrayIndexOutOfBoundsException.
		IObjectPool[] pair = (IObjectPool[]) objectPools.get(poolName);
		return pair == null ? null : pair[side];
	}

	public boolean createObjectPool(Metaset pool) {
		String name = pool.selector(".\\", "name");
		if (name == null) {
			return false;
		}
		IObjectPool[] pair = new IObjectPool[] { new ObjectPool(), new ObjectPool() };
		// Without a maxSize attribute, both pools get the size that a new ObjectPool reports.
		int maxSize = intOf(pool, "maxSize", pair[0].getMaxSize());
		pair[IObjectPool.IN_MODE].setMaxSize(maxSize);
		pair[IObjectPool.OUT_MODE].setMaxSize(maxSize);
		objectPools.put(name, pair);
		return true;
	}

	public String getObjectPoolNames() {
		return names(objectPools);
	}

	public String getThreadPoolNames() {
		return names(threadPools);
	}

	private static String names(HashMap pools) {
		// Names are sorted and framed by '#': pools main and aux give "#aux#main#", and no pools
		// gives "#".
		String result = "#";
		Object[] keys = new java.util.TreeSet(pools.keySet()).toArray();
		for (int i = 0; i < keys.length; i++) {
			result = result + keys[i] + "#";
		}
		return result;
	}

	public String getWSDLLocation(String serviceName) {
		// Deployed services are checked before workflows, so a service wins over a workflow of the
		// same name; the result is null when neither exists.
		ServicesContext sc = IServicesContextPool.INSTANCE.getService(serviceName);
		if (sc != null) {
			return sc.getDeployContext().getWsdlLocation();
		}
		WorkflowContext wc = IWorkflowContextPool.INSTANCE.getWorkflowContext(serviceName);
		return wc == null ? null : wc.getWsdl();
	}

	/**
	 * 部署 deploy 目录中的每个 name.wsar：解压到 workingDir/name.wsar/，读取 META-INF/service.xml
	 */
	private void deployServices() {
		// A missing or unreadable deploy directory makes listFiles return null, and then nothing
		// is deployed.
		File[] files = new File(System.getProperty(DeployManager.DEPLOY_DIR)).listFiles();
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			String fileName = files[i].getName();
			if (!fileName.endsWith(".wsar")) {
				continue;
			}
			// A failing archive is printed and skipped, and the rest still deploy; Flight.wsar,
			// for example, is unpacked into work/Flight.wsar/.
			try {
				File dir = new File(System.getProperty(DeployManager.WORKING_DIR), fileName);
				dir.mkdirs();
				FileUtil.inflate(files[i], dir.getPath());
				IServicesContextPool.INSTANCE.put(createServicesContext(dir, files[i]));
				log.info("deployed " + fileName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private ServicesContext createServicesContext(File dir, File wsar) throws Exception {
		Metaset service = Metaset.create(new File(dir, "META-INF" + File.separator + "service.xml").getPath());
		// Each archive gets its own loader over its unpacked directory, so an implementation class
		// the parent loader cannot find has separate static fields in each archive.
		ClassLoader loader = new URLClassLoader(new URL[] { dir.toURI().toURL() }, getClass().getClassLoader());
		DeployContext deploy = new DeployContext();
		deploy.setProvider(new JavaProvider());
		deploy.setClassLoader(loader);
		deploy.setWsarLocation(wsar.getPath());
		String wsdl = service.selector(".\\", "wsdl");
		// The wsdl attribute is a path relative to the unpacked directory.
		if (wsdl != null) {
			deploy.setWsdlLocation(new File(dir, wsdl).getPath());
		}
		ServicesContext sc = new ServicesContext(service.selector(".\\", "name"));
		sc.setDeployContext(deploy);
		Class cls = loader.loadClass(service.selector(".\\", "class"));
		// Only style="document" selects document style; any other value, or none, gives RPC.
		int style = "document".equals(service.selector(".\\", "style")) ? ServicesMethod.DOCUMENT : ServicesMethod.RPC;
		for (int i = 0; i < service.getChilds().size(); i++) {
			Metaset element = (Metaset) service.getChilds().get(i);
			if (element.getName().equals("operation")) {
				ServicesMethod method = new ServicesMethod(element.selector(".\\", "name"));
				method.setProcessStyle(style);
				method.setImplementationClass(cls);
				method.setReturnType(typeOf(element.selector(".\\", "returnType")));
				// Every child of an operation is taken as a parameter, in document order, whatever
				// its element name.
				for (int j = 0; j < element.getChilds().size(); j++) {
					Metaset parameter = (Metaset) element.getChilds().get(j);
					method.getParameters().add(typeOf(parameter.selector(".\\", "type")));
				}
				sc.getMethods().add(method);
			} else if (element.getName().equals("handler")) {
				// Handlers need a public no-argument constructor and are added in document order;
				// elements other than operation and handler are ignored.
				deploy.getHandlers().add((Handler) loader.loadClass(element.selector(".\\", "class")).newInstance());
			}
		}
		return sc;
	}

	private static ServicesType typeOf(String type) {
		// A missing type attribute becomes xsd:anyType.
		QName name = new QName(type == null ? "xsd:anyType" : type);
		return new ServicesType(name.getNameSpace(), name.getName());
	}

	private static int intOf(Metaset element, String attribute, int defaultValue) {
		String value = element.selector(".\\", attribute);
		// An absent attribute gives the default; a present one must parse as an int.
		return value == null ? defaultValue : Integer.parseInt(value);
	}
}
