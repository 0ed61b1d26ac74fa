// Stand-in for the LeanCloud IM SDK's message kinds, which can't be had here. The app stores the
// ordinal (text 1, image 2, audio 3), so the order counts.
package com.avos.avoscloud.im.v2;

public enum AVIMReservedMessageType {
    UnsupportedMessageType(0), TextMessageType(-1), ImageMessageType(-2), AudioMessageType(-3);

    private final int type;

    AVIMReservedMessageType(int type) {
        this.type = type;
    }

    public static AVIMReservedMessageType getAVIMReservedMessageType(int type) {
        for (AVIMReservedMessageType t : values()) {
            if (t.type == type)
                return t;
        }
        return UnsupportedMessageType;
    }
}
