/*
 * Displays the usage agreement layout with the status bar made transparent through StatusBarUtils,
 * like the other personal screens. Its only interaction is the back image, whose click finishes
 * the activity and returns to the previous screen.
 */
package com.quadavan.app.activity.Personal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.quadavan.app.R;
import com.quadavan.app.zht.utils.StatusBarUtils;

public class PersonalAgreementUsedActivity extends AppCompatActivity {
    private ImageView iv_back;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_agreement_used);
        StatusBarUtils.setTransparent(this,true,true);
        iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
