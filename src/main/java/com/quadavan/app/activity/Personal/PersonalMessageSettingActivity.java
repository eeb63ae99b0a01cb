/*
 * Shows four notification switches (system messages, hot messages, sound, shake) and stores each
 * one as a boolean in a private SharedPreferences file. onCreate wires the back arrow to finish.
 * It then attaches a listener to each switch that writes that switch's key on every change, and
 * only after that reads the stored values to set the switches. A key that was never saved reads as
 * true, so on a fresh install every switch starts on.
 */
package com.quadavan.app.activity.Personal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.quadavan.app.R;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.suke.widget.SwitchButton;

public class PersonalMessageSettingActivity extends AppCompatActivity {
	
	/**
	 * Read by each PatchProxy.proxy guard in this class: when an installed patch reports a method
	 * as supported, that method returns before running its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private ImageView iv_back;
	private SharedPreferences sp;
	private SwitchButton sb_system_message;
	private SwitchButton sb_hot_message;
	private SwitchButton sb_sound;
	private SwitchButton sb_shake;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// If a patch takes over onCreate, none of the layout, preferences or listeners below are
		// set up.
		if(PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,966,new Class[]{Bundle.class},Void.TYPE).isSupported){
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_message_setting);
		
		StatusBarUtils.setTransparent(this,true,true);
		
		// The ledger screen opens the same preferences file name to read the user id and nick
		// name, so both screens share one store.
		sp = getSharedPreferences("tiankun",MODE_PRIVATE);
		
		
		iv_back = (ImageView) findViewById(R.id.iv_back);
		/* 点击事件 */
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,967,new Class[]{View.class},Void.TYPE).isSupported){
					return;
				}
				finish();
			}
		});
		
		sb_system_message = (SwitchButton) findViewById(R.id.sb_system_message);
		sb_system_message.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton view, boolean isChecked) {
				if(PatchProxy.proxy(new Object[]{view,new Byte(isChecked ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,968,new Class[]{SwitchButton.class,Boolean.TYPE},Void.TYPE).isSupported){
					return;
				}
				// Each toggle writes only its own key. commit() writes before returning, so the
				// new value is stored even if the screen closes right after the tap.
				SharedPreferences.Editor edit = sp.edit();
				edit.putBoolean("systemMessage",isChecked);
				edit.commit();
			}
		});
		
		sb_hot_message = (SwitchButton) findViewById(R.id.sb_hot_message);
		sb_hot_message.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton view, boolean isChecked) {
				if(PatchProxy.proxy(new Object[]{view,new Byte(isChecked ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,969,new Class[]{SwitchButton.class,Boolean.TYPE},Void.TYPE).isSupported){
					return;
				}
				SharedPreferences.Editor edit = sp.edit();
				edit.putBoolean("hotMessage",isChecked);
				edit.commit();
			}
		});
		
		sb_sound = (SwitchButton) findViewById(R.id.sb_sound);
		sb_sound.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton view, boolean isChecked) {
				if(PatchProxy.proxy(new Object[]{view,new Byte(isChecked ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,970,new Class[]{SwitchButton.class,Boolean.TYPE},Void.TYPE).isSupported){
					return;
				}
				SharedPreferences.Editor edit = sp.edit();
				edit.putBoolean("sound",isChecked);
				edit.commit();
			}
		});
		
		sb_shake = (SwitchButton) findViewById(R.id.sb_shake);
		sb_shake.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton view, boolean isChecked) {
				if(PatchProxy.proxy(new Object[]{view,new Byte(isChecked ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,971,new Class[]{SwitchButton.class,Boolean.TYPE},Void.TYPE).isSupported){
					return;
				}
				SharedPreferences.Editor edit = sp.edit();
				edit.putBoolean("shake",isChecked);
				edit.commit();
			}
		});
		
		/* 初始化UI */
		boolean bSystemMessage = sp.getBoolean("systemMessage",true);
		boolean bHotMessage = sp.getBoolean("hotMessage",true);
		boolean bSound = sp.getBoolean("sound",true);
		boolean bShake = sp.getBoolean("shake",true);
		
		sb_system_message.setChecked(bSystemMessage);
		sb_hot_message.setChecked(bHotMessage);
		sb_sound.setChecked(bSound);
		sb_shake.setChecked(bShake);
	}
}
