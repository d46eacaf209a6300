/*
 * Singleton bridge that delivers Java results to Lua in a Cocos2d-x game, either to a Lua callback
 * by function id or to a named Lua global function. Payloads are strings, and maps are turned into
 * a flat JSON object by JsonUtil.maptoJsonString. Each delivery is queued with runOnGLThread on
 * the activity set by setCocos2dx, and the delivery methods return without sending while that
 * activity is null. Callbacks can also be reached through a config key registered with setLuaFunc
 * in a static map. javaCallLuaApi removes control entries from a params map and then chooses a
 * path by Key.
 */
package sdk.bridge;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * 与lua端交互的基本接口
 */
public class Interaction_Bridge {
	/**
	 * java 数据到lua数据时使用的key
	 */
	public static enum Key {
		/**
		 * Each constant picks one branch of javaCallLuaApi; JAVACALLLUAGLOFUN targets a global
		 * function name instead of a function id.
		 */
		JAVACALLBACKLUA, JAVACALLBACKRELEASE, JAVACALLBACKEASY, JAVACALLBACKLUAEASYSUCCESS, JAVACALLBACKLUAEASYFAILED,JAVACALLLUAGLOFUN
	}
	/**
	 * java 数据到lua数据时的key
	 */
	public static class EasyKey {
		public static final String MSG = "msg";
		public static final String SDKTYPE = "sdkType";
		public static final String LUAFUNID = "luaFunId";
		public static final String RESULT = "result";
		public static final String REASON = "reason";
		public static final String SUCCESS = "success";
		public static final String FAILED = "failed";
		public static final String RELEASE = "release";
		public static final String LUAGLOFUNNAME = "luaGloFunName";
		public static final String LOG = "log";
		public static final String SIMPLE = "simple";
		/**
		 * Sentinel function id: javaCallBackLua drops any message sent to it, and javaCallLuaApi
		 * uses it when params have no luaFunId entry.
		 */
		public static final int NOT_CALLBACK = -5225;
	}

	/**
	 * Integer codes 0 through 9 that number SDK operations.
	 */
	public static class ApiType {
		/**
		 * 初始化SDK
		 */
		public static final int API_INIT_SDK = 0;
		/**
		 * 登录
		 */
		public static final int API_INIT_LOGIN = 1;
		/**
		 * 登出
		 */
		public static final int API_INIT_LOGOUT = 2;
		/**
		 * 扩展数据
		 */
		public static final int API_INIT_EXTENDDATA = 3;
		/**
		 * 支付
		 */
		public static final int API_INIT_PAY = 4;
		/**
		 * 获取本地ip地址
		 */
		public static final int API_GET_LOCAL_IP_ADDRESS = 5;
		/**
		 * 获取MAC 地址
		 */
		public static final int API_GET_MAC_ADDRESS = 6;
		/**
		 * 复制文字到剪贴板
		 */
		public static final int API_COPY_STRING = 7;
		/**
		 * 获取系统型号
		 */
		public static final int API_GET_SYSTEM_MODEL = 8;
		/**
		 * 获取系统版本
		 */
		public static final int API_GET_SYSTEM_VERSION = 9;
	}
	/**
	 * 单例模式
	 * @return 获取单例
	 */
	public static Interaction_Bridge getInstance() {
		// The holder class is only initialised on the first call, and JVM class initialisation
		// makes that creation happen once.
		return SingletonHolder.INSTANCE;
	}

