/*
 * Shows a download button that, on its first tap, passes the link in PopUpTask.app_link to the
 * system DownloadManager, which saves the file as an APK in the public Downloads folder. The
 * downloading flag is set before the request is queued, so any later tap only shows a toast and
 * does not queue a second download.
 */
package live.cricket.match.sports.tv.highlights;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.s3.helpers.PopUpTask;

public class Dowload_New_Version extends Activity {
	Button download_btn;
	/**
	 * Once a download is requested this stays true for the rest of this activity instance, because
	 * nothing here sets it back to false.
	 */
	private boolean downloading=false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downolad_new_ver);
		download_btn=(Button)findViewById(R.id.download);
		download_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(downloading==false){
				downloading=true;
				download_btn.setClickable(false);
				downloadVideo();
				}else{
					Toast.makeText(Dowload_New_Version.this, "File is downloading..", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
	}
	
	
	
	
	/**
	 * Builds one DownloadManager request and enqueues it. The system service does the transfer in
	 * the background and shows a notification that stays visible after the download completes.
	 */
	public void downloadVideo()
     {
     downloading=true;
	 Uri uri=Uri.parse(PopUpTask.app_link);
     DownloadManager.Request request=new DownloadManager.Request(uri);
     request.setTitle("");
     request.allowScanningByMediaScanner();
     request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "livecricket.apk");
    
    final  DownloadManager manager=(DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
    manager.enqueue(request);
     }
	
	@Override
	public void onBackPressed() {
		finish();
	}
}
