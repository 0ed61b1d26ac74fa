// Stand-in for the LeanCloud SDK's error type, which can't be had here.
package com.avos.avoscloud;

public class AVException extends Exception {

    public AVException(String message, Throwable cause) {
        super(message, cause);
    }
}
