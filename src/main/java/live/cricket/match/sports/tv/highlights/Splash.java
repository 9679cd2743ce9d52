package live.cricket.match.sports.tv.highlights;

import android.app.Activity;
import android.os.Bundle;

import com.s3.helpers.AdMob;
import com.s3.helpers.GetCountryCode;

/**
 * The launcher: sets Helping2's ids (AdMob), finds the country, then PopUpTask loads the config,
 * opens MainActivity and finishes this screen.
 */
public class Splash extends Activity {
	/** The app's version, as the manifest's versionName; PopUpTask sends it with the config request. */
	public static String v = "1.0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new AdMob();
		new GetCountryCode(this).execute();
	}
}
