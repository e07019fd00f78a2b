/*
 * Route picker for the yellow pages. Two text views open one shared CityPicker, each with its own
 * selection callback, and the OK button starts the listing screen with the chosen names and codes.
 * The start city and code have preset defaults and endCode starts null; none of this class's
 * methods assigns startSelected or endSelected, yet the OK check needs both non-null.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.route.PlanNode;
import com.syvira.android.R;
import com.syvira.android.view.CityPicker;
import com.syvira.android.view.TitleBar;

public class YelloPagerActivity extends Activity implements View.OnClickListener {
	private CityPicker pickerDialog;
	private Button confirmButton;
	TextView startText, endText;
	String startSelected, endSelected, startCode = "640200", endCode = null,
			startCity = "石嘴山", endCity = "石嘴山";
	PlanNode startNode = null;
	PlanNode endNode = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mprice_sfd_b:
			pickerDialog.show();
			// The same picker serves both ends, so the callback set here, after show, decides
			// which end a pick applies to.
			pickerDialog.setListener(new YelloPagerSelectCallback(this));
			break;
		case R.id.mprice_mdd_b:

			pickerDialog.show();
			pickerDialog.setListener(new YelloPagerSecondSelectCallback(this));
			break;
		case R.id.btn_ok:
			// The checks run in order, city names first and then the selections; the next screen
			// starts only when all four are non-null.
			if (startCity == null || endCity == null) {
				Toast.makeText(this, "请选择出发地！", Toast.LENGTH_SHORT).show();
			} else if (startSelected == null || endSelected == null) {
				Toast.makeText(this, "请选择目的地！", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(YelloPagerActivity.this,
						YellowPagerItemActivity.class);

				String startName = startText.getText().toString().trim();
				String endName = endText.getText().toString().trim();

				intent.putExtra("sfd", startName);
				intent.putExtra("mdd", endName);

				// The keys sfd, mdd, sfdvalues and mddvlaues must be spelled exactly as the
				// listing screen reads them, so renaming one side breaks the lookup.
				intent.putExtra("sfdvalues", startCode);
				intent.putExtra("mddvlaues", endCode);
				startActivity(intent);
			}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yellopager);

		// Built once, with argument 3, and reused for both ends of the route.
		pickerDialog=new CityPicker(this, 3);
		startText = (TextView) findViewById(R.id.mprice_sfd_b);
		endText = (TextView) findViewById(R.id.mprice_mdd_b);
		confirmButton = (Button) findViewById(R.id.btn_ok);
		new TitleBar(this, new YelloPagerActionListener(this));

		startText.setOnClickListener(this);
		endText.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
}
