/*
 * Stand-in for RongCloud IM's io.rong.imlib.model.Message (not served): a received message.
 */
package io.rong.imlib.model;

public class Message {

    private MessageContent content;

    public MessageContent getContent() {
        return content;
    }
}
