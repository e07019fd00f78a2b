/*
 * Three-level region picker in a dialog, backed by the city table of city.db where each row points
 * to its parent through pcode and root rows have pcode "0". show() loads the children of "0";
 * CityItemClickListener descends by replacing currentItems, BackClickListener calls goBack, and
 * SearchClickListener swaps in searchCities results. currentItems maps displayed names to codes
 * and is the only source for the grid: refreshGrid copies its keys into items, the list the
 * adapter holds.
 */
package com.syvira.android.view;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.activity.PublishGoodsActivity;
import com.syvira.android.utils.DatabaseManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * ClassName: CityPicker 
 * @Description: 城市的三级选择器
 */

public class CityPicker {
	
	/**
	 * Receives the final selection; null is allowed and simply skipped.
	 */
	AddressSelectListener listener;
	
	private SQLiteDatabase database;
	Context context;
	/** 显示的对话框*/
	Dialog dialog;
	/** 对话框布局 */
	private View contentView;
	EditText searchEdit;
	GridView gridView;
	/** 对话框标题 */
	private TextView titleView;
	private Button backButton;
	
	private ArrayAdapter adapter;
	/**
	 * Shared with the adapter; only refreshGrid changes it, and notifies the adapter afterwards.
	 */
	private List items;
	
	/** 最上层省份名称 */
	String topLevelName;

	/** 当前显示级别的上级代码 */
	String currentCode;

	/** 点击层级计数，为1时记录最上层名称 */
	int clickCount = 0;

	/** 当前显示详细地址项 */
	LinkedHashMap currentItems;
	
	
	/**
	 * 查询结果中的关键字都是name而不是code
	 * @param key
	 * @return
	 */
	final LinkedHashMap searchCities(String key) {
		// Self-join on pcode, so only rows that have a parent row appear. Keys join parent and
		// child, for example a match X under Y gives "Y-X"; equal keys overwrite, keeping the
		// later code.
		LinkedHashMap cityMap = new LinkedHashMap<String, String>();

		String sql = "select son.[code],son.[name],parent.[name] from city as son,city as parent where son.[pcode] = parent.[code] and son.[name] like ?";

		// The user text is bound as a parameter rather than spliced into the SQL; any % or _ it
		// contains still acts as a LIKE wildcard.
		Cursor cursor = database.rawQuery(sql, new String[] { "%" + key + "%" });
		while (cursor.moveToNext()) {
			String code = cursor.getString(0);
			String name = cursor.getString(1);
			String parentName = cursor.getString(2);
			if (parentName != null)
				cityMap.put(parentName.trim() + "-" + name.trim(), code.trim());
			else
				cityMap.put(name.trim(), code.trim());
		}
		cursor.close();
		return cityMap;
	}

	/**
	 * 根据code返回上级code
	 * @param code
	 * @return
	 */
	private String queryParentCode(String code) {
		// Returns the first row's pcode, or null when no row has this code, which goBack treats as
		// reaching the root.
		Cursor cursor = database.query("city", new String[] { "pcode" },
				"code =?", new String[] { code }, null, null, null);

		String pcode = null;
		while (cursor.moveToNext()) {
			pcode = cursor.getString(0);
			break;
		}
		cursor.close();
		return pcode;
	}

	/**
	 * level is only handed to CityItemClickListener, which uses 1 and 2 to stop at province or
	 * city.
	 */
	public CityPicker(Context context, int level) {
		this.context = context;
		DatabaseManager.init(this.context
				.getApplicationContext());
		database = DatabaseManager.getInstance().openDatabase(
				"city.db");
		contentView = LayoutInflater.from(context).inflate(
				R.layout.view_address_gridview, null);

		titleView = (TextView) contentView.findViewById(R.id.title);
		backButton = (Button) contentView.findViewById(R.id.leftBtn);
		backButton.setOnClickListener(new BackClickListener(this));

		// One dialog is built here and reused by each show().
		dialog = new Dialog(this.context, R.style.custom_dlg);
		dialog.setContentView(contentView);

		gridView = (GridView) contentView.findViewById(R.id.gridview);
		gridView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

		items = new ArrayList();
		adapter = new ArrayAdapter(context, R.layout.textview,
				R.id.textview, items);
		gridView.setAdapter(adapter);

		searchEdit = (EditText) contentView.findViewById(R.id.search_tv);
		View searchButton = contentView.findViewById(R.id.search_b);
		searchButton.setOnClickListener(new SearchClickListener(this));

		gridView.setOnItemClickListener(new CityItemClickListener(this, level));
		
	}

	/**
	 * Keys are trimmed names in ascending code order; rows with a null name are skipped, and a
	 * repeated name keeps the later code.
	 */
	final LinkedHashMap queryChildren(String pcode) {
		LinkedHashMap childrenMap = new LinkedHashMap<String, String>();
		Cursor cursor = database.query("city", new String[] { "code", "name" },
				"pcode = ?", new String[] { pcode }, null, null, "code asc");
		while (cursor.moveToNext()) {
			String code = cursor.getString(cursor.getColumnIndex("code"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			if (name != null)
				childrenMap.put(name.trim(), code.trim());
		}
		cursor.close();
		return childrenMap;
	}

	/**
	 * Must follow every replacement of currentItems, because the adapter only sees items.
	 */
	final void refreshGrid() {
		items.clear();
		items.addAll(currentItems.keySet());
		adapter.notifyDataSetChanged();
	}
	
	final void goBack() {
		String pcode = queryParentCode(currentCode);
		// Search switches the grid to one column, so going back restores three.
		gridView.setNumColumns(3);
		// Moves up one level, and the click count with it. With no parent row, currentCode falls
		// back to "0", the top level, and the click count resets.
		if (pcode != null) {
			clickCount--;
			currentCode = pcode;
		} else {
			clickCount = 0;
			currentCode = "0";
		}
		currentItems = queryChildren(currentCode);

		refreshGrid();
	}
	
	/**
	 * 返回name
	 * @param code
	 * @return
	 */
	public String queryNameByCode(String code) {
		// Returns the first matching row's name, or null for an unknown code.
		String name = null;
		Cursor cursor = database.query("city", new String[] { "code", "name" },
				"code = ?", new String[] { code }, null, null, "code asc");
		while (cursor.moveToNext()) {
			name = cursor.getString(1);
			break;
		}
		cursor.close();
		return name;
	}

	public void show() {
		// The title follows a static mode on PublishGoodsActivity: 1 and 2 pick two titles, any
		// other value the third.
		if (PublishGoodsActivity.pickMode == 1){
			titleView.setText("始发地");
		} else if (PublishGoodsActivity.pickMode == 2){
			titleView.setText("目的地");
		}else {
			titleView.setText("全国");
		}
		
		// Each show returns to the root level and clears the search box; clickCount and
		// topLevelName are not reset here.
		currentCode = "0";
		searchEdit.setText("");
		gridView.setNumColumns(3);
		currentItems = queryChildren(currentCode);

		dialog.show();
		refreshGrid();
	}

	public void setListener(AddressSelectListener listener) {
		this.listener = listener;
	}

}
