package com.fentebex;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import com.fentebex.tools.ContactDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactDBTest {

	/** The phone's contacts provider, a device part: two contacts. */
	public static class PhoneContacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "张三", "13800000001" });
			cursor.addRow(new Object[] { "李四", "13800000002" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void copiesThePhonesContactsReplacingTheLastCopy() {
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		Context context = RuntimeEnvironment.getApplication();
		for (int run = 0; run < 2; run++) {
			ContactDB mContactDB = ContactDB.Instance();
			mContactDB.setContext(context);
			mContactDB.setContact();
		}
		SQLiteDatabase db = context.openOrCreateDatabase("contact.db", Context.MODE_PRIVATE, null);
		Cursor cursor = db.rawQuery("SELECT name, phone FROM contact ORDER BY phone", null);
		assertEquals(2, cursor.getCount());
		cursor.moveToFirst();
		assertEquals("张三", cursor.getString(0));
		assertEquals("13800000001", cursor.getString(1));
		cursor.moveToNext();
		assertEquals("李四", cursor.getString(0));
		cursor.close();
		db.close();
	}
}
