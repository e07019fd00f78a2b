/*
 * Dialog offering truck lengths as a single-choice grid, read from the length table of city.db.
 * The constructor wires the title bar's left button to dismiss, opens the database, builds codeMap
 * from size name to code, and copies its keys into sizeList, which backs the adapter.
 * SizeItemClickListener maps a tapped position back through sizeList and codeMap and reports both
 * to listener.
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
import android.widget.GridView;

import com.syvira.android.R;
import com.syvira.android.utils.DatabaseManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 车长选择对话框
 */

public class CarLengthDialog extends Dialog {

	/**
	 * Read by SizeItemClickListener, which skips the callback when it is null.
	 */
	SizeSelectListener listener;
	
	/**车长中文-代号 */
	LinkedHashMap codeMap;
	/**车长中文*/
	ArrayList sizeList;
	
	private SQLiteDatabase database;
	
	private GridView gridView;
	
	private ArrayAdapter adapter;
	
	/**
	 * Rows come in ascending code order and are keyed by size, so insertion order sets grid order;
	 * a repeated size keeps its first position but takes the later code.
	 */
	private LinkedHashMap queryLengthMap() {
		LinkedHashMap lengthMap = new LinkedHashMap<String, String>();
		Cursor cursor = database.query("length", new String[] { "code", "size" },
				null, null, null, null, "code asc");
		while (cursor.moveToNext()) {
			String code = cursor.getString(0);
			String size = cursor.getString(1);
			lengthMap.put(size, code);
		}
		cursor.close();
		return lengthMap;
	}
	
	public CarLengthDialog(Context context) {
		super(context, R.style.custom_dlg);
		
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.view_size_gridview, null);

		setContentView(view);
		new TitleBar(view, new DismissClickListener(this));
		DatabaseManager.init(this
				.getContext().getApplicationContext());
		database = DatabaseManager.getInstance().openDatabase(
				"city.db");
		// codeMap must exist before sizeList copies its keys; grid position i is sizeList index i.
		codeMap = queryLengthMap();
		
		gridView = (GridView) findViewById(R.id.gridview);
		sizeList = new ArrayList();
		sizeList.addAll(codeMap.keySet());
		adapter = new ArrayAdapter(getContext(), R.layout.textview2,
				R.id.textview, sizeList);
		
		gridView.setAdapter(adapter);
		gridView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

		gridView.setOnItemClickListener(new SizeItemClickListener(this));
	}

}
