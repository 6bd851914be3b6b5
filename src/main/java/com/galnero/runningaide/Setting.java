/*
 * Lets the user enter height or weight as chosen by the "type" extra: 1 is height and 2 is weight.
 * The current value is shown as a hint. The done button parses the input, stores it through the
 * shared preference helper, and tells the step service to reload its settings.
 */
package com.galnero.runningaide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnero.util.SharePreferenceUtil;

public class Setting extends Activity implements View.OnClickListener {

	private Button btn_set_back, btn_set_done;

	private TextView tv_set_title, tv_set_tips;

	private EditText et_set_input;

	private int type = 1;

	private SharePreferenceUtil su;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting);

		btn_set_back = (Button) findViewById(R.id.btn_set_back);
		btn_set_done = (Button) findViewById(R.id.btn_set_done);

		tv_set_title = (TextView) findViewById(R.id.tv_set_title);
		tv_set_tips = (TextView) findViewById(R.id.tv_set_tips);
		et_set_input = (EditText) findViewById(R.id.et_set_input);

		btn_set_back.setOnClickListener(this);
		btn_set_done.setOnClickListener(this);

		// Any missing extra falls back to height. A type other than 1 or 2 gets no title or hint,
		// and done stores nothing.
		type = getIntent().getIntExtra("type", 1);

		su = ((Application) getApplicationContext()).getSharePreferenceUtil();

		if (type == 1) {
			tv_set_title.setText("设置您的身高");
			et_set_input.setHint(su.getHeight() + "");
			tv_set_tips
					.setText("身高用于估算您的跑步步长。单位：cm");
		} else if (type == 2) {
			tv_set_title.setText("设置您的体重");
			et_set_input.setHint(su.getWeight() + "");
			tv_set_tips
					.setText("体重用于计算您在跑步过程中消耗的能量（卡路里）。单位：kg");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_set_back:
			finish();
			break;
		case R.id.btn_set_done:
			String s = et_set_input.getText().toString();
			int k = 168;
			try {
				k = Integer.parseInt(s);
			} catch (NumberFormatException e) {
				if (type == 1) {
					k = 168;
				} else {
					k = 60;
				}
			}
			if (type == 1) {
				su.setHeight(k);
			} else if (type == 2) {
				su.setWeight(k);
			}
			((Application) getApplicationContext()).getStepService().reloadSettings();
			finish();
			break;
		default:
			break;
		}
	}
}
