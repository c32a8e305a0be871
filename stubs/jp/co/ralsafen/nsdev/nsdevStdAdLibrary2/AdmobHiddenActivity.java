/*
 * Stand-in for the ad library's "hide ads" screen (nsdevStdAdLibrary2 is not served by any
 * registry reachable here). No video reward can be watched here, so ads are never hidden: it
 * reads what the app hands it, says so, and always returns RESULT_CANCELED (unpaid).
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdmobHiddenActivity extends Activity {
	public boolean bAdvDebugFlag;
	public int iAdvTimer_millisec;
	public int iAdHiddenStyleNo;
	public int iAdHidden_admob_Banner_ID;
	public String[] sAdHidden_admob_id_rw_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		bAdvDebugFlag = intent.getBooleanExtra("bAdvDebugFlag", false);
		iAdvTimer_millisec = intent.getIntExtra("iAdvTimer_millisec", 0);
		iAdHiddenStyleNo = intent.getIntExtra("iAdHiddenStyleNo", 0);
		iAdHidden_admob_Banner_ID = intent.getIntExtra("iAdHidden_admob_Banner_ID", 0);
		sAdHidden_admob_id_rw_list = intent.getStringArrayExtra("sAdHidden_admob_id_rw_list");
		setResult(RESULT_CANCELED);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView message = new TextView(this);
		message.setText("No video reward can be watched here, so the ads stay.");
		layout.addView(message);
		Button close = new Button(this);
		close.setText("Close");
		close.setOnClickListener(v -> finish());
		layout.addView(close);
		setContentView(layout);
	}
}
