/*
 * Covers 互动交流 on HomeAreaTest's host: a guest is refused and sent to log in, then a logged-in user
 * publishes a post in a chosen board. The publish screen checks an empty title and a title over 20
 * characters. The post is then commented on, collected and uncollected, and a comment is replied
 * to. The counts shown on the post and the list must follow. Store records are checked alongside
 * the screens: the post's author, board and content, the comment's forum_id, and the collect rows.
 * A second test checks that the board bar's popup closes on a second tap.
 */
package com.quadavan.app.activity.Home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadavan.app.HomeAreaTest;
import com.quadavan.app.Host;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 互动交流: the post list, publishing a post in a board, a post's comments and a comment's replies. */
public class ForumTest extends HomeAreaTest {

    /**
     * host.step lets the home list lay out so the view holder at position 1 exists; the 互动交流 text
     * is found in it and its parent is clicked, as the parent is the tap target.
     */
    private HomeCommicationActivity open(MainActivity main) throws Exception {
        RecyclerView home = main.findViewById(R.id.rcv_home);
        host.step();
        click((View) find(home.findViewHolderForAdapterPosition(1).itemView, "互动交流").getParent());
        return screen(HomeCommicationActivity.class);
    }

    @Test
    public void postCommentAndReplyInTheForum() throws Exception {
        // The second post's create_date is one millisecond earlier, so the two have a fixed order.
        long t = System.currentTimeMillis();
        add("forum", "{\"user_id\":3,\"title\":\"模板支撑体系验算\",\"content\":\"高支模怎么验算？\",\"category\":\"41\",\"hits_show\":9,\"create_date\":" + t + "}");
        add("forum", "{\"user_id\":1,\"title\":\"一建报名时间\",\"content\":\"今年什么时候报名？\",\"category\":\"42\",\"hits_show\":4,\"create_date\":" + (t - 1) + "}");
        MainActivity main = openMain();
        HomeCommicationActivity forum = open(main);
        waitFor("the posts", () -> shows("模板支撑体系验算") && shows("一建报名时间"));
        // 未登录不能发帖
        click(forum.findViewById(R.id.iv_edit));
        assertEquals("登录之后才可以评论", ShadowToast.getTextOfLatestToast());
        screen(PersonalLoginRegistActivity.class);
        host.back();
        // Two backs leave the login screen and the forum.
        host.back();

        // 登录后发帖:选版块,标题为空或过长先被拦下
        login(main, "13800138002", "123456");
        // Logging in leaves another tab in front, so the home tab is tapped before reopening the
        // forum.
        click(main.findViewById(R.id.ll_home));
        forum = open(main);
        click(forum.findViewById(R.id.iv_edit));
        HomeCommicationPublicActivity publish = screen(HomeCommicationPublicActivity.class);
        // A new post starts in the 施工技术 board.
        assertEquals("施工技术", ((TextView) publish.findViewById(R.id.tv_cat)).getText().toString());
        click(publish.findViewById(R.id.ll_cat));
        tap("考证交流");
        assertEquals("考证交流", ((TextView) publish.findViewById(R.id.tv_cat)).getText().toString());
        type(R.id.et_content, "二建和一建能一起考吗？");
        click(publish.findViewById(R.id.iv_public));
        // The empty title is checked first, even though the content is filled.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.et_title, "二建一建同时备考的经验交流与时间安排分享吧");
        click(publish.findViewById(R.id.iv_public));
        // This title has 21 characters, one over the limit; the next one has 8.
        assertEquals("标题不能超过20个字", ShadowToast.getTextOfLatestToast());
        type(R.id.et_title, "二建一建同时备考");
        click(publish.findViewById(R.id.iv_public));
        toast("发布成功");
        screen(HomeCommicationActivity.class);
        JsonObject post = host.backend.store.find("forum", "title", "二建一建同时备考");
        assertEquals(2, post.get("user_id").getAsInt());
        // The chosen 考证交流 board is stored as category 42.
        assertEquals("42", post.get("category").getAsString());
        assertEquals("二建和一建能一起考吗？", post.get("content").getAsString());

        // 下拉刷新看到新帖,点开评论(空的不行)
        RecyclerView posts = forum.findViewById(R.id.rv);
        ((SmartRefreshLayout) forum.findViewById(R.id.srl)).autoRefresh();
        // The list was refreshed, so the new post is in it and can be tapped.
        click(row(posts, "二建一建同时备考"));
        HomeCommicationDetailActivity detail = screen(HomeCommicationDetailActivity.class);
        waitFor("the post", () -> shows("二建和一建能一起考吗？"));
        comment(detail, "");
        toast("评论内容不能为空");
        comment(detail, "可以一起考，重叠科目多。");
        waitFor("the comment", () -> shows("可以一起考，重叠科目多。"));
        // The comment's text is stored in the field named commen, and its forum_id links it to the
        // new post.
        assertEquals(post.get("id").getAsInt(), host.backend.store.find("forum_comment", "commen", "可以一起考，重叠科目多。").get("forum_id").getAsInt());
        // 收藏,再取消
        click(detail.findViewById(R.id.ll_shoucang));
        waitFor("the collect", () -> host.backend.store.find("collect", "data_id", post.get("id").getAsString()) != null);
        // The collect record belongs to the logged-in user 2.
        assertEquals(2, host.backend.store.find("collect", "data_id", post.get("id").getAsString()).get("user_id").getAsInt());
        click(detail.findViewById(R.id.ll_shoucang));
        waitFor("the uncollect", () -> host.backend.store.find("collect", "data_id", post.get("id").getAsString()) == null);
        // Share is tapped but nothing is asserted about it.
        click(detail.findViewById(R.id.ll_share));

        // 评论的回复:点开评论,回复一条
        click(row(detail.findViewById(R.id.rv), "可以一起考，重叠科目多。"));
        HomeCommentDetaiDetailActivity replies = screen(HomeCommentDetaiDetailActivity.class);
        waitFor("the comment", () -> shows("可以一起考，重叠科目多。"));
        comment(replies, "谢谢，那我报两个。");
        waitFor("the reply", () -> shows("谢谢，那我报两个。"));
        host.back();
        // 回到帖子,评论显示一条回复;回到列表,帖子显示一条评论
        waitFor("the reply count", () -> shows("1条回复"));
        host.back();
        screen(HomeCommicationActivity.class);
        View row = row(posts, "二建一建同时备考");
        // The list row's comment count must read 1 for the one comment.
        waitFor("the comment count", () -> ((TextView) row.findViewById(R.id.tv_comment)).getText().toString().equals("1"));
    }

