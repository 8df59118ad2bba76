/*
 * Holds six business fields that are set once by the constructor and never changed. Only the name,
 * mobile number, email and address have getters.
 */
package org.talleto.roboapp.Model;

/**
 * The business details that common/FrameChoose stamps on a frame.
 */
public class BusinessModel {
    private String business_name, mobileNumber, phoneNumber, email, website, address;

    public BusinessModel(String business_name, String mobileNumber, String phoneNumber, String email, String website, String address) {
        this.business_name = business_name;
        this.mobileNumber = mobileNumber;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.website = website;
        this.address = address;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }
}
