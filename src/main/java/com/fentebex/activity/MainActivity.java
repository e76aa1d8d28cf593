package com.fentebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fentebex.R;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.main);
	}

	@Override
	public void loadData() {
		getView(R.id.add_sj).setOnClickListener(this);
		getView(R.id.add_yhk).setOnClickListener(this);
		getView(R.id.about).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_sj:
				startActivity(new Intent(this, Add_NewSJ_Activity.class));
				break;
			case R.id.add_yhk:
				startActivity(new Intent(this, Add_YHK_Activity.class));
				break;
			case R.id.about:
				startActivity(new Intent(this, AboutActivity.class));
				break;
		}
	}
}
