/*
 * Declares the note feature's MVP pair: the presenter takes a target user and a note name, and the
 * view receives the resulting UserNoteEntity or a failure callback.
 */
package com.renvivan.b_user.contract;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_user.entity.UserNoteEntity;

public interface NoteContract {
    interface View extends BaseView<Presenter> {
        void onNoNetWork();

        void onNoteNoMore();

        void onNoteFailure();

        void onNoteVBack(UserNoteEntity result);
    }

    interface Presenter extends BasePresenter {

        void setNote(String toUserId, String noteName);
    }
}
