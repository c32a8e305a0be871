/*
 * Keeps the whole test state in static fields of PgInfo and copies it to and from one
 * SharedPreferences file, so MainActivity, GraphActivity and ScoreActivity see the same values. An
 * activity must set prefShared before calling load_preferences or save_preferences; each key is
 * named after its field. The order of numbers in i_data_no_list is flattened to one
 * comma-separated string on save and split back on load. A few helpers set fields of the ad
 * library's NSDEV_STD_INFO for the menu, Help and start message, and one makes the mutable bitmaps
 * the screens draw on.
 */
package jp.co.ralsafen.nsdev.hiraganakatakanatestfree;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;

/******************************************************************************
 * Program Name :  共通処理関連モジュール
 ******************************************************************************
 * Class Name   :  PgCommon
 ******************************************************************************/
public class PgCommon {

	/** 設定ファイル（各アクティビティが R.string.Preferences で開く） */
	static SharedPreferences prefShared = null;

	/**
	 * 共通情報。テストの状態は設定ファイルを通して MainActivity と GraphActivity の間を受け渡す。
	 */
	static public class PgInfo {
		static int soundON = 1;						/* サウンド 1=ON */
		static int vibON = 1;						/* バイブ 1=ON */
		static int int_score_mode = 0;				/* 0=一覧, 1=保存直後 */
		static int data_count = 0;					/* 文字数 */
		/**
		 * Saved as one comma-separated string under the key "i_data_no_list"; an empty array is
		 * saved as the empty string.
		 */
		static int[] i_data_no_list = new int[0];	/* 出題順 */
		static int int_now_level = 1;				/* 解放済みレベル */
		static int int_game_mode = 0;				/* 0=Normal, 1=Time attack */
		static int int_level = 1;					/* 選択レベル */
		/**
		 * Counts from 1; the level text shows it as "No:1/30", and it rises by one for each
		 * question that is moved past.
		 */
		static int int_TestNo = 1;					/* 問題番号(1～) */
		/**
		 * Index into str_image_type and i_image_rotate_type, where slot 0 is the question and
		 * slots 1 to 3 are the three choices; 0 means no question is set up.
		 */
		static int int_atari = 0;					/* 正解の選択肢(1～3) */
		static int int_seikai_count = 0;			/* 正解数 */
		static int int_check_flag = 0;				/* 1=回答済み */
		static int i_push_flag = 0;					/* 1=採点済み */
		static int int_level_clear_flag = 0;		/* 1=Level Clear */
		static boolean bHint = false;				/* ヒント表示 */
		static int i_kanji_no = 0;					/* 問題の文字ＮＯ */
		/**
		 * Four slots, always in the order question, choice 1, choice 2, choice 3; load_preferences
		 * and save_preferences loop over exactly these four.
		 */
		static int[] i_image_rotate_type = {0, 0, 0, 0};		/* 問題と選択肢の回転種類 */
		static String[] str_image_type = {"", "", "", ""};		/* 問題と選択肢の図柄名 */
		static int int_check_last_view_id = 0;		/* 最後に選んだ選択肢 */
		static String str_default_playername = "";	/* 保存ダイアログの名前 */
		/**
		 * -1 means no row; ScoreActivity marks the score row whose _id equals this only while
		 * int_score_mode is 1.
		 */
		static long long_score_id = -1;				/* 保存したスコアのＩＤ */
	}

	/**
	 * 設定ファイルを読み込む（初回はレベル１、Normal、サウンド・バイブＯＮ）
	 */
	static void load_preferences() {
		// prefShared must already be set, or the first read throws NullPointerException.
		SharedPreferences p = prefShared;
		PgInfo.soundON = p.getInt("soundON", 1);
		PgInfo.vibON = p.getInt("vibON", 1);
		PgInfo.int_score_mode = p.getInt("int_score_mode", 0);
		// The default is the value already in memory, so a file with no "data_count" key leaves
		// the current count as it is.
		PgInfo.data_count = p.getInt("data_count", PgInfo.data_count);
		String list = p.getString("i_data_no_list", "");
		// An empty or missing string keeps the array already in memory, so nothing is reset.
		// Example: "3,0,12" becomes {3, 0, 12}. Each item must be a decimal integer as
		// save_preferences writes it; any other text throws NumberFormatException.
		if (list.length() > 0) {
			String[] items = list.split(",");
			PgInfo.i_data_no_list = new int[items.length];
			for (int i = 0; i < items.length; i++) {
				PgInfo.i_data_no_list[i] = Integer.parseInt(items[i]);
			}
		}
		PgInfo.int_now_level = p.getInt("int_now_level", 1);
		PgInfo.int_game_mode = p.getInt("int_game_mode", 0);
		PgInfo.int_level = p.getInt("int_level", 1);
		PgInfo.int_TestNo = p.getInt("int_TestNo", 1);
		PgInfo.int_atari = p.getInt("int_atari", 0);
		PgInfo.int_seikai_count = p.getInt("int_seikai_count", 0);
		PgInfo.int_check_flag = p.getInt("int_check_flag", 0);
		PgInfo.i_push_flag = p.getInt("i_push_flag", 0);
		PgInfo.int_level_clear_flag = p.getInt("int_level_clear_flag", 0);
		PgInfo.bHint = p.getBoolean("bHint", false);
		PgInfo.i_kanji_no = p.getInt("i_kanji_no", 0);
		// The keys carry the slot number, so slot 2 is read from "i_image_rotate_type2" and
		// "str_image_type2".
		for (int i = 0; i < 4; i++) {
			PgInfo.i_image_rotate_type[i] = p.getInt("i_image_rotate_type" + i, 0);
			PgInfo.str_image_type[i] = p.getString("str_image_type" + i, "");
		}
		PgInfo.int_check_last_view_id = p.getInt("int_check_last_view_id", 0);
		PgInfo.str_default_playername = p.getString("str_default_playername", "");
		PgInfo.long_score_id = p.getLong("long_score_id", -1);
	}

