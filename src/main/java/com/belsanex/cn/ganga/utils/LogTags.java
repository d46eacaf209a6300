package com.belsanex.cn.ganga.utils;

/**
 * 各任务的日志文字（Utils.decode 还原）
 */
public final class LogTags {
	/** "初始化" */
	public static final byte[] INIT_LOG = new byte[] {-27, -120, -99, -27, -89, -117, -27, -116, -106};
	/** "登录" */
	public static final byte[] LOGIN_LOG = new byte[] {-25, -103, -69, -27, -67, -107};
	/** "登出" */
	public static final byte[] LOGOUT_LOG = new byte[] {-25, -103, -69, -27, -121, -70};
	/** "支付" */
	public static final byte[] PAY_LOG = new byte[] {-26, -108, -81, -28, -69, -104};
	/** "onPause" */
	public static final byte[] PAUSE_LOG = new byte[] {111, 110, 80, 97, 117, 115, 101};
	/** "onResume" */
	public static final byte[] RESUME_LOG = new byte[] {111, 110, 82, 101, 115, 117, 109, 101};
	/** "onStop" */
	public static final byte[] STOP_LOG = new byte[] {111, 110, 83, 116, 111, 112};
	/** "onNewIntent" */
	public static final byte[] NEW_INTENT_LOG = new byte[] {111, 110, 78, 101, 119, 73, 110, 116, 101, 110, 116};
	/** "onActivityResult" */
	public static final byte[] ACTIVITY_RESULT_LOG = new byte[] {111, 110, 65, 99, 116, 105, 118, 105, 116, 121, 82, 101, 115, 117, 108, 116};
	/** "onConfigurationChanged" */
	public static final byte[] CONFIG_LOG = new byte[] {111, 110, 67, 111, 110, 102, 105, 103, 117, 114, 97, 116, 105, 111, 110, 67, 104, 97, 110, 103, 101, 100};
	/** "onRequestPermissionsResult" */
	public static final byte[] PERMISSION_LOG = new byte[] {111, 110, 82, 101, 113, 117, 101, 115, 116, 80, 101, 114, 109, 105, 115, 115, 105, 111, 110, 115, 82, 101, 115, 117, 108, 116};
}
