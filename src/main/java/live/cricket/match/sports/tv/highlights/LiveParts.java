/*
 * Titles itself from the extra "Title", then has GenericAsyncTask fill data from init_url with the
 * extra "Id" appended. On OnComplete the list gets a LiveScoreAdapter over data, and a tap hands
 * that row's "id" to RulesTask_live.
 */
package live.cricket.match.sports.tv.highlights;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.s3.Adapters.LiveScoreAdapter;
import com.s3.Asynck.GenericAsyncTask;
import com.s3.Asynck.ServiceData;
import com.s3.helpers.RulesTask_live;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The streams of one match; a tap runs that stream's rules, which open the player.
 */
public class LiveParts extends Activity implements ServiceData {
	String init_url = "https://www.api-host.example/services/cricket/v2/live_parts.php?id=";
	ListView listViewParts;
	/**
	 * One list is shared by the task, the adapter and the tap handler, so it is filled in place
	 * and never replaced.
	 */
	ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_parts);
		((TextView) findViewById(R.id.parts_title)).setText(getIntent().getStringExtra("Title"));
		listViewParts = (ListView) findViewById(R.id.list_live_parts);
		listViewParts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				new RulesTask_live(LiveParts.this).execute(data.get(position).get("id"));
			}
		});
		GenericAsyncTask async = new GenericAsyncTask(this, this, 1, data);
		// Without an "Id" extra the URL ends in "null", since string concatenation writes a null
		// reference that way.
		async.execute(new String[] { init_url + getIntent().getStringExtra("Id"), "0" });
	}

	@Override
	public void OnComplete(boolean complete) {
		// complete isn't read, so the adapter is set over whatever data holds at this point.
		listViewParts.setAdapter(new LiveScoreAdapter(this, data));
	}
}
