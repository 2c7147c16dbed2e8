/*
 * Builds a SQL WHERE clause from the eight fields of the Search screen and hands it to
 * Search.runSearch. The clause starts as the always-true 1=1 so each filled field can be appended
 * with AND. Blank fields, after trimming, add nothing, and an all-blank form searches everything.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;

public final class BookSearchClickListener
  implements View.OnClickListener
{
  private Search search;
  
  public BookSearchClickListener(Search search)
  {
    this.search = search;
  }
  
  // Doubles single quotes so a value cannot end the SQL string literal
  private static String escapeSql(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }
  
  @Override
  public final void onClick(View view)
  {
    String id = Search.getIdField(this.search).getText().toString().trim();
    String title = Search.getTitleField(this.search).getText().toString().trim();
    String volume = Search.getVolumeField(this.search).getText().toString().trim();
    String author = Search.getAuthorField(this.search).getText().toString().trim();
    String death = Search.getDeathField(this.search).getText().toString().trim();
    String publisher = Search.getPublisherField(this.search).getText().toString().trim();
    String print = Search.getPrintField(this.search).getText().toString().trim();
    String date = Search.getDateField(this.search).getText().toString().trim();
    String where = "1=1";
    // Id is an exact match. The other fields use LIKE with % on both sides, so they match anywhere
    // in the value: a title of abc adds a condition LIKE '%abc%' on the column returned by
    // qualifyColumn("Title").
    if (!id.equals("")) {
      where = where + " AND Books.Id='" + escapeSql(id) + "'";
    }
    if (!title.equals("")) {
      where = where + " AND " + AppConfig.qualifyColumn("Title") + " LIKE '%" + escapeSql(DigitConverter.normalizeDigits(title)) + "%'";
    }
    if (!volume.equals("")) {
      // Volume is digit-normalized like the qualified columns, but not passed through
      // qualifyColumn.
      where = where + " AND Volume LIKE '%" + escapeSql(DigitConverter.normalizeDigits(volume)) + "%'";
    }
    if (!author.equals("")) {
      where = where + " AND " + AppConfig.qualifyColumn("D1.value") + " LIKE '%" + escapeSql(DigitConverter.normalizeDigits(author)) + "%'";
    }
    if (!death.equals("")) {
      where = where + " AND Death  LIKE '%" + escapeSql(death) + "%'";
    }
    if (!publisher.equals("")) {
      where = where + " AND " + AppConfig.qualifyColumn("D3.value") + " LIKE '%" + escapeSql(DigitConverter.normalizeDigits(publisher)) + "%'";
    }
    if (!print.equals("")) {
      where = where + " AND " + AppConfig.qualifyColumn("Print") + " LIKE '%" + escapeSql(DigitConverter.normalizeDigits(print)) + "%'";
    }
    if (!date.equals("")) {
      where = where + " AND DateOfPrint  LIKE '%" + escapeSql(date) + "%'";
    }
    // Every user value reaches the clause through escapeSql, so quotes typed in any field are
    // doubled.
    Search.runSearch(this.search, where);
  }
}
