package com.jalsatix.mypspl.mvp.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvoiceAccount implements Serializable {
    @Expose
    @SerializedName("WareHouse")
    private String wareHouse;
    @Expose
    @SerializedName("InvoiceAccount")
    private String invoiceAccount;
    @Expose
    @SerializedName("EditPrice")
    private Boolean editPrice;
    @Expose
    @SerializedName("Active")
    private Boolean active;
    @Expose
    @SerializedName("IsAdd")
    private Boolean isAdd;

    /**
     * @return The wareHouse
     */
    public String getWareHouse() {
        return wareHouse;
    }

    /**
     * @param wareHouse The WareHouse
     */
    public void setWareHouse(String wareHouse) {
        this.wareHouse = wareHouse;
    }

    /**
     * @return The invoiceAccount
     */
    public String getInvoiceAccount() {
        return invoiceAccount;
    }

    /**
     * @param invoiceAccount The InvoiceAccount
     */
    public void setInvoiceAccount(String invoiceAccount) {
        this.invoiceAccount = invoiceAccount;
    }

    /**
     * @return The editPrice
     */
    public Boolean getEditPrice() {
        return editPrice;
    }

    /**
     * @param editPrice The EditPrice
     */
    public void setEditPrice(Boolean editPrice) {
        this.editPrice = editPrice;
    }

    /**
     * @return The active
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * @param active The Active
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * @return The isAdd
     */
    public Boolean getIsAdd() {
        return isAdd;
    }

    /**
     * @param isAdd The IsAdd
     */
    public void setIsAdd(Boolean isAdd) {
        this.isAdd = isAdd;
    }


}
