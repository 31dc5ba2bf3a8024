package com.telravia.brainboost.mindgames;

import static org.junit.Assert.assertTrue;

import com.telravia.brainboost.mindgames.database.DataBaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

	private final DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());

	@After
	public void tearDown() {
		helper.closeDataBase();
		helper.db_delete();
	}

	@Test
	public void createDatabaseCopiesTheShippedFileAndItsTableReads() throws Exception {
		// The helper's fixed device path, made on this host for the copy.
		new File(DataBaseHelper.DATABASE_PATH).mkdirs();
		helper.createDatabase();
		assertTrue(new File(DataBaseHelper.DATABASE_PATH + DataBaseHelper.DATABASE_NAME).exists());
		assertTrue(helper.getAllRecords().isEmpty());
	}
}
