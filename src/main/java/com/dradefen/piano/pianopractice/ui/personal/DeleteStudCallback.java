/*
 * Confirmation-dialog listener: when the user confirms, the list given at construction is passed
 * to LogicIndividual's deleteStud.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.widget.ConfirmDialog;

import java.util.List;

class DeleteStudCallback implements ConfirmDialog.ConfirmListener {
    private final UnbindingStudentActivity activity;
    private final List list;

    /**
     * The list is kept by reference and read only when onConfirm runs.
     */
    public DeleteStudCallback(UnbindingStudentActivity activity, List list) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        LogicIndividual.getInstance().deleteStud(list);
    }
}
