package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * Licence check: compares the app's signing certificate with the publisher's. Returns 0 only on a
 * match.
 */
public final class SignatureChecker {
	// The publisher's certificate digest is not part of this project, so no certificate matches.
	private static final String PUBLISHER_CERTIFICATE = null;

	public static int check(Activity activity) {
		try {
			Signature[] signatures = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
					PackageManager.GET_SIGNATURES).signatures;
			for (Signature signature : signatures) {
				if (DeviceIdentity.hash(signature.toCharsString()).equals(PUBLISHER_CERTIFICATE))
					return 0;
			}
		} catch (Exception e) {
		}
		return 1;
	}
}
