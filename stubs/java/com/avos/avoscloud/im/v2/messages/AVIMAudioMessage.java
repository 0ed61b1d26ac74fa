// Stand-in for the LeanCloud IM SDK audio message, which can't be had here (see AVIMFileMessage).
package com.avos.avoscloud.im.v2.messages;

import java.io.IOException;

public class AVIMAudioMessage extends AVIMFileMessage {

    public AVIMAudioMessage(String localPath) throws IOException {
        super(-3, localPath); // AVIMReservedMessageType.AudioMessageType
    }
}
