/*
 * Carries the result of a login call decoded by Gson: a success flag, the employee's identity,
 * role, department and manager details, and an access token. Each field is bound to a snake_case
 * or camelCase JSON key. All fields are plain Strings except the success flag, and any key absent
 * from the JSON leaves its field null.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("emp_departname")
    @Expose
    private String emp_departname;
    /**
     * Declared as the Boolean wrapper, so a response without "IsSuccess" yields null from
     * getSuccess(). Unboxing it in a condition such as if (r.getSuccess()) then throws
     * NullPointerException, so Boolean.TRUE.equals(r.getSuccess()) handles the absent case.
     */
    @SerializedName("IsSuccess")
    @Expose
    private Boolean IsSuccess;
    @SerializedName("userType")
    @Expose
    private String userType;
    @SerializedName("userImageUrl")
    @Expose
    private String userImageUrl;
    @SerializedName("emp_role")
    @Expose
    private String emp_role;
    @SerializedName("emp_name")
    @Expose
    private String emp_name;
    @SerializedName("emp_id")
    @Expose
    private String emp_id;
    @SerializedName("emp_manager_name")
    @Expose
    private String emp_manager_name;
    @SerializedName("emp_manager_id")
    @Expose
    private String emp_manager_id;
    @SerializedName("emp_designation")
    @Expose
    private String emp_designation;

    /**
     * The token is kept exactly as received, and nothing here adds a prefix to it or checks it.
     */
    @SerializedName("access_token")
    @Expose
    private String access_token;

    private String emp_code;


    public String getEmp_code() {
        return emp_code;
    }

    public void setEmp_code(String emp_code) {
        this.emp_code = emp_code;
    }

    /**
     *
     * @return
     * The IsSuccess
     */
    public Boolean getSuccess() {
        // The getter is named getSuccess rather than getIsSuccess, so bean-style tools see a
        // property called success while the JSON key stays IsSuccess.
        return IsSuccess;
    }

    /**
     *
     * @param success
     * The IsSuccess
     */
    public void setSuccess(Boolean success) {
        IsSuccess = success;
    }

    /**
     * userType and emp_role come from separate keys, and both are free-form strings here with no
     * fixed set of values enforced.
     */
    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     *
     * @return
     * The userImageUrl
     */
    public String getUserImageUrl() {
        return userImageUrl;
    }

    /**
     *
     * @param userImageUrl
     * The userImageUrl
     */
    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    /**
     *
     * @return
     * The emp_role
     */
    public String getEmp_role() {
        return emp_role;
    }

    /**
     *
     * @param emp_role
     * The emp_role
     */
    public void setEmp_role(String emp_role) {
        this.emp_role = emp_role;
    }

    /**
     *
     * @return
     * The emp_name
     */
    public String getEmp_name() {
        return emp_name;
    }

    /**
     *
     * @param emp_name
     * The emp_name
     */
    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    /**
     *
     * @return
     * The emp_id
     */
    public String getEmp_id() {
        return emp_id;
    }

    /**
     *
     * @param emp_id
     * The emp_id
     */
    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    /**
     *
     * @return
     * The emp_manager_name
     */
    public String getEmp_manager_name() {
        return emp_manager_name;
    }

    /**
     *
     * @param emp_manager_name
     * The emp_manager_name
     */
    public void setEmp_manager_name(String emp_manager_name) {
        this.emp_manager_name = emp_manager_name;
    }

    /**
     *
     * @return
     * The emp_manager_id
     */
    public String getEmp_manager_id() {
        return emp_manager_id;
    }

    /**
     *
     * @param emp_manager_id
     * The emp_manager_id
     */
    public void setEmp_manager_id(String emp_manager_id) {
        this.emp_manager_id = emp_manager_id;
    }

    public String getEmp_departname() {
        return emp_departname;
    }

    public void setEmp_departname(String emp_departname) {
        this.emp_departname = emp_departname;
    }

    public String getEmp_designation() {
        return emp_designation;
    }

    public void setEmp_designation(String emp_designation) {
        this.emp_designation = emp_designation;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

}
