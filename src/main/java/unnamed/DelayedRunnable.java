/*
 * Runnable that, when run, sets the holder's page pager to the item index fixed at construction.
 */
package unnamed;

final class DelayedRunnable implements Runnable {
	
	private PageHolder owner;
	private final int index;
	
	DelayedRunnable(PageHolder holder, int i) {
		this.owner = holder;
		this.index = i;
	}
	
	@Override
	public final void run() { 
		owner.page.pager.setCurrentItem(index);
	}
}
