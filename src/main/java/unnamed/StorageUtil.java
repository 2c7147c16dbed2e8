/*
 * Chooses the folder for the Book-*.db files, either on default storage or on a volume found in
 * the mount command's output, saves it through Settings, and moves book files between the two. The
 * move and copy methods list the book files and check free space. They then start a background
 * thread with a Handler and ProgressDialog created on the calling thread. That thread reads the
 * static cancelled flag before each file.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Settings;
import org.braneTor.braneTorBooksCollections.alWahid.R;

public final class StorageUtil {

    /**
     * Read by BookCopyRunnable before each file; true makes it skip the rest.
     */
    static boolean cancelled = false;
    
    public static String resolveBooksDirectory(Context ctx)
    {
        String folder = "";
        File internal = new File(getBooksDirectory());
        String existing = Settings.getProjectFolderPath(ctx);

        // Each branch below saves a non-empty path, so after the first call the method returns
        // here without scanning mounts.
        if (existing.length() != 0)
        {
            return existing;
        }

        ArrayList<String> paths = findExternalVolumes();

        if (!paths.isEmpty())
        {
            // The last entry of the mount list is taken.
            folder = paths.get(paths.size() - 1) + "/alFayhdhLib/Books/";
        }

        // getPath drops the trailing slash, so one is added back before comparing with folder;
        // e.g. /sdcard/alFayhdhLib/Books becomes /sdcard/alFayhdhLib/Books/.
        if (folder.length() > 0 && !(internal.getPath() + "/").equals(folder))
        {
            String DBSource = getBooksDirectory();
            File f = new File(DBSource);
            // reader is the alFayhdhLib folder, the default path cut before "/Books/".
            File reader = new File(DBSource.substring(0, DBSource.indexOf("/Books/")));
            File[] files = new File[0];
            if (f.exists())
            {
                files = f.listFiles();
            }

            String DBs = "";

            if (files.length > 0)
            {
                for (File file : files)
                {
                    // Each matching name is appended with a trailing comma, e.g.
                    // "/x/Book-1.db,/x/Book-2.db,".
                    if (file.getName().startsWith("Book-") && file.getName().endsWith(".db"))
                    {
                        DBs += file.toString() + ",";
                    }
                }
            }

            // When book files already sit in the default folder, it stays the project folder,
            // copyAvailable becomes 1 and the InternalData alert is shown.
            if (internal.exists() && DBs != "")
            {
                Settings.setCopyAvailable(ctx, 1);
                Settings.setProjectFolderPath(ctx, internal.getPath() + "/");
                new AlertDialog.Builder(ctx).setTitle(R.string.Alert).setMessage(R.string.InternalData).setNegativeButton("Close", null).show();
                return internal.getPath() + "/";
            }
            else
            {
                Settings.setProjectFolderPath(ctx, folder);
                // File.delete removes a directory only when it is empty, so these calls remove the
                // default folders only if nothing is left in them.
                f.delete();
                reader.delete();
                return folder;
            }
        }
        else
        {
            Settings.setProjectFolderPath(ctx, internal.getPath() + "/");
            Settings.setCopyAvailable(ctx, 0);
            return internal.getPath() + "/";
        }
    }

    private static boolean isExternalStorageWritable()
    {
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state))
        {
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        }
        else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
        {
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        }
        else
        {
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }

        return mExternalStorageAvailable && mExternalStorageWriteable;
    }

    /**
     * Starts moving the Book-*.db files from the default folder into path/alFayhdhLib/Books on a
     * background thread. It first checks that the volume at path has more free bytes than the
     * default folder holds. If the default folder is empty or missing, nothing starts.
     */
    public static void moveBooksToStorage(Settings sett, String path)
    {
        String source = getBooksDirectory();
        File f = new File(source);
        File reader = new File(source.substring(0, source.indexOf("/Books/")));
        String DBs = "";

        File[] files = new File[0];
        if (f.exists())
        {
            files = f.listFiles();
            for (File file : files)
            {
                if (file.getName().startsWith("Book-") && file.getName().endsWith(".db"))
                {
                    DBs += file.toString() + ",";
                }
            }
        }

        long size = directorySize(new File(source));
        StatFs stat = new StatFs(path);
        // The block size is cast to long before multiplying so the product cannot overflow int;
        // e.g. 4096-byte blocks times 1,000,000 free blocks is 4,096,000,000.
        boolean enoughSpace = (long) stat.getBlockSize() * stat.getAvailableBlocks() > size;

        if (enoughSpace)
        {
            if (files.length != 0)
            {
                // split drops the trailing empty string left by the final comma, so "a,b," gives
                // two paths.
                String[] paths = DBs.split(",");
                ProgressDialog dlg = new ProgressDialog(sett);
                // The Handler binds to the calling thread's Looper, so this must run on a thread
                // that has one; the copy thread posts its dialog steps through it.
                Handler mHandler = new Handler();

                Thread copy = new Thread(new BookCopyRunnable(mHandler, paths, path, dlg, sett, f, reader));
                copy.start();
            }
        }
        else
        {
            new AlertDialog.Builder(sett).setTitle(R.string.Alert).setMessage(R.string.NotSpace).setNegativeButton("Close", null).show();
        }
    }

    /**
     * Copies the other way: from path/alFayhdhLib/Books into the default folder. Free space is
     * checked on the default volume against the size of the source folder.
     */
    public static void copyBooksToStorage(Settings sett, String path)
    {
        String source = getBooksDirectory();
        File f = new File(path + "/alFayhdhLib/Books/");
        File reader = new File(path + "/alFayhdhLib");
        String DBs = "";

        File[] files = new File[0];
        if (f.exists())
        {
            files = f.listFiles();
            for (File file : files)
            {
                if (file.getName().startsWith("Book-") && file.getName().endsWith(".db"))
                {
                    DBs += file.toString() + ",";
                }
            }
        }

        String dest = f.getPath() + "/";
        // external is the root of the default volume, the part before /alFayhdhLib/Books/, and
        // StatFs measures it.
        String external = source.substring(0, source.indexOf("/alFayhdhLib/Books/"));
        long size = directorySize(new File(dest));
        StatFs stat = new StatFs(external);
        boolean enoughSpace = (long) stat.getBlockSize() * stat.getAvailableBlocks() > size;

        if (enoughSpace)
        {
            if (files.length != 0)
            {
                String[] paths = DBs.split(",");
                ProgressDialog dlg = new ProgressDialog(sett);
                Handler mHandler = new Handler();

                Thread copy = new Thread(new CopyBooksRunnable(mHandler, paths, source, dlg, sett, f, reader));
                copy.start();
            }
        }
        else
        {
            new AlertDialog.Builder(sett).setTitle(R.string.Alert).setMessage(R.string.NotSpace).setNegativeButton("Close", null).show();
        }
    }

    /**
     * The folder before "Book-" in dest is created first. A dest without "Book-" makes substring
     * throw, and that exception is caught and returned as false.
     */
    public static boolean copyFile(String source, String dest)
    {
        try
        {
            File f = new File(dest.substring(0, dest.indexOf("Book-")));

            if (!f.exists())
            {
                f.mkdirs();
            }

            File mfile = new File(source);

            if (mfile.exists())
            {
                InputStream in = new FileInputStream(source);
                FileOutputStream out = new FileOutputStream(dest);

                byte[] buf = new byte[1444];
                int len;
                while ((len = in.read(buf)) != -1)
                {
                    out.write(buf, 0, len);
                }

                in.close();
                out.close();
                return true;
            }
            else
            {
                // A missing source still yields true without writing anything.
                return true;
            }
        }
        catch (Exception ex)
        {
            // Any exception is printed and reported as false, so BookCopyRunnable keeps the source
            // file.
            ex.printStackTrace();
            return false;
        }
    }

    static void showProgressDialog(Context ctx, String message, ProgressDialog dlg, int max)
    {
        dlg.setMessage(message);
        // Style 1 is ProgressDialog.STYLE_HORIZONTAL, a bar that counts up to max.
        dlg.setProgressStyle(1);
        dlg.setButton(ctx.getResources().getString(R.string.Cancel), new CancelButtonListener(ctx));
        dlg.setCancelable(true);
        dlg.setMax(max);
        dlg.show();
    }

    /**
     * Returns the mount points of writable, vold-managed FAT, NTFS, exFAT or ext3/ext4 volumes, in
     * the order mount prints them. If mount cannot be run or read, the list is empty.
     */
    public static ArrayList<String> findExternalVolumes()
    {
        ArrayList<String> ret = new ArrayList<String>();
        java.lang.Process vold = null;
        String str = "";

        try
        {
            vold = new ProcessBuilder().command("mount").redirectErrorStream(true).start();
            // waitFor comes first, so the output is read only after mount exits; stderr is merged
            // into the same stream.
            vold.waitFor();

            InputStream inputStream = vold.getInputStream();
            byte[] buffer = new byte[1024];
            int length;

            while ((length = inputStream.read(buffer)) != -1)
            {
                str = str + new String(buffer, 0, length);
            }
            
            inputStream.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        for (String paths : str.split("\n"))
        {
            if (!paths.toLowerCase(Locale.US).contains("asec")) // skip asec mounts
			{
				// The case-insensitive pattern must match the whole line, with vold, then a listed
				// file system, then rw, e.g. "/dev/block/vold/179:1 /mnt/extsd vfat rw,relatime 0
				// 0".
				if (paths.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*"))
				{
					for (String part : paths.split(" "))
					{
						// From that example line, only /mnt/extsd is kept, because the device
						// token contains vold.
						if (part.startsWith("/") && !part.toLowerCase(Locale.US).contains("vold"))
						{
							ret.add(part);
						}
					}
				}
			}
        }

        return ret;
    }

    /**
     * Sums file sizes recursively; a missing folder counts as 0.
     */
    private static long directorySize(File directory)
    {
        long length = 0;
        if (!directory.exists())
        {
            return length;
        }
        for (File file : directory.listFiles())
        {
            if (file.isFile())
            {
                length += file.length();
            }
            else
            {
                length += directorySize(file);
            }
        }
        return length;
    }

    /**
     * The path always ends in /alFayhdhLib/Books/, which the substring calls above depend on.
     */
    private static String getBooksDirectory()
    {
        return isExternalStorageWritable() ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/alFayhdhLib/Books/" : Environment.getDataDirectory().getAbsolutePath() + "/alFayhdhLib/Books/";
    }
}
