/*
 * a returns a fresh BannerPresenter for every item, whatever the item is.
 */
package app.home;

import androidx.leanback.widget.Z0_2;
import androidx.leanback.widget.a1_2;

import presenters.BannerPresenter;

public final class BannerPresenterSelector extends a1_2 {

    @Override
    public final Z0_2 a(Object obj) {
        return new BannerPresenter();
    }

}
