// Stand-in for the Qiniu upload SDK's upload outcome, which can't be had here.
package com.qiniu.android.http;

public class ResponseInfo {

    /** The HTTP status, or -1 when the server couldn't be reached. */
    public final int statusCode;

    /** What went wrong, or null. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
