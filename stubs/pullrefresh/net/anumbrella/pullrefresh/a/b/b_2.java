/*
 * Stand-in for the pull-to-refresh library's item click listener (see README): a = click,
 * b = long click, each with the view and the adapter position.
 */
package net.anumbrella.pullrefresh.a.b;

import android.view.View;

public interface b_2 {
    void a(View view, int position);

    boolean b(View view, int position);
}
