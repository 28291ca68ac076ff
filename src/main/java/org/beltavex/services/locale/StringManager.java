/*
 * Loads one LocalStrings bundle per package name, caches a manager for each name, and formats the
 * pattern found for a key with MessageFormat.
 */
package org.beltavex.services.locale;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 按包取得的本地化字符串，来自该包的LocalStrings.properties；缺少的键原样返回
 */
public class StringManager {
	private static HashMap managers = new HashMap();

	private ResourceBundle bundle;

	private StringManager(String packageName) {
		try {
			bundle = ResourceBundle.getBundle(packageName + ".LocalStrings");
		} catch (MissingResourceException e) {
			// A missing bundle is not an error; every getString call then returns its key.
			bundle = null;
		}
	}

	/**
	 * Synchronized, so two threads asking for the same new package build and cache only one
	 * manager.
	 */
	public static synchronized StringManager getManager(String packageName) {
		StringManager mgr = (StringManager) managers.get(packageName);
		if (mgr == null) {
			mgr = new StringManager(packageName);
			managers.put(packageName, mgr);
		}
		return mgr;
	}

	public String getString(String key, Object... args) {
		String pattern = null;
		try {
			if (bundle != null) {
				pattern = bundle.getString(key);
			}
		} catch (MissingResourceException e) {
			pattern = null;
		}
		if (pattern == null) {
			// The key comes back unformatted and the args are ignored.
			return key;
		}
		return MessageFormat.format(pattern, args);
	}
}
