/*
 * Robolectric tests of the options menus on the main and test screens and of the Help screen. They
 * also check the ad-hiding screen started from the main menu. preparedMenu rebuilds an activity's
 * options menu and reads it from the shadow. The tests show that the sound and vibration toggles
 * both mark their menu items and persist across a restart. They show that the menu button opens a
 * five-item dialog whose last item opens Help, and that the ad-hiding activity gets its settings
 * as intent extras. When it returns with RESULT_CANCELED, the main screen's banner container still
 * holds one ad view.
 */
package jp.co.ralsafen.nsdev.hiraganakatakanatestfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.AdmobHiddenActivity;

/** The menus, Help and hiding ads. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Invalidating and then running the main looper for 100 ms lets the activity create and
	 * prepare the menu again, so the shadow returns the current check states.
	 */
	private static Menu preparedMenu(Activity activity) {
		activity.invalidateOptionsMenu();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return shadowOf(activity).getOptionsMenu();
	}

	@Test
	public void soundAndVibrationShowTheirStateAndToggleForGood() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		Menu menu = preparedMenu(main);
		// Five items on the main screen: score, hide ads, help, sound and vibration.
		assertEquals(5, menu.size());
		assertNotNull(menu.findItem(R.id.menu_score));
		assertNotNull(menu.findItem(R.id.menu_AdHidden));
		assertNotNull(menu.findItem(R.id.menu_help));
		assertTrue(menu.findItem(R.id.menu_sound).isChecked());
		assertTrue(menu.findItem(R.id.menu_vib).isChecked());

		menu.performIdentifierAction(R.id.menu_sound, 0);
		assertFalse(menu.findItem(R.id.menu_sound).isChecked());
		assertTrue(menu.findItem(R.id.menu_vib).isChecked());
		// The first activity is destroyed so that the next one has to read the sound setting back
		// from preferences.
		controller.pause().stop().destroy();

		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu = preparedMenu(again);
		assertFalse(menu.findItem(R.id.menu_sound).isChecked());
		// Vibration is turned off and sound is turned back on, so the flags end at soundON 1 and
		// vibON 0.
		menu.performIdentifierAction(R.id.menu_vib, 0);
		menu.performIdentifierAction(R.id.menu_sound, 0);
		assertEquals(1, PgCommon.PgInfo.soundON);
		assertEquals(0, PgCommon.PgInfo.vibON);

		// the test screen's menu: Sound, Vibration and Help, with the same stored state; a toggle
		// in the middle of a level keeps the level's progress
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		Play play = new Play();
		GraphActivity graph = play.startLevel(1);
		play.answer(true);
		menu = preparedMenu(graph);
		// The test screen's menu has only sound, vibration and help, and it shows the flags saved
		// above.
		assertEquals(3, menu.size());
		assertTrue(menu.findItem(R.id.menu_sound).isChecked());
		assertFalse(menu.findItem(R.id.menu_vib).isChecked());
		assertNotNull(menu.findItem(R.id.menu_help));
		// The current question number is kept so the check below can show that the menu toggle did
		// not move on to a new question.
		int question = PgCommon.PgInfo.i_kanji_no;
		menu.performIdentifierAction(R.id.menu_sound, 0);
		// Focus is regained as it is after a menu closes; the checks below show the progress
		// survives it: question 2, one correct answer, the same character.
		play.graph.windowFocusChanged(true);
		assertEquals(0, PgCommon.PgInfo.soundON);
		assertEquals(2, PgCommon.PgInfo.int_TestNo);
		assertEquals(1, PgCommon.PgInfo.int_seikai_count);
		assertEquals(question, PgCommon.PgInfo.i_kanji_no);
	}

	@Test
	public void menuButtonOpensTheMenuAndHelpClosesWithItsButton() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_menu).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog contextMenu = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog lists the same five items as the options menu; position 4, the fifth item, is
		// Help.
		assertEquals(5, contextMenu.getListView().getAdapter().getCount());
		shadowOf(contextMenu).clickOnItem(4);
		shadowOf(Looper.getMainLooper()).idle();

		Intent help = shadowOf(main).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
		TextView ad = (TextView) ((LinearLayout) helpActivity.findViewById(R.id.lladViewHelp)).getChildAt(0);
		// The Help screen's ad is a 300 by 250 medium rectangle, not the main screen's banner.
		assertEquals(300, ad.getWidth());
		assertEquals(250, ad.getHeight());
		// On the Help screen the menu button closes the screen instead of opening a menu.
		helpActivity.findViewById(R.id.btn_menu).performClick();
		assertTrue(helpActivity.isFinishing());
	}

	@Test
	public void adHiddenHandsItsSettingsOnAndComesBackUnpaid() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.menu_AdHidden);
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		Intent intent = started.intent;
		// Request code 0, with the settings the ad-hiding screen needs: a 1000 ms timer, style 1,
		// the banner ID resource and the list of IDs from resources, with debug off.
		assertEquals(0, started.requestCode);
		assertEquals(AdmobHiddenActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1000, intent.getIntExtra("iAdvTimer_millisec", 0));
		assertEquals(1, intent.getIntExtra("iAdHiddenStyleNo", 0));
		assertEquals(R.string.admob_id, intent.getIntExtra("iAdHidden_admob_Banner_ID", 0));
		assertArrayEquals(main.getResources().getStringArray(R.array.adhidden_admob_id_rw_list),
				intent.getStringArrayExtra("sAdHidden_admob_id_rw_list"));
		assertFalse(intent.getBooleanExtra("bAdvDebugFlag", true));

		AdmobHiddenActivity hidden = Robolectric.buildActivity(AdmobHiddenActivity.class, intent).setup().get();
		// Without a completed reward the hidden-ad screen reports RESULT_CANCELED; once that
		// result is handed back, the main screen keeps its single ad view.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(hidden).getResultCode());
		shadowOf(main).receiveResult(intent, shadowOf(hidden).getResultCode(), null);
		assertEquals(1, ((LinearLayout) main.findViewById(R.id.lladView1)).getChildCount());
	}
}
