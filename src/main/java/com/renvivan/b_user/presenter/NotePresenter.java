/*
 * Connects the note view to UserRequestManager: setNote forwards the target user and name, then
 * reports the outcome to the view through the callbacks below.
 */
package com.renvivan.b_user.presenter;

import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_user.contract.NoteContract;
import com.renvivan.b_user.entity.UserNoteEntity;
import com.renvivan.b_user.network.manager.UserRequestManager;

public class NotePresenter implements NoteContract.Presenter {


    /**
     * The view passed in at construction; its callbacks run on the main thread because
     * UserRequestManager observes there.
     */
    NoteContract.View mView;


    public NotePresenter(NoteContract.View mView) {
        this.mView = mView;
    }

    /**
     * Does nothing; a request starts only when setNote is called.
     */
    @Override
    public void onStart() {
    }


    @Override
    public void setNote(String toUserId, String name) {
        // Each call makes a new anonymous callback that keeps a reference to this presenter's
        // mView.
        UserRequestManager.getInstance().setNote(toUserId, name, new NetworkCallback<UserNoteEntity>() {
            @Override
            public void onSuccess(BaseResponse<UserNoteEntity> response, String msg) {
                // A response with null data produces no view callback; an error goes to
                // onNoteFailure.
                if (response.data != null) {
                    mView.onNoteVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.onNoteFailure();
            }
        });
    }


}
