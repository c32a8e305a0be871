/*
 * Help screen that loads the help layout, tags itself with the HelpActivity ID, shows a
 * medium-rectangle ad in lladViewHelp (not the main-screen ad) and binds the menu button, all
 * before super.onCreate runs.
 */
package jp.co.ralsafen.nsdev.hiraganakatakanatestfree;

import android.os.Bundle;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class HelpActivity extends NSDEV_adViewStdActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.help);
		
		setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.HelpActivity);
		
		// AD
		PgCommonAd.argAdInfo inAdInfo = new PgCommonAd.argAdInfo(this, this, this, PgCommonAd.getMainInfo());
		inAdInfo.bMain = false;
		inAdInfo.bDEBUG = BuildConfig.bDEBUG;
		inAdInfo.bDEBUG_releaseId = false;
		inAdInfo.iLinearLayoutID = R.id.lladViewHelp;
		inAdInfo.bMEDIUM_RECTANGLE = true;
		PgCommonAd objAd = new PgCommonAd();
		objAd.setAdInfo(inAdInfo);

		_nsdev_std_info._btn_menu_ID = R.id.btn_menu;
		menuAdClickEnd(true);

		super.onCreate(savedInstanceState);
	}

	

}
