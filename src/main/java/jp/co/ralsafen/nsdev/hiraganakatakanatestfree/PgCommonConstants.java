package jp.co.ralsafen.nsdev.hiraganakatakanatestfree;

/******************************************************************************
 * Program Name :  共通処理定数関連モジュール(公式化)
 ******************************************************************************
 *  Class Name   :  PgCommonConstants
 ******************************************************************************/
public final class PgCommonConstants {

	/**
	 * 動画リワード定数クラス
	 */
	static public class videoreward{
		/** ＡＤＶ／動画の起動タイムスパン */
		static public final int timer_millisec   		= 1000;
	};
	/** インタースティシャル定数クラス */
	static public class InterstitialAd{
		/** ＩＳＡＤ／表示回数指定 */
		public static final int iOpenCount		= 1				;
	}
	/** 紹介広告クラス */ 
	static public class adInfo{
		/** 紹介広告の広告Ｂｏｘ隠匿後のスタイルサービス定義ブロック */
		public static final int hidden_style=1;		
	};
}
