/*
 * Seeds two paid purchases for user 2 with bought(), each a learning row plus a purchase row
 * pointing at it, and logs in with the second seeded phone. The buy history must list them newest
 * first. A type-1 item opens the text detail and a type-3 item opens the video detail, each
 * receiving the learning id as the "id" extra. The money detail must then list both purchases with
 * their amounts.
 */
package com.quadavan.app.activity.Personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quadavan.app.AppTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.Home.HomeTeachDataVideoDetailActivity;
import com.quadavan.app.activity.Home.HomeTeachTextDetailActivity;

import org.junit.Test;

/** 购买记录与明细:付过款的资料购买出现在两个列表里,点一条打开它的详情页。 */
public class PurchaseHistoryTest extends AppTest {

    /**
     * The learning row takes the given id and type, and the purchase refers to it through
     * content_id. User, pay type, data_type2 and the empty image are the same for every call.
     */
    private void bought(int learningId, int type, String title, String money, long date) {
        add("learning", "{\"id\":" + learningId + ",\"type\":" + type
                + ",\"data_type2\":3,\"data_title\":\"" + title + "\",\"video_image_url\":\"\"}");
        add("purchase", "{\"user_id\":2,\"content_id\":" + learningId
                + ",\"money\":\"" + money + "\",\"pay_type\":\"alipay\",\"create_date\":" + date + "}");
    }

    @Test
    public void purchasesShowInHistoryAndMoneyDetail() throws Exception {
        bought(901, 1, "建筑识图入门", "12.5", 1575000000000L);
        // 902 has the later create_date, so it is row 0 in the history.
        bought(902, 3, "钢筋算量视频课", "39.9", 1576000000000L);
        MainActivity main = login(openMain(), "13800138002", "123456");

        click(main.findViewById(R.id.ll_buy_history));
        PersonalBuyHistoryActivity history = screen(PersonalBuyHistoryActivity.class);
        waitFor("the purchases", () -> shows("钢筋算量视频课") && shows("建筑识图入门"));
        assertTrue(shows("¥: 39.9"));
        RecyclerView rv = history.findViewById(R.id.rv);
        // Lets the list bind its holders, so findViewHolderForAdapterPosition does not return
        // null.
        host.step();
        // 新买的在前:第 0 行是视频课
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        HomeTeachTextDetailActivity text = screen(HomeTeachTextDetailActivity.class);
        // Row 1 is the older text purchase, which opens with id 901.
        assertEquals(901, text.getIntent().getIntExtra("id", 0));
        host.back();
        screen(PersonalBuyHistoryActivity.class);
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        HomeTeachDataVideoDetailActivity video = screen(HomeTeachDataVideoDetailActivity.class);
        assertEquals(902, video.getIntent().getIntExtra("id", 0));
        host.back();
        // Two backs leave the video detail, then the history, returning to the main screen.
        host.back();
        screen(MainActivity.class);

        click(main.findViewById(R.id.ll_mingxi));
        screen(PersonalMingXiActivity.class);
        waitFor("the money records", () -> shows("购买资料：钢筋算量视频课") && shows("购买资料：建筑识图入门"));
        // The money detail shows amounts in its own "¥ " format, unlike the history's "¥: "
        // format.
        assertTrue(shows("¥ 12.5"));
    }
}
