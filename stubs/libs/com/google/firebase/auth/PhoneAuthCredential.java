// Stand-in for Firebase Auth's PhoneAuthCredential: a verification id with the SMS code typed for it.
package com.google.firebase.auth;

public class PhoneAuthCredential {
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
