package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Help;

/**
 * Builds the help text off the UI thread, then loads it into the WebView on Help's handler.
 */
public final class HelpTextLoader implements Runnable
{
    private final Help help;

    public HelpTextLoader(Help help)
    {
        this.help = help;
    }

    @Override
    public final void run()
    {
        final String text = Help.getHelpText(help);
        Help.getHandler(help).post(new Runnable()
        {
            @Override
            public void run()
            {
                Help.loadHelpText(help, text);
            }
        });
    }
}
