/*
 * Shows one book page in an activity. onCreate reads the book and page ids from the launching
 * intent and applies the stored font settings. It then runs a signature check and an
 * application-info check, either of which may end the process, and asks an UpdateChecker to fetch
 * the page, passing it the ReaderCallback built on this activity. Static accessors take the
 * activity as an argument so that listener classes can reach its views and call loadPage,
 * updatePageNumber or showProgress. Menu actions change and save the font size, copy or share the
 * page text, or return home.
 */
package org.braneTor.braneTorBooksCollections.alWahid.Activity.BookPage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLDecoder;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.alWahid.R;

import unnamed.OptionsMenuItem;
import unnamed.ReaderCallback;
import unnamed.TitleClickListener;
import unnamed.PopupActionListener;
import unnamed.DigitConverter;
import unnamed.BookmarkShowListener;
import unnamed.BookmarkHideListener;
import unnamed.BookPageNextTouchListener;
import unnamed.BookPagePrevTouchListener;
import unnamed.UpdateChecker;
import unnamed.ActionPopup;
import unnamed.FontLoader;
import unnamed.BookStatus;
import unnamed.AppConfig;
import unnamed.CancelDownloadListener;
import unnamed.SwipePageListener;
import unnamed.LinkSpan;
import unnamed.PopupClickListener;
import unnamed.SignatureChecker;
import unnamed.PageSeekBarListener;
import unnamed.BookLinkLoader;
import unnamed.ShareHelper;

public class BookPage extends Activity{

	
	private LinearLayout background=null;
	private ScrollView pagerContainer=null;
	public TextView content=null;
	private TextView footnote=null;
	private LinearLayout footnoteLine=null;
	private int spare=0;



	/**
	 * Action ids for the popup menu. populateMenu tags each item with one of them and
	 * performMenuAction compares against them, so each id must stay distinct.
	 */
	private final int menuZoomIn=0;
	private final int menuZoomOut=1;
	private final int menuCopy=2;
	private final int menuShare=3;
	private final int menuHome=4;
	private TextView title;
	private TextView position;
	private Button forwardButton;
	private Button previousButton;
	private ProgressBar loadingProgress=null;
	private ImageButton bookmarkActiveButton;
	private Typeface typeface=null;

	private ProgressDialog progressDialog;


	private String searchText="";
	public String bookTitle="";
	private boolean isSpecialBook=false;

	private boolean justified=false;
	private boolean showCrossRefs=false;


	private SharedPreferences preferences = null;
	private int fontSize=0;
	private SeekBar seekBar;
	/**
	 * Cached page count. A value of -1 means it has not been fetched yet, so getMaxPage asks
	 * AppConfig only while this stays negative.
	 */
	private int maxPage=-1;
	private TextView pageNumber;
	private String[] pageArgs = null;
	
	/**
	 * Holds the latest page request; each call to loadPage replaces it.
	 */
	private UpdateChecker loader = null;
	private ImageButton bookmarkButton;
	/**
	 * Set to this in onCreate. populateMenu and the share action read resources and strings
	 * through it.
	 */
	public BookPage currentPage;
	public ActionPopup menu;
	private ImageButton popupButton;

	/**
	 * These static accessors let helper classes reach the private views of a given page.
	 */
	public static TextView getTitleView(BookPage page) {
		return page.title;
	}

	public static TextView getPositionView(BookPage page) {
		return page.position;
	}

	public static TextView getPageNumberView(BookPage page) {
		return page.pageNumber;
	}
	public static Button getForwardButton(BookPage page) {
		return page.forwardButton;
	}
	public static Button getPreviousButton(BookPage page) {
		return page.previousButton;
	}

	public static ImageButton getBookmarkActiveButton(BookPage page) {
		return page.bookmarkActiveButton;
	}

	public static SeekBar getSeekBar(BookPage page) {
		return page.seekBar;
	}

	public static ProgressBar getLoadingProgress(BookPage page2) {
		return page2.loadingProgress;
	}

	public static ProgressDialog getProgressDialog(BookPage page) {
		return page.progressDialog;
	}
	/**
	 * Created while the activity is being constructed, so it is bound to that thread's looper and
	 * other code can post UI work to it.
	 */
	public Handler handler = new Handler();
	

	public int pageId;
	public int bookId;
	

	/**
	 * Passed to every UpdateChecker that loadPage creates.
	 */
	private ReaderCallback pageCallback = new ReaderCallback(this);
	
	

	/**
	 * Separate instances are attached to the background and to the scroll container.
	 */
	private SwipePageListener touchListener = new SwipePageListener(this);
	private SwipePageListener scrollTouchListener = new SwipePageListener(this);


