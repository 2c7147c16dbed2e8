/*
 * Builds an HTTP request with an Authorization header and extra params and form fields for app,
 * action, language and device details. The header carries a hash-based token, the user name and
 * the password. The constructor fills the inherited BaseRequest fields, and execute then attaches
 * an HttpResponseHandler around a SettingsUpdater and starts the request. One time hash is used
 * both inside the token and as the "code" form field, through credentials. SettingsUpdater reads
 * the server's answer and stores the latest app and data versions through AppConfig.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

public final class AuthenticatedRequest extends BaseRequest {

  /**
   * Null headers, params or fields become new empty lists. Lists passed in are appended to in
   * place, so the caller's own lists gain the added entries.
   */
  public AuthenticatedRequest( Context context, String url, int method, ArrayList<Pair<String, String>> headers,
      ArrayList<Pair<String, String>> params, ArrayList<FormField> fields, int action, int language, String user,
      String password ) {
    this.context = context;
    this.url = url;
    // The caller's method and headers are kept; null headers start as a fresh list.
    requestMethod = method;
    this.headers = headers;
    this.params = params;
    formFields = fields;
    if (this.headers == null) {
      this.headers = new ArrayList<>();
    }

    // build the authorization token from hashed device data and the current time
    RequestHolder holder = new RequestHolder();
    ResultHolder result = new ResultHolder();
    // The current time in milliseconds is hashed once here. The same hash goes into the token and,
    // through credentials.code, into the "code" form field below.
    String timeHash = DeviceIdentity.hash( Long.toString( System.currentTimeMillis() ) );
    String sdkHash = DeviceIdentity.hash( Integer.toString( Build.VERSION.SDK_INT ) );
    // substring(15, 24) throws if the SDK hash is shorter than 24 characters, and substring(4, 12)
    // throws if the device id is shorter than 12. The token is the hash of nine SDK-hash
    // characters, eight device-id characters, a fixed string and the time hash.
    result.token = DeviceIdentity.hash( sdkHash.substring( 15, 24 )
        + DeviceIdentity.getDeviceId( this.context ).substring( 4, 12 ) + "AUTH_SALT_PLACEHOLDER" + timeHash );
    result.code = timeHash;
    holder.resultHolder = result;
    // The header value has the form "Basic <token>#<user>:<password>". A null user or password is
    // concatenated as the text "null".
    holder.authorization = new Pair<>( "Authorization",
        "Basic " + holder.resultHolder.token + "#" + user + ":" + password );
    // credentials must be set here, because the form-field step below reads credentials.code.
    credentials = holder.resultHolder;
    this.headers.add( holder.authorization );

    if (this.params == null) {
      this.params = new ArrayList<>();
    }
    ArrayList<Pair<String, String>> paramList = this.params;
    ArrayList<Pair<String, String>> defaultParams = new ArrayList<>();
    // Adds the app version code, platform "2", version "1.0", and the action and language as
    // decimal strings. They come after any params the caller passed.
    defaultParams.add( new Pair<>( "app", Integer.toString( UpdateChecker.Request.getVersionCode( this.context ) ) ) );
    defaultParams.add( new Pair<>( "platform", "2" ) );
    defaultParams.add( new Pair<>( "ver", "1.0" ) );
    defaultParams.add( new Pair<>( "ac", Integer.toString( action ) ) );
    defaultParams.add( new Pair<>( "lang", Integer.toString( language ) ) );
    paramList.addAll( defaultParams );

    if (formFields == null) {
      formFields = new ArrayList<>();
    }
    ArrayList<FormField> fieldList = formFields;
    String code = credentials.code;
    ArrayList<FormField> deviceFields = new ArrayList<>();
    // Adds the SDK level, device model, device id and the time hash as "code", all typed String.
    // They are appended after the caller's fields.
    deviceFields.add( new FormField( "os_version", Integer.toString( Build.VERSION.SDK_INT ), FormField.FieldType.String ) );
    deviceFields.add( new FormField( "device_name", Build.MODEL, FormField.FieldType.String ) );
    deviceFields.add( new FormField( "udid", DeviceIdentity.getDeviceId( this.context ), FormField.FieldType.String ) );
    deviceFields.add( new FormField( "code", code, FormField.FieldType.String ) );
    fieldList.addAll( deviceFields );
  }

  /**
   * Each call replaces the response listener with one wrapping this updater, clears stopped, then
   * calls the inherited start.
   */
  public final void execute( SettingsUpdater updater ) {
    listener = new HttpResponseHandler( this, updater );
    stopped = false;
    start();
  }

  /**
   * Joins the lines with no separator, so line breaks are dropped: "a\nb" gives "ab". The reader
   * is closed only after a full read; an IOException from readLine propagates before the close.
   */
  public static String readStream( InputStream stream ) throws IOException {
    String result = "";
    BufferedReader reader = new BufferedReader( new InputStreamReader( stream ) );
    String line;
    while ((line = reader.readLine()) != null) {
      result = new StringBuilder( String.valueOf( result ) ).append( line ).toString();
    }
    try {
      reader.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Always returns true.
   */
  public static boolean isEnabled() {
    return true;
  }

  /**
   * Pairs the Authorization header with the ResultHolder whose token it was built from; used only
   * while the constructor runs.
   */
  public final class RequestHolder {

    private AuthenticatedRequest owner = AuthenticatedRequest.this;

    Pair<String, String> authorization = null;
    ResultHolder resultHolder = null;

    public RequestHolder() {
    }

  }

  public static final class SettingsUpdater {

    private braneTorBooks books;

    public SettingsUpdater( braneTorBooks books ) {
      this.books = books;
    }

    /**
     * Both values start from preferences. The app version defaults to the installed version code
     * and the data version to 1.1F. Each is replaced only if success is true, the answer has
     * STATUS_SUCCESS and its key holds a non-empty parseable number. Both are saved in every case.
     */
    public final void applySettings( String json, boolean success ) {
      int version = UpdateChecker.Request.getVersionCode( books );

      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( books );
      int latestVersion = prefs.getInt( VersionPrefKeys.latestAppVersionKey, version );
      float latestDataVersion = prefs.getFloat( VersionPrefKeys.latestDataVersionKey, 1.1F );

      if (success) {
        try {
          AnswerParser.ParsedAnswer parser = AnswerParser.parse( json );

          if (parser.status == AnswerParser.ResultStatus.STATUS_SUCCESS) {
            try {
              json = parser.data.getString( VersionJsonKeys.appVersionKey );

              if (json != null) {
                if (!json.equals( "" )) {
                  // Only the text before the first dot is kept, so "12.3" becomes 12. A
                  // non-numeric result throws, is caught, and leaves the stored value.
                  int index = json.indexOf( "." );
                  if (index != -1) {
                    json = json.substring( 0, index );
                  }
                  latestVersion = Integer.parseInt( json );
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }

            try {
              json = parser.data.getString( VersionJsonKeys.dataVersionKey );
              if (json != null) {
                if (!json.equals( "" )) {
                  // A parse failure is caught and keeps the previous data version.
                  latestDataVersion = Float.parseFloat( json );
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      AppConfig.saveDataVersion( books, latestDataVersion );
      AppConfig.saveAppVersion( books, latestVersion );
    }

  }

}
