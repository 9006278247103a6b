// Stand-in for jp.wasabeef:recyclerview-animators' SlideInLeftAnimator (not served for the
// support library): the default item animator, with added rows sliding in from the left.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlideInLeftAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.setTranslationX(-view.getRootView().getWidth());
        view.animate().translationX(0).setDuration(getAddDuration()).start();
        return super.animateAdd(holder);
    }
}
