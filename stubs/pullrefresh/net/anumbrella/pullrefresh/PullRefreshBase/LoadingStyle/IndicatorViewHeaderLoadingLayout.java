/*
 * Stand-in for the pull-to-refresh library's indicator header (see README): it only keeps the
 * colour that PullRefreshBase gives its spinner, which is the one style it draws.
 */
package net.anumbrella.pullrefresh.PullRefreshBase.LoadingStyle;

import android.content.Context;
import android.view.View;

public class IndicatorViewHeaderLoadingLayout extends View {
    private int indicatorColor;

    public IndicatorViewHeaderLoadingLayout(Context context) {
        super(context);
    }

    /** Only the spinner style is drawn, whatever the name. */
    public void setIndicatorStyle(String style) {
    }

    /** A colour resource id. */
    public void setIndicatorColor(int colorRes) {
        indicatorColor = getResources().getColor(colorRes);
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }
}