	/**
	 * 設定ファイルへ格納する
	 */
	static void save_preferences() {
		// The list is joined before the editor opens, with a comma before each item except the
		// first: {3, 0, 12} becomes "3,0,12".
		StringBuilder list = new StringBuilder();
		for (int i = 0; i < PgInfo.i_data_no_list.length; i++) {
			list.append(i == 0 ? "" : ",").append(PgInfo.i_data_no_list[i]);
		}
		SharedPreferences.Editor e = prefShared.edit();
		e.putInt("soundON", PgInfo.soundON);
		e.putInt("vibON", PgInfo.vibON);
		e.putInt("int_score_mode", PgInfo.int_score_mode);
		e.putInt("data_count", PgInfo.data_count);
		e.putString("i_data_no_list", list.toString());
		e.putInt("int_now_level", PgInfo.int_now_level);
		e.putInt("int_game_mode", PgInfo.int_game_mode);
		e.putInt("int_level", PgInfo.int_level);
		e.putInt("int_TestNo", PgInfo.int_TestNo);
		e.putInt("int_atari", PgInfo.int_atari);
		e.putInt("int_seikai_count", PgInfo.int_seikai_count);
		e.putInt("int_check_flag", PgInfo.int_check_flag);
		e.putInt("i_push_flag", PgInfo.i_push_flag);
		e.putInt("int_level_clear_flag", PgInfo.int_level_clear_flag);
		e.putBoolean("bHint", PgInfo.bHint);
		e.putInt("i_kanji_no", PgInfo.i_kanji_no);
		for (int i = 0; i < 4; i++) {
			e.putInt("i_image_rotate_type" + i, PgInfo.i_image_rotate_type[i]);
			e.putString("str_image_type" + i, PgInfo.str_image_type[i]);
		}
		e.putInt("int_check_last_view_id", PgInfo.int_check_last_view_id);
		e.putString("str_default_playername", PgInfo.str_default_playername);
		e.putLong("long_score_id", PgInfo.long_score_id);
		// commit writes synchronously before it returns, so an activity that starts next and calls
		// load_preferences reads the new values.
		e.commit();
	}

	/**
	 * 描画用Bitmap（DrawMaru・DrawBatsu が再描画するため変更可能）
	 */
	static Bitmap createBitmap_ARGB_4444(int width, int height) {
		// Bitmap.createBitmap with a size and a config returns a mutable bitmap, so it can be
		// drawn on again. Width and height must both be above zero, or it throws
		// IllegalArgumentException.
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
	}

	/**
	 * メニューの設定（ヘルプ項目はライブラリが _helpActivity を起動する）
	 * @param info 標準情報
	 * @param iScreenNo 画面ＮＯ
	 */
	static void setMenuId(Nsdev_stdCommon.NSDEV_STD_INFO info, int iScreenNo) {
		// Sets the menu item that the library treats as Help, with the number of the screen the
		// menu belongs to.
		info._help_menu_ID = R.id.menu_help;
		info._menu_screen_no = iScreenNo;
	}

	/**
	 * ヘルプメニューの設定
	 * @param info 標準情報
	 * @param iScreenNo 画面ＮＯ
	 */
	static void setHelpMenu(Nsdev_stdCommon.NSDEV_STD_INFO info, int iScreenNo) {
		info._help_screen_no = iScreenNo;
	}

	/**
	 * ヘルプの動画説明の設定（ライブラリへ渡すのみ）
	 */
	static void setHelpMenu_VideoExplanatory(Nsdev_stdCommon.NSDEV_STD_INFO info, Context context) {
		// Only sets the flag; the context argument is not read here.
		info._help_video_explanatory = true;
	}

	/**
	 * 起動時の広告メッセージの設定（ライブラリへ渡すのみ）
	 */
	static void setAdMessage(Activity activity, Context context, Nsdev_stdCommon.NSDEV_STD_INFO info,
			NSDEV_adViewStdActivity adActivity) {
		// Only sets the flag; the activity, context and ad activity arguments are not read here.
		info._ad_message = true;
	}
}
