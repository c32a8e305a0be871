/*
 * Shared options-menu handling. setMenu sets the sound and vibration check marks from the flags in
 * PgCommon.PgInfo. onOptionsItemSelected reloads preferences, then acts on the selected item: it
 * opens the score screen, flips a flag and saves, or launches the ad-hidden activity with reward
 * settings taken from the same constants the ad setup uses.
 */
package jp.co.ralsafen.nsdev.hiraganakatakanatestfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.AdmobHiddenActivity;

/******************************************************************************
 * Program Name :  共通処理関連モジュール（共通メニュー）
 ******************************************************************************
 * Class Name   :  PgCommonMenu
 ******************************************************************************/
public class PgCommonMenu {

	/*
	 * **************************************************************************
	 * ACTIVITY＿ＩＤ＿ＩＮＦＯブロック
	 **************************************************************************
	 */
	static public class ACTIVITY_ID_INFO{
		public static final int MainActivity      =    1;/* メインアクティビティ */
		public static final int GraphActivity     =    2;/* ＧＲＡＰＨアクティビティ */
		public static final int ScoreActivity     =    3;/* $CORE（スコア）アクティビティ */

		public static final int HelpActivity      =    4;/* ヘルプアクティビティ */
	};
	
	/**
	 * 共通処理関連モジュール（共通メニュー）
	 * 
	 * @param context Context	コンテキスト
	 * @param menu Menu	メニューオブジェクト
	 */
	static public void setMenu(Context context, Menu menu)
	{
		MenuItem item =null;
		/* サウンド＜メニューの表示 */
		item = menu.findItem(R.id.menu_sound);
		if(item != null){
			// Any nonzero value is normalised to 1 in memory, but the value is not saved here.
			if(PgCommon.PgInfo.soundON == 0){
				item.setChecked(false);
			}
			else {
				PgCommon.PgInfo.soundON = 1;
				item.setChecked(true);
			}
		}
		/* バイブ＜メニューの表示 */
		item = menu.findItem(R.id.menu_vib);
		if(item != null)
		{
			if(PgCommon.PgInfo.vibON == 0){
				item.setChecked(false);
			}
			else {
				PgCommon.PgInfo.vibON = 1;
				item.setChecked(true);
			}
		}
	}
	
	/**
	 * 共通処理関連モジュール（共通メニュー）
	 * 　＞　メニューの実行
	 * 
	 * @param activity Activity	アクティビティ
	 * @param context Context	コンテキスト
	 * @param item MenuItem		メニューアイテムオブジェクト
	 */
	static public void onOptionsItemSelected(	
			Activity activity,
			Context  context,
			MenuItem item) {
		/*
		 * 設定ファイルを読み込む
		 */
		PgCommon.load_preferences();
		Intent intent;
		// Preferences are loaded before the switch, so the toggles below flip the freshly loaded
		// values. Items not listed only cause that reload.
		switch(item.getItemId()){
	    case R.id.menu_score:
			// The score mode is reset to 0 and saved before the score screen starts.
			PgCommon.PgInfo.int_score_mode = 0;
			/*
			 * 設定ファイルへの格納をする
			 */
			PgCommon.save_preferences();
			
			intent = new Intent(context, ScoreActivity.class);
			activity.startActivity(intent);
			break;
		/* サウンド＜メニューの実行 */
		case R.id.menu_sound:
			// The toggle works as follows: 0 becomes 1, and any other value becomes 0, then the
			// flag is saved.
			if(PgCommon.PgInfo.soundON == 0){
				PgCommon.PgInfo.soundON = 1;
				item.setChecked(true);
			}
			else {
				PgCommon.PgInfo.soundON = 0;
				item.setChecked(false);
			}
			/*
			 * 設定ファイルへの格納をする
			 */
			PgCommon.save_preferences();
			break;
		/* バイブ＜メニューの実行 */
		case R.id.menu_vib:
			// Same toggle rule as sound, applied to vibration.
			if(PgCommon.PgInfo.vibON == 0){
				PgCommon.PgInfo.vibON = 1;
				item.setChecked(true);
			}
			else {
				PgCommon.PgInfo.vibON = 0;
				item.setChecked(false);
			}
			/*
			 * 設定ファイルへの格納をする
			 */
			PgCommon.save_preferences();
			break;
		case R.id.menu_AdHidden:
			show_AdHidden(activity, context);
			break;
		}
	}

	/**
	 * 紹介広告アクティビティを表示
	 */
	static void show_AdHidden(
			Activity activity, Context context){
		/*
		 * AdmobHidden起動処理
		 */
		Intent intent=new Intent(context,AdmobHiddenActivity.class);
		// Passes the same timer, hidden style number and reward ID list that PgCommonAd puts into
		// the reward info. The banner ID is always the release resource, even when the debug flag
		// is true.
		intent.putExtra("bAdvDebugFlag", BuildConfig.bDEBUG);
		intent.putExtra("iAdvTimer_millisec", 
				PgCommonConstants.videoreward.timer_millisec);
		intent.putExtra("iAdHiddenStyleNo", 
				PgCommonConstants.adInfo.hidden_style);
		intent.putExtra("iAdHidden_admob_Banner_ID", 
				R.string.admob_id);
		intent.putExtra("sAdHidden_admob_id_rw_list", 
				activity.getResources().getStringArray( 
						R.array.adhidden_admob_id_rw_list));
		// Started with request code 0.
		activity.startActivityForResult(intent, 0);
	}
}
