/*
 * Checks how the response subscriber decides between the success and error callbacks for a raw
 * response body. The outcome helper wires a recording callback into a subscriber and feeds it one
 * body through onNext. The test method then compares the recorded label for six bodies: a normal
 * success, an error code, missing data, the code-sent message, an empty body and a non-JSON body.
 */
package com.renvivan.b_common.network.base;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.entity.user.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseSubscriberTest {

    /** Success is code 200 with data, or a message telling that the code was sent; all else is an error. */
    @Test
    public void successRule() {
        assertEquals("success 7", outcome("{\"code\":200,\"message\":\"\",\"data\":{\"userId\":\"7\"}}"));
        assertEquals("error", outcome("{\"code\":400,\"message\":\"密码或验证码错误\",\"data\":{\"userId\":\"7\"}}"));
        assertEquals("error", outcome("{\"code\":200,\"message\":\"ok\"}"));
        // A non-200 code still counts as success when the message is 验证码已发送, and the callback then
        // gets a null data field, which the label shows as "success null".
        assertEquals("success null", outcome("{\"code\":400,\"message\":\"验证码已发送\"}"));
        // Empty and non-JSON bodies both end in onError rather than in an exception thrown out of
        // onNext.
        assertEquals("error", outcome(""));
        assertEquals("error", outcome("<html>"));
    }

    private static String outcome(String body) {
        // A one-element array lets the anonymous callback write the result. "none" stays only if
        // neither callback ran, and no assertion expects that.
        String[] outcome = {"none"};
        BaseSubscriber<UserEntity> subscriber = new BaseSubscriber<>(new NetworkCallback<UserEntity>() {
            @Override
            public void onSuccess(BaseResponse<UserEntity> response, String json) {
                outcome[0] = "success " + (response.data == null ? null : response.data.getUserId());
            }

            @Override
            public void onError(Throwable t) {
                outcome[0] = "error";
            }
        }, new TypeToken<BaseResponse<UserEntity>>() {
        });
        // onNext is called directly and outcome[0] is read right after it, so the assertions rely
        // on the callback having run before onNext returns.
        subscriber.onNext(ResponseBody.create(MediaType.parse("application/json"), body));
        return outcome[0];
    }
}
