/*
 * Stand-in for the ad library's common helpers (nsdevStdAdLibrary2 is not served by any registry
 * reachable here): the screen info that each activity fills, and a string check.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

public class Nsdev_stdCommon {

	/** What a screen hands to the library: its title views, its menu button and its help. */
	public static class NSDEV_STD_INFO {
		public int tv_appname_ID;
		public int _app_name_string_ID;
		public int _copyright_string_ID;
		public int _btn_menu_ID;
		/** The menu item that opens _helpActivity. */
		public int _help_menu_ID;
		public Class<?> _helpActivity;
		/** Kept only: the screen number that the menu and help belong to. */
		public int _menu_screen_no;
		public int _help_screen_no;
		/** Kept only: the real library would offer a help video and a start-up ad message. */
		public boolean _help_video_explanatory;
		public boolean _ad_message;
	}

	public static class NSDStr {
		public static boolean isNull(String str) {
			return str == null || str.length() == 0;
		}
	}
}
