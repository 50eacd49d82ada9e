package com.evneren.gdlottos.server.body;

import com.google.gson.annotations.SerializedName;

// The registration form sets it through its setters. The JSON names are those of the field errors
// the server returns (name, mobile, password, ref_code, dob, email).
/** The body of register: the new user's name, mobile, password, referral code, country, language, birthday and email. */
public class RegisterParams {

    @SerializedName("name")
    private String fullName;

    @SerializedName("mobile")
    private String phoneNumber;

    @SerializedName("password")
    private String password;

    @SerializedName("ref_code")
    private String referralCode;

    @SerializedName("signature")
    private String signature;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("language")
    private String language;

    @SerializedName("dob")
    private String birthday;

    @SerializedName("email")
    private String email;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
