package appbar;

/** Material's AppBarLayout.OnOffsetChangedListener under the name the profile screen implements. */
public interface OffsetChangeListener {
    void onOffsetChange(AppBarLayout appBarLayout, int offset);
}
