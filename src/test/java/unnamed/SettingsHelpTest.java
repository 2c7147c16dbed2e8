/*
 * Tests the Settings and Help screens under Robolectric: the version titles, the language switch,
 * the About entry, moving the books folder between primary storage and the volume named by
 * STUB_VOLUME, and the Help wait dialog. Each test lays out its folders before calling
 * TestSupport.prepareApp, because the books folder it resolves depends on whether the default
 * folder holds books and whether the volume folder exists. Preference listeners are called
 * directly, and copies that finish off the main thread are awaited through TestSupport.waitUntil
 * on the static AppConfig.booksDirectory. The volume folder is removed after every test so the
 * next one starts without a volume.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Help;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Settings;
import org.braneTor.braneTorBooksCollections.alWahid.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsHelpTest {
	// the stand-in volume that stubs/mount reports while the folder exists
	private final File volume = new File(System.getenv("STUB_VOLUME"));
	/**
	 * Ends in a slash, like the app's books path, so file names are appended directly and the
	 * string compares equal to AppConfig.booksDirectory.
	 */
	private final String onVolume = volume.getPath() + "/alFayhdhLib/Books/";
	/**
	 * Set in mountPrimaryStorage, once the primary storage has been marked mounted, so it matches
	 * the path the app resolves in the same test.
	 */
	private String internal;

	@Before
	public void mountPrimaryStorage() {
		// as on a device: the default books folder is on the primary (emulated) storage
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		internal = Environment.getExternalStorageDirectory().getAbsolutePath() + "/alFayhdhLib/Books/";
	}

	@After
	public void removeVolume() {
		// Runs even after a failed test, so a leftover folder cannot make findExternalVolumes
		// report the volume later; storageRules relies on this when it first expects an empty
		// list.
		delete(volume);
	}

	@Test
	public void settingsShowsVersionsAndLanguageChangeReappliesIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Stored before prepareApp, so the Arabic language is applied on start-up and the LastVer
		// title shows 2.5; LocalVer reads 1.0 because prepareApp writes 1 when it copies the
		// version asset.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("AppLang", "1").putFloat("LastVer", 2.5f).commit();
		TestSupport.prepareApp();
		Settings settings = startSettings();

		// The title is a label, two tabs and the stored float as printed, so 2.5f appears as
		// "2.5".
		assertEquals("أحدث إصدار للبيانات\t\t2.5", settings.findPreference("LastVer").getTitle().toString());
		assertEquals("إصدار البيانات المحلي\t\t1.0", settings.findPreference("LocalVer").getTitle().toString());
		// no volume: the copy entries stay disabled
		assertFalse(settings.findPreference("CopyToSD").isEnabled());
		assertFalse(settings.findPreference("CopyFail").isEnabled());

		ListPreference lang = (ListPreference) settings.findPreference("AppLang");
		assertEquals("العربية", lang.getSummary());
		// Idling the main looper lets the screen react to the stored value "2": the result becomes
		// RESULT_OK and the English resources are applied.
		lang.setValue("2");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		// Read through the Application rather than the activity, to show the language reached the
		// whole app.
		assertEquals("Latest data version", app.getString(R.string.LastDV));
		assertEquals("English", settings.findPreference("AppLang").getSummary());

		click(settings, "About");
		Intent help = shadowOf(settings).getNextStartedActivity();
		assertEquals(Help.class.getName(), help.getComponent().getClassName());
		// Mode 4 is the mode whose page helpShowsTheWaitDialogUntilTheEmptyTextHasLoaded opens
		// with the title "About".
		assertEquals(4, help.getIntExtra("Mode", 0));
	}

	@Test
	public void movesBooksToTheVolumeAndBack() throws Exception {
		// The default folder now holds two books, so prepareApp keeps it; compare storageRules,
		// where an empty default folder and a volume put the books on the volume.
		prepareWithBooks();
		// the default folder holds books: it stays in use and the move is offered
		assertEquals(internal, AppConfig.booksDirectory);
		Settings settings = startSettings();
		Preference copy = settings.findPreference("CopyToSD");
		assertEquals("Move books to the memory card", copy.getTitle().toString());

		// no free space on the volume: refused, nothing moves
		click(settings, "CopyToSD");
		// No StatFs figures are registered yet, so the space check refuses the move and the book
		// stays in the default folder.
		assertEquals(app().getString(R.string.NotSpace), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(new File(internal + "Book-4856.db").exists());

		// Registers 1000 blocks for both the volume and the primary storage, so the moves in both
		// directions pass the space check.
		registerSpace();
		click(settings, "CopyToSD");
		// The copy runs off the main thread; waitUntil keeps idling the main looper until the new
		// folder is recorded.
		TestSupport.waitUntil(() -> AppConfig.booksDirectory.equals(onVolume));
		assertEquals("book 4856", read(onVolume + "Book-4856.db"));
		assertEquals("book 4857", read(onVolume + "Book-4857.db"));
		// The old folder is removed once every book has been moved.
		assertFalse(new File(internal).exists());
		assertEquals(onVolume, Settings.getProjectFolderPath(settings));
		assertEquals("Books moved", ShadowToast.getTextOfLatestToast());
		assertEquals("Move books to internal memory", copy.getTitle().toString());

		click(settings, "CopyToSD");
		TestSupport.waitUntil(() -> AppConfig.booksDirectory.equals(internal));
		assertEquals("book 4856", read(internal + "Book-4856.db"));
		assertEquals("book 4857", read(internal + "Book-4857.db"));
		assertFalse(new File(volume, "alFayhdhLib").exists());
		// Back in the default folder the entry offers the move to the volume again, the value 1
		// that the cancelled-copy test also expects.
		assertEquals(1, Settings.getCopyAvailable(settings));
	}

	@Test
	public void cancelledCopyKeepsTheFolderAndTheRetryEntryFinishesIt() throws Exception {
		prepareWithBooks();
		registerSpace();
		Settings settings = startSettings();
		// Cancel pressed before the copy loop reaches the first book: every book is skipped
		new CancelButtonListener(settings).onClick(null, DialogInterface.BUTTON_POSITIVE);
		click(settings, "CopyToSD");
		// The cancel flag set just above is cleared when the copy loop ends, which marks the
		// finished attempt.
		TestSupport.waitUntil(() -> !StorageUtil.cancelled);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertFalse(dialog.isShowing());
		assertTrue(new File(internal + "Book-4856.db").exists());
		assertTrue(new File(internal + "Book-4857.db").exists());
		assertEquals(internal, AppConfig.booksDirectory);
		// Nothing moved, so the folder and the move direction stay as before.
		assertEquals(1, Settings.getCopyAvailable(settings));

		// A fresh screen reads the interrupted state and enables the retry entry.
		Settings again = startSettings();
		assertTrue(again.findPreference("CopyFail").isEnabled());
		click(again, "CopyFail");
		TestSupport.waitUntil(() -> AppConfig.booksDirectory.equals(onVolume));
		assertTrue(new File(onVolume + "Book-4856.db").exists());
		assertTrue(new File(onVolume + "Book-4857.db").exists());
		// Once the retry completes, the retry entry is turned off again.
		assertFalse(Settings.isCopyFailEnabled(again));
	}

	@Test
	public void aBookThatFailsToCopyStaysInTheOldFolder() throws Exception {
		prepareWithBooks();
		registerSpace();
		// a folder in the way of Book-4857.db on the volume: its copy fails
		new File(onVolume + "Book-4857.db").mkdirs();
		click(startSettings(), "CopyToSD");
		// The folder still switches to the volume even though one book could not be copied.
		TestSupport.waitUntil(() -> AppConfig.booksDirectory.equals(onVolume));
		assertEquals("book 4856", read(onVolume + "Book-4856.db"));
		assertFalse(new File(internal + "Book-4856.db").exists());
		// Only the copied book is removed from the old folder, so the one whose copy failed keeps
		// its data there.
		assertEquals("book 4857", read(internal + "Book-4857.db"));
	}

	@Test
	public void theCopyEntryDoesNothingWithoutTheVolumeOrItsFolder() throws Exception {
		prepareWithBooks();
		registerSpace();
		// The screen is opened while both folders exist, so the entry is offered before each
		// condition is removed.
		Settings settings = startSettings();
		// the card is taken out after the screen opened
		delete(volume);
		click(settings, "CopyToSD");
		// the card is back, and the default folder to move from is gone
		volume.mkdirs();
		delete(new File(internal));
		click(settings, "CopyToSD");
		// copying back from a card without the books folder
		Settings.setCopyAvailable(settings, 2);
		click(settings, "CopyToSD");
		assertEquals(internal, AppConfig.booksDirectory);
		// None of the three clicks changed the folder or the move direction.
		assertEquals(2, Settings.getCopyAvailable(settings));
	}

	@Test
	public void storageRules() throws Exception {
		// Relies on removeVolume from the previous test: without the folder no volume is listed.
		assertTrue(StorageUtil.findExternalVolumes().isEmpty());
		volume.mkdirs();
		// the mount list runs past one read buffer, and its asec line is skipped
		assertEquals(Arrays.asList(volume.getPath()), StorageUtil.findExternalVolumes());

		// a volume and no books in the default folder: the books folder is on the volume
		TestSupport.prepareApp();
		assertEquals(onVolume, AppConfig.booksDirectory);

		File source = new File(volume, "source.db");
		Files.write(source.toPath(), new byte[] {1, 2, 3});
		// The target's missing parent folders a/b are created by the copy.
		assertTrue(StorageUtil.copyFile(source.getPath(), volume + "/a/b/Book-1.db"));
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(volume, "a/b/Book-1.db").toPath()));
		// a missing source counts as done and writes nothing
		assertTrue(StorageUtil.copyFile(volume + "/missing.db", volume + "/a/Book-2.db"));
		assertFalse(new File(volume, "a/Book-2.db").exists());
		// a target not named Book-* fails
		assertFalse(StorageUtil.copyFile(source.getPath(), volume + "/a/other.db"));
	}

	@Test
	public void helpShowsTheWaitDialogUntilTheEmptyTextHasLoaded() throws Exception {
		TestSupport.prepareApp();
		Intent intent = new Intent(app(), Help.class).putExtra("Mode", 4);
		Help help = Robolectric.buildActivity(Help.class, intent).setup().get();
		ProgressDialog wait = Help.getProgressDialog();
		assertTrue(wait.isShowing());

		WebView web = help.findViewById(R.id.HelpwebView);
		// Both conditions are awaited because the text and the title are set separately once
		// loading finishes.
		TestSupport.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
				&& help.getTitle().toString().equals("About"));
		assertEquals("", shadowOf(web).getLastLoadDataWithBaseURL().data);
		// Loading the text alone does not close the dialog; it waits for the page-finished
		// callback.
		assertTrue(wait.isShowing());
		// the host has no web engine: deliver the WebView's "page finished" callback
		shadowOf(web).getWebViewClient().onPageFinished(web, null);
		assertFalse(wait.isShowing());
	}

	private void prepareWithBooks() throws Exception {
		// Books go in before the volume and prepareApp, so the default folder is found non-empty
		// and kept; each file holds "book <id>" so tests can tell which copy arrived.
		new File(internal).mkdirs();
		for (int id : new int[] {4856, 4857})
			Files.write(new File(internal + "Book-" + id + ".db").toPath(), ("book " + id).getBytes());
		volume.mkdirs();
		TestSupport.prepareApp();
	}

	private void registerSpace() {
		// Both roots get figures, since a move in either direction checks the target's free space.
		ShadowStatFs.registerStats(volume, 1000, 1000, 1000);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static Settings startSettings() {
		return Robolectric.buildActivity(Settings.class, new Intent(app(), Settings.class)).setup().get();
	}

	private static void click(Settings settings, String key) {
		Preference preference = settings.findPreference(key);
		// Calls the listener Settings installed, skipping the preference view; a preference
		// without a listener would throw here.
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()));
	}

	private static void delete(File file) {
		// listFiles returns null for a plain file or a missing path, so this handles both; failed
		// deletes are ignored.
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}
}
