/*
 * Main menu of the kana test: it reads and writes shared state in the static PgCommon.PgInfo,
 * saving it to SharedPreferences around each screen change. onCreate sets up ads and menus, loads
 * preferences, builds the question index list and enables level buttons up to the unlocked level.
 * A level button resets the test counters, shuffles the question order and starts GraphActivity
 * for a result. On return it reloads preferences; if the level was cleared it may unlock the next
 * level, and in time-attack mode it opens ScoreActivity.
 */
package jp.co.ralsafen.nsdev.hiraganakatakanatestfree;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.Random;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class MainActivity extends NSDEV_adViewStdActivity {
	/**
	 * Tags the GraphActivity launch so onActivityResult can tell that result apart from others.
	 */
	private static final int TEST_REQUEST_CODE = 1;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.main);
		
		setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.MainActivity);

		// AD
		PgCommonAd.argAdInfo inAdInfo = new PgCommonAd.argAdInfo(this, this, this);
		inAdInfo.bMain = true;
		inAdInfo.bDEBUG = BuildConfig.bDEBUG;
		inAdInfo.bDEBUG_releaseId = false;
		inAdInfo.iLinearLayoutID = R.id.lladView1;
		PgCommonAd objAd = new PgCommonAd();
		objAd.setAdInfo(inAdInfo);
		
		// menu
		setAdMenuID(R.menu.menu);
		PgCommon.setMenuId(_nsdev_std_info,0);
		PgCommon.setHelpMenu(_nsdev_std_info,0);

		_nsdev_std_info.tv_appname_ID = R.id.tv_appname;
		_nsdev_std_info._app_name_string_ID = R.string.app_name;
		_nsdev_std_info._copyright_string_ID = R.string.copyright;
		_nsdev_std_info._btn_menu_ID = R.id.btn_menu;
		_nsdev_std_info._helpActivity = HelpActivity.class;
		setStartupMsgPositiveRight(true);
		PgCommon.setAdMessage(this, this, _nsdev_std_info, this);
		PgCommon.setHelpMenu_VideoExplanatory(_nsdev_std_info, this);
		
		// activity
		super.onCreate(savedInstanceState);
		
		// preferences
		 PgCommon.prefShared = getSharedPreferences(getString(R.string.Preferences), MODE_PRIVATE);
		 // Preferences are loaded before the level buttons and game mode below are set up, because
		 // that code reads PgCommon.PgInfo.
		 PgCommon.load_preferences();

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// create data_no list
		String[] h_data = getResources().getStringArray(R.array.data_h);
		String[] k_data = getResources().getStringArray(R.array.data_k);
		// The hiragana array sets the count, and k_data is read at the same indices, so it must
		// have at least as many entries as h_data.
		PgCommon.PgInfo.data_count = h_data.length;
		PgCommon.PgInfo.i_data_no_list = new int[PgCommon.PgInfo.data_count];
		for (int iLoop = 0; iLoop < h_data.length; iLoop++) {
			// Starts as the identity list 0..n-1; TestStartOnClick shuffles it in place before
			// each test.
			PgCommon.PgInfo.i_data_no_list[iLoop] = iLoop;
			
			// report missing drawables
			if (this.getResources().getIdentifier(h_data[iLoop], "drawable", getPackageName()) == 0) {
				Toast.makeText(this, "ERROR drawable:" + h_data[iLoop]  , Toast.LENGTH_LONG).show();
			}
			if (this.getResources().getIdentifier(k_data[iLoop], "drawable", getPackageName()) == 0) {
				Toast.makeText(this, "ERROR drawable:" + k_data[iLoop] + "_01" , Toast.LENGTH_LONG).show();
			}
		}

		// level
		int iLevel = PgCommon.PgInfo.int_now_level;
		// Enables Btn_1..Btn_16 up to the unlocked level; for example, level 3 enables Btn_1 to
		// Btn_3, and level 0 enables none. Higher buttons keep their state from the layout.
		for (int iLoop = 1; iLoop < 17; iLoop++) {
			
			if (iLoop <= iLevel) {
				String strWkId = "Btn_" + Integer.toString(iLoop);
			    ((Button)findViewById(getResources().getIdentifier(strWkId, "id", getPackageName()))).setEnabled(true);
			}
		}

		//Game type
		setGameMode();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
	    PgCommon.save_preferences();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Maps the tapped toggle to mode 0 (normal) or 1 (time attack); any other id keeps the current
	 * mode. setGameMode then re-checks the matching toggle, so tapping the toggle that is already
	 * on does not leave both toggles off.
	 */
	public void GameModeOnClick(View v) {
		switch (v.getId()) {
		case R.id.tglbtn_nomal:
			PgCommon.PgInfo.int_game_mode = 0;
			break;
		case R.id.tglbtn_timeatack:
			PgCommon.PgInfo.int_game_mode = 1;
			break;
		default:
			break;
		}
		setGameMode();
		
	}

	/**
	 * For modes 0 and 1 exactly one toggle ends up checked; other values leave both untouched. It
	 * saves preferences on every call, including the one from onCreate.
	 */
	private void setGameMode() {
		ToggleButton tglBtnNomal = (ToggleButton)findViewById(R.id.tglbtn_nomal);
		ToggleButton tglBtnTimeAtack = (ToggleButton)findViewById(R.id.tglbtn_timeatack);

		switch (PgCommon.PgInfo.int_game_mode) {
		case 0:
			tglBtnNomal.setChecked(true);
			tglBtnTimeAtack.setChecked(false);
			break;
		case 1:
			tglBtnNomal.setChecked(false);
			tglBtnTimeAtack.setChecked(true);
			break;
		default:
			break;
		}
		
		PgCommon.save_preferences();
		
	}

	// level onclick
	public void TestStartOnClick(View v) {
		// An id not listed here keeps the previous int_level.
		switch (v.getId()) {
		case R.id.Btn_1:
			PgCommon.PgInfo.int_level = 1;
			break;
		case R.id.Btn_2:
			PgCommon.PgInfo.int_level = 2;
			break;
		case R.id.Btn_3:
			PgCommon.PgInfo.int_level = 3;
			break;
		case R.id.Btn_4:
			PgCommon.PgInfo.int_level = 4;
			break;
		case R.id.Btn_5:
			PgCommon.PgInfo.int_level = 5;
			break;
		case R.id.Btn_6:
			PgCommon.PgInfo.int_level = 6;
			break;
		case R.id.Btn_7:
			PgCommon.PgInfo.int_level = 7;
			break;
		case R.id.Btn_8:
			PgCommon.PgInfo.int_level = 8;
			break;
		case R.id.Btn_9:
			PgCommon.PgInfo.int_level = 9;
			break;
		case R.id.Btn_10:
			PgCommon.PgInfo.int_level = 10;
			break;
		case R.id.Btn_11:
			PgCommon.PgInfo.int_level = 11;
			break;
		case R.id.Btn_12:
			PgCommon.PgInfo.int_level = 12;
			break;
		case R.id.Btn_13:
			PgCommon.PgInfo.int_level = 13;
			break;
		case R.id.Btn_14:
			PgCommon.PgInfo.int_level = 14;
			break;
		case R.id.Btn_15:
			PgCommon.PgInfo.int_level = 15;
			break;
		case R.id.Btn_16:
			PgCommon.PgInfo.int_level = 16;
			break;
		default:
			break;
		}
		
		// reset test state
		PgCommon.PgInfo.int_TestNo = 1;
		PgCommon.PgInfo.int_atari = 0;
		PgCommon.PgInfo.int_seikai_count = 0;
		PgCommon.PgInfo.int_check_flag = 0;
		PgCommon.PgInfo.i_push_flag = 0;
		shuffle(PgCommon.PgInfo.i_data_no_list);

		// State is saved before launching; onActivityResult reloads it from preferences.
		PgCommon.save_preferences();
		nsdlog("MAIN SAVE startActivity");
		Intent myIntent = new Intent(MainActivity.this, GraphActivity.class);
		
		startActivityForResult(myIntent, TEST_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Reloaded before int_level_clear_flag is checked, so the check uses the persisted values
		// rather than the in-memory ones.
		PgCommon.load_preferences();
		if (requestCode == TEST_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				if (PgCommon.PgInfo.int_level_clear_flag == 1) {

					//上限値を超えないようにする
					if ((PgCommon.PgInfo.int_now_level == PgCommon.PgInfo.int_level) && (PgCommon.PgInfo.int_now_level < 16)) {
						PgCommon.PgInfo.int_now_level++;

						String msg = getResources().getString(R.string.msg_new_evel);
						
						Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
						PgCommon.save_preferences();

						((Button)findViewById(getResources().getIdentifier("Btn_" + Integer.toString(PgCommon.PgInfo.int_now_level), 
										"id", getPackageName()))).setEnabled(true);
					}
					
					//TimeAtackの場合はScoreActivityを自動的に起動
					if (PgCommon.PgInfo.int_game_mode == 1) {
						// Score mode is set and saved before ScoreActivity starts.
						PgCommon.PgInfo.int_score_mode = 1;
						PgCommon.save_preferences();
						Intent myIntent = new Intent(MainActivity.this, ScoreActivity.class);
	    				startActivity(myIntent);
					}
				}
			}
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu _menuXml, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(_menuXml, v, menuInfo);
		// The context menu and the options menu are both filled by the same PgCommonMenu.setMenu
		// call.
		PgCommonMenu.setMenu(this, _menuXml);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu _menuXml) {
		PgCommonMenu.setMenu(this, _menuXml);
		
		return super.onPrepareOptionsMenu(_menuXml);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		PgCommonMenu.onOptionsItemSelected(this, this, item);
		
		return super.onOptionsItemSelected(item);

	}


	/**
	 * Both ends are inclusive: min 0 and max 4 gives nextInt(5), which is 0..4. A bound of zero or
	 * less, meaning max < min, makes nextInt throw IllegalArgumentException.
	 */
	public int IntRandom(int min, int max) {
		Random random = new Random();
		int result = random.nextInt(max - min + 1) + min;
		
		return result;
		
	}

	/**
	 * Swaps each position with a random index from the whole array, in place, so the values stay a
	 * permutation; an empty array is left unchanged. For example, with [0,1,2], wk0=0 and wki=2
	 * gives [2,1,0].
	 */
	public void shuffle(int[] b) {
		int wk0, wk1;
		int wki;

		for (wk0 = 0; wk0 < b.length; wk0++) {
			wki = IntRandom(0, b.length - 1);
			wk1 = b[wk0];
			b[wk0] = b[wki];
			b[wki] = wk1;
		}
	}

	// logging is disabled
	public void nsdlog(String strBuf) {
	}
	
}
