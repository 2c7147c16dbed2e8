package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * Hashes for the request token and the device id sent with server requests.
 */
public final class DeviceIdentity {
	/**
	 * SHA-256 of the text as 64 lowercase hex digits.
	 */
	public static String hash(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8")))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getDeviceId(Context context) {
		return hash(String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
	}
}
