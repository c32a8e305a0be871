/*
 * Lists every saved time attack score as a line of text in ll_score. Rows come from
 * ScoreDBHelper.getScores, ordered by level and then by time. When the screen opens right after a
 * save (score mode 1), the row whose _id equals the saved score id is shown in black on yellow.
 */
package jp.co.ralsafen.nsdev.hiraganakatakanatestfree;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

/**
 * Score screen: the saved time attack times by level, fastest first. In score mode 1 (just after
 * a time was saved) the new entry is marked.
 */
public class ScoreActivity extends NSDEV_adViewStdActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.score);

		setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.ScoreActivity);

		// AD
		PgCommonAd.argAdInfo inAdInfo = new PgCommonAd.argAdInfo(this, this, this, PgCommonAd.getMainInfo());
		inAdInfo.bMain = false;
		inAdInfo.bDEBUG = BuildConfig.bDEBUG;
		inAdInfo.bDEBUG_releaseId = false;
		inAdInfo.iLinearLayoutID = R.id.lladViewScore;
		PgCommonAd objAd = new PgCommonAd();
		objAd.setAdInfo(inAdInfo);

		_nsdev_std_info._btn_menu_ID = R.id.btn_menu;
		menuAdClickEnd(true);

		// The layout, the ad info and the menu button ID are all set before the base class's
		// onCreate is called.
		super.onCreate(savedInstanceState);

		// preferences
		PgCommon.prefShared = getSharedPreferences(getString(R.string.Preferences), MODE_PRIVATE);
		// Preferences are loaded before the rows are built, because the highlight test reads
		// int_score_mode and long_score_id.
		PgCommon.load_preferences();

		LinearLayout llScore = (LinearLayout) findViewById(R.id.ll_score);
		ScoreDBHelper helper = new ScoreDBHelper(this);
		SQLiteDatabase db = helper.getReadableDatabase();
		// Column indexes follow the projection in getScores: 0 is _id, 1 is level, 2 is name and 3
		// is time.
		Cursor cursor = helper.getScores(db);
		while (cursor.moveToNext()) {
			TextView tv = new TextView(this);
			tv.setText(getString(R.string.title_level) + ":" + cursor.getInt(1) + "  "
					+ cursor.getString(2) + "  " + GraphActivity.GetTime(cursor.getLong(3)));
			// Example: with int_score_mode 1 and long_score_id 7, only the row with _id 7 is
			// highlighted; in mode 0 no row is.
			if (PgCommon.PgInfo.int_score_mode == 1 && cursor.getLong(0) == PgCommon.PgInfo.long_score_id) {
				tv.setBackgroundColor(Color.YELLOW);	// 保存したばかりのスコア
				tv.setTextColor(Color.BLACK);
			}
			llScore.addView(tv);
		}
		// The cursor, the database and the helper are closed once every row has been added; the
		// TextViews keep their own text.
		cursor.close();
		db.close();
		helper.close();
	}
}
