/*
 * Static Android logging facade: every method checks the shared debug flag, then writes to
 * android.util.Log under the single tag customTagPrefix. Most messages are prefixed with the
 * caller's class, method, file and line, which getLogPath builds from the frame that
 * getTargetStackTraceElement finds on the current thread's stack. The variadic overloads join that
 * prefix to msg before formatting. printlnParams prints a map as a framed block of debug lines.
 * The flag starts false, so setDebug(true) must be called before anything is logged.
 */
package sdk.bridge;

import android.util.Log;

import java.util.Map;

public class LogUtil {

	/**
	 * Tag used by every call; it is public and mutable, so a change applies to all later logs.
	 */
	public static String customTagPrefix = "WT_LOG";

	private LogUtil() {
	}

	/**
	 * Gate checked first in every method; while false, no message is built and the stack is never
	 * walked.
	 */
	private static boolean debug = false;

	public static void setDebug(boolean flag) {
		debug = flag;
	}

	public static void i(String msg) {
		if (debug)
			Log.i(customTagPrefix, getLogPath() + ":" + msg);
	}

	/**
	 * The prefix is joined to msg before String.format runs, so msg must be a valid format pattern
	 * for args.
	 */
	public static void i(String msg, Object... args) {
		if (debug)
			Log.i(customTagPrefix,
					String.format(getLogPath() +":"+ msg, args));
	}

	public static void i(String msg, Throwable thr) {
		if (debug)
			Log.i(customTagPrefix, getLogPath() + ":" + msg, thr);
	}

	public static void i(Throwable thr, String msg, Object... args) {
		if (debug)
			Log.i(customTagPrefix,
					String.format(getLogPath() + ":" + msg, args), thr);
	}

	public static void d(String msg) {
		if (debug)
			Log.d(customTagPrefix, getLogPath() + ":" + msg);
	}

	public static void d(String msg, Object... args) {
		if (debug)
			Log.d(customTagPrefix,
					String.format(getLogPath() + ":" + msg, args));
	}

	public static void d(String msg, Throwable thr) {
		if (debug)
			Log.d(customTagPrefix, getLogPath() + ":" + msg, thr);
	}

	public static void d(Throwable thr, String msg, Object... args) {
		if (debug)
			Log.d(customTagPrefix,
					String.format(getLogPath() + ":" + msg, args), thr);
	}

	public static void v(String msg) {
		if (debug)
			Log.v(customTagPrefix, getLogPath() + ":" + msg);
	}

	public static void v(String msg, Throwable thr) {
		if (debug)
			Log.v(customTagPrefix, getLogPath() + ":" + msg, thr);
	}

	public static void w(String msg) {
		if (debug)
			Log.w(customTagPrefix, getLogPath() + ":" + msg);
	}

	/**
	 * Logs only the throwable, with no caller prefix.
	 */
	public static void w(Throwable thr) {
		if (debug)
			Log.w(customTagPrefix, thr);
	}

	public static void w(String msg, Throwable thr) {
		if (debug)
			Log.w(customTagPrefix, getLogPath() + ":" + msg, thr);
	}

	public static void e(String msg) {
		if (debug)
			Log.e(customTagPrefix, getLogPath() + ":" + msg);
	}

	public static void e(String msg, Object... args) {
		if (debug)
			Log.e(customTagPrefix,
					String.format(getLogPath() + ":" + msg, args));
	}

	public static void e(String msg, Throwable thr) {
		if (debug)
			Log.e(customTagPrefix, getLogPath() + ":" + msg, thr);
	}

	public static void e(Throwable thr, String msg, Object... args) {
		if (debug)
			Log.e(customTagPrefix,
					String.format(getLogPath() + ":" + msg, args), thr);
	}

	public static void wtf(String msg) {
		if (debug)
			Log.wtf(customTagPrefix, getLogPath() + ":" + msg);
	}

	public static void wtf(String msg, Throwable thr) {
		if (debug)
			Log.wtf(customTagPrefix, getLogPath() + ":" + msg, thr);
	}

	public static void wtf(Throwable thr) {
		if (debug)
			Log.wtf(customTagPrefix, thr);
	}

	/**
	 * 获取日志打印的输出路径
	 * 
	 * @return 打印日志路径
	 */
	private static String getLogPath() {
		// StackTraceElement can report a null file name, which StringBuilder appends as the text
		// null.
		StackTraceElement caller = getTargetStackTraceElement();
		StringBuilder logPath = new StringBuilder();
		logPath.append("【");
		logPath.append(caller.getClassName());
		logPath.append(".");
		logPath.append(caller.getMethodName());
		logPath.append("(");
		logPath.append(caller.getFileName());
		logPath.append(":");
		logPath.append(caller.getLineNumber());
		logPath.append(")");
		logPath.append("】");

		return logPath.toString();
	}

	/**
	 * 获取上级的方法堆栈信息
	 * 
	 * @return 堆栈信息
	 */
	private static StackTraceElement getTargetStackTraceElement() {
		StackTraceElement targetStackTrace = null;
		boolean shouldTrace = false;
		StackTraceElement[] stackTrace = Thread.currentThread()
				.getStackTrace();
		// Example stack: getStackTrace, getTargetStackTraceElement, getLogPath, d, Caller.run.
		// Frames before the first LogUtil frame are skipped, shouldTrace stays true across the
		// LogUtil frames, and Caller.run is returned.
		for (StackTraceElement stackTraceElement : stackTrace) {
			boolean isLogMethod = stackTraceElement.getClassName().equals(
					LogUtil.class.getName());
			if (shouldTrace && !isLogMethod) {
				targetStackTrace = stackTraceElement;
				break;
			}
			shouldTrace = isLogMethod;
		}
		return targetStackTrace;
	}
	
	/**
	 * 参数打印展示
	 * @param key 唯一标识
	 * @param params 相关信息
	 */
	public static void printlnParams(String key,Map<String, Object> params){
		// Because these nested d calls are also LogUtil frames, each line reports the code that
		// called printlnParams.
		LogUtil.d("╔═══════════════════════════════════════");
		LogUtil.d("║%s", key);
		LogUtil.d("╟───────────────────────────────────────");
		// A null or empty map prints a placeholder line instead of entries.
		if(null != params && !params.isEmpty() && params.size() != 0){
			for (String field : params.keySet()) {
				// Entries follow the map's keySet order; String.valueOf prints a null value as
				// null.
				LogUtil.d("║key = %s value = %s", field, String.valueOf(params.get(field)));	
			}
		}else{
			LogUtil.d("║没有数据");
		}
		LogUtil.d("╚═══════════════════════════════════════");
	}
}
