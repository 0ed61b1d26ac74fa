package me.garsavio.drdiabetes.mymessage.chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.DiabetesApp;

public abstract class NetAsyncTask extends AsyncTask {
    ProgressDialog progressDialog;
    boolean showProgress = true;
    protected Context context;
    Exception exception;

    protected NetAsyncTask(Context paramActivity, boolean paramBoolean) {
        this.context = paramActivity;
        this.showProgress = paramBoolean;
    }

    protected Void runInBackground(Void... paramArrayOfVoid) {
        try {
            doWork();
        } catch (Exception localException) {
            localException.printStackTrace();
            exception = localException;
        }
        return null;
    }


    protected abstract void doWork();

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    protected abstract void onError(Exception paramException);

    protected void handleResult(Void paramVoid) {
        super.onPostExecute(paramVoid);
        if (showProgress && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        onError(exception);
    }

    @Override
    protected Object doInBackground(Object[] paramArrayOfObject) {
        return runInBackground((Void[]) paramArrayOfObject);
    }

    @Override
    protected void onPostExecute(Object paramObject) {
        handleResult((Void) paramObject);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showProgress) {
            progressDialog.setMessage(DiabetesApp.getInstance().getString(R.string.loading));
            if (!((G7Activity) context).isFinishing()) {
                progressDialog.show();
            }
        }
    }
}
