/*
 * Subclass of the tab strip's TabStyle that adds no members of its own.
 */
package ui.tabs;

import com.netease.ps.common.ui.viewpager.PagerSlidingTabStrip;

public final class TabStripStyle extends PagerSlidingTabStrip.TabStyle {
}
