/*
 * Drives the app under Robolectric through time-attack mode and checks the level-clear toast, the
 * save-time dialog and the score list. The helpers chain together: timeAttack gives a Play with
 * the mode on, clear plays a level up to the dialog, and saveTime fills in and accepts that dialog
 * and then opens the score screen. Score rows are read by their index in ll_score. A row counts as
 * marked when it has a non-null background. One test writes rows and preferences directly through
 * ScoreDBHelper and PgCommon instead of playing.
 */
package jp.co.ralsafen.nsdev.hiraganakatakanatestfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Time attack, the save-time dialog and the score screen. */
@RunWith(RobolectricTestRunner.class)
public class TimeAttackTest {

	@Before
	public void soundHost() {
		// Gives every data source a 200 ms duration and no preparation delay, so the shadow
		// MediaPlayer has media info for any sound the app plays.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	private static Play timeAttack() {
		Play play = new Play();
		// Time attack has to be switched on before a level starts, because clear and saveTime
		// depend on the running clock.
		play.main.get().findViewById(R.id.tglbtn_timeatack).performClick();
		return play;
	}

	/** Plays a level with 30 right answers while the clock runs. */
	private static AlertDialog clear(Play play, int level) {
		GraphActivity graph = play.startLevel(level);
		// In time attack the test expects the next button to stay hidden.
		assertEquals(View.GONE, graph.findViewById(R.id.btn_next).getVisibility());
		TextView timer = graph.findViewById(R.id.tv_timer);
		// The timer text is emptied so that the check after 50 ms proves the clock rewrote it: a
		// text like 12.345 passes, and an empty one fails.
		timer.setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertTrue(timer.getText().toString(), timer.getText().toString().matches("\\d+\\.\\d{3}"));
		// Thirty right answers in a row are expected to clear the level, which shows the clear
		// toast and then the save-time dialog.
		for (int i = 1; i <= 30; i++) {
			play.answer(true);
		}
		assertTrue(ShadowToast.showedToast(graph.getString(R.string.title_level_clear)));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String line(ScoreActivity score, int index) {
		return ((TextView) ((LinearLayout) score.findViewById(R.id.ll_score)).getChildAt(index)).getText().toString();
	}

	private static boolean marked(ScoreActivity score, int index) {
		return ((LinearLayout) score.findViewById(R.id.ll_score)).getChildAt(index).getBackground() != null;
	}

	/** Saves a cleared level's time under a name; MainActivity then opens the score screen. */
	private static ScoreActivity saveTime(Play play, int level, String name) {
		AlertDialog dialog = clear(play, level);
		String message = shadowOf(dialog).getMessage().toString();
		// The expected time uses the same GetTime formatting on the activity's long_time, so the
		// dialog text and the score row can be compared as strings.
		String time = GraphActivity.GetTime(play.graph.get().long_time);
		assertTrue(message, message.contains(dialog.getContext().getString(R.string.title_your_level) + level));
		assertTrue(message, message.contains(dialog.getContext().getString(R.string.title_your_time) + time));
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the click, so the save and the finish happen before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(play.graph.get().isFinishing());

		play.returnToMain();
		Intent opened = shadowOf(play.main.get()).getNextStartedActivity();
		assertEquals(ScoreActivity.class.getName(), opened.getComponent().getClassName());
		// Robolectric only records started intents, so the score screen is built by hand from the
		// intent that MainActivity sent.
		ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, opened).setup().get();
		// The row index is level - 1 because each test saves its levels in order, one row per
		// level.
		assertTrue(line(score, level - 1).endsWith(name + "  " + time));
		return score;
	}

	@Test
	public void clearedTimesAreSavedAndTheNewOneIsMarked() {
		Play play = timeAttack();
		ScoreActivity score = saveTime(play, 1, "Aki");
		assertTrue(line(score, 0).startsWith("Level:1  Aki  "));
		assertTrue(marked(score, 0));

		score = saveTime(play, 2, "Ben");
		assertEquals(2, ((LinearLayout) score.findViewById(R.id.ll_score)).getChildCount());
		assertTrue(line(score, 1).startsWith("Level:2  Ben  "));
		// After a second save, only the newest row keeps the mark.
		assertFalse(marked(score, 0));
		assertTrue(marked(score, 1));
	}

	@Test
	public void cancelStoresNothing() {
		Play play = timeAttack();
		AlertDialog dialog = clear(play, 1);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(play.graph.get().isFinishing());
		// Built without an intent: an empty list proves that the cancel saved no row.
		ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class).setup().get();
		assertEquals(0, ((LinearLayout) score.findViewById(R.id.ll_score)).getChildCount());
	}

	@Test
	public void scoreMenuListsByLevelThenFastestUnmarked() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ScoreDBHelper helper = new ScoreDBHelper(main);
		SQLiteDatabase db = helper.getWritableDatabase();
		helper.addScore(db, 2, "Cy", 9000);
		// Di's id is stored as the score id, yet no row is expected to be marked when the screen
		// is opened from the menu.
		PgCommon.PgInfo.long_score_id = helper.addScore(db, 1, "Di", 12345);
		helper.addScore(db, 1, "Ed", 8000);
		db.close();
		PgCommon.PgInfo.int_score_mode = 1;
		PgCommon.save_preferences();

		shadowOf(main).clickMenuItem(R.id.menu_score);
		Intent opened = shadowOf(main).getNextStartedActivity();
		ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, opened).setup().get();
		// Rows are sorted by level and then by time, with times in milliseconds shown as seconds:
		// 8000 gives 8.000 and comes before 12345 (12.345). Level 2's 9000 still comes last.
		assertEquals("Level:1  Ed  8.000", line(score, 0));
		assertEquals("Level:1  Di  12.345", line(score, 1));
		assertEquals("Level:2  Cy  9.000", line(score, 2));
		for (int i = 0; i < 3; i++) {
			assertFalse(marked(score, i));
		}
	}

	@Test
	public void aWrongAnswerEndsTheLevelWithoutADialog() {
		Play play = timeAttack();
		GraphActivity graph = play.startLevel(1);
		play.answer(true);
		// One right answer followed by a wrong one ends the level with the not-clear toast and no
		// dialog.
		play.answer(false);
		assertTrue(ShadowToast.showedToast(graph.getString(R.string.title_level_not_clear)));
		assertTrue(graph.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		play.returnToMain();
		// The score screen should not open after a failed level, and Btn_2 should stay disabled.
		assertNull(shadowOf(play.main.get()).getNextStartedActivity());
		assertFalse(play.main.get().findViewById(R.id.Btn_2).isEnabled());
	}
}
