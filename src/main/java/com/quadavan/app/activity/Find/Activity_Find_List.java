/*
 * Lists entries for one of eight categories, chosen by the "position" extra of the launching
 * intent. setBaseAdapter reads that extra into mPosition and picks the adapter: the category
 * titled 商务合作 (business cooperation) gets Adapter_Business_List, the other seven get
 * Adapter_Public_List with the intent's "FindID" extra, and unknown positions get null. setTltle
 * maps the same mPosition to a title, so it relies on setBaseAdapter having run first.
 */
package com.quadavan.app.activity.Find;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quadavan.app.activity.BaseActivity_Find;
import com.quadavan.app.adapter.Find.Adapter_Business_List;
import com.quadavan.app.adapter.Find.Adapter_Public_List;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Activity_Find_List extends BaseActivity_Find {
    /**
     * Holds the last title chosen; it stays null if the position matches no case.
     */
    private String Title;
    /**
     * Category index, assigned only in setBaseAdapter; before that it is 0, which setTltle shows
     * as the first category.
     */
    private int mPosition;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Category indices 0 to 7 matching the "position" extra. Each has a title case in setTltle and
     * an adapter case in setBaseAdapter.
     */
    private final int QYXX = 0;
    private final int KCSJ = 1;
    private final int GCJL = 2;
    private final int ZJZX = 3;
    private final int JCSB = 4;
    private final int SWHZ = 5;
    private final int ZBDL = 6;
    private final int Other = 7;
    @Override
    public String setTltle() {

        // For example, position 3 gives 造价咨询 (cost consulting), while position 9 matches no case
        // and returns whatever Title already holds.
        switch (mPosition){
            case QYXX:
                Title = "企业信息";
                break;
            case KCSJ:
                Title = "勘察设计";
                break;
            case GCJL:
                Title = "工程监理";
                break;
            case ZJZX:
                Title = "造价咨询";
                break;
            case JCSB:
                Title = "建材设备";
                break;
            case SWHZ:
                Title = "商务合作";
                break;
            case ZBDL:
                Title = "招标代理";
                break;
            case Other:
                Title = "其他";
                break;
            default:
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
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90, new Class[0], RecyclerView.Adapter.class)) {
            return (RecyclerView.Adapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90, new Class[0], RecyclerView.Adapter.class);
        }
        Adapter_Public_List mPublicAdapter;
        Adapter_Business_List mBusinessAdapter;
        Intent mIntent = getIntent();
        // A missing "position" extra defaults to 0, the first category.
        mPosition = mIntent.getIntExtra("position",0);
        switch (mPosition){
            case QYXX:
            case KCSJ:
            case GCJL:
            case ZJZX:
            case JCSB:
            case ZBDL:
            case Other:
                // "FindID" defaults to 0 when absent and is passed to the adapter's constructor.
                mPublicAdapter = new Adapter_Public_List(this,mIntent.getIntExtra("FindID",0));
                return mPublicAdapter;
            case SWHZ:
                mBusinessAdapter = new Adapter_Business_List(this);
                return mBusinessAdapter;
            default:
                // Positions outside 0 to 7 return null instead of an adapter.
                return null;

        }

    }
}
