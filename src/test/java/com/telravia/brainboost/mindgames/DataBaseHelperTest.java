/*
 * Checks the two database classes against real SQLite files under Robolectric. DataBaseHelper
 * copies the shipped database to a fixed path and reads the brainwar table through a static
 * connection that each read replaces. Database inserts Item rows into Mind_war.db in the app's own
 * database directory. The tests write and read rows directly with SQLiteDatabase, beside the
 * helpers, to see what each helper stored or returned.
 */
package com.telravia.brainboost.mindgames;

import static com.telravia.brainboost.mindgames.TournamentTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.telravia.brainboost.mindgames.bean.Item;
import com.telravia.brainboost.mindgames.database.DataBaseHelper;
import com.telravia.brainboost.mindgames.database.Database;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

	private final DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());

	/**
	 * Runs after each test: the helper's connection is closed before db_delete is called, so no
	 * test inherits an open connection or a copy from the one before.
	 */
	@After
	public void tearDown() {
		helper.closeDataBase();
		helper.db_delete();
	}

	@Test
	public void createDatabaseCopiesTheShippedFileAndItsTableReads() throws Exception {
		// The helper's fixed device path, made on this host for the copy.
		new File(DataBaseHelper.DATABASE_PATH).mkdirs();
		// The copied table has no rows, so both the record list and the count start empty.
		helper.createDatabase();
		String path = DataBaseHelper.DATABASE_PATH + DataBaseHelper.DATABASE_NAME;
		assertTrue(new File(path).exists());
		assertTrue(helper.getAllRecords().isEmpty());
		assertEquals(0, helper.getCount());

		ContentValues row = new ContentValues();
		// Every one of the 15 columns gets "<column> value", so each getter can be matched to the
		// column it reads: getShape gives "shape_col value".
		for (String column : new String[] { "color_col", "shape_col", "subcol1", "subcol2",
				"subcol3", "subcol4", "subcol5", "subcol6", "subcol7", "subcol8", "subcol9",
				"subcol10", "subcol11", "subcol12", "ans" }) {
			row.put(column, column + " value");
		}
		// The row goes in through a separate connection that is closed at once, so the helper's
		// next read sees it.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		db.insert("brainwar", null, row);
		db.close();

		List<Item> all = helper.getAllRecords();
		assertEquals(1, all.size());
		assertEquals("shape_col value", all.get(0).getShape());
		assertEquals(1, helper.getCount());
		// The helper's static "db" field, read before the next call, must be closed by that call.
		SQLiteDatabase earlier = connection();
		// The only inserted row is looked up with the string id "1".
		Item first = helper.getRecordUsingid("1");
		// Each read opens its own connection and closes the one before.
		assertFalse(earlier.isOpen());
		assertEquals("color_col value", first.getColor());
		assertEquals("subcol12 value", first.getSubcol12());
		assertEquals("ans value", first.getAns());
		// An id with no row still yields an Item, not null, whose fields stay null.
		Item unknown = helper.getRecordUsingid("2");
		assertNull(unknown.getColor());
		assertNull(unknown.getAns());
		earlier = connection();
		helper.getAllRecords();
		assertFalse(earlier.isOpen());

		// A copy cut short leaves the file empty; the next start copies it again.
		helper.closeDataBase();
		// Truncates the copy to zero bytes; createDatabase must then copy again, and the row
		// inserted above is gone.
		new FileOutputStream(path).close();
		helper.createDatabase();
		assertTrue(helper.getAllRecords().isEmpty());
	}

	/**
	 * Reads a static field, hence the null instance.
	 */
	private static SQLiteDatabase connection() {
		return (SQLiteDatabase) field(null, DataBaseHelper.class, "db");
	}

	@Test
	public void addItemStoresAFullRowAndRefusesOneWithAMissingValue() throws Exception {
		// Calls each setter on Item with its own name, so every column holds a distinct non-null
		// value: setColor stores "setColor" and setAns stores "setAns".
		Item full = new Item();
		for (Method method : Item.class.getMethods()) {
			if (method.getName().startsWith("set")) {
				method.invoke(full, method.getName());
			}
		}
		Item partial = new Item();
		partial.setColor("blue");
		Database database = new Database(RuntimeEnvironment.getApplication());
		database.addItem(full);
		try {
			// The item with only a colour set is refused with SQLiteConstraintException.
			database.addItem(partial);
			fail("a row with missing values was taken");
		} catch (SQLiteConstraintException refused) {
			// the caller learns that the row was not stored
		}
		database.close();

		// Database writes to the app's database path, not to the helper's fixed path.
		String path = RuntimeEnvironment.getApplication().getDatabasePath("Mind_war.db").getPath();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		Cursor rows = db.rawQuery("SELECT color_col, ans FROM brainwar", null);
		// Only the full item was stored.
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		assertEquals("setColor", rows.getString(0));
		assertEquals("setAns", rows.getString(1));
		db.close();
	}
}
