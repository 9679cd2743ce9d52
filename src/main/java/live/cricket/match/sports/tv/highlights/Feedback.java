package live.cricket.match.sports.tv.highlights;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class Feedback extends Activity implements android.view.View.OnClickListener {
   Button Rate_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        // startActivity throws when no activity resolves the intent. Catching it lets onCreate
        // carry on, so the rate button still gets its listener.
        try{
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:feedback@support.example"));
        	intent.putExtra(Intent.EXTRA_SUBJECT, "Feed Back for Live Cricket");
        	intent.putExtra(Intent.EXTRA_TEXT, "Suggestions/Feed Back");
				startActivity(intent);
        	}
        	catch(Exception e){
        		Toast.makeText(getApplicationContext(), "No Gmail app found", Toast.LENGTH_LONG).show();
        	}
        
        Rate_btn=(Button)findViewById(R.id.rate_btn);
        Rate_btn.setOnClickListener(this);
        
    }

  
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}  


@Override
public void onClick(View v) {
	if(v.getId()==R.id.rate_btn){
		try {
			// Building the link from getPackageName() points it at whatever package this build is
			// installed as.
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + getPackageName())));
		} catch (Exception e) {
			Toast.makeText(this, "No Internet Connection...", Toast.LENGTH_SHORT)
					.show();
		} 
	}
	
}
 
}
