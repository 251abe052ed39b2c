/*
 * Holds a customer id and name as two plain strings. Unlike the name models beside it, the class
 * is not Parcelable.
 */
package com.jalsatix.mypspl.model;

public class CustomerModel {
    String CustomerId;
    String CustomerName;

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }
}
