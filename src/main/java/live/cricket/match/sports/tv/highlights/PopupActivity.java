/*
 * Registers itself in Data.liveActivity, raises popupFlag, takes close_button, status_end and
 * btn_text from the "result" object of the "Json" extra, and lists PopUpTask.not_installed_packs.
 * The button opens the store page of the first listed package, lowers popupFlag and finishes. Back
 * goes to Live's onBackPressed instead of closing this screen.
 */
package live.cricket.match.sports.tv.highlights;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.s3.helpers.Data;
import com.s3.helpers.PopUpTask;

import org.json.JSONObject;

/**
 * Asks to install the listed apps that are not installed. Live reads popupFlag, close_button and
 * status_end to decide what its Back does while this is open.
 */
public class PopupActivity extends Activity {
	public int popupFlag = 0;
	public String close_button = "true";
	public String status_end = "false";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup);
		Data.liveActivity.popupActivity = this;
		popupFlag = 1;
		try {
			// If this throws, the defaults above stay; optString gives "" for a missing key, so a
			// result without close_button sets it to "", not "true".
			JSONObject result = new JSONObject(getIntent().getStringExtra("Json")).getJSONObject("result");
			close_button = result.optString("close_button");
			status_end = result.optString("status_end");
			PopUpTask.btn_text = result.optString("btn_text");
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.popup_packs)).setText(PopUpTask.not_installed_packs);
		Button install = (Button) findViewById(R.id.popup_btn);
		install.setText(PopUpTask.btn_text);
		install.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The first comma-separated entry is used: "a.b,c.d" opens the page of a.b,
					// and a list without a comma is used whole.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
							+ PopUpTask.not_installed_packs.split(",")[0])));
				} catch (Exception e) {
					Toast.makeText(PopupActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
				}
				popupFlag = 0;
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		Data.liveActivity.onBackPressed();
	}
}
