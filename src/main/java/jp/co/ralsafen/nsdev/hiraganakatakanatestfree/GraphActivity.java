/*
 * Runs one level of a kana matching quiz. The top image shows a character in one script, and three
 * choice images show that character in the other script plus two distractors. Each image is turned
 * or mirrored by an amount that depends on the level. setNewKanji fills the shared PgCommon.PgInfo
 * state for a question, DrawGraph renders the four images from that state, CheckOnClick scores a
 * tap, and NextOnClick either moves to the next question or ends the level. In game mode 1 the
 * next button is hidden, a handler ticks a timer every 10 ms, one wrong answer ends the level, and
 * a perfect level offers to store the time in a score database.
 */
package jp.co.ralsafen.nsdev.hiraganakatakanatestfree;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Random;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class GraphActivity extends NSDEV_adViewStdActivity {
    /**
     * Kana names in resource order; each name is also looked up as a drawable name in DrawGraph.
     * The hiragana and katakana arrays must be index-aligned, because the same index picks the
     * matching pair.
     */
    String[] str_hiragana_list = null;
    String[] str_katakana_list = null;
    /**
     * Number of questions per level. Both level end (int_TestNo > int_TestCount) and the clear
     * test (every answer correct) are measured against it.
     */
    int int_TestCount = BuildConfig.iTestCount;
    /**
     * Copies of the rotation types drawn in the last DrawGraph. The shown code only writes these
     * arrays.
     */
    int[] i_last_image_rotate_type = {0, 0, 0, 0};
    int[] i_last_image_id = {0, 0, 0, 0, 0};
    private TextView tv_hint;
    private Vibrator vib;
    private MediaPlayer mPlayer;
    /**
     * Elapsed play time in milliseconds, updated by the timer task; save_time shows it and stores
     * it.
     */
    long long_time = 0;
    Button btn_next;
    TextView tv_timer;
    long startTime;
    //クロック用ハンドラ
    Handler mHandler = new Handler(Looper.getMainLooper());
    //定期的にメッセージキューにUpdateTimetaskを追加する
    private Runnable mUpdateTimeTask =
            new Runnable() {
                // The task re-posts itself every 10 ms until removeCallbacks stops it, either at
                // level end or in onDestroy.
                public void run() {
                    // 計測開始からの時間を計算
                    long_time = System.nanoTime() - startTime;
                    // Nanoseconds to milliseconds, for example 1,234,567,890 ns becomes 1234 ms.
                    long_time = long_time / 1000000;
                    // 時間テキスト更新
                    tv_timer.setText(GetTime(long_time));
                    // 次回の処理を予約
                    mHandler.postDelayed(this, 10);
                }
            };

    private void Debug_Toast(String strMassage) {
        if(BuildConfig.bDEBUG) {
            Toast toast = Toast.makeText(this, strMassage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    private void nsdlog(String strMassage) {
    }

    /**
     * アクティビティの生成
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The _nsdev_std_info fields and ad settings below are filled in before super.onCreate
        // runs.
        setContentView(R.layout.graph);     //View設定
        //START@SPLIT_TAG_ADMOB
        setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.GraphActivity);     //AdActivityID設定
        //AdMobクラス設定
        PgCommonAd.argAdInfo aAdInfo =
                new PgCommonAd.argAdInfo(
                        this,
                        this,
                        this,
                        PgCommonAd.getMainInfo()
                );
        aAdInfo.bMain = false;    //Main画面
        aAdInfo.bDEBUG = BuildConfig.bDEBUG;
        aAdInfo.bDEBUG_releaseId = false;
        aAdInfo.iLinearLayoutID = R.id.lladViewGraph1;  //タグ広告表示用LinearLayoutのID
        new PgCommonAd().setAdInfo(aAdInfo);                //広告セット
        setAdMenuID(R.menu.graphmenu);          //ContextMenuID設定
        //END@SPLIT_TAG_ADMOB

        //共通設定
        PgCommon.setMenuId(_nsdev_std_info, 2);
        PgCommon.setHelpMenu(_nsdev_std_info, 2);   //画面IDセット
        _nsdev_std_info._app_name_string_ID = R.string.app_name;        //アプリ名変更
        _nsdev_std_info._copyright_string_ID = R.string.copyright;
        _nsdev_std_info._btn_menu_ID = R.id.btn_menu;
        _nsdev_std_info._helpActivity = HelpActivity.class;
        PgCommon.setHelpMenu_VideoExplanatory(_nsdev_std_info, this);

        super.onCreate(savedInstanceState);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        // Preferences are loaded here, before anything in this activity reads PgCommon.PgInfo.
        PgCommon.prefShared = getSharedPreferences(getString(R.string.Preferences), MODE_PRIVATE);  //読み込み
        PgCommon.load_preferences();        //環境設定読み込み
        nsdlog("GA onCreate");

        setVolumeControlStream(AudioManager.STREAM_MUSIC);    //音量調整

        str_hiragana_list = getResources().getStringArray(R.array.data_h);
        str_katakana_list = getResources().getStringArray(R.array.data_k);

        tv_timer = (TextView) findViewById(R.id.tv_timer);
        btn_next = (Button) findViewById(R.id.btn_next);

        // Timed mode runs without the next button, because CheckOnClick calls NextOnClick itself
        // after every answer. The clock starts from this moment.
        if( PgCommon.PgInfo.int_game_mode == 1) {
            NextOnClick(btn_next);
            btn_next.setVisibility(LinearLayout.GONE);  //非表示
            startTime = System.nanoTime();  //時間計測開始時間取得
            mHandler.post(mUpdateTimeTask);    //クロック用ハンドラ開始
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        nsdlog("GA onWindowFocusChanged");
        // int_atari is 0 only while no correct slot has been chosen, so a question is built on the
        // first focus gain. Later focus changes keep the current question and redraw it.
        if( PgCommon.PgInfo.int_atari == 0) {
            setNewKanji();          //漢字設定
        }
        // DrawKanji sizes its output from each ImageView's width and height. Those sizes are known
        // once layout has run, so drawing happens here and not in onCreate.
        DrawGraph();
        // If the current question was already answered, DrawGraph has just erased the circle or
        // cross mark, so the last tap is replayed to redraw it. i_push_flag is still 1, so the
        // replay changes no score. int_check_flag is cleared first, because otherwise CheckOnClick
        // would only show the "push next" toast.
        if (PgCommon.PgInfo.int_check_flag == 1 && PgCommon.PgInfo.int_TestNo <= int_TestCount){
            PgCommon.PgInfo.int_check_flag = 0;
            CheckOnClick(findViewById(PgCommon.PgInfo.int_check_last_view_id));
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    protected void onPause() {
        PgCommon.save_preferences();      //環境設定保存
        nsdlog("GA onPause");
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        // SoundPlay's completion listener also releases each player. This release covers the last
        // player still held in mPlayer.
        if (mPlayer != null){
            mPlayer.release();
            mPlayer = null;
        }
        if (vib != null){
            vib = null;
        }
        // Stopping the self-posting timer task here ends its 10 ms loop before the activity goes
        // away.
        if (mHandler != null && mUpdateTimeTask != null) {
            mHandler.removeCallbacks(mUpdateTimeTask);
            mUpdateTimeTask = null;
            mHandler = null;
        }
        super.onDestroy();
    }
    public void ClickShowHint(View v) {
        // The hint is allowed only once per question and only before an answer is given.
        // setNewKanji resets bHint for the next question.
        if( PgCommon.PgInfo.bHint == false && PgCommon.PgInfo.int_check_flag == 0) {  //未だＯＮじゃ無い場合
            PgCommon.PgInfo.bHint = true;
            DrawGraph();
        }
    }

    /**
     * int_check_flag is 1 only after CheckOnClick has scored the current question. Until then the
     * tap is refused, with a prompt shown only in mode 0.
     */
    public void NextOnClick(View v)	{
        if( PgCommon.PgInfo.int_check_flag == 0) {
            if ( PgCommon.PgInfo.int_game_mode == 0)
                Toast.makeText(this, getResources().getString(R.string.select_kanji), Toast.LENGTH_SHORT).show();
            return;
        }

        // int_TestNo is 1-based and CheckOnClick has already advanced it. For example, with 10
        // questions it reaches 11 after the last answer, which is when the level ends.
        if( PgCommon.PgInfo.int_TestNo > int_TestCount) {    //１Level終了
            //クロック停止
            mHandler.removeCallbacks(mUpdateTimeTask);
            // A level counts as cleared only when every question was answered correctly.
            if( PgCommon.PgInfo.int_seikai_count == int_TestCount) {    //Level Clear
                Toast.makeText(this, getResources().getString(R.string.title_level_clear), Toast.LENGTH_LONG).show();
                PgCommon.PgInfo.int_level_clear_flag = 1;
                PgCommon.save_preferences();      //環境設定保存
                // In timed mode the activity stays open until the save dialog's buttons finish it.
                if( PgCommon.PgInfo.int_game_mode == 1)
                    save_time();            //ModeB時、時間計測
                else {
                    //level selectへ戻る
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finishActivity();                    //アクティビティの終了
                }
            } else {                                //Level Not Clear
                Toast.makeText(this, getResources().getString(R.string.title_level_not_clear), Toast.LENGTH_LONG).show();
                PgCommon.PgInfo.int_level_clear_flag = 0;
                //level selectへ戻る
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finishActivity();                    //アクティビティの終了
            }
        } else {
            setNewKanji();
            DrawGraph();
        }
    }
    public void CheckOnClick(View v) {
        nsdlog("GA CheckOnClick");
        if (PgCommon.PgInfo.int_check_flag == 1) {
            Toast.makeText(this, getResources().getString(R.string.push_next), Toast.LENGTH_SHORT).show();
        } else {
            // The tapped view itself is reused as the image to mark.
            ImageView img = (ImageView) findViewById(v.getId());
            boolean bCorrectChoice = false;
            int[] x = { 1, 1, 1};
            // int_atari must be 1 to 3 here, because index 0 to 2 is written.
            x[PgCommon.PgInfo.int_atari -1] = 0;
            // The three choice views image_view2 to image_view4 map to slots 1 to 3. Any other
            // view id leaves the choice counted as wrong.
            switch (v.getId()) {
                case R.id.image_view2:      //圖柄：１
                    if (PgCommon.PgInfo.int_atari == 1)
                        bCorrectChoice = true;
                    break;
                case R.id.image_view3:      //圖柄：２
                    if (PgCommon.PgInfo.int_atari == 2)
                        bCorrectChoice = true;
                    break;
                case R.id.image_view4:      //圖柄：３
                    if (PgCommon.PgInfo.int_atari == 3)
                        bCorrectChoice = true;
                    break;
            }
            if ( bCorrectChoice == true){
                // i_push_flag blocks a second scoring of the same question, for example when
                // onWindowFocusChanged replays the last tap.
                if ( PgCommon.PgInfo.i_push_flag == 0){
                    SoundPlay(1);          //正解音発生
                    VibPlay(1);            //正解バイブレーション発生
                    PgCommon.PgInfo.int_seikai_count++;
                    PgCommon.PgInfo.int_TestNo++;          //次の問題へ進む
                }
            }else{
                if ( PgCommon.PgInfo.i_push_flag == 0){
                    SoundPlay(2);          //不正解音発生
                    VibPlay(2);            //不正解バイブレーション発生
                    // Setting int_TestNo to the question count and then adding one puts it past
                    // the limit. For example, with 10 questions it becomes 11, and the NextOnClick
                    // call below then ends the level as not cleared.
                    if( PgCommon.PgInfo.int_game_mode == 1) //ModeB時、１問間違えたら強制的に終わらせる
                        PgCommon.PgInfo.int_TestNo = int_TestCount;
                    PgCommon.PgInfo.int_TestNo++;       //不正解時も次の問題へ進む
                }
            }
            // Circle and cross marks are drawn only in mode 0. Mode 1 moves straight on to the
            // next question.
            if( PgCommon.PgInfo.int_game_mode == 0) {
                if( bCorrectChoice == true)
                    DrawMaru(img);
                else
                    DrawBatsu(img);
            }
            // These three fields let onWindowFocusChanged replay this tap. They also stop further
            // taps until NextOnClick builds a new question.
            PgCommon.PgInfo.int_check_last_view_id = v.getId();
            PgCommon.PgInfo.int_check_flag = 1;
            PgCommon.PgInfo.i_push_flag = 1;

            TextView textview = (TextView) findViewById(R.id.text_view_Level);      //レベル・正解数表示
            // int_TestNo has already moved past the answered question, so int_TestNo - 1 is the
            // number answered so far, used for both "No" and the correct-answer total.
            textview.setText(getResources().getString(R.string.title_level)
                    + ":"
                    + Integer.toString(PgCommon.PgInfo.int_level)
                    + " No:"
                    + Integer.toString(PgCommon.PgInfo.int_TestNo -1)
                    + "/"
                    + Integer.toString(int_TestCount)
                    + " "
                    + getResources().getString(R.string.title_seikai)
                    + ":"
                    + Integer.toString(PgCommon.PgInfo.int_seikai_count)
                    + "/"
                    + Integer.toString(PgCommon.PgInfo.int_TestNo -1)
            );

            if( PgCommon.PgInfo.int_game_mode == 1)
                NextOnClick(btn_next);
        }
    }
    private void setNewKanji() {
        // Resets the per-question flags, so the next tap is scored and the hint is available
        // again.
        PgCommon.PgInfo.int_check_flag = 0;
        // The correct answer goes into slot 1, 2 or 3 at random, so it lands on image_view2, 3 or
        // 4.
        PgCommon.PgInfo.int_atari = IntRandom(1, 3);
        PgCommon.PgInfo.bHint = false;
        PgCommon.PgInfo.i_push_flag = 0;
        // i_data_no_list holds the question order for the level. int_TestNo is 1-based, hence the
        // -1.
        PgCommon.PgInfo.i_kanji_no = PgCommon.PgInfo.i_data_no_list[( PgCommon.PgInfo.int_TestNo - 1)];  //漢字ＮＯ取得
        //回転種類の設定
        int[] x = {1, 2, 3};        //失敗要因の図形回転の種類
        int[] y = {0, 1};           //name：ダミー候補の種類
        String[] str_name = {"",""};    //ダミー用名称
        // Levels 1 to 8 and 9 to 16 run through similar sets of types; levels 5 and 13 differ. An
        // unlisted level keeps {1, 2, 3}. For example, level 4 gives {2, 3, 3}, which the shuffle
        // might turn into {3, 2, 3}, so the choice in slot 2 turns left and the others turn 180
        // degrees.
        switch (PgCommon.PgInfo.int_level) {
            case 1:
                x[0] = 0;
                x[1] = 0;
                x[2] = 0;
                break;
            case 2:
                x[0] = 0;
                x[1] = 1;
                x[2] = 1;
                break;
            case 3:
                x[0] = 1;
                x[1] = 2;
                x[2] = 2;
                break;
            case 4:
                x[0] = 2;
                x[1] = 3;
                x[2] = 3;
                break;
            case 5:
                x[0] = 4;
                x[1] = 4;
                x[2] = 4;
                break;
            case 6:
                x[0] = 4;
                x[1] = 5;
                x[2] = 5;
                break;
            case 7:
                x[0] = 5;
                x[1] = 6;
                x[2] = 6;
                break;
            case 8:
                x[0] = 6;
                x[1] = 7;
                x[2] = 7;
                break;
            case 9:
                x[0] = 0;
                x[1] = 0;
                x[2] = 0;
                break;
            case 10:
                x[0] = 0;
                x[1] = 1;
                x[2] = 1;
                break;
            case 11:
                x[0] = 1;
                x[1] = 2;
                x[2] = 2;
                break;
            case 12:
                x[0] = 2;
                x[1] = 3;
                x[2] = 3;
                break;
            case 13:
                x[0] = 3;
                x[1] = 4;
                x[2] = 4;
                break;
            case 14:
                x[0] = 4;
                x[1] = 5;
                x[2] = 5;
                break;
            case 15:
                x[0] = 5;
                x[1] = 6;
                x[2] = 6;
                break;
            case 16:
                x[0] = 6;
                x[1] = 7;
                x[2] = 7;
                break;
        }
        shuffle(x);
        // The correct choice is also transformed, so it can only be told apart by its shape, not
        // by its orientation.
        PgCommon.PgInfo.i_image_rotate_type[0] = 0;     //問題の図柄は回転なし
        PgCommon.PgInfo.i_image_rotate_type[1] = x[0];  //選択肢１の回転要因
        PgCommon.PgInfo.i_image_rotate_type[2] = x[1];  //選択肢２の回転要因
        PgCommon.PgInfo.i_image_rotate_type[3] = x[2];  //選択肢３の回転要因

        int int_random1 = 0;
        int int_random2 = 0;
        // Picks two distractor indices that differ from the question and from each other. The
        // loops can end only when data_count is at least 3.
        do {
            int_random1 = IntRandom(0, (PgCommon.PgInfo.data_count - 1));
        }while( PgCommon.PgInfo.i_kanji_no == int_random1);
        do {
            int_random2 = IntRandom(0, (PgCommon.PgInfo.data_count - 1));
        }while((PgCommon.PgInfo.i_kanji_no == int_random2) | (int_random1 == int_random2));

        //カタカナ、ひらがなの置き換え
        if( PgCommon.PgInfo.int_level <= 8) {
            PgCommon.PgInfo.str_image_type[0] = str_katakana_list[PgCommon.PgInfo.i_kanji_no];
            PgCommon.PgInfo.str_image_type[PgCommon.PgInfo.int_atari] = str_hiragana_list[PgCommon.PgInfo.i_kanji_no];
            str_name[0] = str_hiragana_list[int_random1];
            str_name[1] = str_hiragana_list[int_random2];
        }
        else {
            PgCommon.PgInfo.str_image_type[0] = str_hiragana_list[PgCommon.PgInfo.i_kanji_no];
            PgCommon.PgInfo.str_image_type[PgCommon.PgInfo.int_atari] = str_katakana_list[PgCommon.PgInfo.i_kanji_no];
            str_name[0] = str_katakana_list[int_random1];
            str_name[1] = str_katakana_list[int_random2];
        }

        // The two slots that did not get the correct answer receive the distractors, filled in
        // slot order because y is fixed at {0, 1}.
        switch (PgCommon.PgInfo.int_atari) {
            case 1:
                PgCommon.PgInfo.str_image_type[2] = str_name[y[0]];
                PgCommon.PgInfo.str_image_type[3] = str_name[y[1]];
                break;
            case 2:
                PgCommon.PgInfo.str_image_type[1] = str_name[y[0]];
                PgCommon.PgInfo.str_image_type[3] = str_name[y[1]];
                break;
            case 3:
                PgCommon.PgInfo.str_image_type[1] = str_name[y[0]];
                PgCommon.PgInfo.str_image_type[2] = str_name[y[1]];
                break;
        }
    }

    private void DrawGraph() {
        nsdlog("GA DrawGraph");
        TextView textview = (TextView) findViewById(R.id.text_view_Level);      //レベル・正解数表示
        textview.setText(
                getResources().getString(R.string.title_level)
                        + ":"
                        + Integer.toString(PgCommon.PgInfo.int_level)
                        + " No:"
                        + Integer.toString(PgCommon.PgInfo.int_TestNo)
                        + "/"
                        + Integer.toString(int_TestCount)
                        + " "
                        + getResources().getString(R.string.title_seikai)
                        + ":"
                        + Integer.toString(PgCommon.PgInfo.int_seikai_count)
                        + "/"
                        + Integer.toString(PgCommon.PgInfo.int_TestNo -1)
        );

        // The kana strings are used as drawable resource names. getIdentifier returns 0 when no
        // drawable has that name.
        int int_id0 = getResources().getIdentifier(PgCommon.PgInfo.str_image_type[0], "drawable", getPackageName());
        int int_id1 = getResources().getIdentifier(PgCommon.PgInfo.str_image_type[1], "drawable", getPackageName());
        int int_id2 = getResources().getIdentifier(PgCommon.PgInfo.str_image_type[2], "drawable", getPackageName());
        int int_id3 = getResources().getIdentifier(PgCommon.PgInfo.str_image_type[3], "drawable", getPackageName());

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), int_id0);
        ImageView view = (ImageView )findViewById(R.id.image_view1);
        boolean bOn = false;        //ＯＮ、ＯＦＦ
        int int_color = Color.BLACK;
        int int_radius = 20;        //半径
        // The question image (slot 0) can't get the star, because int_atari is 1 to 3 once a
        // question exists. Only the correct choice is starred when the hint is on.
        if(PgCommon.PgInfo.bHint == true && PgCommon.PgInfo.int_atari == 0) {
            int_color = Color.RED;
            bOn = true;
            int_radius = 50;        //半径
        }
        // DrawGraph passes 0 as Hint_flag, so the translucent overlay in DrawKanji is not drawn
        // from here. A small black corner dot is drawn unless the hint star replaces it.
        DrawKanji(view , bitmap ,PgCommon.PgInfo.i_image_rotate_type[0] , bitmap , 0, int_color , int_radius, bOn );
        bitmap = BitmapFactory.decodeResource(getResources(), int_id1);
        view = (ImageView )findViewById(R.id.image_view2);
        bOn = false;    //ＯＮ、ＯＦＦ
        int_color = Color.BLACK;
        int_radius = 20;        //半径
        if(PgCommon.PgInfo.bHint == true && PgCommon.PgInfo.int_atari == 1) {
            int_color = Color.RED;
            bOn = true;
            int_radius = 50;        //半径
        }
        DrawKanji(view , bitmap ,PgCommon.PgInfo.i_image_rotate_type[1] , bitmap , 0, int_color , int_radius, bOn );
        bitmap = BitmapFactory.decodeResource(getResources(), int_id2);
        view = (ImageView )findViewById(R.id.image_view3);
        bOn = false;    //ＯＮ、ＯＦＦ
        int_color = Color.BLACK;
        int_radius = 20;        //半径
        if(PgCommon.PgInfo.bHint == true && PgCommon.PgInfo.int_atari == 2) {
            int_color = Color.RED;
            bOn = true;
            int_radius = 50;        //半径
        }
        DrawKanji(view , bitmap ,PgCommon.PgInfo.i_image_rotate_type[2] , bitmap , 0, int_color , int_radius, bOn );
        bitmap = BitmapFactory.decodeResource(getResources(), int_id3);
        view = (ImageView )findViewById(R.id.image_view4);
        bOn = false;    //ＯＮ、ＯＦＦ
        int_color = Color.BLACK;
        int_radius = 20;        //半径
        if(PgCommon.PgInfo.bHint == true && PgCommon.PgInfo.int_atari == 3) {
            int_color = Color.RED;
            bOn = true;
            int_radius = 50;        //半径
        }
        DrawKanji(view , bitmap ,PgCommon.PgInfo.i_image_rotate_type[3] , bitmap , 0, int_color , int_radius, bOn );
        //前回のデータを保存↓
        i_last_image_id[0] = int_id0;
        i_last_image_id[1] = int_id1;
        i_last_image_id[2] = int_id2;
        i_last_image_id[3] = int_id3;
        i_last_image_rotate_type[0] = PgCommon.PgInfo.i_image_rotate_type[0];
        i_last_image_rotate_type[1] = PgCommon.PgInfo.i_image_rotate_type[1];
        i_last_image_rotate_type[2] = PgCommon.PgInfo.i_image_rotate_type[2];
        i_last_image_rotate_type[3] = PgCommon.PgInfo.i_image_rotate_type[3];
    }

    /**
     * Builds a white canvas the size of the glyph, draws the glyph and a corner mark centred at
     * (iRadius, iRadius), then applies the rotation or mirror. The result is scaled into a centred
     * square inside the view. Because the corner mark turns together with the glyph, it shows
     * which way the image was transformed.
     */
    private void DrawKanji(ImageView view , Bitmap bitmap , int Rotation_Type , Bitmap bitmapHint , int Hint_flag , int color , int iRadius , boolean bStar) {
        nsdlog("GA DrawKanji");
        Canvas canvas;
        Bitmap BackRoundBitmap = PgCommon.createBitmap_ARGB_4444(bitmap.getWidth(), bitmap.getHeight());
        canvas = new Canvas(BackRoundBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);       //文字描画
        if( Hint_flag == 1){
            Paint hintpaint = new Paint();
            hintpaint.setAlpha(200);
            canvas.drawBitmap(bitmapHint, 0, 0, hintpaint);       //ヒント描画
        }
        Paint paint = new Paint();
        paint.setColor( color );     // 印の色
        paint.setStrokeWidth(2);    //幅2px
        paint.setStyle(Paint.Style.FILL_AND_STROKE);     //塗潰し
        if( bStar == true) {
            drawStar(canvas , iRadius, iRadius, iRadius,paint);          //星型ヒント
        }
        else {
            canvas.drawCircle(iRadius, iRadius, iRadius, paint);     // 少し気持ちのいいサイズの円
        }
        //Bitmap→Viewへの描画
        //回転種類の設定
        Matrix matrix = new Matrix();
        switch (Rotation_Type) {
            case 0:
                //何もしない
                break;
            case 1:
                //90度右回転
                matrix.postRotate(90f);
                break;
            case 2:
                //90度左回転
                matrix.postRotate(-90f);
                break;
            case 3:
                //180度回転
                matrix.postRotate(180f);
                break;
            case 4:
                //反転
                matrix.preScale(-1,1);
                break;
            case 5:
                //反転＋180度回転
                matrix.preScale(-1,1);
                matrix.postRotate(180f);
                break;
            case 6:
                //反転＋90度右回転
                matrix.preScale(-1,1);
                matrix.postRotate(90f);
                break;
            case 7:
                //反転＋90度左回転
                matrix.preScale(-1,1);
                matrix.postRotate(-90f);
                break;
        }

        // createBitmap with a matrix moves the result back to positive coordinates. For a
        // 90-degree turn the width and height swap.
        Bitmap RotateBitmap = Bitmap.createBitmap(BackRoundBitmap, 0, 0, BackRoundBitmap.getWidth(), BackRoundBitmap.getHeight(), matrix, false);

        Bitmap DrowBitmap = PgCommon.createBitmap_ARGB_4444(view.getWidth(), view.getHeight());
        canvas = new Canvas(DrowBitmap);
        canvas.drawColor(Color.WHITE);

        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        // The output square uses the shorter side of the view. For example, a 300x200 view gives
        // left 50, right 250, top 0, bottom 200.
        if ( view.getWidth() > view.getHeight()) {
            left = (view.getWidth() - view.getHeight()) / 2;
            right = left + view.getHeight();
            top = 0;
            bottom = view.getHeight();
        } else {
            left = 0;
            right = view.getWidth();
            top = (view.getHeight() - view.getWidth()) / 2;
            bottom = top + view.getWidth();
        }
        // A non-square glyph after rotation is stretched to fill the square target rectangle.
        canvas.drawBitmap(RotateBitmap, new Rect(0, 0,RotateBitmap.getWidth(), RotateBitmap.getHeight()), new Rect(left, top, right, bottom), null);       //文字描画
        view.setImageBitmap(DrowBitmap);
    }

    private void drawStar(Canvas canvas , int center_x , int center_y, int radius, Paint paint) {
        /* ポリゴンの情報保持 */
        PolygonInfo polygonInfo = new PolygonInfo();

        /* ポリゴン描画時に使用するPathオブジェクト */
        Path path = new Path();

        // The star's centre equals its radius, so it sits in the top-left corner of the glyph,
        // like the circle it replaces.
        polygonInfo.center_x = center_x; //x座標center_x
        polygonInfo.center_y = center_y; //y座標center_y
        polygonInfo.radius = radius;    //半径radius
        polygonInfo.CoordinateCount = 10; // 10個の座標を定義
        // With 10 points, 360 / 10 is computed in integer maths as 36 degrees. Points alternate
        // between outer tips and inner notches.
        polygonInfo.degree = 360/polygonInfo.CoordinateCount; // 座標間の角度(360を座標の数で割ったもの)

        //星の頂点を２つ作る。
        polygonInfo.CoordinateRadius[0] = radius;           //外側頂点の半径
        // With radius 50 the inner radius is about 18.5, which sets how deep the notches of the
        // five-pointed star are.
        polygonInfo.CoordinateRadius[1] = radius/2.7;     //内側頂点の半径

        /* x,y座標の配列を作成 */
        polygonInfo.fx = new float[ polygonInfo.CoordinateCount ];
        polygonInfo.fy = new float[ polygonInfo.CoordinateCount ];
        /* ポリゴンの角、各座標の設定 */
        setPolygonCoordinate(polygonInfo);
        /* ポリゴンの回転 */
        setPolygonRotation(polygonInfo);
        /* Pathオブジェクトにポリゴンの情報を登録・設定していく */
        for(int i=0; i < polygonInfo.CoordinateCount; i++){
            if(i == 0) {
                path.moveTo(polygonInfo.fx[i], polygonInfo.fy[i]); //始点を登録
            }
            else {
                path.lineTo(polygonInfo.fx[i], polygonInfo.fy[i]); //次の座標を登録
            }
        }
        // Closing the path joins the last inner point back to the first tip, so FILL_AND_STROKE
        // paints a closed star.
        path.close();
        canvas.drawPath(path, paint);
    }
    /*ポリゴンの各頂点の座標を設定する*/
    private void setPolygonCoordinate(PolygonInfo polygonInfo) {
        for(int i = 0; i < polygonInfo.CoordinateCount; i++){
            // Even points use the outer radius and odd points the inner one. An inner radius of 0
            // makes every point an outer one, which gives a regular polygon.
            int CoordinateRadius_index = i % 2;     //外側頂点、内側頂点を交互に使う為のindex
            if(polygonInfo.CoordinateRadius[1] == 0){
                CoordinateRadius_index = 0;   //内側頂点の半径が０の場合、すべて外側頂点
            }
            // degree * i / 180 * 3.14 turns degrees into radians. Point 0 is straight above the
            // centre (sin 0 = 0, cos 0 = 1), and later points go clockwise on screen because y
            // grows downward. For example, i = 1 gives about 0.628 rad, so with an inner radius of
            // 18.5 the point is at about (cx + 10, cy - 14) after truncation to int.
            polygonInfo.fx[i] = polygonInfo.center_x + (int)(Math.sin( polygonInfo.degree*i/180*3.14 ) * polygonInfo.CoordinateRadius[CoordinateRadius_index]);
            polygonInfo.fy[i] = polygonInfo.center_y - (int)(Math.cos( polygonInfo.degree*i/180*3.14 ) * polygonInfo.CoordinateRadius[CoordinateRadius_index]);
        }
    }
    /* ポリゴンの各頂点の座標を計算して回転させる */
    private void setPolygonRotation(PolygonInfo polygonInfo) {
        /*
         * ポリゴンNの各頂点の座標を (xn,yn) 中心座標を(x0,y0) 回転角をθとした時
         * xn' = (xn-x0)cosθ-(yn-y0)sinθ+x0
         * yn' = (xn-x0)sinθ+(yn-y0)cosθ+y0
         * 上記計算式を使って各座標を回転
         */
        if (polygonInfo.rotation != 0) {
            for (int i = 0; i < polygonInfo.CoordinateCount; i++) {
                // Offsets from the centre are rotated and then moved back, which is the formula in
                // the comment above.
                double dx = polygonInfo.fx[i]-polygonInfo.center_x;
                double dy = polygonInfo.fy[i]-polygonInfo.center_y;
                double rota = polygonInfo.rotation / 180.0 * 3.14; //角度→ラジアン
                polygonInfo.fx[i] = (float)(Math.cos(rota) * dx) - (float)(Math.sin(rota) * dy) + polygonInfo.center_x;
                polygonInfo.fy[i] = (float)(dx * Math.sin(rota)) + (float)(dy * Math.cos(rota)) + polygonInfo.center_y;
            }
        }
    }
    //ＢＭＰ処理、正解
    private void DrawMaru(ImageView imageView){
        nsdlog("GA DrawMaru");
        // This draws onto the bitmap DrawKanji set on the view, so the view must hold a
        // BitmapDrawable. The mark lasts until DrawGraph replaces that bitmap.
        BitmapDrawable bmpDrawable = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = bmpDrawable.getBitmap();
        // Bitmap[bitmap]に描画するＣａｎｖａｓ[canvas]を作成
        Canvas canvas = new Canvas(bitmap);
        Paint paintRed = new Paint();       // Paintの設定
        paintRed.setColor( Color.RED );     // 正解を表す印の色を赤
        paintRed.setStyle(Paint.Style.STROKE);     //線
        paintRed.setAlpha( 200 );      // 線の透明度(0-255)
        float f_radius = 3;   //円の半径
        // The radius is a third of the shorter side, using integer division. For a 300x200 bitmap
        // it is 66, giving a stroke width of 13.2.
        if ( bitmap.getWidth() > bitmap.getHeight())
            f_radius = bitmap.getHeight() / 3;
        else
            f_radius = bitmap.getWidth() / 3;
        //線の太さを設定(pixel)
        paintRed.setStrokeWidth( f_radius / 5 );   //線の太さ
        //円を描画
        canvas.drawCircle(bitmap.getWidth() / 2,bitmap.getHeight() / 2, f_radius, paintRed);
        imageView.setImageBitmap(bitmap);
    }
    //ＢＭＰ処理、不正解
    private void DrawBatsu( ImageView imageView){
        nsdlog("GA DrawBatsu");
        BitmapDrawable bmpDrawable = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = bmpDrawable.getBitmap();
        // Bitmap[bitmap]に描画するＣａｎｖａｓ[canvas]を作成
        Canvas canvas = new Canvas(bitmap);
        Paint paintRed = new Paint();
        paintRed.setColor(Color.RED);
        paintRed.setStyle(Paint.Style.STROKE);     //線
        paintRed.setAlpha( 200 );      // 線の透明度(0-255)
        // f_radius is half the arm length of the cross: a third of the shorter side, using integer
        // division.
        float f_radius = 3;   //×印の半分の大きさ
        //線の太さを設定(pixel)
        if ( bitmap.getWidth() > bitmap.getHeight())
            f_radius = bitmap.getHeight() / 3;
        else
            f_radius = bitmap.getWidth() / 3;
        paintRed.setStrokeWidth( f_radius / 5 );   //線の太さ
        // The two diagonals through the centre form the cross. For a 300x200 bitmap the first goes
        // from (84, 34) to (216, 166).
        canvas.drawLine(bitmap.getWidth() / 2 - f_radius, bitmap.getHeight() / 2 - f_radius, bitmap.getWidth() / 2 + f_radius, bitmap.getHeight() / 2 + f_radius, paintRed);
        canvas.drawLine(bitmap.getWidth() / 2 + f_radius, bitmap.getHeight() / 2 - f_radius, bitmap.getWidth() / 2 - f_radius, bitmap.getHeight() / 2 + f_radius, paintRed);
        imageView.setImageBitmap(bitmap);
    }
    private void save_time() {
        // The entered name is read only when OK is pressed. Dismissing the dialog with back runs
        // neither listener, so the activity stays open.
        final EditText editView = new EditText(this);
        editView.setText(PgCommon.PgInfo.str_default_playername);      //Defalt Player Name
        editView.setLines(1);
        editView.setImeOptions(EditorInfo.IME_ACTION_DONE);     //キーボードの確定キーを完了にする
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.title_save_time));   //ダイアログの構成
        dialog.setMessage(getString(R.string.title_save_time_ask) + "\n"
                + getString(R.string.title_your_level) + String.valueOf(PgCommon.PgInfo.int_level) + "\n"
                + getString(R.string.title_your_time) + GetTime(long_time) + "\n"
                + getString(R.string.title_username_ask));

        dialog.setView(editView);
        dialog.setPositiveButton(getString(R.string.msg_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ScoreDBHelper helper = new ScoreDBHelper(GraphActivity.this);
                        SQLiteDatabase db = helper.getWritableDatabase();   //DB接続

                        //データを追加
                        PgCommon.PgInfo.long_score_id = helper.addScore(db, PgCommon.PgInfo.int_level, editView.getText().toString(), long_time);
                        db.close();

                        helper.close(); //DB切断
                        PgCommon.save_preferences();      //環境設定保存

                        //level selectへ戻る
                        Intent intent = new Intent();
                        setResult(RESULT_OK,intent);
                        finishActivity();                    //アクティビティの終了
                    }
                }
        );
        dialog.setNegativeButton(getString(R.string.msg_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // ボタンをクリックしたときの動作
                        //level selectへ戻る
                        Intent intent = new Intent();
                        setResult(RESULT_OK,intent);
                        finishActivity();                    //アクティビティの終了

                    }
                }
        );
        dialog.setCancelable(true);
        dialog.create().show();
    }
    private void SoundPlay(int flag) {
        //音関係
        int soundID = R.raw.ic_ans;
        switch (flag) {
            case 1:    //正解
                soundID = R.raw.c_ans;
                break;
            case 2:    //不正解
                soundID = R.raw.ic_ans;
                break;
        }
        if(PgCommon.PgInfo.soundON == 1) {  //オンの場合のみ音有り
            // Each call creates a new player. The listener releases it when playback ends, and
            // mPlayer only keeps the latest one for onDestroy.
            mPlayer = MediaPlayer.create( this, soundID);
            // 再生完了したタイミングを検知してリソースを解放。
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();   //すぐに解放する
                }
            });
            mPlayer.start();
        }
    }
    private void VibPlay( int flag ){
        // flag 1 (correct) vibrates for 100 ms and flag 2 (wrong) for 200 ms.
        long time = flag * 100;     //振動時間(ms)
        if ( PgCommon.PgInfo.vibON == 1) {
            vib = getVibrator(this);    //バイブレータ初期化
            // VibrationEffect exists from API 26. Older devices use the deprecated vibrate(long).
            if (Build.VERSION.SDK_INT >= 26) {
                vibrate_API26(vib, time);
            } else {
                vibrate_BeforeAPI26(vib, time);
            }
        }
    }
    //バイブレーション
    public static void vibrate_API26(Vibrator vibrator, long time) {
        //API26,Android8.0以上時のバイブレーション処理
        //VibrationEffect.DEFAULT_AMPLITUDE デバイスのデフォルトの振動の強さをコントロールするために使用する。
        vibrator.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE));
    }
    public static void vibrate_BeforeAPI26(Vibrator vibrator, long time) {
        vibrator.vibrate(time);
    }
    /*
     * バイブレータを取得
     */
    private Vibrator  getVibrator(Context context) {
        Vibrator vibrator;
        // VibratorManager exists from API 31. Older devices get the Vibrator service directly.
        if (Build.VERSION.SDK_INT >= 31) {
            vibrator = getVibrator_API31(this);
        } else {
            vibrator = getVibrator_BeforeAPI31(this);
        }
        return vibrator;
    }

    /*
     * バイブレータを取得
     */
    private Vibrator  getVibrator_API31(Context context) {
        VibratorManager vibratorManager = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
        return vibratorManager.getDefaultVibrator();
    }
    /*
     * バイブレータを取得
     */
    private Vibrator  getVibrator_BeforeAPI31(Context context) {
        //noinspection deprecation
        return (Vibrator) context.getSystemService(VIBRATOR_SERVICE);
    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        PgCommonMenu.setMenu(this, menu);
    }

    // optionが表示される時に呼ばれるメソッド
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        PgCommonMenu.setMenu(this, menu);
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        PgCommon.save_preferences();      //環境設定保存（メニューが読み直すため）
        PgCommonMenu.onOptionsItemSelected(this, this, item);
        return super.onOptionsItemSelected(item);
    }

    //経過時間(ms)を秒表記の文字列に変換
    static String GetTime(long time) {
        // Milliseconds are divided by 1000 to three decimals with HALF_UP rounding, then formatted
        // with digit grouping. For example, 83456 gives "83.456" and 1234567 gives "1,234.567" in
        // locales that use a comma separator.
        BigDecimal b1 = BigDecimal.valueOf(1000);
        BigDecimal b2 = BigDecimal.valueOf(time);
        // 時間計算&変換
        b2 = b2.divide(b1, 3,RoundingMode.HALF_UP);
        DecimalFormat df2 = new DecimalFormat("#,##0.000");
        return (df2.format(b2));
    }
    private int IntRandom(int min, int max){    //最小値、最大値(ともに含む)を渡す
        Random random = new Random();
        // Both bounds are included. For example, IntRandom(1, 3) is nextInt(3) + 1, which is 1, 2
        // or 3.
        return random.nextInt(max - min + 1) + min; // ランダムな値の生成
    }
    //シャッフル
    private void shuffle(int[] values) {   //配列値を順不同にする
        // Fisher-Yates shuffle in place: each position from the end is swapped with a random
        // position at or before it.
        for(int i= values.length-1; i>0; i--) {
            // num ranges over 0 to i, so index i may also keep its own value.
            int num = (int) (Math.random() * (i + 1));
            int tmp = values[i];
            values[i] = values[num];
            values[num] = tmp;
        }
    }
    //**************************************************************************
    // Canvas/Bitmap関連
    //**************************************************************************/
    private class PolygonInfo {   /* ポリゴンの情報を保持するクラス */

        float[] fx;    /* x座標配列 */
        float[] fy;    /* y座標配列 */

        int center_x;    /* 中心座標x */
        int center_y;    /* 中心座標y */
        int radius;    /* 半径 */
        double degree;    /* 角度 */
        int CoordinateCount;   /* 座標数 */
        int rotation = 0;    /* 回転角度 */
        /**
         * Index 0 is the outer radius and index 1 the inner one. An inner radius of 0 makes
         * setPolygonCoordinate use the outer radius for every point.
         */
        double[] CoordinateRadius = new double[2];
        protected PolygonInfo(){
            for(int i = 0; i < CoordinateRadius.length; i++){
                CoordinateRadius[i] = 0;
            }
        }
    }
}
