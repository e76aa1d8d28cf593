package com.fentebex.tools;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/** 把手机通讯录（姓名、号码）复制到应用自己的 contact 表 */
public class ContactDB {
	private static ContactDB instance;
	private Context context;

	public static synchronized ContactDB Instance() {
		if (instance == null) {
			instance = new ContactDB();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public synchronized void setContact() {
		Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
		SQLiteDatabase db = context.openOrCreateDatabase("contact.db", Context.MODE_PRIVATE, null);
		db.beginTransaction();
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS contact (name TEXT, phone TEXT)");
			db.execSQL("DELETE FROM contact");
			while (cursor != null && cursor.moveToNext()) {
				db.execSQL("INSERT INTO contact (name, phone) VALUES (?, ?)", new Object[] { cursor.getString(0), cursor.getString(1) });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
