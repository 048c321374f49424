/*
 * Looks up the library's display strings, such as projection ids, by key in one shared resource
 * bundle.
 */
package com.quavilio.util.i18n;

import java.util.ResourceBundle;

/**
 * Reads the library's localised strings from the bundle com.quavilio.util.i18n.Resources.
 */
public final class ResourceLoader {
	/**
	 * Loaded once, when the class is initialised; a missing bundle fails at that point.
	 */
	private static final ResourceBundle _bundle =
		ResourceBundle.getBundle("com.quavilio.util.i18n.Resources");

	private ResourceLoader() {
	}

	public static String getString(String key) {
		return _bundle.getString(key);
	}
}
