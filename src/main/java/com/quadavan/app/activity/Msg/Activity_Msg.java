/*
 * Builds a message list screen whose title and adapter both depend on an integer intent extra
 * under the key "Position", where 0 to 3 select system messages, today's recommendations, expiry
 * reminders and specialist messages. setBaseAdapter reads that extra into mPosition and creates
 * the matching adapter, and setTltle maps the same mPosition to a heading. The heading matches the
 * extra only if setBaseAdapter has already run, because mPosition is assigned nowhere else.
 * setBaseAdapter can be replaced at runtime through the static changeQuickRedirect passed to
 * PatchProxy.
 */
package com.quadavan.app.activity.Msg;

import android.support.v7.widget.RecyclerView;

import com.quadavan.app.activity.BaseActivity_Find;
import com.quadavan.app.adapter.Msg.Adapter_MsgDQTX;
import com.quadavan.app.adapter.Msg.Adapter_MsgJRTJ;
import com.quadavan.app.adapter.Msg.Adapter_MsgXTXX;
import com.quadavan.app.adapter.Msg.Adapter_MsgZJXX;
import com.quadavan.app.bean.msg.ExprieMsgUserBean;
import com.quadavan.app.bean.msg.SpecialistMsgListBean;
import com.quadavan.app.bean.msg.SystemOrTodayMsgListBean;
import com.quadavan.app.bean.personal.PersonalVipCerticateBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class Activity_Msg extends BaseActivity_Find {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String Title;//标题的值
    private final String Position = "Position";//选择标题的值 的KEY
    /**
     * Stays 0 until setBaseAdapter reads the intent, so an earlier title lookup gives the system
     * messages heading.
     */
    private int mPosition;//标题的位置
    private final int XTXX = 0;//系统消息
    private final int JRTJ = 1;//今日推荐
    private final int DQTX = 2;//到期提醒
    private final int ZJXX = 3;//专家消息

    @Override
    public String setTltle() {
        // A position outside 0 to 3 matches no case and leaves Title unchanged, which is null if
        // it was never assigned.
        switch (mPosition) {// 根据传过来的值给标题赋值
            case XTXX:
                Title = "系统消息";
                break;
            case JRTJ:
                Title = "今日推荐";
                break;
            case DQTX:
                Title = "到期提醒";
                break;
            case ZJXX:
                Title = "专家消息";
                break;
        }
        return Title;
    }

    @Override
    public boolean setGoback() {
        return true;
    }

    @Override
    public boolean setEnshrine() {
        return false;
    }

    @Override
    public boolean setShare() {
        return false;
    }

    @Override
    public RecyclerView.Adapter setBaseAdapter() {
        // When the redirect reports isSupported, its adapter is returned and nothing below runs,
        // so mPosition is not read from the intent in that case.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 681, new Class[0], RecyclerView.Adapter.class);
        if (result.isSupported) {
            return (RecyclerView.Adapter) result.result;
        }
        RecyclerView.Adapter adapter = null;
        // A missing extra defaults to 0, which selects the system messages list.
        mPosition = getIntent().getIntExtra(Position, 0);// 获取传过来的值
        switch (mPosition) {// 根据传过来的值判断创建哪个适配器
            case XTXX: {
                List<SystemOrTodayMsgListBean.ValueBean.ContentBean> XXTXBeanList = new ArrayList<>();
                adapter = new Adapter_MsgXTXX(this, XXTXBeanList);
                break;
                //系统消息
            }
            case JRTJ: {
                List<SystemOrTodayMsgListBean.ValueBean.ContentBean> JRTJBeanList = new ArrayList<>();
                adapter = new Adapter_MsgJRTJ(this, JRTJBeanList);
                break;
                //今日推荐
            }
            case DQTX: {
                // Expiry reminders take a newly constructed user bean as well as the list, unlike
                // the other three adapters, which take only a list.
                ExprieMsgUserBean userBean = new ExprieMsgUserBean();
                List<PersonalVipCerticateBean.ValueBean.ContentBean> listBean = new ArrayList<PersonalVipCerticateBean.ValueBean.ContentBean>();
                adapter = new Adapter_MsgDQTX(this, userBean, listBean);
                break;
                //到期提醒
            }
            case ZJXX: {
                List<SpecialistMsgListBean.ValueBean.ContentBean> ZJXXBeanList = new ArrayList<>();
                adapter = new Adapter_MsgZJXX(this, ZJXXBeanList);
                break;
                //专家消息
            }
        }
        // Null when the position is outside 0 to 3.
        return adapter;
    }
}
