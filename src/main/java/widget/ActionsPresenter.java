package widget;

import androidx.leanback.widget.o0_2;

/** The actions stylist of the top-up and saved-card steps (the library's layout). */
public class ActionsPresenter extends o0_2 {
}
