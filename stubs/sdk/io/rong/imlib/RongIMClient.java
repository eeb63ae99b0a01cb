/*
 * Stand-in for RongCloud IM's io.rong.imlib.RongIMClient (not served): the callback and listener
 * types the app implements. The listeners themselves are registered with (and held by) RongIM.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {

    public enum ErrorCode {
        /** 连不上融云服务器。 */
        RC_NET_UNAVAILABLE
    }

    public static abstract class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT
        }
    }

    public interface OnReceiveMessageListener {

        boolean onReceived(Message message, int left);
    }
}
