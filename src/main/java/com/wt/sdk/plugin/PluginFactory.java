/*
 * Creates a plugin by reflection from a class name, using its public constructor that takes a
 * single Activity.
 */
package com.wt.sdk.plugin;

import android.app.Activity;
import android.util.Log;

final class PluginFactory {

	/** 用 Activity 创建插件，失败时为 null */
	static Object create(Activity activity, String className) {
		try {
			// Any failure, such as a null or unknown name, no such public constructor, or a
			// constructor that throws, is logged and returns null.
			return Class.forName(className).getConstructor(Activity.class).newInstance(activity);
		} catch (Exception e) {
			Log.e("WTSDK", "插件创建失败：" + className + " " + e.toString());
			return null;
		}
	}
}
