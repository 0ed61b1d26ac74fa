/*
 * Shows one notice: reads the id extra (0 when absent), requests that notice with a dialog, and
 * fills the title, time and content from the returned JSON.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import org.json.JSONObject;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.UrlHelper;

public class NoticeDetailActivity extends G7Activity{

	TextView title;
	TextView time;
	TextView content;
	
	private int noticeId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_notice_detail);
		setHomeUpEnabled(true);
		
		noticeId = getIntent().getIntExtra("id", 0);
		loadNotice();
	}
	
	private void loadNotice() {
		sendRequestWithDialog(new Operation(UrlHelper.getNoticeUrl(this.noticeId), 
				new OperationCallback(NoticeDetailActivity.this){

					@Override
					public void handleJsonObject(JSONObject data) {
						// optString returns an empty string for a missing key, so an absent field
						// shows as blank text.
						String content = data.optString("content");
						String time = data.optString("startTime");
						String title = data.optString("title");
						
						// The outer class name is used because these local strings share the field
						// names.
						NoticeDetailActivity.this.time.setText(time);
						NoticeDetailActivity.this.title.setText(title);
						// Content is treated as HTML and rendered as styled text, while title and
						// time are set as plain text.
						NoticeDetailActivity.this.content.setText(Html.fromHtml(content));
					}
				}));
	}
}
