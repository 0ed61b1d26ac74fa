/*
 * Turns Volley results into calls on handlers that subclasses override. A successful reply is
 * parsed as a JSON object, then as an array, unless parseJson was turned off; in that case the
 * reply goes to handleSuccess untouched. Errors are sorted by status: 401 sends the user to login,
 * a 400 whose body has a message shows that message, and everything else falls to handleError.
 */
package me.garsavio.base.network;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.activity.LoginActivity;
import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.common.LogUtil;
import me.garsavio.drdiabetes.common.ToastHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base handler for Operation results. Subclasses override the handle* methods, and the defaults
 * only show a generic toast. Either path dismisses the activity's progress dialog first, when one
 * was given. A reply that is neither a JSON object nor an array is an error.
 */
public class OperationCallback implements Response.ErrorListener, Response.Listener {
	/**
	 * Defaults to true, so the no-argument and activity-only constructors expect JSON replies.
	 */
	private boolean parseJson=true;
	/**
	 * Null when no activity was given, in which case no dialog is dismissed.
	 */
	private G7Activity activity;
	public OperationCallback() {

	}

	public OperationCallback(boolean json) {
		parseJson=json;
	}

	public OperationCallback(G7Activity activity) {
		this.activity=activity;
	}

	public OperationCallback(G7Activity activity,boolean json) {
		this.activity=activity;
		parseJson=json;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		LogUtil.logMessage("operattioncallback onErrorResponse");
		if(activity !=null)
			activity.dismissProgressDialog();
		// Errors without a response, such as timeouts or a lost connection, skip to handleError at
		// the bottom.
		if(volleyError!=null&&volleyError.networkResponse!=null){

			if(volleyError.networkResponse.statusCode==401){
				// Opens login from whichever activity the app reports as current, not from the
				// stored activity, so it works with no activity given; handleError is not called.
				DiabetesApp.getInstance().getCurrentActivity().launchActivity(LoginActivity.class);
			} else {
				JSONObject json = null;

				try {
					String body = new String(
							volleyError.networkResponse.data,
							HttpHeaderParser.parseCharset(volleyError.networkResponse.headers));
					// A body that is not valid JSON, or any decoding failure, leaves json null,
					// and the error is then treated like a plain one.
					json=new JSONObject(body);
				} catch (Exception e) {

				}

				if(json==null) handleError(volleyError);
				else{
					LogUtil.logValue("operation error",json.toString());
					// Example: a 400 with {"message":"x"} toasts "x"; a 500 with the same body, or
					// a 400 without message, goes to handleError.
					if(volleyError.networkResponse.statusCode==400 && json.has("message"))
						ToastHelper.getInstance().showToast(json.optString("message"));
					else
						handleError(volleyError);
				}
			}
		} else
			handleError(volleyError);
	}

	public void handleError(VolleyError volleyError) {
		ToastHelper.getInstance().showToastRes(R.string.operation_executed_error);
	}

	@Override
	public void onResponse(Object response) {
		LogUtil.logError("Diabetes t>>>>:",response);
		if(activity !=null)
			activity.dismissProgressDialog();
		if (!parseJson){
			handleSuccess(response);
			return;
		}
		JSONObject json=null;
		try {
			// The object form is tried first, so {"a":1} never reaches the array branch; "[1,2]"
			// fails here and is parsed below.
			json=new JSONObject(String.valueOf(response));
		} catch (JSONException e) {}
		if(json!=null){
			handleJsonObject(json);
		}else{
			JSONArray jsonArray=null;
			try {
				jsonArray=new JSONArray(String.valueOf(response));
			} catch (JSONException e) {}
			if(jsonArray!=null){
				handleJsonArray(jsonArray);
			}else{
				handleError(new ParseError());
			}
		}
	}
	public void handleSuccess(Object response){
		LogUtil.logMessage("operationExecutedSuccess object");
		ToastHelper.getInstance().showToastRes(R.string.operation_executed_successfully);
	}
	public void handleJsonArray(JSONArray jsonArray) {
		LogUtil.logMessage("operationExecutedSuccess Jsonoarray");
		ToastHelper.getInstance().showToastRes(R.string.operation_executed_successfully);
	}
	public void handleJsonObject(JSONObject json) {
		LogUtil.logMessage("operationExecutedSuccess Jsonobject");
		ToastHelper.getInstance().showToastRes(R.string.operation_executed_successfully);
	}

}