	/**
	 * 释放java调的activity
	 */
	public void releaseCoco2dx() {
		// Until setCocos2dx is called again, every callback and global-function call returns
		// without sending anything.
		mCocos2dx = null;
	}
	/**
	 * lua 回调接口
	 */
	@SuppressLint("UseSparseArrays")
	private static Map<Integer, Integer> luaFuncLists = new HashMap<Integer, Integer>();
	/**
	 * 绑定到lua 回调接口
	 * @param configkey 唯一标识
	 * @param handler 回调标识
	 */
	public void setLuaFunc(int configkey, int handler) {
		// The first registration for a key wins, and a later call with the same key keeps the old
		// handler until javaCallBackForNoneFunc removes the entry with isRelease true.
		if (!luaFuncLists.containsKey(configkey)) {
			luaFuncLists.put(configkey, handler);
		}
	}
	/**
	 * java回调lua方法
	 * @param luaFunId lua回调
	 * @param msg 数据
	 * @param isRelease 是否释放
	 */
	private void javaCallBackLua(final int luaFunId, final String msg,
			final boolean isRelease) {
		// Without an activity there is no GL thread to post to, so the message is silently
		// dropped.
		if (null == mCocos2dx) {
			return;
		}
		// luaFunId = -5225表示不需要回调
		if ( EasyKey.NOT_CALLBACK == luaFunId) {
			return;
		}
		LogUtil.e("[Java 回调 Lua:%s]", msg);
		// 在cocos2dx线程中
		mCocos2dx.runOnGLThread(new Runnable() {
			public void run() {
				// The call and the optional release run in the same Runnable, so the release
				// always comes after the Lua function has received the message.
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunId, msg);
				if (isRelease) {
					// Once released the id cannot be called again, so pass isRelease false for
					// callbacks that must fire more than once.
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunId);
				}
			}
		});
	}

	/**
	 * java回调lua方法，默认释放lua回调方法luaFunId
	 * @param luaFunId lua回调
	 * @param msg 数据
	 */
	public void javaCallBackEasy(final int luaFunId, final String msg) {
		// The string is passed through as is, not wrapped in JSON.
		javaCallBackLua(luaFunId, msg, true);
	}

	/**
	 * java回调lua方法，失败传参封装成map结构，默认释放lua回调方法luaFunId
	 * @param luaFunId lua回调
	 * @param msg 数据
	 */
	public void javaCallBackEasyFailed(final int luaFunId, final String msg) {
		// For msg "timeout" this sends {"result":"failed","reason":"timeout"}, with key order
		// following map iteration, and the id is released.
		WeakHashMap<String, Object> params = new WeakHashMap<String, Object>();
		params.put(EasyKey.RESULT, EasyKey.FAILED);
		params.put(EasyKey.REASON, msg);
		javaCallBackLua(luaFunId, params);
	}

	/**
	 * java回调lua方法，成功传参封装成map结构，默认释放lua回调方法luaFunId
	 * @param luaFunId lua回调
	 * @param msg 数据
	 */
	public void javaCallBackEasySuccess(final int luaFunId, final String msg) {
		// Same shape as the failed case, with "result" set to "success".
		WeakHashMap<String, Object> params = new WeakHashMap<String, Object>();
		params.put(EasyKey.RESULT, EasyKey.SUCCESS);
		params.put(EasyKey.REASON, msg);
		javaCallBackLua(luaFunId, params);
	}
	/**
	 * java 回调lua方法，默认释放
	 * @param luaFunId lua回调
	 * @param params 数据
	 */
	public void javaCallBackLua(final int luaFunId,final Map<String,Object> params){
		// A Map argument selects this overload, which always releases the id.
		javaCallBackRelease(luaFunId, params, true);
	}
	/**
	 * java 回调lua方法，map数据结构封装成Json传递值到lua
	 * @param luaFunId lua回调
	 * @param params 回调的数据
	 * @param isRelease 是否释放
	 */
	public void javaCallBackRelease(final int luaFunId,
			final Map<String,Object> params, final boolean isRelease) {
		// Null or empty params give an empty string, not "{}".
		final String msg = JsonUtil.maptoJsonString(params);
		javaCallBackLua(luaFunId, msg, isRelease);
	}
	/**
	 * java 通过绑定的唯一标识回调lua方法
	 * @param configkey 唯一标识，获取绑定的lua回调
	 * @param params 传递的数据
	 * @param isRelease 是否释放
	 */
	public void javaCallBackForNoneFunc(final int configkey,
			final Map<String, Object> params, final boolean isRelease) {
		try {
			if (null != luaFuncLists && luaFuncLists.containsKey(configkey)) {
				// Unboxes the stored handler id.
				final int luaFunId = luaFuncLists.get(configkey);
				final String msg = JsonUtil.maptoJsonString(params);
				javaCallBackLua(luaFunId, msg,isRelease);
				// Removing the key here means a second call with the same key only logs an error
				// unless setLuaFunc registers it again.
				if (isRelease) {
					luaFuncLists.remove(configkey);
				}
			} else {
				Log.e(this.getClass().getSimpleName(), "回调接口传递数据失败:找不到回调接口");
			}
		} catch (Exception e) {
			// Any exception, including one from serialisation, is logged and swallowed.
			Log.e(this.getClass().getSimpleName(), "回调接口传递数据失败:"+ e.toString());
		}
	}
	/**
	 * Java 调用lua接口
	 * @param key 唯一的标识
	 * @param params 传递的数据
	 */
	public void javaCallLuaApi(Key key,final Map<String, Object> params) {
		// 获取lua 端打印的数据
		final String msg;
		// Control entries are removed from params before serialisation so they do not appear in
		// the JSON sent to Lua, which requires a mutable map.
		if(params.containsKey(EasyKey.LOG)){
			msg=String.valueOf(params.get(EasyKey.LOG));
			params.remove(EasyKey.LOG);
		}else{
			msg = null;
		}
		// 获取luaFunID
		final int luaFunID;
		if (params.containsKey(EasyKey.LUAFUNID)) {
			// The value is stringified and then parsed, so 12 and "12" both give 12, while text
			// that is not an integer throws NumberFormatException, which is not caught here.
			luaFunID=Integer.valueOf(String.valueOf(params
					.get(EasyKey.LUAFUNID))) ;
			params.remove(EasyKey.LUAFUNID);
		} else {
			luaFunID = EasyKey.NOT_CALLBACK;
		}
		// 获取lua 静态方法
		final String luaGloFunName;
		if (params.containsKey(EasyKey.LUAGLOFUNNAME)) {
			luaGloFunName = String.valueOf(params.get(EasyKey.LUAGLOFUNNAME));
			params.remove(EasyKey.LUAGLOFUNNAME);
		} else {
			luaGloFunName = null;
		}
		// 是否释放回调接口
		final boolean isRelease;
		if(params.containsKey(EasyKey.RELEASE)){
			// Only "true" in any letter case gives true, so "1" gives false, and a missing entry
			// keeps the default of true.
			isRelease = Boolean.valueOf(String.valueOf(params.get(EasyKey.RELEASE)));
			params.remove(EasyKey.RELEASE);
		}else{
			isRelease=true;
		}
		// 获取简易的返回数据
		final String simple ;
		if(params.containsKey(EasyKey.SIMPLE)){
			simple = String.valueOf(params.get(EasyKey.SIMPLE));
			params.remove(EasyKey.SIMPLE);
		}else{
			simple = null;
		}
		switch (key) {
			case JAVACALLBACKLUA:{
				// This path always releases the id and ignores the release entry.
				javaCallBackLua(luaFunID,params);
				break;
			}
			case JAVACALLBACKRELEASE:{
				javaCallBackRelease(luaFunID,params,isRelease);
				break;
			}
			case JAVACALLBACKEASY:{
				// simple is null when params had no simple entry.
				javaCallBackEasy(luaFunID, simple);
				break;
			}
			case JAVACALLBACKLUAEASYSUCCESS:{
				javaCallBackEasySuccess(luaFunID, simple);
				break;
			}
			case JAVACALLBACKLUAEASYFAILED:{
				javaCallBackEasyFailed(luaFunID, simple);
				break;
			}
			case JAVACALLLUAGLOFUN:{
				javaCallLuaGloFun(luaGloFunName, params);
				break;
			}
			default:{
				// Only this branch uses the log text that was taken from params.
				LogUtil.i("[Lua 日志输出：%s]", msg);
				break;
			}
		}
	}
	/**
	 * 回调lua的静态全局方法
	 * @param luaGloFunName  lua静态方法名
	 * @param params 数据参数
	 */
	public void javaCallLuaGloFun(final String luaGloFunName,
			final Map<String, Object> params) {
		// Logging happens before the null check, so calls are logged even when they are dropped.
		LogUtil.printlnParams(luaGloFunName, params);
		if (null == mCocos2dx) {
			return;
		}
		// Params are serialised inside the Runnable, so changes made to the map before the GL
		// thread runs show up in the JSON.
		mCocos2dx.runOnGLThread(new Runnable() {
			public void run() {
				// 把Map数据结构转换成Json字符串
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
						luaGloFunName, JsonUtil.maptoJsonString(params));
			}
		});
	};
	/**
	 * 私有构造函数
	 */
	private Interaction_Bridge() {

	}
	/**
	 * 设置Activity
	 * @param activity Activity 上下文
	 */
	public void setCocos2dx(Cocos2dxActivity activity) {
		// Must be called before any callback can be delivered.
		mCocos2dx = activity;
		
	}
	/**
	 * 当前的Cocos2dx Activity
	 */
	private Cocos2dxActivity mCocos2dx = null;
	/**
	 *单例
	 */
	private static class SingletonHolder {
		public static final Interaction_Bridge INSTANCE = new Interaction_Bridge();
	}
}
