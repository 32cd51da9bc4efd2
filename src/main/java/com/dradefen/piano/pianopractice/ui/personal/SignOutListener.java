/*
 * Confirm handler for the remove-account dialog. Confirming asks LogicIndividual to sign out, and
 * the reply is handled as event id 26 in AccountActivity.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.widget.ConfirmDialog;

class SignOutListener implements ConfirmDialog.ConfirmListener{
    public final AccountActivity activity;

    public SignOutListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        LogicIndividual.getInstance().signOut();
    }
}
