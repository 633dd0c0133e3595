// Stand-in for the Facebook SDK (com.facebook.login.widget): a button that signs in the account
// given by the system properties facebook.account.id, .name and .email; with none given the
// sign-in is cancelled.
package com.facebook.login.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Accedi con Facebook");
    }

    public void setReadPermissions(List<String> permissions) {
    }

    public void setFragment(Fragment fragment) {
    }

    /**
     * The callback manager is ignored in this stub and the callback runs at once on click, while
     * the SDK passes the result back through the manager's onActivityResult.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = System.getProperty("facebook.account.id");
                if (id == null || id.isEmpty()) {
                    callback.onCancel();
                    return;
                }
                AccessToken token = new AccessToken(id, System.getProperty("facebook.account.name", ""),
                        System.getProperty("facebook.account.email", ""));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
        });
    }
}
