/*
 * Sets up an ad library view object for one screen from a settings holder, argAdInfo. setAdInfo
 * first stores the holder in a static field when it is the main one, then dispatches on
 * iAdActivityStyle to one of two parallel paths: one for a plain activity object and one for a
 * fragment-activity object. Each path applies banner layout and interstitial settings, then hands
 * off to a debug-ID or release-ID helper that chooses the banner size and AdMob resource IDs. Each
 * path ends by patching the video reward info. The ID getters return resource IDs and use
 * per-holder overrides only in release mode and only when they are nonzero.
 */
package jp.co.ralsafen.nsdev.hiraganakatakanatestfree;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewFragmentStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon;

/******************************************************************************
 * Program Name :  広告処理関連モジュール(AD_ACTIVITY)
 ******************************************************************************
 * Class Name   :  PgCommonAd
 ******************************************************************************/
public class PgCommonAd {
	/** 広告バナーの情報を取得 */
	static argAdInfo getMainInfo(){
		// Returns the last holder passed to setAdInfo with bMain true, or null before any such
		// call; the field is static, so every PgCommonAd instance sees the same value.
		return _argAdInfo_main;
	}
	/** 本アクティビティの広告情報構造体 */
	static argAdInfo _argAdInfo_main = null;

	/**
	 * 広告バナーの初期設定をする
	 * 
	 * <pre>
	 * １．広告バナーを使うサイズ（ダミー）を設定
	 * ２．広告バナーを使う自前の広告 or Admobの設定
	 * ３．テスト確認環境でのテストデバイスIDの設定
	 * ４．インタースティシャルを設定する
	 * ５．自作動画リワード関連の設定
	 * （スタンダードモジュール用）
     * </pre>
	 * 
	 * @param argAdInfo adInfo 広告情報構造体
	 */
	void setAdInfo(argAdInfo adInfo){
		/*
		 * 本アクティビティの場合、構造体保存
		 * （子アクティビティは保存しない）
		 */
		if(adInfo.bMain){
			// Only main holders overwrite the static; a child holder leaves the previously stored
			// main holder in place.
			_argAdInfo_main = adInfo;
		}
		// The style comes from whichever constructor built the holder; any other value falls to
		// default and no ad setup happens at all.
		switch(adInfo.iAdActivityStyle)
		{
		/* アクティビティ */
		case argAdInfo.NSDevAdActivityStyle.Style_Activity:
			// Holders built with an NSDEV_adViewStdActivity take this path; their fragment field
			// stays null.
			setAdInfo_Activity(adInfo);
			break;
	    /* アクティビティ（互換性パックからの使用） */
		case argAdInfo.NSDevAdActivityStyle.Style_FragmentActivity:
			// Holders built with an NSDEV_adViewFragmentStdActivity take this path; their
			// plain-activity field stays null.
			setAdInfo_FragmentActivity(adInfo);
			break;
		default:
			break;
		}
	}
	/**
	 * 広告バナーの基本設定をする（アクティビティ用）
	 * @param argAdInfo adInfo 広告情報構造体
	 */
	void setAdInfo_Activity(argAdInfo adInfo){
		/*
		 * 現在、ラントスケープ（横使用）か？
		 */
		boolean bIsLandscape =  isLandscape(adInfo);
		/*
		 * アクティビティ用バナー広告設定
		 */
		// (1-2)リニア関連の情報採用の場合、その設定
		if(adInfo.iLinearLayoutID != 0)
		{
			/*
			 * 初期情報設定
			 */
			adInfo.nsdevAdViewStdActivity.setAdBannerViewStyle(1);
			/*
			 * LinearLayout.LayoutParamsの設定
			 */
			// (1-2-1) リニア情報の採用
			if(adInfo.iLLViewLPStyle != 0){
				// Reached only when iLinearLayoutID is nonzero and iLLViewLPStyle is nonzero; with
				// style 0 the library keeps its own layout params. Width and height default to
				// MATCH_PARENT and WRAP_CONTENT in the holder.
				nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info info =
						new nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info();
				info.iLLViewLPStyle  = adInfo.iLLViewLPStyle;
				info.iLLViewLPWidth  = adInfo.iLLViewLPWidth;
				info.iLLViewLPHeight = adInfo.iLLViewLPHeight;
                adInfo.nsdevAdViewStdActivity.setAdBannerViewLayoutParams(info);
			}
			/*
			 * バナー広告ＩＤ＜＞ＬＬ設定
			 */
			adInfo.nsdevAdViewStdActivity
			      .setAdBannerAdLinearLayoutID(adInfo.iLinearLayoutID);
		}
		// (2)インタースティシャル広告設定（本モード用）
		if(adInfo.bMain){
			// A main holder is initialised and marked as main, and none of the interstitial
			// settings in the else branch are applied to it; only child holders get interstitial
			// flags and the open count of 1 from PgCommonConstants.
			adInfo.nsdevAdViewStdActivity.InitAd(true);
			adInfo.nsdevAdViewStdActivity.setMainActivity(true);
		}
		else{
			// (2-2)インタースティシャルを設定する
			adInfo.nsdevAdViewStdActivity.bInterstitialAd(true);
			// (2-2-1)インタースティシャルＡＤを自作画像に切替可能にする
			adInfo.nsdevAdViewStdActivity.setInterstitialAdChangeMyAd(
					adInfo.bInterstitialAdChangeMyAd);
			// (2-2-2)インタースティシャルＡＤ／切替メッセージ可能にする
			adInfo.nsdevAdViewStdActivity.setInterstitialAdChangeMsg(
					adInfo.bisISADChangeMsg);
			// (2-2-3)インタースティシャル設定(リトライオーバーエラー時/本を起動)
			adInfo.nsdevAdViewStdActivity.bInterstitialAdLoadErrVisibleISActivity(
					adInfo.bInterstitialAdLoadErrVisibleISActivity);
			// (2-2-4)インタースティシャルの表示回数指定
			adInfo.nsdevAdViewStdActivity._setAdMaxValue(
					nsdev_AdCommon.NSDEV_AD_STYLE.InterstitialAd,
					PgCommonConstants.InterstitialAd.iOpenCount);
		}
		// (3)設定したバナー広告を自作広告に切り替え可能に設定
		adInfo.nsdevAdViewStdActivity.setBannerAdChangeMyAd(adInfo.bBannerAdChangeMyAd);
		// (4)AdViewのlayoutパラメータの変更
		AdSize adSize = getAdSize(adInfo);
		// The banner's own layout params are always wrap-content in both directions, independent
		// of the iLLViewLP fields used above.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		adInfo.nsdevAdViewStdActivity
	              .setAdBannerAdLinearLayoutLayoutParams(layoutParams);
		// (5)デバッグ用骨子設定
		if(adInfo.bDEBUG){
			/*
			 * デバッグモード：
			 */
			adInfo.nsdevAdViewStdActivity.setAdDebug(true);

			// (5-2)テスト確認用にリリースＩＤを使う場合に
			if(adInfo.bDEBUG_releaseId){
				// Debug with release IDs: the release IDs and overrides are applied, and only this
				// branch registers a test device.
				setAdInfo_Activity_setReleaseID(bIsLandscape, adSize, adInfo);

				// (6)テスト確認環境でのテストデバイスIDの設定
				if(!Nsdev_stdCommon.NSDStr.isNull(adInfo.sTestDeviceId))
				{
					// Runs only when NSDStr.isNull reports the id as present. The order is: enable
					// release test-device mode, add the id to the initial list, then apply it.
					adInfo.nsdevAdViewStdActivity._setReleaseTestDevice(true);
					adInfo.nsdevAdViewStdActivity._addInitTestDeviceAd(adInfo.sTestDeviceId);
					/* 上記登録の業務実行 */
					adInfo.nsdevAdViewStdActivity._addTestDeviceAd(adInfo.sTestDeviceId);
				}
			}
			else{
				// Plain debug uses the debug resource IDs and registers no test device.
				setAdInfo_Activity_setDEBUGID(bIsLandscape, adSize, adInfo);
			}
		}
		else{
			/*
			 * リリースモード
			 *   AdMobのＩＤサブルーチンを呼び出す
			 */
			setAdInfo_Activity_setReleaseID(bIsLandscape, adSize, adInfo);
		}
		/*
		 * 自作動画リワードの設定
		 */
		nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO vrInfo = 
					adInfo.nsdevAdViewStdActivity.getVideorewadInfo();
		// The library's reward info is fetched, four fields are overwritten from the holder, and
		// the object is written back at the end. The timer defaults to 1000 ms and the hidden
		// style number defaults to 1, both from PgCommonConstants.
		vrInfo.timer_millisec   = adInfo.iVideorewardTimer_millisec;
		/*
		 * 紹介広告の動画スタイルのインターフェースを定義
		 */
		vrInfo.iAdHiddenStyleNo = adInfo.iAdHiddenStyleNo;
		/* チェックボックスの可視非可視フラグ */
		vrInfo.iCheckBox_style_id = adInfo.iCheckBox_style_id;
		/* 動画の仕様可能なＡｄＭｏｂのＩＤリスト */
		vrInfo.sAdHidden_admob_id_rw_list =
				adInfo.activity.getResources().getStringArray(
					   R.array.adhidden_admob_id_rw_list);
		// Fields of the reward info not set above keep whatever the library returned.
		adInfo.nsdevAdViewStdActivity.setVideorewadInfo(vrInfo);
	}
	/**
	 * 広告バナーの基本設定をする(使うＩＤ：デバック)（アクティビティ用）
	 * 
	 * @param bIsLandscape boolean ラントスケープ（横使用）か？
	 * @param adSize AdSize 広告サイズ
	 * @param adInfo argAdInfo 広告情報構造体
	 */
	void setAdInfo_Activity_setDEBUGID(boolean bIsLandscape, AdSize adSize, argAdInfo adInfo){
		// (3-2-1-1)admob IDを設定
		adInfo.nsdevAdViewStdActivity.setAdadmobID(R.string.admob_debug);
		// (3-2-2)admob IDからバナーＩＤを設定
		int iBannerAdId = getBannerAdId(true, adInfo);
		// (3-2-3)admob IDからインタースティシャルＩＤを設定
		int iInterstitialAdId = getInterstitialAdId(true, adInfo);
		// Size precedence is as follows. An explicit size (bSetAdSize with non-null adSize) wins
		// first. Next come landscape or the medium-rectangle and landscape-banner flags. Last
		// comes bHorizontalRatio. Because getAdSize returns BANNER whenever bHorizontalRatio is
		// set, bSetAdSize plus bHorizontalRatio yields BANNER, not adInfo.adSize.
		if(adInfo.bSetAdSize && adSize != null){
			adInfo.nsdevAdViewStdActivity.setAdBannerAdID(
					iBannerAdId, adSize);
		}
		else if((bIsLandscape) || 
				adInfo.bMEDIUM_RECTANGLE || 
				adInfo.bLandscape_BANNER){
			/*
			 * 今はサイズを固定
			 */
			if((bIsLandscape) && adInfo.bLandscape_BANNER){
				// Landscape together with bLandscape_BANNER uses the one-argument call, leaving
				// the size to the library.
				adInfo.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdId);
			}
			else{
				// Reached in landscape because of bLandscape_MEDIUM_RECTANGLE, or in portrait with
				// bMEDIUM_RECTANGLE or bLandscape_BANNER. For example, portrait with only
				// bLandscape_BANNER true fails the inner test and gets MEDIUM_RECTANGLE.
				adInfo.nsdevAdViewStdActivity.setAdBannerAdID(
						iBannerAdId, AdSize.MEDIUM_RECTANGLE);
			}
		}
		else{
			// In this branch a true bHorizontalRatio means adSize is AdSize.BANNER, as chosen by
			// getAdSize.
			if(adInfo.bHorizontalRatio){
				adInfo.nsdevAdViewStdActivity
				      .setAdBannerAdID(iBannerAdId, adSize);
			}
			else{
				adInfo.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdId);
			}
		}
		// インタースティシャルＩＤを設定
		if(!adInfo.bMain){
			// Only child holders get an interstitial unit ID; a main holder never has one set
			// here.
			adInfo.nsdevAdViewStdActivity.setAdInterstitialAdID(
					iInterstitialAdId, 
					true, true);
		}
	}
	/**
	 * 広告バナーの基本設定をする(使うＩＤ：リリース)（アクティビティ用）
	 *   AdMobのＩＤサブルーチンを呼び出す
	 * 
	 * @param bIsLandscape boolean ラントスケープ（横使用）か？
	 * @param adSize AdSize 広告サイズ
	 * @param adInfo argAdInfo 広告情報構造体
	 */
	void setAdInfo_Activity_setReleaseID(boolean bIsLandscape, AdSize adSize, argAdInfo adInfo){
		// (3-2-1-1)admob IDを設定
		adInfo.nsdevAdViewStdActivity.setAdadmobID(R.string.admob);
		// (3-2-2)admob IDからバナーＩＤを設定
		int iBannerAdId = getBannerAdId(false, adInfo);
		// (3-2-3)admob IDからインタースティシャルＩＤを設定
		int iInterstitialAdId = getInterstitialAdId(false, adInfo);
		// Same size selection as the debug variant; only the AdMob resource and the ID lookup
		// differ. Here bDebug is false, so iBannerAdId and iInterstitialAdId overrides take effect
		// when nonzero.
		if(adInfo.bSetAdSize && adSize != null){
			adInfo.nsdevAdViewStdActivity.setAdBannerAdID(
					iBannerAdId, adSize);
		}
		else if((bIsLandscape) || 
				adInfo.bMEDIUM_RECTANGLE || 
				adInfo.bLandscape_BANNER){
			/*
			 * 今はサイズを固定
			 */
			if((bIsLandscape) && adInfo.bLandscape_BANNER){
				// Landscape together with bLandscape_BANNER uses the library's default banner
				// size.
				adInfo.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdId);
			}
			else{
				// Portrait with only bLandscape_BANNER also lands here and gets MEDIUM_RECTANGLE.
				adInfo.nsdevAdViewStdActivity.setAdBannerAdID(
						iBannerAdId, AdSize.MEDIUM_RECTANGLE);
			}
		}
		else{
			if(adInfo.bHorizontalRatio){
				adInfo.nsdevAdViewStdActivity.setAdBannerAdID(
						iBannerAdId, adSize);
			}
			else{
				adInfo.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdId);
			}
		}
		// インタースティシャルＩＤを設定
		if(!adInfo.bMain){
			// Interstitial ID is set only for child holders, matching the interstitial settings
			// applied earlier.
			adInfo.nsdevAdViewStdActivity.setAdInterstitialAdID(
					iInterstitialAdId, 
					true, true);
		}
	}
	/**
	 * 広告バナーの基本設定をする（互換性パックからの使用）
	 * 
	 * @param argAdInfo adInfo 広告情報構造体
	 */
	void setAdInfo_FragmentActivity(argAdInfo adInfo){
		/*
		 * 現在、ラントスケープ（横使用）か？
		 */
		boolean bIsLandscape =  isLandscape(adInfo);
		/*
		 * Fragment用バナー広告設定
		 */
		// (1-2)リニア関連の情報採用の場合、その設定
		/*
		 * 初期情報設定
		 */
		adInfo.nsdevAdViewFragmentStdActivity.setAdBannerViewStyle(1);
		/*
		 * LinearLayout.LayoutParamsの設定
		 */
		// (1-2-1) リニア情報の採用
		if(adInfo.iLLViewLPStyle != 0){
			// Unlike the plain-activity path, the view style, these params and the linear layout
			// ID are applied without the iLinearLayoutID != 0 guard, so an ID of 0 is passed
			// through as is.
			nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info info =
					new nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info();
			info.iLLViewLPStyle  = adInfo.iLLViewLPStyle;
			info.iLLViewLPWidth  = adInfo.iLLViewLPWidth;
			info.iLLViewLPHeight = adInfo.iLLViewLPHeight;
            adInfo.nsdevAdViewFragmentStdActivity
                  .setAdBannerViewLayoutParams(info);
		}
		/*
		 * バナー広告ＩＤ＜＞ＬＬ設定
		 */
		adInfo.nsdevAdViewFragmentStdActivity
		      .setAdBannerAdLinearLayoutID(adInfo.iLinearLayoutID);

		// (2)インタースティシャル広告設定（本モード用）
		if(adInfo.bMain){
			// A main holder skips every interstitial setting below, as in the plain-activity path.
			adInfo.nsdevAdViewFragmentStdActivity.InitAd(true);
			adInfo.nsdevAdViewFragmentStdActivity.setMainActivity(true);
		}
		else{
			// (2-2)インタースティシャルを設定する
			adInfo.nsdevAdViewFragmentStdActivity.bInterstitialAd(true);
			// (2-2-1)インタースティシャルＡＤを自作画像に切替可能にする
			adInfo.nsdevAdViewFragmentStdActivity.setInterstitialAdChangeMyAd(
					adInfo.bInterstitialAdChangeMyAd);
			// (2-2-2)インタースティシャルＡＤ／切替メッセージ可能にする
			adInfo.nsdevAdViewFragmentStdActivity.setInterstitialAdChangeMsg(
					adInfo.bisISADChangeMsg);
			// (2-2-3)インタースティシャル設定(リトライオーバーエラー時/本を起動)
			adInfo.nsdevAdViewFragmentStdActivity.bInterstitialAdLoadErrVisibleISActivity(
					adInfo.bInterstitialAdLoadErrVisibleISActivity);
			// (2-2-4)インタースティシャルの表示回数指定
			adInfo.nsdevAdViewFragmentStdActivity._setAdMaxValue(
					nsdev_AdCommon.NSDEV_AD_STYLE.InterstitialAd, 
					PgCommonConstants.InterstitialAd.iOpenCount);
		}
		// (3)設定したバナー広告を自作広告に切り替え可能に設定
		adInfo.nsdevAdViewFragmentStdActivity
		      .setBannerAdChangeMyAd(adInfo.bBannerAdChangeMyAd);
		// (4)AdViewのlayoutパラメータの変更
		AdSize adSize = getAdSize(adInfo);
		// Always wrap-content, whatever the iLLViewLP fields hold.
		LinearLayout.LayoutParams layoutParams = 
				new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT);
		adInfo.nsdevAdViewFragmentStdActivity
		      .setAdBannerAdLinearLayoutLayoutParams(layoutParams);
		// (5)デバッグ用骨子設定
		if(adInfo.bDEBUG){
			/*
			 * デバッグモード
			 */
			adInfo.nsdevAdViewFragmentStdActivity.setAdDebug(true);
			// (5-2)テスト確認用にリリースＩＤを使う場合に
			if(adInfo.bDEBUG_releaseId){
				// Debug with release IDs; test device registration follows only on this branch.
				setAdInfo_FragmentActivity_setReleaseID(bIsLandscape, adSize,  adInfo);
				// (6)テスト確認環境でのテストデバイスIDの設定
				if(!Nsdev_stdCommon.NSDStr.isNull(adInfo.sTestDeviceId))
				{
					// Same three-step registration as the plain-activity path: enable the mode,
					// add the id to the init list, then apply it.
					adInfo.nsdevAdViewFragmentStdActivity._setReleaseTestDevice(true);
					adInfo.nsdevAdViewFragmentStdActivity._addInitTestDeviceAd(adInfo.sTestDeviceId);
					/* 上記登録の業務実行 */
					adInfo.nsdevAdViewFragmentStdActivity._addTestDeviceAd(adInfo.sTestDeviceId);
				}
			}
			else{
				// Debug resource IDs with no test device.
				setAdInfo_FragmentActivity_setDEBUGID(bIsLandscape, adSize, adInfo);
			}
		}
		else{
			/*
			 * リリースモード
			 *   AdMobのＩＤサブルーチンを呼び出す
			 */
			setAdInfo_FragmentActivity_setReleaseID(bIsLandscape, adSize,  adInfo);
		}
		/*
		 * 自作動画リワードの設定
		 */
		nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO vrInfo = 
				adInfo.nsdevAdViewFragmentStdActivity.getVideorewadInfo();
		// Same reward patch as the plain-activity path: fetch, overwrite four fields, write back.
		vrInfo.timer_millisec   = adInfo.iVideorewardTimer_millisec;
		/*
		 * 紹介広告の動画スタイルのインターフェースを定義
		 */
		vrInfo.iAdHiddenStyleNo = adInfo.iAdHiddenStyleNo;
		/* チェックボックスの可視非可視フラグ */
		vrInfo.iCheckBox_style_id = adInfo.iCheckBox_style_id;
		/* 動画の仕様可能なＡｄＭｏｂのＩＤリスト */
		vrInfo.sAdHidden_admob_id_rw_list =
				adInfo.activity.getResources().getStringArray(
						R.array.adhidden_admob_id_rw_list);
		adInfo.nsdevAdViewFragmentStdActivity.setVideorewadInfo(vrInfo);
	}
	/**
	 * 広告バナーの基本設定をする(使うＩＤ：デバック)（互換性パックからの使用）
	 * 
	 * @param bIsLandscape boolean ラントスケープ（横使用）か？
	 * @param adSize AdSize 広告サイズ
	 * @param adInfo argAdInfo 広告情報構造体
	 */
	void setAdInfo_FragmentActivity_setDEBUGID(boolean bIsLandscape, AdSize adSize, argAdInfo adInfo){
		// (3-2-1-1)admob IDを設定
		adInfo.nsdevAdViewFragmentStdActivity.setAdadmobID(R.string.admob_debug);
		// (3-2-2)admob IDからバナーＩＤを設定
		int iBannerAdId = getBannerAdId(true, adInfo);
		// (3-2-3)admob IDからインタースティシャルＩＤを設定
		int iInterstitialAdId = getInterstitialAdId(true, adInfo);
		// Explicit size wins; with bHorizontalRatio also set, adSize here is BANNER.
		if(adInfo.bSetAdSize && adSize != null){
			adInfo.nsdevAdViewFragmentStdActivity
			      .setAdBannerAdID(iBannerAdId, adSize);
		}
		else if((bIsLandscape) || 
				adInfo.bMEDIUM_RECTANGLE || 
				adInfo.bLandscape_BANNER){
			/*
			 * 今はサイズを固定
			 */
			if((bIsLandscape) && adInfo.bLandscape_BANNER){
				// Landscape banner with the library's default size.
				adInfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdId);
			}
			else{
				// Covers landscape medium rectangle, and portrait with either bMEDIUM_RECTANGLE or
				// bLandscape_BANNER.
				adInfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(
						iBannerAdId, AdSize.MEDIUM_RECTANGLE);
			}
		}
		else{
			// True here means adSize is AdSize.BANNER.
			if(adInfo.bHorizontalRatio){
				adInfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(
						iBannerAdId, adSize);
			}
			else{
			    adInfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdId);
			}
		}
		// インタースティシャルＩＤを設定
		if(!adInfo.bMain){
            // Child holders only.
            adInfo.nsdevAdViewFragmentStdActivity.setAdInterstitialAdID(
            		iInterstitialAdId, 
					true, true);
		}
	}
	/**
	 * 広告バナーの基本設定をする(使うＩＤ：リリース)（互換性パックからの使用）
	 *   AdMobのＩＤサブルーチンを呼び出す
	 * 
	 * @param bIsLandscape boolean ラントスケープ（横使用）か？
	 * @param adSize AdSize 広告サイズ
	 * @param adInfo argAdInfo 広告情報構造体
	 */
	void setAdInfo_FragmentActivity_setReleaseID(boolean bIsLandscape, AdSize adSize, argAdInfo adInfo){
		// (3-2-1-1)admob IDを設定
		adInfo.nsdevAdViewFragmentStdActivity.setAdadmobID(R.string.admob);
		// (3-2-2)admob IDからバナーＩＤを設定
		int iBannerAdId = getBannerAdId(false, adInfo);
		// (3-2-3)admob IDからインタースティシャルＩＤを設定
		int iInterstitialAdId = getInterstitialAdId(false, adInfo);
		// Release variant; nonzero overrides in the holder replace the default resource IDs.
		if(adInfo.bSetAdSize && adSize != null){
			adInfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdId, adSize);
		}
		else if((bIsLandscape) || 
				adInfo.bMEDIUM_RECTANGLE || 
				adInfo.bLandscape_BANNER){
			/*
			 * 今はサイズを固定
			 */
			if((bIsLandscape) && adInfo.bLandscape_BANNER){
				// Landscape banner with the library's default size.
				adInfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdId);
			}
			else{
				// Medium rectangle, including portrait with only bLandscape_BANNER set.
				adInfo.nsdevAdViewFragmentStdActivity
				      .setAdBannerAdID(iBannerAdId, AdSize.MEDIUM_RECTANGLE);
			}
		}
		else
		{
			// True here means adSize is AdSize.BANNER.
			if(adInfo.bHorizontalRatio){
				adInfo.nsdevAdViewFragmentStdActivity
				      .setAdBannerAdID(iBannerAdId, adSize);
			}
			else{
				adInfo.nsdevAdViewFragmentStdActivity
				      .setAdBannerAdID(iBannerAdId);
			}
		}
		// インタースティシャルＩＤを設定
		if(!adInfo.bMain){
			// Child holders only.
			adInfo.nsdevAdViewFragmentStdActivity
	              .setAdInterstitialAdID(iInterstitialAdId, true, true);
		}
	}
	/**
	 * 広告バナーＩＤを取得する
	 * @param bDebug
	 * 		true = デバッグ用ＩＤを使う
	 * @return
	 * 		int		広告バナーＩＤ
	 */
	int getBannerAdId(boolean bDebug){
		// Passes a null holder, so with bDebug false this always yields R.string.admob_id.
		return getBannerAdId(bDebug, null);
	}
	/**
	 * 広告バナーＩＤを取得する
	 * @param bDebug
	 * 		true = デバッグ用ＩＤを使う
	 * @param argAdInfo
	 * 		広告情報構造体
	 * @return
	 * 		int		広告バナーＩＤ
	 */
	int getBannerAdId(boolean bDebug, argAdInfo adInfo){
		// Example: with bDebug false and adInfo.iBannerAdId == 0, the result is R.string.admob_id;
		// with a nonzero override, that value is returned.
		int iAdId = 0;
		if (bDebug) {
			iAdId = R.string.admob_id_debug;
		} 
		else {
			// Overrides are ignored in debug; 0 means "no override".
			if((adInfo != null) && (adInfo.iBannerAdId != 0)){
				iAdId = adInfo.iBannerAdId;
			}
			else {
				iAdId = R.string.admob_id;
			}
		}
		return iAdId;
	}
	/**
	 * 広告インタースティシャルＩＤを取得する
	 * @param bDebug
	 * 		true = デバッグ用ＩＤを使う
	 * @return
	 * 		int		広告インタースティシャルＩＤ
	 */
	int getInterstitialAdId(boolean bDebug){
		// A null holder means release mode always returns R.string.admob_id_is.
		return getInterstitialAdId(bDebug, null);
	}
	/**
	 * 広告インタースティシャルＩＤを取得する
	 * @param bDebug
	 * 		true = デバッグ用ＩＤを使う
	 * @param argAdInfo
	 * 		広告情報構造体
	 * @return
	 * 		int		広告インタースティシャルＩＤ
	 */
	int getInterstitialAdId(boolean bDebug, argAdInfo adInfo){
		int iAdId = 0;
		if (bDebug) {
			iAdId = R.string.admob_id_is_debug;
		} else {
			// A nonzero iInterstitialAdId replaces the default resource only when bDebug is false.
			if((adInfo != null) && (adInfo.iInterstitialAdId != 0)){
				iAdId = adInfo.iInterstitialAdId;
			}
			else {
				iAdId = R.string.admob_id_is;
			}
		}
		return iAdId;
	}
	/**
	 * ラントスケープ（横使用）か？
	 * @return boolean ラントスケープ横使用→ true
	 */
	boolean isLandscape(argAdInfo adInfo){
		// The device orientation counts only when a landscape flag is set. For example, a device
		// in landscape with both flags false gives false, and portrait sizing follows.
		boolean ret = ((adInfo.bLandscape_MEDIUM_RECTANGLE) || (adInfo.bLandscape_BANNER) ) && 
				 (adInfo.context.getResources().getConfiguration().orientation == 
				                   Configuration.ORIENTATION_LANDSCAPE);
		return ret;
	}
	/**
	 * ＡｄＳｉｚｅを取得する
	 * @param adInfo argAdInfo 広告情報構造体
	 * @return AdSize 広告情報
	 */
	AdSize getAdSize(argAdInfo adInfo){
		// bHorizontalRatio forces BANNER and ignores adInfo.adSize; otherwise the result is
		// adInfo.adSize, which may be null.
		return ((adInfo.bHorizontalRatio)?
				AdSize.BANNER : 
				(adInfo.adSize != null) ? 
							adInfo.adSize : null);
	}

	/**
	 * 広告情報構造体
	 */ 			
	static  public class argAdInfo{
		
		/**
		 * 自作の広告アクティビティスタイル
		 */
		public static class NSDevAdActivityStyle{
			/** アクティビティ */
			public static final int Style_Activity = 0;
			/** アクティビティ（互換性パックからの使用） */
			public static final int Style_FragmentActivity = 1;
		}
		/**
		 * 各種フラグ群。true = 設定可能、false = 設定不可
		 */
		boolean bDEBUG 						= false ;	/* ＤＥＢＵＧフラグ */
		/**
		 * Consulted only when bDEBUG is true.
		 */
		boolean bDEBUG_releaseId		= false ;	/* ＤＥＢＵＧフラグ＞リリースＩＤの採用 */
		/**
		 * Defaults to true and is not copied by setInit, so a child holder must set it to false
		 * itself to get child behaviour.
		 */
		boolean bMain					= true  ;   /* 本アクティビティ */
		/** インタースティシャル(本) */
		boolean bInterstitialAdLoadErrVisibleISActivity = true;
		/** スクリーン（縦） */
			// バナー広告のＬｉｎｅａｒＬａｙｏｕｔ→ＩＤ　の指定
		int     iLinearLayoutID         = 0;
		/** スクリーン（縦）ＭＥＤＩＵＭ＿ＲＥＣＴＡＮＧＬＥサイズ */
		boolean bMEDIUM_RECTANGLE 		= false ;
		/** スクリーン（横）ＭＥＤＩＵＭ＿ＲＥＣＴＡＮＧＬＥサイズ */
		boolean bLandscape_MEDIUM_RECTANGLE = false ;
		/** スクリーン（横）ＢＡＮＮＥＲサイズ */
		boolean bLandscape_BANNER 		= false ;
		/** 広告／水平サイズ */
		boolean bHorizontalRatio		= false ;	/* 広告スクリーンサイズ＞横スクリーン */
		float   fHorizontalRatio		= 1.0f ;	/* 広告スクリーンサイズ＞横スクリーン＞比率 */
		
		/** ＡＤＶ/設定したバナー広告を自作画像に切替可能にする */
		boolean bBannerAdChangeMyAd				= false	;
		/** ＩＳＡＤ（インタースティシャルＡＤ）／自作画像に切替可能にする */
		boolean bInterstitialAdChangeMyAd		= false	;
		/** ＩＳＡＤ（インタースティシャルＡＤ）／切替メッセージ可能にする */
		boolean bisISADChangeMsg 				= true  ;
		
		/* ＡＤＶ（広告）／動画リワード用パラメータ定義ブロック */
		int iVideorewardTimer_millisec 	= PgCommonConstants.videoreward.timer_millisec	;	/* ＡＤＶ／動画の起動タイムスパン */

		/* 自作の広告定義ブロック */
		int iAdHiddenStyleNo				= PgCommonConstants.adInfo.hidden_style		;	/* 正式広告のスタイルNo */
	
		/**
		 * Copied into the reward info's checkbox style.
		 */
		int iCheckBox_style_id				= 0		;

		/* 紹介広告の広告Ｂｏｘ隠匿後のスタイルサービス定義ブロック */
		/** 広告Ｂｏｘ隠匿後のスタイル番号 */
		int iHiddenCheckStyle				= 1		;
		
		/** テストで仕様するデバイス名 */
		String  sTestDeviceId				= null	;

		/**
		 * 広告のサイズを自動設定に対する優先設定
		 */
		boolean bSetAdSize = false;
		/**
		 * Used only when bSetAdSize is true and bHorizontalRatio is false.
		 */
		AdSize adSize = null;
		/**
		 * 採用すべきAdMobＩＤ
		 * ※存在しない場合（値＝0）は標準のＩＤが採用される
		 */
		int iBannerAdId = 0;
		/**
		 * 採用すべきAdMobＩＤ（インタースティシャル）
		 * ※存在しない場合（値＝0）は標準のＩＤが採用される
		 */
		int iInterstitialAdId = 0;
		
		/*
		 * 再指定（よく使われるもの）
		 */
		public int iLLViewLPStyle  = 0;
		/**
		 * These three are read only when iLLViewLPStyle is nonzero.
		 */
		public int iLLViewLPWidth  = LinearLayout.LayoutParams.MATCH_PARENT;
		public int iLLViewLPHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
		
		/**
		 * The activity is used to read the reward ID string array.
		 */
		Activity		        activity       ;	/* アクティビティ */
		/**
		 * The context is used only to read the current orientation.
		 */
		Context			        context        ;	/* コンテキスト */
		NSDEV_adViewStdActivity nsdevAdViewStdActivity;		/* スタンダードモジュール(広告) オブジェクト */
		/**
		 * Exactly one of the two library objects is set, matching iAdActivityStyle.
		 */
		NSDEV_adViewFragmentStdActivity nsdevAdViewFragmentStdActivity;

		/** 広告アクティビティ型／別クラスからのActivity使用型 */
		int                     iAdActivityStyle;
		
		/**
		 * コンストラクタ。
		 * @param Activity activity		アクティビティ
		 * @param Context context		コンテキスト
		 * @param NSDEV_adViewFragmentStdActivity nsdevAdViewFragmentStdActivity		スタンダードモジュール(広告) オブジェクト
		 */
		public argAdInfo(
				Activity	                		activity,
				Context	                		context,
				NSDEV_adViewFragmentStdActivity nsdevAdViewFragmentStdActivity) {
			// Fragment-style holder without copied settings; all flags keep their field defaults.
			super();
			this.activity 		           = activity;	/* アクティビティ */
			this.context  		           = context;	/* コンテキスト */
			this.nsdevAdViewFragmentStdActivity = nsdevAdViewFragmentStdActivity;
			
			this.iAdActivityStyle          = NSDevAdActivityStyle.Style_FragmentActivity;
		}
		/**
		 * コンストラクタ。
		 * @param Activity activity		アクティビティ
		 * @param Context context		コンテキスト
		 * @param nsdevAdViewFragmentStdActivity NSDEV_adViewFragmentStdActivity		スタンダードモジュール(広告) オブジェクト
		 * @param adInfo    argAdInfo			広告構造体
		 */
		public argAdInfo(
				Activity	                		activity,
				Context	                		context,
				NSDEV_adViewFragmentStdActivity nsdevAdViewFragmentStdActivity,
				argAdInfo               		adInfo) {
			super();
			this.activity 		           			= activity;	/* アクティビティ */
			this.context  		           			= context;	/* コンテキスト */
			this.nsdevAdViewFragmentStdActivity     = nsdevAdViewFragmentStdActivity;

			this.iAdActivityStyle          			= NSDevAdActivityStyle.Style_FragmentActivity;
			// Copies a subset of settings from the given holder; a null holder leaves the defaults
			// unchanged.
			this.setInit(adInfo);
		}
		/**
		 * コンストラクタ。
		 * @param Activity activity		アクティビティ
		 * @param Context context		コンテキスト
		 * @param nsdevAdViewStdActivity NSDEV_adViewStdActivity		スタンダードモジュール(広告) オブジェクト
		 */
		public argAdInfo(
				Activity	                	activity,
				Context	                	context,
				NSDEV_adViewStdActivity 	nsdevAdViewStdActivity) {
			// Plain-activity holder; the fragment object field remains null.
			super();
			this.activity 		           = activity;	/* アクティビティ */
			this.context  		           = context;	/* コンテキスト */
			this.nsdevAdViewStdActivity    = nsdevAdViewStdActivity;
			
			this.iAdActivityStyle          = NSDevAdActivityStyle.Style_Activity;
		}
		/**
		 * コンストラクタ。
		 * @param Activity activity		アクティビティ
		 * @param Context context		コンテキスト
		 * @param nsdevAdViewStdActivity NSDEV_adViewStdActivity		スタンダードモジュール(広告) オブジェクト
		 * @param argAdInfo	adInfo		広告情報構造体
		 */
		public argAdInfo(
				Activity	                	activity,
				Context	                	context,
				NSDEV_adViewStdActivity 	nsdevAdViewStdActivity,
				argAdInfo               	adInfo) {
			super();
			this.activity 		           = activity;	/* アクティビティ */
			this.context  		           = context;	/* コンテキスト */
			this.nsdevAdViewStdActivity    = nsdevAdViewStdActivity;
			
			this.iAdActivityStyle          = NSDevAdActivityStyle.Style_Activity;
			// The copy happens after the style is fixed, and setInit touches neither the style nor
			// the library objects.
			this.setInit(adInfo);
		}
		/** 初期化 */
		void setInit(argAdInfo adInfo){
			// Only debug flags, the change-to-own-ad flags, bMEDIUM_RECTANGLE and the test device
			// id are copied. bMain, layout, landscape, size and ID overrides keep their defaults.
			if(adInfo != null){
				this.bDEBUG               	    = adInfo.bDEBUG ;
				this.bDEBUG_releaseId		    = adInfo.bDEBUG_releaseId ;

			    this.bBannerAdChangeMyAd		= adInfo.bBannerAdChangeMyAd ;
			    this.bInterstitialAdChangeMyAd	= adInfo.bInterstitialAdChangeMyAd ;
			    this.bisISADChangeMsg 			= adInfo.bisISADChangeMsg ;

				this.bMEDIUM_RECTANGLE          = adInfo.bMEDIUM_RECTANGLE ;
				this.sTestDeviceId				= adInfo.sTestDeviceId ;
			}
		}
	};
}
