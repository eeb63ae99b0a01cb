/*
 * Shows one specialist message per row: its time, title and reminder text, with the reminder
 * folded to two lines and a toggle when it runs longer. The constructor keeps the shared list and
 * looks up the row's views, and setPosition fills them from one list entry. The line count is only
 * known after layout, so setPosition registers a one-shot pre-draw listener that measures the text
 * and then chooses between the folded and the full view.
 */
package com.quadavan.app.viewholder.Msg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.msg.SpecialistMsgListBean;
import com.quadavan.app.util.DateUtil;

import java.util.List;

public class Viewholder_MsgZJXX extends RecyclerView.ViewHolder {
    private Context mContext;
    private List<SpecialistMsgListBean.ValueBean.ContentBean> mZJXXBeanList;

    private TextView mSpecialistTime;
    private TextView mSpecialistTitle;
    private TextView mSpecialistInfo;
    private TextView mSpeciaLookAll;
    /**
     * True means the text is folded to two lines, so the next toggle tap unfolds it; it is only
     * read once the text is found to run past two lines.
     */
    private boolean mIsLookAll = false;

    public Viewholder_MsgZJXX(Context context, List<SpecialistMsgListBean.ValueBean.ContentBean> zjxxBeanList, View itemView) {
        super(itemView);
        mContext = context;
        mZJXXBeanList = zjxxBeanList;

        mSpecialistTime = itemView.findViewById(R.id.msg_specialist_time);
        mSpecialistTitle = itemView.findViewById(R.id.msg_specialist_title);
        mSpecialistInfo = itemView.findViewById(R.id.msg_specialist_info);
        mSpeciaLookAll = itemView.findViewById(R.id.msg_look_all);

    }

    /**
     * position must be a valid index into the shared list, or get throws
     * IndexOutOfBoundsException; an empty list leaves the views as they were.
     */
    public void setPosition(int position) {
        if (mZJXXBeanList.size() == 0) {
            return;
        }

        SpecialistMsgListBean.ValueBean.ContentBean contentBean = mZJXXBeanList.get(position);
        mSpecialistTime.setText(DateUtil.long2Str(contentBean.getCreate_date()));
        mSpecialistTitle.setText(contentBean.getCertificate_type_name());
        final String remind = contentBean.getRemind();
        mSpecialistInfo.setText(remind);
        // Clears any two-line limit left by a recycled row so that getLineCount in the listener
        // counts the full text.
        mSpecialistInfo.setMaxLines(1000);
        ViewTreeObserver observer = mSpecialistInfo.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Collapse to two lines with a toggle when the text is longer
                int lineCount = mSpecialistInfo.getLineCount();
                // Text of zero to two lines needs no toggle, so a toggle left visible by a
                // recycled row is hidden.
                if (lineCount <= 2) {
                    mSpeciaLookAll.setVisibility(View.GONE);
                } else {
                    mSpecialistInfo.setMaxLines(2);
                    mIsLookAll = true;
                    mSpeciaLookAll.setVisibility(View.VISIBLE);
                    mSpeciaLookAll.setText("查看全文");
                    mSpeciaLookAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap flips between folded (two lines) and full, resetting the
                            // same captured reminder text and swapping the toggle label.
                            if (mIsLookAll) {
                                mIsLookAll = false;
                                mSpecialistInfo.setMaxLines(1000);
                                mSpecialistInfo.setText(remind);
                                mSpeciaLookAll.setText("收起");
                            } else {
                                mIsLookAll = true;
                                mSpecialistInfo.setMaxLines(2);
                                mSpecialistInfo.setText(remind);
                                mSpeciaLookAll.setText("查看全文");
                            }
                        }
                    });

                }
                // The listener is removed after its first run, so each bind measures once;
                // returning false cancels this draw so the next pass uses the new line limit.
                mSpecialistInfo.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }
}
