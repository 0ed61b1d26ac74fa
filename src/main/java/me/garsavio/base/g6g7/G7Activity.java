package me.garsavio.base.g6g7;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.umeng.analytics.MobclickAgent;

import me.garsavio.base.network.WebScheduler;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.common.Utils;

/**
 * Base activity that keeps a reference to one pending request. Sending a new request replaces that
 * reference without cancelling the previous request, unless the progress dialog is showing for it
 * (see getProgressDialog).
 */
public class G7Activity extends ActionBarActivity {
	Toolbar toolbar;

	private ProgressDialog progressDialog;

	private Request pendingRequest;

	protected void cancelRequest() {
		if (pendingRequest != null) {
			WebScheduler.getInstance().cancelRequest(pendingRequest);
			pendingRequest = null;
		}
	}

	public void showProgress(int messageId) {
		getProgressDialog().setMessage(getString(messageId));
		progressDialog.show();
	}

	public void launchActivityForResult(int requestCode, Class clazz,
			Object... objects) {
		Intent intent = Utils.buildIntent(this, clazz, objects);
		startActivityForResult(intent, requestCode);
	}

	protected void sendRequest(Request request) {
		this.pendingRequest = request;
		WebScheduler.getInstance().addRequest(request);
	}

	public void sendRequestWithProgress(Request request, int messageId) {
		showProgress(messageId);
		this.pendingRequest = request;
		WebScheduler.getInstance().addRequest(request);
	}

	public void launchActivity(Class clazz, Object... objects) {
		Intent intent = Utils.buildIntent(this, clazz, objects);
		startActivity(intent);
	}

	protected void setHomeUpEnabled(boolean enabled) {
		getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
	}

	/**
	 * Lazily creates a single progress dialog; dismissing it by any path runs cancelRequest. If
	 * the dialog is already showing, the request it shows for is cancelled here and the dialog
	 * stays up for the next one.
	 */
	public ProgressDialog getProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this,
					ProgressDialog.THEME_HOLO_LIGHT);
			// The back key is handled in onKeyDown instead, which also calls
			// Utils.onRequestCancelled.
			progressDialog.setCancelable(false);

			progressDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							cancelRequest();
						}
					});
		} else if (progressDialog.isShowing()) {
			cancelRequest();
		}

		return progressDialog;
	}

	public void sendRequestWithDialog(Request request) {
		showProgress(R.string.g7_request_send);
		this.pendingRequest = request;
		WebScheduler.getInstance().addRequest(request);
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.g7_default, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the outstanding request so its response is not delivered to a destroyed
		// activity, and closes its progress dialog with the window.
		dismissProgressDialog();
		cancelRequest();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back while the progress dialog is showing cancels the request instead of leaving the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && progressDialog != null
				&& progressDialog.isShowing()) {
			progressDialog.dismiss();
			cancelRequest();
			Utils.onRequestCancelled(this);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;

		int itemId = item.getItemId();
		// The toolbar's up arrow behaves like back.
		if (itemId == android.R.id.home) {
			onBackPressed();
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this activity as current on every resume.
		DiabetesApp.getInstance().setCurrentActivity(this);
		MobclickAgent.onResume(this);
	}

	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		// Must follow super.setContentView so the views exist. The toolbar is optional; layouts
		// without g7_toolbar keep the default action bar.
		ButterKnife.inject(this);

		if (toolbar != null) {
			this.setSupportActionBar(toolbar);
		}
	}

}
