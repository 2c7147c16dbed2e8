package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Help;

/**
 * Dismisses Help's wait dialog once the help page has finished loading.
 */
public final class HelpWebViewClient extends WebViewClient
{
    private final Help help;

    public HelpWebViewClient(Help help)
    {
        this.help = help;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        Help.getProgressDialog().dismiss();
    }
}
