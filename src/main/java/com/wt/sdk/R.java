package com.wt.sdk;

/** Automatically generated file. DO NOT MODIFY). */
public final class R {
	public static final class dimen {
		public static final int padding_large = 0x7f040002;

		public static final int padding_medium = 0x7f040001;

		public static final int padding_small = 0x7f040000;
	}

	public static final class drawable {
		public static final int ic_action_search = 0x7f020000;

		public static final int ic_launcher = 0x7f020001;
	}

	public static final class id {
		public static final int button1 = 0x7f080001;

		public static final int button2 = 0x7f080002;

		public static final int button3 = 0x7f080003;

		public static final int button4 = 0x7f080004;

		public static final int button5 = 0x7f080005;

		public static final int button6 = 0x7f080006;

		public static final int menu_settings = 0x7f080007;

		public static final int textView1 = 0x7f080000;
	}

	public static final class layout {
		public static final int activity_main = 0x7f030000;

		public static final int activity_splash = 0x7f030001;
	}

	public static final class menu {
		public static final int activity_splash = 0x7f070000;
	}

	public static final class string {
		public static final int app_name = 0x7f050000;

		public static final int facebook_app_id = 0x7f050004;

		public static final int hello_world = 0x7f050001;

		public static final int menu_settings = 0x7f050002;

		public static final int title_activity_splash = 0x7f050003;
	}

	public static final class style {
		/** Base application theme, dependent on API level. This theme is replaced by AppBasetheme from
		         res/values-vXX/styles.xml on newer devices. */
		public static final int AppBaseTheme = 0x7f060001;

		/** Application theme. */
		public static final int AppTheme = 0x7f060000;
	}
}
