package jp.co.ralsafen.nsdev.hiraganakatakanatestfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Drives the app as the host does: MainActivity starts a level, GraphActivity returns its result. */
final class Play {
	static final int[] CHOICES = {R.id.image_view2, R.id.image_view3, R.id.image_view4};

	final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
	ActivityController<GraphActivity> graph;
	private Intent graphIntent;

	/** Taps Btn_N and starts the GraphActivity that MainActivity asked for. */
	GraphActivity startLevel(int level) {
		main.get().findViewById(main.get().getResources().getIdentifier("Btn_" + level, "id",
				main.get().getPackageName())).performClick();
		ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
		graphIntent = started.intent;
		shadowOf(main.get()).getNextStartedActivity();
		main.pause();
		graph = Robolectric.buildActivity(GraphActivity.class, graphIntent).setup();
		graph.windowFocusChanged(true);
		return graph.get();
	}

	ImageView right() {
		return graph.get().findViewById(CHOICES[PgCommon.PgInfo.int_atari - 1]);
	}

	ImageView wrong() {
		return graph.get().findViewById(CHOICES[PgCommon.PgInfo.int_atari % 3]);
	}

	/** Answers and, in normal mode, moves on with Next. */
	void answer(boolean correct) {
		(correct ? right() : wrong()).performClick();
		if (PgCommon.PgInfo.int_game_mode == 0) {
			graph.get().findViewById(R.id.btn_next).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands GraphActivity's result back to MainActivity as Android would after it finished. */
	void returnToMain() {
		GraphActivity g = graph.get();
		graph.pause();
		shadowOf(main.get()).receiveResult(graphIntent, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
		graph.stop().destroy();
		main.resume();
	}
}
