/*
 * Shows a fixed list of education levels as a single-choice list and pre-checks the row whose
 * index equals the "data" extra. Tapping a row returns that row's name and index as the result and
 * closes the screen. The back button closes the screen without setting a result.
 */
package com.quadavan.app.activity.Issue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.quadavan.app.R;
import com.quadavan.app.zht.utils.StatusBarUtils;

/**
 * 选择学历：传入当前学历的编号("data")并选中，点击后返回学历名称"Education"和编号"EducationId"
 */
public class EducationActivity extends AppCompatActivity {
    /**
     * 下标即学历编号，与简历中degree的取值一致
     */
    private static final String[] EDUCATIONS = {"初中", "中技", "高中", "中专", "大专", "本科", "硕士", "MBA", "EMBA", "博士", "其他"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        StatusBarUtils.setTransparent(this, true, true);

        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ListView lv_education = (ListView) findViewById(R.id.lv_education);
        lv_education.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv_education.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, EDUCATIONS));
        String degree = getIntent().getStringExtra("data");
        // The incoming degree string is compared with each index as text. For example, "5" checks
        // row 5, while null or an out-of-range value leaves nothing checked.
        for (int i = 0; i < EDUCATIONS.length; i++) {
            if (String.valueOf(i).equals(degree)) {
                lv_education.setItemChecked(i, true);
            }
        }
        lv_education.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("Education", EDUCATIONS[position]);
                // EducationId is sent back as an int, while the incoming data extra is read as a
                // String.
                intent.putExtra("EducationId", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
