package actions;

import androidx.leanback.widget.o0_2;

/** The actions stylist of the SMS-code step (the library's layout). */
public class ConfirmActionsPresenter extends o0_2 {
}
