// Stand-in for the LeanCloud IM SDK's connection listener, which can't be had here. The
// in-process connection never drops, so neither method is called.
package com.avos.avoscloud.im.v2;

public abstract class AVIMClientEventHandler {

    public abstract void onConnectionPaused(AVIMClient client);

    public abstract void onConnectionResume(AVIMClient client);
}
