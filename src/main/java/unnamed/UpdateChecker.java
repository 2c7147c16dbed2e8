/*
 * Tracks update-check requests. request() either records a new pending Request and starts a
 * ContentLoadTask thread, or, while a load is running, keeps the call in one queued slot that
 * runQueued later resubmits. pending, queued, running and checking are ordinary fields shared by
 * the caller's thread and the worker.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.text.Spanned;

import java.util.ArrayList;

public final class UpdateChecker {

	boolean checking;
	Handler handler;
	ReaderCallback callback;
	Request pending;
	private Request queued;
	private String[] urls;
	boolean running;
	private Thread worker;
	private boolean cancelled;

	public UpdateChecker()
	{ }

	/**
	 * new Handler() binds to the Looper of the thread that runs this constructor; the no-argument
	 * constructor leaves handler null and every field at its default.
	 */
	public UpdateChecker(String[] url, ReaderCallback cb)
	{
		pending       = null;
		queued        = null;
		callback      = null;
		worker        = null;
		running       = false;
		checking      = false;
		cancelled     = false;
		handler       = new Handler();
		this.urls     = null;
		this.urls     = url;
		this.callback = cb;
	}

	/**
	 * Parameters of one check; request() fills its fields after construction.
	 */
	public final class Request
	{
		private UpdateChecker	owner;
		public int    requestCode;
		public int    mode;
		private String url;
		public String title;
		public ArrayList<String> items;
		public String message;
		public boolean cancelable;
		public boolean showDialog;
		private Spanned text;

		public Request()
		{ }

		public Request(UpdateChecker loader)
		{
			owner       = loader;
			cancelable  = false;
			showDialog  = false;
			title       = "";
			requestCode = 0;
			mode        = 0;
			url         = "";
			items       = null;
			message     = "";
			text        = null;
		}

		/**
		 * Returns the installed package's versionCode, or 0 if the lookup throws.
		 */
		public static int getVersionCode(Context context)
		{
			try {
				int app_version = 0;
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				app_version = pInfo.versionCode;
				return app_version;
			} catch (Exception e) {
				return 0;
			}

		}
	}

	public final void request(Context context, int requestCode, int mode, boolean cancelable,
	                          String title, boolean showDialog)
	{
		// a request is already running: remember this one for later
		if (pending != null && running)
		{
			// The queued slot holds only one request, so a later call made while running replaces
			// it. checking stays true until runQueued or startWorker resets it.
			queued              = new Request(this);
			queued.mode         = mode;
			queued.requestCode  = requestCode;
			queued.cancelable   = cancelable;
			queued.title        = title;
			queued.showDialog   = showDialog;
			checking            = true;
			return;
		}

		// Otherwise this call replaces pending and starts a new worker.
		pending              = new Request(this);
		pending.mode         = mode;
		pending.requestCode  = requestCode;
		pending.cancelable   = cancelable;
		pending.showDialog   = showDialog;
		pending.title        = title;

		this.startWorker(context);
	}

	/**
	 * running is set before the thread starts, so a request that arrives meanwhile is queued. The
	 * worker clears it when its load ends.
	 */
	private void startWorker(Context context)
	{
		checking   = false;
		running    = true;
		worker     = new Thread(new ContentLoadTask(this, context));
		worker.start();
	}

	/**
	 * Resubmits the queued request through request(), once, after the worker has cleared running.
	 */
	final void runQueued(Context context)
	{
		checking = false;
		if (queued != null)
		{
			final Request nextRequest = queued;
			// queued is cleared before calling request(), so if running is still true the request
			// is queued again instead of being lost or doubled.
			queued = null;
			this.request(context, nextRequest.requestCode, nextRequest.mode, nextRequest.cancelable,
					nextRequest.title, nextRequest.showDialog);
		}
	}

	public interface Listener
	{
		void onStart();
		void onSuccess(Request request);
		void onError();
	}
}
