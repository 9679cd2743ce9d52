/*
 * Makes a JavaScript-enabled WebView the whole content and loads url(); subclasses change only
 * url(), as S3VideoPlayer does to read "VideoURL".
 */
package live.cricket.match.sports.tv.highlights;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page of the extra "URL", with JavaScript on.
 */
public class WebViewActivity extends Activity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url());
	}

	String url() {
		return getIntent().getStringExtra("URL");
	}
}
