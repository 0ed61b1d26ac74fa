/*
 * Lists notices in a list filled by LoadMoreRefreshManager, which fetches from the notices URL and
 * passes each raw response to parseResult. parseResult turns the response's data array into
 * NoticeUnit items for NoticeAdapter. Tapping a row opens NoticeDetailActivity with that notice's
 * id.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.widget.listview.RefreshableListView;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.adapter.NoticeAdapter;
import me.garsavio.drdiabetes.common.LoadMoreRefreshManager;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.NoticeUnit;

public class NoticeActivity extends G7Activity implements AdapterView.OnItemClickListener, LoadMoreRefreshManager.ParseResultCallback{
	
	RefreshableListView listView;
	NoticeAdapter adapter;
	LoadMoreRefreshManager refreshManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_notice);
		setHomeUpEnabled(true);
		listView.setEmptyView(findViewById(R.id.empty_view));
		adapter = new NoticeAdapter();
		// Pull-to-refresh is turned off; loading starts from the explicit refresh call below.
		listView.setRefreshEnabled(false);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		refreshManager = new LoadMoreRefreshManager(UrlHelper.getNoticesUrl(), 
				0, 20, R.string.no_notices);
		refreshManager.bind(this, listView, adapter, true);
		// The callback is set before refresh so that the first response is parsed by parseResult.
		refreshManager.setParseResultCallback(this);  
		refreshManager.refresh();  
	}

	@Override
	public ArrayList parseResult(Object result, boolean truncate) {
		JSONObject json = null;
		try {
			// A response that is not a JSON object shows an error toast, leaves json null, and so
			// ends in a null return.
			json = new JSONObject(result.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			ToastHelper.getInstance().showToastRes(R.string.operation_executed_error);
		}
		
		if (json != null) {
			JSONArray array = json.optJSONArray("data");
			// A missing or empty data array also returns null; otherwise each element becomes one
			// NoticeUnit, in array order.
			if (array != null && array.length() != 0) {
				ArrayList<NoticeUnit> data = new ArrayList<NoticeUnit>();
				
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					data.add(new NoticeUnit(object));
				}
				
				return data;
			}
		}
		
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The list position is reduced by one before the adapter lookup, so row 1 maps to adapter
		// item 0.
		launchActivity(NoticeDetailActivity.class, "id", ((NoticeUnit) adapter.getItem(position - 1)).id);
	}
}
