/*
 * Robolectric tests of the launch screen. They check what a first start shows (only level 1 open,
 * normal mode, a placeholder ad). They also check that the two mode toggles act as one choice, and
 * that the chosen mode is read back from preferences after a restart.
 */
package jp.co.ralsafen.nsdev.hiraganakatakanatestfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start (the launcher activity), and the game mode and settings kept. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void firstStartShowsLevelSelect() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.tv_appname)).getText().toString());
		// Buttons Btn_1 to Btn_16 are looked up by resource name; only level 1 may be enabled on a
		// first start.
		for (int level = 1; level <= 16; level++) {
			int id = main.getResources().getIdentifier("Btn_" + level, "id", main.getPackageName());
			assertEquals("Btn_" + level, level == 1, main.findViewById(id).isEnabled());
		}
		assertTrue(((ToggleButton) main.findViewById(R.id.tglbtn_nomal)).isChecked());
		assertFalse(((ToggleButton) main.findViewById(R.id.tglbtn_timeatack)).isChecked());
		assertTrue(main.findViewById(R.id.btn_menu).isShown());
		TextView ad = (TextView) ((LinearLayout) main.findViewById(R.id.lladView1)).getChildAt(0);
		assertEquals("AD", ad.getText().toString());
		assertEquals(320, ad.getWidth());
		assertEquals(50, ad.getHeight());
		// No toast may have appeared; a drawable that fails to load would show one.
		assertNull("no ERROR drawable toast", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void modeIsOneToggleAndSurvivesRestart() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.tglbtn_timeatack).performClick();
		assertTrue(((ToggleButton) main.findViewById(R.id.tglbtn_timeatack)).isChecked());
		assertFalse(((ToggleButton) main.findViewById(R.id.tglbtn_nomal)).isChecked());
		controller.pause().stop().destroy();
		// Resetting the in-memory mode to Normal makes the next activity prove that it reads time
		// attack back from the saved preferences.
		PgCommon.PgInfo.int_game_mode = 0;

		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(((ToggleButton) again.findViewById(R.id.tglbtn_timeatack)).isChecked());
		assertFalse(((ToggleButton) again.findViewById(R.id.tglbtn_nomal)).isChecked());

		// Choosing Normal has to uncheck time attack, in the same way that choosing time attack
		// unchecked Normal.
		again.findViewById(R.id.tglbtn_nomal).performClick();
		assertTrue(((ToggleButton) again.findViewById(R.id.tglbtn_nomal)).isChecked());
		assertFalse(((ToggleButton) again.findViewById(R.id.tglbtn_timeatack)).isChecked());
	}
}
