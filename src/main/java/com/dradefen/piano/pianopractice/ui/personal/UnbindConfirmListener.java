/*
 * Confirm callback for the unbind dialog opened by MyClassmateActivity; confirming calls
 * LogicIndividual.getInstance().deleteProceed() and does nothing else.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.widget.ConfirmDialog;

class UnbindConfirmListener implements ConfirmDialog.ConfirmListener {
    public final MyClassmateActivity activity;
    public UnbindConfirmListener(MyClassmateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        LogicIndividual.getInstance().deleteProceed();
    }
}
