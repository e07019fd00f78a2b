/*
 * Keeps one read-only SQLiteDatabase per name for a single context. On first open, the asset of
 * that name is copied into the app's database path, then opened and cached. init must run first,
 * or getInstance returns null.
 */
package com.syvira.android.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 把assets中的数据库（如city.db）复制到数据库目录并打开
 */
public class DatabaseManager {
	private static DatabaseManager instance;
	private final Context context;
	private final HashMap<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

	private DatabaseManager(Context context) {
		this.context = context;
	}

	public static synchronized void init(Context context) {
		// A new manager is made when the context differs, so handles cached under the old context
		// are no longer reached through getInstance.
		if (instance == null || instance.context != context)
			instance = new DatabaseManager(context);
	}

	public static DatabaseManager getInstance() {
		return instance;
	}

	/**
	 * 同名数据库只打开一次；不存在时先从assets复制
	 */
	public synchronized SQLiteDatabase openDatabase(String name) {
		SQLiteDatabase db = databases.get(name);
		// A cached handle that has been closed is reopened rather than returned.
		if (db != null && db.isOpen())
			return db;
		File file = context.getDatabasePath(name);
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				InputStream in = context.getAssets().open(name);
				FileOutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0)
					out.write(buffer, 0, n);
				out.close();
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		databases.put(name, db);
		return db;
	}
}
