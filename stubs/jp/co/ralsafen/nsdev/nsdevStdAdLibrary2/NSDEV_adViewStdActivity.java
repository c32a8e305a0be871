/*
 * Stand-in for the ad library's base activity (nsdevStdAdLibrary2 is not served by any registry
 * reachable here). Ads are not rebuilt: every ad setting is kept and the banner is a plain "AD"
 * box of the chosen size. The screen part is real: the app name in its title view, the menu as
 * options and context menu (from the menu button), Help, and finishActivity().
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

public class NSDEV_adViewStdActivity extends Activity {
	public Nsdev_stdCommon.NSDEV_STD_INFO _nsdev_std_info = new Nsdev_stdCommon.NSDEV_STD_INFO();

	/* kept ad settings */
	public int iAdActivityID;
	public int iAdMenuID;
	public boolean bMenuAdClickEnd;
	public boolean bStartupMsgPositiveRight;
	public int iAdBannerViewStyle;
	public nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info adBannerViewLayoutParams;
	public int iAdBannerAdLinearLayoutID;
	public LinearLayout.LayoutParams adBannerAdLinearLayoutLayoutParams;
	public boolean bInitAd;
	public boolean bMainActivity;
	public boolean bInterstitialAd;
	public boolean bInterstitialAdChangeMyAd;
	public boolean bInterstitialAdChangeMsg;
	public boolean bInterstitialAdLoadErrVisibleISActivity;
	public int iInterstitialAdMaxValue;
	public boolean bBannerAdChangeMyAd;
	public boolean bAdDebug;
	public boolean bReleaseTestDevice;
	public String sInitTestDeviceAd;
	public String sTestDeviceAd;
	public int iAdadmobID;
	public int iAdBannerAdID;
	public AdSize adBannerAdSize;
	public int iAdInterstitialAdID;
	public nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO videorewardInfo = new nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (_nsdev_std_info.tv_appname_ID != 0 && _nsdev_std_info._app_name_string_ID != 0) {
			((TextView) findViewById(_nsdev_std_info.tv_appname_ID)).setText(_nsdev_std_info._app_name_string_ID);
		}
		View btnMenu = _nsdev_std_info._btn_menu_ID == 0 ? null : findViewById(_nsdev_std_info._btn_menu_ID);
		if (btnMenu != null) {
			if (bMenuAdClickEnd) {
				btnMenu.setOnClickListener(v -> finishActivity());
			} else {
				registerForContextMenu(btnMenu);
				btnMenu.setOnClickListener(View::showContextMenu);
			}
		}
		LinearLayout adLayout = iAdBannerAdLinearLayoutID == 0 ? null : (LinearLayout) findViewById(iAdBannerAdLinearLayoutID);
		if (adLayout != null && adBannerAdSize != null) {
			float density = getResources().getDisplayMetrics().density;
			TextView box = new TextView(this);
			box.setText("AD");
			box.setGravity(Gravity.CENTER);
			box.setTextColor(Color.BLACK);
			box.setBackgroundColor(Color.LTGRAY);
			box.setWidth(Math.round(adBannerAdSize.getWidth() * density));
			box.setHeight(Math.round(adBannerAdSize.getHeight() * density));
			adLayout.addView(box, adBannerAdLinearLayoutLayoutParams != null ? adBannerAdLinearLayoutLayoutParams
					: new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (iAdMenuID != 0) {
			getMenuInflater().inflate(iAdMenuID, menu);
		}
		return true;
	}

	/** The context menu id: the same menu, shown from the menu button. */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		if (iAdMenuID != 0) {
			getMenuInflater().inflate(iAdMenuID, menu);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return onOptionsItemSelected(item);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == _nsdev_std_info._help_menu_ID && _nsdev_std_info._helpActivity != null) {
			startActivity(new Intent(this, _nsdev_std_info._helpActivity));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Ends the screen; the real library would show its interstitial first. */
	public void finishActivity() {
		finish();
	}

	public void setAdActivityID(int id) { iAdActivityID = id; }
	public void setAdMenuID(int id) { iAdMenuID = id; }
	public void menuAdClickEnd(boolean b) { bMenuAdClickEnd = b; }
	public void setStartupMsgPositiveRight(boolean b) { bStartupMsgPositiveRight = b; }
	public void setAdBannerViewStyle(int style) { iAdBannerViewStyle = style; }
	public void setAdBannerViewLayoutParams(nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info info) { adBannerViewLayoutParams = info; }
	public void setAdBannerAdLinearLayoutID(int id) { iAdBannerAdLinearLayoutID = id; }
	public void setAdBannerAdLinearLayoutLayoutParams(LinearLayout.LayoutParams lp) { adBannerAdLinearLayoutLayoutParams = lp; }
	public void InitAd(boolean b) { bInitAd = b; }
	public void setMainActivity(boolean b) { bMainActivity = b; }
	public void bInterstitialAd(boolean b) { bInterstitialAd = b; }
	public void setInterstitialAdChangeMyAd(boolean b) { bInterstitialAdChangeMyAd = b; }
	public void setInterstitialAdChangeMsg(boolean b) { bInterstitialAdChangeMsg = b; }
	public void bInterstitialAdLoadErrVisibleISActivity(boolean b) { bInterstitialAdLoadErrVisibleISActivity = b; }
	public void _setAdMaxValue(nsdev_AdCommon.NSDEV_AD_STYLE style, int value) { iInterstitialAdMaxValue = value; }
	public void setBannerAdChangeMyAd(boolean b) { bBannerAdChangeMyAd = b; }
	public void setAdDebug(boolean b) { bAdDebug = b; }
	public void _setReleaseTestDevice(boolean b) { bReleaseTestDevice = b; }
	public void _addInitTestDeviceAd(String id) { sInitTestDeviceAd = id; }
	public void _addTestDeviceAd(String id) { sTestDeviceAd = id; }
	public void setAdadmobID(int id) { iAdadmobID = id; }
	public void setAdBannerAdID(int id) { setAdBannerAdID(id, AdSize.BANNER); }
	public void setAdBannerAdID(int id, AdSize size) { iAdBannerAdID = id; adBannerAdSize = size; }
	public void setAdInterstitialAdID(int id, boolean bLoad, boolean bShow) { iAdInterstitialAdID = id; }
	public nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO getVideorewadInfo() { return videorewardInfo; }
	public void setVideorewadInfo(nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO info) { videorewardInfo = info; }
}
