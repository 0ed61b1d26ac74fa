/*
 * Runs doWork on a background thread and reports the result to onFinished on the UI thread,
 * passing the caught exception or null on success. When showProgress is true, a ProgressDialog set
 * through setProgressDialog is shown before the work and dismissed after it.
 */
package me.garsavio.drdiabetes.chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.DiabetesApp;

public abstract class NetAsyncTask extends AsyncTask<Void, Void, Void> {

	boolean showProgress = true;
	protected Context context;
	/**
	 * Stays null unless doWork throws; the thrown exception is then handed to onFinished.
	 */
	Exception error;
	
	ProgressDialog progressDialog;

	/**
	 * Must be called before execute whenever showProgress is true, since both callbacks use the
	 * dialog.
	 */
	public void setProgressDialog(ProgressDialog dialog) {
		progressDialog = dialog;
	}

	protected abstract void doWork();

	protected abstract void onFinished(Exception error);

	protected NetAsyncTask(Context context, boolean showProgress) {
		this.context = context;
		this.showProgress = showProgress;
	}
	protected Void doInBackground(Void... none) {
		try {
			doWork();
		} catch (Exception e) {
			e.printStackTrace();
			error = e;
		}	
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		super.onPostExecute(unused);
		// Checks isShowing because onPreExecute skips show() when the activity is finishing.
		if (showProgress && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		onFinished(error);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgress) {
			Context appContext = DiabetesApp.getInstance();
			progressDialog.setMessage(appContext.getString(R.string.chat_loading));
			// With showProgress on, the context must be a G7Activity for this cast.
			if (!(((G7Activity) context).isFinishing())) {
				progressDialog.show();
			}
		}
	}

}