	/**
	 * Each call shows a new ActionPopup anchored at the tapped view.
	 */
	public void onPopupClicked(View v){

		new ActionPopup(BookPage.this).show(v);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_page);
		currentPage=this;
		// The launching intent must carry extras: getExtras returns null when there are none, and
		// the next line would then throw.
		Bundle extras= getIntent().getExtras();
		pageId=extras.getInt("PageId");
		bookId=extras.getInt("BookId");
		// Search may be absent, which leaves searchText null. It is passed on unchanged to every
		// page request.
		searchText=extras.getString("Search");
		isSpecialBook=AppConfig.isSpecialBook(bookId);
		bookTitle=extras.getString("BookTitle");
		bookmarkButton=(ImageButton) findViewById(R.id.imgBookmark);

		title=(TextView) findViewById(R.id.PBtxtTitle);
		pageNumber=(TextView) findViewById(R.id.PBtxtPageNumebr);
		position=(TextView) findViewById(R.id.PBtxtPosition);
		seekBar=(SeekBar) findViewById(R.id.PBseekBar);
		bookmarkActiveButton=(ImageButton) findViewById(R.id.imgBookmark_active);
		forwardButton=(Button) findViewById(R.id.PBbtnForward);
		previousButton=(Button)findViewById(R.id.PBbtnPrevious);
		loadingProgress=(ProgressBar) findViewById(R.id.pageLoadingProgress);
		background=(LinearLayout) findViewById(R.id.PBbackground);
		pagerContainer=(ScrollView) findViewById(R.id.bookPagerContainer);
		content=(TextView) findViewById(R.id.txtBookContent);
		footnote=(TextView) findViewById(R.id.txtBookFootnote);
		footnoteLine=(LinearLayout) findViewById(R.id.PBFootnoteLine);
		typeface=Typeface.createFromAsset(getAssets(),
				"fonts/"+AppConfig.fontName);
		position.setTypeface(typeface);
		pageNumber.setTypeface(typeface);
		title.setTypeface(typeface);
		preferences=PreferenceManager.getDefaultSharedPreferences(this);
		// Books that AppConfig marks as special never use justified text, whatever the stored
		// preference says.
		if(!isSpecialBook)
			justified=preferences.getBoolean("Justified", false);
		else
			justified=false;
		// FontSize may be stored as an int, as the zoom actions write it, or as a string. Reading
		// a string entry with getInt throws ClassCastException, so the string form is parsed next,
		// and 25 is used if that fails too.
		try{
			fontSize=preferences.getInt("FontSize", 25);
		}
		catch(Exception e){
			try{
				fontSize=Integer.parseInt(preferences.getString("FontSize", "25"));
			}
			catch(Exception ee){
				fontSize=25;
			}
		}
		showCrossRefs=preferences.getBoolean("ShowCrossRefs", true);
		position.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSize);
		// Footnotes are one unit smaller than body text, so a size of 25 gives 24.
		footnote.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSize-1);
		if (typeface != null) {
			content.setTypeface(typeface);
			footnote.setTypeface(typeface);
		}
		
		background.setOnTouchListener(touchListener);
		pagerContainer.setOnTouchListener(scrollTouchListener);

		
		

    	// A result of 0 from SignatureChecker.check moves on to the application-info test. Any
    	// other result finishes the activity and exits the process.
    	if (SignatureChecker.check(this) == 0 ) {
    		// stop the application when the flag test on the application info succeeds
    		try {
    		    ApplicationInfo info = getApplicationInfo();
        		// Both names are built by decodeString with seeds read from two entries of
        		// lookupBytes. The second call swaps which entry supplies the length and offset
        		// seeds and which supplies the value seed.
        		String s=BookPage.decodeString((int)lookupBytes[32], (int)lookupBytes[32],(int)lookupBytes[17]);

    		    Class<?> lookedUpClass = Class.forName(s);
        		s=BookPage.decodeString((int)lookupBytes[17],(int)lookupBytes[17],(int)lookupBytes[32]);
    		    // Reads the named public int field by reflection from this app's ApplicationInfo
    		    // and tests its bit with value 2.
    		    int value = lookedUpClass.getField
    		    		(s).getInt(info);
    		    if ((value & 2) != 0) {
    		    	this.finish();
    					System.exit(0);
    		    }
    		} catch (Exception e) {
    			// Any failure in the lookup is rethrown as the original exception, unchecked, so
    			// onCreate fails instead of continuing.
    			throw BookPage.<RuntimeException>rethrow(e);
    		}
    		


    	}
    	else {
			this.finish();
			System.exit(0);
    	}
    	// getting screen width
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
    	// The footnote divider is a third of the screen width wide (1080 px gives 360), 1 dp high,
    	// with 8 dp above and below.
    	int width=display.getWidth()/3;
    	//setting width of divider
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    	//setting margin for divider
    	params.topMargin = params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    	
    	// allign divider right
    	params.gravity = Gravity.RIGHT; 
    	
    	footnoteLine.setLayoutParams(params);
		// The seek bar range is the book's page count, fetched once and then cached in maxPage.
		seekBar.setMax(getMaxPage(this));
		loadPage(bookId, pageId);
		title.setOnClickListener(new TitleClickListener(this));					
		bookmarkButton.setOnClickListener(new BookmarkShowListener(this));		
		bookmarkActiveButton.setOnClickListener(new BookmarkHideListener(this));
		forwardButton.setOnTouchListener(new BookPageNextTouchListener(this));
		previousButton.setOnTouchListener(new  BookPagePrevTouchListener(this));
		seekBar.setOnSeekBarChangeListener(new PageSeekBarListener(this));
		
		
		popupButton=(ImageButton)findViewById(R.id.popupMenu);
		popupButton.setOnClickListener(new PopupClickListener(this));
	}

	/**
	 * Lazy lookup: the first call asks AppConfig and later calls return the cached value. A
	 * negative count would be fetched again on every call.
	 */
	public static int getMaxPage(BookPage page) {
		if(page.maxPage<0)
			page.maxPage=AppConfig.getPageCount(page.bookId);
		return page.maxPage;
	}

	/**
	 * Empty page text falls back to the book title passed in the intent.
	 */
	public static String getDisplayTitle(BookPage page) {
		String displayTitle=AppConfig.getPageText(page.pageId, page.bookId);
		if(displayTitle.equals(""))
			displayTitle=page.bookTitle;
		return displayTitle;
	}
	/**
	 * Returns true, so every touch that reaches the activity itself is consumed without any
	 * action.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int upDown = event.getAction(); 


		return true;
	}


	/**
	 * Makes the bar visible and then fades it in. Calling reset and clearAnimation stops any
	 * running fade, so the new one starts from its beginning.
	 */
	public static void showSeekBar(BookPage page) {
		//to show

		page.seekBar.setVisibility(View.VISIBLE);
		Animation a = AnimationUtils.loadAnimation(page, R.anim.alphatoshow);
		a.reset();
		page.seekBar.clearAnimation();
		page.seekBar.startAnimation(a);

	}
	/**
	 * Mirrors showSeekBar, using the hiding animation.
	 */
	public static void hideSeekBar(BookPage page) {

		page.seekBar.setVisibility(View.INVISIBLE);

		//to hide
		Animation a = AnimationUtils.loadAnimation(page, R.anim.alphatohiden);
		a.reset();
		page.seekBar.clearAnimation();
		page.seekBar.startAnimation(a);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Static entry point for listener classes; it delegates to the private loader.
	 */
	public static void loadPage(BookPage page,int bookId,int pageId){
		page.loadPage(bookId, pageId);
	}
	/**
	 * Hides the divider and clears both text views before each request, so the previous page's
	 * text is not shown while the new one loads.
	 */
	private void loadPage(int bookId,int pageId){
		footnoteLine.setVisibility(View.INVISIBLE);
		content.setText("");
		footnote.setText("");
		loader=new UpdateChecker(null,pageCallback);
		loader.request(this, pageId, bookId,showCrossRefs,searchText,justified);
	}

	/**
	 * Handles internal links of the form book:<book>-<page>; null or any other text is ignored.
	 * For book:12-34, the split on the colon gives 12-34 and the split on the hyphen gives book 12
	 * and page string 34. A link missing either part throws ArrayIndexOutOfBoundsException, and a
	 * non-numeric book id throws NumberFormatException.
	 */
	public static void updatePageNumber(BookPage page,String text) {
		if (text != null && text.startsWith("book:")) {

			int bookId;
			String pageIdStr;

			String Url = URLDecoder.decode(text);
			String str = DigitConverter.normalizeDigits(Url);
			String[] link = str.split(":");
			String[] items =link[1].split("-");
			bookId=Integer.parseInt(items[0]);
			// The page part stays a string; AppConfig.parsePage turns it into a page id for the
			// given book.
			pageIdStr=DigitConverter.normalizeDigits(Url).split(":")[1].split("-")[1];

			// A book that is downloaded and not outdated loads in place in this activity.
			// Otherwise a BookLinkLoader runs on a new background thread.
			if(BookStatus.isDownloaded(bookId)
					&&!BookStatus.isOutdated(bookId))
				page.loadPage(bookId,AppConfig.parsePage(pageIdStr,bookId));
			else {
				new Thread(new BookLinkLoader(page, bookId, pageIdStr)).start();
			}
		}
	}
	/**
	 * Shows the label AppConfig gives for the current pageId and bookId.
	 */
	public static void updatePageNumber(BookPage page){

		String pageIndex=AppConfig.getPageLabel(page.pageId, page.bookId);

		page.pageNumber.setText(pageIndex);

	}


	public static void openPage(BookPage page,int bookId,String pageId){
		page.openPage(bookId,pageId);
	}
	/**
	 * Starts a new BookPage instead of reusing this one. pageId must be a decimal integer string
	 * or parseInt throws. No Search extra is set, so the new page starts with a null searchText.
	 */
	private void openPage(int bookId,String pageId){
		Intent openBook = new Intent(BookPage.this,
				BookPage.class);
		openBook.putExtra("BookId", bookId);
		openBook.putExtra("PageId",Integer.parseInt(pageId));
		openBook.putExtra("BookTitle",AppConfig.getBookTitle(bookId));
		startActivity(openBook);
	}
	/**
	 * Replaces progressDialog with a new horizontal dialog on a scale of 0 to 100. Because it is
	 * not cancelable, the back key does not dismiss it; its Cancel button goes to
	 * CancelDownloadListener.
	 */
	public static void showProgress(BookPage page, String string) {
		page.progressDialog = new ProgressDialog(page);
		page.progressDialog.setMessage(string);
		page.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		page.progressDialog.setButton(page.getString(R.string.Cancel), new CancelDownloadListener(page));
		page.progressDialog.setCancelable(false);
		page.progressDialog.setMax(100);
		page.progressDialog.show();
	}

	/**
	 * A null or empty message leaves the footnote and its divider as loadPage left them.
	 */
	public  final void showFootnote(Spanned message){
		if (message == null || message.length()==0)
			return;
		SpannableStringBuilder htmlSpannable = new SpannableStringBuilder(message);
		URLSpan[] urls = htmlSpannable.getSpans(0, message.length(), URLSpan.class);        
		// Each URLSpan is replaced by a LinkSpan over the same range with the same flags, so link
		// taps go to LinkSpan with this activity. The span array was collected before the loop, so
		// removing and adding spans inside it does not disturb the iteration.
		for(URLSpan span : urls) {    
			int spanStart = htmlSpannable.getSpanStart(span);
			int spanEnd = htmlSpannable.getSpanEnd(span);
			int spanFlags = htmlSpannable.getSpanFlags(span);

		    String url = span.getURL();
		    htmlSpannable.removeSpan(span); 
		    htmlSpannable.setSpan(new LinkSpan(this,url), spanStart, spanEnd, spanFlags);        
		}          
		footnote.setGravity(Gravity.RIGHT);
		footnote.setText(htmlSpannable,TextView.BufferType.SPANNABLE);
		
		// LinkMovementMethod is needed for the spans to receive clicks.
		footnote.setMovementMethod(LinkMovementMethod.getInstance());
		// The divider is shown only when text remains after setText.
		if(footnote.getText().length()>0)
	    footnoteLine.setVisibility(View.VISIBLE);


	}

	@SuppressLint("NewApi") 
	@SuppressWarnings("deprecation")
	@TargetApi(11)
	private void copyToClipboard(String text)
	{
		// Gets a handle to the clipboard service.
		if(Build.VERSION.SDK_INT < 11)
		{
			ClipboardManager clipboard = 
					(ClipboardManager)getSystemService(Activity.CLIPBOARD_SERVICE);

		clipboard.setText(text);

		}
		else
		{
			android.content.ClipboardManager clipboard = 
					(android.content.ClipboardManager)getSystemService(Activity.CLIPBOARD_SERVICE);

			// Creates a new text clip to put on the clipboard
			ClipData clip = ClipData.newPlainText("text label",text);

			// Set the clipboard's primary clip.
			clipboard.setPrimaryClip(clip);

		}

		// The confirmation toast reuses the Copy menu label as its text.
		Toast.makeText(getApplicationContext(), getString(R.string.Copy),Toast.LENGTH_SHORT).show();
		
	}

	/**
	 * The order of addItem calls is the menu order. Each item carries the action id that
	 * performMenuAction compares against.
	 */
	public final void populateMenu(ActionPopup menu) {
		int ft = currentPage.getResources().getDimensionPixelSize(R.dimen.menuItem_fontSize);
		
		Typeface font = FontLoader.load(currentPage.getAssets());
		
		menu.addItem(new OptionsMenuItem(menuZoomIn, currentPage.getString(R.string.Zoom_In),font,ft));
		menu.addItem(new OptionsMenuItem(menuZoomOut, currentPage.getString(R.string.Zoom_Out),font,ft));
		menu.addItem(new OptionsMenuItem(menuCopy, currentPage.getString(R.string.Copy),font,ft));
		menu.addItem(new OptionsMenuItem(menuShare, currentPage.getString(R.string.Share),font,ft));
		menu.addItem(new OptionsMenuItem(menuHome, currentPage.getString(R.string.Home),font,ft));
		
	}
	/**
	 * Each zoom step changes the size by 3; for example, 25 becomes 28 on zoom in. The new size is
	 * saved with commit, which writes synchronously, before both views are updated. Unknown action
	 * ids do nothing.
	 */
	public final void performMenuAction(int action) {
		if (action == menuZoomIn) {

			// Add 3 to text size
			fontSize += 3;
			//save new value to settings
			preferences.edit().putInt("FontSize", fontSize).commit();
			content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSize);
			footnote.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSize-1);

		} else if (action == menuZoomOut && fontSize > 4) {
			// Subtract 3 from text size, no lower than 2, so that the footnote keeps at least 1
			fontSize -= 3;
			//save new value to settings
			preferences.edit().putInt("FontSize", fontSize).commit();
			content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSize);
			footnote.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSize-1);

		} else if (action == menuCopy) {

			copyToClipboard(content.getText().toString());

		} else if (action == menuShare) {
			ShareHelper.share(currentPage, getString(R.string.Share), content.getText().toString());


		} 
		else if (action ==menuHome){
			Intent home= new Intent(BookPage.this,braneTorBooks.class);
			// CLEAR_TOP closes any activities above an existing home instance, including this
			// page. The FirsRun extra is passed as the string false.
			home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			home.putExtra("FirsRun","false");
			startActivity(home);
		}
			
	}

	   @Override
	   public boolean onKeyDown(int keyCode, KeyEvent msg) {
	      // The menu key builds a new popup each time, with a PopupActionListener, and fills it
	      // through populateMenu before anchoring it at popupButton. Other keys get default
	      // handling.
	      if (keyCode == KeyEvent.KEYCODE_MENU) {
	    	  ActionPopup menu = new ActionPopup(BookPage.this, 1);
	    		menu.listener = new PopupActionListener(BookPage.this);
	    		populateMenu(menu);
	    		
	    		menu.animationStyle=4;
	    		menu.show(popupButton);
 			return true;
	      }
	      return super.onKeyDown(keyCode, msg);
	   }

	 
	 
	 /**
	  * Signed byte steps read by decodeString. The seeds passed to it also come from entries of
	  * this table, so changing any value changes the names built in onCreate.
	  */
	 private final static byte[] lookupBytes = {
      112, 44, -14, 119, 8, -9, 8, 14, 15, -8,
      16, -1, -4, -3, -52, 55, 14, 1, 8, -13,
      11, 8, -68, 68, -1, -61, 21, 49, 2, -2,
      -1, -4, 0, 21, -9, 8, 1, -35, 39, -6,
      11
    };
	 // Builds a string from the lookup table: each character is the previous one plus a table delta minus 2.
	 private  static String decodeString( int lengthSeed, int offsetSeed, int valueSeed ) {
         // The text length, the starting value and the starting table index are each a linear
         // function of one seed. The index is incremented before it is used, so the first step
         // read is at 8 - offsetSeed*4.
         byte[] table = BookPage.lookupBytes;
         int textLength = 34 - lengthSeed*29;
         int current = 102 - valueSeed*5;
         int textIndex = 0;
         int tableIndex = 7 - offsetSeed*4;
         byte[] textb = new byte[ textLength ];
         int lastIndex = textLength - 1;
         while( true ) {
           ++tableIndex;
           textb[textIndex] = (byte)current;
           // Returns as soon as the last slot is filled, so no step is read past the text length.
           // The String(byte[], int) constructor sets the high byte of each char to 0.
           if( textIndex++ == lastIndex ) {
             return new String( textb, 0 );
           }
           current = table[tableIndex] + current - 2;
         }
       }

	 // Rethrows any throwable without declaring it.
	 @SuppressWarnings("unchecked")
	 private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		 // At the call site T is inferred as RuntimeException, so a checked throwable passes as
		 // unchecked. The cast is erased, so the original throwable is thrown unchanged. The
		 // declared return type lets callers write throw rethrow(e), which ends that branch for
		 // flow analysis.
		 throw (T) thrown;
	 }
}