    /** 发帖时版块栏点两下:第二下收起版块列表,再点又打开,选的版块照常生效。 */
    @Test
    public void theBoardBarTappedAgainClosesItsList() throws Exception {
        MainActivity main = login(openMain(), "13800138002", "123456");
        click(main.findViewById(R.id.ll_home));
        click(open(main).findViewById(R.id.iv_edit));
        HomeCommicationPublicActivity publish = screen(HomeCommicationPublicActivity.class);
        click(publish.findViewById(R.id.ll_cat));
        // The second tap on the board bar closes the popup the first one opened.
        click(publish.findViewById(R.id.ll_cat));
        assertEquals(false, shadowOf(Host.app()).getLatestPopupWindow().isShowing());
        click(publish.findViewById(R.id.ll_cat));
        tap("考证交流");
        // The board chosen after reopening the popup still takes effect.
        assertEquals("考证交流", ((TextView) publish.findViewById(R.id.tv_cat)).getText().toString());
    }

    /** 写评论: types the text in the bottom dialog and publishes it. */
    private void comment(android.app.Activity screen, String text) throws Exception {
        // tv_adjust opens the bottom dialog; the newest dialog is taken as that one.
        click(screen.findViewById(R.id.tv_adjust));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        click(dialog.findViewById(R.id.tv_public));
    }
}
