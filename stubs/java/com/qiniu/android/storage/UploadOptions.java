// Stand-in for the Qiniu upload SDK's per-upload options, which can't be had here. The app passes
// none, and the stand-in UploadManager has none to read.
package com.qiniu.android.storage;

public class UploadOptions {
}
