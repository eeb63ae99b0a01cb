/*
 * Shows two tag clouds, hot and history, both filled from one list of ten copies of a single fixed
 * label. Each tag is a TextView inflated from R.layout.text_view, and tapping a tag in either
 * cloud only shows a toast with that tag's position. The screen fetches nothing and keeps no state
 * beyond the tag list.
 */
package com.quadavan.app.activity.Home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quadavan.app.R;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class HomeSearchActivity02 extends AppCompatActivity {


    private TagFlowLayout tfl_hot;
    private TagFlowLayout tfl_history;
    /**
     * One list is backing both adapters, so both clouds show the same ten tags in the same order.
     */
    private ArrayList<String> tags;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both TagFlowLayouts are cast and used with no null check, so this layout has to contain
        // the tfl_hot and tfl_history ids.
        setContentView(R.layout.activity_home_search );
        StatusBarUtils.setTransparent(this, true,true);
        tfl_hot = (TagFlowLayout) findViewById(R.id.tfl_hot);
        tfl_history = (TagFlowLayout) findViewById(R.id.tfl_history);
        tags = new ArrayList<>();
        // Ten entries, so tapping gives positions 0 to 9 in the toast.
        for (int i=0;i<10;i++){
            tags.add("培训资料");
        }
        tfl_history.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // With attachToRoot false, tfl_hot only supplies layout parameters and the
                // TagFlowLayout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(HomeSearchActivity02.this).inflate(R.layout.text_view, tfl_hot, false);
                tv.setText(s);
                return tv;
            }
        });
        tfl_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Toast.makeText(HomeSearchActivity02.this, position + "", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        tfl_hot.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(HomeSearchActivity02.this).inflate(R.layout.text_view, tfl_hot, false);
                tv.setText(s);
                return tv;
            }
        });
        tfl_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Toast.makeText(HomeSearchActivity02.this, position + "", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }

}
