/*
 * Orders ViewPager.ItemInfo objects by ascending position.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import java.util.Comparator;

public final class PositionComparator implements Comparator
{
		@Override
		public final int compare(Object oInfo1, Object oInfo2)
		{
			ViewPager.ItemInfo info1 = (ViewPager.ItemInfo)oInfo1;
			ViewPager.ItemInfo info2 = (ViewPager.ItemInfo)oInfo2;
			// Positions 2 and 5 give 2 - 5 = -3, so 2 sorts first.
			return info1.position - info2.position;
		}
	}
