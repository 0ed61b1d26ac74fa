/*
 * Base for background jobs. doWork runs off the main thread, any exception it throws is kept, and
 * on completion the optional progress dialog is closed and onError is called. onError runs after
 * every task, with null when doWork succeeded, so subclasses use it as their completion hook.
 */
package me.garsavio.drdiabetes.mymessage.chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.DiabetesApp;

public abstract class NetAsyncTask extends AsyncTask {
    /**
     * Must be set through setProgressDialog before execute whenever showProgress is true, because
     * onPreExecute and handleResult use it then.
     */
    ProgressDialog progressDialog;
    boolean showProgress = true;
    protected Context context;
    Exception exception;

    /**
     * With showProgress true, context must be a G7Activity, since onPreExecute casts it.
     */
    protected NetAsyncTask(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
    }

    protected Void runInBackground(Void... params) {
        try {
            doWork();
        } catch (Exception e) {
            e.printStackTrace();
            exception = e;
        }
        return null;
    }


    protected abstract void doWork();

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    protected abstract void onError(Exception e);

    protected void handleResult(Void result) {
        super.onPostExecute(result);
        if (showProgress && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        onError(exception);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((Void) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showProgress) {
            progressDialog.setMessage(DiabetesApp.getInstance().getString(R.string.loading));
            // Skips showing the dialog over a finishing activity; handleResult later dismisses it
            // only if it is showing.
            if (!((G7Activity) context).isFinishing()) {
                progressDialog.show();
            }
        }
    }
}
