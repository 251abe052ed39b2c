package com.jalsatix.mypspl.database;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One employee row. empid is the key and is not generated, so the caller sets it before insert.
 * dayin and dayout are boxed, so an unset value is stored as NULL rather than 0.0.
 */
@Entity
public class DatabaseEntity {

    @PrimaryKey
    private int empid;
    private String name;
    private String email;
    private String password;
    private Double dayin;
    private Double dayout;

    public int getEmpid() {
        return empid;
    }

    public void setEmpid(int empid) {
        this.empid = empid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Double getDayin() {
        return dayin;
    }

    public void setDayin(Double dayin) {
        this.dayin = dayin;
    }

    public Double getDayout() {
        return dayout;
    }

    public void setDayout(Double dayout) {
        this.dayout = dayout;
    }
}
