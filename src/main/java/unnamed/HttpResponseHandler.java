/*
 * Turns the outcome of an HTTP request into a single callback. On SUCCESSFUL, the response body is
 * read to a string and handed to the SettingsUpdater with true; on any other status or a read
 * error, it gets an empty string with false. The stream is then closed and the connection
 * disconnected.
 */
package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpResponseHandler
{
		public static enum ResponseStatus { SUCCESSFUL, UNSUCCESFUL, BADREQ, NO_INTERNET, TIMEOUT, DISCONNECT, CANCELED }
		public static enum TransferType { UPLOAD, DOWNLOAD }
		
		private AuthenticatedRequest owner;
		private AuthenticatedRequest.SettingsUpdater callback;
		boolean finished;
		
		HttpResponseHandler(AuthenticatedRequest owner, AuthenticatedRequest.SettingsUpdater callback)
		{
			this.owner = owner;
			this.callback = callback;
			finished = false;
		}

		public final void handleResponse(ResponseStatus status, InputStream response, HttpURLConnection connection)
		{
			if(status == ResponseStatus.SUCCESSFUL)
			{
				AuthenticatedRequest.isEnabled();
				try
				{
					String serverResponse = AuthenticatedRequest.readStream(response);
					if(this.callback != null) this.callback.applySettings(serverResponse, true);
				}
				catch(Exception ex)
				{
					if(callback != null) this.callback.applySettings("", false);
					ex.printStackTrace();
				}
			}
			else
			{
				if(this.callback != null) this.callback.applySettings("", false);
			}

			// Cleanup runs after the callback whatever the status, and an exception from closing
			// is printed rather than thrown.
			try {
				response.close();
				connection.disconnect();
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
			
		}
	}
