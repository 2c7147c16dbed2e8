/*
 * Handles a choice in the language dialog. It applies the language, saves it under "AppLang",
 * closes the dialog and refreshes the texts of the library button, book buttons and menu button.
 * It then may start first-run setup and, when restart is true, the preparing dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.alWahid.R;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {

  private final Boolean restart;

  private braneTorBooks books;

  public LanguageSelectListener( braneTorBooks books, Boolean restart ) {
    this.books = books;
    this.restart = restart;
  }

  public final void onClick( DialogInterface dialog, int item ) {
    // The dialog's zero-based index becomes a one-based code, so the first entry is saved as "1".
    item += 1;

    String selectedLanguage = Integer.toString( item );

    AppConfig.applyLanguage( selectedLanguage, braneTorBooks.getActivity( books ) );

    SharedPreferences prefs = braneTorBooks.getPreferences( books );
    SharedPreferences.Editor prefsEditor = prefs.edit();

    prefsEditor.putString( "AppLang", selectedLanguage );
    // commit writes before returning, so the stored language is in place before the steps below
    // run.
    prefsEditor.commit();

    dialog.cancel();

    Button libraryButton = (Button) books.findViewById( R.id.imgBtnDownBook );
    libraryButton.setText( R.string.Library );

    // The words over the book buttons and the menu button follow the choice too: each stands
    // beside its button in the button's frame (main.xml).
    String[] words = books.getResources().getStringArray( R.array.main_book_words );
    // Each word i must have a view with id imgBtn_book_(i+1) in the layout; the array's length
    // decides how many buttons are updated.
    for (int i = 0; i < words.length; i++) {
      int id = books.getResources().getIdentifier( "imgBtn_book_" + ( i + 1 ), "id", books.getPackageName() );
      wordOf( books.findViewById( id ) ).setText( words[i] );
    }
    wordOf( books.findViewById( R.id.popupMenu ) ).setText( R.string.Menu );

    // Defaults to "true". With no extras the exception is caught and setup runs, and a null
    // "FirsRun" also runs it; only the exact value "false" skips it.
    String firstRunPreference = "true";
    try {
      firstRunPreference = books.getIntent().getExtras().getString( "FirsRun" );
    } catch (Exception e) {
    }

    if (!"false".equals( firstRunPreference ))
      braneTorBooks.startFirstRunSetup( books );

    if (restart) {
      braneTorBooks.showPreparingDialog( books );
    }
  }

  /**
   * Assumes the button's parent is a ViewGroup whose second child is a TextView; otherwise this
   * throws ClassCastException or returns null.
   */
  private static TextView wordOf( View button ) {
    return (TextView) ( (ViewGroup) button.getParent() ).getChildAt( 1 );
  }

}
