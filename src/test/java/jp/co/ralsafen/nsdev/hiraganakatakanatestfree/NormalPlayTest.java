/*
 * Robolectric tests that play levels in normal mode through the Play driver, starting from
 * MainActivity. They read the drawn choice bitmaps pixel by pixel, the resource of the last
 * MediaPlayer created and the last vibration length. A right answer draws a ring, plays c_ans and
 * vibrates for 100 ms; a wrong one draws a cross through the centre, plays ic_ans and vibrates for
 * 200 ms. The tests check that a level is cleared only with all 30 answers right, and that
 * clearing unlocks exactly the next level and saves it. They also check the rules for Next and
 * Hint, and that level 16 asks the other way round and unlocks nothing more.
 */
package jp.co.ralsafen.nsdev.hiraganakatakanatestfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** A level played in normal mode from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NormalPlayTest {
	private final List<ShadowMediaPlayer> players = new ArrayList<>();

	@Before
	public void soundHost() {
		// Every player gets a 200 ms duration, and each new player's shadow is recorded, so
		// lastSound can read the resource that was played last.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	private static Bitmap bitmap(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private int lastSound() {
		return players.get(players.size() - 1).getSourceResId();
	}

	private static long vibration(Activity activity) {
		// Reads the length of the most recent vibrate call; it is 0 when nothing has vibrated.
		return shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds();
	}

	@Test
	public void clearedLevelUnlocksTheNextLevelForGood() {
		Play play = new Play();
		GraphActivity graph = play.startLevel(1);

		// level 1: a katakana asked, its hiragana among the upright choices
		String question = PgCommon.PgInfo.str_image_type[0];
		// At level 1 the question is a katakana image ("k_" prefix) and the right choice is the
		// hiragana with the same suffix; all three choices have rotation type 0.
		assertTrue(question.startsWith("k_"));
		assertEquals("h_" + question.substring(2), PgCommon.PgInfo.str_image_type[PgCommon.PgInfo.int_atari]);
		assertEquals(0, PgCommon.PgInfo.i_image_rotate_type[1] + PgCommon.PgInfo.i_image_rotate_type[2]
				+ PgCommon.PgInfo.i_image_rotate_type[3]);
		assertTrue(((ImageView) graph.findViewById(R.id.image_view1)).getDrawable() instanceof BitmapDrawable);

		// a right answer: a circle (ring, not centre), the right sound and a short vibration
		ImageView right = play.right();
		// (83,50) lies on the ring of the circle mark and (50,50) is the empty centre, so only the
		// first of these pixels may change.
		int ring = bitmap(right).getPixel(83, 50);
		int centre = bitmap(right).getPixel(50, 50);
		right.performClick();
		assertNotEquals(ring, bitmap(right).getPixel(83, 50));
		assertEquals(centre, bitmap(right).getPixel(50, 50));
		assertEquals(R.raw.c_ans, lastSound());
		assertEquals(100, vibration(graph));
		// After one right answer on question 1 of 30 the line reads Correct:1/1.
		assertEquals("Level:1 No:1/30 Correct:1/1", ((TextView) graph.findViewById(R.id.text_view_Level)).getText().toString());

		// A second tap on an answered question only shows push_next; the correct count stays at 1.
		right.performClick();
		assertEquals(graph.getString(R.string.push_next), ShadowToast.getTextOfLatestToast());
		assertEquals(1, PgCommon.PgInfo.int_seikai_count);

		// the window loses and regains focus: the answered question is drawn again with its mark
		int marked = bitmap(right).getPixel(83, 50);
		// After focus is lost and regained, the view holds a new bitmap object that still has the
		// mark drawn at the ring pixel.
		Bitmap before = bitmap(right);
		play.graph.windowFocusChanged(false);
		play.graph.windowFocusChanged(true);
		assertNotSame(before, bitmap(right));
		assertEquals(marked, bitmap(right).getPixel(83, 50));
		assertEquals(1, PgCommon.PgInfo.int_seikai_count);

		graph.findViewById(R.id.btn_next).performClick();
		// Questions 2 to 30 are answered correctly, so all 30 answers are right, the clear toast
		// shows and the screen finishes with RESULT_OK.
		for (int i = 2; i <= 30; i++) {
			play.answer(true);
		}
		assertTrue(ShadowToast.showedToast(graph.getString(R.string.title_level_clear)));
		assertTrue(graph.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(graph).getResultCode());

		// Once the result is handed back, Btn_2 is enabled but Btn_3 is not, with the new-level
		// toast; a new MainActivity shows the same buttons, so the unlock was saved.
		play.returnToMain();
		MainActivity main = play.main.get();
		assertTrue(main.findViewById(R.id.Btn_2).isEnabled());
		assertFalse(main.findViewById(R.id.Btn_3).isEnabled());
		assertEquals(main.getString(R.string.msg_new_evel), ShadowToast.getTextOfLatestToast());

		play.main.pause().stop().destroy();
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(again.findViewById(R.id.Btn_2).isEnabled());
		assertFalse(again.findViewById(R.id.Btn_3).isEnabled());
	}

	@Test
	public void levelWithAWrongAnswerIsNotClearedAndUnlocksNothing() {
		Play play = new Play();
		GraphActivity graph = play.startLevel(1);

		ImageView wrong = play.wrong();
		int centre = bitmap(wrong).getPixel(50, 50);
		wrong.performClick();
		// The cross passes through (50,50), which the circle leaves untouched.
		assertNotEquals("a cross through the centre", centre, bitmap(wrong).getPixel(50, 50));
		assertEquals(R.raw.ic_ans, lastSound());
		assertEquals(200, vibration(graph));
		assertEquals("Level:1 No:1/30 Correct:0/1", ((TextView) graph.findViewById(R.id.text_view_Level)).getText().toString());

		graph.findViewById(R.id.btn_next).performClick();
		// The other 29 answers are all right, yet one wrong answer is enough to leave the level
		// not cleared and unlock nothing.
		for (int i = 2; i <= 30; i++) {
			play.answer(true);
		}
		assertTrue(ShadowToast.showedToast(graph.getString(R.string.title_level_not_clear)));
		assertFalse(ShadowToast.showedToast(graph.getString(R.string.title_level_clear)));
		assertTrue(graph.isFinishing());

		play.returnToMain();
		assertFalse(play.main.get().findViewById(R.id.Btn_2).isEnabled());
		assertFalse(ShadowToast.showedToast(graph.getString(R.string.msg_new_evel)));
	}

	@Test
	public void nextNeedsAnAnswerAndTheHintMarksTheRightChoiceOnce() {
		Play play = new Play();
		GraphActivity graph = play.startLevel(1);
		int question = PgCommon.PgInfo.i_kanji_no;

		// Next before any answer only shows select_kanji and keeps the same question.
		graph.findViewById(R.id.btn_next).performClick();
		assertEquals(graph.getString(R.string.select_kanji), ShadowToast.getTextOfLatestToast());
		assertEquals(question, PgCommon.PgInfo.i_kanji_no);

		graph.findViewById(R.id.tv_hint).performClick();
		// The hint draws a red star at (41,41) on the right choice only.
		for (int id : Play.CHOICES) {
			ImageView choice = graph.findViewById(id);
			assertEquals("red star on the right choice only", choice == play.right(),
					bitmap(choice).getPixel(41, 41) == Color.RED);
		}

		// sound and vibration off: an answer plays neither
		PgCommon.PgInfo.soundON = 0;
		PgCommon.PgInfo.vibON = 0;
		play.right().performClick();
		assertTrue(players.isEmpty());
		assertEquals(0, vibration(graph));

		// once answered, the hint no longer redraws the choices
		Bitmap answered = bitmap(play.right());
		// Once the question is answered, the hint leaves the right choice's bitmap as it was.
		graph.findViewById(R.id.tv_hint).performClick();
		assertEquals(answered, bitmap(play.right()));
	}
	@Test
	public void upperLevelsAskHiraganaWithTurnedChoicesAndLevel16UnlocksNoMore() {
		Context app = RuntimeEnvironment.getApplication();
		// prefShared is set here because no activity has been created yet; level 16 is saved as
		// unlocked so the MainActivity built next enables Btn_16.
		PgCommon.prefShared = app.getSharedPreferences(app.getString(R.string.Preferences), Context.MODE_PRIVATE);
		PgCommon.PgInfo.int_now_level = 16;
		PgCommon.save_preferences();
		Play play = new Play();
		assertTrue(play.main.get().findViewById(R.id.Btn_16).isEnabled());
		GraphActivity graph = play.startLevel(16);

		String question = PgCommon.PgInfo.str_image_type[0];
		// At level 16 the question is a hiragana and the right choice is the katakana; the sorted
		// rotation types of the three choices are 6, 7 and 7.
		assertTrue(question.startsWith("h_"));
		assertEquals("k_" + question.substring(2), PgCommon.PgInfo.str_image_type[PgCommon.PgInfo.int_atari]);
		int[] turns = {PgCommon.PgInfo.i_image_rotate_type[1], PgCommon.PgInfo.i_image_rotate_type[2],
				PgCommon.PgInfo.i_image_rotate_type[3]};
		Arrays.sort(turns);
		assertArrayEquals(new int[] {6, 7, 7}, turns);

		for (int i = 1; i <= 30; i++) {
			play.answer(true);
		}
		assertTrue(ShadowToast.showedToast(graph.getString(R.string.title_level_clear)));
		play.returnToMain();
		// Clearing the top level leaves the unlocked level at 16 and shows no new-level toast.
		assertEquals(16, PgCommon.PgInfo.int_now_level);
		assertFalse(ShadowToast.showedToast(graph.getString(R.string.msg_new_evel)));
	}
}
