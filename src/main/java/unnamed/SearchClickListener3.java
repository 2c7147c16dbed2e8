package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;

public final class SearchClickListener3
  implements View.OnClickListener
{
  private Search search;
  
  public SearchClickListener3(Search paramSearch)
  {
    this.search = paramSearch;
  }
  
  // Doubles single quotes so a value cannot end the SQL string literal
  private static String escapeSql(String paramString)
  {
    return paramString == null ? null : paramString.replace("'", "''");
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Values are trimmed, so a field holding only whitespace counts as empty and adds no
    // condition.
    String str1 = Search.getIdField(this.search).getText().toString().trim();
    String str2 = Search.getTitleField(this.search).getText().toString().trim();
    String str3 = Search.getVolumeField(this.search).getText().toString().trim();
    String str4 = Search.getD1Field(this.search).getText().toString().trim();
    String str5 = Search.getDeathField(this.search).getText().toString().trim();
    String str6 = Search.getD3Field(this.search).getText().toString().trim();
    String str7 = Search.getPrintField(this.search).getText().toString().trim();
    String str8 = Search.getDateField(this.search).getText().toString().trim();
    // The "1=1" base lets every condition start with " AND ". With all fields empty, every row
    // matches.
    String str9 = "1=1";
    if (!str1.equals("")) {
      // Id is matched exactly. Every other field is matched as a substring, e.g. a title of abc
      // adds LIKE '%abc%'.
      str9 = str9 + " AND Books.Id='" + escapeSql(str1) + "'";
    }
    if (!str2.equals("")) {
      str9 = str9 + " AND " + AppConfig.qualifyColumn("Title") + " LIKE '%" + escapeSql(DigitConverter.normalizeDigits(str2)) + "%'";
    }
    if (!str3.equals("")) {
      // Volume is digit-normalized like the qualified columns, but not passed through
      // qualifyColumn.
      str9 = str9 + " AND Volume LIKE '%" + escapeSql(DigitConverter.normalizeDigits(str3)) + "%'";
    }
    if (!str4.equals("")) {
      str9 = str9 + " AND " + AppConfig.qualifyColumn("D1.value") + " LIKE '%" + escapeSql(DigitConverter.normalizeDigits(str4)) + "%'";
    }
    if (!str5.equals("")) {
      // Death and DateOfPrint are neither digit-normalized nor passed through qualifyColumn.
      str9 = str9 + " AND Death  LIKE '%" + escapeSql(str5) + "%'";
    }
    if (!str6.equals("")) {
      str9 = str9 + " AND " + AppConfig.qualifyColumn("D3.value") + " LIKE '%" + escapeSql(DigitConverter.normalizeDigits(str6)) + "%'";
    }
    if (!str7.equals("")) {
      str9 = str9 + " AND " + AppConfig.qualifyColumn("Print") + " LIKE '%" + escapeSql(DigitConverter.normalizeDigits(str7)) + "%'";
    }
    if (!str8.equals("")) {
      str9 = str9 + " AND DateOfPrint  LIKE '%" + escapeSql(str8) + "%'";
    }
    Search.runSearch(this.search, str9);
  }
}
