// Stand-in for the Facebook SDK (com.facebook): the signed-in account of the sign-in stand-in. The
// account comes from the system properties facebook.account.id, .name and .email.
package com.facebook;

public class AccessToken {

    private static AccessToken current;

    private final String userId;
    final String name;
    final String email;

    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getUserId() {
        return userId;
    }
}
