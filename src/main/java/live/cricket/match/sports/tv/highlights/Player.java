/*
 * Sets the window full screen, makes a VideoView with a MediaController its whole content, and
 * starts the "URL" stream at once.
 */
package live.cricket.match.sports.tv.highlights;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the stream of the extra "URL" full screen.
 */
public class Player extends Activity {
	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setMediaController(new MediaController(this));
		// Uri.parse throws on null, so callers must set the "URL" extra.
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("URL")));
		videoView.start();
	}
}
