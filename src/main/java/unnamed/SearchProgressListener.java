/*
 * Forwards progress reports from an ActionPopup to FullTextSearch.updateProgress; the filter
 * argument is ignored.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;

public final class SearchProgressListener implements ActionPopup.ProgressListener {

	private FullTextSearch search;
	
        public SearchProgressListener(FullTextSearch inst)
        {
            super();
            search = inst;
        }

        /**
         * This constructor leaves search null, so onProgress needs an instance built with the
         * other constructor.
         */
        public SearchProgressListener()
        {
            super();
        }

        @Override
        public final void onProgress(int filter, final int progress)
        {
                search.updateProgress(progress);
        }	
}
