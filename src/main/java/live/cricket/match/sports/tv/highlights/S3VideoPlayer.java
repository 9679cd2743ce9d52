package live.cricket.match.sports.tv.highlights;

import android.os.Bundle;

/**
 * Plays a highlight part: its page (youtube or dailymotion, extra "VideoSource") in a WebView,
 * titled by the extra "VideoTitle".
 */
public class S3VideoPlayer extends WebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("VideoTitle"));
	}

	@Override
	String url() {
		return getIntent().getStringExtra("VideoURL");
	}
}
