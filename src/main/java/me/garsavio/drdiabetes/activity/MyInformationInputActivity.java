/*
 * Edit screen for one profile text, built on the contentEdit field of InputContentActivity. The
 * type extra chooses the field the text is saved as. The menu_signup action rejects empty input,
 * posts the text to the doctor profile URL with a progress dialog, and on success returns the text
 * as the result extra and finishes.
 */
package me.garsavio.drdiabetes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import java.util.HashMap;

import org.json.JSONObject;

import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.UrlHelper;

public class MyInformationInputActivity extends InputContentActivity{

	private int type = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A missing type extra defaults to 1, which saves the text as goodAt.
		type = getIntent().getIntExtra("type", 1);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_signup) {
			if (TextUtils.isEmpty(contentEdit.getText())) {
				ToastHelper.getInstance().showToastRes(R.string.content_prompt);
				// Returning true consumes the tap, so for empty input the parent handler never
				// runs.
				return true;
			} else{
				submitContent(); 
			}
		}
		
		// After submitContent starts the request, the item is still passed on to the parent
		// handler.
		return super.onOptionsItemSelected(item);
	}
	
	private void submitContent() {

		String content = contentEdit.getText().toString();
		HashMap<String, String> params = new HashMap<String, String>();
		// 1: good-at text, 2: profile text
		if (this.type == 1) {
			params.put("goodAt", content);
		} else if(this.type == 2){
			params.put("profile", content);
		}
		
		sendRequestWithProgress(new Operation(UrlHelper.getDoctorProfileUrl(), params, 
				new OperationCallback(this) {
					
				@Override
				public void handleJsonObject(JSONObject data) {
					ToastHelper.getInstance().showToastRes(R.string.update_task_success);
					returnResult();
				}
				
			}), R.string.updating_task);
	}

	final void returnResult() {
		// The caller reads the result extra and writes it to its TextView and to AccountUser.
		Intent intent = new Intent();
		intent.putExtra("result", contentEdit.getText().toString());
		setResult(RESULT_OK, intent);
		finish();
	}
}
