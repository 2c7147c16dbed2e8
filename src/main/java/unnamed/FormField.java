/*
 * Serializable description of one form field: name, content type, value, file name and a type from
 * FieldType.
 */
package unnamed;

import java.io.InputStream;
import java.io.Serializable;

public final class FormField implements Serializable {

  private InputStream stream = null;
  public String contentType = "";
  public String fileName = "";
  public String name = "";
  public String value = "";
  public FieldType type = FieldType.String;

  /**
   * The second argument is stored as contentType, and value is set to "plain-text" for every
   * instance. stream and fileName always start empty.
   */
  public FormField( String fieldName, String fieldType, FieldType fieldDataType ) {
    type = fieldDataType;
    name = fieldName;
    contentType = fieldType;

    value = "plain-text";

    stream = null;
    fileName = "";
  }

  public static enum FieldType {
    String, File, Form
  }

}
