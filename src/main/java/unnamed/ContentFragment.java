package unnamed;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Fragment hosted by a FragmentActivity. Instances are created by class name
 * through {@link #instantiate(FragmentActivity, String, Bundle)}.
 */
public final class ContentFragment
implements ComponentCallbacks, View.OnCreateContextMenuListener {
	
	// fragment classes already loaded, by class name
	private static final HashMap<String, Class<?>> classCache 
	= new HashMap<String, Class<?>>();
	
	public Bundle savedInstanceState;
	
	public ContentFragment target;
	public boolean userVisibleHint = true;
	
	public int fragmentId;
	public String tag;
	
	/* package */ FragmentRegistry fragmentManager;
	
	/* package */ FragmentRegistry childFragmentManager;
	
	public FragmentHost host;
	
	ViewGroup container;
	
	public boolean viewCreated;
	
	
	public int state = 0;
	
	// index in the fragment manager's active array
	public int index = -1;
	
	public int targetIndex = -1; 
	
	/* arguments supplied when instantiating this class */
	Bundle arguments;
	
	String who;
	
	/* package */ boolean added;
	
	/* package */ boolean removed;
	
	
	boolean visible = true;
	
	public boolean detached;
	
	public SparseArray<Parcelable> savedViewState;
	
	public boolean retainInstance;
	
	/* package */ LoaderTracker loaderManager;

	/* set once the loader manager has been fetched from the activity */
	private boolean loaderStarted;

	/* package */ boolean hasMenu;
    
    public boolean menuVisible;
    
    public boolean calledSuper;

	boolean hidden;
	
	boolean resumed;
	
	boolean performedStart;
	
	boolean inLayout;
	
	int backStackNesting;
	
	FragmentActivity activity; // activity hosting this fragment
	
	public int resourceId; // id shown by toString()
	
	public FragmentRegistry parentManager;
	
	/* package */ int nextAnim;
	
	public int nextTransition;
	
	private boolean started;
	
	int transitionAnim;
	
	
	/**
	 * Default constructor, used by instantiate(FragmentActivity, String) to 
	 * reflectively create a fragment instance.
	 */
	public ContentFragment() { } // empty
	
	
	/**
	 * Instantiates a new fragment with no arguments.
	 * The activity is the one whose class loader loads the fragment class.
	 * The name is the fragment's class name.
	 */
	public static ContentFragment instantiate(FragmentActivity activity, String name) 
	{
		return instantiate(activity, name, null);
	}
	
	
	/* Instantiates a new fragment with the given arguments.
	 *
	 * activity the activity whose class loader loads the fragment class
	 * fname the fragment's class name
	 * args the arguments or null
	 */
	public static ContentFragment instantiate(FragmentActivity activity, String fname, Bundle args)
	{
		try
		{
			// Classes are cached by name alone, so each one is loaded through the first caller's
			// class loader and reused for every later call, from any activity.
			Class<?> cls = classCache.get(fname);
			if (cls == null)
			{
				cls = activity.getClassLoader().loadClass(fname);
				classCache.put(fname, cls);
			}
			
			// create the fragment
			ContentFragment f = (ContentFragment) cls.newInstance();
			// The bundle gets the fragment's class loader so that Parcelable values in the
			// arguments can be unparcelled as the fragment's own types. With null args, arguments
			// stays unset.
			if ( args != null)
			{
				args.setClassLoader(f.getClass().getClassLoader());
				f.arguments = args;
			}
			return f;
		}
		catch (ClassNotFoundException e) 
		{
			 // All three reflection failures become the same unchecked exception, with the
			 // original exception kept as the cause.
			 throw new FragmentInstantiationException("Unable to instantiate fragment " + fname 
					 + ": make sure class name exists, is public, and has an"
                     + " empty constructor that is public", e);
		} 
		catch (InstantiationException e) 
		{
	            throw new FragmentInstantiationException("Unable to instantiate fragment " + fname 
	            		+ ": make sure class name exists, is public, and has an"
	                    + " empty constructor that is public", e);
		} 
	    catch (IllegalAccessException e) 
	    {
            throw new FragmentInstantiationException("Unable to instantiate fragment " + fname 
            		+ ": make sure class name exists, is public, and has an"
                    + " empty constructor that is public", e);
	    }
	}


	/**
	 * Raised when a fragment cannot be instantiated.
	 */
	public static final class FragmentInstantiationException extends RuntimeException 
	{
		public FragmentInstantiationException(String message, Exception cause) 
		{
			super(message, cause);
		}
	}

	
	/**
	 * Indicates whether the given object (o) is equal to this Fragment.
	 */
	@Override
	public final boolean equals(Object o) 
	{
		// Uses identity equality from Object, which matches the identity hash below.
		return super.equals(o);
	}

	
	/**
	 * Identity hash code of this fragment.
	 */
	@Override
	public final int hashCode() 
	{
		return super.hashCode();
	}
	
	
	/**
	 * String representation.
	 */
	@Override
	public final String toString() 
	{
        // For index 2, resourceId 0x7f0a0001 and tag "list", the text after the short name is " #2
        // id=0x7f0a0001 list}".
        final StringBuilder builder = new StringBuilder(128);
        ClassTags.appendShortName(this, builder);
        if (index >= 0) 
        {
            builder.append(" #");
            builder.append(index);
        }
        if (resourceId != 0) 
        {
            builder.append(" id=0x");
            builder.append(Integer.toHexString(resourceId));
        }
        if (tag != null) 
        {
            builder.append(" ");
            builder.append(tag);
        }
        builder.append('}');
        return builder.toString();
    }

	
	/* ------------------------------------------------------------------------------------------ */
	/* lifecycle methods */
	/* ------------------------------------------------------------------------------------------ */
	

	/* Called by the system when the device configuration changes. */
	@Override
	public final void onConfigurationChanged(Configuration newConfig)
	{
		// No configuration handling happens here. Setting the flag is the whole effect.
		calledSuper = true;
	}
	
	
	/* Called by the system when it is in a low memory situation. */
	@Override
	public final void onLowMemory()
	{
		calledSuper = true;
	}

	
	/**
	 * Starts this fragment's loaders, fetching its loader manager
	 * from the activity on first use.
	 */
	public final void startLoaders() 
	{
		// The loader manager is fetched at most once until reset() clears loaderStarted. If it
		// comes back null, nothing is started.
		calledSuper = true;
        
        if (!loaderStarted) 
        {
            loaderStarted = true;
            loaderManager = activity.getLoaderTracker(this.index);
        }
        if (loaderManager != null) 
        {
            loaderManager.doStart();
        }
    }

	
	/* Reset internal fragment state. */
	final void reset() 
	{
        // Detaches the fragment so it can be added again; index -1 means it is not in the active
        // array. Arguments, state, fragmentId, savedInstanceState and userVisibleHint are kept.
        index = -1;
        who = null;
        added = false;
        removed = false;
        hidden = false;
        detached = false;
        retainInstance = false;
        hasMenu = false;
        nextAnim = 0;
        host = null;
        activity = null;
        resourceId = 0;
        nextTransition = 0;
        tag = null;
        inLayout = false;
        resumed = false;
        viewCreated = false;
        loaderManager = null;
        started = false;
        loaderStarted = false;
    }
	
	
	/* Forwards context menu creation to the hosting activity. */
	@Override
	public final void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo)
	{
		// Only valid while attached, because reset() sets activity to null.
		activity.onCreateContextMenu(menu, view, menuInfo);
	}

	
	/**
	 * Loaders get doReportStart only on the first call after a stop. doReportNextStart runs on
	 * every call, even repeated ones.
	 */
	final void performStart() 
    {
        calledSuper = true;
        if (!started) 
        {
            started = true;
            if (!loaderStarted) 
            {
                loaderStarted = true;
                loaderManager = activity.getLoaderTracker(this.index);
            }
            if (loaderManager != null) 
            {
                loaderManager.doReportStart();
            }
        }
        if (loaderManager != null) 
        {
            loaderManager.doReportNextStart();
        }
    }

	
	/**
	 * Does nothing unless started. Loaders are retained instead of stopped when activity.retaining is set.
	 */
	final void performStop() 
    {
        if (started) 
        {
            started = false;
            if (!loaderStarted)
            {
                loaderStarted = true;
                loaderManager = activity.getLoaderTracker(this.index);
            }
            if (loaderManager != null) 
            {
                if (!activity.retaining) 
                {
                    loaderManager.doStop();
                } 
                else 
                {
                    loaderManager.doRetain();
                }
            }
        }
    }

	
	/**
	 * Marks all of this fragment's loaders as retaining.
	 */
	final void markLoadersForRetain()
	{
		// Every loader in the map is flagged and none is removed. With no loader manager yet,
		// nothing is marked.
		calledSuper = true;
		if ( loaderManager != null)
		{
			LoaderTracker importLoaders = loaderManager; 
            for (int i = importLoaders.loaders.size()-1; i >= 0; i--)
            {
                importLoaders.loaders.valueAt(i).retaining = true;
            }
		}
	}

}
