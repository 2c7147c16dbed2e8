package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Help;
import org.braneTor.braneTorBooksCollections.alWahid.R;

/**
 * Names the Help screen after the way it was opened: Mode 4 (Settings' About entry) is the About
 * screen, any other mode (the menu's Help entry passes 1) is Help.
 */
public final class BuildModeTask implements Runnable
{
    private final Help help;
    private final int mode;

    public BuildModeTask(Help help, int mode)
    {
        this.help = help;
        this.mode = mode;
    }

    @Override
    public final void run()
    {
        Help.getHandler(help).post(new Runnable()
        {
            @Override
            public void run()
            {
                help.setTitle(mode == 4 ? R.string.AboutApp : R.string.Help);
            }
        });
    }
}
