/*
 * Stand-in for RongCloud IM's io.rong.imlib.model.MessageContent (not served): the content of a
 * message.
 */
package io.rong.imlib.model;

import java.util.List;

public abstract class MessageContent {

    /** 消息里可供搜索的文字。 */
    public abstract List<String> getSearchableWord();
}
