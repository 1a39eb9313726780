/*
 * Rebuilds view saved-state objects from a Parcel, with the saved-state class chosen by the kind
 * given at construction. Both createFromParcel overloads share one mapping, and the one-argument
 * form passes a null class loader. newArray returns an array of the class that the same kind
 * produces. Each constructor reads its fields from the parcel, so reads must follow the order in
 * which the state was written.
 */
package app.layout;

import android.os.Parcel;
import android.os.Parcelable;

import bar.BarSavedState;

import host.HostSavedState;

import pager.PagerSavedState;

import recycler.RecyclerSavedState;

import search.SearchSavedState;

public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {

  /**
   * Kinds 0 to 10 map to their own classes; any other value takes the default branch.
   */
  public final int kind;

  public ParcelableCreator(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object createFromParcel(Parcel source, ClassLoader loader) {
    switch (kind) {
      // Though listed first, default matches only kinds without their own case, that is values
      // outside 0 to 10.
      default:
        return new SearchSavedState(source, loader);
      case 1:
        return new RecyclerSavedState(source, loader);
      case 2:
        // This kind holds nothing but an empty super state: a non-null parcelable here is
        // rejected, and the static EMPTY instance is returned instead of a new object.
        if (source.readParcelable(loader) != null) {
          throw new IllegalStateException("superState must be null");
        }
        return savedstate.AbsState.EMPTY;
      case 3:
        return new sheet.SheetSavedState(source, loader);
      case 4:
        return new panel.PanelSavedState(source, loader);
      case 5:
        return new toggle.ToggleSavedState(source, loader);
      case 6:
        PagerSavedState state = new PagerSavedState(source, loader);
        // After the base constructor reads its part, item id, position and nested state follow in
        // this exact order; any other order would misread every later value.
        state.itemId = source.readInt();
        state.position = source.readInt();
        state.nestedState = source.readParcelable(loader);
        return state;
      case 7:
        return new HostSavedState(source, loader);
      case 8:
        return new BarSavedState(source, loader);
      case 9:
        return new button.ButtonSavedState(source, loader);
      case 10:
        return new field.FieldSavedState(source, loader);
      case 0:
        return new SavedState(source, loader);
    }
  }

  @Override
  public final Object[] newArray(int size) {
    return switch (kind) {
      case 1 -> new RecyclerSavedState[size];
      // Kind 2 uses the base type, since createFromParcel returns AbsState.EMPTY for it.
      case 2 -> new savedstate.AbsState[size];
      case 3 -> new sheet.SheetSavedState[size];
      case 4 -> new panel.PanelSavedState[size];
      case 5 -> new toggle.ToggleSavedState[size];
      case 6 -> new PagerSavedState[size];
      case 7 -> new HostSavedState[size];
      case 8 -> new BarSavedState[size];
      case 9 -> new button.ButtonSavedState[size];
      case 10 -> new field.FieldSavedState[size];
      case 0 -> new SavedState[size];
      default -> new SearchSavedState[size];
    };
  }

  @Override
  public final Object createFromParcel(Parcel source) {
    // Same mapping as the loader overload, with null passed wherever a class loader is used.
    switch (kind) {
      default:
        return new SearchSavedState(source, null);
      case 1:
        return new RecyclerSavedState(source, null);
      case 2:
        if (source.readParcelable(null) != null) {
          throw new IllegalStateException("superState must be null");
        }
        return savedstate.AbsState.EMPTY;
      case 3:
        return new sheet.SheetSavedState(source, null);
      case 4:
        return new panel.PanelSavedState(source, null);
      case 5:
        return new toggle.ToggleSavedState(source, null);
      case 6:
        PagerSavedState state = new PagerSavedState(source, null);
        state.itemId = source.readInt();
        state.position = source.readInt();
        state.nestedState = source.readParcelable(null);
        return state;
      case 7:
        return new HostSavedState(source, null);
      case 8:
        return new BarSavedState(source, null);
      case 9:
        return new button.ButtonSavedState(source, null);
      case 10:
        return new field.FieldSavedState(source, null);
      case 0:
        return new SavedState(source, null);
    }
  }

}
