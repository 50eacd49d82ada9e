/*
 * Holds the register request body as plain mutable fields. Gson reads the private fields directly
 * through their @SerializedName keys, so renaming a Java field leaves the JSON unchanged, while
 * changing a key changes what the server receives.
 */
package com.evneren.gdlottos.server.body;

import com.google.gson.annotations.SerializedName;

// The registration form sets it through its setters. The JSON names are those of the field errors
// the server returns (name, mobile, password, ref_code, dob, email).
/** The body of register: the new user's name, mobile, password, referral code, country, language, birthday and email. */
public class RegisterParams {

    /**
     * fullName goes out under "name", so a server error keyed name belongs to this field.
     */
    @SerializedName("name")
    private String fullName;

    /**
     * phoneNumber goes out under "mobile". The country code travels separately in countryCode.
     */
    @SerializedName("mobile")
    private String phoneNumber;

    @SerializedName("password")
    private String password;

    @SerializedName("ref_code")
    private String referralCode;

    /**
     * Nothing here computes the signature; setSignature stores a value and it is sent as it was
     * set.
     */
    @SerializedName("signature")
    private String signature;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("language")
    private String language;

    /**
     * birthday goes out under "dob". The class does no parsing or formatting, so the caller must
     * set the text in the form the server expects.
     */
    @SerializedName("dob")
    private String birthday;

    @SerializedName("email")
    private String email;

    /**
     * Each getter is marked Nullable because every field starts as null and stays null until its
     * setter runs.
     */
    public @androidx.annotation.Nullable String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public @androidx.annotation.Nullable String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public @androidx.annotation.Nullable String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public @androidx.annotation.Nullable String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public @androidx.annotation.Nullable String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public @androidx.annotation.Nullable String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public @androidx.annotation.Nullable String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public @androidx.annotation.Nullable String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public @androidx.annotation.Nullable String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
