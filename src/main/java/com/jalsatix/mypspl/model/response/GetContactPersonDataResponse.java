/*
 * One contact person from the "Data" list, keyed by "ContactPersonId" and "ContactPersonName"; the
 * id has a getter, while the name is read only through toString.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetContactPersonDataResponse {

    @SerializedName("ContactPersonId")
    @Expose
    private String contactPersonId;
    @SerializedName("ContactPersonName")
    @Expose
    private String contactPersonName;

    public String getContactPersonId() {
        return contactPersonId;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    /**
     * Replacing the name changes what toString returns and so the spinner text; a null name makes
     * toString return null.
     */
    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    @Override
    public String toString() {
        // The contact-person spinner shows this text.
        return contactPersonName;
    }

}
