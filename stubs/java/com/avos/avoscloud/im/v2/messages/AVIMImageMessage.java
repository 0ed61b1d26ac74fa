// Stand-in for the LeanCloud IM SDK image message, which can't be had here (see AVIMFileMessage).
package com.avos.avoscloud.im.v2.messages;

import java.io.IOException;

public class AVIMImageMessage extends AVIMFileMessage {

    public AVIMImageMessage(String localPath) throws IOException {
        super(-2, localPath); // AVIMReservedMessageType.ImageMessageType
    }
}
