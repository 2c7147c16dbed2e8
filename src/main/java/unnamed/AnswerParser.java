/*
 * Turns a JSON response string into a ParsedAnswer holding the integer status code, a ResultStatus
 * mapped from it and the data object. Null, empty or unparsable input gives null instead of an
 * answer.
 */
package unnamed;

import android.util.Log;

import org.json.JSONObject;

public class AnswerParser {
	public final class ParsedAnswer {
		public int code;
		public ResultStatus status;
		public JSONObject data;

		public ParsedAnswer() {
			this.code = 0;
			this.status = ResultStatus.NONE;
			this.data = null;
		}
	}

	public enum ResultStatus {
		STATUS_SUCCESS, STATUS_UNSUCCESS, STATUS_NEED_LOGIN, NONE
	}

	public static ParsedAnswer parse(String jsonData) {
		if (jsonData == null || jsonData.equals(""))
			return null;

		ParsedAnswer ansData;
		JSONObject json;
		try {
			json = new JSONObject(jsonData);

			// ParsedAnswer is a non-static inner class, so a throwaway AnswerParser instance is
			// needed to create one.
			ansData = new AnswerParser().new ParsedAnswer();
			// optInt gives 0 for a missing or non-numeric code, which the switch maps to NONE; a
			// missing data object leaves data null.
			ansData.code = json.optInt(ResponseKeys.statusKey);
			ansData.data = json.optJSONObject(ResponseKeys.dataKey);

			switch (ansData.code) {
			case 1:
				ansData.status = ResultStatus.STATUS_SUCCESS;
				break;
			case 3:
				ansData.status = ResultStatus.STATUS_NEED_LOGIN;
				break;
			case 2:
				ansData.status = ResultStatus.STATUS_UNSUCCESS;
				break;
			default:
				ansData.status = ResultStatus.NONE;
				break;
			}

		} catch (Exception exception) {
			exception.printStackTrace();
			Log.e("ANS_LOG", AnswerParser.class.getPackage() + " . " + AnswerParser.class.getName() + "| extra : "
					+ jsonData);
			ansData = null;
		}

		return ansData;
	}

}
