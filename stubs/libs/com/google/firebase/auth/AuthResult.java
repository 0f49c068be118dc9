// Stand-in for Firebase Auth's AuthResult: the result of a sign-in, which this stand-in never gives.
package com.google.firebase.auth;

public interface AuthResult {
    Object getUser();
}
