// Stand-in for Firebase phone auth: the result of a successful sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
