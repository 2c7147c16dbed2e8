/*
 * Robolectric tests of two searches. The book search screen turns its filled fields into a SQL
 * where clause that it passes to BookList as CatCode. Full-text search looks through the
 * downloaded books and has its own scope screen. The helpers chain: search fills the fields in
 * FIELDS order and returns the started Intent, where takes its CatCode, and ids runs that clause
 * through AppConfig.queryBooksFiltered ordered by Books.Id to see which books it really matches.
 * FullTextSearch.scope is static, so setUp clears it to keep one test's scope out of the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearchScope;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;
import org.braneTor.braneTorBooksCollections.alWahid.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	// id, title, volume, author, death, publisher, print, date: the order of BookSearchClickListener
	private static final int[] FIELDS = { R.id.SRtxtId, R.id.SRtxtTitle, R.id.SRtxtVolume, R.id.SRtxtAuthor,
			R.id.SRtxtDeath, R.id.SRtxtPublisher, R.id.SRtxtPrint, R.id.SRtxtDate };

	@Before
	public void setUp() throws Exception {
		TestSupport.prepareApp();
		FullTextSearch.scope = null;
	}

	/** Fills the Search fields in order, presses the given button and returns the Intent it started. */
	private static Intent search(int button, String... values) {
		Search screen = Robolectric.buildActivity(Search.class).setup().get();
		// Fields after the last value stay empty; more than eight values would run past the end of
		// FIELDS.
		for (int i = 0; i < values.length; i++)
			((EditText) screen.findViewById(FIELDS[i])).setText(values[i]);
		screen.findViewById(button).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	private static String where(String... values) {
		return search(R.id.SRbtnSearch, values).getStringExtra("CatCode");
	}

	private static ArrayList<Integer> ids(String where) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		// Ordering by Books.Id lets the tests compare against lists in ascending id order.
		for (Book book : AppConfig.queryBooksFiltered(where, "Books.Id"))
			ids.add(book.id);
		return ids;
	}

	// A filled field, the search button, BookList with that where clause.
	@Test
	public void bookSearchOpensBookListOfMatchingBooks() {
		// An empty first value leaves out the id condition, so only the title condition follows
		// 1=1, and only book 4856 matches.
		Intent intent = search(R.id.SRbtnSearch, "", "البلاغة");
		assertEquals(BookList.class.getName(), intent.getComponent().getClassName());
		assertEquals("1=1 AND Books.Title LIKE '%البلاغة%'", intent.getStringExtra("CatCode"));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.BookSearch), intent.getStringExtra("CatTitle"));
		assertEquals("2", intent.getStringExtra("Mode"));
		assertEquals(Arrays.asList(4856), ids(intent.getStringExtra("CatCode")));
	}

	@Test
	public void eachFieldAddsItsColumn() {
		// The empty volume adds no condition; author and publisher match D1.value and D3.value,
		// and the double space before LIKE in Death and DateOfPrint is part of the expected text.
		String where = where("4858", "الإرشاد", "", "المفيد", "413", "المعارف", "الثانية", "1414");
		assertEquals("1=1 AND Books.Id='4858' AND Books.Title LIKE '%الإرشاد%' AND D1.value LIKE '%المفيد%'"
				+ " AND Death  LIKE '%413%' AND D3.value LIKE '%المعارف%' AND Books.Print LIKE '%الثانية%'"
				+ " AND DateOfPrint  LIKE '%1414%'", where);
		assertEquals(Arrays.asList(4858), ids(where));
		// Death 413 alone matches four books: 4858, 4890, 4891 and 4892.
		assertEquals(Arrays.asList(4858, 4890, 4891, 4892), ids(where("", "", "", "", "413")));
	}

	@Test
	public void arabicIndicDigitsAreNormalisedExceptInDeathAndDate() {
		// The volume "٢" is written to the clause as 2, and only book 4971 then matches.
		String where = where("", "الكافي", "٢");
		assertEquals("1=1 AND Books.Title LIKE '%الكافي%' AND Volume LIKE '%2%'", where);
		assertEquals(Arrays.asList(4971), ids(where));
		// Death and DateOfPrint keep the typed digits, so Arabic-Indic ones match nothing.
		where = where("", "", "", "", "٤١٣", "", "", "١٤١٤");
		assertEquals("1=1 AND Death  LIKE '%٤١٣%' AND DateOfPrint  LIKE '%١٤١٤%'", where);
		assertTrue(ids(where).isEmpty());
	}

	@Test
	public void quotesAreDoubledAndValuesTrimmed() {
		// The values are trimmed and each single quote is doubled, so "  O'Brien " becomes
		// 'O''Brien' inside the LIKE pattern.
		String where = where("", "  O'Brien ", "", "a'b");
		assertEquals("1=1 AND Books.Title LIKE '%O''Brien%' AND D1.value LIKE '%a''b%'", where);
		assertTrue(ids(where).isEmpty());
	}

	@Test
	public void emptyQueryMatchesEveryBook() {
		// The header search icon runs the same search as the button.
		String where = search(R.id.SRimgSearch, " ", "", "  ").getStringExtra("CatCode");
		assertEquals("1=1", where);
		// The number of matches is compared with the total number of rows in Books, and the cursor
		// is closed afterwards.
		Cursor count = AppConfig.openDatabase().rawQuery("SELECT COUNT(*) FROM Books", null);
		count.moveToFirst();
		assertEquals(count.getInt(0), ids(where).size());
		count.close();
	}

	// A word in two downloaded books, the hits, a tap opens BookPage with Search; the scope.
	@Test
	public void fullTextSearchListsHitsAndOpensThePage() throws Exception {
		for (int id : new int[] { 4856, 4857, 4858 })
			Files.copy(new File("stubs/books/Book-" + id + ".db").toPath(),
					new File(AppConfig.booksDirectory + "Book-" + id + ".db").toPath());
		FullTextSearch screen = Robolectric.buildActivity(FullTextSearch.class).setup().get();
		EditText input = (EditText) screen.findViewById(R.id.FTStxtSearch);
		final ListView hits = (ListView) screen.findViewById(R.id.FTSlistResults);
		input.setText("العلم");
		screen.findViewById(R.id.FTSbtnSearch).performClick();
		// The search runs off the main thread, so the adapter is only there once it has finished.
		TestSupport.waitUntil(() -> hits.getAdapter() != null);
		assertEquals(2, hits.getAdapter().getCount());
		// Each hit reads title, a dash and the page, with digits converted by DigitConverter, so
		// the expected text is built with the same converter.
		String two = DigitConverter.convertDigits("2");
		assertEquals("نهج البلاغة — " + two, hits.getAdapter().getItem(0));
		assertEquals("الأمالي — " + two, hits.getAdapter().getItem(1));

		// Row 1 opens page 2 of book 4857, and the searched words are passed on as the Search
		// extra.
		hits.performItemClick(null, 1, 1);
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(BookPage.class.getName(), page.getComponent().getClassName());
		assertEquals(4857, page.getIntExtra("BookId", 0));
		assertEquals(2, page.getIntExtra("PageId", 0));
		assertEquals("الأمالي", page.getStringExtra("BookTitle"));
		assertEquals("العلم", page.getStringExtra("Search"));

		// The scope screen lists the downloaded books; its menu checks all; a tap unchecks one.
		screen.findViewById(R.id.FTSbtnScope).performClick();
		FullTextSearchScope scope = Robolectric
				.buildActivity(FullTextSearchScope.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		ListView books = (ListView) scope.findViewById(R.id.FTSSlistBooks);
		assertEquals(3, books.getAdapter().getCount());
		scope.findViewById(R.id.FTSSimgPopupMenu).performClick();
		((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0)
				.performClick();
		// The scope is set later, after the popup's first row is clicked, so the test waits for
		// it.
		TestSupport.waitUntil(() -> FullTextSearch.scope != null);
		assertEquals(Arrays.asList(4856, 4857, 4858), FullTextSearch.scope);
		// Tapping row 0 removes book 4856 from the scope.
		books.performItemClick(null, 0, 0);
		assertEquals(Arrays.asList(4857, 4858), FullTextSearch.scope);

		// Enter in the text box searches the books in scope only.
		input.setText("الصفحة الأولى");
		// A key-down Enter in the text box starts a search, and with 4856 out of scope only 4857
		// and 4858 give hits.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		TestSupport.waitUntil(() -> hits.getAdapter().getItem(0).toString().startsWith("الأمالي"));
		assertEquals(2, hits.getAdapter().getCount());
		assertEquals("الأمالي — " + DigitConverter.convertDigits("1"), hits.getAdapter().getItem(0));
		assertEquals("الإرشاد — " + DigitConverter.convertDigits("1"), hits.getAdapter().getItem(1));
	}
}
