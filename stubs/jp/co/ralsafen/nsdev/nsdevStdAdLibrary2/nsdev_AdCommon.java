/*
 * Stand-in for the ad library's shared ad types (nsdevStdAdLibrary2 is not served by any registry
 * reachable here). It holds only the types and fields that the app sets; no ad is shown.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

public class nsdev_AdCommon {

	/** Layout parameters for the banner's LinearLayout. */
	public static class NSDev_LinearLayoutLayoutParams_Info {
		public int iLLViewLPStyle;
		public int iLLViewLPWidth;
		public int iLLViewLPHeight;
	}

	/** Kinds of ads whose showing can be limited. */
	public enum NSDEV_AD_STYLE {
		InterstitialAd
	}

	/** Video reward settings, handed on to the ad-hiding screen. */
	public static class NSDEV_VIDEOREWARD_INFO {
		public int timer_millisec;
		public int iAdHiddenStyleNo;
		public int iCheckBox_style_id;
		public String[] sAdHidden_admob_id_rw_list;
	}
}
